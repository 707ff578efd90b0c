// Stand-in for the host's model interface of AUTOSAR SwcInternalBehavior.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;

public interface ISwcInternalBehavior extends IIdentifiable {

	Map<String, IRunnableEntity> getRunnables();

	boolean getSupportsMultipleInstantiation();

	boolean isSupportsMultipleInstantiationValid();

	/** The component type that contains this behavior (exception in EntityHandler). */
	IAtomicSwComponentType getAtomicSwComponentType();
}
