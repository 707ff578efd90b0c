// Stand-in for the host's model interface of AUTOSAR EndToEndProtection.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection;

import java.util.Set;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.endtoendprotection.IEndToEndProtectionISignalIPdu;

public interface IEndToEndProtection extends IIdentifiable {

	IEndToEndDescription getEndToEndProfile();

	boolean isEndToEndProfileValid();

	Set<IEndToEndProtectionISignalIPdu> getEndToEndProtectionISignalIPdus();

	Set<IEndToEndProtectionVariablePrototype> getEndToEndProtectionVariablePrototypes();
}
