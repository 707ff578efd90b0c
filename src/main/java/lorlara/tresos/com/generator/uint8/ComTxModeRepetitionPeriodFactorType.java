package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComTxModeRepetitionPeriodFactorType as a 8-bit unsigned value.
 */
public class ComTxModeRepetitionPeriodFactorType extends UInt8 {

    /**
     * Hands the value to UInt8 unchanged; any range handling belongs there.
     */
    public ComTxModeRepetitionPeriodFactorType(long value) {
        super(value);
    }
}
