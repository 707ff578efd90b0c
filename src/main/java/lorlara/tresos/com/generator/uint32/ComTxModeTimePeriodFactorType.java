package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComTxModeTimePeriodFactorType as a 32-bit unsigned value.
 */
public class ComTxModeTimePeriodFactorType extends UInt32 {

    /**
     * Hands the value to UInt32 unchanged; this type adds no behaviour.
     */
    public ComTxModeTimePeriodFactorType(long value) {
        super(value);
    }
}
