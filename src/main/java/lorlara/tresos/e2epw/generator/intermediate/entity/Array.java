/*
 * Models an array data element as an ordered list of child elements indexed from zero. getElements
 * adapts the list into (index, element) pairs, so ComplexDataElement can compute the last bit over
 * all children. Compatibility uses double dispatch: the other element accepts a visitor that
 * compares it with this array. Another array must match element by element, and a UINT8_N
 * primitive must match in byte count.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.auxiliary.Functional;
import lorlara.tresos.e2epw.generator.auxiliary.PrimitiveDataType;
import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Array extends ComplexDataElement<Long> {

    /**
     * Probe with unknown size, offset and endianness, used to check that every array element is
     * compatible with a byte.
     */
    private static final PrimitiveDataElement UINT8_DUMMY = new PrimitiveDataElement(
            PrimitiveDataType.UINT8);

    /**
     * A null first element yields false, so a null entry in this array never matches. Otherwise
     * the check goes to first.isCompatibleWith(last).
     */
    protected static final Functional.Function<Boolean, Pair<AbstractDataElement, AbstractDataElement>> ARE_ELEMENTS_COMPATIBLE = new Functional.Function<Boolean, Pair<AbstractDataElement, AbstractDataElement>>() {

        @Override
        public Boolean apply(
                Pair<AbstractDataElement, AbstractDataElement> input) {
            AbstractDataElement first = input.getFirst();
            AbstractDataElement last = input.getLast();
            return first != null && first.isCompatibleWith(last);
        };
    };

    private final ArrayList<AbstractDataElement> m_elements;

    public Array(final Collection<AbstractDataElement> elements) {
        // The elements are copied into a new list, so later changes to the passed collection do
        // not alter this array.
        m_elements = new ArrayList<AbstractDataElement>(elements.size());
        m_elements.addAll(elements);
    }

    @Override
    public <T> T accept(final IDataElementVisitor<T> visitor) {
        Assert.assertNotNull("visitor", visitor);
        return visitor.visit(this);
    }

    @Override
    public Iterable<Pair<Long, AbstractDataElement>> getElements() {
        return new Iterable<Pair<Long, AbstractDataElement>>() {

            @Override
            public Iterator<Pair<Long, AbstractDataElement>> iterator() {
                return new Iterator<Pair<Long, AbstractDataElement>>() {

                    private final Iterator<AbstractDataElement> m_adaptee = m_elements
                            .iterator();

                    // Each iterator starts at 0 and advances only in next, so the index equals the
                    // element's position in m_elements.
                    private long m_index = 0l;

                    @Override
                    public boolean hasNext() {
                        return m_adaptee.hasNext();
                    }

                    @Override
                    public Pair<Long, AbstractDataElement> next() {
                        return new Pair<Long, AbstractDataElement>(
                                m_index++, m_adaptee.next());
                    }

                    @Override
                    public void remove() {
                        // Removal passes straight through to m_elements, so it changes this
                        // array's contents and getSize.
                        m_adaptee.remove();
                    }
                };
            }
        };
    }

    @Override
    public boolean isCompatibleWith(final AbstractDataElement other) {
        if (other == null) {
            return false;
        }

        return other.accept(new IDataElementVisitor<Boolean>() {

            @Override
            public Boolean visit(Array other) {
                // Arrays of different lengths never match. For equal lengths,
                // ARE_ELEMENTS_COMPATIBLE results for each same-index pair are combined with
                // Functional.and. For example, two 3-element arrays match only if all three pairs
                // match.
                if (m_elements.size() != other.m_elements.size()) {
                    return Boolean.FALSE;
                }
                return Functional.fold(Functional.and(),
                        Functional.zip(ARE_ELEMENTS_COMPATIBLE, m_elements,
                                other.m_elements));
            }

            @Override
            public Boolean visit(DataReference element) {
                return Boolean.FALSE;
            }

            @Override
            public Boolean visit(NullDataElement element) {
                return Boolean.FALSE;
            }

            @Override
            public Boolean visit(PrimitiveDataElement other) {
                // An array matches a primitive only if the primitive is UINT8_N, every element
                // accepts a byte, and the length equals the bit size divided by 8. For example, a
                // 32-bit UINT8_N matches 4 elements. With an unknown size of -1, -1 / 8 is 0, so
                // only an empty array matches.
                if (other.getType() != PrimitiveDataType.UINT8_N) {
                    return Boolean.FALSE;
                }
                for (final AbstractDataElement e : m_elements) {
                    // A primitive element always passes this check. A nested array fails it,
                    // because the probe's type is not UINT8_N.
                    if (!e.isCompatibleWith(UINT8_DUMMY)) {
                        return Boolean.FALSE;
                    }
                }
                return m_elements.size() == other.getBitSize() / 8;
            }

            @Override
            public Boolean visit(Record other) {
                return Boolean.FALSE;
            }
        });
    }

    /**
     * Number of direct child elements, the same count the UINT8_N comparison uses.
     */
    public int getSize() {
        return m_elements.size();
    }
}
