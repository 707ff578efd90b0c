package lorlara.tresos.soad.generator.intermediate.linktime.api;

import lorlara.tresos.soad.generator.input.entity.adjacent.IfPropertyCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdBswModulesCache;

import java.util.Collection;

/**
 * Interface-archetype callbacks of one module.
 */
public final class IfApi extends TypeSpecificApi {

	/**
	 * Appends an instance when the module has an IF part; returns its position in out, or null.
	 */
	public static Integer insertNewInstance (SoAdBswModulesCache input, Collection<IfApi> out) {
		// A module without an IF part adds nothing, and the caller gets null instead of an index.
		if (input.If == null)
			return null;
		// Taken before the add, so it is the new element's position, e.g. 0 for an empty out.
		int result = out.size ();
		out.add (new IfApi (input.ModuleName, input.If));
		return result;
	}

	private final String m_triggerTransmit;

	private IfApi (String moduleConfigName, IfPropertyCache input) {
		super (moduleConfigName, input);
		m_triggerTransmit = input.TriggerTransmit;
	}

	public String getTriggerTransmit () {
		return m_triggerTransmit;
	}

}
