// Stand-in for the host's model interface of AUTOSAR ValueSpecification.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface IValueSpecification extends IEntity {
}
