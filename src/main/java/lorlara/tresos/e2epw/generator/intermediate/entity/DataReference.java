/*
 * Placeholder element for a data reference, shared through INSTANCE. It occupies no bits, reports
 * offset 0, and matches only itself.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;

public class DataReference extends AbstractDataElement {

    @Override
    public <T> T accept(final IDataElementVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public long getLastBit() {
        return 0l;
    }

    public long getOffset() {
        return 0l;
    }

    @Override
    public boolean isCompatibleWith(final AbstractDataElement other) {
        // The comparison is by identity, so two separate DataReference objects never match. The
        // Array and PrimitiveDataElement visitors also reject a reference.
        return this == other;
    }

    public static final DataReference INSTANCE = new DataReference();
}
