package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractLoEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

/**
 * Lower Layer Routing Entry for 2 Layer Architecture, only used for multiple-GM-statements syntax. In order to keep multiple-GM-statements
 * syntax distinguishable from the n-to-1 syntax, we store the multiple-GM-statements in a seperate lora table for PduR_Up_CopyRxData()
 * generator templates to be usable.
 */
public class Nto1TpRoutingEntry extends AbstractLoEntry<TpApi> {

    /**
     * Build the entry of the routing table.
     * 
     * @param routingPathName name of the routing path (may not be {@code null})
     * @param sourceKey key of the source for the entry (may not be {@code null})
     * @param sourcePduId source identifier of the target
     * @param targetApi api of the target for the entry (may not be {@code null})
     * @param targetPduId identifier of the target (may not be {@code null})
     * @param routingPathId identifier of the routing path (may not be {@code null})
     * @param next next entry in the chain for this source (may be {@code null})
     */
    public Nto1TpRoutingEntry(final String routingPathName, final ConfigArrayKey sourceKey,
                              final PduId sourcePduId, final TpApi targetApi, final PduId targetPduId, // NOPMD A long parameter list
                              final Optional<Integer> routingPathId, AbstractRoutingTableEntry<TpApi> next) { // is neccessary for this because
                                                                                                              // it is data class
        super(routingPathName, sourceKey, sourcePduId, targetApi, targetPduId, routingPathId, next);

    }

    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        return visitor.visit(this);
    }

}
