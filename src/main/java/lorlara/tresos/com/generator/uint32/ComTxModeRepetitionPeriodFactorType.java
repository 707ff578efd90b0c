package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComTxModeRepetitionPeriodFactorType as a 32-bit unsigned value.
 */
public class ComTxModeRepetitionPeriodFactorType extends UInt32 {

    /**
     * Hands the value to UInt32 unchanged; the type only carries the name.
     */
    public ComTxModeRepetitionPeriodFactorType(long value) {
        super(value);
    }
}
