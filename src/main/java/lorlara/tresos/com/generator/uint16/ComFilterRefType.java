package lorlara.tresos.com.generator.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/**
 * Generated Com type ComFilterRefType as a 16-bit unsigned value.
 */
public class ComFilterRefType extends UInt16 {

    /**
     * No check here; the value is passed unchanged to UInt16.
     */
    public ComFilterRefType(long value) {
        super(value);
    }
}
