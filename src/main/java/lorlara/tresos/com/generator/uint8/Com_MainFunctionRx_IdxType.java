package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type Com_MainFunctionRx_IdxType as a 8-bit unsigned value.
 */
public class Com_MainFunctionRx_IdxType extends UInt8 {

    /**
     * Hands the value to UInt8 as given; the type only carries the name.
     */
    public Com_MainFunctionRx_IdxType(long value) {
        super(value);
    }
}
