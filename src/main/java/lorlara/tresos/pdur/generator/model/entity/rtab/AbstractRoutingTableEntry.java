/*
 * Holds one immutable routing table entry: a source config key, a target API, a target PDU id, an
 * optional routing path id, a path name and a link to a next entry, so entries can form a singly
 * linked chain. The shorter constructor delegates to the full one with a shared invalid-ID
 * sentinel and an empty path id. The full constructor checks the name and the kind of the next
 * entry before it stores any field.
 */
package lorlara.tresos.pdur.generator.model.entity.rtab;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfTxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpTxEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableEntry;

import java.util.Optional;

/**
 * Base class for routing table for ALL kinds of routing paths (e.g.rx, tx, if, tp).
 *
 */
public abstract class AbstractRoutingTableEntry<ApiType extends ModuleApi> implements IRoutingTableEntry {

    /**
     * A single sentinel shared by every entry built with the shorter constructor; it stands in for
     * the target PDU id when none is needed.
     */
    private static final PduId NO_TARGET_PDU_ID_NEEDED = PduRPdu.getInvalidIDs();
    private final ConfigArrayKey m_SourceKey;
    private final ApiType m_targetApi;
    private final Optional<Integer> m_routingPathId;
    /**
     * The following entry in the chain; null ends the chain.
     */
    private final AbstractRoutingTableEntry<ApiType> m_Next;
    private final PduId m_targetPduId;
    private final String m_routingPathName;

    public AbstractRoutingTableEntry(String routingPathName, ConfigArrayKey sourceKey, ApiType targetApi, AbstractRoutingTableEntry<ApiType> next) {
        this(routingPathName, sourceKey, targetApi, NO_TARGET_PDU_ID_NEEDED, Optional.empty(), next);
    }

    public AbstractRoutingTableEntry(String routingPathName, ConfigArrayKey sourceKey, ApiType targetApi, PduId targetPduId,
            Optional<Integer> routingPathId, AbstractRoutingTableEntry<ApiType> next) {
        // Only the name is asserted non-null; the source key, target API and target PDU id are
        // stored without any check.
        Assert.assertNotNull("routingPathName", routingPathName);
        // isAssignableFrom also rejects subclasses of LoIfTxEntry and LoTpTxEntry, while a null
        // next passes both checks.
        Assert.assertFalse("A LoIfTxEntry object can never be a 'next' item",
                null != next && LoIfTxEntry.class.isAssignableFrom(next.getClass()));
        Assert.assertFalse("A LoTpTxEntry entry can never be a 'next' item",
                null != next && LoTpTxEntry.class.isAssignableFrom(next.getClass()));

        this.m_Next = next;
        this.m_SourceKey = sourceKey;
        this.m_targetApi = targetApi;
        this.m_targetPduId = targetPduId;
        this.m_routingPathId = routingPathId;
        this.m_routingPathName = routingPathName;
    }

    public AbstractRoutingTableEntry<ApiType> getNext() {
        return m_Next;
    }

    public PduId getTargetPduId() {
        return m_targetPduId;
    }

    public ApiType getTargetApi() {
        return m_targetApi;
    }

    public ConfigArrayKey getConfigArrayKey() {
        return m_SourceKey;
    }

    public String getRoutingPathName() {
        return m_routingPathName;
    }

    @Override
    public String toString() {
        // Prints the source key, a colon and the target PDU id; for entries built with the shorter
        // constructor the sentinel's text is printed.
        return m_SourceKey.toString().concat(":").concat(m_targetPduId.toString());
    }

    public Optional<Integer> getRoutingPathId() {
        return m_routingPathId;
    }
}
