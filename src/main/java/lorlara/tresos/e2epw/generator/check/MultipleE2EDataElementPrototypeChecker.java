/*
 * Verifies that each End-to-End protection refers to at most one distinct sent data element. For
 * each protection, check gathers its valid, non-null sender references into a TreeSet ordered by
 * E2EDataElementComparator, so references the comparator ties are counted once. The comparator
 * orders by context port first, then by target data element, then by that element's type, placing
 * an invalid part before a valid one at each step. A set larger than one is reported through
 * context.message with the count and the protection's short name.
 */
package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtectionVariablePrototype;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Rejects project with unsupported multiple E2E data elements.
 *
 */
public class MultipleE2EDataElementPrototypeChecker implements AbstractChecker<Cache> {

	/**
	 * Internal comparator that is used for sorting all data elements assigned to
	 * End-to-End protection entity.
	 *
	 */
	private class E2EDataElementComparator implements Comparator<IVariableDataPrototypeInSystemInstanceRef> {

		/**
		 * Because the TreeSet drops any element comparing as zero, two references with equal port,
		 * element and type short names count as a single sender.
		 */
		@Override
		public int compare(IVariableDataPrototypeInSystemInstanceRef lhs,
				IVariableDataPrototypeInSystemInstanceRef rhs) {
			if (lhs == rhs) {
				return 0;
			}

			// The target data element is consulted only when the ports tie.
			int ports = comparePorts(lhs, rhs);
			if (ports != 0) {
				return ports;
			}

			return compareTargetData(lhs, rhs);
		}

		/**
		 * Elements are ordered by short name first; among equal names an invalid type sorts
		 * first, and two invalid types tie.
		 */
		private int compareDataElements(IVariableDataPrototype lhs, IVariableDataPrototype rhs) {
			if (lhs == rhs) {
				return 0;
			}

			int names = compareNames(lhs, rhs);
			if (names != 0) {
				return names;
			}

			if (!lhs.isTypeValid()) {
				return rhs.isTypeValid() ? -1 : 0;
			}
			else if (!rhs.isTypeValid()) {
				return 1;
			}

			// Elements with equal short names are further ordered by their type's short name.
			return compareDataTypes(lhs.getType(), rhs.getType());
		}

		private int compareDataTypes(IAutosarDataType lhs, IAutosarDataType rhs) {
			if (lhs == rhs) {
				return 0;
			}

			return compareNames(lhs, rhs);
		}

		/**
		 * Invalid short names sort before valid ones and two invalid names tie, so such entries
		 * merge in the set; valid names use String.compareTo, so "A" sorts before "B".
		 */
		private int compareNames(IIdentifiable lhs, IIdentifiable rhs) {
			if (!lhs.isShortNameValid()) {
				return rhs.isShortNameValid() ? -1 : 0;
			}
			else if (!rhs.isShortNameValid()) {
				return 1;
			}

			return lhs.getShortName().compareTo(rhs.getShortName());
		}

		private int comparePorts(IPortPrototype lhs, IPortPrototype rhs) {
			if (lhs == rhs) {
				return 0;
			}

			int names = compareNames(lhs, rhs);
			if (names != 0) {
				return names;
			}

			return 0;
		}

		private int comparePorts(IVariableDataPrototypeInSystemInstanceRef lhs,
				IVariableDataPrototypeInSystemInstanceRef rhs) {
			// A reference without a valid context port sorts first; when both lack one, the ports
			// tie and the target data decides.
			if (!lhs.isContextPortValid()) {
				return rhs.isContextPortValid() ? -1 : 0;
			}
			else if (!rhs.isContextPortValid()) {
				return 1;
			}

			return comparePorts(lhs.getContextPort(), rhs.getContextPort());
		}

		private int compareTargetData(IVariableDataPrototypeInSystemInstanceRef lhs,
				IVariableDataPrototypeInSystemInstanceRef rhs) {
			if (!lhs.isTargetDataPrototypeValid()) {
				return rhs.isTargetDataPrototypeValid() ? -1 : 0;
			}
			else if (!rhs.isTargetDataPrototypeValid()) {
				return 1;
			}

			return compareDataElements(lhs.getTargetDataPrototype(), rhs.getTargetDataPrototype());
		}
	}

	@Override
	public void check(Cache cache, AbstractContext context) {
		for (IEndToEndProtection protection : cache.getEndToEndProtections()) {
			// A new set for each protection keeps the count local to that protection.
			Set<IVariableDataPrototypeInSystemInstanceRef> senders = new TreeSet<>(new E2EDataElementComparator());
			for (IEndToEndProtectionVariablePrototype dataElement : protection
					.getEndToEndProtectionVariablePrototypes()) {
				// Senders that are not flagged valid, or that are null, are left out of the count.
				if (dataElement.isSenderValid()) {
					IVariableDataPrototypeInSystemInstanceRef sender = dataElement.getSender();
					if (sender != null) {
						senders.add(sender);
					}
				}
			}

			// Example: senders on ports "P1" and "P2" give a set of size 2, so the assertion fails
			// and the status carries 2 and the protection name; an empty set passes.
			context.message.assertLessOrEqual(senders.size(), 1L,
					GeneratorOperationStatus.MULTIPLE_E2E_SENT_DATA_ELEMENTS_DETECTED(senders.size(),
							protection.getShortName()));
		}
	}

}
