// Stand-in for the host's model interface of AUTOSAR SenderReceiverToSignalGroupMapping.
package lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

public interface ISenderReceiverToSignalGroupMapping extends IDataMapping {

	/** DATA-ELEMENT-IREF. */
	IVariableDataPrototypeInSystemInstanceRef getDataElement();

	boolean isDataElementValid();

	ISystemSignalGroup getSignalGroup();

	boolean isSignalGroupValid();

	/** The record or array type mapping inside TYPE-MAPPING. */
	ISenderRecCompositeTypeMapping getTypeMapping();
}
