// Stand-in for the host's model interface of AUTOSAR RPortPrototype.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import java.util.List;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IRPortComSpec;

public interface IRPortPrototype extends IPortPrototype {

	List<IRPortComSpec> getRequiredComSpecs();
}
