package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComTxIPduMinimumDelayTimeFactorType as a 8-bit unsigned value.
 */
public class ComTxIPduMinimumDelayTimeFactorType extends UInt8 {

    /**
     * Passes the value to UInt8 as given; no further checks are made here.
     */
    public ComTxIPduMinimumDelayTimeFactorType(long value) {
        super(value);
    }
}
