/*
 * TP multicast entry whose transmit-side slots exist only when multicast to TP is enabled. With
 * multicastToTpSupportEnabled true, transmit, TxConfirmation and CopyTxData get "PduR_Multi"
 * names; with it false, all nine slots are the null-pointer name. RxIndication, CopyRxData,
 * StartOfReception and the cancel and change slots are the null-pointer name in both cases.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class MultiTpApi
    extends TpApi
{
    private static final String             MULTI_TP               = "Multi";
    /**
     * FUNCTION_PREFIX is "PduR_Multi", built from PDUR_. Each of the three name constants below
     * adds a FunctionId default name to it.
     */
    private static final String             FUNCTION_PREFIX        = PDUR_.concat("Multi");

    private final static String             COPY_TX_DATA_NAME      = FUNCTION_PREFIX.concat(FunctionId.TpCopyTxData.getDefaultName());
    private final static String             TX_CONFIRMATION_NAME   = FUNCTION_PREFIX.concat(FunctionId.TpTxConfirmation.getDefaultName());
    private final static String             TRANSMIT_NAME          = FUNCTION_PREFIX.concat(FunctionId.TpTransmit.getDefaultName());

    public MultiTpApi(final int index, final boolean multicastFromTpSupportEnabled,
            final boolean multicastToTpSupportEnabled)
    {
        super(index,
                (multicastToTpSupportEnabled ? TRANSMIT_NAME : FunctionId.NULL_PTR.getDefaultName()),
                (multicastToTpSupportEnabled ? TX_CONFIRMATION_NAME : FunctionId.NULL_PTR.getDefaultName()),
                FunctionId.NULL_PTR.getDefaultName(),
                (multicastToTpSupportEnabled ? COPY_TX_DATA_NAME : FunctionId.NULL_PTR.getDefaultName()),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName());

    }

    @Override
    public ModuleKey getModuleKey()
    {
        return ModuleKey.create(MULTI_TP, LayerType.MULTICAST, InterfaceType.TP);
    }
}
