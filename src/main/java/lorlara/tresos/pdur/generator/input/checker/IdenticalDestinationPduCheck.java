package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Checks on/in routing configuration XML model:
 * <br>- routing paths that share the same destination PDU shall have identical
 *  configuration parameters.
 * <br>- routing paths that share the same destination PDU shall not mix
 *  inter-core and intra-core calls.
 *
 */
public class IdenticalDestinationPduCheck implements IChecker<PduRModuleCacheCtr> {

    /**
     * Destination PDUs grouped by their reference string; each list holds one entry per routing
     * path reaching that PDU. The map is an instance field, so entries persist across calls to
     * check on the same instance.
     */
    final Map< String, List< PduRDestPduCtrCompare> > map = new HashMap<>();

    @Override
    public void check(final JavaGenContext context,
                      final PduRModuleCacheCtr    input) {
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("input", input);
        // Iterate over configuration root entries
        if ( !input.pduRRoutingTablesLst.isEmpty() ) {
            // Context is: RootEntry
            for ( PduRRoutingTablesCtr pduRRoutingTablesCtr : input.pduRRoutingTablesLst ) {

                // Routing tables entry exists if not empty
                if ( !pduRRoutingTablesCtr.pduRRoutingTableLst.isEmpty() ) {
                    // Context is: RoutingTable
                    for ( PduRRoutingTableCtr pduRRoutingTableCtr : pduRRoutingTablesCtr.pduRRoutingTableLst ) {

                        for ( PduRRoutingPathCtr rPathCtr : pduRRoutingTableCtr.pduRRoutingPathLst ) {
                            // Iterate over all destination pdus
                            for ( PduRDestPduCtr destPduEntry : rPathCtr.pduRDestPduLst ) {
                                // Whether the destination PDU is reached by an inter-core call
                                final boolean isInterCoreCall = NonTpFactory.isInterCoreCall(
                                        input.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                        rPathCtr.pduRSrcPdu,
                                        destPduEntry.destPdu);
                                // Every destination of every routing path is added, so a PDU
                                // shared by N paths yields a list of N entries to compare
                                // pairwise.
                                addToMap( new PduRDestPduCtrCompare(
                                    destPduEntry.dataProvision,
                                    destPduEntry.shortName,
                                    destPduEntry.tpThreshold,
                                    destPduEntry.txBufferRef,
                                    destPduEntry.pduRDefaultValueElementList,
                                    destPduEntry.destPduRefString,
                                    destPduEntry.pduRDestPduHandleId,
                                    rPathCtr.routingPathName,
                                    isInterCoreCall) );
                            }
                        }
                    }
                }
            }
        }

        // Final checks: validate destination PDUs.
        for ( Map.Entry< String, List< PduRDestPduCtrCompare> > curDestPduEntry : map.entrySet() ) {
            // A list with a single entry skips both loops, so an unshared destination PDU is never
            // reported.
            final List< PduRDestPduCtrCompare > pduEntryList = curDestPduEntry.getValue();
            for ( int i = 0; i < pduEntryList.size() - 1; i++ ) {
                final PduRDestPduCtrCompare pduEntry1 = pduEntryList.get(i);
                // Each unordered pair is compared once; for N entries that is N*(N-1)/2
                // comparisons, e.g. 3 paths give 3 pairs.
                for (int j = i + 1; j < pduEntryList.size(); j++ ) {
                    final PduRDestPduCtrCompare pduEntry2 = pduEntryList.get(j);
                    // Parameters of a shared destination PDU must be identical
                    if ( !pduEntry1.equals( pduEntry2 ) ) {
                        // equals already computed these differences; they are computed again here
                        // only to name them in the report.
                        final DestinationPduDifferences differences = pduEntry1.getDifferences(pduEntry2);
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.DESTINATION_PDU_PARAMS_NOT_IDENTICAL(
                                        pduEntry1.m_routingPath,
                                        pduEntry2.m_routingPath,
                                        pduEntry2.m_shortName,
                                        differences.toString()));
                    }
                    // Checked independently of parameter equality, so one pair can produce both
                    // reports.
                    if ( pduEntry1.m_isInterCoreCall != pduEntry2.m_isInterCoreCall ) {
                        // Multi-cast inter-intra core call configuration not allowed
                        PduRHelper.reportErrorOrWarning(context,
                            GeneratorOperationStatus.MULTICORE_NTO1_MIXTURE_OF_INTER_AND_INTRA_CORE_RPATHS(
                                curDestPduEntry.getKey(),
                                pduEntry1.m_routingPath,
                                pduEntry2.m_routingPath));
                    }
                }
            }
        }
    }

    /**
     * Adds destination shared PDU item to map of destination PDU names.
     *
     * @param pduRDestPduCtrCompare destination PDU including routing path name as string
     */
    private void addToMap( final PduRDestPduCtrCompare pduRDestPduCtrCompare ) {
        // The reference string is the grouping key, so entries with the same reference share a
        // list regardless of short name.
        final String key = pduRDestPduCtrCompare.m_destPduRefString;
        List< PduRDestPduCtrCompare > pduRDestPduCtrCompares = map.get(key);
        if ( pduRDestPduCtrCompares == null ) {
            pduRDestPduCtrCompares = new ArrayList<>();
        }
        pduRDestPduCtrCompares.add(pduRDestPduCtrCompare);
        // Writing the list back covers the case where it was newly created; for an existing list
        // the put is a no-op replacement.
        map.put( key, pduRDestPduCtrCompares );
    }
}
