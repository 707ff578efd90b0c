package lorlara.tresos.com.generator.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/**
 * Generated Com type Com_CbkRxAckIdxType as a 16-bit unsigned value.
 */
public class Com_CbkRxAckIdxType extends UInt16 {

    /**
     * No check here; the value is passed unchanged to UInt16.
     */
    public Com_CbkRxAckIdxType(long value) {
        super(value);
    }
}
