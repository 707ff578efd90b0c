// Stand-in for the host's model interface of AUTOSAR Compu.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import java.util.List;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface ICompu extends IEntity {

	List<ICompuScale> getCompuScales();
}
