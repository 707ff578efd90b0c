// Stand-in for the host's model interface of AUTOSAR SenderReceiverInterface.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISenderReceiverInterface extends IIdentifiable {
}
