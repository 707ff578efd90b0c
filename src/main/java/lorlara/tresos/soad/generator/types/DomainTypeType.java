package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

/**
 * Defines the different values of enumeration type DomainTypeType and specifies their enumeration values.
 */
public enum DomainTypeType implements IEnumWithValue {
    /**
     * The numbers reported by getValue; they are set per constant.
     */
    TCPIP_AF_INET(0),
    TCPIP_AF_INET6(1);

    private final int m_value;

    @Override
    public int getValue() {
        return m_value;
    }
    
    /**
     * Stores the number for this constant, so it does not depend on the declaration order.
     */
    private DomainTypeType(int value) {
        m_value = value;
    }
}
