// Stand-in for the host's model interface of AUTOSAR AutosarDataPrototype.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;

public interface IAutosarDataPrototype extends IIdentifiable {

	IAutosarDataType getType();

	boolean isTypeValid();
}
