package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComFilterOneEveryNSizeType as a 8-bit unsigned value.
 */
public class ComFilterOneEveryNSizeType extends UInt8 {

    /**
     * Hands the value to UInt8 as given; no extra checks happen here.
     */
    public ComFilterOneEveryNSizeType(long value) {
        super(value);
    }
}
