package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.List;

/**
 * One lower-to-lower (multicast) entry to {@link TpGatewayEntry} which is responsible for destination specific behavior up to
 * {@link PduR_LoTp_StartOfReception}() or {@link PduR_LoTp_Copy}().
 * <p>
 * This object maps to one upper-to-lower routing path and maps one upRxTargetPduId to one or many tp buffer.
 * <p>
 * Lower-to-upper side: Buffering is possible on the source side, because the resource can not be locked before {@link
 * PduR_LoTp_StartOfReception} return BUFREQ_OK. Therefore the configured buffer in the routing path does not apply to all routing paths.
 * <p>
 * This object does not contain routing information about the source module. The source module only affects the possibilities of buffer
 * usage and the appropriate {@code PduR_<Up>_TpRxIndication}.
 * <p>
 * Upper-to-lower side: Buffering is possible on the upper side. Depending on the configuration of the buffer and the request of the upper
 * module no resource is globally acquired and no buffer depending routing path is present on upRxTargetPduId.
 * <p>
 * The buffer behavior have to be selected in the modules source file - there is no additional routing entry necessary.
 * <p>
 * These gateways have no copy method: There will be only copy method calls to {@link LoTpRxEntry}.
 * 
 */
public class LoTpMulticastToLoEntry extends AbstractRoutingTableEntry<TpApi> {

    /**
     * This stores the caller's list reference, not a copy, so later changes to the list show here.
     */
    private final List<TpGatewayEntry> m_GatewayEntries;

    /**
     * Build the LoTpMulticast object
     * 
     * @param routingPathName name of the routing path
     * @param sourceKey Key to identify
     * @param targetApiKey api of the target for the entry
     * @param gatewayEntries A list of {@link TpGatewayEntry} objects
     */
    public LoTpMulticastToLoEntry(final String routingPathName, final ConfigArrayKey sourceKey,
                                  final TpApi targetApiKey, final List<TpGatewayEntry> gatewayEntries) {
        // Uses the shorter super constructor without target PDU id or path id, since the
        // per-destination data lives in the gateway entries.
        super(routingPathName, sourceKey, targetApiKey, null);

        this.m_GatewayEntries = gatewayEntries;
    }

    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        // The visitor receives this aggregate. Visiting the gateway entries is up to the visitor.
        return visitor.visit(this);
    }

    /**
     * Return the m_GatewayEntries
     * 
     * @return list of {@link TpGatewayEntry} objects.
     */
    public List<TpGatewayEntry> getGatewayEntries() {
        // Returns the internal list itself, so callers can modify this entry's gateways through
        // it.
        return this.m_GatewayEntries;
    }
}
