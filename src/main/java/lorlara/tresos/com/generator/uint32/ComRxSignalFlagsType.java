package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type ComRxSignalFlagsType as a 32-bit unsigned value.
 */
public class ComRxSignalFlagsType extends UInt32 {

    /**
     * Passes the value to UInt32 unchanged; this type only gives it a name.
     */
    public ComRxSignalFlagsType(long value) {
        super(value);
    }
}
