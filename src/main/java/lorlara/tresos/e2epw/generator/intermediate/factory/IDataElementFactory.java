package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

/**
 * Data element factory interface.
 */
public interface IDataElementFactory {
	/**
	 * Creates source data element based on input type.
	 */
	AbstractDataElement makeDataElement(IImplementationDataType type);

	/**
	 * Creates source data element based on input type element.
	 */
	AbstractDataElement makeDataElement(IImplementationDataTypeElement type);

	/**
	 * Creates source data based on input type using input source data element. Type can be different than the one used by type
	 * element.
	 */
	AbstractDataElement makeDataElement(IImplementationDataType type, AbstractDataElement template);

	/**
	 * Creates source data element based on input type element using input source data element. Type element can be different
	 * than the one used by type.
	 */
	AbstractDataElement makeDataElement(IImplementationDataTypeElement type, AbstractDataElement template);

}
