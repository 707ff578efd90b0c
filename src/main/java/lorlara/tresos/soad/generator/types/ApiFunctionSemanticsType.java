/*
 * Enumerates callback semantics, each with a fixed integer code from getValue and a camel-case
 * name built by getGenericFunctionName.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

/**
 * API function type
 */
public enum ApiFunctionSemanticsType implements IEnumWithValue {
    TP_COPY_RX_DATA(0),
    TP_COPY_TX_DATA(1),
    IF_RX_INDICATION(2),
    IF_TX_CONFIRMATION(3),
    IF_TRIGGER_TRANSMIT(4),
    LOCAL_IP_ADDR_ASSIGNMENT_CHG(5),
    SO_CON_MODE_CHG(6),
    TP_START_OF_RECEPTION(7),
    TP_RX_INDICATION(8),
    TP_TX_CONFIRMATION(9);
    
    /**
     * Convert from underscore-separated-uppercase to upper-camel-case.
     */
    public String getGenericFunctionName() {
        StringBuilder builder = new StringBuilder();
        // Lower-cases the constant name and splits it at underscores, e.g. TP_COPY_RX_DATA gives
        // tp, copy, rx and data, which the loop capitalizes and joins into TpCopyRxData.
        for (String part : toString().toLowerCase().split("_")) {
            char[] stringArray = part.toCharArray();
            // Each part must be non-empty, which holds because no constant name has a leading,
            // trailing or doubled underscore.
            stringArray[0] = Character.toUpperCase(stringArray[0]);
            builder.append(stringArray);
        }
        return builder.toString();
    }
    
    private final int m_value;

    @Override
    public int getValue() {
        return m_value;
    }

    private ApiFunctionSemanticsType(int value) {
        m_value = value;
    }    
}
