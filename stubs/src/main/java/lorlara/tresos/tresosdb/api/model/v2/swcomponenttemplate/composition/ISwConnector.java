// Stand-in for the host's model interface of AUTOSAR SwConnector.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISwConnector extends IIdentifiable {
}
