package lorlara.tresos.pdur.generator.model.entity.rtab.nontp;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractLoEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

/**
 * Returns PduR_LoIf_TriggerTransmit Direct only, invoking PduR_LoIf_Transmit.
 */
public class LoIfTxEntry extends AbstractLoEntry<IfApi> {

	/**
	 * Build the LoIf Tx entry of the routing table.
	 *
	 * @param routingPathName name of the routing path (may not be {@code null})
	 * @param sourceKey key of the source for the entry (may not be {@code null})
	 * @param sourcePduId source identifier of the target (may not be {@code null})
	 * @param targetApi api of the target for the entry (may not be {@code null})
	 * @param targetPduId identifier of the target (may not be {@code null})
	 * @param routingPathId identifier of the routing path
	 */
	public LoIfTxEntry(final String routingPathName, final ConfigArrayKey sourceKey,
	                       final PduId sourcePduId, final IfApi targetApi, // NOPMD A long parameter list
	                       final PduId targetPduId,                        // is neccessary for this because
	                       final Optional<Integer> routingPathId) {        // it is data class
		// Tx entries are always built with a null next. They are reached only as linked targets of
		// other entries, never as chain heads.
		super(routingPathName, sourceKey, sourcePduId, targetApi, targetPduId, routingPathId, null);
	}

	/**
	 * Accept a Visitor to visit the entry. LoIfTx Entries <b>could not</b> be visited by the visitor,
	 * that ensures, the {@code LoIfTx} entry has one target, that is in both entry types {@link UpIfEntry}
	 * and {@link LoIfRxEntry}.
	 */
	@Override
	public int accept(final IRoutingTableVisitor visitor) {
		// Visiting a Tx entry directly is a usage error. The assertion guards against it, so a
		// visitor processes a Tx entry only through the entry that links it.
		Assert.assertTrue("LoIfTxEntry.accept() must never be called", false);

		// This line is reached only if the assertion does not throw. The returned value has no
		// meaning.
		return 0;
	}
}
