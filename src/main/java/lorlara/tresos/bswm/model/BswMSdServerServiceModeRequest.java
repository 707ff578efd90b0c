/*
 * Action that renders one C statement calling Sd_ServerServiceSetState with the stored handle id
 * and a state constant derived from the stored state string. The statement assigns result, so a
 * standard return type is reported, and no local variables are declared.
 */
package lorlara.tresos.bswm.model;

public class BswMSdServerServiceModeRequest extends AbstractBswMAction {
	private int m_sdServerServiceHandleId;
	private String m_serverServiceState;

	public void setSdServerServiceHandleId(int sdServerServiceHandleId) {
		m_sdServerServiceHandleId = sdServerServiceHandleId;
	}

	public int getSdServerServiceHandleId() {
		return m_sdServerServiceHandleId;
	}

	public void setServerServiceState(String serverServiceState) {
		m_serverServiceState = serverServiceState;
	}

	public String getServerServiceState() {
		return m_serverServiceState;
	}

	@Override
	public String getImplementation() {
		String serverServiceState = null;
		// Only the exact available string maps to AVAILABLE, and anything else, null included,
		// maps to DOWN. Example: handle 2 with state null gives "result =
		// Sd_ServerServiceSetState(2, SD_SERVER_SERVICE_DOWN);".
		if ("BSWM_SD_SERVER_SERVICE_AVAILABLE".equals(getServerServiceState())) {
			serverServiceState = "SD_SERVER_SERVICE_AVAILABLE";
		} else {
			serverServiceState = "SD_SERVER_SERVICE_DOWN";
		}

		return "result = Sd_ServerServiceSetState(" + getSdServerServiceHandleId() + ", " + serverServiceState + ");";

	}

	@Override
	public boolean hasStdReturnType() {
		return true;
	}

	@Override
	public boolean hasLocalVariables() {
		return false;
	}

}
