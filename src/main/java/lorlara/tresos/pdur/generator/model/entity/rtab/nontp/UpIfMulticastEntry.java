package lorlara.tresos.pdur.generator.model.entity.rtab.nontp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

/**
 * One upper to LoIf (gateway) multicast entry.
 * <p>
 * This object consist of a target {@link LoIfTxEntry} which is responsible for destination specific behavior up to {@link
 * PduR_LoIf_Transmit}() as well as the {@link API}s on the source side which are covered by {@link IfInitEntry} and the ChangeParameter API
 * which do not have destination specific behavior.
 */
public class UpIfMulticastEntry extends AbstractRoutingTableEntry<IfApi> {
    
    /**
     * The fields are package-private final, so classes in this package read them without the
     * getters.
     */
    final LoIfTxEntry target;
    final int upperLayerTxPduId;
    final Optional<IBuffer> buffer;
    final IfApi sourceApi;
    final boolean txConfirmationEnabled;

    public UpIfMulticastEntry(String routingPathName, ConfigArrayKey sourceKey, IfApi sourceApi, // NOPMD A long parameter list
            int upperLayerTxPduId, IfApi targetApi, PduId targetPduId, // is neccessary for this because
            Optional<Integer> routingPathId, LoIfTxEntry target, // it is data class
            boolean txConfirmationEnabled, UpIfMulticastEntry next, IBuffer buffer) {
        // The next parameter is typed UpIfMulticastEntry, so a chain built here holds only
        // multicast entries of this kind.
        super(routingPathName, sourceKey, targetApi, targetPduId, routingPathId, next);

        this.target = target;
        this.sourceApi = sourceApi;
        this.upperLayerTxPduId = upperLayerTxPduId;
        this.txConfirmationEnabled = txConfirmationEnabled;
        // A null buffer becomes Optional.empty(), so getBuffer never returns null.
        this.buffer = Optional.ofNullable(buffer);
    }

    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        return visitor.visit(this);
    }

    public LoIfTxEntry getTarget() {
        return target;
    }

    public int getUpperLayerTxPduId() {
        return upperLayerTxPduId;
    }
    
    public IfApi getSourceApi() {
        return sourceApi;
    }

    /**
     * This flag is kept separate from target, so a non-null target does not by itself imply that
     * TxConfirmation is enabled.
     */
    public boolean getTxConfirmationEnabled() {
        return txConfirmationEnabled;
    }
    
    /**
     * Get Buffer
     * @return optional with buffer (empty if no buffer is set)
     */
    public Optional<IBuffer> getBuffer() {
        return buffer;
    }
}
