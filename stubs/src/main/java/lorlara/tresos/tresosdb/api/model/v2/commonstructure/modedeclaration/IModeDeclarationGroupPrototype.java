// Stand-in for the host's model interface of AUTOSAR ModeDeclarationGroupPrototype.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IModeSwitchInterface;

public interface IModeDeclarationGroupPrototype extends IIdentifiable {

	IModeDeclarationGroup getType();

	/** The enclosing MODE-SWITCH-INTERFACE (exception in EntityHandler). */
	IModeSwitchInterface getModeSwitchInterface();
}
