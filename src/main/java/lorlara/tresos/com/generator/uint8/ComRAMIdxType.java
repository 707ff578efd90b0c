package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComRAMIdxType as a 8-bit unsigned value.
 */
public class ComRAMIdxType extends UInt8 {

    /**
     * Passes the value straight to UInt8; any range handling belongs there.
     */
    public ComRAMIdxType(long value) {
        super(value);
    }
}
