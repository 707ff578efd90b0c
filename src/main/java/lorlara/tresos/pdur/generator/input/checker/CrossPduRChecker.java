/*
 * Checks that each partitioned PDU on an inter-core routing path resolves to a partition id within
 * the PduR partition count. check pulls the partition count, the multi-core flag, the routing
 * tables of the first routing-tables entry and the EcuC partition store from the combined cache.
 * checkIntercorePartitionBounds then walks each routing path's source and destination PDUs and
 * maps each PDU's partition name to an id through getPartitionId. Each out-of-range PDU is
 * reported separately.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.Cache;
import lorlara.tresos.pdur.generator.input.ecuc.EcuCPartitionStore;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableLst;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CrossPduRChecker implements IChecker<Cache> {

    @Override
    public void check(JavaGenContext context, Cache input) {
        // Only element 0 of pduRRoutingTablesLst is examined, and get(0) throws
        // IndexOutOfBoundsException if that list is empty.
        checkIntercorePartitionBounds(input.pduRCache.pduRGeneralCache.pduRMultiCoreSupport.pduRPartitionCount, context,
                input.pduRCache.pduRRoutingTablesLst.get(0).pduRRoutingTableLst, input.ecuCCache.ecuCGeneral.PartitionStore,
                ((input.pduRCache.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport)));

    }

    private static void checkIntercorePartitionBounds(long pduRPartitionCount, JavaGenContext context, PduRRoutingTableLst pduRRoutingTableLst,
            EcuCPartitionStore partitionStore, boolean isMultiCoreSupportEnabled) {
        for (PduRRoutingTableCtr routingTableCtr : pduRRoutingTableLst) {
            for (PduRRoutingPathCtr pduRRoutingPath : routingTableCtr.pduRRoutingPathLst) {
                // The source PDU is collected first and then each destination PDU, so a single
                // loop applies the same bound check to all of them.
                Collection<PduRPdu> pdus = new ArrayList<PduRPdu>();
                pdus.add(pduRRoutingPath.pduRSrcPdu);
                for (PduRDestPduCtr destPdu : pduRRoutingPath.pduRDestPduLst) {
                    pdus.add(destPdu.destPdu);
                }

                for (PduRPdu pdu : pdus) {
                    // PDUs with no partition are skipped.
                    if (pdu.getPartition().isPresent()) {
                        int partitionId = getPartitionId(pdu.getPartition().get(), partitionStore);
                        // Both conditions must hold: the id exceeds count minus 1, and the path
                        // counts as inter-core under the multi-core flag. For example, a count of
                        // 2 accepts ids 0 and 1 and reports id 2.
                        if ((partitionId > (pduRPartitionCount - 1)) && pduRRoutingPath.isInterCorePath(isMultiCoreSupportEnabled)) {
                            PduRHelper.reportErrorOrWarning(
                                    context,
                                    GeneratorOperationStatus.PARTITION_NOT_IN_PARTITIONCOUNT(pduRRoutingPath.routingPathName, Long.toString(pduRPartitionCount),
                                            Integer.toString(partitionId), pdu.getPartition().get()));
                        }
                    }
                }
            }

        }

    }

    private static int getPartitionId(String partition, EcuCPartitionStore ecuCPartitionStore) {
        // A partition name missing from the store's map resolves to id 0.
        Integer partitionId = 0;
        Map<String, Integer> partitionNameToCoreIdMap = ecuCPartitionStore.getPartitionNameToCoreIdMap();
        if (partitionNameToCoreIdMap.containsKey(partition)) {
            partitionId = partitionNameToCoreIdMap.get(partition);
        }
        return partitionId;
    }

}
