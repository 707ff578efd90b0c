/*
 * Builds and indexes the generated API objects for PDU routing, one map for interface (If) APIs
 * and one for transport (Tp) APIs, and later hands them out per routing path, multicast direction
 * or gateway buffer kind. The constructor does all registration, If APIs first and Tp APIs second,
 * and every registration goes through checkedPut. checkedPut rejects duplicate keys, appends the
 * API to the model's matching module list and stores it in the map. Each API's index is the length
 * of that list just before it is appended, so creation order fixes the numbering. Keys are ordered
 * by their ModuleKey and then by subclass-specific fields, and the lookup methods rebuild the same
 * kinds of key to find an entry.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.ModulekeyCreator;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.model.entity.PayloadLengthSupportInfo;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.TpSupportModuleInfo;
import lorlara.tresos.pdur.generator.model.entity.api.factory.MultiCoreIfApiFactory;
import lorlara.tresos.pdur.generator.model.entity.api.factory.MultiCoreIfSrcApiFactory;
import lorlara.tresos.pdur.generator.model.entity.api.factory.MultiCoreTpApiFactory;
import lorlara.tresos.pdur.generator.model.entity.api.factory.MultiCoreTpSrcApiFactory;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * After construction the two maps are only read. Every public getter builds a fresh key and relies
 * on compareTo-based equality in the TreeMaps, not on equals.
 */
public final class ModuleApiFactory {
    /**
     * Shared with the model. The next API index is read from the model's module lists, and every
     * registered API is appended to them, so the model must not gain APIs from elsewhere while the
     * constructor runs.
     */
    private final PduRModel m_model;

    /**
     * Mapping of key to IfApi. The mapping is suitable for searching and traversing.
     */
    private final Map<AbstractApiKey, IfApi> m_IfApis = new TreeMap<>();
    /**
     * Kept apart from m_IfApis so the same key class, such as MulticastLoApiKey, can point to an
     * If API and a Tp API without clashing.
     */
    private final Map<AbstractApiKey, TpApi> m_TpApis = new TreeMap<>();

    /**
     * The model's If and Tp function maps must be non-null because both initialize steps iterate
     * over them directly.
     */
    public ModuleApiFactory(PduRModel model) {
        Assert.assertNotNull("model", model);
        Assert.assertNotNull("getGenIfFunctions",model.getGenIfFunctions());
        Assert.assertNotNull("getGenTpFunctions",model.getGenTpFunctions());
        // Assigned before the initialize calls because checkedPut and the index helpers read
        // m_model.
        m_model = model;

        // make the IfApis - one for each IfModule that represents IfApis.
        initializeIfApis(model);

        // make the TpApis - one for each TpModule that represents a TpApis.
        initializeTpApis(model);
    }

    /**
     * Registers Tp APIs in a fixed order: lower-layer TP modules first, then all other TP modules,
     * then multicast, then the gateway APIs. Because indices come from the growing model list,
     * this order decides every Tp API's number.
     */
    private void initializeTpApis(final PduRModel model) {
        // NOTE: ORDER DOES MATTER!

        // make the GenTpApis
        // - don't need one for path (src&dest on the same up-layer module) not allowed.
        // - don't need any if the module is not represented in a routing path.
        // - need two if there are two different interfaces (for src and dest)
        // - need one if there is only one interface (for src and dest)
        for(final Entry<ModuleProperties, GenTpApi.Functions> moduleWithFunctionstoInit : model.getGenTpFunctions().entrySet()) {
            // This first pass keeps only lower-layer TP modules. As a result they all receive
            // smaller indices than the upper-layer modules handled by the second pass, whatever
            // order the function map yields.
            final ModuleKey moduleKey = moduleWithFunctionstoInit.getKey().moduleKey;
            if(moduleKey.isLoTp()) {
                final GenTpApi.Functions functions = moduleWithFunctionstoInit.getValue();

                // Per-module TP support info is shared by the generic API and any multicore
                // variants built below.
                final TpSupportModuleInfo info = model.getTpSupportInfo(moduleKey);

                // The index is computed before checkedPut appends the API. If two modules are
                // already listed, this API gets index 2 and then becomes the third list entry.
                checkedPut(new GenTpApiKey(moduleKey), new GenTpApi(getNextTpApiIndex(), moduleKey, info, functions,false));
                // The multicore helpers run right after the module's generic API, so the per-core
                // APIs of one module sit next to it in the index order.
                if(model.isMultiCoreSupportEnabled()){
                    initializeTpMultiCoreGenApis(model, moduleWithFunctionstoInit, info,false);
                    initializeMatrixModuleTpMultiCoreGenApis(model, moduleWithFunctionstoInit, info,false);
                }
            }
        }

        // make the GenTpApis
        // - don't need one for path (src&dest on the same up-layer module) not allowed.
        // - don't need any if the module is not represented in a routing path.
        // - need two if there are two different interfaces (for src and dest)
        // - need one if there is only one interface (for src and dest)
        for(final Entry<ModuleProperties,GenTpApi.Functions> moduleWithFunctionstoInit : model.getGenTpFunctions().entrySet()) {
            final ModuleKey moduleKey = moduleWithFunctionstoInit.getKey().moduleKey;
            // The second pass covers every module the first pass skipped, so each entry of the
            // function map is handled exactly once across both loops.
            if(!moduleKey.isLoTp()) {
                final GenTpApi.Functions functions = moduleWithFunctionstoInit.getValue();

                final TpSupportModuleInfo info = model.getTpSupportInfo(moduleKey);
                // Lower TP modules always get false here. Other modules follow the lower-to-upper
                // TP multicast setting, and the same flag is passed to the multicore variants.
                boolean useGateTpReception = model.isMulticastFromLoTp2UpTpSupportEnabled();
                checkedPut(new GenTpApiKey(moduleKey), new GenTpApi(getNextTpApiIndex(), moduleKey, info, functions,useGateTpReception));
                if(model.isMultiCoreSupportEnabled()){
                    initializeTpMultiCoreGenApis(model, moduleWithFunctionstoInit, info,useGateTpReception);
                    initializeMatrixModuleTpMultiCoreGenApis(model, moduleWithFunctionstoInit, info,useGateTpReception);
                }
            }
        }

        // make the MultiLoTpApi & MultiUpTpApi
        // - need one if multicast is supported
        if (model.isMulticastFromLoTp2UpTpSupportEnabled() || model.isMulticastFromUpTp2LoTpSupportEnabled()) {
            // A single MultiTpApi serves both multicast directions. Its two flags record which
            // directions are enabled.
            final MultiTpApi api = new MultiTpApi(getNextTpApiIndex(), model.isMulticastFromLoTp2UpTpSupportEnabled(), model.isMulticastFromUpTp2LoTpSupportEnabled());
            // This is registered in the model list once, and the keys below are put straight into
            // the map. Going through checkedPut once per key would append the same object to the
            // list twice when both directions are on.
            model.addToTpApiModuleList(api);
            if (model.isMulticastFromUpTp2LoTpSupportEnabled()) {
                // When both directions are enabled, this key and the one below map to the same
                // object.
                m_TpApis.put(new MulticastUpApiKey(), api);
            }
            if (model.isMulticastFromLoTp2UpTpSupportEnabled()) {
                m_TpApis.put(new MulticastLoApiKey(), api);
            }
        }

        // make the GateTpApi
        // -Need one if GW is supported
        if (model.getTpGatewaySupport()) {
            // One Tp gateway API is created when TP gatewaying is supported.
            checkedPut(new TpGatewayApiKey(), new GateTpApi(getNextTpApiIndex()));
        }
        // The N-to-1 gateway API needs the TP gateway, N-to-1 routing and the gateway queue all
        // enabled. It is created after the plain gateway API, so it gets the next index.
        if(model.getTpGatewaySupport() && model.getNto1RoutingSupport() && model.getTpGwQueueEnable()) {
            checkedPut(new TpGatewayNto1ApiKey(), new GateTpNto1Api(getNextTpApiIndex()));
            // The API is read back from the map right after it is stored and handed to the model.
            m_model.setNto1Api(getGateTpNto1Api());
        }
    }

    /**
     * For a module that is not a cross-core matrix module, creates one source (proxy) Tp API per
     * partition and records the matching proxy and skeleton module keys in the model. With 2
     * partitions this adds 2 APIs, 2 proxy entries and 2 skeleton entries for the module.
     */
    private void initializeTpMultiCoreGenApis(PduRModel model,
            Entry<ModuleProperties, GenTpApi.Functions> moduleWithFunctionstoInit, TpSupportModuleInfo info,
            boolean useGateTpReception) {
    // For each and every GenTpApi src, we need to create multiple TpApis
    // representing Proxy and Client for each core.
        // These APIs have to be mapped in different maps for correct workflow.
    // here client is pdur and proxy is the actual module.
        if(moduleWithFunctionstoInit.getKey().isCrossCoreMatrixModule()){
            // Matrix modules are handled by initializeMatrixModuleTpMultiCoreGenApis. Returning
            // here keeps the two helpers from creating APIs for the same module.
            return;
        }

        final ModuleKey key = moduleWithFunctionstoInit.getKey().moduleKey;
        final GenTpApi.Functions functions = moduleWithFunctionstoInit.getValue();

        // One factory instance is reused for every core, so all per-core APIs share the module's
        // key, TP info, functions and gateway-reception flag.
        MultiCoreTpSrcApiFactory src = new MultiCoreTpSrcApiFactory(key, info, functions, useGateTpReception);

        // Core ids run from 0 up to partition count minus 1. With zero partitions nothing is
        // added.
        for(int coreId = 0; coreId < model.getPartitionCount(); coreId++) {
            // This is a Proxy scenario for SchM
            // only a TxAPI is required for a Proxy.
            final TpApi srcApi  = src.createTpApiForCore(getNextTpApiIndex(), coreId, true);
            // The source key carries the core id, so the per-core entries of one module stay
            // distinct in the map.
            final AbstractApiKey srcKey = new MulticoreTpSourceApiKey(key, coreId);
            // The destination key is never stored in the map. It is built only to derive the
            // ModuleKey recorded in the skeleton list.
            final AbstractApiKey dstKey = new MulticoreTpDestinationApiKey(key, coreId);

            // The model records each per-core source API under its module key and core id.
            model.apiKeySupportInfo.addSRCProxyModuleKeyToMap(key,coreId,srcApi);

            // Keep track of all ModuleKeys for which Proxy and Server (skeleton has to be generated)
            addToProxyList(model, key, srcKey);

            // The skeleton list receives one entry per core alongside the proxy entry added just
            // above.
            addToSkeletonList(model, key, dstKey);
            // Only the source API is registered, so only source keys can later be found in
            // m_TpApis.
            checkedPut(srcKey, srcApi);
        }
    }

    /**
     * Appends the destination key's ModuleKey to the model's skeleton list for the module,
     * creating the list on first use. Lists keep duplicates, and entries keep the order of the
     * calls.
     */
    private void addToSkeletonList(PduRModel model, final ModuleKey key, final AbstractApiKey dstKey) {
        // The model's map is read and changed in place, so the list kept for a key grows across
        // calls from both the If and the Tp helpers.
        if(model.moduleKeysToSkeletonApiModuleKey.containsKey(key)){
            model.moduleKeysToSkeletonApiModuleKey.get(key).
                add(dstKey.getModuleKey());
        } else {
            // This is the first entry for this module, so a new list is started holding just this
            // key.
            List<ModuleKey> matrixModuleList = new ArrayList<>();
            matrixModuleList.add(dstKey.getModuleKey());
            model.moduleKeysToSkeletonApiModuleKey.put(key, matrixModuleList);
        }
    }

    /**
     * Mirrors addToSkeletonList for the proxy list, recording the source key's ModuleKey. The list
     * is created on first use and appended to afterwards.
     */
    private void addToProxyList(PduRModel model, final ModuleKey key, final AbstractApiKey srcKey) {
        if(model.moduleKeysToProxyApiModuleKey.containsKey(key)){
            model.moduleKeysToProxyApiModuleKey.get(key).
                add(srcKey.getModuleKey());
        } else {
            List<ModuleKey> matrixModuleList=new ArrayList<>();
            matrixModuleList.add(srcKey.getModuleKey());
            model.moduleKeysToProxyApiModuleKey.put(key, matrixModuleList);
        }
    }

    /**
     * For a cross-core matrix module, creates one source Tp API per ordered pair of different
     * partitions. With 3 partitions that gives 3×2 = 6 APIs, each with its proxy and skeleton
     * entries. Other modules are left to initializeTpMultiCoreGenApis.
     */
    private void initializeMatrixModuleTpMultiCoreGenApis(
            PduRModel model, Entry<ModuleProperties, GenTpApi.Functions> moduleWithFunctionstoInit,
            TpSupportModuleInfo info, boolean useGateTpReception) {
        ModuleProperties mprop = moduleWithFunctionstoInit.getKey();
        if(mprop.isCrossCoreMatrixModule()){
            final ModuleKey key = mprop.moduleKey;
            final GenTpApi.Functions functions = moduleWithFunctionstoInit.getValue();

            // This is the same source factory type as the per-core case, used through the abstract
            // factory type for its matrix-specific method.
            MultiCoreTpApiFactory src = new MultiCoreTpSrcApiFactory(key, info, functions, useGateTpReception);

            // Every ordered pair counts. (0,1) and (1,0) are separate connections with separate
            // keys and APIs.
            for(int sourceId =0;sourceId<model.getPartitionCount();sourceId++){
                for( int destinationId=0 ; destinationId < model.getPartitionCount() ; destinationId ++){
                    // Pairs with source equal to destination are skipped, so with one partition no
                    // matrix API is created.
                    if(sourceId!=destinationId){
                        // The index is taken immediately before checkedPut appends the API. No
                        // other registration happens in between, so the number matches its list
                        // position.
                        final TpApi srcApi  = src.createTpApiForMatrixModule(getNextTpApiIndex(),sourceId,destinationId, true);
                        AbstractApiKey srcKeyPerInterCoreConnection = new MulticoreTpCrossModuleSourceApiKey(key,sourceId,destinationId);
                        AbstractApiKey dstKey = new MulticoreTpCrossModuleDestinationApiKey(key,sourceId,destinationId);

                        // The model records the API under module, source core and destination
                        // core.
                        model.apiKeySupportInfo.addSRCProxyModuleKeyToMap(key, sourceId, destinationId, srcApi);

                        // Keep track of all ModuleKeys for which Proxy and Server (skeleton has to be generated)
                        addToProxyList(model, key, srcKeyPerInterCoreConnection);
                        addToSkeletonList(model, key, dstKey);
                        // Both core ids are part of the key's ordering, so each ordered pair gets
                        // its own map entry.
                        checkedPut(srcKeyPerInterCoreConnection, srcApi);
                    }
                }
            }
        }
    }

    /**
     * Registers If APIs in this order: for each module its generic API followed by any multicore
     * variants, then the multicast APIs, then the gateway APIs. The indices follow that order.
     */
    private void initializeIfApis(PduRModel model) {
        // Payload info is read once. Only its two summary flags are passed to the gateway step.
        final PayloadLengthSupportInfo payloadInfo = model.getDynPayldInfo();

        for(final Entry<ModuleProperties,GenIfApi.Functions> moduleWithFunctionstoInit : model.getGenIfFunctions().entrySet()) {
            final ModuleProperties mProp = moduleWithFunctionstoInit.getKey();
            final ModuleKey mKey = mProp.moduleKey;
            final GenIfApi.Functions functions = moduleWithFunctionstoInit.getValue();
           // Every module in the If function map gets a generic API keyed by its ModuleKey,
           // whatever its layer.
           checkedPut(new GenIfApiKey(mKey), new GenIfApi(getNextIfApiIndex(), functions.apiFuncNames, mKey));
           // The multicore helpers are called for every module, and each helper returns without
           // effect for the kind of module it does not handle.
           if(model.isMultiCoreSupportEnabled()) {
               initializeIfMultiCoreGenApis(model, moduleWithFunctionstoInit);
               initializeMatrixModuleIfMultiCoreGenApis(model, moduleWithFunctionstoInit);
           }
        }
        // Multicast APIs are registered before the gateway APIs, so they get smaller If indices.
        initializeIfMulticastApis(model);
        // The two flags say whether any lower If module has dynamic payload length enabled, or
        // disabled. They decide which static and dynamic gateway variants are created.
        initializeIfGatewayApis(model, payloadInfo.hasLoDynPayldEnabled(), payloadInfo.hasDynPayldDisabled());
    }

    /**
     * The If counterpart of initializeTpMultiCoreGenApis. Each non-matrix module gets one source
     * API per partition, keyed by core id, plus one proxy entry and one skeleton entry per core.
     */
    private void initializeIfMultiCoreGenApis(PduRModel model, Entry<ModuleProperties, GenIfApi.Functions> moduleWithFunctionstoInit) {
        // For each and every GenIfApi src, we need to create multiple IfApis representing Proxy and Client for each core.
        // These APIs have to be mapped in different maps for correct workflow.
        // here client is pdur and proxy is the actual module.
        if(moduleWithFunctionstoInit.getKey().isCrossCoreMatrixModule()){
            // Matrix modules are left to initializeMatrixModuleIfMultiCoreGenApis.
            return;
        }

        final ModuleProperties mProp = moduleWithFunctionstoInit.getKey();
        final ModuleKey mKey = mProp.moduleKey;
        final GenIfApi.Functions functions = moduleWithFunctionstoInit.getValue();

        // One source factory per module serves all cores.
        MultiCoreIfApiFactory src = new MultiCoreIfSrcApiFactory(mKey, functions);
        // With a partition count of 2, cores 0 and 1 each get their own source key and API.
        for(int coreId = 0; coreId < model.getPartitionCount(); coreId++) {
            // Note: This is a Proxy scenario for SchM
            // only a TxAPI is required for a Proxy.
            boolean isProxySchMClient = true;
            // The index is read right before this API is created, and the API is appended by
            // checkedPut at the end of the iteration.
            final IfApi srcApiForCore  = src.createIfApiForCore(getNextIfApiIndex(), coreId, isProxySchMClient);
            final AbstractApiKey srcKeyPerCore = new MulticoreIfSourceApiKey(mKey, coreId);
            final AbstractApiKey dstKey = new MulticoreIfDestinationApiKey(mKey, coreId);

            // The model records each per-core source API under module key and core id.
            model.apiKeySupportInfo.addSRCProxyModuleKeyToMap(mKey,coreId,srcApiForCore);


            // Keep track of all ModuleKeys for which Proxy and Server (skeleton has to be generated)
            GenIfApi dstApiForCore = new GenIfApi(getNextIfApiIndex(), functions.apiFuncNames, mKey);

             // The proxy list receives the source key's ModuleKey and the skeleton list receives
             // the destination key's ModuleKey. The destination key itself is not stored in
             // m_IfApis.
             addToProxyList(model, mKey, srcKeyPerCore);
             addToSkeletonList(model, mKey, dstKey);
             // Only source keys enter the map, so getters can find per-core source APIs but not
             // destination keys.
             checkedPut(srcKeyPerCore, srcApiForCore);
        }
    }

    /**
     * Creates If source APIs for every ordered pair of different partitions of a cross-core matrix
     * module. With 2 partitions this gives the pairs (0,1) and (1,0).
     */
    private void initializeMatrixModuleIfMultiCoreGenApis(
            PduRModel model, Entry<ModuleProperties, GenIfApi.Functions> moduleWithFunctionstoInit) {
        ModuleProperties mProp = moduleWithFunctionstoInit.getKey();
        if(mProp.isCrossCoreMatrixModule()){
            final ModuleKey mKey = mProp.moduleKey;
            final GenIfApi.Functions functions = moduleWithFunctionstoInit.getValue();

            MultiCoreIfApiFactory src = new MultiCoreIfSrcApiFactory(mKey, functions);
            // There are n×(n−1) pairs for n partitions. With fewer than two partitions the body
            // never runs.
            for(int sourceCoreId =0;sourceCoreId<model.getPartitionCount();sourceCoreId++){
                for( int destinationCoreId=0 ; destinationCoreId < model.getPartitionCount() ; destinationCoreId ++){
                    // Same-core pairs are excluded, so every key here represents an actual
                    // inter-core connection.
                    if(sourceCoreId!=destinationCoreId){
                         // This is a Proxy scenario for SchM
                        // only a TxAPI is required for a Proxy.
                        boolean isProxySchMClient = true;
                        // The API is built from the source and destination core ids.
                        final IfApi srcApiForCore  = src.createIfApiForMatrixModule(getNextIfApiIndex(), sourceCoreId,destinationCoreId, isProxySchMClient);
                        final AbstractApiKey srcKeyPerInterCoreConnection = new MulticoreIfCrossModuleSourceApiKey(mKey,sourceCoreId,destinationCoreId);
                        final AbstractApiKey dstKeyPerInterCoreConnection = new MulticoreIfCrossModuleDestApiKey(mKey,sourceCoreId,destinationCoreId);
                        // The model records the API under module, source core and destination
                        // core.
                        model.apiKeySupportInfo.addSRCProxyModuleKeyToMap(mKey, sourceCoreId, destinationCoreId, srcApiForCore);

                        // Keep track of all ModuleKeys for which Proxy and Server (skeleton has to be generated)
                        GenIfApi dstApiForCore = new GenIfApi(getNextIfApiIndex(), functions.apiFuncNames, mKey);

                        addToProxyList(model, mKey, srcKeyPerInterCoreConnection);
                        addToSkeletonList(model, mKey, dstKeyPerInterCoreConnection);
                        checkedPut(srcKeyPerInterCoreConnection, srcApiForCore);
                    }
                }
            }
        }
    }

    /**
     * Registers the non-TP gateway APIs. Every NonTpGatewayApiKey shares one ModuleKey, so entries
     * differ only by payload length type, buffer type and inter-core flag. Each combination below
     * may be registered only once, and the branches are laid out so that no combination repeats.
     */
    private void initializeIfGatewayApis(
            PduRModel model,
            boolean atLeastOneLoIfExistsWithDynPayloadEnabled,
            boolean atLeastOneLoIfExistsWithDynPayloadDisabled)
    {
        // The multicore setting is reused as the inter-core flag of most keys below. On a
        // multicore setup the single-buffer and FIFO entries are therefore stored as inter-core
        // keys.
        Boolean isMultiCore = model.isMultiCoreSupportEnabled();

        // make the GateIfApi
        // -Need one if GW is supported
        if (model.getIfGatewaySupport()) {
            // gateway unbuffered
            checkedPut(new NonTpGatewayApiKey(IBuffer.Type.NO_BUFFER, PayloadLengthType.DYNAMIC), new GateIfApi(getNextIfApiIndex(), IBuffer.Type.NO_BUFFER, PayloadLengthType.DYNAMIC));

            // gateway single-buffered
            if (model.getSbTxBufferSupport()) {
                // Multicast BackBone GW API.
                if(isMultiCore){
                    // The multicast backbone API uses its own key class, so it cannot collide with
                    // the NonTpGatewayApiKey entries.
                    if(model.getMulticastFromIfSupport()){
                        checkedPut(new NonTpGatewayMcUpApiKey(IBuffer.Type.SINGLE_BUFFER, PayloadLengthType.DYNAMIC),
                                new GateIfMultiCoreUpApi(getNextIfApiIndex(),
                                    IBuffer.Type.SINGLE_BUFFER_NO_INIT));
                    }
                    // This is stored under the NO_BUFFER/DYNAMIC key with the inter-core flag set,
                    // yet the API uses a single-buffer type without init. getGateIfApi finds it
                    // when asked for NO_BUFFER with isInterCoreCall true.
                    checkedPut(
                            new NonTpGatewayApiKey(IBuffer.Type.NO_BUFFER, PayloadLengthType.DYNAMIC,Boolean.TRUE),
                            new GateIfMultiCoreApi(getNextIfApiIndex(),
                                    IBuffer.Type.SINGLE_BUFFER_NO_INIT));
                }
                // A static single-buffer API exists only when at least one lower If module has
                // dynamic payload length disabled.
                if (atLeastOneLoIfExistsWithDynPayloadDisabled) {
                    checkedPut(
                            new NonTpGatewayApiKey(IBuffer.Type.SINGLE_BUFFER,
                                    PayloadLengthType.STATIC,isMultiCore),
                            new GateIfApi(getNextIfApiIndex(),
                                    IBuffer.Type.SINGLE_BUFFER,
                                    PayloadLengthType.STATIC));
                }
                 // A dynamic single-buffer API exists only when at least one lower If module has
                 // it enabled. Both variants can coexist because the payload type is part of the
                 // key.
                 if (atLeastOneLoIfExistsWithDynPayloadEnabled) {
                    checkedPut(
                            new NonTpGatewayApiKey(IBuffer.Type.SINGLE_BUFFER, PayloadLengthType.DYNAMIC,isMultiCore),
                            new GateIfApi(getNextIfApiIndex(),
                                    IBuffer.Type.SINGLE_BUFFER,
                                    PayloadLengthType.DYNAMIC));
                }

            }
            // gateway FIFO-buffered
            if (model.getFifoTxBufferSupport()) {
                // Static FIFO APIs, direct and triggered, need a lower If module with dynamic
                // payload length disabled.
                if (atLeastOneLoIfExistsWithDynPayloadDisabled)
                {
                    // Keyed by DIRECT_FIFO and STATIC, with the inter-core flag taken from the
                    // multicore setting.
                    checkedPut(
                        new NonTpGatewayApiKey(IBuffer.Type.DIRECT_FIFO, PayloadLengthType.STATIC,isMultiCore),
                        new GateIfApi(getNextIfApiIndex(),
                            IBuffer.Type.DIRECT_FIFO,
                            PayloadLengthType.STATIC));
                    // TRIGGERED_FIFO differs from the previous key only in buffer type, so the two
                    // coexist.
                    checkedPut(
                            new NonTpGatewayApiKey(IBuffer.Type.TRIGGERED_FIFO,PayloadLengthType.STATIC,isMultiCore),
                            new GateIfApi(getNextIfApiIndex(),
                                IBuffer.Type.TRIGGERED_FIFO,
                                PayloadLengthType.STATIC));
                }
                // Dynamic direct-FIFO APIs need a lower If module with dynamic payload length
                // enabled.
                if (atLeastOneLoIfExistsWithDynPayloadEnabled){
                    // This entry always uses an intra-core flag, independent of the multicore
                    // setting.
                    checkedPut(new NonTpGatewayApiKey(IBuffer.Type.DIRECT_FIFO, PayloadLengthType.DYNAMIC,false),
                        new GateIfApi(getNextIfApiIndex(),
                            IBuffer.Type.DIRECT_FIFO,
                            PayloadLengthType.DYNAMIC));
                    // On multicore setups a second direct-FIFO dynamic entry is added. Its true
                    // flag keeps it from duplicating the intra-core key above.
                    if(isMultiCore){
                        // This one is a multicore gateway API, stored under the inter-core key.
                        checkedPut(new NonTpGatewayApiKey(IBuffer.Type.DIRECT_FIFO, PayloadLengthType.DYNAMIC,true),
                                new GateIfMultiCoreApi(getNextIfApiIndex(),
                                    IBuffer.Type.DIRECT_FIFO));
                    }

                }
                // The dynamic triggered-FIFO API is registered whenever FIFO buffering is
                // supported, whatever the payload flags say.
                checkedPut(new NonTpGatewayApiKey(IBuffer.Type.TRIGGERED_FIFO, PayloadLengthType.DYNAMIC,isMultiCore),
                    new GateIfApi(getNextIfApiIndex(),
                        IBuffer.Type.TRIGGERED_FIFO,
                        PayloadLengthType.DYNAMIC));
            }
        }
    }

    /**
     * Registers the If multicast APIs. The lower-side API depends on multicast from If, the
     * upper-side API on multicast to If, and a multicore upper-side variant is added only when
     * multicore is enabled.
     */
    private void initializeIfMulticastApis(PduRModel model) {

        // make the MultiLoIfApi  & MultiUpIfApi
        // - need one if multicast is supported
        if(model.getMulticastFromIfSupport()) {
            // This shares its key class with the Tp multicast entry but lives in m_IfApis, so
            // there is no clash.
            checkedPut(new MulticastLoApiKey(), new MultiLoIfApi(getNextIfApiIndex()));
        }

        // Both upper-side APIs take the tx-confirmation and trigger-transmit settings from the
        // general lower If support info.
        if(model.getMulticastToIfSupport()) {
            checkedPut(new MulticastUpApiKey(), new MultiUpIfApi(getNextIfApiIndex(), model.getLoIfGeneralSupportInfo().enableTxConfirmation,model.getLoIfGeneralSupportInfo().enableTriggerTransmit));
            if(model.isMultiCoreSupportEnabled()){
                // The multicore variant has a ModuleKey with a different name, so it sits beside
                // the intra-core entry rather than replacing it.
                checkedPut(new MulticastMultiCoreUpApiKey(), new MultiUpMCoreIfApi(getNextIfApiIndex(), model.getLoIfGeneralSupportInfo().enableTxConfirmation,model.getLoIfGeneralSupportInfo().enableTriggerTransmit));
            }
        }
    }

    /**
     * Returns how many If APIs the model holds. If 5 are registered, the next API gets index 5,
     * which matches its position once checkedPut appends it.
     */
    private int getNextIfApiIndex() {
        return m_model.getCopyOfIfApiModuleList().size();
    }
    /**
     * The Tp counterpart, read from the model's Tp list.
     */
    private int getNextTpApiIndex() {
        return m_model.getCopyOfTpApiModuleList().size();
    }

    /**
     * The usual path, which always registers the API in the model's If list as well as in the map.
     */
    private void checkedPut(final AbstractApiKey key, final IfApi value) {
        checkedPut(key,value,true);
    }
    /**
     * With the flag false only the map is filled, and the model list and later indices stay
     * unchanged.
     */
    private void checkedPut(final AbstractApiKey key, final IfApi value, boolean addToIfApiModuleList) {
        // Map equality comes from compareTo. Any stored key that compares equal counts as a
        // duplicate, even one of another key class with the same ModuleKey.
        Assert.assertFalse( "Duplicate key for non-TP API map in ModuleApiFactory.checkedPut()", m_IfApis.containsKey(key));
        if (addToIfApiModuleList) {
            m_model.addToIfApiModuleList(value);
        }
        m_IfApis.put(key, value);
    }
    /**
     * Tp APIs are always appended to the model list. The multicast Tp API is the only one put into
     * the map without this method.
     */
    private void checkedPut(final AbstractApiKey key, final TpApi value) {
        Assert.assertFalse( "Duplicate key for TP API map in ModuleApiFactory.checkedPut()", m_TpApis.containsKey(key));
        m_model.addToTpApiModuleList(value);
        m_TpApis.put(key, value);
    }

    /**
     * Resolves the If API for a path's source PDU. Upper-layer modules map to their generic API,
     * while lower-layer modules use a LowerApiKey that matches any entry with the same ModuleKey.
     */
    public IfApi getIfSourceForPath(final PduRRoutingPathCtr path,boolean isMultiCoreSupported){
        // The key depends only on the path's source module.
        final AbstractApiKey key = ApiKeyFactory.makeSourceApiKey(path);
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getIfSourceForPath())"+" Routing Path Name: "+path.routingPathName, m_IfApis.containsKey(key));
        return m_IfApis.get(key);
    }

    /**
     * Resolves the If API for a target PDU. The path is used only to name the routing path in the
     * failure message.
     */
    public IfApi getIfTargetForPath(final PduRRoutingPathCtr path, final PduRPdu target){
        final AbstractApiKey key = ApiKeyFactory.makeTargetApiKey(target);
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getIfTargetForPath())"+" Routing Path Name: "+path.routingPathName, m_IfApis.containsKey(key));
        return m_IfApis.get(key);
    }

    /**
     * Resolves the Tp API for a path's source module with the same key rules as the If case, but
     * searches m_TpApis.
     */
    public TpApi getTpSourceForPath(final PduRRoutingPathCtr path){
        final AbstractApiKey key = ApiKeyFactory.makeSourceApiKey(path);
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getTpSourceForPath())"+" Routing Path Name: "+path.routingPathName, m_TpApis.containsKey(key));
        return m_TpApis.get(key);
    }

    /**
     * Resolves the Tp API for a target PDU and names the target's short name in the failure
     * message.
     */
    public TpApi getTpTargetForPath(final PduRPdu target){
        final AbstractApiKey key = ApiKeyFactory.makeTargetApiKey(target);
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getTpTargetForPath())"+" Target ShortName: "+target.getShortName(), m_TpApis.containsKey(key));
        return m_TpApis.get(key);
    }

    /**
     * The intra-core case resolves to the MultiUpIfApi, while the inter-core case resolves to the
     * multicore variant. That variant exists only when multicast to If and multicore support were
     * both enabled at construction.
     */
    public IfApi getMultiUpIfApi(final boolean isIntraCore) {
        final AbstractApiKey key = isIntraCore?new MulticastUpApiKey():new MulticastMultiCoreUpApiKey();
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getMultiUpIfApi())", m_IfApis.containsKey(key));
        return m_IfApis.get(key);
    }

    /**
     * Present only when multicast from If was enabled at construction.
     */
    public IfApi getMultiLoIfApi() {
        final AbstractApiKey key = new MulticastLoApiKey();
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getMultiLoIfApi())", m_IfApis.containsKey(key));
        return m_IfApis.get(key);
    }

    /**
     * @return the gateway API for any lower layer module appropriate for the given buffer type.
     */

    public IfApi getGateIfApi(
            final IBuffer buffer,
            final PayloadLengthType payloadLengthType,
            final boolean isInterCoreCall
            ) {
        Assert.assertNotNull("buffer", buffer);
        // The buffer's type picks the key. The payload type argument is ignored for NO_BUFFER.
        final IBuffer.Type bufType = buffer.getBufferType();
        final AbstractApiKey key;

        switch (bufType) {
            // NO_BUFFER entries are only ever stored with DYNAMIC, so the key is forced to
            // DYNAMIC. A request for NO_BUFFER, STATIC and intra-core therefore still finds the
            // unbuffered gateway API.
            case NO_BUFFER:
                key = new NonTpGatewayApiKey(bufType, PayloadLengthType.DYNAMIC,isInterCoreCall);
                break;
            case DIRECT_FIFO:
            case TRIGGERED_FIFO:
            case SINGLE_BUFFER:
            default:
                // Any other buffer type keeps the requested payload type. A DIRECT_FIFO with
                // STATIC payload is found only if a static direct-FIFO entry was registered with
                // the same inter-core flag.
                key = new NonTpGatewayApiKey(bufType, payloadLengthType,isInterCoreCall);
                break;
        }
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found, (getGateIfApi())", m_IfApis.containsKey(key));
        return m_IfApis.get(key);
    }
    /**
     * No presence check here. TreeMap.get returns null when the backbone multicast API was not
     * created, that is, without multicore, single-buffer and multicast-from-If support.
     */
    public IfApi getGateWayMultiCastUpIfApi(){
        // The buffer and payload types must match those used at registration, SINGLE_BUFFER and
        // DYNAMIC.
        final AbstractApiKey key = new NonTpGatewayMcUpApiKey(IBuffer.Type.SINGLE_BUFFER,PayloadLengthType.DYNAMIC);

        return m_IfApis.get(key);

    }

    public GateTpApi getGateTpApi() {
        final AbstractApiKey key = new TpGatewayApiKey();
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getGateTpApi())", m_TpApis.containsKey(key));
        // The cast holds because only a GateTpApi is ever stored under TpGatewayApiKey.
        return (GateTpApi) m_TpApis.get(key);
    }

    /**
     * Under this key the MultiTpApi is stored only when multicast from upper to lower TP was
     * enabled.
     */
    public TpApi getMultiUpTpApi() {
        final AbstractApiKey key = new MulticastUpApiKey();
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getMultiUpTpApi())", m_TpApis.containsKey(key));
        return m_TpApis.get(key);
    }

    /**
     * Under this key the MultiTpApi is stored only when multicast from lower to upper TP was
     * enabled.
     */
    public TpApi getMultiLoTpApi() {
        final AbstractApiKey key = new MulticastLoApiKey();
        Assert.assertTrue("Required API for module " + key.getModuleKey().toString() + " not found. (getMultiLoTpApi())", m_TpApis.containsKey(key));
        return m_TpApis.get(key);
    }

    /**
     * Called during construction right after the N-to-1 API is stored, to hand it to the model.
     */
    private TpApi getGateTpNto1Api() {
        final AbstractApiKey key = new TpGatewayNto1ApiKey();
        Assert.assertTrue( "Required API for module " + key.getModuleKey().toString() + " not found. (getGateTpNto1Api())", m_TpApis.containsKey(key));
        return m_TpApis.get(key);
    }

    /**
     * abstract base class for all of the key classes.
     * A ModuleKey, plus other API-dependent information
     */
    private static abstract class AbstractApiKey implements Comparable<AbstractApiKey>
    {
        /**
         * Main ordering field. Keys with different ModuleKeys never reach doCompare.
         */
        private final ModuleKey m_ModuleKey;

        public AbstractApiKey(final ModuleKey key) {
            Assert.assertNotNull("name", key);

            m_ModuleKey = key;
        }

        @Override
        public int compareTo(final AbstractApiKey that) {
            // Keys are ordered first by ModuleKey. Only keys with equal ModuleKeys fall through to
            // the subclass fields.
            final int compareNames = m_ModuleKey.compareTo(that.m_ModuleKey);
            // doCompare is called on the receiver with the other key. Subclasses that cast `that`
            // to their own class assume equal ModuleKeys always come from the same key class.
            return compareNames!=0?compareNames:doCompare(that);
        }
        /**
         * Return 0 to treat keys with the same ModuleKey as equal, or compare the subclass's extra
         * fields.
         */
        protected abstract int doCompare(final AbstractApiKey that);

        public ModuleKey getModuleKey(){
            return m_ModuleKey;
        }

        @Override
        public String toString() {
            return "Key:" + m_ModuleKey.toString();
        }
    }

    /**
     * Compares only by ModuleKey, so a LowerApiKey for the same module finds this entry in the
     * map.
     */
    private static class GenIfApiKey extends AbstractApiKey {
        public GenIfApiKey(final ModuleKey key) {
            super(key);
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            return 0;
        }
    }

    /**
     * Like GenIfApiKey, matched by ModuleKey alone, which lets source and target lookups reach
     * generic Tp APIs.
     */
    private static class GenTpApiKey extends AbstractApiKey {
        public GenTpApiKey(final ModuleKey mKey) {
            super(mKey);
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            return 0;
        }
    }

    /**
     * Built by ApiKeyFactory for lower-layer modules. It is never stored, but because both its
     * doCompare and the generic keys' doCompare return 0, it finds the generic API registered
     * under the same ModuleKey.
     */
    private static class LowerApiKey extends AbstractApiKey {
        public LowerApiKey(final ModuleProperties module) {
            super(module.moduleKey);
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            return 0;
        }
    }

    /**
     * The fixed ModuleKey means one entry at most per map. The If and Tp maps each hold their own.
     */
    private static class MulticastLoApiKey extends AbstractApiKey {
        private static final String PDU_R_LOMC = "PduR_LOMC";

        public MulticastLoApiKey() {
            super(ModuleKey.create(PDU_R_LOMC, LayerType.LO_MULTICAST, InterfaceType.IF));
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            return 0;
        }
    }

    /**
     * Also used in both maps. Its name differs from the multicore variant, so the two never
     * compare equal.
     */
    private static class MulticastUpApiKey extends AbstractApiKey {
        private static final String PDU_R_UPMC = "PduR_UPMC";

        public MulticastUpApiKey() {
            super(ModuleKey.create(PDU_R_UPMC, LayerType.UP_MULTICAST, InterfaceType.IF));
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            return 0;
        }
    }

    /**
     * Same layer and interface as MulticastUpApiKey but a different name, so the multicore upper
     * multicast API gets its own entry.
     */
    private static class MulticastMultiCoreUpApiKey extends AbstractApiKey {
        private static final String PDU_R_UPMC_MCORE = "PduR_UPMC_MCore";

        public MulticastMultiCoreUpApiKey() {
            super(ModuleKey.create(PDU_R_UPMC_MCORE, LayerType.UP_MULTICAST, InterfaceType.IF));
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            return 0;
        }
    }

    /**
     * The ModuleKey comes from the module key and core id. Core id also breaks ties when the
     * derived ModuleKeys are equal.
     */
    private static class MulticoreIfDestinationApiKey extends AbstractApiKey {
        final int coreId;
        public MulticoreIfDestinationApiKey(final ModuleKey key, int coreId) {
            super(ModulekeyCreator.createIfMultiCoreDstModuleKey(key, coreId));
            this.coreId = coreId;
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            // The cast assumes the other key is of this class whenever the ModuleKeys are equal.
            int compareCoreId = Integer.compare( this.coreId, ((MulticoreIfDestinationApiKey)that).coreId );
            if(compareCoreId != 0) {
                return compareCoreId;
            } else {
                return 0;
            }
        }
    }

    /**
     * Only used to derive the skeleton ModuleKey for a core. No map entry is made with it.
     */
    private static class MulticoreTpDestinationApiKey extends AbstractApiKey {
        final int coreId;
        public MulticoreTpDestinationApiKey(final ModuleKey key, int coreId) {
            super(ModulekeyCreator.createTpMultiCoreDstModuleKey(key, coreId));
            this.coreId = coreId;
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            int compareCoreId = Integer.compare( this.coreId, ((MulticoreTpDestinationApiKey)that).coreId );
            if(compareCoreId != 0) {
                return compareCoreId;
            } else {
                return 0;
            }
        }
    }

    /**
     * Builds the same key used when per-core Tp source APIs were registered, so code elsewhere can
     * refer to a module's per-core source entry.
     */
    public static MulticoreTpSourceApiKey createMultiCoreTpSourceApiKey (ModuleKey key, int coreId) {
        return new MulticoreTpSourceApiKey(key, coreId);
    }

    /**
     * The key type under which per-core Tp source APIs are stored. It is ordered by the derived
     * ModuleKey, then by core id.
     */
    private static class MulticoreTpSourceApiKey extends AbstractApiKey {
        final int coreId;
        public MulticoreTpSourceApiKey(final ModuleKey key, int coreId) {
            super(ModulekeyCreator.createTpMultiCoreSrcModuleKey(key, coreId));
            this.coreId = coreId;
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            int compareCoreId = Integer.compare( this.coreId, ((MulticoreTpSourceApiKey)that).coreId );
            if(compareCoreId != 0) {
                return compareCoreId;
            } else {
                return 0;
            }
        }
    }

    /**
     * The key for matrix-module Tp source APIs, ordered by derived ModuleKey, then source core,
     * then destination core.
     */
    private static class MulticoreTpCrossModuleSourceApiKey extends AbstractApiKey {
        final int sourceCoreId;
        final int destinationCoreId;
        public MulticoreTpCrossModuleSourceApiKey(final ModuleKey key, int sourceCoreId, int destinationCoreId) {
            super(ModulekeyCreator.createTpMultiMatrixCoreSrcModuleKey(key, sourceCoreId, destinationCoreId));
            this.sourceCoreId = sourceCoreId;
            this.destinationCoreId = destinationCoreId;
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            // The source core is compared first. Keys (0,2) and (1,0) order by 0 < 1 before
            // destinations are looked at.
            int compareCoreId = Integer.compare( this.sourceCoreId, ((MulticoreTpCrossModuleSourceApiKey)that).sourceCoreId );
            if(compareCoreId != 0) {
                return compareCoreId;
            } else {
                if(compareCoreId == 0) {
                    // This is reached only when source cores match. (1,0) then sorts before (1,2).
                    compareCoreId = Integer.compare( this.destinationCoreId, ((MulticoreTpCrossModuleSourceApiKey)that).destinationCoreId );
                    if(compareCoreId != 0) {
                        return compareCoreId;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Used only to derive the skeleton ModuleKey for a core pair. It is ordered like the source
     * variant.
     */
    private static class MulticoreTpCrossModuleDestinationApiKey extends AbstractApiKey {
        final int sourceCoreId;
        final int destinationCoreId;
        public MulticoreTpCrossModuleDestinationApiKey(final ModuleKey key, int sourceCoreId, int destinationCoreId) {
            super(ModulekeyCreator.createTpMultiMatrixCoreDstModuleKey(key, sourceCoreId, destinationCoreId));
            this.sourceCoreId = sourceCoreId;
            this.destinationCoreId = destinationCoreId;
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            int compareCoreId = Integer.compare( this.sourceCoreId, ((MulticoreTpCrossModuleDestinationApiKey)that).sourceCoreId );
            if(compareCoreId != 0) {
                return compareCoreId;
            } else {
                if(compareCoreId == 0) {
                    compareCoreId = Integer.compare( this.destinationCoreId, ((MulticoreTpCrossModuleDestinationApiKey)that).destinationCoreId );
                    if(compareCoreId != 0) {
                        return compareCoreId;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * The If counterpart of createMultiCoreTpSourceApiKey, rebuilding the key used for per-core If
     * source APIs.
     */
    public static MulticoreIfSourceApiKey createMultiCoreIfSourceApiKey (ModuleKey key, int coreId) {
        return new MulticoreIfSourceApiKey(key, coreId);
    }

    /**
     * The key type under which per-core If source APIs are stored. It is ordered by derived
     * ModuleKey, then core id.
     */
    private static class MulticoreIfSourceApiKey extends AbstractApiKey {
        final int coreId;

        public MulticoreIfSourceApiKey(final ModuleKey key, int coreId) {
            super(ModulekeyCreator.createIfMultiCoreSrcModuleKey(key, coreId));
            this.coreId = coreId;
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            int compareCoreId = Integer.compare( this.coreId, ((MulticoreIfSourceApiKey)that).coreId );
            if(compareCoreId != 0) {
                return compareCoreId;
            } else {
                return 0;
            }
        }
    }

    /**
     * The key for matrix-module If source APIs, ordered by derived ModuleKey, source core and
     * destination core.
     */
    private static class MulticoreIfCrossModuleSourceApiKey extends AbstractApiKey {
        final int sourceCoreId;
        final int destinationCoreId;
        public MulticoreIfCrossModuleSourceApiKey(final ModuleKey key, int sourceCoreId, int destinationCoreId) {
            super(ModulekeyCreator.createIfMultiMatrixCoreSrcModuleKey(key, sourceCoreId, destinationCoreId));
            this.sourceCoreId = sourceCoreId;
            this.destinationCoreId = destinationCoreId;
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            int compareCoreId = Integer.compare( this.sourceCoreId, ((MulticoreIfCrossModuleSourceApiKey)that).sourceCoreId );
            if(compareCoreId != 0) {
                return compareCoreId;
            } else {
                if(compareCoreId == 0) {
                    compareCoreId = Integer.compare( this.destinationCoreId, ((MulticoreIfCrossModuleSourceApiKey)that).destinationCoreId );
                    if(compareCoreId != 0) {
                        return compareCoreId;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Used only for its derived ModuleKey in the skeleton list, never as a map key.
     */
    private static class MulticoreIfCrossModuleDestApiKey extends AbstractApiKey {
        final int sourceCoreId;
        final int destinationCoreId;
        public MulticoreIfCrossModuleDestApiKey(final ModuleKey key, int sourceCoreId,int destinationCoreId) {
            super(ModulekeyCreator.createIfMultiMatrixCoreDstModuleKey(key, sourceCoreId, destinationCoreId));
            this.sourceCoreId = sourceCoreId;
            this.destinationCoreId = destinationCoreId;
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            int compareCoreId = Integer.compare( this.sourceCoreId, ((MulticoreIfCrossModuleDestApiKey)that).sourceCoreId );
            if(compareCoreId != 0) {
                return compareCoreId;
            } else {
                if(compareCoreId == 0) {
                    compareCoreId = Integer.compare( this.destinationCoreId, ((MulticoreIfCrossModuleDestApiKey)that).destinationCoreId );
                    if(compareCoreId != 0) {
                        return compareCoreId;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * All instances share one fixed ModuleKey, so the entries are told apart entirely by doCompare
     * over payload type, buffer type and inter-core flag.
     */
    private static class NonTpGatewayApiKey extends AbstractApiKey {
        private static final String GW = "PduR_NonTp_GW";
        private final IBuffer.Type m_BufferType;
        private final PayloadLengthType m_payloadLengthType;
        /**
         * A boxed Boolean that doCompare compares directly, so it must be non-null. Every call
         * site passes a non-null value.
         */
        private final Boolean isInterCoreCall;

        public NonTpGatewayApiKey(
                final IBuffer.Type bufferType,
                final PayloadLengthType payloadLengthType,
                final Boolean isInterCoreCall
                ) {
            // The ModuleKey is fixed to the gateway name, layer and If interface.
            super(ModuleKey.create(GW, LayerType.GATEWAY, InterfaceType.IF));
            Assert.assertNotNull("bufferType", bufferType);
            Assert.assertNotNull("payloadLengthType", payloadLengthType);
            m_BufferType = bufferType;
            m_payloadLengthType = payloadLengthType;
            this.isInterCoreCall = isInterCoreCall;
        }


        /**
         * Creates an intra-core key.
         */
        public NonTpGatewayApiKey(
                final IBuffer.Type bufferType,
                final PayloadLengthType payloadLengthType){
            // delegates to the full constructor as an intra-core key
            this(bufferType,payloadLengthType,Boolean.FALSE);
        }

        @Override
        protected int doCompare(final AbstractApiKey that) {
            // Payload type is compared first, then buffer type, then the inter-core flag. So
            // NO_BUFFER/DYNAMIC/false and NO_BUFFER/DYNAMIC/true are two separate entries.
            int comparePayloadLengthType = m_payloadLengthType.compareTo(((NonTpGatewayApiKey) that).m_payloadLengthType);
            if(comparePayloadLengthType != 0) {
                return comparePayloadLengthType;
            } else {
               int compareBufferType = m_BufferType.compareTo(((NonTpGatewayApiKey) that).m_BufferType);
               if(compareBufferType != 0){
                   return compareBufferType;
               }else{
                   // Boolean ordering puts false before true.
                   return isInterCoreCall.compareTo( ((NonTpGatewayApiKey) that).isInterCoreCall);
               }
            }
        }

        @Override
        public String toString() {
            // The inter-core flag is left out, so keys that differ only in it print the same.
            return super.toString() + " " + m_BufferType.toString() + " " + m_payloadLengthType.toString();
        }
    }

    /**
     * The key for the multicast-up gateway API. Its own name keeps it apart from every
     * NonTpGatewayApiKey.
     */
    private static class NonTpGatewayMcUpApiKey extends AbstractApiKey {
        private static final String GW_MC_UP = "PduR_NonTp_GW_MC_Up";
        private final IBuffer.Type m_BufferType;
        private final PayloadLengthType m_payloadLengthType;

        public NonTpGatewayMcUpApiKey(
                final IBuffer.Type bufferType,
                final PayloadLengthType payloadLengthType) {
            // doCompare orders by payload type, then buffer type.
            super(ModuleKey.create(GW_MC_UP, LayerType.GATEWAY, InterfaceType.IF));
            Assert.assertNotNull("bufferType", bufferType);
            Assert.assertNotNull("payloadLengthType", payloadLengthType);
            m_BufferType = bufferType;
            m_payloadLengthType = payloadLengthType;
        }

        @Override
        protected int doCompare(final AbstractApiKey that) {
            int comparePayloadLengthType = m_payloadLengthType.compareTo(((NonTpGatewayMcUpApiKey) that).m_payloadLengthType);
            if(comparePayloadLengthType != 0) {
                return comparePayloadLengthType;
            } else {
                return m_BufferType.compareTo(((NonTpGatewayMcUpApiKey) that).m_BufferType);
            }
        }

        @Override
        public String toString() {
            return super.toString() + " " + m_BufferType.toString() + " " + m_payloadLengthType.toString();
        }
    }

    /**
     * A fixed ModuleKey, so there is at most one TP gateway entry.
     */
    private static class TpGatewayApiKey extends AbstractApiKey {
        private static final String GW = "PduR_Tp_GW";

        public TpGatewayApiKey() {
            super(ModuleKey.create(GW, LayerType.GATEWAY, InterfaceType.TP));
        }

        @Override
        protected int doCompare(AbstractApiKey that) {
            return 0;
        }
    }

    /**
     * Its name differs from TpGatewayApiKey, so the N-to-1 API gets its own entry.
     */
    private static class TpGatewayNto1ApiKey extends AbstractApiKey
    {
        private static final String GWNTO1 = "PduR_Tp_GW_Nto1";

        public TpGatewayNto1ApiKey()
        {
            super(ModuleKey.create(GWNTO1, LayerType.GATEWAY, InterfaceType.TP));
        }

        @Override
        protected int doCompare(AbstractApiKey that)
        {
            return 0;
        }
    }

    /**
     * Turns a routing path's source or a target PDU into the key used for lookup. The choice
     * depends on the module's layer and interface.
     */
    private static class ApiKeyFactory {
        public static AbstractApiKey makeSourceApiKey(final PduRRoutingPathCtr path) {
            final ModuleProperties srcModule = path.pduRSrcPdu.getModuleProperties();
            // An upper-layer module's key depends on whether it is a TP module, which picks
            // GenTpApiKey or GenIfApiKey.
            if (srcModule.isUpperLayer()) {
                if (srcModule.isTpModule()) {
                    return new GenTpApiKey(path.pduRSrcPdu.getModuleProperties().moduleKey);
                } else {
                    return new GenIfApiKey(path.pduRSrcPdu.getModuleProperties().moduleKey);
                }
            }
            // Lower-layer modules get a LowerApiKey. It matches the generic entry with the same
            // ModuleKey in whichever map the caller searches.
            return new LowerApiKey(srcModule);
        }

        /**
         * The same rules as makeSourceApiKey, applied to the target PDU's module.
         */
        public static AbstractApiKey makeTargetApiKey(final PduRPdu targetPdu) {
            final ModuleProperties targetModule = targetPdu.getModuleProperties();
            if (targetModule.isUpperLayer()) {
                if (targetModule.isTpModule()) {
                    return new GenTpApiKey(targetPdu.getModuleProperties().moduleKey);
                } else {
                    return new GenIfApiKey(targetPdu.getModuleProperties().moduleKey);
                }
            }
            // As for sources, the LowerApiKey matches by ModuleKey alone.
            return new LowerApiKey(targetModule);
        }
    }
}
