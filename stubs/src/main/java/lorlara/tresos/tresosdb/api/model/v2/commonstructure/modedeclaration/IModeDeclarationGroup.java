// Stand-in for the host's model interface of AUTOSAR ModeDeclarationGroup.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IModeDeclarationGroup extends IIdentifiable {

	IModeDeclaration getInitialMode();

	Map<String, IModeDeclaration> getModeDeclarations();
}
