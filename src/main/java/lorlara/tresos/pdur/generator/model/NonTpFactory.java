/*
 * Builds the routing-table entry chains for non-TP interface routing paths: lower-layer receptions
 * routed to one or many destinations, and upper-layer transmissions routed to one or many
 * lower-layer targets. The two public prepare methods choose a single-destination builder or a
 * multicast builder by the number of destinations. The builders create gateway buffers, take
 * gateway and multicast APIs from an AbstractApiFactory, and put an Rx or UpIf entry at the head
 * of the chain. In multi-core mode each hop compares the source and destination partitions and may
 * swap in a cross-core proxy API. Each created buffer is recorded per destination PDU id in
 * instance state, so with N-to-1 routing a later path handled by the same instance can reuse it.
 */
package lorlara.tresos.pdur.generator.model;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.DataProvision;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.pdur.PduRDefaultValueElementCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRTxBufferCtr;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.model.entity.PayloadLengthSupportInfo;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApiFactory;
import lorlara.tresos.pdur.generator.model.entity.api.PayloadLengthType;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDf;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDfDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferNb;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSb;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSbDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTf;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTfDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.IfGatewayEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfMulticastEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfTxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfMulticastEntry;
import lorlara.tresos.pdur.generator.model.factory.api.ApiFactoryCreator;
import lorlara.tresos.pdur.generator.model.factory.api.nontp.AbstractApiFactory;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Holds per-instance state, so buffer reuse across paths happens only when the same instance
 * prepares them.
 */
public final class NonTpFactory {

  /**
   * Combines the model, the module API factory, payload-length info and the source API into the
   * AbstractApiFactory that supplies the gateway and multicast APIs for one path.
   */
  private final ApiFactoryCreator m_ApiFactoryCreator = new ApiFactoryCreator();
  /**
   * Maps a destination PDU id to the buffers created for it. addBufferToStock replaces the list on
   * each call, so each id keeps only its most recent buffer, together with the tx-buffer container
   * that buffer was built from.
   */
  private final Map<Integer, List<BufferStock>> bufferStocksMap = new HashMap<>();

  /**
   * Entry point for a path whose source is a lower interface. The api factory is built once per
   * call and shared by all branches. A list with exactly one destination goes to a single-target
   * builder; any other count, including an empty list, goes to the multicast builder, which then
   * wraps a null chain.
   */
  public IRoutingTableEntry prepare_LoIf2If(final JavaGenContext context, final PduRModel rootModel,
      final PayloadLengthSupportInfo dynamicPayloadLengthSupport, final PduRRoutingPathCtr path,
      final PduRPdu srcPdu, final IfApi srcApi, final ByteBuffer defaults,
      final ModuleApiFactory moduleApiFactory) {
    AbstractApiFactory apiFactory =
        m_ApiFactoryCreator.makeInstance(rootModel, moduleApiFactory, dynamicPayloadLengthSupport, srcApi);
    if (path.pduRDestPduLst.size() == 1) {
      PduRDestPduCtr targetPdu = path.pduRDestPduLst.get(0);
      ModuleProperties targetModule = targetPdu.destPdu.getModuleProperties();
      Assert.assertNotNull("Destination PDU ID", targetPdu.destPdu.getId());
      PduRPdu targetPduId = targetPdu.destPdu;
      // The target API is resolved per path and destination PDU, and it decides between the
      // lower-layer and upper-layer branches below.
      IfApi targetApi = moduleApiFactory.getIfTargetForPath(path, targetPdu.destPdu);
      if (targetModule.isLowerLayer()) {
        // if PDU targets a lower interface module, place an entry, a gateway and a module entry for it
        return prepareLoIf2SingleLoIf(apiFactory, rootModel, path, srcPdu, srcApi, defaults, targetPdu, targetApi,
            targetPduId, moduleApiFactory);
      } else {
        // add one entry for the direct target
        return prepareLoIf2SingleUpIf(rootModel, path, srcApi, srcPdu, targetApi, targetPduId);
      }
    } else {
      // add multiplexer with respective gateways
      return prepareLoIf2MultipleLoIf(apiFactory, rootModel, path, srcPdu, srcApi, defaults, moduleApiFactory);
    }
  }

  /**
   * Direct reception into an upper module needs no gateway or buffer, only an Rx entry.
   * makeLoIfRxEntry may still replace the target API with a cross-core proxy.
   */
  private IRoutingTableEntry prepareLoIf2SingleUpIf(final PduRModel rootModel, final PduRRoutingPathCtr path,
      final IfApi srcApi, final PduRPdu srcPduId, final IfApi targetApi, final PduRPdu targetPduId) {
    return makeLoIfRxEntry(srcApi, srcPduId, targetPduId, targetPduId.getRoutingGroupId(), targetApi, null, rootModel,
        path);
  }

  /**
   * Builds three linked entries for a lower-to-lower route: a Tx entry for the target, a gateway
   * entry holding the buffer and that Tx entry, and the Rx entry on top that points to the
   * gateway.
   */
  private IRoutingTableEntry prepareLoIf2SingleLoIf(final AbstractApiFactory apiFactory, final PduRModel rootModel,
      final PduRRoutingPathCtr path, final PduRPdu srcPdu, final IfApi srcApi, final ByteBuffer defaults,
      final PduRDestPduCtr targetPdu, final IfApi targetApi, final PduRPdu targetPduR,
      final ModuleApiFactory moduleApiFactory) {
    // add one gateway for the direct target
    // add one module entry for it
    IBuffer buffer = null;
    IfApi gwApi = null;

    // Without multi-core, the plain buffer rules apply and the gateway API is always requested
    // with the flag false.
    if (!rootModel.isMultiCoreSupportEnabled()) {
      buffer = createBuffer(targetPdu, targetPdu.pduRDefaultValueElementList, defaults,
          apiFactory.getPayloadLengthType(), rootModel);
      gwApi = apiFactory.makeGatewayApi(buffer, false);

    } else {
      buffer = createBufferMultiCore(targetPdu, targetPdu.pduRDefaultValueElementList, defaults,
          apiFactory.getPayloadLengthType(), rootModel);

      // A direct route with a depth-1 tx buffer takes its gateway API from a fresh BufferNb with
      // the flag true. The buffer built above by the multi-core rules still goes into the gateway
      // entry.
      if (Optional.of(DataProvision.PDUR_DIRECT).equals(targetPdu.dataProvision)
          && targetPdu.txBufferRef != null && targetPdu.txBufferRef.pduRTxBufferDepthVar == 1) {
        gwApi = apiFactory.makeGatewayApi(new BufferNb(), true);
      } else {
        // Unbuffered routes, and direct routes deeper than 1, pass whether source and target sit
        // on different partitions; every other buffer kind passes true.
        if (buffer.getBufferType().equals(IBuffer.Type.NO_BUFFER)) {
          gwApi = apiFactory.makeGatewayApi(buffer,
              isInterCoreCall(rootModel.isMultiCoreSupportEnabled(), srcPdu, targetPdu.destPdu));
        } else if ((Optional.of(DataProvision.PDUR_DIRECT).equals(targetPdu.dataProvision) && (targetPdu.txBufferRef != null && targetPdu.txBufferRef.pduRTxBufferDepthVar > 1))) {
          gwApi = apiFactory.makeGatewayApi(buffer,
              isInterCoreCall(rootModel.isMultiCoreSupportEnabled(), srcPdu, targetPdu.destPdu));
        } else {
          gwApi = apiFactory.makeGatewayApi(buffer, true);
        }
      }
    }
    // The Tx entry is keyed by the target API's config array and carries the gateway API chosen
    // above.
    LoIfTxEntry loModel = new LoIfTxEntry(path.routingPathName, ConfigArrayKey.getInstance(targetApi), targetPduR, gwApi,
        srcPdu, targetPduR.getRoutingGroupId());
    IfApi targetApiToUse = determineApiToUse(rootModel, targetApi, srcPdu, targetPduR);
    IfGatewayEntry gwModel = new IfGatewayEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi), targetApiToUse,
        targetApi, targetPduR, targetPduR.getRoutingGroupId(), buffer, loModel);
    // gwApi is passed as the Rx target, so makeLoIfRxEntry may still replace it with a proxy for
    // the source's core.
    return makeLoIfRxEntry(srcApi, srcPdu, targetPduR, targetPduR.getRoutingGroupId(), gwApi, gwModel, rootModel,
        path);

  }

  /**
   * The top Rx entry is built with invalid PDU IDs and an empty routing group, so
   * determineApiToUse leaves the multicast API unchanged.
   */
  private IRoutingTableEntry prepareLoIf2MultipleLoIf(final AbstractApiFactory apiFactory,
      final PduRModel rootModel, final PduRRoutingPathCtr path, final PduRPdu srcPdu,
      final IfApi srcApi, final ByteBuffer defaults, final ModuleApiFactory moduleApiFactory) {
    // add multiplexer with respective gateways
    AbstractRoutingTableEntry<IfApi> multicastModel = null;
    // Computed once for the whole path. Only lower-layer destinations whose buffer is DIRECT_FIFO
    // use this answer.
    boolean atleastOneInterCoreApiInGWEntry = path.pduRDestPduLst.stream()
        .anyMatch(x -> isInterCoreCall(rootModel.isMultiCoreSupportEnabled(), srcPdu, x.destPdu));

    // Each iteration passes the entry built so far into the new one, and the last entry built is
    // the chain handed to the Rx entry.
    for (PduRDestPduCtr targetPdu : path.pduRDestPduLst) {
      ModuleProperties targetModule = targetPdu.destPdu.getModuleProperties();
      IfApi targetApi = moduleApiFactory.getIfTargetForPath(path, targetPdu.destPdu);
      IfApi targetApiToUse = determineApiToUse(rootModel, targetApi, srcPdu, targetPdu.destPdu);
      if (targetModule.isLowerLayer()) {
        // if PDU targets a lower interface module, place an entry, a gateway and a module entry for it
        multicastModel = createLowerToLowerIf(apiFactory, rootModel, path, srcPdu, srcApi, defaults, multicastModel,
            atleastOneInterCoreApiInGWEntry, targetPdu, targetApi, targetApiToUse);
      } else {
        // create pure and gateway entries for if upper layer
        multicastModel = createLowerToUpperIf(apiFactory, rootModel, path, srcPdu, srcApi, defaults, multicastModel,
            targetPdu, targetApi, targetApiToUse);
      }
    }
    // Inner Module Entry
    return makeLoIfRxEntry(srcApi, srcPdu, PduRPdu.getInvalidIDs(), Optional.empty(), apiFactory.makeMulticastApi(),
        multicastModel, rootModel, path);
  }

  /**
   * Adds one upper-layer destination to the multicast chain. Across partitions the hop goes
   * through the multi-core gateway API, with a gateway entry that holds a buffer and has no Tx
   * entry after it. On the same partition, or with multi-core off, the multicast entry calls the
   * possibly proxied target API directly and no gateway is built.
   */
  private AbstractRoutingTableEntry<IfApi> createLowerToUpperIf(final AbstractApiFactory apiFactory,
      final PduRModel rootModel, final PduRRoutingPathCtr path, final PduRPdu srcPdu, final IfApi srcApi,
      final ByteBuffer defaults, AbstractRoutingTableEntry<IfApi> multicastModel, final PduRDestPduCtr targetPdu,
      final IfApi targetApi, final IfApi targetApiToUse) {
    if (isInterCoreCall(rootModel.isMultiCoreSupportEnabled(), srcPdu, targetPdu.destPdu)) {
      IBuffer buffer = createBufferMultiCore(targetPdu, targetPdu.pduRDefaultValueElementList, defaults,
          apiFactory.getPayloadLengthType(), rootModel);
      IfApi gwApi = apiFactory.getGateMcUpApi();
      IfGatewayEntry gwEntry = new IfGatewayEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi),
          targetApiToUse, targetApi, targetPdu.destPdu, targetPdu.destPdu.getRoutingGroupId(), buffer, null);
      multicastModel = new LoIfMulticastEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi),
          targetPdu.destPdu, targetPdu.destPdu.getRoutingGroupId(), gwApi, multicastModel, gwEntry);
    } else {
      multicastModel = new LoIfMulticastEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi),
          targetPdu.destPdu, targetPdu.destPdu.getRoutingGroupId(), targetApiToUse, multicastModel, null);
    }
    return multicastModel;
  }

  /**
   * Adds one lower-layer destination. It picks the buffer rules by partition, then the gateway
   * API, then nests a Tx entry inside a gateway entry inside a new multicast entry whose
   * predecessor is the chain built so far.
   */
  private AbstractRoutingTableEntry<IfApi> createLowerToLowerIf(final AbstractApiFactory apiFactory,
      final PduRModel rootModel, final PduRRoutingPathCtr path, final PduRPdu srcPdu, final IfApi srcApi,
      final ByteBuffer defaults, final AbstractRoutingTableEntry<IfApi> multicastModel,
      final boolean atleastOneInterCoreApiInGWEntry, final PduRDestPduCtr targetPdu, final IfApi targetApi,
      final IfApi targetApiToUse) {
    IBuffer buffer = null;
    // The same partition, or multi-core off, uses the plain buffer rules; otherwise the multi-core
    // rules apply, which for example give a depth-1 direct route a single buffer instead of no
    // buffer.
    if (isIntraCoreCall(rootModel.isMultiCoreSupportEnabled(), srcPdu, targetPdu.destPdu)) {
      buffer = createBuffer(targetPdu, targetPdu.pduRDefaultValueElementList, defaults,
          apiFactory.getPayloadLengthType(), rootModel);
    } else {
      buffer = createBufferMultiCore(targetPdu, targetPdu.pduRDefaultValueElementList, defaults,
          apiFactory.getPayloadLengthType(), rootModel);
    }
    IfApi gwApi = null;
    // The depth-1 direct check comes first. In the cross-partition case this means the gateway API
    // is built from a BufferNb flagged with the multi-core setting, not from the Sb buffer made by
    // the multi-core rules.
    if (Optional.of(DataProvision.PDUR_DIRECT).equals(targetPdu.dataProvision)
        && targetPdu.txBufferRef != null && targetPdu.txBufferRef.pduRTxBufferDepthVar == 1) {
      gwApi = apiFactory.makeGatewayApi(new BufferNb(), rootModel.isMultiCoreSupportEnabled());
    } else if (buffer.getBufferType().equals(IBuffer.Type.NO_BUFFER)) {
      gwApi = apiFactory.makeGatewayApi(buffer,
          isInterCoreCall(rootModel.isMultiCoreSupportEnabled(), srcPdu, targetPdu.destPdu));
    } else if (IBuffer.Type.DIRECT_FIFO.equals(buffer.getBufferType())) {
      gwApi = apiFactory.makeGatewayApi(buffer, atleastOneInterCoreApiInGWEntry);
    } else {
      // The remaining buffer types use the multi-core setting as the flag.
      gwApi = apiFactory.makeGatewayApi(buffer, rootModel.isMultiCoreSupportEnabled());
    }
    Assert.assertNotNull("Destination PDU ID", targetPdu.destPdu.getId());
    LoIfTxEntry loModel = new LoIfTxEntry(path.routingPathName, ConfigArrayKey.getInstance(targetApi), targetPdu.destPdu,
        gwApi, srcPdu, targetPdu.destPdu.getRoutingGroupId());
    IfGatewayEntry gwEntry = new IfGatewayEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi),
        targetApiToUse, targetApi, targetPdu.destPdu, targetPdu.destPdu.getRoutingGroupId(), buffer, loModel);
    return new LoIfMulticastEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi), targetPdu.destPdu,
        targetPdu.destPdu.getRoutingGroupId(), gwApi, multicastModel, gwEntry);
  }

  /**
   * Returns api unchanged unless multi-core is on, the two PDUs sit on different partitions, and
   * neither is the invalid-ID placeholder. In that case the source partition is mapped to a core
   * id and a proxy is looked up by the api's module key; for a cross-core-matrix target module the
   * destination core joins the lookup. For example, a source on core 0 and a matrix target on core
   * 1 give the lookup (key, 0, 1). If no proxy is found, api is kept.
   */
  private IfApi determineApiToUse(final PduRModel rootModel, final IfApi api,
      final PduRPdu sourcePduId,
      final PduRPdu targetPduId) {
    IfApi targetApiToUse = api;
    if (rootModel.isMultiCoreSupportEnabled()) {
      boolean isIntraCore = isIntraCoreCall(rootModel.isMultiCoreSupportEnabled(), sourcePduId, targetPduId);
      if (!isIntraCore && !PduRPdu.isInvalidPdus(sourcePduId) && !PduRPdu.isInvalidPdus(targetPduId)) {
        // Partitions are read with get(), so any PDU that reaches this point must carry one.
        Integer sourceCoreId = rootModel.partitionNameToCoreIdMap.get(sourcePduId.getPartition().get());
        IfApi ifProxyApi = null;
        if (targetPduId.getModuleProperties().isCrossCoreMatrixModule()) {
          Integer destinationCoreId = rootModel.partitionNameToCoreIdMap.get(targetPduId.getPartition().get());
          ifProxyApi = rootModel.apiKeySupportInfo.getIfSrcProxyApi(api.getModuleKey(), sourceCoreId, destinationCoreId);
        } else {
          ifProxyApi = rootModel.apiKeySupportInfo.getIfSrcProxyApi(api.getModuleKey(), sourceCoreId);
        }
        targetApiToUse = (ifProxyApi == null) ? api : ifProxyApi;
      }
    }
    return targetApiToUse;
  }

  /**
   * With multi-core off every call counts as intra-core; otherwise two PDUs are intra-core exactly
   * when their partition values are equal.
   */
  public static boolean isIntraCoreCall(final boolean isMultiCoreSupportEnabled, final PduId sourcePduId,
      final PduId targetPduId) {
    return !isMultiCoreSupportEnabled ? true : sourcePduId.getPartition().equals(targetPduId.getPartition());
  }

  public static boolean isInterCoreCall(final boolean isMultiCoreSupportEnabled, final PduId sourcePduId,
      final PduId targetPduId) {
    return !isIntraCoreCall(isMultiCoreSupportEnabled, sourcePduId, targetPduId);
  }

  /**
   * Entry point for a path whose source is an upper interface. One destination maps to a plain Tx
   * route; any other count, including none, maps to a multicast chain.
   */
  public IRoutingTableEntry prepare_UpIf2LoIf(final JavaGenContext context, final PduRModel rootModel,
      final PduRRoutingPathCtr path, final PduRPdu srcPdu, final IfApi srcApi, final ByteBuffer defaults,
      final ModuleApiFactory moduleApiFactory) {
    if (path.pduRDestPduLst.size() == 1) {
      PduRPdu targetPdu = path.pduRDestPduLst.get(0).destPdu;
      return prepareUpIf2LoIf(rootModel, path, targetPdu, srcPdu, srcApi, moduleApiFactory);
    } else {
      return prepareUpIf2Multicast(rootModel, path, srcPdu, srcApi, defaults, moduleApiFactory);
    }
  }

  /**
   * Builds one multicast entry per destination and links each new entry to the previous one. The
   * UpIf entry on top carries invalid target IDs and the multicast API.
   */
  private IRoutingTableEntry prepareUpIf2Multicast(final PduRModel rootModel, final PduRRoutingPathCtr path,
      final PduRPdu srcPdu, final IfApi srcApi, final ByteBuffer defaults,
      final ModuleApiFactory moduleAPIs) {
    // multicast to target
    UpIfMulticastEntry multicastModel = null;
    boolean atleastOneInterCoreApiInMultiCast = false;
    for (PduRDestPduCtr targetPdu : path.pduRDestPduLst) {
      IfApi targetApi = moduleAPIs.getIfTargetForPath(path, targetPdu.destPdu);
      IfApi targetApiToUse = determineApiToUse(rootModel, targetApi, srcPdu, targetPdu.destPdu);
      // Called with the PDUs swapped, so the proxy for the source module is looked up on the
      // destination's core.
      IfApi srcApiToUse = determineApiToUse(rootModel, srcApi, targetPdu.destPdu, srcPdu);
      IBuffer buffer = null;

      boolean isIntraCore = isIntraCoreCall(rootModel.isMultiCoreSupportEnabled(), srcPdu, targetPdu.destPdu);

      // Each Tx entry gets the intra-core or inter-core multicast API according to its own
      // destination.
      IfApi mcApi = moduleAPIs.getMultiUpIfApi(isIntraCore);
      Assert.assertNotNull("Destination PDU ID", targetPdu.destPdu.getId());
      LoIfTxEntry loModel =
          new LoIfTxEntry(path.routingPathName, ConfigArrayKey.getInstance(targetApi), targetPdu.destPdu, mcApi, srcPdu,
              targetPdu.destPdu.getRoutingGroupId());
      if (!isIntraCore) {
        atleastOneInterCoreApiInMultiCast = true;
      }

      // A buffer is made only in multi-core mode, and always with static payload length; otherwise
      // it stays null.
      if (rootModel.isMultiCoreSupportEnabled()) {
        buffer = createBufferMultiCore(targetPdu, targetPdu.pduRDefaultValueElementList, defaults,
            PayloadLengthType.STATIC, rootModel);
      }
      // Each entry carries the source PDU's response id and the destination's
      // transmission-confirmation flag.
      multicastModel = new UpIfMulticastEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi), srcApiToUse,
          srcPdu.getResponseId(), targetApiToUse, targetPdu.destPdu, targetPdu.destPdu.getRoutingGroupId(), loModel,
          targetPdu.hasTransmissionConfirmationEnabled, multicastModel, buffer);
    }
    // The top-level API is the intra-core variant only when no destination crossed partitions.
    IfApi mcApi = moduleAPIs.getMultiUpIfApi(!atleastOneInterCoreApiInMultiCast);
    return new UpIfEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi), srcPdu, PduRPdu.getInvalidIDs(),
        Optional.empty(), mcApi, multicastModel, null);
  }

  /**
   * The Tx entry stores the source-side API, proxied for the target's core with the PDUs swapped,
   * while the UpIf entry stores the target-side API. The Tx entry is passed as the UpIf entry's
   * last argument, with no multicast chain.
   */
  private IRoutingTableEntry prepareUpIf2LoIf(final PduRModel rootModel, final PduRRoutingPathCtr path,
      final PduRPdu targetPdu, final PduRPdu srcPdu, final IfApi srcApi,
      final ModuleApiFactory moduleAPIs) {
    // map to pure entry
    IfApi targetApi = moduleAPIs.getIfTargetForPath(path, targetPdu);
    IfApi targetApiToUse = determineApiToUse(rootModel, targetApi, srcPdu, targetPdu);
    IfApi srcApiToUse = determineApiToUse(rootModel, srcApi, targetPdu, srcPdu);
    Assert.assertNotNull("Destination PDU ID", targetPdu.getId());
    LoIfTxEntry txEntry = new LoIfTxEntry(path.routingPathName, ConfigArrayKey.getInstance(targetApi), targetPdu,
        srcApiToUse, srcPdu, targetPdu.getRoutingGroupId());
    return new UpIfEntry(path.routingPathName, ConfigArrayKey.getInstance(srcApi), srcPdu, targetPdu,
        targetPdu.getRoutingGroupId(), targetApiToUse, null, txEntry);
  }

  /**
   * Chooses a gateway buffer from the destination's tx-buffer container and data provision. With
   * N-to-1 routing, a buffer already made for this destination id and this same container object
   * is returned, so several paths share it. Otherwise no container gives BufferNb;
   * trigger-transmit deeper than 1 gives a Tf FIFO with a default-value index, and depth 1 or less
   * gives a single Sb buffer with one. Direct provision deeper than 1 gives a Df FIFO, else
   * BufferNb. Dynamic payload length selects the DynamicPayload variants, and every new buffer is
   * recorded in the stock.
   */
  private IBuffer createBuffer(final PduRDestPduCtr targetPdu,
      final List<PduRDefaultValueElementCtr> defaultValues, final ByteBuffer defaults,
      final PayloadLengthType payloadLengthType, final PduRModel rootModel) {

    PduRTxBufferCtr pduRTxBufferCtr = targetPdu.txBufferRef;
    IBuffer buffer = null;

    if (rootModel.getNto1RoutingSupport()) {
      buffer = getBufferFromBufferStock(pduRTxBufferCtr, targetPdu.destPdu);
    }

    if (buffer != null) {
      return buffer;
    }

    if (pduRTxBufferCtr == null) {
      buffer = new BufferNb();
      addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);
      return buffer;
    }

    // For example, depth 4 with trigger-transmit and dynamic length builds
    // BufferTfDynamicPayload(max length, 4, index of the default values just appended to
    // defaults).
    long depth = pduRTxBufferCtr.pduRTxBufferDepthVar;
    switch (determineDataProvision(targetPdu)) {
      case PDUR_TRIGGERTRANSMIT:
        if (depth > 1) {
          // defaults.add appends the default values and returns their index; in this method it
          // runs only for trigger-transmit buffers.
          long defaultIndex = defaults.add(defaultValues);
          buffer = (payloadLengthType == PayloadLengthType.DYNAMIC)
              ? new BufferTfDynamicPayload(pduRTxBufferCtr.pduRPduMaxLengthVar, depth, defaultIndex)
              : new BufferTf(pduRTxBufferCtr.pduRPduMaxLengthVar, depth, defaultIndex);
          addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);

        } else {
          int defaultIndex = defaults.add(defaultValues);
          buffer = (payloadLengthType == PayloadLengthType.DYNAMIC)
              ? new BufferSbDynamicPayload(pduRTxBufferCtr.pduRPduMaxLengthVar, defaultIndex)
              : new BufferSb(pduRTxBufferCtr.pduRPduMaxLengthVar, defaultIndex);
          addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);

        }
        break;
      case PDUR_DIRECT:
        if (depth > 1) {
          buffer = (payloadLengthType == PayloadLengthType.DYNAMIC)
              ? new BufferDfDynamicPayload(pduRTxBufferCtr.pduRPduMaxLengthVar, depth)
              : new BufferDf(pduRTxBufferCtr.pduRPduMaxLengthVar, depth);
          addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);
        } else {
          buffer = new BufferNb();
          addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);
        }
        break;
      default:
        // Any provision other than the two handled above fails this assertion.
        Assert.assertFalse("Invalid buffer data provision " + targetPdu.dataProvision.toString(), true);
    }
    return buffer;
  }

  /**
   * Follows the same reuse, no-container and FIFO rules as createBuffer, with two differences at
   * depth 1 or less. Trigger-transmit takes its default index from determineDefaultIndex. Direct
   * provision gets a single Sb buffer without a default index, static or dynamic by payload
   * length, instead of BufferNb.
   */
  private IBuffer createBufferMultiCore(final PduRDestPduCtr targetPdu,
      final List<PduRDefaultValueElementCtr> defaultValues, final ByteBuffer defaults,
      final PayloadLengthType payloadLengthType, final PduRModel rootModel) {

    PduRTxBufferCtr pduRTxBufferCtr = targetPdu.txBufferRef;
    IBuffer buffer = null;

    if (rootModel.getNto1RoutingSupport()) {
      buffer = getBufferFromBufferStock(pduRTxBufferCtr, targetPdu.destPdu);
    }

    if (buffer != null) {
      return buffer;
    }

    if (pduRTxBufferCtr == null) {
      buffer = new BufferNb();
      addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);
      return buffer;
    }

    long depth = pduRTxBufferCtr.pduRTxBufferDepthVar;
    switch (determineDataProvision(targetPdu)) {
      case PDUR_TRIGGERTRANSMIT:
        if (depth > 1) {
          long defaultIndex = defaults.add(defaultValues);
          buffer = (payloadLengthType == PayloadLengthType.DYNAMIC)
              ? new BufferTfDynamicPayload(pduRTxBufferCtr.pduRPduMaxLengthVar, depth, defaultIndex)
              : new BufferTf(pduRTxBufferCtr.pduRPduMaxLengthVar, depth, defaultIndex);
          addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);
        } else {
          int defaultIndex = determineDefaultIndex(defaultValues, defaults);
          buffer = (payloadLengthType == PayloadLengthType.DYNAMIC)
              ? new BufferSbDynamicPayload(pduRTxBufferCtr.pduRPduMaxLengthVar, defaultIndex)
              : new BufferSb(pduRTxBufferCtr.pduRPduMaxLengthVar, defaultIndex);
          addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);
        }
        break;
      case PDUR_DIRECT:
        if (depth > 1) {
          buffer = (payloadLengthType == PayloadLengthType.DYNAMIC)
              ? new BufferDfDynamicPayload(pduRTxBufferCtr.pduRPduMaxLengthVar, depth)
              : new BufferDf(pduRTxBufferCtr.pduRPduMaxLengthVar, depth);
          addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);
        } else {
          buffer = (payloadLengthType == PayloadLengthType.STATIC)
              ? new BufferSb(pduRTxBufferCtr.pduRPduMaxLengthVar)
              : new BufferSbDynamicPayload(pduRTxBufferCtr.pduRPduMaxLengthVar);
          addBufferToStock(targetPdu.destPdu, buffer, pduRTxBufferCtr);
        }
        break;
      default:
        break;
    }
    return buffer;
  }

  /**
   * A null list gives index 0 without touching defaults; otherwise the list is appended and its
   * index is returned.
   */
  private int determineDefaultIndex(final List<PduRDefaultValueElementCtr> defaultValues, final ByteBuffer defaults) {
    return defaultValues != null ? defaults.add(defaultValues) : 0;
  }

  /**
   * A destination without a configured provision is treated as direct.
   */
  private DataProvision determineDataProvision(final PduRDestPduCtr destPdu) {
    return destPdu.dataProvision.orElse(DataProvision.PDUR_DIRECT);
  }

  /**
   * Stores a fresh one-element list, replacing anything stored earlier for the same destination
   * id. The container may be null, which getBufferFromBufferStock then matches for a destination
   * without a tx buffer.
   */
  private void addBufferToStock(final PduRPdu destPdu, final IBuffer buffer,
      final PduRTxBufferCtr pduRTxBufferCtr) {
    Integer destPduId = destPdu.getId();
    List<BufferStock> bufferStocks = new ArrayList<>();
    bufferStocks.add(new BufferStock(buffer, pduRTxBufferCtr));
    bufferStocksMap.put(destPduId, bufferStocks);
  }

  /**
   * Matches the container by reference, not by equals, so only the very same container object gets
   * the stored buffer back; returns null when nothing matches.
   */
  private IBuffer getBufferFromBufferStock(final PduRTxBufferCtr pduRTxBufferCtr, final PduRPdu destPdu) {
    Optional<BufferStock> opt = Optional.empty();
    Integer destPduId = destPdu.getId();
    if (bufferStocksMap.containsKey(destPduId)) {
      List<BufferStock> bufferStocks = bufferStocksMap.get(destPduId);
      opt = bufferStocks.stream().filter(b -> b.getPduRTxBufferCtr() == pduRTxBufferCtr).findFirst();
    }
    return opt.isPresent() ? opt.get().getIBuffer() : null;
  }

  /**
   * Builds the top Rx entry keyed by the source API's config array, swapping the target API for a
   * cross-core proxy when determineApiToUse finds one. next is the gateway or multicast chain, or
   * null for a direct upper-layer route.
   */
  private AbstractRoutingTableEntry<IfApi> makeLoIfRxEntry(final IfApi sourceApi, final PduRPdu sourcePduId,
      final PduRPdu targetPduId,
      final Optional<Integer> routingPathId,
      final IfApi targetApi, final AbstractRoutingTableEntry<IfApi> next, final PduRModel rootModel,
      final PduRRoutingPathCtr rPathCtr) {
    IfApi targetApiToUse = determineApiToUse(rootModel, targetApi, sourcePduId, targetPduId);
    return new LoIfRxEntry(rPathCtr.routingPathName, ConfigArrayKey.getInstance(sourceApi), sourcePduId, targetPduId,
        routingPathId, targetApiToUse, next);
  }
}
