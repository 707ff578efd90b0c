/*
 * Holds a signal's size, offset and endianness as immutable values, with a readable text form.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.types.Endianness;

public class SignalProperties {

    private final long       m_offset;
    private final long       m_size;
    private final Endianness m_endianness;

    /**
     * The size comes first and the offset second, the reverse of the field order, so callers must
     * pass them in this order.
     */
    public SignalProperties(final long       size,
                            final long       offset,
                            final Endianness endianness) {
        m_size  = size;
        m_offset = offset;
        m_endianness = endianness;
    }

    public long getOffset() {
        return m_offset;
    }

    public Endianness getEndianness() {
        return m_endianness;
    }

    public long getSize() {
        return m_size;
    }

    @Override
    public String toString() {
        return String.format("SignalProperties(size: %d, offset: %d, endianness: %s)",
                             Long.valueOf(m_size), Long.valueOf(m_offset), m_endianness.toString());
    }

}
