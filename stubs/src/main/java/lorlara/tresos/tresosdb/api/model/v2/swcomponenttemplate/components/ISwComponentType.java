// Stand-in for the host's model interface of AUTOSAR SwComponentType.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISwComponentType extends IIdentifiable {

	/** The PORTS, keyed by short name. */
	Map<String, IPortPrototype> getPorts();
}
