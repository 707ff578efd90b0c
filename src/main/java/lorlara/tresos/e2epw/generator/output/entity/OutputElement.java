/*
 * Pairs a generated file's path with the buffer that holds its content.
 */
package lorlara.tresos.e2epw.generator.output.entity;

public class OutputElement {

    private final String        m_fileName;
    /**
     * The buffer is stored as passed, not copied, so it stays shared with whoever created it.
     */
    private final StringBuffer  m_buffer;
    
    public OutputElement(final String fileName, final StringBuffer buffer) {
        m_fileName = fileName;
        m_buffer   = buffer;
    }

    public String getFileName() {
        return m_fileName;
    }

    public StringBuffer getBuffer() {
        return m_buffer;
    }
}
