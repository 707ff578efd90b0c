/*
 * Holds the E2E profile settings of one element in final fields. These are the profile, the CRC,
 * counter and data ID nibble offsets, the data ID list, the data length, the data ID mode, and the
 * counter and repetition limits. The constructor only assigns its arguments, without validation or
 * copying, so the data ID list stays shared with the caller. Wrapper types mark the values that
 * may be null: data length and data ID mode. The offsets and limits are primitives, so they are
 * always present.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.types.Profile;

import java.util.List;

public class ProfileProperties {

    private final Profile m_profile;
    private final long m_counterOffset;
    private final long m_crcOffset;
    private final long m_dataIDNibbleOffset;
    private final List<? extends Long> m_dataId;
    private final Long m_dataLength;
    private final long m_maxDeltaCounterInit;
    private final long m_maxNoNewOrRepeatedData;
    private final long m_syncCounterInit;
    private final Long m_dataIdMode;

    /**
     * The parameter order differs from the field order. The CRC offset comes before the counter
     * offset, the data ID mode before the data ID, and the nibble offset is last. Positional
     * callers must follow this signature, not the getters.
     */
    public ProfileProperties(final Profile profile, final long crcOffset,
            final long counterOffset, final Long dataIdMode,
            final List<? extends Long> dataId, final Long dataLength,
            final long maxDeltaCounterInit,
            final long maxNoNewOrRepeatedData, final long syncCounterInit,
            final long dataIDNibbleOffset) {
        m_profile = profile;
        m_counterOffset = counterOffset;
        m_crcOffset = crcOffset;
        m_dataId = dataId;
        m_dataLength = dataLength;
        m_maxDeltaCounterInit = maxDeltaCounterInit;
        m_maxNoNewOrRepeatedData = maxNoNewOrRepeatedData;
        m_syncCounterInit = syncCounterInit;
        m_dataIdMode = dataIdMode;
        m_dataIDNibbleOffset = dataIDNibbleOffset;
    }

    public long getCounterOffset() {
        return m_counterOffset;
    }

    public long getCrcOffset() {
        return m_crcOffset;
    }

    /**
     * Returns the caller's list itself, so any later change to that list shows through here.
     */
    public List<? extends Long> getDataId() {
        return m_dataId;
    }

    public Long getDataLength() {
        return m_dataLength;
    }

    public long getMaxDeltaCounterInit() {
        return m_maxDeltaCounterInit;
    }

    public long getMaxNoNewOrRepeatedData() {
        return m_maxNoNewOrRepeatedData;
    }

    public Profile getProfile() {
        return m_profile;
    }

    public long getSyncCounterInit() {
        return m_syncCounterInit;
    }

    public Long getDataIdMode() {
        return m_dataIdMode;
    }

    public long getDataIDNibbleOffset() {
        return m_dataIDNibbleOffset;
    }

}
