// Stand-in for the host's model interface of AUTOSAR EndToEndProtectionVariablePrototype.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection;

import java.util.Set;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

public interface IEndToEndProtectionVariablePrototype extends IEntity {

	/** SENDER-IREF. */
	IVariableDataPrototypeInSystemInstanceRef getSender();

	boolean isSenderValid();

	/** The entries of RECEIVER-IREFS. */
	Set<IVariableDataPrototypeInSystemInstanceRef> getReceivers();
}
