package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComTxTimeoutFactorType as a 8-bit unsigned value.
 */
public class ComTxTimeoutFactorType extends UInt8 {

    /**
     * Passes the value to UInt8 unchanged; this subclass adds nothing else.
     */
    public ComTxTimeoutFactorType(long value) {
        super(value);
    }
}
