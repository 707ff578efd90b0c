// Stand-in for the host's model interface of AUTOSAR ISignalGroup.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication;

import java.util.List;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IISignalGroup extends IIdentifiable {

	List<IISignal> getISignals();

	ISystemSignalGroup getSystemSignalGroup();
}
