/*
 * Object for an absent data element. The private constructor leaves INSTANCE as the only instance.
 * Its last bit is 0, and it is compatible with nothing, not even itself.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;

public final class NullDataElement extends AbstractDataElement {

    public static final NullDataElement INSTANCE = new NullDataElement();

    @Override
    public <T> T accept(final IDataElementVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public long getLastBit() {
        return 0;
    }

    @Override
    public boolean isCompatibleWith(final AbstractDataElement other) {
        return false;
    }

    private NullDataElement() {
    };
}
