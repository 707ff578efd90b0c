// Stand-in for the host's model interface of AUTOSAR PPortComSpec.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface IPPortComSpec extends IEntity {
}
