// Stand-in for the host's model interface of AUTOSAR ModeSwitchInterface.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IModeSwitchInterface extends IIdentifiable {

	IModeDeclarationGroupPrototype getModeGroup();
}
