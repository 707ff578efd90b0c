// Stand-in for the host's model interface of AUTOSAR ISignalToIPduMapping.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.primitivetypes.ByteOrderEnum;

public interface IISignalToIPduMapping extends IIdentifiable {

	IISignal getISignal();

	boolean isISignalValid();

	ByteOrderEnum getPackingByteOrder();

	boolean isPackingByteOrderValid();

	long getStartPosition();

	boolean isStartPositionValid();
}
