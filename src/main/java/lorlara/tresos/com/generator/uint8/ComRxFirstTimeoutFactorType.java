package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComRxFirstTimeoutFactorType as a 8-bit unsigned value.
 */
public class ComRxFirstTimeoutFactorType extends UInt8 {

    /**
     * Hands the value to UInt8 unchanged; this type only gives it a name.
     */
    public ComRxFirstTimeoutFactorType(long value) {
        super(value);
    }
}
