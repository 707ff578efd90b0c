// Stand-in for the host's model interface of AUTOSAR BswModuleEntry.
package lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswinterfaces;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.serviceprocesstask.ISwServiceArg;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IBswModuleEntry extends IIdentifiable {

	/** The ARGUMENTS, keyed by short name. */
	Map<String, ISwServiceArg> getArguments();
}
