// Stand-in for the host's model interface of AUTOSAR ARPackage.
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IARPackage extends IIdentifiable {

	/** The sub-packages (AR-PACKAGES), keyed by short name. */
	Map<String, IARPackage> getArPackages();

	/** The package that contains this one (exception "ARPackage" in EntityHandler). */
	IARPackage getARPackage();
}
