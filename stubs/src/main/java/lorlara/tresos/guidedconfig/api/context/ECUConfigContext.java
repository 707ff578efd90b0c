// Stand-in for the host's guided-configuration context of the ECU configuration being edited.
package lorlara.tresos.guidedconfig.api.context;

import java.util.HashMap;
import java.util.Map;

import lorlara.tresos.datamodel2.api.model.DCtxt;

/**
 * The configuration root of the ECU and its attributes (the host sets "ecuid", the ECU the project is
 * configured for). The launcher creates it for a wizard run; {@link #getInstance()} is the one created last,
 * or, before any, one without configuration whose "ecuid" is the system property {@code ecuid} (the host
 * takes it from the project settings).
 */
public class ECUConfigContext {

	private static ECUConfigContext s_current;

	private final DCtxt m_dctxt;
	private final Map<String, Object> m_attributes = new HashMap<>();

	/** Host side: the context of one ECU configuration. */
	public ECUConfigContext(DCtxt dctxt, String ecuId) {
		m_dctxt = dctxt;
		m_attributes.put("ecuid", ecuId);
		s_current = this;
	}

	public static synchronized ECUConfigContext getInstance() {
		if (s_current == null) {
			s_current = new ECUConfigContext(null, System.getProperty("ecuid"));
		}
		return s_current;
	}

	public Object getAttribute(String name) {
		return m_attributes.get(name);
	}

	public DCtxt getDCtxt() {
		return m_dctxt;
	}
}
