package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type Com_RxDMNextDueTimeType as a 32-bit unsigned value.
 */
public class Com_RxDMNextDueTimeType extends UInt32 {

    /**
     * Passes the value to UInt32 as given; this subclass adds nothing else.
     */
    public Com_RxDMNextDueTimeType(long value) {
        super(value);
    }
}
