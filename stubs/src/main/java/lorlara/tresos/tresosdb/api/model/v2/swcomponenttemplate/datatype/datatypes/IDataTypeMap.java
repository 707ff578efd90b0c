// Stand-in for the host's model interface of AUTOSAR DataTypeMap.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;

public interface IDataTypeMap extends IEntity {

	IImplementationDataType getImplementationDataType();

	IApplicationDataType getApplicationDataType();
}
