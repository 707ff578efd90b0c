package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type Com_CbkTxTOutIdxType as a 8-bit unsigned value.
 */
public class Com_CbkTxTOutIdxType extends UInt8 {

    /**
     * Passes the value straight to UInt8; this subclass stores nothing else.
     */
    public Com_CbkTxTOutIdxType(long value) {
        super(value);
    }
}
