/*
 * Unchecked exception for a category that is not supported for a given type. The message is the
 * text of the CATEGORY_NOT_SUPPORTED generator status, built from the category and the type name.
 * A cause can be chained to it.
 */
package lorlara.tresos.e2epw.generator.intermediate;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;

public class CategoryNotSupportedException extends RuntimeException {

    /** generated serialVersionUID */
    private static final long serialVersionUID = -4377726152824489103L;

    public CategoryNotSupportedException(final String category,
            final String typename) {
        super(GeneratorOperationStatus.CATEGORY_NOT_SUPPORTED(category,
                typename).toString());
    }

    /**
     * This is the only constructor that does not build the status text; the message comes from the
     * cause instead.
     */
    public CategoryNotSupportedException(final Throwable throwable) {
        super(throwable);
    }

    public CategoryNotSupportedException(final String category,
            final String typename, final Throwable throwable) {
        super(GeneratorOperationStatus.CATEGORY_NOT_SUPPORTED(category,
                typename).toString(), throwable);
    }

}
