// Stand-in for the host's model interface of AUTOSAR PortDefinedArgumentValue.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.portapioptions;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.IValueSpecification;

public interface IPortDefinedArgumentValue extends IEntity {

	/** The value specification inside VALUE. */
	IValueSpecification getValue();
}
