// Stand-in for the host's model interface of AUTOSAR AtomicSwComponentType.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;

public interface IAtomicSwComponentType extends ISwComponentType {

	/** The first entry of INTERNAL-BEHAVIORS. */
	ISwcInternalBehavior getInternalBehavior();

	boolean isInternalBehaviorValid();
}
