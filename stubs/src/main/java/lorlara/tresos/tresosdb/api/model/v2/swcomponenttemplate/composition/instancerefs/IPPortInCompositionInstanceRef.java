// Stand-in for the host's model interface of AUTOSAR PPortInCompositionInstanceRef.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;

public interface IPPortInCompositionInstanceRef extends IPortInCompositionTypeInstanceRef {

	IPPortPrototype getTargetPPort();

	boolean isTargetPPortValid();
}
