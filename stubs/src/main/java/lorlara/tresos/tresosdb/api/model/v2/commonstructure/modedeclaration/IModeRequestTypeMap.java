// Stand-in for the host's model interface of AUTOSAR ModeRequestTypeMap.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;

public interface IModeRequestTypeMap extends IEntity {

	IImplementationDataType getImplementationDataType();

	IModeDeclarationGroup getModeGroup();
}
