// Stand-in for the host's model interface of AUTOSAR IndexedArrayElement.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

public interface IIndexedArrayElement extends IEntity {

	IImplementationDataTypeElement getImplementationArrayElement();

	Long getIndex();
}
