package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComTMSFlagsRefType as a 8-bit unsigned value.
 */
public class ComTMSFlagsRefType extends UInt8 {

    /**
     * Hands the value to UInt8 unchanged; the type only carries the name.
     */
    public ComTMSFlagsRefType(long value) {
        super(value);
    }
}
