package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.PduRModelBase;

/**
 * An immutable row of the n-to-1 Tp table. idx is this row's position in the generated array.
 */
public class Nto1TabTp extends PduRModelBase {

    private final long m_gmPduId;
    private final ModuleKey m_targetApi;
    private final long m_targetPduId;
    private final int idx;

    /**
     * @param gmPduId Global Module Pdu ID
     * @param moduleKey ModuleKey
     * @param targetPduId Nto1TabTpRxPduId
     * @param idx index of your arraysEntry
     */
    public Nto1TabTp(final long gmPduId, final ModuleKey moduleKey, final long targetPduId, final int idx) {
        // Ids are long and taken as given, with no range check.
        m_gmPduId = gmPduId;
        m_targetApi = moduleKey;
        m_targetPduId = targetPduId;
        this.idx = idx;
    }

    /**
     * Getter gmPduId
     *
     * @return Global Module Pdu-ID
     */
    public long getGMPduId() {
        return m_gmPduId;
    }

    /**
     * Getter targetApi
     *
     * @return Target module key
     */
    public ModuleKey getTargetApi() {
        return m_targetApi;
    }

    /**
     * Getter dest PduId
     *
     * @return Destination Pdu-ID
     */
    public long getTargetPduId() {
        return m_targetPduId;
    }

    /**
     * Getter idx
     *
     * @return Idx
     */
    public int getIdx() {
        return this.idx;
    }

    @Override
    public String toString() {
        return "Nto1TabTp [m_gmPduId=" + m_gmPduId + ", m_targetApi=" + m_targetApi + ", m_targetPduId=" + m_targetPduId + ", idx=" + idx
                + "]";
    }
}
