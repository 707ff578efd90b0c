/*
 * An 8-bit filter mask value that passes the configured number through
 * ComHelper.getTwosComplement, bounded by the type's maximum, before storing it.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class ComFilter8BitMaskType extends UInt8 {

    private ComFilter8BitMaskType(long a_value) {
        super(a_value);
    }

    public ComFilter8BitMaskType ( final JavaGenContext a_context,
    							   final long a_value ) {
        super(0);
        final long convertedValue = ComHelper.getTwosComplement(a_value, getMaxValue());
        // When setValue rejects the converted number, a fatal out-of-range error with the original
        // input is reported; if that call returns, the value stays 0.
        try {
            setValue(convertedValue);
        } catch (IllegalArgumentException e) {
			ComHelper.reportFatalError(a_context, GeneratorOperationStatus.PARAMETER_OUT_OF_RANGE("ComFilterMask", Long.toString(a_value)));
        }
    }

    public static ComFilter8BitMaskType getPrototype() {
        return new ComFilter8BitMaskType(0);
    }
}
