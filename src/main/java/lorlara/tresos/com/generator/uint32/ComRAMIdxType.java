package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComRAMIdxType as a 32-bit unsigned value.
 */
public class ComRAMIdxType extends UInt32 {

    /**
     * Passes the value straight to UInt32; this subclass adds no behaviour.
     */
    public ComRAMIdxType(long value) {
        super(value);
    }
}
