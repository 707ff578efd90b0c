package lorlara.tresos.soad.generator.input.entity.adjacent;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.types.ApiFunctionSemanticsType;
import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.EnumSet;

/**
 * Additional specifics for a IF-BSW connector
 */

public final class IfPropertyCache extends AbstractApiTypeSpecifics {

	// ################################################################################################

	public final String TriggerTransmit;

	// ################################################################################################

	/**
	 * Get new instance of IfPropertyCache
	 * 
	 * @param context            context of element adapter
	 * @param factory            factory of the create IF cache entity
	 * @param moduleName         name of the BSW module
	 * @param txConfirmation     flag: has the BSW a TX-Confirmation
	 * @param triggerTransmit    flag: has the BSW TriggerTransmit
	 * @return new instance of IfPropertyCache
	 */
	public static IfPropertyCache newInstance(AbstractDataContext context, Factory factory, String moduleName,
			boolean txConfirmation, boolean triggerTransmit) {
		// txConfirmation also decides whether tx PDUs carry a handle id; triggerTransmit only sets
		// TriggerTransmit.
		return new IfPropertyCache(context, factory, moduleName, txConfirmation, triggerTransmit);
	}

	// ################################################################################################

	/**
	 * Create new instance of IfPropertyCache
	 * 
	 * @param context            context of element adapter
	 * @param factory            factory of the create IF cache entity
	 * @param moduleName         name of the BSW module
	 * @param txConfirmation     flag: has the BSW a TX-Confirmation
	 * @param triggerTransmit    flag: has the BSW TriggerTransmit
	 */
	private IfPropertyCache(AbstractDataContext context, Factory factory, String moduleName, boolean txConfirmation,
			boolean triggerTransmit) {
		// RxIndication is always looked up. TxConfirmation and the tx handle-id flag exist only
		// when txConfirmation is true, else null and an empty flag set.
		super(context, factory, moduleName,
				context.properties.getAdjacentLayerFunctionName(moduleName, ApiFunctionSemanticsType.IF_RX_INDICATION),
				txConfirmation ? context.properties.getAdjacentLayerFunctionName(moduleName, ApiFunctionSemanticsType.IF_TX_CONFIRMATION) : null,
				txConfirmation ? EnumSet.of(Flags.NEED_TX_PDU_HANDLE_ID) : EnumSet.noneOf(Flags.class), ApiTypeType.IF);
		// Null when the module has no TriggerTransmit.
		this.TriggerTransmit = triggerTransmit ? context.properties.getAdjacentLayerFunctionName(moduleName,
				ApiFunctionSemanticsType.IF_TRIGGER_TRANSMIT) : null;
	}

}
