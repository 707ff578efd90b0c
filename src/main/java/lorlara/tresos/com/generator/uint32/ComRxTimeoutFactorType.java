package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComRxTimeoutFactorType as a 32-bit unsigned value.
 */
public class ComRxTimeoutFactorType extends UInt32 {

    /**
     * Hands the value to UInt32 as given; nothing is added here.
     */
    public ComRxTimeoutFactorType(long value) {
        super(value);
    }
}
