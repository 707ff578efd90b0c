package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type Com_MainFunctionTx_IdxType as a 8-bit unsigned value.
 */
public class Com_MainFunctionTx_IdxType extends UInt8 {

    /**
     * Passes the value to UInt8 unchanged; no further checks are made here.
     */
    public Com_MainFunctionTx_IdxType(long value) {
        super(value);
    }
}
