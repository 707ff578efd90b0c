/*
 * Builds the gateway IF routing entry, whose callback names depend on the buffer type and the
 * payload length type. Java needs the super call first, so the names come from static helpers that
 * run before the base constructor turns each one into an address string. The transmit slot is
 * always the null-pointer name, and the buffer type is kept only for toString.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;

public class GateIfApi
    extends IfApi
{
    private static final String GATE_IF = "Gate";

    private final IBuffer.Type m_bufType;

    public GateIfApi(final int index, final IBuffer.Type pBufType, final PayloadLengthType payloadLengthType)
    {
        super(index, FunctionId.NULL_PTR.getDefaultName(),
                makeTxConfirmationName(pBufType, payloadLengthType),
                makeRxIndicationName(pBufType, payloadLengthType),
                makeTriggerTransmitName(pBufType, payloadLengthType));
        m_bufType = pBufType;
    }

    /**
     * Every buffer type gets an RxIndication name. Only NO_BUFFER leaves off the payload length
     * suffix, giving "PduR_Gate" plus the RxIndication default name plus the buffer type's text.
     */
    private static final String makeRxIndicationName(final IBuffer.Type pBufType, final PayloadLengthType payloadLengthType)
    {
        if (pBufType == IBuffer.Type.NO_BUFFER) {
            return PDUR_.concat(GATE_IF).concat(FunctionId.IfRxIndication.getDefaultName())
                    .concat(pBufType.toString());
        }
        return PDUR_.concat(GATE_IF).concat(FunctionId.IfRxIndication.getDefaultName())
                .concat(pBufType.toString()).concat(payloadLengthType.getSuffix());
    }

    /**
     * Only SINGLE_BUFFER and TRIGGERED_FIFO get a TriggerTransmit name. DIRECT_FIFO and NO_BUFFER
     * fall back to the null-pointer name, which getAddressString leaves without "&".
     */
    private static final String makeTriggerTransmitName(final IBuffer.Type type, final PayloadLengthType payloadLengthType)
    {
        if ((type == IBuffer.Type.SINGLE_BUFFER) || (type == IBuffer.Type.TRIGGERED_FIFO))
        {
            return PDUR_.concat(GATE_IF).concat(FunctionId.IfTriggerTransmit.getDefaultName())
                    .concat(type.toString()).concat(payloadLengthType.getSuffix());
        }
        return FunctionId.NULL_PTR.getDefaultName();
    }

    /**
     * Only TRIGGERED_FIFO and DIRECT_FIFO get a TxConfirmation. Traced through the three helpers,
     * TRIGGERED_FIFO ends with all three callbacks, SINGLE_BUFFER with RxIndication and
     * TriggerTransmit, DIRECT_FIFO with RxIndication and TxConfirmation, and NO_BUFFER with
     * RxIndication alone.
     */
    private static final String makeTxConfirmationName(final IBuffer.Type type, final PayloadLengthType payloadLengthType)
    {
        if ((type == IBuffer.Type.TRIGGERED_FIFO) || (type == IBuffer.Type.DIRECT_FIFO))
        {
            return PDUR_.concat(GATE_IF).concat(FunctionId.IfTxConfirmation.getDefaultName())
                    .concat(type.toString()).concat(payloadLengthType.getSuffix());
        }
        return FunctionId.NULL_PTR.getDefaultName();
    }

    @Override
    public ModuleKey getModuleKey()
    {
        return ModuleKey.create(GATE_IF, LayerType.GATEWAY, InterfaceType.IF);
    }

    @Override
    public String toString()
    {
        // Appends the buffer type in parentheses to the module name that ModuleApi.toString takes
        // from the key.
        return super.toString().concat(" (").concat(m_bufType.toString()).concat(")");
    }
}
