/*
 * Unchecked exception for a primitive data type name that the generator cannot handle. Its message
 * is the PRIMITIVE_DATA_TYPE_NOT_SUPPORTED status text for the wrong type name, and a cause can be
 * chained to it.
 */
package lorlara.tresos.e2epw.generator.intermediate;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;

public class PrimitiveDataTypeIsNotSupportedException extends RuntimeException {

    /** generated serialVersionUID */
    private static final long serialVersionUID = -4377726152824489103L;

    public PrimitiveDataTypeIsNotSupportedException(final String wrongTypeName) {
        super(GeneratorOperationStatus.PRIMITIVE_DATA_TYPE_NOT_SUPPORTED(
                wrongTypeName).toString());
    }

    /**
     * Unlike the other constructors, this one takes its message from the cause rather than from
     * the status text.
     */
    public PrimitiveDataTypeIsNotSupportedException(final Throwable throwable) {
        super(throwable);
    }

    public PrimitiveDataTypeIsNotSupportedException(final String wrongTypeName,
            final Throwable throwable) {
        super(GeneratorOperationStatus.PRIMITIVE_DATA_TYPE_NOT_SUPPORTED(
                wrongTypeName).toString(), throwable);
    }

}
