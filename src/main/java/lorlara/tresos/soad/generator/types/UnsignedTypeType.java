/*
 * Restricts TypeType to the three unsigned integer types up to 32 bits, the same range
 * getBestFittingUnsignedIntegerType can return; both type names are forwarded to the wrapped
 * TypeType, so UINT8 yields base name UInt8 and typedef name UINT8.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum UnsignedTypeType implements ITypeConfigurationParameter, IEnumWithValue {
    UINT8(TypeType.UINT8, 0),
    UINT16(TypeType.UINT16, 1),
    UINT32(TypeType.UINT32, 2);
    
    private final TypeType m_type;
    private final int m_value;

    @Override
    public String getBaseTypeName() {
        return m_type.getBaseTypeName();
    }
    
    @Override
    public String getTypedefName() {
        return m_type.getTypedefName();
    }

    @Override
    public int getValue() {
        return m_value;
    }    
    
    private UnsignedTypeType(TypeType type, int value) {
        m_type = type;
        m_value = value;
    }
}
