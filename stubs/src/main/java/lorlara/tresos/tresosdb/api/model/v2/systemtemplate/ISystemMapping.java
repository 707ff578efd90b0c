// Stand-in for the host's model interface of AUTOSAR SystemMapping.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate;

import java.util.List;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;

public interface ISystemMapping extends IIdentifiable {

	List<IDataMapping> getDataMappings();
}
