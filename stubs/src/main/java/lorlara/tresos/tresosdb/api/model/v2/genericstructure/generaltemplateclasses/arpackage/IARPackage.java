// Stand-in for the host's model interface of AUTOSAR ARPackage.
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtectionSet;

public interface IARPackage extends IIdentifiable {

	/** The sub-packages (AR-PACKAGES), keyed by short name. */
	Map<String, IARPackage> getArPackages();

	/** The package that contains this one (exception "ARPackage" in EntityHandler). */
	IARPackage getARPackage();

	/** The END-TO-END-PROTECTION-SETs among the ELEMENTS (exception in EntityHandler). */
	Map<String, IEndToEndProtectionSet> getEndToEndProtectionSets();

	/** The SW component types among the ELEMENTS (exception in EntityHandler). */
	Map<String, ISwComponentType> getSwComponentTypes();
}
