// Stand-in for the host's model interface of AUTOSAR EndToEndProtectionSet.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IEndToEndProtectionSet extends IIdentifiable {

	Map<String, IEndToEndProtection> getEndToEndProtections();
}
