// Stand-in for the host's model interface of AUTOSAR BswModuleDescription.
package lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview;

import java.util.Set;

import lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswinterfaces.IBswModuleEntry;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IBswModuleDescription extends IIdentifiable {

	Long getModuleId();

	/** The entries referenced from OUTGOING-CALLBACKS. */
	Set<IBswModuleEntry> getOutgoingCallbacks();

	/** The package that contains this description (exception "ARPackage" in EntityHandler). */
	IARPackage getARPackage();
}
