package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComTxIPduMinimumDelayTimeFactorType as a 32-bit unsigned value.
 */
public class ComTxIPduMinimumDelayTimeFactorType extends UInt32 {

    /**
     * Passes the value straight to UInt32; this subclass stores nothing else.
     */
    public ComTxIPduMinimumDelayTimeFactorType(long value) {
        super(value);
    }
}
