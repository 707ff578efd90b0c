// Stand-in for the host's model interface of AUTOSAR AutosarVariableRef.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.instancerefsusage.IVariableInAtomicSWCTypeInstanceRef;

public interface IAutosarVariableRef extends IEntity {

	/** AUTOSAR-VARIABLE-IREF. */
	IVariableInAtomicSWCTypeInstanceRef getAutosarVariable();

	boolean isAutosarVariableValid();
}
