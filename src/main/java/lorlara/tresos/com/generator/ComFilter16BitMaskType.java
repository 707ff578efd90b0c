/*
 * A 16-bit filter mask value that passes the configured number through
 * ComHelper.getTwosComplement, bounded by the type's maximum, before storing it.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

public class ComFilter16BitMaskType extends UInt16 {

    private ComFilter16BitMaskType(long a_value) {
        super(a_value);
    }

    public ComFilter16BitMaskType ( final JavaGenContext a_context,
                                   final long a_value ) {
        super(0);
        final long convertedValue = ComHelper.getTwosComplement(a_value, getMaxValue());
        // If setValue rejects the converted number, a fatal out-of-range error naming the original
        // input is reported; if that call returns, the value stays 0.
        try {
            setValue(convertedValue);
        } catch (IllegalArgumentException e) {
			ComHelper.reportFatalError(a_context, GeneratorOperationStatus.PARAMETER_OUT_OF_RANGE("ComFilterMask", Long.toString(a_value)));
        }
    }

    public static ComFilter16BitMaskType getPrototype() {
        return new ComFilter16BitMaskType(0);
    }
}
