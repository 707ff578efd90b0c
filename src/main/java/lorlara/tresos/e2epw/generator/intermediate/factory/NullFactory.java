/*
 * Data element factory that ignores its arguments and returns the shared NullDataElement instance
 * from every overload, with or without a template.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.NullDataElement;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

/**
 * The visitor in PrimitiveElementGetter adds nothing for a NullDataElement, so types built here
 * contribute no primitive elements to the flattened list.
 */
public class NullFactory implements IDataElementFactory {

	@Override
	public AbstractDataElement makeDataElement(IImplementationDataType type) {
		return NullDataElement.INSTANCE;
	}

	@Override
	public AbstractDataElement makeDataElement(IImplementationDataTypeElement type) {
		return NullDataElement.INSTANCE;
	}

	@Override
	public AbstractDataElement makeDataElement(IImplementationDataType type, AbstractDataElement template) {
		return NullDataElement.INSTANCE;
	}

	@Override
	public AbstractDataElement makeDataElement(IImplementationDataTypeElement type, AbstractDataElement template) {
		return NullDataElement.INSTANCE;
	}

}
