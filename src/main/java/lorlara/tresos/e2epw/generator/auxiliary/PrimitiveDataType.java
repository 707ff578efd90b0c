/*
 * Maps an implementation data type or element to one of the supported primitive types, each paired
 * with its type name. A short name of "boolean" is checked first; otherwise the category decides:
 * a value reads its base type name, a type reference recurses into the referenced type, and an
 * array becomes UINT8_N. If that yields nothing, the type's own short name is matched against the
 * names, and an unknown name throws PrimitiveDataTypeIsNotSupportedException.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import lorlara.tresos.e2epw.generator.intermediate.CategoryNotSupportedException;
import lorlara.tresos.e2epw.generator.intermediate.PrimitiveDataTypeIsNotSupportedException;
import lorlara.tresos.e2epw.generator.intermediate.factory.DataTypeCategory;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

public enum PrimitiveDataType {
    BOOLEAN("boolean"),
    
    FLOAT("float32"), 
    DOUBLE("float64"),
    
    UINT8("uint8"),  SINT8("sint8"),
    UINT16("uint16"), SINT16("sint16"),
    UINT32("uint32"), SINT32("sint32"),
    
    UINT8L("uint8_least"),  SINT8L("sint8_least"),
    UINT16L("uint16_least"), SINT16L("sint16_least"),
    UINT32L("uint32_least"), SINT32L("sint32_least"),
    
    UINT8_N("uint8_n");
  
    /**
     * For example a VALUE type with no valid base type gets null from the helper, so its own short
     * name, such as "uint16", decides and gives UINT16.
     */
    public static PrimitiveDataType getInstance(IImplementationDataType type) {
        PrimitiveDataType result = getInstance(DataTypeCategory.getInstance(type),
                                               type.getSwDataDefProps(), type.getShortName());
        return (result == null)
                ? fromAutosarTypename(type.getShortName())
                : result;
    }
    
    public static PrimitiveDataType getInstance(IImplementationDataTypeElement type) {
        PrimitiveDataType result = getInstance(DataTypeCategory.getInstance(type),
                                               type.getSwDataDefProps(), type.getShortName());
        return (result == null)
                ? fromAutosarTypename(type.getShortName())
                : result;
    }    
        
    /**
     * Returns null only for VALUE without props or a valid base type and for TYPE_REFERENCE
     * without props; any category other than VALUE, TYPE_REFERENCE or ARRAY throws
     * CategoryNotSupportedException.
     */
    private static PrimitiveDataType getInstance(DataTypeCategory category, 
                                                 ISwDataDefProps props, String typename) {
        if ("boolean".equals(typename)) {
            return BOOLEAN;
        }
        
        switch (category) {
            case VALUE: {
                if (props != null && props.isBaseTypeValid()) {
                    return fromAutosarTypename(props.getBaseType().getShortName());
                }
                break;
            }                
            case TYPE_REFERENCE: {
                if (props != null) {
                    // Calls the public overload, which fully resolves the referenced type,
                    // including its own short-name fallback, so chains of references are followed.
                    return getInstance(props.getImplementationDataType());
                }
                break;
            }
            case ARRAY:
                // The array's element type is not inspected.
                return UINT8_N;                
            default:
                throw new CategoryNotSupportedException(category.name(), typename);
        }
        return null;
    }
    
    private static PrimitiveDataType fromAutosarTypename(String typeName) { 
        // Linear search on the exact, case-sensitive name.
        for (PrimitiveDataType item:values()) {
            if (item.m_typeName.equals(typeName)) {
                return item;
            }
        }
        // Throwing instead of returning null means both public getInstance overloads never return
        // null.
        throw new PrimitiveDataTypeIsNotSupportedException(typeName);
    }
    
    private PrimitiveDataType(String typeName) {
        m_typeName = typeName;
    }
    
    public String getTypeName() {
        return m_typeName;
    }
    
    private final String m_typeName;
}
