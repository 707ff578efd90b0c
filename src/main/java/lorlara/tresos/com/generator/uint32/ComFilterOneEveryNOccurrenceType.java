package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComFilterOneEveryNOccurrenceType as a 32-bit unsigned value.
 */
public class ComFilterOneEveryNOccurrenceType extends UInt32 {

    /**
     * Passes the value to UInt32 unchanged; this type adds nothing else.
     */
    public ComFilterOneEveryNOccurrenceType(long value) {
        super(value);
    }
}
