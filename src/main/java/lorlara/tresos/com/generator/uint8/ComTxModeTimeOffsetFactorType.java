package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComTxModeTimeOffsetFactorType as a 8-bit unsigned value.
 */
public class ComTxModeTimeOffsetFactorType extends UInt8 {

    /**
     * Passes the value straight to UInt8; this type adds no behaviour.
     */
    public ComTxModeTimeOffsetFactorType(long value) {
        super(value);
    }
}
