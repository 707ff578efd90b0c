/*
 * A mode request port that adds one async flag, false until it is set.
 */
package lorlara.tresos.bswm.model;

/**
 * Represents the BswM_BswSwcModeNotificationPort.
 */
public class BswMBswSwcModeNotificationPort extends ModeRequestPort {
	
	private boolean supportsAsync = false;

	public void setAsync(boolean async) {
		supportsAsync = async;
	}

	public boolean isAsync() {
		return supportsAsync;
	}
	
}
