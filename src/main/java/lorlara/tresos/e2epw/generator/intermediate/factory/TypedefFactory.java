/*
 * Builds data elements for a typedef-style implementation data type by following its
 * SwDataDefProps reference to the implementation data type it names. The call is then delegated to
 * the factory that DataTypeCategory chooses for that referenced type. Both the data type and data
 * type element inputs are handled this way, each with and without a template. A chain of such
 * references is resolved by repeated delegation.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

public class TypedefFactory implements IDataElementFactory {
    
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataType element) {
        IImplementationDataType referenced = element.getSwDataDefProps().getImplementationDataType();
        // The factory is chosen for the referenced type, not the typedef itself, so the typedef
        // adds no layer to the result.
        return DataTypeCategory.getInstance(referenced).makeDataElement(referenced);
    }

    @Override
    public AbstractDataElement makeDataElement(IImplementationDataTypeElement element) {
        IImplementationDataType referenced = element.getSwDataDefProps().getImplementationDataType();
        return DataTypeCategory.getInstance(referenced).makeDataElement(referenced);
    }

    @Override
    public AbstractDataElement makeDataElement(IImplementationDataType element, 
            AbstractDataElement template) {
        IImplementationDataType referenced = element.getSwDataDefProps().getImplementationDataType();
        // The template takes part in choosing the category and is also passed on to the chosen
        // factory.
        return DataTypeCategory.getInstance(referenced, template).makeDataElement(referenced, template);
    }

    @Override
    public AbstractDataElement makeDataElement(IImplementationDataTypeElement element, 
            AbstractDataElement template) {
        IImplementationDataType referenced = element.getSwDataDefProps().getImplementationDataType();
        return DataTypeCategory.getInstance(referenced, template).makeDataElement(referenced, template);
    }
}
