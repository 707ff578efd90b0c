/*
 * Builds notification API records for a module, keeping each callback name only when its enabling
 * flag is set.
 */
package lorlara.tresos.soad.generator.intermediate.linktime.api;

import lorlara.tresos.soad.generator.DataConverter;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdBswModulesCache;

import java.util.Collection;

public final class NotificationApi extends CommonApi {

	/**
	 * Appends a record only when at least one notification name remains and returns the index it
	 * was placed at, which is the list size before adding; e.g. with two entries already present
	 * it returns 2. If both flags are off, or the enabled names are null, nothing is added and
	 * null is returned.
	 */
	public static Integer insertNewInstance (SoAdBswModulesCache input, Collection<NotificationApi> out) {
		String soConModeChgNotification = DataConverter.booleanValue (input.SoAdSoConModeChg)
			? input.SoConModeChgNotification
			: null;
		String ipAddrAssignChgNotification = DataConverter.booleanValue (input.SoAdLocalIpAddrAssigmentChg)
			? input.IpAddrAssignChgNotification
			: null;
		if (soConModeChgNotification == null && ipAddrAssignChgNotification == null)
			return null;
		int result = out.size ();
		out.add (new NotificationApi (input.ModuleName, soConModeChgNotification, ipAddrAssignChgNotification));
		return result;
	}

	private final String m_soConModeChgNotification;
	private final String m_ipAddrAssignChgNotification;

	private NotificationApi (String moduleConfigName, String soConModeChgNotification, String ipAddrAssignChgNotification) {
		super (moduleConfigName);
		m_soConModeChgNotification = soConModeChgNotification;
		m_ipAddrAssignChgNotification = ipAddrAssignChgNotification;
	}

	public String getIpAddrAssignChgNotification () {
		return m_ipAddrAssignChgNotification;
	}

	public String getSoConModeChgNotification () {
		return m_soConModeChgNotification;
	}

}
