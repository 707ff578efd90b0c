package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComFilterOneEveryNSizeType as a 32-bit unsigned value.
 */
public class ComFilterOneEveryNSizeType extends UInt32 {

    /**
     * Passes the value to UInt32 unchanged; no extra checks happen here.
     */
    public ComFilterOneEveryNSizeType(long value) {
        super(value);
    }
}
