/*
 * Reports destination PDUs that are shared by several routing paths when at least one of those
 * paths also has more than one destination. Across every routing tables entry and every table in
 * it, it gathers a map from each destination PDU to the routing paths that route to it, then looks
 * only at PDUs reached by two or more paths. The error reported depends on whether the first such
 * path's source PDU belongs to an IF module. The static map builder is public and also used by the
 * unicast checker.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesCtr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checks on/in routing configuration XML model for M:1 and 1:N destination PDU.
 */
public class NTo1DestinationPduCheck implements IChecker< PduRModuleCacheCtr > {

    // ------------------------------------------------------------------------
    // Public method accessors
    // ------------------------------------------------------------------------
    @Override
    public void check( final JavaGenContext context, final PduRModuleCacheCtr input ) {
        Assert.assertNotNull( "context", context );
        Assert.assertNotNull( "input", input );

        // LinkedHashMap keeps destination PDUs in the order they are first met, so reports come
        // out in configuration order; keys match through PduRPdu's own equals and hashCode.
        final Map< PduRPdu, Set< PduRRoutingPathCtr > > destPduAndRoutingPaths = new LinkedHashMap<>();
        for ( final PduRRoutingTablesCtr pduRRoutingTablesCtr : input.pduRRoutingTablesLst
        ) {
            for ( final PduRRoutingTableCtr pduRRoutingTableCtr : pduRRoutingTablesCtr.pduRRoutingTableLst
            ) {
                // Each table's map is built separately and then merged in, so a destination PDU
                // shared by paths in different tables still ends up under one key with all of its
                // paths.
                mergeValuesForSameKeys(destPduAndRoutingPaths,
                        getDestinationPduToRoutingPathMap(pduRRoutingTableCtr.pduRRoutingPathLst));
            }
        }

        for (final Map.Entry<PduRPdu, Set<PduRRoutingPathCtr>> entry : destPduAndRoutingPaths.entrySet()) {
            // A single routing path per destination PDU is the plain case and is never reported.
            if (entry.getValue().size() > 1) {
                final Set<PduRRoutingPathCtr> routingPathsThatUseTheSameDestinationPdu = entry.getValue();
                // Example: path A routes to X and Y, path B routes to X only; X maps to {A, B},
                // and this list becomes ["A"]. If A and B each had one destination, the list would
                // be empty and nothing would be reported.
                final List<String> routingPathsWithMultipleDestinations = getRoutingPathsWithMultipleDestinations(
                        routingPathsThatUseTheSameDestinationPdu);
                if (!routingPathsWithMultipleDestinations.isEmpty()) {
                    // Only the first path in the set (the one added first) decides which of the
                    // two statuses is raised; the other paths' source modules are not looked at.
                    if (routingPathsThatUseTheSameDestinationPdu.stream().findFirst().get().pduRSrcPdu
                            .getModuleProperties().isIfModule()) {
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.M_TO_1_ROUTING_RELATION_TO_MULTIPLE_NONTP_DESTINATION_PDUS(
                                        String.join(", ", routingPathsWithMultipleDestinations),
                                        entry.getKey().getEcuCPdupath()));
                    } else {
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.MULTIPLE_1_TO_N_ROUTING_PATHS_HAVE_SAME_DESTINATION(
                                        String.join(", ", routingPathsWithMultipleDestinations),
                                        entry.getKey().getEcuCPdupath()));
                    }
                }
            }
        }
    }

    /**
     * Gives a LinkedHashMap from each destination PDU to the insertion-ordered set of routing
     * paths in the given collection that list it; an empty collection yields an empty map.
     */
    public static Map<PduRPdu, Set<PduRRoutingPathCtr>> getDestinationPduToRoutingPathMap(
            final Collection<PduRRoutingPathCtr> pduRRoutingPaths) {

        final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths = new LinkedHashMap<>();

        for (final PduRRoutingPathCtr rPathCtr : pduRRoutingPaths) {
            for (final PduRDestPduCtr destPduEntry : rPathCtr.pduRDestPduLst) {
                final PduRPdu destPdu = destPduEntry.destPdu;
                // A path listing the same destination PDU twice is stored once, because the value
                // is a set.
                if (destPdusAndRoutingPaths.containsKey(destPdu)) {
                    destPdusAndRoutingPaths.get(destPdu).add(rPathCtr);
                } else {
                    final Set<PduRRoutingPathCtr> routingPaths = new LinkedHashSet<>();
                    routingPaths.add(rPathCtr);
                    destPdusAndRoutingPaths.put(destPdu, routingPaths);
                }
            }
        }

        return destPdusAndRoutingPaths;

    }

    /**
     * Merges by key: an existing set absorbs the new paths, while a new key takes over the
     * source's set object itself, which later merges then grow in place.
     */
    private static <K, V> void mergeValuesForSameKeys(Map<K, Set<V>> destination, Map<K, Set<V>> source) {
        for (final Map.Entry<K, Set<V>> entry : source.entrySet()) {
            if (destination.containsKey(entry.getKey())) {
                destination.get(entry.getKey()).addAll(entry.getValue());
            } else {
                destination.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Keeps the names of the paths, in set order, that route to more than one destination PDU;
     * these are the 1:N paths that clash on a shared destination.
     */
    private static List<String> getRoutingPathsWithMultipleDestinations(final Collection<PduRRoutingPathCtr> input) {
        final List<String> output = new ArrayList<>();
        for (final PduRRoutingPathCtr routingPath : input) {
            if (routingPath.pduRDestPduLst.size() > 1) {
                output.add(routingPath.routingPathName);
            }
        }
        return output;
    }

}
