/*
 * Flattens a data element tree into a list of pairs of qualified name and primitive element,
 * sorted by offset. The constructor starts a visitor at the top element with an empty local name.
 * Records and arrays create a child visitor whose prefix is their own full name, and each
 * primitive appends itself to the shared result; references and null elements add nothing. For
 * example, a top-level record field x holding an array whose index 2 is primitive gives the name
 * x[2].
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;
import lorlara.tresos.e2epw.generator.intermediate.PrimitiveDataTypeIsNullException;
import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Array;
import lorlara.tresos.e2epw.generator.intermediate.entity.DataReference;
import lorlara.tresos.e2epw.generator.intermediate.entity.NullDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Record;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class PrimitiveElementGetter {

	private static enum ElementType {
		/**
		 * The top-level visitor uses NONE, but its full name is null, so the empty format is never
		 * applied.
		 */
		NONE(""), RECORD("%1$s.%2$s"), ARRAY("%1$s[%2$s]");

		private final String m_subelementNameFormat;

		private ElementType(String subelementNameFormat) {
			m_subelementNameFormat = subelementNameFormat;
		}

		/**
		 * A null parent name means the parent is the unnamed top level, so the local name stands
		 * alone, as with field x above.
		 */
		public String format(String fullQualifiedParentName, String subElementLocalName) {
			if (fullQualifiedParentName == null) {
				return subElementLocalName;
			}
			return String.format(m_subelementNameFormat, fullQualifiedParentName, subElementLocalName);
		}
	}

	/**
	 * Being an inner class lets visit(PrimitiveDataElement) add to the outer m_result.
	 */
	private class Implementation implements IDataElementVisitor<Void> {

		/**
		 * Each addElement call overwrites it, and one child visitor handles all siblings in turn,
		 * so getFullName always uses the element being visited.
		 */
		private String m_localName;
		private final String m_prefix;
		private final ElementType m_type;

		public Implementation() {
			m_prefix = null;
			m_type = ElementType.NONE;
		}

		/**
		 * Child visitors need a real RECORD or ARRAY type; an IllegalArgumentException from the
		 * null check is rethrown as PrimitiveDataTypeIsNullException.
		 */
		private Implementation(String prefix, ElementType type) {
			try {
				Assert.assertNotNull("type", type);
			} catch (IllegalArgumentException ex) {
				throw new PrimitiveDataTypeIsNullException(ex);
			}
			Assert.assertNotEquals("type is NONE", type, ElementType.NONE);
			m_prefix = prefix;
			m_type = type;
		}

		public void addElement(String name, AbstractDataElement element) {
			Assert.assertNotNull("name", name);
			Assert.assertNotNull("element", element);
			m_localName = name;
			element.accept(this);
		}

		@Override
		public Void visit(Array element) {
			// The array's full name becomes the prefix, and each index, as a decimal string, is
			// the local name.
			Implementation impl = new Implementation(getFullName(), ElementType.ARRAY);
			for (Pair<Long, AbstractDataElement> entry : element.getElements()) {
				impl.addElement(entry.getFirst().toString(), entry.getLast());
			}
			return null;
		}
		@Override
		public Void visit(DataReference element) {
			return null;
		}
		@Override
		public Void visit(NullDataElement element) {
			return null;
		}
		@Override
		public Void visit(PrimitiveDataElement element) {
			// A primitive at the top level has the empty local name, so it is stored with a null
			// name.
			getPrimitiveElements().add(new Pair<String, PrimitiveDataElement>(getFullName(), element));
			return null;
		}
		@Override
		public Void visit(Record element) {
			Implementation impl = new Implementation(getFullName(), ElementType.RECORD);
			for (Pair<String, AbstractDataElement> entry : element.getElements()) {
				impl.addElement(entry.getFirst(), entry.getLast());
			}
			return null;
		}

		private String getFullName() {
			// the top-level element has an empty local name and no full name:
			if ("".equals(m_localName)) {
				return null;
			}
			return m_type.format(m_prefix, m_localName);
		}
	}

	private final List<Pair<String, PrimitiveDataElement>> m_result = new LinkedList<Pair<String, PrimitiveDataElement>>();

	/**
	 * Sorts by offset ascending, then by name. For example, offsets 4 and 0 put the offset-0
	 * element first, and two elements at offset 8 named b and a come out as a, b.
	 */
	private static final Comparator<Pair<String, PrimitiveDataElement>> RESULT_COMPARATOR = new Comparator<Pair<String, PrimitiveDataElement>>() {

		@Override
		public int compare(Pair<String, PrimitiveDataElement> lhs, Pair<String, PrimitiveDataElement> rhs) {
			long lhsOffset = lhs.getLast().getOffset();
			long rhsOffset = rhs.getLast().getOffset();
			if (lhsOffset != rhsOffset) {
				return lhsOffset < rhsOffset ? -1 : +1;
			}
			return lhs.getFirst().compareTo(rhs.getFirst());
		}
	};

	/**
	 * The whole tree is walked and sorted here, so the result is complete once construction
	 * returns.
	 */
	public PrimitiveElementGetter(AbstractDataElement top) {
		Implementation impl = new Implementation();
		impl.addElement("", top);
		// sort:
		Collections.sort(m_result, RESULT_COMPARATOR);
	}

	/**
	 * Returns the internal list itself, so changes by a caller alter this getter's result.
	 */
	public List<Pair<String, PrimitiveDataElement>> getPrimitiveElements() {
		return m_result;
	}

}
