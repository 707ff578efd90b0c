/*
 * Adds a source PduId to the generic routing table entry, passes every other argument to the base
 * constructor unchanged, and prints the source and target PDU ids together.
 */
package lorlara.tresos.pdur.generator.model.entity.rtab;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApi;

import java.util.Optional;

/**
 * Base class for routing table entries containing a source PduId (Low level PduR - as opposed to generic high level one).
 *
 */
public abstract class AbstractLoEntry<ApiType extends ModuleApi> extends AbstractRoutingTableEntry<ApiType> {

    final PduId m_SourcePduId;

    public AbstractLoEntry(String routingPathName, ConfigArrayKey sourceKey, PduId sourcePduId, ApiType targetApi, PduId targetPduId,
            Optional<Integer> routingPathId, AbstractRoutingTableEntry<ApiType> next) {
        super(routingPathName, sourceKey, targetApi, targetPduId, routingPathId, next);

        this.m_SourcePduId = sourcePduId;
    }

    public PduId getSourcePduId() {
        return this.m_SourcePduId;
    }

    @Override
    public String toString() {
        // The source id must be a PduRPdu, or the cast throws ClassCastException; the two strings
        // are joined with no separator.
        return ((PduRPdu) m_SourcePduId).toString().concat(getTargetPduId().toString());
    }
}
