package lorlara.tresos.com.generator.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Generated Com type Com_PeriodicSendNextDueTimeType as a 32-bit unsigned value.
 */
public class Com_PeriodicSendNextDueTimeType extends UInt32 {

    /**
     * Hands the value to UInt32 unchanged; this type only gives it a name.
     */
    public Com_PeriodicSendNextDueTimeType(long value) {
        super(value);
    }
}
