/*
 * Immutable snapshot of one routing path group: its short name, optional group id, whether it
 * starts enabled, and the destination PDU ids it references, all read from the group's input
 * container.
 */
package lorlara.tresos.pdur.generator.model.entity;

import lorlara.tresos.pdur.generator.input.PduRPduDestRefCtr;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupCtr;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class RoutingPathGroupingModel {
    public final boolean isEnabledAtInit;
    public final Optional<Integer> routingPathId;
    public final String shortName;
    public final List<Long> desPduIds = new LinkedList<>();

    public RoutingPathGroupingModel(final PduRRoutingPathGroupCtr pduRRoutingPathGroupCtr) {
        this.isEnabledAtInit = pduRRoutingPathGroupCtr.hasPduRIsEnabledAtInit;
        this.routingPathId = pduRRoutingPathGroupCtr.pduRRoutingPathGroupId;
        this.shortName = pduRRoutingPathGroupCtr.shortName;
        for (final PduRPduDestRefCtr pduRPduDestRefCtr : pduRRoutingPathGroupCtr.pduRPduDestLst) {
            // Ids are appended in the container's order, each added only when the list does not
            // already report containing it.
            if (!desPduIds.contains(pduRPduDestRefCtr.getPduID())) {
                this.desPduIds.add(Long.valueOf(pduRPduDestRefCtr.getPduID()));
            }
        }
    }
}
