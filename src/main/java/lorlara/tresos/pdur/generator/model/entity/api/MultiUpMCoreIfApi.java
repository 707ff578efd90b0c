/*
 * Describes an interface API entry like the MultiUp one, but for the multi-core case. The transmit
 * slot names a PduR MCastIfMCoreUp transmit function, and the confirmation and trigger-transmit
 * slots name shared Multi functions only when their flags are set. Reception is always the
 * null-pointer name, and the module key is MultiUpMCore in the NULLAPI layer.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class MultiUpMCoreIfApi
    extends IfApi {
    private static final String MCAST_IF_MCORE_UP = "MCastIfMCoreUp";
    private static final String MULTI_UP_IF = "MultiUp";
    private static final String MULTI_IF = "Multi";
    private static final String MCORE = "MCore";
    /**
     * Unlike the other two names, this one appends FunctionId's function name rather than its
     * default name.
     */
    private static final String TRANSMIT_NAME_MCORE = PDUR_.concat(MCAST_IF_MCORE_UP).concat(FunctionId.IfTransmit.getFunctionName());
    private static final String TX_CONFIRMATION_NAME = PDUR_.concat(MULTI_IF).concat(FunctionId.IfTxConfirmation.getDefaultName());
    private static final String TRIGGER_TX_NAME = PDUR_.concat(MULTI_IF).concat(FunctionId.IfTriggerTransmit.getDefaultName());

    public MultiUpMCoreIfApi(final int index, final boolean isTxConfirmationEnabled, final boolean isTriggerTxEnabled) {
        super(
                index,
                TRANSMIT_NAME_MCORE,
                isTxConfirmationEnabled ? TX_CONFIRMATION_NAME : FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                isTriggerTxEnabled ? TRIGGER_TX_NAME : FunctionId.NULL_PTR.getDefaultName());
    }

    @Override
    public ModuleKey getModuleKey() {
        return ModuleKey.create(MULTI_UP_IF + MCORE, LayerType.NULLAPI, InterfaceType.IF);
    }
}
