package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

/**
 * Defines the different values of enumeration type SocketProtocolType and specifies their enumeration values.
 */
public enum SocketProtocolType implements IEnumWithValue {
    /**
     * The numbers reported by getValue; they are set per constant.
     */
    TCP(0),
    UDP(1);

    private final int m_value;

    @Override
    public int getValue() {
        return m_value;
    }
    
    /**
     * Stores the number, so reordering the constants leaves the values unchanged.
     */
    private SocketProtocolType(int value) {
        m_value = value;
    }
}
