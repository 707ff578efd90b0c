// Stand-in for the host's model interface of AUTOSAR ImplementationDataTypeElement.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IImplementationDataTypeElement extends IIdentifiable {

	Long getArraySize();

	Map<String, IImplementationDataTypeElement> getSubElements();

	ISwDataDefProps getSwDataDefProps();

	/** The type the element refers to in its SW-DATA-DEF-PROPS. */
	default IImplementationDataType getImplementationDataType() {
		return getSwDataDefProps() == null ? null : getSwDataDefProps().getImplementationDataType();
	}
}
