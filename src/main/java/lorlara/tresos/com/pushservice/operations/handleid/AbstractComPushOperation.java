package lorlara.tresos.com.pushservice.operations.handleid;

import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.AbstractHandleIdPushOperation;
import lorlara.tresos.lib2.api.internal.Assert;

/**
 * Abstract class for several helper functions used by derivations for HandleId computations
 * which cannot be derived automatically.
 * 
 */
public class AbstractComPushOperation extends AbstractHandleIdPushOperation {

	/** parameter name of module id */
	public static final String PARAM_MODULE_ID = "moduleId";

	/** parameter value for transmitting PDUs */
	protected final static String PARAM_PDU_DIRECTION_TX = "SEND";
	/** parameter value for receiving PDUs */
	protected final static String PARAM_PDU_DIRECTION_RX = "RECEIVE";
	/** name of ComIPduDirection value */
	protected final static String COM_IPDU_DIRECTION_PARAM_NAME = "ComIPduDirection";
	/** name of ComIPdu container */
	protected final static String COM_IPDU_CONTAINER_NAME = "ComIPdu";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean doCanHandle(AbstractPushEvent event) {
		// The condition key is built as "moduleId." plus the configured module id, for example
		// "moduleId.Com"; a missing condition is treated like false.
		Assert.assertNotNull("event", event);
		// if concerning module isn't part of the project -> do nothing
		if (!Boolean.TRUE.equals(event.getCondition(PARAM_MODULE_ID + "."
				+ getParameterValue(PARAM_MODULE_ID)))) {
			return false;
		}
		// Only reached when the module is present, so base class checks never run for absent
		// modules.
		return super.doCanHandle(event);
	}

}
