/*
 * Describes the multi-core gateway IF entry. RxIndication is built for every buffer type,
 * TxConfirmation only for DIRECT_FIFO, and transmit and TriggerTransmit stay the null-pointer
 * name. Names put the buffer type before the "MCore" tag and end with FunctionId's function name
 * rather than its default name.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer.Type;

public class GateIfMultiCoreApi
    extends IfApi
{
    private static final String GATE = "Gate";
    /**
     * GATE_IF is "GateIf" and is used only in function names; the module key uses plain "Gate".
     */
    private static final String GATE_IF   = GATE.concat("If");
    private static final String MCORE = "MCore";
   
    private final Type m_bufType;

    public GateIfMultiCoreApi(final int index, final Type pBufType)
    {
        super(index, FunctionId.NULL_PTR.getDefaultName(),
                makeTxConfirmationName(pBufType),
                makeRxIndicationName(pBufType),
                FunctionId.NULL_PTR.getDefaultName());
        m_bufType = pBufType;
    }

    private static final String makeTxConfirmationName(final Type pBufType)
    {
        // pBufType must not be null, since equals is called on it. Every type other than
        // DIRECT_FIFO yields the null-pointer name.
        if(!pBufType.equals(Type.DIRECT_FIFO))
        {
            return FunctionId.NULL_PTR.getDefaultName();
        }
        // Order of parts: "PduR_GateIf", the buffer type text, "MCore", then the TxConfirmation
        // function name.
        return PDUR_.concat(GATE_IF).concat(pBufType.toString()).concat(MCORE).
                concat(FunctionId.IfTxConfirmation.getFunctionName());
    }

    private static final String makeRxIndicationName(final Type pBufType)
    {
    	return PDUR_.concat(GATE_IF).concat(pBufType.toString()).concat(MCORE).
    	               concat(FunctionId.IfRxIndication.getFunctionName());
    }
 
    @Override
    public ModuleKey getModuleKey()
    {
        return ModuleKey.create(GATE, LayerType.GATEWAY, InterfaceType.IF);
    }

    @Override
    public String toString()
    {
        return super.toString().concat(" MCore").concat(" (").concat(m_bufType.toString()).concat(")");
    }
}
