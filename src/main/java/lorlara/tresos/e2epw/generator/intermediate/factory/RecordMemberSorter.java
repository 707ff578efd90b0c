/*
 * Reorders the members of a data tree so that every record follows the member order of a matching
 * template tree. getSorted builds an outer visitor that holds the template and dispatches on the
 * data element. References, null elements and primitives come back as they are. For an array or
 * record, an inner visitor is built around the data and then dispatched on the template, so each
 * side's kind is checked against the other. Arrays are paired element by element and records are
 * matched by member name, with each pair recursing through getSorted. A mismatch in kind, array
 * size or member name raises IncompatibleDataError.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.auxiliary.Functional;
import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;
import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Array;
import lorlara.tresos.e2epw.generator.intermediate.entity.DataReference;
import lorlara.tresos.e2epw.generator.intermediate.entity.NullDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Record;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class RecordMemberSorter implements IDataElementVisitor<AbstractDataElement> {

    /**
     * Holds the data array and is visited with the template, so only an Array template succeeds;
     * every other template kind means the two trees differ in shape.
     */
    private static class InternalArraySorter implements IDataElementVisitor<Array> {
        
        @SuppressWarnings("serial")
        private static final Functional.Function<AbstractDataElement, Pair<Pair<Long, AbstractDataElement>, Pair<Long, AbstractDataElement>>> SORT_ARRAYS_MEMBERS =
                new Functional.Function<AbstractDataElement, Pair<Pair<Long, AbstractDataElement>, Pair<Long, AbstractDataElement>>>() {
                    @Override
                    public AbstractDataElement apply(Pair<Pair<Long, AbstractDataElement>, Pair<Long, AbstractDataElement>> input) {
                        Pair<Long, AbstractDataElement> data      = input.getFirst();
                        Pair<Long, AbstractDataElement> template  = input.getLast();
                        return getSorted(data.getLast(), template.getLast());
                    }
                };
                
        /**
         * The data array whose elements are sorted; the visited element is the template.
         */
        private final Array m_data;
        
        public InternalArraySorter(final Array a_data) {
            m_data = a_data;
        }

        @Override
        public Array visit(final Array a_element) {
            // Sort array elements
            if (a_element.getSize() != m_data.getSize()) throw new IncompatibleDataError();
            // The size check just before rejects arrays whose lengths differ, e.g. a 3-element
            // data array against a 4-element template, so the zip pairs data and template elements
            // position by position.
            Collection<AbstractDataElement> result = Functional.zip(SORT_ARRAYS_MEMBERS, m_data.getElements(), a_element.getElements());
            // Builds a new Array from the sorted elements instead of changing m_data.
            return new Array(result);
        }

        @Override
        public Array visit(final DataReference a_element) {
            throw new IncompatibleDataError();
        }

        @Override
        public Array visit(final NullDataElement a_element) {
            throw new IncompatibleDataError();
        }

        @Override
        public Array visit(final PrimitiveDataElement a_element) {
            throw new IncompatibleDataError();
        }

        @Override
        public Array visit(final Record a_element) {
            throw new IncompatibleDataError();
        }
    }
    
    /**
     * Holds the data record and is visited with the template; only a Record template succeeds.
     */
    private static class InternalRecordSorter implements IDataElementVisitor<Record> {
        
        /**
         * The data record whose members are reordered; the visited element supplies the order.
         */
        private final Record m_data;
        
        public InternalRecordSorter(final Record a_data) {
            m_data = a_data;
        }

        @Override
        public Record visit(final Array a_element) {
            throw new IncompatibleDataError();
        }

        @Override
        public Record visit(final DataReference a_element) {
            throw new IncompatibleDataError();
        }

        @Override
        public Record visit(final NullDataElement a_element) {
            throw new IncompatibleDataError();
        }

        @Override
        public Record visit(final PrimitiveDataElement a_element) {
            throw new IncompatibleDataError();
        }

        @Override
        public Record visit(final Record a_element) {
            // Sort record elements
            Map<String, AbstractDataElement> fields = new TreeMap<String, AbstractDataElement>();
            // Indexes the data members by name so that the template's names can be looked up; if
            // two data members share a name, the later one wins.
            for (Pair<String, AbstractDataElement> item: m_data.getElements()) {
                fields.put(item.getFirst(), item.getLast());
            }
            Collection<Pair<String, AbstractDataElement>> result = new ArrayList<Pair<String,AbstractDataElement>>();
            // Walking the template's members fixes the output order, so data {b, a} against
            // template {a, b} yields {a, b}; data members that the template does not name are not
            // copied.
            for (Pair<String, AbstractDataElement> subTemplate: a_element.getElements()) {
                String name = subTemplate.getFirst();
                // A template member without a data member of the same name means the data does not
                // fit the template.
                if (!fields.containsKey(name)) throw new IncompatibleDataError();
                AbstractDataElement subElement = fields.get(name);
                // Recurses so that records nested inside the member, or inside arrays within it,
                // are reordered as well.
                result.add(new Pair<String, AbstractDataElement>(name, getSorted(subElement, subTemplate.getLast())));
            }
            return new Record(result);
        }
    }
    
    /**
     * Entry point, calling accept on a_data; the result keeps the data's values but takes its
     * record member order and array pairing from a_template.
     */
    public static AbstractDataElement getSorted(final AbstractDataElement a_data, final AbstractDataElement a_template) {
        // NOTE: Record members are sorted by the member order of the template
        RecordMemberSorter instance = new RecordMemberSorter(a_template);
        return a_data.accept(instance);
    }
    
    /**
     * The template that the current data node is checked against; it is fixed for this one level
     * of recursion.
     */
    private final AbstractDataElement m_template;
    
    /**
     * Private, so instances are made only by getSorted, one for each level of the tree.
     */
    private RecordMemberSorter(final AbstractDataElement a_template) {
        m_template = a_template;
    }
    
    @Override
    public AbstractDataElement visit(final Array a_element) {
        // Wraps the data array and lets the template choose the visit, so a non-array template
        // fails.
        InternalArraySorter sorter = new InternalArraySorter(a_element);
        return m_template.accept(sorter);
    }

    @Override
    public AbstractDataElement visit(final DataReference a_element) {
        // Leaf values are returned unchanged without looking at m_template, so a leaf is not
        // checked against the template's kind.
        return a_element;
    }

    @Override
    public AbstractDataElement visit(final NullDataElement a_element) {
        return a_element;
    }

    @Override
    public AbstractDataElement visit(final PrimitiveDataElement a_element) {
        return a_element;
    }

    @Override
    public AbstractDataElement visit(final Record a_element) {
        // Wraps the data record and lets the template choose the visit, so a non-record template
        // fails.
        InternalRecordSorter sorter = new InternalRecordSorter(a_element);
        return m_template.accept(sorter);
    }
}
