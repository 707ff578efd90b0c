// Stand-in for the host's model interface of AUTOSAR PRPortPrototype.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import java.util.List;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IPPortComSpec;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IRPortComSpec;

public interface IPRPortPrototype extends IPortPrototype {

	List<IPPortComSpec> getProvidedComSpecs();

	List<IRPortComSpec> getRequiredComSpecs();
}
