// Stand-in for the host's model interface of AUTOSAR ISignal.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IISignal extends IIdentifiable {

	long getLength();

	boolean isLengthValid();

	ISystemSignal getSystemSignal();

	boolean isSystemSignalValid();
}
