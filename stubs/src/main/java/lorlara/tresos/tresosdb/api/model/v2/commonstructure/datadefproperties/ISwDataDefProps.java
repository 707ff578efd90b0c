// Stand-in for the host's model interface of AUTOSAR SwDataDefProps.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;

public interface ISwDataDefProps extends IEntity {

	IImplementationDataType getImplementationDataType();

	ISwBaseType getBaseType();

	boolean isBaseTypeValid();
}
