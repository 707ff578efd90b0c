/*
 * Summarizes the configured routing groups: one bit per group id holding its enabled-at-init flag,
 * a group count and a count of tx-triggerable entries. All three are computed once in the
 * constructor and read through the getters.
 */
package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.soad.generator.DataConverter;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdConfigCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdRoutingGroupCache;

import java.util.BitSet;
import java.util.Map;
import java.util.Set;

public final class RoutingGroupCollection {

	private final BitSet m_initValues = new BitSet ();
	private final int m_groupCount;
	private final int m_txTriggerableGroupCount;

	public RoutingGroupCollection (SoAdConfigCache config, Map<Long, Set<Long>> routingGroupExtMap) {
		int groupCount = 0;
		int txTriggerableGroupCount = 0;
		for (SoAdRoutingGroupCache group : config.SoAdRoutingGroup) {
			// Groups without an id are skipped entirely and add nothing to any of the three
			// values.
			if (group.SoAdRoutingGroupId != null) {
				boolean value = DataConverter.booleanValue (group.SoAdRoutingGroupIsEnabledAtInit);
				int id = group.SoAdRoutingGroupId.intValue ();
				m_initValues.set (id, value);
				// Only the highest id is tracked, so ids 0 and 3 give a count of 4 at the end;
				// with no identified groups the count is still 1.
				groupCount = Math.max (groupCount, id);
				if (group.SoAdRoutingGroupTxTriggerable != null && group.SoAdRoutingGroupTxTriggerable) {
					// A tx-triggerable group adds one per socket id mapped to it, or one if its
					// set is empty, and nothing when the map has no entry; e.g. sets of sizes 3
					// and 0 give 4.
					Set<Long> groupedSocketIds = routingGroupExtMap.get(group.SoAdRoutingGroupId);
					if (groupedSocketIds != null) {
						if (groupedSocketIds.size() != 0) {
							txTriggerableGroupCount += groupedSocketIds.size();
						}
						else {
							txTriggerableGroupCount ++;
						}
					}
				}
			}
		}
		m_groupCount = groupCount + 1;
		m_txTriggerableGroupCount = txTriggerableGroupCount;
	}

	public boolean getInitValue (int bit) {
		return m_initValues.get (bit);
	}

	public int getNumberOfRoutingGroups () {
		return m_groupCount;
	}
	
	public int getTxTriggerableGroupCount () {
		return m_txTriggerableGroupCount;
	}

}
