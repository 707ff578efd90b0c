/*
 * Selects the integer type used for array indices, linking each constant to a TypeType so the
 * generator gets both a C base type name and a typedef name.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.IEnumWithValue;

public enum ArraySizeType implements ITypeConfigurationParameter, IEnumWithValue {
    INDEX_UINT8(TypeType.UINT8, 0),
    INDEX_UINT16(TypeType.UINT16, 1);
    
    private final TypeType m_type;
    private final int m_value;

    @Override
    public String getBaseTypeName() {
        // Takes the simple class name of the referenced CType, so INDEX_UINT16 yields UInt16.
        return m_type.getReferencedClass().getSimpleName();
    }

    @Override
    public String getTypedefName() {
        // The typedef name is this constant's own name, such as INDEX_UINT8, not the one of the
        // underlying TypeType.
        return toString();
    }
    
    @Override
    public int getValue() {
        return m_value;
    }
    
    private ArraySizeType(TypeType type, int value) {
        Assert.assertNotNull("type", type);
        m_type = type;
        m_value = value;
    }
}
