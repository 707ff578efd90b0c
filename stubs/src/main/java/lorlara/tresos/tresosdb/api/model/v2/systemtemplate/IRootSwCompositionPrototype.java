// Stand-in for the host's model interface of AUTOSAR RootSwCompositionPrototype.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;

public interface IRootSwCompositionPrototype extends IIdentifiable {

	ICompositionSwComponentType getSoftwareComposition();
}
