/*
 * Describes the gateway TP entry. Its five callbacks have fixed names, "PduR_Gate" plus each
 * FunctionId default name. Transmit, cancel transmit, change parameter and cancel receive are the
 * null-pointer name, and the base constructors prefix every other name with "&".
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class GateTpApi
    extends TpApi
{
    private static final String GATE_TP = "Gate";

    public GateTpApi(final int index)
    {
        // Slot order after the index: transmit, TxConfirmation, RxIndication, CopyTxData,
        // CopyRxData, StartOfReception, then cancel transmit, change parameter and cancel receive.
        super(index,
                FunctionId.NULL_PTR.getDefaultName(),
                PDUR_.concat(GATE_TP).concat(FunctionId.TpTxConfirmation.getDefaultName()),
                PDUR_.concat(GATE_TP).concat(FunctionId.TpRxIndication.getDefaultName()),
                PDUR_.concat(GATE_TP).concat(FunctionId.TpCopyTxData.getDefaultName()),
                PDUR_.concat(GATE_TP).concat(FunctionId.TpCopyRxData.getDefaultName()),
                PDUR_.concat(GATE_TP).concat(FunctionId.TpStartOfReception.getDefaultName()),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName());
    }

    @Override
    public ModuleKey getModuleKey()
    {
        return ModuleKey.create(GATE_TP, LayerType.GATEWAY, InterfaceType.TP);
    }
}
