package lorlara.tresos.com.generator.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/**
 * Generated Com type Com_CbkTxAckIdxType as a 16-bit unsigned value.
 */
public class Com_CbkTxAckIdxType extends UInt16 {

    /**
     * No check here; the value is passed unchanged to UInt16.
     */
    public Com_CbkTxAckIdxType(long value) {
        super(value);
    }
}
