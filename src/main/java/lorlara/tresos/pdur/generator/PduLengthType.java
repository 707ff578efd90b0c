/*
 * Three PDU length types, each with a name equal to its constant name.
 */
package lorlara.tresos.pdur.generator;

public enum PduLengthType {
    UINT8("UINT8"), UINT16("UINT16"), UINT32("UINT32");

    private final String m_name;

    PduLengthType(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }
}
