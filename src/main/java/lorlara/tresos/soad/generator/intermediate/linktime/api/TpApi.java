package lorlara.tresos.soad.generator.intermediate.linktime.api;

import lorlara.tresos.soad.generator.input.entity.adjacent.TpPropertyCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdBswModulesCache;

import java.util.Collection;

/**
 * TP-archetype callbacks of one module.
 */
public final class TpApi extends TypeSpecificApi {

	/**
	 * Appends an instance when the module has a TP part; returns its position in out, or null.
	 */
	public static Integer insertNewInstance (SoAdBswModulesCache input, Collection<TpApi> out) {
		// A module without a TP part adds nothing, and the caller gets null instead of an index.
		if (input.Tp == null)
			return null;
		// Taken before the add, so it is the new element's position, e.g. 2 when out already holds
		// two.
		int result = out.size ();
		out.add (new TpApi (input.ModuleName, input.Tp));
		return result;
	}

	/**
	 * Callback names are copied once from the TP property cache; later changes to the cache do not
	 * show here.
	 */
	private final String m_copyRxData;
	private final String m_startOfReception;
	private final String m_copyTxData;

	private TpApi (String moduleConfigName, TpPropertyCache input) {
		super (moduleConfigName, input);
		m_copyRxData = input.CopyRxData;
		m_startOfReception = input.StartOfReception;
		m_copyTxData = input.CopyTxData;
	}

	public String getCopyRxData () {
		return m_copyRxData;
	}

	public String getStartOfReception () {
		return m_startOfReception;
	}

	public String getCopyTxData () {
		return m_copyTxData;
	}

}
