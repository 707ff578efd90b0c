/*
 * Defines the metadata item type, whose only constant forwards both type names to TypeType.UINT16,
 * giving base name UInt16 and typedef name UINT16 rather than its own constant name.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum MetaDataItemTypeType implements ITypeConfigurationParameter, IEnumWithValue {
    SOCKET_CONNECTION_ID_16(TypeType.UINT16, 0);
    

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
    
    private MetaDataItemTypeType(TypeType type, int value) {
        m_type = type;
        m_value = value;
    }

}
