/*
 * Base for routes holding an ordered destination list; each subclass defines its largest PDU size.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractRoute<T extends BaseModel> extends BaseModel {

	private final List<T> m_destinations;

	protected AbstractRoute (String identifier, List<T> destinations) {
		super (identifier);
		m_destinations = destinations;
	}

	/**
	 * Returns a read-only view over the list given to the constructor, not a copy.
	 */
	public Collection<T> getDestinations () {
		return Collections.unmodifiableList (m_destinations);
	}
	
	abstract public long getMaxPduSize ();

}
