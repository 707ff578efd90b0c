package lorlara.tresos.soad.generator.input.entity.adjacent;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.types.ApiFunctionSemanticsType;
import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.EnumSet;

/**
 * Additional specifics for a TP-BSW connector
 */

public final class TpPropertyCache extends AbstractApiTypeSpecifics {

	// ################################################################################################

	public final String CopyRxData;

	/**
	 * Like CopyRxData and CopyTxData, always looked up for a TP module, with no flag to switch it
	 * off.
	 */
	public final String StartOfReception;
	
	public final String CopyTxData;

	// ################################################################################################

	/**
	 * Get new instance of TpPropertyCache
	 * 
	 * @param context            context of element adapter
	 * @param factory            factory of the create TP cache entity
	 * @param moduleName         name of the BSW module
	 * @param txConfirmation     flag: has the BSW a Tx-Confirmation
	 * @return new instance of TpPropertyCache
	 */
	public static TpPropertyCache newInstance(AbstractDataContext context, Factory factory, String moduleName,
			boolean txConfirmation) {
		// SoAdBswModulesCache always passes true here, so its TP tx PDUs always get handle ids.
		return new TpPropertyCache(context, factory, moduleName, txConfirmation);
	}

	// ################################################################################################

	/**
	 * Create new instance of TpPropertyCache
	 * 
	 * @param context            context of element adapter
	 * @param factory            factory of the create TP cache entity
	 * @param moduleName         name of the BSW module
	 * @param txConfirmation     flag: has the BSW a Tx-Confirmation
	 */
	private TpPropertyCache(AbstractDataContext context, Factory factory, String moduleName, boolean txConfirmation) {
		// Unlike IF, TxConfirmation is always looked up; txConfirmation only controls the tx
		// handle-id flag.
		super(context, factory, moduleName, context.properties.getAdjacentLayerFunctionName(moduleName, ApiFunctionSemanticsType.TP_RX_INDICATION),
				context.properties.getAdjacentLayerFunctionName(moduleName, ApiFunctionSemanticsType.TP_TX_CONFIRMATION),
				txConfirmation ? EnumSet.of(Flags.NEED_TX_PDU_HANDLE_ID) : EnumSet.noneOf(Flags.class), ApiTypeType.TP);
		this.CopyRxData = context.properties.getAdjacentLayerFunctionName(moduleName,ApiFunctionSemanticsType.TP_COPY_RX_DATA);
		this.StartOfReception = context.properties.getAdjacentLayerFunctionName(moduleName,ApiFunctionSemanticsType.TP_START_OF_RECEPTION);
		this.CopyTxData = context.properties.getAdjacentLayerFunctionName(moduleName,ApiFunctionSemanticsType.TP_COPY_TX_DATA);
	}

}
