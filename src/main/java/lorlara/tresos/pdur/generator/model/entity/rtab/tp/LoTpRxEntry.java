package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.FunctionHooks;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractLoEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Map;
import java.util.Optional;

/**
 * Lower Tp Rx routing entry, optionally linked to an UpTpRx entry and carrying hook function
 * names.
 */
public class LoTpRxEntry extends AbstractLoEntry<TpApi> {

    private final UpTpRxEntry upTpRxEntry;
    /**
     * The map is public and held by reference, so generator code reads it directly and shares any
     * changes made to it.
     */
    public final Map<FunctionHooks, String> hookFunctionNames;

    /**
     * Build the LoTp Rx entry of the routing table.
     * 
     * @param routingPathName name of the routing path (may not be {@code null})
     * @param sourceKey key of the source for the entry (may not be {@code null})
     * @param sourcePduId source identifier of the target (may not be {@code null})
     * @param routingPathId identifier of the routing path (may not be {@code null})
     * @param targetPduId identifier of the target (may not be {@code null})
     * @param targetApi api of the target for the entry (may not be {@code null})
     * @param next next entry in the chain for this source (may be {@code null})
     * @param upTpRxEntry the linked {@code UpTpRx} entry (may be {@code null}).
     * @param hookFunctionNames Names of functions taken from source file with hook functions (Hook0, Hook1, ...) and whether they are part
     *          of buffer or notification or gating area.
     */
    public LoTpRxEntry(final String routingPathName, final ConfigArrayKey sourceKey,
                       final PduId sourcePduId, final PduId targetPduId, final Optional<Integer> routingPathId,
                       final TpApi targetApi, final AbstractRoutingTableEntry<TpApi> next, 
                       final UpTpRxEntry upTpRxEntry, // NOPMD A long parameter list
                       final Map<FunctionHooks, String> hookFunctionNames) {
        // The argument order is reordered against the constructor's own parameters: targetApi goes
        // before targetPduId in the super call.
        super(routingPathName, sourceKey, sourcePduId, targetApi, targetPduId, routingPathId, next);

        this.upTpRxEntry = upTpRxEntry;
        this.hookFunctionNames = hookFunctionNames;
    }

    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        return visitor.visit(this);
    }

    /**
     * Gets the UpTpRx entry
     *
     * @return the {@code UpTpRx}
     */
    public UpTpRxEntry getRxConfirmation() {
        // The method name says confirmation but it returns the linked UpTpRx entry, which may be
        // null.
        return upTpRxEntry;
    }
}
