// Stand-in for the host's model interface of AUTOSAR CompuScale.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface ICompuScale extends IEntity {

	ICompuConst getCompuConst();

	String getLowerLimit();
}
