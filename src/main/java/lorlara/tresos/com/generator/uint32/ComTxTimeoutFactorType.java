package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComTxTimeoutFactorType as a 32-bit unsigned value.
 */
public class ComTxTimeoutFactorType extends UInt32 {

    /**
     * Passes the value straight to UInt32; any range handling belongs there.
     */
    public ComTxTimeoutFactorType(long value) {
        super(value);
    }
}
