// Stand-in for the host's model interface of AUTOSAR BswImplementation.
package lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation;

import lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalBehavior;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementation.IImplementation;

public interface IBswImplementation extends IImplementation {

	/** The BswInternalBehavior referenced by BEHAVIOR-REF. */
	IBswInternalBehavior getBehavior();

	String getVendorApiInfix();

	String getVendorId();
}
