/*
 * Routing table entry that adds a source PDU id to the fields kept by its base entry, which
 * receives the routing path name, source key, target API, target PDU id, optional path id and the
 * next chained entry.
 */
package lorlara.tresos.pdur.generator.model.entity;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;

import java.util.Optional;

public abstract class AbstractUpEntry<ApiType extends ModuleApi> extends AbstractRoutingTableEntry<ApiType> {
    final PduId m_SourcePduId;


    public AbstractUpEntry(final String routingPathName, final ConfigArrayKey sourceKey,
            final PduId sourcePduId, final ApiType targetApi, final PduId targetPduId, final Optional<Integer> rPathId,
            final AbstractRoutingTableEntry<ApiType> next) {
        super(routingPathName, sourceKey, targetApi, targetPduId, rPathId, next);
        // Stored as given with no null check; getSourcePduId returns this same reference.
        m_SourcePduId = sourcePduId;
    }

    public PduId getSourcePduId() {
        return m_SourcePduId;
    }

    @Override
    public String toString() {
        // Renders "SrcKey:", the config array key, ":" and a newline, then the source and target
        // PDU ids; the source id is cast to PduRPdu, so it must be one here.
        return "SrcKey:".concat(getConfigArrayKey().toString()).concat(":\n")
                .concat(((PduRPdu) m_SourcePduId).toString()).concat(getTargetPduId().toString());
    }
}
