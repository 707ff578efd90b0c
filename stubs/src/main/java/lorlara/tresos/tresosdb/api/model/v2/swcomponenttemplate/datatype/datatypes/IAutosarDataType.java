// Stand-in for the host's model interface of AUTOSAR AutosarDataType.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IAutosarDataType extends IIdentifiable {

	ISwDataDefProps getSwDataDefProps();
}
