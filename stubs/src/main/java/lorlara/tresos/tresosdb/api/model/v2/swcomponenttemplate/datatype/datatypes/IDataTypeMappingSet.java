// Stand-in for the host's model interface of AUTOSAR DataTypeMappingSet.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import java.util.Set;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeRequestTypeMap;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IDataTypeMappingSet extends IIdentifiable {

	Set<IModeRequestTypeMap> getModeRequestTypeMaps();

	Set<IDataTypeMap> getDataTypeMaps();
}
