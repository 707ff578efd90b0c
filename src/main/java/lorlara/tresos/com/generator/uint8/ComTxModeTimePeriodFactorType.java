package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComTxModeTimePeriodFactorType as a 8-bit unsigned value.
 */
public class ComTxModeTimePeriodFactorType extends UInt8 {

    /**
     * Hands the value to UInt8 as given; this type only gives it a name.
     */
    public ComTxModeTimePeriodFactorType(long value) {
        super(value);
    }
}
