// Stand-in for the host's model interface of AUTOSAR DelegationSwConnector.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;

public interface IDelegationSwConnector extends ISwConnector {

	/** The P- or R-port instance ref inside INNER-PORT-IREF. */
	IPortInCompositionTypeInstanceRef getInnerPort();

	boolean isInnerPortValid();

	IPortPrototype getOuterPort();

	boolean isOuterPortValid();
}
