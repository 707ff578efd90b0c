// Stand-in for the host's model interface of AUTOSAR EndToEndProtectionISignalIPdu.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.endtoendprotection;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalIPdu;

public interface IEndToEndProtectionISignalIPdu extends IEntity {

	long getDataOffset();

	IISignalGroup getISignalGroup();

	boolean isISignalGroupValid();

	IISignalIPdu getISignalIPdu();

	boolean isISignalIPduValid();
}
