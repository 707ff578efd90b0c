/*
 * Data element factory that wraps the primitive data type resolved by
 * PrimitiveDataType.getInstance in a new PrimitiveDataElement on every call. The overloads taking
 * a template require it to be a PrimitiveDataElement and pass it to the two-argument constructor.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.auxiliary.PrimitiveDataType;
import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

public class PrimitiveFactory implements IDataElementFactory {

	@Override
	public AbstractDataElement makeDataElement(IImplementationDataType type) {
		// A new element is built per call, so separate calls never share an instance.
		return new PrimitiveDataElement(PrimitiveDataType.getInstance(type));
	}

	@Override
	public AbstractDataElement makeDataElement(IImplementationDataTypeElement type) {
		return new PrimitiveDataElement(PrimitiveDataType.getInstance(type));
	}

	@Override
	public AbstractDataElement makeDataElement(IImplementationDataType type, AbstractDataElement template) {
		// The assertion runs before the cast, so a template that is not primitive is reported by
		// Assert instead of reaching the cast.
		Assert.assertTrue("Template element is not primitive", template instanceof PrimitiveDataElement);
		return new PrimitiveDataElement(PrimitiveDataType.getInstance(type), (PrimitiveDataElement)template);
	}

	@Override
	public AbstractDataElement makeDataElement(IImplementationDataTypeElement type, AbstractDataElement template) {
		// Same check as the type overload, for a single implementation data type element.
		Assert.assertTrue("Template element is not primitive", template instanceof PrimitiveDataElement);
		return new PrimitiveDataElement(PrimitiveDataType.getInstance(type), (PrimitiveDataElement)template);
	}

}
