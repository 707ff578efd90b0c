// Stand-in for the host's model interface of AUTOSAR SenderRecArrayTypeMapping.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import java.util.Set;

public interface ISenderRecArrayTypeMapping extends ISenderRecCompositeTypeMapping {

	Set<ISenderRecArrayElementMapping> getArrayElementMappings();
}
