package lorlara.tresos.e2epw.generator.types;

/**
 * Enumeration for communication direction
 */
public enum CommunicationDirection {
    /**
     * read
     */
    IN("Read"),
    /**
     * write
     */
    OUT("Write"),
    /**
     * read and write
     */
    INOUT("ReadWrite");

    /**
     * Holds the text passed to the constructor, for example "ReadWrite" for INOUT; it is fixed per
     * constant and never changes.
     */
    private final String m_identifier;

    /**
     * Constructor
     *
     * @param identifier identifier
     */
    CommunicationDirection(final String identifier) {
        m_identifier = identifier;
    }

    /**
     * Get identifier
     *
     * @return identifier
     */
    public String getIdentifier() {
        return m_identifier;
    }
}
