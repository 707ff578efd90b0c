package lorlara.tresos.com.generator.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/**
 * Generated Com type ComRxTimeoutFactorType as a 16-bit unsigned value.
 */
public class ComRxTimeoutFactorType extends UInt16 {

    /**
     * No check here; the value is passed unchanged to UInt16.
     */
    public ComRxTimeoutFactorType(long value) {
        super(value);
    }
}
