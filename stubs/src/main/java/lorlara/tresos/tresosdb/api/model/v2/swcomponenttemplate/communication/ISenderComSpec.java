// Stand-in for the host's model interface of AUTOSAR SenderComSpec.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;

public interface ISenderComSpec extends IPPortComSpec {

	IAutosarDataPrototype getDataElement();

	boolean isDataElementValid();

	boolean getUsesEndToEndProtection();

	boolean isUsesEndToEndProtectionValid();
}
