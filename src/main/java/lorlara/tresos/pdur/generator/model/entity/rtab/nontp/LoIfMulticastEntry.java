package lorlara.tresos.pdur.generator.model.entity.rtab.nontp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

/**
 * Ll-ll interaction in NonTp scenario. (multicast)
 */
public class LoIfMulticastEntry extends AbstractRoutingTableEntry<IfApi> {

    /**
     * The gateway entry this multicast entry forwards to. It is stored as given, with no null
     * check.
     */
    private final IfGatewayEntry m_GatewayEntry;

    /**
     * Build the LoIf multicast entry of the routing table.
     * 
     * @param routingPathName name of the routing path (may not be {@code null})
     * @param sourceKey key of the source for the entry (may not be {@code null})
     * @param targetPduId identifier of the source of the target  (may not be {@code null})
     * @param rPathId identifier of the routing path (may not be {@code null})
     * @param targetApi api of the target for the entry (may not be {@code null})
     * @param next next entry in the chain for this source (may be {@code null})
     * @param target target {@code IfGatewayEntry} (may not be {@code null})
     */
    public LoIfMulticastEntry(final String routingPathName, final ConfigArrayKey sourceKey,
                              final PduId targetPduId, final Optional<Integer> rPathId, IfApi targetApi, // NOPMD A long parameter list
                              final AbstractRoutingTableEntry<IfApi> next,
                              final IfGatewayEntry target) {                                             // is neccessary for this because
                                                                                                         // it is data class
        super(routingPathName, sourceKey, targetApi, targetPduId, rPathId, next);
        
        // The next parameter builds a chain of entries for the same source, while the target
        // points sideways into a gateway entry.
        m_GatewayEntry = target;
    }

    /**
     * The visitor dispatches on LoIfMulticastEntry, separately from the gateway entry it refers
     * to.
     */
    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        return visitor.visit(this);
    }

    /**
     * Gets the If interface gateway routing entry.
     *
     * @return the {@code IfGatewayEntry} routing entry (may not be {@code null})
     */
    public IfGatewayEntry getGatewayEntry() {
        // Callers reach the gateway's buffer and TxConfirmation through this reference rather than
        // through fields of their own.
        return m_GatewayEntry;
    }
}
