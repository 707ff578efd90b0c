// Stand-in for the host's model interface of AUTOSAR VariableInAtomicSWCTypeInstanceRef.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.instancerefsusage;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;

public interface IVariableInAtomicSWCTypeInstanceRef extends IEntity {

	IPortPrototype getPortPrototype();

	boolean isPortPrototypeValid();

	/** TARGET-DATA-PROTOTYPE-REF (exception in EntityHandler). */
	IAutosarDataPrototype getAutosarDataPrototype();

	boolean isAutosarDataPrototypeValid();
}
