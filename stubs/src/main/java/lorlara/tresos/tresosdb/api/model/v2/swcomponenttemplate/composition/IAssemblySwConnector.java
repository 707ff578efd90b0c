// Stand-in for the host's model interface of AUTOSAR AssemblySwConnector.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;

public interface IAssemblySwConnector extends ISwConnector {

	IPPortInCompositionInstanceRef getProvider();

	boolean isProviderValid();

	IRPortInCompositionInstanceRef getRequester();

	boolean isRequesterValid();
}
