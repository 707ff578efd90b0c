// Stand-in for the host's model interface of AUTOSAR System (members are added by the parts that call them).
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISystem extends IIdentifiable {
}
