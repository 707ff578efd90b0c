/*
 * Represents a record data element as an ordered list of named fields and decides through a
 * visitor whether another data element is structurally compatible. A record matches only another
 * record with the same number of fields whose elements are compatible position by position; field
 * names play no part.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.auxiliary.Functional;
import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.Collection;

public class Record extends ComplexDataElement<String> {

    /**
     * Given a pair of fields, returns false when either field or the first field's element is
     * null, and otherwise asks the first element whether it is compatible with the second; the
     * names held in each pair are ignored.
     */
    protected static final Functional.Function<Boolean, Pair<Pair<String, AbstractDataElement>,
                                                             Pair<String, AbstractDataElement>>>
        ARE_FIELDS_COMPATIBLE = new Functional.Function<Boolean, Pair<Pair<String, AbstractDataElement>,
                                                                      Pair<String, AbstractDataElement>>>() {
            @Override
            public Boolean apply(final Pair<Pair<String, AbstractDataElement>,
                                            Pair<String, AbstractDataElement>> input) {
                final Pair<String, AbstractDataElement> firstPair = input.getFirst();
                final Pair<String, AbstractDataElement> lastPair = input.getLast();
                final AbstractDataElement firstElement =
                    (firstPair == null) ? null : firstPair.getLast();
                return (firstElement != null) && (lastPair != null) &&
                       firstElement.isCompatibleWith(lastPair.getLast());
            }

        };

    private final Collection<Pair<String, AbstractDataElement>> m_fields;

    /**
     * A null collection is rejected by the assertion; the fields are copied into a new ArrayList,
     * so later changes to the argument collection do not alter the record.
     */
    public Record(final Collection<Pair<String, AbstractDataElement>> fields) {
        Assert.assertNotNull("fields", fields);
        m_fields = new ArrayList<Pair<String, AbstractDataElement>>(fields);
    }

    @Override
    public <T> T accept(final IDataElementVisitor<T> visitor) {
        Assert.assertNotNull("visitor", visitor);
        return visitor.visit(this);
    }

    @Override
    public Collection<Pair<String, AbstractDataElement>> getElements() {
        // Returns the record's own list, in the order the fields were given.
        return m_fields;
    }

    /**
     * Dispatches on the type of the other element: arrays, references, null elements and
     * primitives all give false, so only another record can be compatible; a null argument also
     * gives false.
     */
    @Override
    public boolean isCompatibleWith(final AbstractDataElement that) {
        if (that == null) {
            return false;
        }
        return that.accept(new IDataElementVisitor<Boolean>() {
            @Override
            public Boolean visit(final Array element) {
                return Boolean.FALSE;
            }

            @Override
            public Boolean visit(final DataReference element) {
                return Boolean.FALSE;
            }

            @Override
            public Boolean visit(final NullDataElement element) {
                return Boolean.FALSE;
            }

            @Override
            public Boolean visit(final PrimitiveDataElement element) {
                return Boolean.FALSE;
            }

            @Override
            public Boolean visit(final Record element) {
                // Records with differing field counts are rejected here, so the pairwise check
                // below only ever sees lists of equal length.
                if (m_fields.size() != element.m_fields.size()) {
                    return Boolean.FALSE;
                }
                // Pairs the fields of both records by position, applies ARE_FIELDS_COMPATIBLE to
                // each pair and combines the results with Functional.and.
                return Functional.fold(Functional.and(),
                                       Functional.zip(ARE_FIELDS_COMPATIBLE, m_fields, element.m_fields));
            }

        }).booleanValue();
    }


}
