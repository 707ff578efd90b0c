// Stand-in for the host's model interface of AUTOSAR SenderRecRecordElementMapping.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;

public interface ISenderRecRecordElementMapping extends IEntity {

	ISenderRecCompositeTypeMapping getComplexTypeMapping();

	boolean isComplexTypeMappingValid();

	IImplementationDataTypeElement getImplementationRecordElement();

	boolean isImplementationRecordElementValid();

	ISystemSignal getSystemSignal();

	boolean isSystemSignalValid();
}
