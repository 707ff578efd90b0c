/*
 * Action that renders one C statement calling Sd_ClientServiceSetState with the stored instance id
 * and a state constant mapped from the stored mode string. It reports a standard return type,
 * matching the generated assignment to result, and declares no local variables.
 */
package lorlara.tresos.bswm.model;

public class BswMSdClientServiceModeRequest extends AbstractBswMAction {
	private int m_clientServiceInstanceID;
	private String m_clientServiceMode;

	public void setClientServiceInstanceID(int clientServiceInstanceID) {
		m_clientServiceInstanceID = clientServiceInstanceID;
	}

	public int getClientServiceInstanceID() {
		return m_clientServiceInstanceID;
	}

	public void setClientServiceMode(String clientServiceMode) {
		m_clientServiceMode = clientServiceMode;
	}

	public String getClientServiceMode() {
		return m_clientServiceMode;
	}

	@Override
	public String getImplementation() {
		String clientServiceMode = null;
		// Only the exact released mode string maps to RELEASED, and any other value, null
		// included, yields REQUESTED. Example: id 3 with mode null gives "result =
		// Sd_ClientServiceSetState(3, SD_CLIENT_SERVICE_REQUESTED);".
		if ("BSWM_SD_CLIENT_SERVICE_RELEASED".equals(getClientServiceMode())) {
			clientServiceMode = "SD_CLIENT_SERVICE_RELEASED";
		} else {
			clientServiceMode = "SD_CLIENT_SERVICE_REQUESTED";
		}

		return "result = Sd_ClientServiceSetState("
				+ getClientServiceInstanceID() + ", " + clientServiceMode
				+ ");";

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
