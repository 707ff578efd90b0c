// Stand-in for the host's model interface of AUTOSAR SenderRecArrayElementMapping.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;

public interface ISenderRecArrayElementMapping extends IEntity {

	ISenderRecCompositeTypeMapping getComplexTypeMapping();

	boolean isComplexTypeMappingValid();

	IIndexedArrayElement getIndexedArrayElement();

	boolean isIndexedArrayElementValid();

	ISystemSignal getSystemSignal();

	boolean isSystemSignalValid();
}
