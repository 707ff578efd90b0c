package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComRxTimeoutFactorType as a 8-bit unsigned value.
 */
public class ComRxTimeoutFactorType extends UInt8 {

    /**
     * Hands the value to UInt8 unchanged; nothing is added here.
     */
    public ComRxTimeoutFactorType(long value) {
        super(value);
    }
}
