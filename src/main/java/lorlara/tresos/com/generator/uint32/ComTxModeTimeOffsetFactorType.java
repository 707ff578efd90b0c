package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComTxModeTimeOffsetFactorType as a 32-bit unsigned value.
 */
public class ComTxModeTimeOffsetFactorType extends UInt32 {

    /**
     * Passes the value to UInt32 as given; no further checks are made here.
     */
    public ComTxModeTimeOffsetFactorType(long value) {
        super(value);
    }
}
