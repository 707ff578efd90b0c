// Stand-in for the host's model interface of AUTOSAR Implementation (SwcImplementation, BswImplementation).
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementation;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.IResourceConsumption;

public interface IImplementation extends IIdentifiable {

	IResourceConsumption getResourceConsumption();
}
