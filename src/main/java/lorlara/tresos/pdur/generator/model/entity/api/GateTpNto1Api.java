/*
 * Same slot layout as the plain gateway TP entry, but for N-to-1 routing. Every callback name is
 * prefixed "PduR_Nto1Gate" instead of "PduR_Gate". Transmit and the three cancel and change slots
 * stay the null-pointer name.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class GateTpNto1Api
extends TpApi
{
	private static final String NTO1 = "Nto1";
	private static final String GATE = "Gate";
	private static final String NTO1GATE = NTO1.concat(GATE);
	
	public GateTpNto1Api(final int index)
	{
		super(index,
				FunctionId.NULL_PTR.getDefaultName(),
				PDUR_.concat(NTO1GATE).concat(FunctionId.TpTxConfirmation.getDefaultName()),
				PDUR_.concat(NTO1GATE).concat(FunctionId.TpRxIndication.getDefaultName()),
				PDUR_.concat(NTO1GATE).concat(FunctionId.TpCopyTxData.getDefaultName()),
				PDUR_.concat(NTO1GATE).concat(FunctionId.TpCopyRxData.getDefaultName()),
				PDUR_.concat(NTO1GATE).concat(FunctionId.TpStartOfReception.getDefaultName()),
				FunctionId.NULL_PTR.getDefaultName(),
				FunctionId.NULL_PTR.getDefaultName(),
				FunctionId.NULL_PTR.getDefaultName());
	}

	@Override
	public ModuleKey getModuleKey()
	{
		// The key name puts the two words the other way round and adds a space, giving "Gate
		// Nto1", unlike the function prefix "Nto1Gate".
		return ModuleKey.create(GATE.concat(" ").concat(NTO1), LayerType.GATEWAY,
				InterfaceType.TP);
	}
}
