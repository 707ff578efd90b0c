/*
 * Action that renders one C statement calling Sd_ConsumedEventGroupSetState with the stored handle
 * id and a state constant mapped from the stored state string. The statement assigns result, so a
 * standard return type is reported, and no local variables are needed.
 */
package lorlara.tresos.bswm.model;

public class BswMSdConsumedEventGroupModeRequest extends AbstractBswMAction {

	private int m_sdConsumedEventGroupHandleId;
	private String m_consumedEventGroupState;

	public void setSdConsumedEventGroupHandleId(int sdConsumedEventGroupHandleId) {
		m_sdConsumedEventGroupHandleId = sdConsumedEventGroupHandleId;
	}

	public int getSdConsumedEventGroupHandleId() {
		return m_sdConsumedEventGroupHandleId;
	}

	public void setConsumedEventGroupState(String consumedEventGroupState) {
		m_consumedEventGroupState = consumedEventGroupState;
	}

	public String getConsumedEventGroupState() {
		return m_consumedEventGroupState;
	}

	@Override
	public String getImplementation() {

		String eventGroupState = null;
		// Only the exact requested string maps to REQUESTED, and any other value, null included,
		// falls back to RELEASED.
		if ("BSWM_SD_CONSUMED_EVENTGROUP_REQUESTED"
				.equals(getConsumedEventGroupState())) {
			eventGroupState = "SD_CONSUMED_EVENTGROUP_REQUESTED";
		} else {
			eventGroupState = "SD_CONSUMED_EVENTGROUP_RELEASED";
		}

		// Unlike the other service actions, no space follows the comma. Example: handle 5 with the
		// requested state gives "result =
		// Sd_ConsumedEventGroupSetState(5,SD_CONSUMED_EVENTGROUP_REQUESTED);".
		return "result = Sd_ConsumedEventGroupSetState("
				+ getSdConsumedEventGroupHandleId() + "," + eventGroupState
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
