// Stand-in for the host's model interface of AUTOSAR DataMapping.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface IDataMapping extends IEntity {
}
