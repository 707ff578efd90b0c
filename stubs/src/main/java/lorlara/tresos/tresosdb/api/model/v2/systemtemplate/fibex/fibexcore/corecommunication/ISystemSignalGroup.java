// Stand-in for the host's model interface of AUTOSAR SystemSignalGroup.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication;

import java.util.Set;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISystemSignalGroup extends IIdentifiable {

	Set<ISystemSignal> getSystemSignals();
}
