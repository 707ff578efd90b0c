/*
 * Describes a fixed interface API entry whose transmit slot always names the PduR MultiUp transmit
 * function. Its confirmation and trigger-transmit slots name shared Multi functions only when
 * their flags are set, and otherwise hold the null-pointer name. Its reception slot is always the
 * null-pointer name, and its module key sits in the NULLAPI layer.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class MultiUpIfApi extends IfApi {
    private static final String MULTI_UP_IF = "MultiUp";
    private static final String MULTI_IF = "Multi";
    private static final String MCORE = "MCore";
    private static final String TRANSMIT_NAME = PDUR_.concat(MULTI_UP_IF).concat(FunctionId.IfTransmit.getDefaultName());
    /**
     * Confirmation and trigger-transmit names use the shorter Multi infix rather than MultiUp,
     * unlike the transmit name.
     */
    private static final String TX_CONFIRMATION_NAME = PDUR_.concat(MULTI_IF).concat(FunctionId.IfTxConfirmation.getDefaultName());
    private static final String TRIGGER_TX_NAME = PDUR_.concat(MULTI_IF).concat(FunctionId.IfTriggerTransmit.getDefaultName());

    public MultiUpIfApi(final int index, final boolean isTxConfirmationEnabled, final boolean isTriggerTxEnabled) {
        super(
                index,
                TRANSMIT_NAME,
                isTxConfirmationEnabled ? TX_CONFIRMATION_NAME : FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                isTriggerTxEnabled ? TRIGGER_TX_NAME : FunctionId.NULL_PTR.getDefaultName());
    }

    @Override
    public ModuleKey getModuleKey() {
        return ModuleKey.create(MULTI_UP_IF, LayerType.NULLAPI, InterfaceType.IF);
    }
}
