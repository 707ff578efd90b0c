// Stand-in for the host's base class of guided-configuration back ends that change the configuration (DCtxt).
package lorlara.tresos.guidedconfig.api.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.lib2.api.log.APIOperationStatus;

/**
 * The host hands a back end its contexts by name (e.g. "ECUConfigContext") and calls {@link #run}; the
 * back end's messages are shown to the user. Saving the configuration afterwards is the host's part.
 */
public abstract class AbstractDCtxtBackend {

	private final Map<String, Object> m_contexts = new LinkedHashMap<>();

	/** Host side: runs the back end with the given contexts. */
	public List<APIOperationStatus> run(Map<String, Object> contexts) {
		m_contexts.clear();
		m_contexts.putAll(contexts);
		return doRun();
	}

	public abstract List<APIOperationStatus> doRun();

	public Map<String, Object> getContexts() {
		return m_contexts;
	}

	/** Forgets the configuration nodes recorded as changed by an earlier run (the stand-in records none). */
	protected void clearChangedDCtxts() {
	}
}
