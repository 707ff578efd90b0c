/*
 * Describes the upward multi-core gateway IF entry, which has only an RxIndication; transmit,
 * TxConfirmation and TriggerTransmit all stay the null-pointer name. The RxIndication name joins
 * "PduR_GateIf", the buffer type text, "MCoreUp" and the RxIndication function name, in that
 * order.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer.Type;

public class GateIfMultiCoreUpApi
    extends IfApi
{
    private static final String GATE = "Gate";
    private static final String GATE_IF   = GATE.concat("If");
    private static final String MCORE_UP   = "MCoreUp";
   
    private final Type m_bufType;

    public GateIfMultiCoreUpApi(final int index, final Type pBufType)
    {
        super(index, FunctionId.NULL_PTR.getDefaultName(),
        		FunctionId.NULL_PTR.getDefaultName(),
                makeRxIndicationName(pBufType),
                FunctionId.NULL_PTR.getDefaultName());
        m_bufType = pBufType;
    }

    private static final String makeRxIndicationName(final Type pBufType)
    {
    	return PDUR_.concat(GATE_IF).concat(pBufType.toString()).concat(MCORE_UP).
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
        // Tags the text with " MCoreUp" and the buffer type in parentheses, which tells it apart
        // from the MCore entry that builds the same module key.
        return super.toString().concat(" MCoreUp").concat(" (").concat(m_bufType.toString()).concat(")");
    }
}
