package lorlara.tresos.bswm.model;

/**
 * Action that switches a port to one of its modes.
 */
public abstract class AbstractPortSwitchAction extends AbstractBswMAction {

	private BswMSwitchPortMode switchPortMode;

	/**
	 * @return the switch port mode which must be provided by the action
	 */
	public BswMSwitchPortMode getSwitchPortMode() {
		return switchPortMode;
	}

	/**
	 * @return the switch port which must be provided by the action
	 */
	public BswMSwitchPort getSwitchPort() {
		// Throws NullPointerException until setSwitchPortMode has been called.
		return switchPortMode.getBswMSwitchPort();
	}

	/**
	 * @param switchPortMode
	 *            the switch port mode which must be provided by the action
	 */
	public void setSwitchPortMode(BswMSwitchPortMode switchPortMode) {
		this.switchPortMode = switchPortMode;
		switchPortMode.addPortSwitchAction(this);
	}

}
