// Stand-in for the host's model interface of AUTOSAR ResourceConsumption.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.memorysectionusage.IMemorySection;

public interface IResourceConsumption extends IIdentifiable {

	/** The MEMORY-SECTIONS, keyed by short name. */
	Map<String, IMemorySection> getMemorySections();
}
