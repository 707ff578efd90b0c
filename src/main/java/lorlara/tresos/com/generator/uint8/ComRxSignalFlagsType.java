package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComRxSignalFlagsType as a 8-bit unsigned value.
 */
public class ComRxSignalFlagsType extends UInt8 {

    /**
     * Passes the value to UInt8 as given; this subclass adds no behaviour.
     */
    public ComRxSignalFlagsType(long value) {
        super(value);
    }
}
