// Stand-in for the host's model interface of AUTOSAR CompuConst.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface ICompuConst extends IEntity {

	String getVt();
}
