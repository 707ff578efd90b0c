package lorlara.tresos.com.generator.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Generated Com type Com_CallOutFuncPtrRefType as a 8-bit unsigned value.
 */
public class Com_CallOutFuncPtrRefType extends UInt8 {

    /**
     * Hands the value to UInt8 unchanged; no extra checks happen here.
     */
    public Com_CallOutFuncPtrRefType(long value) {
        super(value);
    }
}
