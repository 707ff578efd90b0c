// Stand-in for the host's model interface of AUTOSAR PortPrototype.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IPortPrototype extends IIdentifiable {

	/** The component type that owns the port (exception "SwComponentType" in EntityHandler). */
	ISwComponentType getSwComponentType();

	boolean isSwComponentTypeValid();
}
