package lorlara.tresos.pdur.generator.model.entity.rtab.nontp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractLoEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

/**
 * Indirect only, returning PduR_LoIf_RxIndication Refer LoIfRx description.
 */
public class LoIfRxEntry extends AbstractLoEntry<IfApi> {

    /**
     * Build the LoIf Rx entry of the routing table.
     * 
     * @param routingPathName name of the routing path (may not be {@code null})
     * @param sourceKey key of the source for the entry (may not be {@code null})
     * @param sourcePduId source identifier of the target (may not be {@code null})
     * @param targetPduId identifier of the target (may not be {@code null})
     * @param rPathId identifier of the routing path (may not be {@code null})
     * @param targetApi api of the target for the entry (may not be {@code null})
     * @param next next entry in the chain for this source (may be {@code null})
     */
    public LoIfRxEntry(final String routingPathName, final ConfigArrayKey sourceKey,
	                         final PduId sourcePduId, final PduId targetPduId, // NOPMD A long parameter list
	                         final Optional<Integer> rPathId, final IfApi targetApi, // is neccessary for this because
	                         final AbstractRoutingTableEntry<IfApi> next) {         // it is data class
		// The arguments are reordered for the superclass, so sourcePduId comes before targetApi
		// and targetPduId. Keep this order if the super signature changes.
		super(routingPathName, sourceKey, sourcePduId, targetApi, targetPduId, rPathId, next);
	}

    /**
     * Rx entries take part in visiting, unlike LoIfTxEntry, whose accept asserts.
     */
    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        return visitor.visit(this);
    }

}
