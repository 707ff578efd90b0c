// Stand-in for the host's model interface of AUTOSAR ImplementationDataType.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;

public interface IImplementationDataType extends IAutosarDataType {

	Map<String, IImplementationDataTypeElement> getSubElements();

	ISwDataDefProps getSwDataDefProps();
}
