// Stand-in for the host's model interface of AUTOSAR PPortPrototype.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import java.util.List;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IPPortComSpec;

public interface IPPortPrototype extends IPortPrototype {

	/** PROVIDED-INTERFACE-TREF, resolved. */
	IPortInterface getProvidedInterface();

	List<IPPortComSpec> getProvidedComSpecs();
}
