package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;
import lorlara.tresos.e2epw.generator.intermediate.PrimitiveDataTypeIsNullException;
import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Array;
import lorlara.tresos.e2epw.generator.intermediate.entity.DataReference;
import lorlara.tresos.e2epw.generator.intermediate.entity.NullDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Record;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;

/**
 * Data type category.
 */
public enum DataTypeCategory {
    /**
     * Categories without a model, such as functions and unions, map to a factory that builds no
     * real data.
     */
    _INVALID(new NullFactory()),
    ARRAY(new ArrayFactory()),
    DATA_REFERENCE(new DataReferenceFactory()),
    FUNCTION_REFERENCE(new NullFactory()),
    STRUCTURE(new RecordFactory()),
    TYPE_REFERENCE(new TypedefFactory()),
    UNION(new NullFactory()),
    VALUE(new PrimitiveFactory());

    /**
     * Category error exception.
     */
    public final class TypeClassError extends Exception {
        /**
         * Only the short name is kept so the message can be built after the type is gone.
         */
        private final String m_typename; 
        
        public TypeClassError(IAutosarDataType type) {
            m_typename = type.getShortName();
        }
        
        public String getTypename() {
            return m_typename;
        }
    }
    
    private final IDataElementFactory m_dataElementFactory; 

    
    /**
     * Data element visitor that maps a template element to its category.
     */
    private static final IDataElementVisitor<DataTypeCategory> TEMPLATE_CATEGORY_GETTER = new IDataElementVisitor<DataTypeCategory>() {
        @Override
        public DataTypeCategory visit(Array element) {
            return ARRAY;
        }

        @Override
        public DataTypeCategory visit(DataReference element) {
            return DATA_REFERENCE;
        }

        @Override
        public DataTypeCategory visit(NullDataElement element) {
            return _INVALID;
        }

        @Override
        public DataTypeCategory visit(PrimitiveDataElement element) {
            return VALUE;
        }

        @Override
        public DataTypeCategory visit(Record element) {
            return STRUCTURE;
        }
    };

    /**
     * Gets instance of Data type category based on data type.
     * 
     * @param type Data type
     * @return Instance of Data type category
     * @throws PrimitiveDataTypeIsNullException if {@code type} is {@code null}
     */
    public static DataTypeCategory getInstance(IAutosarDataType type) {
        return doGetInstance(type);
    }
    
    /**
     * Gets instance of Data type category based on data type and data element. Boolean data types are always VALUE;
     * otherwise, unless the type is a TYPE_REFERENCE, the category is taken from the template data element.
     * 
     * @param type Data type
     * @param template Template data element
     * @return Instance of Data type category
     * @throws PrimitiveDataTypeIsNullException if {@code type} is {@code null}
     * @throws IllegalArgumentException if {@code template} is {@code null}
     */
    public static DataTypeCategory getInstance(IAutosarDataType type, AbstractDataElement template) {
        return doGetInstance(type, template);
    }

    /**
     * Gets instance of Data type category based on data type element.
     * 
     * @param type Data type element
     * @return Instance of Data type category
     * @throws PrimitiveDataTypeIsNullException if {@code type} is {@code null}
     */
    public static DataTypeCategory getInstance(IImplementationDataTypeElement type) {
        return doGetInstance(type);
    }

    /**
     * Gets instance of Data type category based on data type element and data element. Boolean data types are always
     * VALUE; otherwise, unless the type is a TYPE_REFERENCE, the category is taken from the template data element.
     * 
     * @param type Data type element
     * @param template Template data element
     * @return Instance of Data type category
     * @throws PrimitiveDataTypeIsNullException if {@code type} is {@code null}
     * @throws IllegalArgumentException if {@code template} is {@code null}
     */
    public static DataTypeCategory getInstance(IImplementationDataTypeElement type, AbstractDataElement template) {
        return doGetInstance(type, template);
    }

    /**
     * Gets instance helper method.
     * 
     * @param type Data type or data type element
     * @return Instance of Data type category
     * @throws PrimitiveDataTypeIsNullException if {@code type} is {@code null}
     */
    private static DataTypeCategory doGetInstance(IIdentifiable type) {
        try {
            Assert.assertNotNull("type", type);
        }
        catch(IllegalArgumentException ex) {
            // A null type is turned into PrimitiveDataTypeIsNullException so callers see one
            // exception kind for a missing type.
            throw new PrimitiveDataTypeIsNullException(ex);
        }

        // The model category text must equal a constant name exactly; an unknown or null category
        // falls through to _INVALID instead of throwing.
        if(type.isCategoryValid()) {
            try {
                return valueOf(type.getCategory());
            }
            catch(IllegalArgumentException | NullPointerException e) {
                // Do nothing. Will return _INVALID.
            }
        }
        
        return _INVALID;
    }

    /**
     * Gets instance of Data type category helper method. Boolean data types are always VALUE; otherwise, unless the
     * type is a TYPE_REFERENCE, the category is taken from the template data element.
     * 
     * @param type Data type
     * @param template Template data element
     * @return Instance of Data type category
     * @throws PrimitiveDataTypeIsNullException if {@code type} is {@code null}
     * @throws IllegalArgumentException if {@code template} is {@code null}
     */
    private static DataTypeCategory doGetInstance(IIdentifiable type, AbstractDataElement template) {
        try {
            Assert.assertNotNull("type", type);
        }
        catch(IllegalArgumentException ex) {
            throw new PrimitiveDataTypeIsNullException(ex);
        }

        // Unlike the type, a null template throws plain IllegalArgumentException.
        Assert.assertNotNull("template", template);
        
        // boolean types are always treated as values
        if("boolean".equals(type.getShortName())) {
            return VALUE;
        }
        
        final DataTypeCategory preliminary = doGetInstance(type);
        
        // first check if preliminary data type category is a TYPE_REFERENCE
        return preliminary == TYPE_REFERENCE ? preliminary : template.accept(TEMPLATE_CATEGORY_GETTER);
    }

    /**
     * constructor.
     * 
     * @param dataElementFactory Factory used to create data elements of this category
     */
    DataTypeCategory(IDataElementFactory dataElementFactory) {
        m_dataElementFactory = dataElementFactory; 
    }

    /**
     * Create data element for data type.
     * 
     * @throws TypeClassError if {@code type} is not of type IImplementationDataType
     */
    public AbstractDataElement makeDataElement(IAutosarDataType type) throws TypeClassError {
        // Only implementation data types can be built; any other data type raises TypeClassError,
        // which create reports as a message.
        if(!type.instanceOf(IImplementationDataType.class)) {
            throw new TypeClassError(type);
        }
        
        return makeDataElement((IImplementationDataType)type);
    }
    
    /**
     * Create data element for data type. Delegate to appropriate factory.
     */
    public AbstractDataElement makeDataElement(IImplementationDataType type) {
        return m_dataElementFactory.makeDataElement(type);
    }

    /**
     * Create data element for data type using template. Delegate to appropriate factory.
     */
    public AbstractDataElement makeDataElement(IImplementationDataType type, AbstractDataElement template) {
        return m_dataElementFactory.makeDataElement(type, template);
    }

    /**
     * Create data element for data type. Delegate to appropriate factory.
     */
    public AbstractDataElement makeDataElement(IImplementationDataTypeElement type) {
        return m_dataElementFactory.makeDataElement(type);
    }

    /**
     * Create data element for data type using template. Delegate to appropriate factory.
     */
    public AbstractDataElement makeDataElement(IImplementationDataTypeElement type, AbstractDataElement template) {
        return m_dataElementFactory.makeDataElement(type, template);
    }

    /**
     * Create data type element using template. Delegate to appropriate factory.
     */
    public AbstractDataElement makeDataElement(IAutosarDataType type, AbstractDataElement template) {        
        // Unlike the one-argument form, a type that is not an implementation data type yields null
        // here instead of TypeClassError.
        if (type.instanceOf(IImplementationDataType.class)) {
            return makeDataElement((IImplementationDataType) type, template);
        } else {
            return null;
        }
    }
}
