// Stand-in for the host's model interface of AUTOSAR RunnableEntity.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.IVariableAccess;

public interface IRunnableEntity extends IIdentifiable {

	Map<String, IVariableAccess> getDataSendPoints();

	Map<String, IVariableAccess> getDataReceivePointByArguments();

	Map<String, IVariableAccess> getDataReceivePointByValues();
}
