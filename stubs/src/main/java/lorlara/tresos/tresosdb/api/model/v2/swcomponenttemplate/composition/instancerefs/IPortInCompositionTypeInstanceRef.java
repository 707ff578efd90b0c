// Stand-in for the host's model interface of AUTOSAR PortInCompositionTypeInstanceRef.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface IPortInCompositionTypeInstanceRef extends IEntity {
}
