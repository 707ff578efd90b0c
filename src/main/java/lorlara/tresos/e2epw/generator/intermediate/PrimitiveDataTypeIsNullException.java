/*
 * Unchecked exception for a missing primitive data type. Constructors without an explicit message
 * use the PRIMITIVE_DATA_TYPE_NULL status text. Constructors given a message pass it through
 * unchanged.
 */
package lorlara.tresos.e2epw.generator.intermediate;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;

public class PrimitiveDataTypeIsNullException extends RuntimeException {

    /** generated serialVersionUID */
    private static final long serialVersionUID = 8582889407910647752L;

    public PrimitiveDataTypeIsNullException() {
        super(GeneratorOperationStatus.PRIMITIVE_DATA_TYPE_NULL()
                .toString());
    }

    public PrimitiveDataTypeIsNullException(final String message) {
        super(message);
    }

    public PrimitiveDataTypeIsNullException(final String message,
            final Throwable throwable) {
        super(message, throwable);
    }

    /**
     * PrimitiveDataElement uses this form: the failed null check becomes the cause, while the
     * status text stays the message.
     */
    public PrimitiveDataTypeIsNullException(final Throwable throwable) {
        super(GeneratorOperationStatus.PRIMITIVE_DATA_TYPE_NULL()
                .toString(), throwable);
    }

}
