package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComFilterOneEveryNOccurrenceType as a 8-bit unsigned value.
 */
public class ComFilterOneEveryNOccurrenceType extends UInt8 {

    /**
     * Passes the value to UInt8 unchanged; this type adds nothing else.
     */
    public ComFilterOneEveryNOccurrenceType(long value) {
        super(value);
    }
}
