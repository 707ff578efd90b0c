// Stand-in for the host's model interface of AUTOSAR System (members are added by the parts that call them).
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate;

import java.util.List;
import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISystem extends IIdentifiable {

	/** The ECU instances among the FIBEX-ELEMENTS (exception "SYSTEM.EcuInstances" in EntityHandler). */
	List<IIdentifiable> getEcuInstances();

	/** The MAPPINGS, keyed by short name. */
	Map<String, ISystemMapping> getMappings();

	/** The first entry of ROOT-SOFTWARE-COMPOSITIONS. */
	IRootSwCompositionPrototype getRootSoftwareComposition();
}
