package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

/**
 * Defines the different values of enumeration type AddressTypeType and specifies their enumeration values.
 */
public enum AddressTypeType implements IEnumWithValue {
    /**
     * The numbers are what getValue reports; they are set per constant here, not taken from the
     * declaration order.
     */
    TCPIP_UNICAST(0),
    TCPIP_MULTICAST(1);

    private final int m_value;

    @Override
    public int getValue() {
        return m_value;
    }
    
    /**
     * Each constant passes its own number, so reordering the constants leaves the values
     * unchanged.
     */
    private AddressTypeType(int value) {
        m_value = value;
    }
}
