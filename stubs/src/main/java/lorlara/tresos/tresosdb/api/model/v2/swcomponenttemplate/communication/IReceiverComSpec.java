// Stand-in for the host's model interface of AUTOSAR ReceiverComSpec.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;

public interface IReceiverComSpec extends IRPortComSpec {

	IAutosarDataPrototype getDataElement();

	boolean isDataElementValid();

	boolean getUsesEndToEndProtection();

	boolean isUsesEndToEndProtectionValid();

	long getMaxDeltaCounterInit();

	boolean isMaxDeltaCounterInitValid();

	long getMaxNoNewOrRepeatedData();

	boolean isMaxNoNewOrRepeatedDataValid();

	long getSyncCounterInit();

	boolean isSyncCounterInitValid();
}
