package lorlara.tresos.com.generator.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/**
 * Generated Com type ComTxIPduMinimumDelayTimeFactorType as a 16-bit unsigned value.
 */
public class ComTxIPduMinimumDelayTimeFactorType extends UInt16 {

    /**
     * No check here; the value is passed unchanged to UInt16.
     */
    public ComTxIPduMinimumDelayTimeFactorType(long value) {
        super(value);
    }
}
