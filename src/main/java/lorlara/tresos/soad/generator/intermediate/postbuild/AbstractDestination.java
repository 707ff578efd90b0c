/*
 * Base for routing destinations that turns the given routing group references into the ids of
 * those groups when constructed.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdRoutingGroupCache;
import lorlara.tresos.soad.tools.Functional;

import java.util.Collection;

public abstract class AbstractDestination extends BaseModel {

	/**
	 * Shared mapper that dereferences each routing group reference and reads the group's id.
	 */
	private static Functional.Function<Long, Reference<SoAdRoutingGroupCache>> getRoutingGroupId = new Functional.Function<Long, Reference<SoAdRoutingGroupCache>> () {
		public Long apply (Reference<SoAdRoutingGroupCache> input) {
			return input.get().SoAdRoutingGroupId;
		}
	};

	private final Collection<Long> m_routingGroupIds;

	protected AbstractDestination (String identifier, Collection<Reference<SoAdRoutingGroupCache>> routingGroups) {
		super (identifier);
		// Each reference is resolved once, here, so the stored ids reflect the groups as they were
		// at construction.
		m_routingGroupIds = Functional.map (getRoutingGroupId, routingGroups);
	}

	public Collection<Long> getExternalRoutingGroupIds () {
		return m_routingGroupIds;
	}

}
