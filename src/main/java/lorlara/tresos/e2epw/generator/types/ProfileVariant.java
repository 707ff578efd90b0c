package lorlara.tresos.e2epw.generator.types;

/**
 * Enumeration for individual profile variants
 */
public enum ProfileVariant {
    /**
     * Variant of data ID mode, High and Low nibble alternative
     */
    P01_DATAID_BOTH(0),
    /**
     * Variant of data ID mode, evaluate high nibble only
     */
    P01_DATAID_HIGH(1),
    /**
     * Variant of data ID mode, evaluate low nibble only
     */
    P01_DATAID_LOW(2),
    /**
     * Variant of data ID mode, standard (lower 4 bits, 8 bits data ID)
     */
    P01_DATAID_NIBBLE(3);

    /**
     * Stored as int but returned as long by getDataIdMode; the values 0 to 3 follow declaration
     * order.
     */
    private final int m_dataIdMode;

    /**
     * Constructor
     *
     * @param mode data ID mode
     */
    ProfileVariant(final int mode) {
        m_dataIdMode = mode;
    }

    /**
     * Get data ID mode
     *
     * @return value
     */
    public long getDataIdMode() {
        return m_dataIdMode;
    }
}
