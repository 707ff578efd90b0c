// Stand-in for the host's model interface of AUTOSAR ModeDeclaration.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IModeDeclaration extends IIdentifiable {

	/** The enclosing MODE-DECLARATION-GROUP (exception in EntityHandler). */
	IModeDeclarationGroup getModeDeclarationGroupOfModeDeclaration();

	long getValue();
}
