package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type Com_RxDMNextDueTimeType as a 8-bit unsigned value.
 */
public class Com_RxDMNextDueTimeType extends UInt8 {

    /**
     * Passes the value straight to UInt8; this subclass adds nothing else.
     */
    public Com_RxDMNextDueTimeType(long value) {
        super(value);
    }
}
