/*
 * Detects socket connection IDs targeted both by PDU routes using last-is-best collection and by
 * routes using any other collection semantics. Each route's destinations are expanded to socket
 * IDs, either the single connection or all connections of a referenced bundle, and appended to one
 * of two lists. The intersection of the two lists is then reported in a single message.
 */
package lorlara.tresos.soad.generator.input.check;

import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.AbstractCheck;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdConfigCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteDestCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionGroupCache;
import lorlara.tresos.soad.generator.types.SoAdTxPduCollectionSemanticsType;

import java.util.LinkedList;

/**
 * this class checks the collection of SoConIds referenced by SoAdTxPduCollectionSemantics
 */
public class SoAdSocketTxPduCollectionSemanticsCheck extends AbstractCheck<Cache> {

    @Override
    protected void doCheck(Cache input, Context context) {

        // Lists rather than sets are used, so an ID targeted by several routes appears more than
        // once.
        LinkedList<Long> queuedSoCons = new LinkedList<Long>();
        LinkedList<Long> lastIsBestSoCons = new LinkedList<Long>();
        LinkedList<Long> intersectingSoCons = new LinkedList<Long>();
        for (SoAdConfigCache config : input.SoAd.SoAdConfig) {
            /* collect the list of SoConIds that use SOAD_COLLECTED_QUEUED */
            /* collect the list of SoConIds that use SOAD_COLLECT_LAST_IS_BEST */
            for (SoAdPduRouteCache route : config.SoAdPduRoute) {
                // A null semantics value falls into the queued list, the same as any value other
                // than SOAD_COLLECT_LAST_IS_BEST.
                if ((route.SoAdTxPduCollectionSemantics != null) &&
                        (route.SoAdTxPduCollectionSemantics.equals(SoAdTxPduCollectionSemanticsType.SOAD_COLLECT_LAST_IS_BEST))) {
                    collectSocketConnectionIdsFromRoute(lastIsBestSoCons, route);
                } else {
                    collectSocketConnectionIdsFromRoute(queuedSoCons, route);
                }
            }
        }
        /* find intersections in collected SoConIds in relation with the SoAdTxPduCollectionSemantics */
        intersectingSoCons.addAll(findIntersectionsInLists(queuedSoCons, lastIsBestSoCons));

        /* report all elements from intersectingSoCons list with apropriate message */
        if (!intersectingSoCons.isEmpty()) {
            // Example: intersecting IDs 3 and 7 give the text {3,7}; an ID collected twice on the
            // queued side is listed twice, as in {3,3,7}.
            StringBuilder erroneousIntersectingSoConIds = new StringBuilder();
            erroneousIntersectingSoConIds.append("{");
            erroneousIntersectingSoConIds.append(StringUtils.join(intersectingSoCons, ","));
            erroneousIntersectingSoConIds.append("}");
            context.message(GeneratorOperationStatus.SOCON_REFERENCED_IN_PDUR_WITH_DIFFERENT_SOADTXPDUCOLLECTIONSEMANTICS(erroneousIntersectingSoConIds.toString()));
        }
    }

    private void collectSocketConnectionIdsFromRoute(LinkedList<Long> socketConnections, SoAdPduRouteCache route) {


        for (SoAdPduRouteDestCache dest : route.SoAdPduRouteDest) {

            // handle single socket
            SoAdSocketConnectionGroupCache group = dest.SoAdTxSocketConnOrSocketConnBundleRef.getGroup().get();
            // A null group means the destination targets one connection; this branch reads
            // getConnection().get() directly, so the connection reference is expected to resolve.
            if (group == null) {
                socketConnections.add(dest.SoAdTxSocketConnOrSocketConnBundleRef.getConnection().get().SoAdSocketId);
            } else {
                //handle connection bundle
                for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection) {
                    socketConnections.add(connection.SoAdSocketId);
                }
            }
        }
    }

    /**
     * Returns the elements of listToCheck that also occur in intersectingList, keeping
     * listToCheck's order and duplicates; for example [1,2,2,5] against [2,5,9] gives [2,2,5].
     */
    private LinkedList<Long> findIntersectionsInLists(LinkedList<Long> listToCheck, LinkedList<Long> intersectingList) {

        LinkedList<Long> tempListToCheck = new LinkedList<Long>();

		/* no changes shall be made on the original listToCheck */
        tempListToCheck.addAll(listToCheck);
		/* retain all elements of listToCheck that are in intersectingList */
        tempListToCheck.retainAll((intersectingList));

        return tempListToCheck;
    }

}
