package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.DataReference;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

/**
 * Data reference element factory.
 */
public final class DataReferenceFactory implements IDataElementFactory {
    /**
     * Makes data reference data element.
     * 
     * @param type Impl Data Type is ignored.
     * @return Data reference element
     */   
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataType type) {
        // Every overload returns the same shared instance whatever the input, so references carry
        // no per-type data.
        return DataReference.INSTANCE;
    }

    /**
     * Makes data reference data element based on template. Data type is ignored.
     * 
     * @param type Impl Data Type is ignored.
     * @param template Data element is ignored.
     * @return Data reference element
     */
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataType type, AbstractDataElement template) {
        // The template is not checked, so any template, including a non-reference one, still
        // yields a data reference.
        return DataReference.INSTANCE;
    }

    /**
     * Makes data reference data element.
     * 
     * @param type Impl Data Type Element is ignored.
     * @return Data reference element
     */
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataTypeElement type) {
        return DataReference.INSTANCE;
    }

    /**
     * Makes data reference data element based on template.
     * 
     * @param type Impl Data Type  Element is ignored.
     * @param template Data element is ignored.
     * @return Data reference element
     */
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataTypeElement type, AbstractDataElement template) {
        return DataReference.INSTANCE;
    }
    
}
