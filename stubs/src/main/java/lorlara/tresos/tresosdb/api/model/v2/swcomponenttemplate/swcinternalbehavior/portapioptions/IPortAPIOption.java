// Stand-in for the host's model interface of AUTOSAR PortAPIOption.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.portapioptions;

import java.util.Set;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;

public interface IPortAPIOption extends IEntity {

	/** PORT-REF, resolved. */
	IPortPrototype getPort();

	/** The entries of PORT-ARG-VALUES. */
	Set<IPortDefinedArgumentValue> getPortArgValues();
}
