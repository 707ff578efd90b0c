package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

/**
 * Defines the different values of enumeration type TriggerModeType and specifies their enumeration values.
 */
public enum TriggerModeType implements IEnumWithValue {
    /**
     * The numbers reported by getValue; they are set per constant.
     */
    TRIGGER_ALWAYS(0),
    TRIGGER_NEVER(1);

    private final int m_value;

    @Override
    public int getValue() {
        return m_value;
    }
    
    /**
     * Stores the number that getValue reports for this mode.
     */
    private TriggerModeType(int value) {
        this.m_value = value;
    }
}
