/*
 * Walks the top-level data element of every protection element in every component and reports data
 * shapes the generator cannot handle. A top-level visitor decides what the root may be. It refuses
 * arrays, data references and null elements outright, asserts on a primitive, and hands each
 * member of a record to a nested visitor. The nested visitor recurses through records and arrays
 * and refuses data references and null elements at any depth. It keeps a stack of name parts so
 * each report names the path of the offending member.
 */
package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.Functional;
import lorlara.tresos.e2epw.generator.auxiliary.PrimitiveDataType;
import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;
import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Array;
import lorlara.tresos.e2epw.generator.intermediate.entity.DataReference;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.NullDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Record;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.Stack;

public class DataElementStructureChecker implements AbstractChecker<Model>
{

    /**
     * Visits elements below the top level. Primitives pass without a report, records and arrays
     * are descended into, and the name stack mirrors the current path.
     */
    private static class DataElementVisitor implements IDataElementVisitor<Void>
    {
        /**
         * Holds the path parts from the top-level name down to the element being visited. It
         * starts with one entry, and every push is paired with a pop so the stack never empties.
         */
        private final Stack<String>   m_names   = new Stack<>();
        private final AbstractContext m_context;

        public DataElementVisitor(String topLevelName, AbstractContext context)
        {
            m_names.push(topLevelName);
            m_context = context;
        }

        public void popName()
        {
            m_names.pop();
        }

        public void pushName(String name)
        {
            m_names.push(name);
        }

        @Override
        public Void visit(Array element)
        {
            for (final Pair<Long, AbstractDataElement> item : element.getElements())
            {
                // Index parts have the form [n], so element 3 of an array adds [3]. Popping after
                // accept keeps the indices of sibling elements from piling up on the path.
                pushName(String.format("[%d]", item.getFirst()));
                item.getLast().accept(this);
                popName();
            }

            return null;
        }

        @Override
        public Void visit(DataReference element)
        {
            // Only reports; nothing under a data reference is visited.
            m_context.message.notify(GeneratorOperationStatus.UNSUPPORTED_DATA_ELEMENT_TYPE(getElementName(), "DATA_REFERENCE"));
            return null;
        }

        @Override
        public Void visit(NullDataElement element)
        {
            m_context.message.notify(GeneratorOperationStatus.UNSUPPORTED_DATA_ELEMENT_TYPE(getElementName(), "Null"));
            return null;
        }

        @Override
        public Void visit(PrimitiveDataElement element)
        {
            return null;
        }

        @Override
        public Void visit(Record element)
        {
            for (final Pair<String, AbstractDataElement> item : element.getElements())
            {
                // Member parts start with a dot, so a member rate adds .rate after the parent
                // path.
                pushName(".".concat(item.getFirst()));
                item.getLast().accept(this);
                popName();
            }

            return null;
        }

        // concatenates the name parts on the stack into the full element name
        private String getElementName()
        {
            // The function appends each part it receives to one shared builder and returns that
            // builder, so the fold's result holds all parts joined. For example, parts Signal,
            // .rec and [2] fed in stack order give Signal.rec[2].
            final StringBuilder result = Functional.fold(new Functional.Function<StringBuilder, String>()
            {
                StringBuilder m_builder = new StringBuilder();

                @Override
                public StringBuilder apply(String input)
                {
                    m_builder.append(input);
                    return m_builder;
                }
            }, m_names);
            return result.toString();
        }
    }

    /**
     * Checks only the root element of one protection, and uses one fixed element name for every
     * report.
     */
    private static class TopLevelDataElementVisitor implements IDataElementVisitor<Void>
    {
        private final AbstractContext m_context;
        private final String          m_elementName;

        public TopLevelDataElementVisitor(String elementName, AbstractContext context)
        {
            m_context = context;
            m_elementName = elementName;
        }

        @Override
        public Void visit(Array element)
        {
            m_context.message.notify(GeneratorOperationStatus.UNSUPPORTED_TOP_LEVEL_DATA_ELEMENT_TYPE(m_elementName, "Array"));
            return null;
        }

        @Override
        public Void visit(DataReference element)
        {
            m_context.message.notify(GeneratorOperationStatus.UNSUPPORTED_TOP_LEVEL_DATA_ELEMENT_TYPE(m_elementName, "DATA_REFERENCE"));
            return null;
        }

        @Override
        public Void visit(NullDataElement element)
        {
            m_context.message.notify(GeneratorOperationStatus.UNSUPPORTED_TOP_LEVEL_DATA_ELEMENT_TYPE(m_elementName, "Null"));
            return null;
        }

        @Override
        public Void visit(PrimitiveDataElement element)
        {
            // The two asserts use opposite conditions, so a primitive root always fails exactly
            // one of them. A non-UINT8_N type fails the first, and a UINT8_N type fails the
            // second.
            m_context.message.assertTrue(PrimitiveDataType.UINT8_N == element.getType(), GeneratorOperationStatus.UNSUPPORTED_TOP_LEVEL_DATA_ELEMENT_TYPE(m_elementName, element.getType().getTypeName()));
            m_context.message.assertFalse(PrimitiveDataType.UINT8_N == element.getType(), GeneratorOperationStatus.UNSUPPORTED_DATA_ELEMENT_TYPE_TEMP_FOR_ASCE2EPW_74(m_elementName, element.getType().getTypeName()));
            return null;
        }

        @Override
        public Void visit(Record element)
        {
            // The member visitor's path starts at the root name and each member adds its dotted
            // part, so root Msg with member crc is reported as Msg.crc.
            final DataElementVisitor memberVisitor = new DataElementVisitor(m_elementName, m_context);
            for (final Pair<String, AbstractDataElement> item : element.getElements())
            {
                memberVisitor.pushName(".".concat(item.getFirst()));
                item.getLast().accept(memberVisitor);
                memberVisitor.popName();
            }

            return null;
        }
    }

    @Override
    public void check(Model model, AbstractContext context)
    {
        for (SoftwareComponent swc : model.getComponents())
        {
            for (final ProtectionElement element : swc.getProtectionElements())
            {
                // The protection's data element name, not the protection name, labels every report
                // for this root.
                final TopLevelDataElementVisitor checker = new TopLevelDataElementVisitor(element.getDataElementName(), context);
                final AbstractDataElement data = element.getTopLevelDataElement();
                data.accept(checker);
            }
        }
    }
}
