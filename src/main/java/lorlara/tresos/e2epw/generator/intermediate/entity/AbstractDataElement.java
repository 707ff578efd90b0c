/*
 * Base of the intermediate data element tree. Each element reports its highest occupied bit,
 * checks layout compatibility with another element, and dispatches itself to a visitor.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;

public abstract class AbstractDataElement {

    public abstract <T> T accept(final IDataElementVisitor<T> visitor);

    public abstract long getLastBit();

    public abstract boolean isCompatibleWith(AbstractDataElement other);

}
