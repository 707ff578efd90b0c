package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComRxFirstTimeoutFactorType as a 32-bit unsigned value.
 */
public class ComRxFirstTimeoutFactorType extends UInt32 {

    /**
     * Hands the value to UInt32 unchanged; any range handling belongs there.
     */
    public ComRxFirstTimeoutFactorType(long value) {
        super(value);
    }
}
