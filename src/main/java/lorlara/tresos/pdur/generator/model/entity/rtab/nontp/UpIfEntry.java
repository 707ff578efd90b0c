package lorlara.tresos.pdur.generator.model.entity.rtab.nontp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.AbstractUpEntry;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

/**
 * Same path Component = CDD indirect only, returning PduR_UpIf_RxIndication from IfRx
 * Refer UpIfRx description, If, >Rx (CDD)
 * CDD direct transmission indicates upper component through TpRxIndication, if UseTp is true
 * CDD-issued TpTransmit indicates upper component through TpTxConfirmation, if UseTp is true.
 * If UseTp is false, then UpIf the same as UpIfRx.
 * I interface Transmit from CDD or released TxConfirmation callback.
 */
public class UpIfEntry extends AbstractUpEntry<IfApi> {

    /**
     * The linked Tx entry used for the TxConfirmation callback. Null means this path has none.
     */
    private final LoIfTxEntry               m_TxConfirmation;

    /**
     * Build the UpIf entry of the routing table.
     * 
     * @param routingPathName name of the routing path (may not be {@code null})
     * @param sourceKey key of the source for the entry (may not be {@code null})
     * @param sourcePduid source identifier of the target (may not be {@code null})
     * @param rPathId identifier of the routing path (may not be {@code null})
     * @param targetApi api of the target for the entry (may not be {@code null})
     * @param targetPduId identifier of the target (may not be {@code null})
     * @param next next entry in the chain for this source (may be {@code null})
     * @param txConfirmation the linked {@code LoIfTx} entry (may be {@code null})
     */
    public UpIfEntry(final String routingPathName, final ConfigArrayKey sourceKey,
	               final PduId sourcePduid, final PduId targetPduId, // NOPMD A long parameter list
	               final Optional<Integer> rPathId, final IfApi targetApi, // is neccessary for this because
	               final AbstractRoutingTableEntry<IfApi> next,           // it is data class
	               final LoIfTxEntry txConfirmation) {
		// This passes through to AbstractUpEntry with the same argument order as the Lo entries:
		// source id, API, target id, path id, next.
		super(routingPathName, sourceKey, sourcePduid, targetApi, targetPduId, rPathId, next);

		// Stored without a check, so callers must handle null from getTxConfirmation.
		m_TxConfirmation = txConfirmation;
	}

    /**
     * Up entries are visited directly, and the visitor follows m_TxConfirmation itself if it needs
     * to.
     */
    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        return visitor.visit(this);
    }

    /**
     * Gets the {@code LoIfTx} entry.
     * 
     * @return the {@code LoIfTx} entry (may be {@code null})
     */
    public LoIfTxEntry getTxConfirmation() {
        return m_TxConfirmation;
    }
}
