// Stand-in for the host's model interface of AUTOSAR SectionNamePrefix.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.memorysectionusage;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISectionNamePrefix extends IIdentifiable {

	String getSymbol();
}
