package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type Com_CbkTxAckIdxType as a 8-bit unsigned value.
 */
public class Com_CbkTxAckIdxType extends UInt8 {

    /**
     * Passes the value to UInt8 unchanged; this type only gives it a name.
     */
    public Com_CbkTxAckIdxType(long value) {
        super(value);
    }
}
