// Stand-in for the host's model interface of the AUTOSAR root element of a system description.
package lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;

public interface IAUTOSAR extends IEntity {

	/** The top-level AR-PACKAGES, keyed by short name. */
	Map<String, IARPackage> getArPackages();
}
