// Stand-in for the host's model interface of AUTOSAR SenderRecRecordTypeMapping.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import java.util.Set;

public interface ISenderRecRecordTypeMapping extends ISenderRecCompositeTypeMapping {

	Set<ISenderRecRecordElementMapping> getRecordElementMappings();
}
