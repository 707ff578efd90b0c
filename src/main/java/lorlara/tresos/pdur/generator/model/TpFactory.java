package lorlara.tresos.pdur.generator.model;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.auxiliary.RoutingPath;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.GateTpApi;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApiFactory;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpMulticastToLoEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpTxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TabTpLookUp;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TpRoutingEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.TpGatewayEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpMulticastEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpTxEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableEntry;
import lorlara.tresos.pdur.generator.output.postbuild.type.QueueInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * A factory for creating lower layer entries.
 *
 */
public final class TpFactory {

    /**
     * A single destination builds a direct Lo-Tp or Up-Tp chain; any other count builds gateway
     * entries. The context and container arguments are unused here.
     */
    public IRoutingTableEntry prepare_LoTp2LoTp(JavaGenContext context, final PduRModel rootModel,
            final RoutingPath rPath,
            final PduRRoutingPathCtr pduRRoutingPathCtr,
            final TpApi srcApi, final ModuleApiFactory moduleAPIs) {
        if (rPath.getDestPduList().size() == 1) {
            final PduRPdu destPdu = rPath.getDestPduList().get(0);
            Assert.assertNotNull("Destination PDU ID", destPdu.getId());

            /*
             * The target for this routing path has the same instance ID and
             * module kind,
             * but belongs to the destination context.
             */
            final TpApi targetApi = moduleAPIs.getTpTargetForPath(destPdu);

            if (rPath.isDestPduLo()) {
                return prepareLoTp2SingleLoTp(rootModel, rPath,
                        srcApi,
                        rPath.getSrcPdu(),
                        targetApi, destPdu, moduleAPIs);
            } else {
                return prepareLoTp2SingleUpTp(rootModel, srcApi, rPath.getSrcPdu(), destPdu,
                        targetApi, rPath);
            }

        } else { // Multiple routing target: Gateway functionality required.
            return prepareLoTp2MultipleTp(rootModel, rPath, srcApi, moduleAPIs);
        }
    }

    /**
     * Branches on the destination count of the input container, not of a RoutingPath; a single
     * destination always goes to a lower layer Tx entry.
     */
    public IRoutingTableEntry prepare_UpTp2LoTp(JavaGenContext context, PduRModel rootModel, PduRRoutingPathCtr pduRRoutingPathCtr,
            PduRPdu srcPdu, TpApi srcApi, ModuleApiFactory moduleAPIs) {
        if (pduRRoutingPathCtr.pduRDestPduLst.size() == 1) {
            return prepareUpTp2SingleLoTp(context, rootModel, pduRRoutingPathCtr, srcPdu, srcApi, moduleAPIs);
        } else { // Multiple routing target: Multicast functionality required.
            return prepareUpTp2MultipleLoTp(context, rootModel, pduRRoutingPathCtr, srcPdu, srcApi, moduleAPIs);
        }
    }

    /**
     * Constructs an entry chain for a Lo-Tp API source which is routed to multiple target APIs.<br/>
     * So, the entry chain has to support the gateway function.
     *
     * @param rootModel  The model root.
     * @param rPath      The basic routing path info.
     * @param srcApi     The source API.
     * @param moduleAPIs Module API factory to determine module-specific API variants like upper layer
     *                   autosar module API variants or lower layer autosar module API variants.
     * @return Destination routing table entry.
     */
    private IRoutingTableEntry prepareLoTp2MultipleTp(final PduRModel rootModel, final RoutingPath rPath, final TpApi srcApi,
            final ModuleApiFactory moduleAPIs) {

        // The Queue info will be the same for all TP Gateway entries of this multicast entry.
        QueueInfo queueInfo = new QueueInfo(rootModel.getTpGwQueueEnable(), rPath.getPduRTpGwQueueDepthVar());
        // One gateway entry per destination, kept in the destination list order.
        final List<TpGatewayEntry> gatewayEntries = new LinkedList<>();

        final GateTpApi gwApi = moduleAPIs.getGateTpApi();

        // Create distinct TP Gateway entries with one Tx entry for every target of a multicast routing path:
        for (final PduRPdu destPdu : rPath.getDestPduList()) {
            // The target for this routing path has the same instance ID and module kind, but belongs to the destination context:
            final TpApi targetApi = moduleAPIs.getTpTargetForPath(destPdu);
            // The gateway entry gets the API adjusted for source-to-destination core crossing,
            // while the Tx entry keeps the unadjusted target API.
            TpApi targetApiToUse = determineApiToUse(rootModel, targetApi, rPath.getSrcPdu(), destPdu);

            LoTpTxEntry loTpTxEntry = null;
            // Upper layer destinations keep only their own target API; lower layer destinations
            // instead get the APIs for every destination of the path.
            List<TpApi> apisInDestinationContext = Arrays.asList(targetApi);
            if (destPdu.getModuleProperties().isLowerLayerTpModule()) {
                Assert.assertNotNull("Destination PDU ID", destPdu.getId());
                loTpTxEntry = new LoTpTxEntry(rPath.getRoutingPathName(),
                        ConfigArrayKey.getInstance(targetApi),
                        destPdu,
                        rPath.getSrcPdu(),
                        destPdu.getRoutingGroupId(),
                        gwApi,
                        targetApi);
                apisInDestinationContext = getTargetApisFromDestinationPerspective(rootModel, moduleAPIs, destPdu, rPath.getDestPduList());
            }
            TpGatewayEntry gwEntry = new TpGatewayEntry(rPath.getRoutingPathName(),
                    ConfigArrayKey.getInstance(srcApi),
                    destPdu,
                    destPdu.getRoutingGroupId(),
                    targetApiToUse,
                    apisInDestinationContext,
                    loTpTxEntry,
                    rPath.getTpThreshold(),
                    queueInfo);
            gatewayEntries.add(gwEntry);
        }

        // Wrap the gateway entries in a multicast entry with the source config array key.
        final LoTpMulticastToLoEntry loTpMulticastToLoEntry = new LoTpMulticastToLoEntry(rPath.getRoutingPathName(),
                ConfigArrayKey.getInstance(srcApi),
                gwApi,
                gatewayEntries);

        // Create Lo-Tp Rx entry with TP instance specific source config array key, and hand it the multicast entry:
        return new LoTpRxEntry(rPath.getRoutingPathName(),
                ConfigArrayKey.getInstance(srcApi),
                rPath.getSrcPdu(),
                PduRPdu.getInvalidIDs(), Optional.empty() /* no routingPathGroupId */,
                // TODO: Provide the intermediate api to support handling of Tp gateway scenarios.
                moduleAPIs.getGateTpApi(),
                loTpMulticastToLoEntry,
                null, // No UpTpRxEntry
                rPath.getSrcPdu().getHookFunctionNames());
    }

    /**
     * Returns one API per destination, in list order, as seen from src's context. Partition-less
     * PDUs keep the plain target API; only PDUs in different partitions get a proxy API.
     */
    private List<TpApi> getTargetApisFromDestinationPerspective(final PduRModel rootModel, final ModuleApiFactory apiFactory, final PduRPdu src, final List<PduRPdu> destinations) {
        List<TpApi> output = new ArrayList<>();

        final TpApi srcApi = apiFactory.getTpTargetForPath(src);
        for (PduRPdu dest : destinations) {
            final TpApi destApi = apiFactory.getTpTargetForPath(dest);
            if (src.equals(dest)) {
                // Source PDU ID and destination PDU ID are identical, so the source api variant has to be used also during target context:
                output.add(srcApi);
            } else if (src.getPartition().isPresent() && dest.getPartition().isPresent()) {
                String sourcePartitionId = src.getPartition().get();
                String destinationPartitionId = dest.getPartition().get();
                if (sourcePartitionId.equals(destinationPartitionId)) {
                    output.add(destApi);
                } else {
                    // In destination context, an cross-core api has to be used:
                    output.add(determineApiToUse(rootModel, destApi, src, dest));
                }
            } else {
                output.add(destApi);
            }
        }

        return output;

    }


    /**
     * Constructs an entry chain for a Lo-Tp API source which is routed to a single upper layer target API.
     *
     * @param rootModel   The model root.
     * @param srcApi      The source API.
     * @param srcPduId    The source PDU ID.
     * @param targetPduId The destination PDU ID.
     * @param targetApi   The target API.
     * @param rPath       The routing path specification.
     * @return Destination routing table entry.
     */
    private IRoutingTableEntry prepareLoTp2SingleUpTp(final PduRModel rootModel, final TpApi srcApi, final PduRPdu srcPduId,
            final PduRPdu targetPduId, final TpApi targetApi, final RoutingPath rPath) {

        UpTpRxEntry upTpRxEntry = null;

        // The argument order is reversed, because the cancel and change-parameter entry calls back
        // from target to source.
        final TpApi srcApiToUse = determineApiToUse(rootModel, srcApi, targetPduId, srcPduId);

        // The supplementary Up-Tp Rx entry exists only if either feature is enabled; otherwise the
        // Rx entry gets null.
        if (rootModel.getCancelReceiveSupport()
                || rootModel.getLoTpChangeParameterSupport()) {
            // Create supplementary entry in case if CancelReceive or ChangeParameter is enabled
            upTpRxEntry = new UpTpRxEntry(rPath.getRoutingPathName(),
                    ConfigArrayKey.getInstance(targetApi),
                    srcPduId,
                    targetPduId, targetPduId.getRoutingGroupId(),
                    // TODO: Provide the intermediate api to support handling of Tp gateway scenarios.
                    // Tp gateway scenario is not implemented at the moment:
                    srcApiToUse);
        }

        final TpApi targetApiToUse = determineApiToUse(rootModel, targetApi, srcPduId, targetPduId);
        final LoTpRxEntry loTpRxEntry = new LoTpRxEntry(rPath.getRoutingPathName(),
                ConfigArrayKey.getInstance(srcApi),
                srcPduId,
                targetPduId,
                targetPduId.getRoutingGroupId(),
                targetApiToUse,
                null,
                upTpRxEntry,
                rPath.getSrcPdu().getHookFunctionNames());
        return loTpRxEntry;
    }

    /**
     * Constructs an entry chain for a Lo-Tp API source which is routed to a single target API.<br/>
     *
     * @param rootModel  The model root.
     * @param rPath      The routing path specification.
     * @param moduleAPIs Module API factory to determine module-specific API variants like upper layer
     *                   autosar module API variants or lower layer autosar module API variants.
     * @return Destination routing table entry.
     */
    private IRoutingTableEntry prepareLoTp2SingleLoTp(final PduRModel rootModel, final RoutingPath rPath, final TpApi srcApi,
            final PduRPdu srcPduId,
            final TpApi targetApi, final PduRPdu targetPduId, final ModuleApiFactory moduleAPIs) {
        QueueInfo queueInfo = new QueueInfo(rootModel.getTpGwQueueEnable(), rPath.getPduRTpGwQueueDepthVar());
        final GateTpApi gwApi = moduleAPIs.getGateTpApi();

        final LoTpTxEntry txEntry = new LoTpTxEntry(rPath.getRoutingPathName(),
                ConfigArrayKey.getInstance(targetApi),
                targetPduId,
                srcPduId,
                targetPduId.getRoutingGroupId(),
                gwApi,
                targetApi);

        final TpApi targetApiToUse = determineApiToUse(rootModel, targetApi, srcPduId, targetPduId);

        Nto1TpRoutingEntry txWrapper = null;

        // The N-to-1 source wrapper is built only when the TP gateway queue is enabled, so without
        // a queue the chain stays the plain gateway form.
        if (Nto1TabTpLookUp.isNto1Source(srcPduId.getId(), srcPduId.getModuleProperties().moduleKey) && rootModel.getTpGwQueueEnable()) {
            // The source PDU is an N-to-1 source:
            txWrapper = new Nto1TpRoutingEntry(rPath.getRoutingPathName(),
                    ConfigArrayKey.getInstance(srcApi),
                    srcPduId, targetApi, targetPduId, targetPduId.getRoutingGroupId(), null);
        }

        TpGatewayEntry gwModel = null;

        if (txWrapper != null) {
            // this is N-to-1 functionality: Create a TP Gateway model that is wrapped by a FIFO entry:
            gwModel = new TpGatewayEntry(rPath.getRoutingPathName(),
                    ConfigArrayKey.getInstance(srcApi),
                    targetPduId,
                    targetPduId.getRoutingGroupId(),
                    // TODO: Provide the intermediate api to support handling of Tp gateway scenarios.
                    // Tp gateway scenario is not implemented at the moment:
                    targetApiToUse,
                    targetApi,
                    txEntry,
                    txWrapper,
                    rPath.getTpThreshold(),
                    queueInfo);
        } else {
            // No N-to-1 TxBuffer entry nescessary:
            gwModel = new TpGatewayEntry(rPath.getRoutingPathName(),
                    ConfigArrayKey.getInstance(srcApi),
                    targetPduId,
                    targetPduId.getRoutingGroupId(),
                    // TODO: Provide the intermediate api to support handling of Tp gateway scenarios.
                    // Tp gateway scenario is not implemented at the moment:
                    targetApiToUse,
                    Arrays.asList(targetApi),
                    txEntry,
                    rPath.getTpThreshold(),
                    queueInfo);
        }

        AbstractRoutingTableEntry<TpApi> next = gwModel;

        // An N-to-1 destination wraps the gateway entry once more, so the Rx entry hands data to
        // the wrapper first.
        if (Nto1TabTpLookUp.isNto1Destination(targetPduId.getId(), targetPduId.getModuleProperties().moduleKey) && rootModel.getTpGwQueueEnable()) {

            next = new Nto1TpRoutingEntry(rPath.getRoutingPathName(),
                    ConfigArrayKey.getInstance(srcApi),
                    srcPduId,
                    targetApi,
                    targetPduId,
                    targetPduId.getRoutingGroupId(),
                    gwModel);
        }

        return new LoTpRxEntry(rPath.getRoutingPathName(),
                ConfigArrayKey.getInstance(srcApi),
                srcPduId,
                targetPduId,
                Optional.empty(), // no routingPathGroupId for single Tp
                gwApi,
                next,
                null, // No UpTpRxEntry necessary, as the destination is a lower layer module
                rPath.getSrcPdu().getHookFunctionNames());
    }

    /**
     * Constructs an entry chain for an Up-Tp API source which is routed to multiple target APIs.<br/>
     *
     * @param rootModel  The model root.
     * @param path       The routing path specification.
     * @param srcPdu     The source PDU ID.
     * @param srcApi     The source API.
     * @param moduleAPIs Module API factory to determine module-specific API variants like upper layer
     *                   autosar module API variants or lower layer autosar module API variants.
     * @return Destination routing table entry.
     */
    private IRoutingTableEntry prepareUpTp2MultipleLoTp(JavaGenContext context, PduRModel rootModel, PduRRoutingPathCtr path,
            PduRPdu srcPdu,
            TpApi srcApi, ModuleApiFactory moduleAPIs) {
        // After the loop this holds the entry for the last destination, which nests all earlier
        // ones; an empty destination list leaves it null.
        UpTpMulticastEntry upTpMulticastEntry = null;

        final TpApi mcApi = moduleAPIs.getMultiUpTpApi();
        int numberOfDestinations = path.pduRDestPduLst.size();
        for (PduRDestPduCtr targetPdu : path.pduRDestPduLst) {

            final TpApi targetApi = moduleAPIs.getTpTargetForPath(targetPdu.destPdu);
            Assert.assertNotNull("Destination PDU ID", targetPdu.destPdu.getId());

            final LoTpTxEntry loTpTxEntry = new LoTpTxEntry(path.routingPathName,
                    ConfigArrayKey.getInstance(targetApi),
                    targetPdu.destPdu,
                    srcPdu,
                    targetPdu.destPdu.getRoutingGroupId(),
                    mcApi,
                    targetApi);

            final TpApi targetApiToUse = determineApiToUse(rootModel, targetApi, srcPdu, targetPdu.destPdu);
            // The source API is adjusted per destination, from the destination's side, because
            // confirmations travel back to the source core.
            final TpApi srcApiToUse = determineApiToUse(rootModel, srcApi, targetPdu.destPdu, srcPdu);

            // In case of N targets, the multicast entries are chained together as follows:
            // Multicast entry of srcPdu->destPdu[0] contains entry srcPdu->destPdu[1] contains entry srcPdu->destPdu[2] and so on...
            upTpMulticastEntry = new UpTpMulticastEntry(
                    path.routingPathName,
                    ConfigArrayKey.getInstance(srcApiToUse),
                    srcApiToUse,
                    srcPdu.getResponseId(),
                    targetApiToUse,
                    targetPdu.destPdu,
                    targetPdu.destPdu.getRoutingGroupId(),
                    loTpTxEntry,
                    upTpMulticastEntry, // This is null initially (when the first packet is handed).
                    numberOfDestinations);

        }

        return new UpTpTxEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi), srcPdu, PduRPdu.getInvalidIDs(),
                Optional.empty() /* no routingPathGroupId */,
                mcApi, // TODO: Provide the intermediate api to support TxConfirmation handling in case of Tp in source module.
                upTpMulticastEntry,
                null);
    }

    /**
     * Constructs an entry chain for an Up-Tp API source which is routed to a single lower layer target API.
     *
     * @param path       The routing path specification.
     * @param rootModel  The model root.
     * @param sourcePdu  The source PDU ID.
     * @param srcApi     The source API.
     * @return Destination routing table entry.
     */
    private IRoutingTableEntry prepareUpTp2SingleLoTp(JavaGenContext context, PduRModel rootModel, PduRRoutingPathCtr path,
            PduRPdu sourcePdu,
            TpApi srcApi, ModuleApiFactory moduleAPIs) {
        // The caller guarantees that exactly one destination exists.
        final PduRPdu targetPdu = path.pduRDestPduLst.get(0).destPdu;
        final TpApi targetApi = moduleAPIs.getTpTargetForPath(targetPdu);
        Assert.assertNotNull("Destination PDU ID", targetPdu.getId());

        final TpApi srcApiToUse = determineApiToUse(rootModel, srcApi, targetPdu, sourcePdu);

        final LoTpTxEntry loTpTxEntry = new LoTpTxEntry(path.routingPathName,
                ConfigArrayKey.getInstance(targetApi),
                targetPdu,
                sourcePdu,
                targetPdu.getRoutingGroupId(),
                // TODO: Provide the intermediate api to support TxConfirmation in case of gateway scenario and if entry LoTpTxEntry is not null:
                // Tp gateway scenario is not implemented at the moment:
                srcApiToUse,
                targetApi);

        final TpApi targetApiToUse = determineApiToUse(rootModel, targetApi, sourcePdu, targetPdu);

        return new UpTpTxEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi), sourcePdu, targetPdu, targetPdu.getRoutingGroupId(),
                targetApiToUse,
                null,
                loTpTxEntry);
    }

    /**
     * Determines whether the API to use is a virtual autosar module API or an inter core API for defined API in given configArrayKey.
     * Virtual autosar module APIs are located in same or different cores without knowledge of the actual location of the autosar modules.
     *
     * @param rootModel The model root.
     * @param api       The API as provided by the corresponding model calculator.
     * @param sourcePdu The source PDU ID, includes partition information of source core.
     * @param targetPdu The target PDU ID, includes partition information of target core.
     * @return The API to use, either virtual autosar module API or an inter core API.
     */
    private static TpApi determineApiToUse(PduRModel rootModel, TpApi api, final PduRPdu sourcePdu, final PduRPdu targetPdu) {

        // Falls back to the given API when no proxy is registered for the core pair, so a missing
        // proxy does not end in a null.
        TpApi apiToUse = api;

        final boolean isInterCore = NonTpFactory.isInterCoreCall(rootModel.isMultiCoreSupportEnabled(), sourcePdu, targetPdu);

        if (isInterCore) {
            // This is an inter core call:
            final Integer sourceCoreId = rootModel.partitionNameToCoreIdMap.get(sourcePdu.getPartition().get());

            TpApi determinedApiToUse = null;

            if (targetPdu.getModuleProperties().isCrossCoreMatrixModule()) {
                // The target module is known to support multiple remote cores, an inter to a specific remote core is necessary:
                final Integer destinationCoreId = rootModel.partitionNameToCoreIdMap.get(targetPdu.getPartition().get());
                determinedApiToUse = rootModel.apiKeySupportInfo.getTpSrcProxyApi(api.getModuleKey(), sourceCoreId, destinationCoreId);
            } else {
                // The destination module is only known to support communication with a single core:
                determinedApiToUse = rootModel.apiKeySupportInfo.getTpSrcProxyApi(apiToUse.getModuleKey(), sourceCoreId);
            }
            apiToUse = determinedApiToUse == null ? apiToUse : determinedApiToUse;
        }

        return apiToUse;
    }

}
