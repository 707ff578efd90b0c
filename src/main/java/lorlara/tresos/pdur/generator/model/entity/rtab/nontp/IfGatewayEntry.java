package lorlara.tresos.pdur.generator.model.entity.rtab.nontp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

/**
 * Routing table entry for an If gateway path. It carries its own buffer, the linked LoIfTx entry
 * and a separate API used as the TxConfirmation target.
 */
public class IfGatewayEntry extends AbstractRoutingTableEntry<IfApi> {

    private final IBuffer                   m_Buffer;
    private final LoIfTxEntry               m_TxConfirmation;
    private final IfApi                     m_txConfTargetApi;

    /**
     * Build the IfGateway entry of the routing table.
     * 
     * @param routingPathName name of the routing path (may not be {@code null})
     * @param sourceKey key of the source for the entry (may not be {@code null})
     * @param targetApi api of the target for the entry (may not be {@code null})
     * @param txConfTargetApi api of the target for the TxConfirmation
     * @param targetPduId identifier of the source of the target (may not be {@code null})
     * @param rPathId identifier of the routing path (may not be {@code null})
     * @param buffer If buffer (may not be {@code null})
     * @param txConfirmation TxConfirmation Entry {@code LoIfTx} entry (may not be {@code null})
     */
    public IfGatewayEntry(final String routingPathName, final ConfigArrayKey sourceKey, final IfApi targetApi,
                          final IfApi txConfTargetApi, final PduId targetPduId, // NOPMD A long parameter list
                          final Optional<Integer> rPathId, final IBuffer buffer, // is neccessary for this because
                          final LoIfTxEntry txConfirmation) {                   // it is data class
        // A gateway entry always passes a null next, so it never chains to further entries for the
        // same source. Multicast fan-out goes through LoIfMulticastEntry.
        super(routingPathName, sourceKey, targetApi, targetPduId, rPathId, null);

        // The constructor stores buffer and txConfirmation without null checks, so the getters
        // below can return null despite the parameter comments.
        m_Buffer         = buffer;
        m_TxConfirmation = txConfirmation;
        m_txConfTargetApi = txConfTargetApi;
    }

    /**
     * Double dispatch: the visitor picks its overload from the static type IfGatewayEntry.
     */
    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        return visitor.visit(this);
    }

    /**
     * Gets the {@code IBuffer} information for this gateway entry.
     *
     * @return the {@code IBuffer} information (may be {@code null})
     */
    public IBuffer getBuffer() {
        return m_Buffer;
    }

    /**
     * Gets the TxConfirmation routing entry.
     *
     * @return the {@code LoIf} Tx Confirmation routing (may be {@code null})
     */
    public LoIfTxEntry getTxConfirmation() {
        return m_TxConfirmation;
    }

    /**
     * Returns the API given for the TxConfirmation target, which can differ from the entry's own
     * target API.
     */
    public IfApi getTxConfTargetApi() {
        return m_txConfTargetApi;
    }
}
