// Stand-in for the host's model interface of AUTOSAR ISignalIPdu.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IISignalIPdu extends IIdentifiable {

	Map<String, IISignalToIPduMapping> getISignalToPduMappings();

	long getLength();

	boolean isLengthValid();

	long getUnusedBitPattern();

	boolean isUnusedBitPatternValid();
}
