// Stand-in for the host's model interface of AUTOSAR VariableAccess.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IVariableAccess extends IIdentifiable {

	IAutosarVariableRef getAccessedVariable();

	boolean isAccessedVariableValid();
}
