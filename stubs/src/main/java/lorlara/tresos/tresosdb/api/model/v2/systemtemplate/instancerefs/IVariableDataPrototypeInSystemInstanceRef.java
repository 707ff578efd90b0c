// Stand-in for the host's model interface of AUTOSAR VariableDataPrototypeInSystemInstanceRef.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;

public interface IVariableDataPrototypeInSystemInstanceRef extends IEntity {

	IPortPrototype getContextPort();

	boolean isContextPortValid();

	IVariableDataPrototype getTargetDataPrototype();

	boolean isTargetDataPrototypeValid();
}
