package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractLoEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

/**
 * LoTp Tx entry in routing table.
 */
public class LoTpTxEntry extends AbstractLoEntry<TpApi> {

    /**
     * The API of the Tx destination, which is distinct from the targetApi held by the superclass.
     */
    private final TpApi destinationApi;
	
	/**
	 * Build the LoTpTx entry of the routing table.
	 * 
	 * @param routingPathName name of the routing path (may not be {@code null})
	 * @param sourceKey key of the source for the entry (may not be {@code null})
	 * @param sourcePduId source identifier of the target (may not be {@code null})
	 * @param pathId identifier of the routing path (may not be {@code null})
	 * @param targetApi api of the target for the entry (may not be {@code null})
	 * @param targetPduId identifier of the target (may not be {@code null}).
	 * @param destinationApi the API information of the Tx-Destination (e.g. LoIf, CanTp) (may not be {@code null}).
	 */
	public LoTpTxEntry(final String routingPathName, final ConfigArrayKey sourceKey,
	                       final PduId sourcePduId, final PduId targetPduId, // NOPMD A long parameter list
	                       final Optional<Integer> pathId, final TpApi targetApi, // is neccessary for this because
	                       final TpApi destinationApi) {                         // it is data class
		// Always built with a null next. A Tx entry is reached only through
		// TpGatewayEntry.getTxConfirmation.
		super(routingPathName, sourceKey, sourcePduId, targetApi, targetPduId, pathId, null);

		this.destinationApi = destinationApi;
	}

	/**
	 * Accept a Visitor to visit the entry. LoTpTx Entries <b>could not</b> be visited by the visitor.
	 */
	@Override
	public int accept(final IRoutingTableVisitor visitor) {
		// Direct visiting is forbidden. The assertion fails on any call.
		Assert.assertTrue("LoTpTxEntry.accept() must never be called", false);

		// This value is unreachable whenever assertions are enforced.
		return 0;
	}
	
	public TpApi getDestinationApi() {
	    return this.destinationApi;
    }
}
