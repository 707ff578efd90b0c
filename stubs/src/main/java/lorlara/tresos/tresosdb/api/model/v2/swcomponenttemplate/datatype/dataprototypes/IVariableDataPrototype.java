// Stand-in for the host's model interface of AUTOSAR VariableDataPrototype.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.IValueSpecification;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;

public interface IVariableDataPrototype extends IAutosarDataPrototype {

	IAutosarDataType getType();

	IValueSpecification getInitValue();

	/** The enclosing SENDER-RECEIVER-INTERFACE (exception in EntityHandler). */
	ISenderReceiverInterface getSenderReceiverInterface();

	boolean isSenderReceiverInterfaceValid();
}
