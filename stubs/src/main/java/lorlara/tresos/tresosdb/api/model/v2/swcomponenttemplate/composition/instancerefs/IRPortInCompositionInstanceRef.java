// Stand-in for the host's model interface of AUTOSAR RPortInCompositionInstanceRef.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;

public interface IRPortInCompositionInstanceRef extends IPortInCompositionTypeInstanceRef {

	IRPortPrototype getTargetRPort();

	boolean isTargetRPortValid();
}
