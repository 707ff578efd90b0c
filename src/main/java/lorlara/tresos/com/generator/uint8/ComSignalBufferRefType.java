package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type ComSignalBufferRefType as a 8-bit unsigned value.
 */
public class ComSignalBufferRefType extends UInt8 {

    /**
     * Passes the value straight to UInt8; this subclass stores nothing else.
     */
    public ComSignalBufferRefType(long value) {
        super(value);
    }
}
