// Stand-in for the host's model interface of AUTOSAR SwServiceArg.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.serviceprocesstask;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISwServiceArg extends IIdentifiable {
}
