// Stand-in for the host's model interface of AUTOSAR SwcImplementation.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcimplementation;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementation.IImplementation;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;

public interface ISwcImplementation extends IImplementation {

	/** The SwcInternalBehavior referenced by BEHAVIOR-REF. */
	ISwcInternalBehavior getBehavior();
}
