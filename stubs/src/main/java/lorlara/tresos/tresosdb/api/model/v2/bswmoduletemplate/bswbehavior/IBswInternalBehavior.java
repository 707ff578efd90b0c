// Stand-in for the host's model interface of AUTOSAR BswInternalBehavior.
package lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior;

import lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview.IBswModuleDescription;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IBswInternalBehavior extends IIdentifiable {

	/** The BswModuleDescription that contains this behavior (exception in EntityHandler). */
	IBswModuleDescription getBswModuleDescription();
}
