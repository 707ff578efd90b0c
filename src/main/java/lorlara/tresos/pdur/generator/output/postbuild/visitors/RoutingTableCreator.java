/*
 * Builds the PDU router's post-build routing tables by visiting each linked chain of routing table
 * entries. Source-level visits (LoIfRx, UpIf, LoTpRx, UpTpTx, UpTpRx) write one element per source
 * PDU ID into per-module vectors held in the srcApi2* maps. Multicast, gateway and N-to-1 visits
 * instead append to the global PduR_* lists and return the index they used. A visit usually
 * descends into the next chain entry first, so the value returned from that entry becomes the
 * destination of the element being built. Transmit and receive confirmations are written as side
 * effects into the tables for the opposite direction. The constructor registers every source
 * module before any visit, and postprocess must run after all visits to fill empty slots and trim
 * leading empty Tx slots.
 */
package lorlara.tresos.pdur.generator.output.postbuild.visitors;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.pdur.generator.auxiliary.AuxiliaryMethods;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.FunctionHooks;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApi;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractLoEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.IfGatewayEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfMulticastEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfTxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfMulticastEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpMulticastToLoEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpTxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TabTpLookUp;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TpRoutingEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.TpGatewayEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpMulticastEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpTxEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.postbuild.type.AbstractRoutingTableType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ApiHookTabTpRxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_GTabIfRxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_GTabTpRxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_GTabTpTxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_MTabLoIfRxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_MTabUpIfTxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_MTabUpTpTxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_Nto1TabTpType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabLoIfType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabLoTpType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabUpIfTxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabUpTpType;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.Vector;

// Checkstyle: stop
/**
 * This class creates all code structures for various source routing tables.
 * The reason why they are together in a Visitor pattern is that they get
 * created while traversing through the linked list.
 */
public class RoutingTableCreator implements IRoutingTableVisitor {
    //
    // -------------------- CONSTANTS / DEFINES / TYPES --------------------
    //
    
    /** definition of the comment of a targetPduId which refers to PduR_Nto1TabTpType Table */
    private static final String COMMENT_OF_TARGET_PDU_ID_THAT_REFERS_TO_PDUR_N_TO_1_TABLE 
                                                    = "Idx in PduR_Nto1TabTpType Table";
    
    /**
     * Prefix shared by the comments built in setElementCommentForOuterLayer,
     * setElementCommentForInnerLayer and addGTabTpTxEntry. Changing it changes all of those
     * generated comments.
     */
    private static final String ROUTING_PATH = "Routing path:";
    
    //
    // -------------------- PRIVATE PROPERTIES --------------------
    //
    
    /** the value is index of the destination in buffer pool, the key are destPduId and targetApiId*/
    private final Map<Pair<Long, Integer>, Long> bufferIdMap = new LinkedHashMap<>();
    
    //
    // -------------------- PUBLIC PROPERTIES --------------------
    //

    /** container for detailed routing path pojo */
    public final List<RoutingPathPojo> routingPathPojos = new LinkedList<>();
    
    // --- source API to type mapping ---
        
    /** PDUR_NIH_RTAB_LOIF */
    public final TreeMap<ConfigArrayKey, RxTxListPair<PduR_RTabLoIfType>> srcApi2RTabLoIf = new TreeMap<>();
    
    /** PDUR_IFTX_LOPDUID.*/
    public final TreeMap<ConfigArrayKey, Vector<PduR_RTabUpIfTxType>> srcApi2RTabTxUpIf = new TreeMap<>();
    
    /** PDUR_NTH_RTAB_LOTP.*/
    public final TreeMap<ConfigArrayKey, RxTxListPair<PduR_RTabLoTpType>> srcApi2RTabLoTp = new TreeMap<>();
    
    /** PDUR_UPTPTX_LOPDUID */
    public final TreeMap<ConfigArrayKey, RxTxListPair<PduR_RTabUpTpType>> srcApi2RTabUpTp = new TreeMap<>();

    // --- destination API to type mapping ---
    
    /**
     * PDUR_NIH_GTAB_IFRX.
     */
    public final List<PduR_GTabIfRxType> PduR_GTabIfRx = new LinkedList<>();
    
    /**
     * PDUR_NIH_MTAB_LOIFRX.
     */
    public final List<PduR_MTabLoIfRxType> PduR_MTabLoIfRx = new LinkedList<>();
    
    /**
     * PDUR_NIH_MTAB_IFTXPDUID.
     */
    public final List<PduR_MTabUpIfTxType> PduR_MTabUpIfTx = new LinkedList<>();
    
    /**
     * PDUR_NTH_GTAB_TPRX.
     */
    public final List<PduR_GTabTpRxType> PduR_GTabTpRx = new LinkedList<>();
    
    /**
     * PDUR_NTH_GTAB_TPTX. 
     */
    public final List<PduR_GTabTpTxType> PduR_GTabTpTx = new ArrayList<>();
    
    /**
     * <code>PDUR_NTH_GTAB_API</code>.
     */
    public final List<PrimitiveType> PduR_GTabTpApi = new LinkedList<>();
    
    /**
     * PDUR_NTH_MTAB_TPTXPDUID.
     */
    public final List<PduR_MTabUpTpTxType> PduR_MTabUpTpTx = new LinkedList<>();
    
    /**
     * PDUR_NTH_NTO1TAB_TP. 
     */
    public final List<PduR_Nto1TabTpType> PduR_Nto1TabTp = new LinkedList<>();
    
    /**
     * <code>PDUR_NTH_APIHOOKTAB_TPRX</code>.
     */
    public final List<PduR_ApiHookTabTpRxType> PduR_ApiHookTabTpRx = new LinkedList<>();
    
    /**
     * Map to collect various function entry hook IDs.
     */
    public final Map<FunctionId, List<String>> hooksMap = new EnumMap<>(FunctionId.class);
    
    
    /** the created buffers for different destinations of the gateways */
    private final BufferCreator m_BufferCreator;
    
    /**
     * the corresponding model of the memory object.
     */
    private final PduRModel m_RootModel;
    
    /**
     * the memory object returned by this creator.
     */
    private final PBMemory m_Memory;
    
    /**
     * map pointing to first table entry of a a routingPathName corresponding to 
     * GatewayEntries added to GTabTpRx Table.
     */
    private Map<String, Integer> firstDestOfRPathIndexInGTabTpRx = new TreeMap<>();
    
    /**
     * Counts the destinations seen so far in the UpIfMulticastEntry chain being visited, and is
     * reset to 0 at the chain's last entry. For a chain of three, the entries get totalNumDests 0,
     * 0 and 3, so only the last entry carries the count.
     */
    private int upIfMulticastDestCount = 0;
    
    
    
    //
    // -------------------- CONSTRUCTION/OPERATOR --------------------
    //
    
    
    /**
     * Constructor.
     * 
     * @param bufferCreator
     *            the creator for Buffer static structure.
     * @param rootModel
     *            The root model.
     * @param memory
     *            The memory to store all the versions of routing tables.
     */
    public RoutingTableCreator(BufferCreator bufferCreator, PduRModel rootModel, PBMemory memory) {
        // A null argument fails here rather than later, when a visit first dereferences the buffer
        // creator, model or memory.
        Assert.assertNotNull("bufferCreator", bufferCreator);
        Assert.assertNotNull("rootModel", rootModel);
        Assert.assertNotNull("memory", memory);
        
        this.m_BufferCreator = bufferCreator;
        this.m_RootModel = rootModel;
        this.m_Memory = memory;
        
        // Seeds one hook-name list per TP receive function only when hooks are not disabled for
        // every module. Index 0 of each list holds the dummy hook, which matches the 0 that
        // checkedAddStringToList returns for an empty or missing hook name.
        if (!rootModel.getPduRApiHooksDisabledForAllBswModules()) {
            // The fixed-size list from Arrays.asList is copied into a LinkedList because
            // checkedAddStringToList later appends hook names to these lists.
            hooksMap.put(FunctionId.TpStartOfReception, 
                    new LinkedList<>(Arrays.asList("StartOfReception_EntryExit_Hook_Dummy")));
            hooksMap.put(FunctionId.TpCopyRxData, 
                    new LinkedList<>(Arrays.asList("CopyRxData_EntryExit_Hook_Dummy")));
            hooksMap.put(FunctionId.TpRxIndication, 
                    new LinkedList<>(Arrays.asList("TpRxIndication_EntryExit_Hook_Dummy")));
        }
        
        // Pre-creates an empty Rx/Tx container for every module that has generated TP functions.
        // Each visit asserts that its module key is present, so a module missing here makes that
        // visit fail.
        for (ModuleProperties mProp : rootModel.getGenTpFunctions().keySet()) {
            ModuleKey key = mProp.moduleKey;
            // These two checks are independent rather than if/else, so a module that is both lower
            // and upper gets a container in both maps.
            if (key.isLo()) {
                srcApi2RTabLoTp.put(ConfigArrayKey.getInstance(key), new RxTxListPair<PduR_RTabLoTpType>());
            }
            if (key.isUp()) {
                srcApi2RTabUpTp.put(ConfigArrayKey.getInstance(key), new RxTxListPair<PduR_RTabUpTpType>());
            }
        }
        
        // Same registration for interface modules. Upper interface modules only get a single
        // Vector because their table has no separate Rx and Tx parts.
        for (ModuleProperties mProp : rootModel.getGenIfFunctions().keySet()) {
            ModuleKey key = mProp.moduleKey;
            if (key.isLo()) {
                srcApi2RTabLoIf.put(ConfigArrayKey.getInstance(key), new RxTxListPair<PduR_RTabLoIfType>());
            }
            if (key.isUp()) {
                // A Vector is used because visits grow it with setSize, which pads the new slots
                // with null.
                srcApi2RTabTxUpIf.put(ConfigArrayKey.getInstance(key), new Vector<PduR_RTabUpIfTxType>());
            }
        }
        
    }



    //
    // -------------------- PUBLIC METHODS --------------------
    //
    
    /**
     * Flush the lists in the end, e.g. fill up empty slots.
     */
    public void postprocess() {
        // --- fill up RTAB IFTX
        for (List<PduR_RTabUpIfTxType> list : srcApi2RTabTxUpIf.values()) {
            // Slots never written by a visit are still null after setSize padding. They are
            // replaced with prototype elements so that the generated array has an entry for every
            // index.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null) {
                    list.set(i, PduR_RTabUpIfTxType.getPrototype(m_RootModel.getRoutingPathGroupSupport()));
                }
            }
        }
        
        // For lower interface modules, the Rx list is filled in full. The Tx list is filled and
        // also trimmed at the front, and the trimmed count is stored as txIdOffset.
        for (RxTxListPair<PduR_RTabLoIfType> items : srcApi2RTabLoIf.values()) {
            //fill up tab MTAB_RX items
            List<PduR_RTabLoIfType> rx = items.rx;
            for (int i = 0; i < rx.size(); i++) {
                if (rx.get(i) == null) {
                    rx.set(i, PduR_RTabLoIfType.getPrototype(m_RootModel.getRoutingPathGroupSupport()));
                }
            }
            //fill up tab MTAB_TX items
            List<PduR_RTabLoIfType> tx = items.tx;
            // While txIdOffset is still negative, the first non-null Tx slot sets it. Slots after
            // that point keep their positions, and null ones become prototypes. Example: tx [null,
            // null, E, null] gives txIdOffset 2, and the list becomes [E, prototype] after
            // trimming.
            for (int i = 0; i < tx.size(); i++) {
                if (tx.get(i) == null) {
                    tx.set(i, PduR_RTabLoIfType.getPrototype(m_RootModel.getRoutingPathGroupSupport()));
                } else {
                    if (items.txIdOffset < 0) {
                        items.txIdOffset = i;
                    }
                }
            }
            // A Tx list with no real element leaves txIdOffset negative. It is clamped to 0 so
            // that no slot is removed and the loop below does not run.
            if (items.txIdOffset < 0) {
                items.txIdOffset = 0;
            }
            // remove initial empty elements
            for (int idx = 0; idx < items.txIdOffset; idx++) {
                // Each remove(0) shifts the remaining elements down by one. Removing txIdOffset
                // times drops exactly the leading prototype slots, so Tx index i in the output
                // corresponds to response ID i + txIdOffset.
                tx.remove(0);
            }
        }
        
        // Upper TP lists are only padded, not trimmed, so their indices still equal the PDU IDs
        // used when they were filled.
        for (RxTxListPair<PduR_RTabUpTpType> list : srcApi2RTabUpTp.values()) {
            List<PduR_RTabUpTpType> tx = list.tx;
            for (int i = 0; i < tx.size(); i++) {
                if (tx.get(i) == null) {
                    tx.set(i, PduR_RTabUpTpType.getPrototype(m_RootModel.getRoutingPathGroupSupport()));
                }
            }
            List<PduR_RTabUpTpType> rx = list.rx;
            for (int i = 0; i < rx.size(); i++) {
                if (rx.get(i) == null) {
                    rx.set(i, PduR_RTabUpTpType.getPrototype(m_RootModel.getRoutingPathGroupSupport()));
                }
            }
        }
         
        // Lower TP lists get the same fill-and-trim treatment as lower interface lists. The only
        // difference is that their prototype also needs the global hooks-disabled flag.
        for (RxTxListPair<PduR_RTabLoTpType> items : srcApi2RTabLoTp.values()) {
            //fill up tab MTAB_RX items
            List<PduR_RTabLoTpType> rx = items.rx;
            for (int i = 0; i < rx.size(); i++) {
                if (rx.get(i) == null) {
                    rx.set(i, PduR_RTabLoTpType
                            .getPrototype(m_RootModel.getRoutingPathGroupSupport(),
                                          m_RootModel.getPduRApiHooksDisabledForAllBswModules()));
                }
            }
            //fill up tab MTAB_TX items
            List<PduR_RTabLoTpType> tx = items.tx;
            for (int i = 0; i < tx.size(); i++) {
                if (tx.get(i) == null) {
                    tx.set(i, PduR_RTabLoTpType
                            .getPrototype(m_RootModel.getRoutingPathGroupSupport(),
                                          m_RootModel.getPduRApiHooksDisabledForAllBswModules()));
                } else {
                    // Records the first real Tx slot, exactly as for lower interface Tx lists.
                    if (items.txIdOffset < 0) {
                        items.txIdOffset = i;
                    }
                }
            }
            if (items.txIdOffset < 0) {
                items.txIdOffset = 0;
            }
            // remove initial empty elements
            for (int idx = 0; idx < items.txIdOffset; idx++) {
                tx.remove(0);
            }
        }
    }
    
    
    
    
    //
    // -------------------- PRIVATE/PROTECTED METHODS --------------------
    //
    
    
    
    
    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfRxEntry)
     */
    @Override
    public int visit(LoIfRxEntry model) {
        // The module must have been registered in the constructor from getGenIfFunctions;
        // otherwise there is no list to write into.
        Assert.assertTrue("No configuration for source module "
                .concat(model.getConfigArrayKey().getModuleKey().toString()), 
                srcApi2RTabLoIf.containsKey(model.getConfigArrayKey()));
        
        int sourcePduId = model.getSourcePduId().getId();
        // At the end of the chain the element points straight at the target PDU ID. Otherwise it
        // points at whatever index the next entry's visit returns, for example the first position
        // in PduR_MTabLoIfRx or PduR_GTabIfRx.
        int destPduId = (model.getNext() == null)
            ? model.getTargetPduId().getId().intValue()
            : model.getNext().accept(this);
        Optional<Integer> routingPathGroupId = model.getRoutingPathId();
        PduR_RTabLoIfType element = PduR_RTabLoIfType.getInstance(m_RootModel,
                                                                  destPduId, 
                                                                  routingPathGroupId, 
                                                                  model.getTargetApi(),
                                                                  m_RootModel.getRoutingPathGroupSupport());
        setElementCommentForOuterLayer(element, model, sourcePduId);
        RxTxListPair<PduR_RTabLoIfType> entry = srcApi2RTabLoIf.get(model.getConfigArrayKey());
        // Grows the Rx vector so that sourcePduId is a valid index, padding the skipped slots with
        // null. For example, size 3 and ID 5 give size 6 with slots 3 and 4 null.
        if (entry.rx.size() <= sourcePduId) {
            entry.rx.setSize(sourcePduId + 1);
        }
        // Each lower interface source PDU may own only one Rx element. A second entry with the
        // same ID fails here instead of silently overwriting the first.
        Assert.assertTrue("Duplicate LoIfRxEntry items for index " + sourcePduId, 
                entry.rx.get(sourcePduId) == null);
        entry.rx.set(sourcePduId, element);
        
        // Returns the target PDU ID, not destPduId, so the caller receives the configured target
        // even when this entry routes through a multicast or gateway table.
        return model.getTargetPduId().getId();
    }
    
    /**
     * fill up entry of LoIfTx into 'tab_RTAB_LoIf_SrcApi'
     * @param model
     * @param destPduId
     */
    private void createLoIfTxConfirmationItem(LoIfTxEntry model, int destPduId) {
        // error check
        if (model == null) {
            // Callers pass the confirmation entry without checking it, so a chain without a Tx
            // confirmation creates nothing.
            return;
        }
        Assert.assertTrue("No configuration for source module "
                .concat(model.getConfigArrayKey().getModuleKey().toString()), 
                srcApi2RTabLoIf.containsKey(model.getConfigArrayKey()));
        
        // The Tx slot is indexed by the source PDU's response ID, not by its normal ID. The
        // assertion below rejects entries whose response ID is invalid.
        int sourcePduId = model.getSourcePduId().getResponseId();
        Assert.assertTrue("Invalid PduRDestPduHandleId of destination Pdu in routing path \""
                + model.getRoutingPathName() + "\".", model.getSourcePduId().isValidResponseId());
        
        Optional<Integer> routingPathGroupId = model.getRoutingPathId();
        PduR_RTabLoIfType element = PduR_RTabLoIfType.getInstance(m_RootModel,
                                                                  destPduId, 
                                                                  routingPathGroupId, 
                                                                  model.getTargetApi(),
                                                                  m_RootModel.getRoutingPathGroupSupport());
        setElementCommentForOuterLayer(element, model, sourcePduId);
        RxTxListPair<PduR_RTabLoIfType> entry = srcApi2RTabLoIf.get(model.getConfigArrayKey());
        if (entry.tx.size() <= sourcePduId) {
            entry.tx.setSize(sourcePduId + 1);
        }
        // With N-to-1 routing, several paths may confirm through the same lower PDU. The duplicate
        // check is therefore skipped, and the set below lets the last visit win.
        if (!m_RootModel.getNto1RoutingSupport()) {
            Assert.assertTrue("Duplicate LoIfTxEntry items for index " + sourcePduId, 
                entry.tx.get(sourcePduId) == null);
        }
        // Stores the confirmation element. Its destPduId is whatever the caller passed: a response
        // ID, an invalid marker, a GTabIfRx index or an MTabUpIfTx index.
        entry.tx.set(sourcePduId, element);
    }
    
    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfEntry)
     */
    @Override
    public int visit(UpIfEntry model) {
        Assert.assertTrue("No configuration for source module "
                .concat(model.getConfigArrayKey().getModuleKey().toString()), 
                srcApi2RTabTxUpIf.containsKey(model.getConfigArrayKey()));
        
        PduId sourcePduId = model.getSourcePduId();
        int sourcePduIdValue = sourcePduId.getId();
        // destPduId is either the target PDU ID or the index returned by the next entry, such as
        // the first position of an upper multicast group.
        int destPduId = (model.getNext() == null)
            ? model.getTargetPduId().getId().intValue()
            : model.getNext().accept(this);
        LoIfTxEntry loIfTxEntry = model.getTxConfirmation();
        // The confirmation created for the lower layer is routed back to this upper PDU's response
        // ID when that ID is valid.
        if (sourcePduId.isValidResponseId()) {
            createLoIfTxConfirmationItem(loIfTxEntry, sourcePduId.getResponseId());
        } else {
            // Without a valid response ID, the confirmation carries the PDU ID type's invalid
            // value. Math.toIntExact throws if that value does not fit in an int.
            createLoIfTxConfirmationItem(loIfTxEntry,
                    Math.toIntExact(TypeVariantFactory.PDU_ID_TYPE_FACTORY.getLongInvalidValue()));
        }
        
        Optional<Integer> routingPathGroupId = model.getRoutingPathId();
        PduR_RTabUpIfTxType element = PduR_RTabUpIfTxType.getInstance(destPduId, 
                                                                      routingPathGroupId, 
                                                                      model.getTargetApi(),
                                                                      m_RootModel.getRoutingPathGroupSupport());
        setElementCommentForOuterLayer(element, model, sourcePduIdValue);
        // The registered Vector for this upper module is indexed directly by the source PDU ID and
        // padded with nulls as needed.
        Vector<PduR_RTabUpIfTxType> list = srcApi2RTabTxUpIf.get(model.getConfigArrayKey());
        if (list.size() <= sourcePduIdValue) {
            list.setSize(sourcePduIdValue + 1);
        }
        Assert.assertTrue("Duplicate UpIfEntry items for index " + sourcePduIdValue, 
                list.get(sourcePduIdValue) == null);
        list.set(sourcePduIdValue, element);
        
        // As with the other source-level visits, the caller gets the configured target PDU ID
        // rather than the table index.
        return model.getTargetPduId().getId();
    }
    
    
    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfMulticastEntry)
     */
    @Override
    public int visit(LoIfMulticastEntry model) {
        // Indecies are not allowed to be unique, just consecutive. So don't search for already inserted
        // same tables, it's considered to be successful anyway.
        int index = PduR_MTabLoIfRx.size();
        
        // recursively look for the next call
        int targetPduId = (model.getGatewayEntry() == null)
                ? model.getTargetPduId().getId().intValue()
                : model.getGatewayEntry().accept(this);
        
        // index is the size of PduR_MTabLoIfRx before this entry is added. The gateway visited
        // above appends to PduR_GTabIfRx, not this list, so index is the slot this entry takes.
        final Optional<Integer> routingPathGroupId = model.getRoutingPathId();
        // create the entity pojo
        PduR_MTabLoIfRxType mcEntry = PduR_MTabLoIfRxType.getInstance(targetPduId, 
                                         		 					  routingPathGroupId, 
                                         		 					  model.getTargetApi(), 
                                         		 					  (model.getNext() != null),
                                         		 					  m_RootModel.getRoutingPathGroupSupport());
        // it's not in the root element, so use different comment
        setElementCommentForInnerLayer(mcEntry, model);
        
        // add into the global list
        PduR_MTabLoIfRx.add(mcEntry);
        
        // recursively look for the next call
        if (model.getNext() != null) {
            // The next multicast destination is visited only after this entry has been added, so
            // one chain occupies consecutive slots of PduR_MTabLoIfRx. The flag passed to
            // getInstance tells whether more destinations follow.
            model.getNext().accept(this); 
        }
        
        // Returns the slot of this entry, which for the chain head is the first slot of the whole
        // multicast group.
        return index;
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.nontp.IfGatewayEntry)
     */
    @Override
    public int visit(IfGatewayEntry ifGatewayEntry) {
        // Indecies are not allowed to be unique, just consecutive. So don't search for already inserted
        // same tables, it's considered to be successful anyway.
        int index = PduR_GTabIfRx.size();
        // recursively look for the next call
        int targetPduId = (ifGatewayEntry.getNext() == null)
                ? ifGatewayEntry.getTargetPduId().getId().intValue() 
                : ifGatewayEntry.getNext().accept(this);
        
        // The key for buffer sharing is the pair of target PDU ID and the index of the Tx
        // confirmation target API.
        int targetApiId = ifGatewayEntry.getTxConfTargetApi().getIndex();
        Long bufferId = null;
        // With N-to-1 routing, gateways that share a target PDU and confirmation API reuse one
        // buffer. The first visit creates the buffer through the BufferCreator, and later visits
        // take its ID from bufferIdMap.
        if (m_RootModel.getNto1RoutingSupport()) {
            Pair<Long, Integer> key = new Pair<>((long)targetPduId, targetApiId);
            if (bufferIdMap.containsKey(key)) {
                bufferId = bufferIdMap.get(key);
            } else {
                // Creating the buffer goes through the visitor on the buffer model, so the
                // BufferCreator decides the returned buffer index.
                bufferId = ifGatewayEntry.getBuffer().accept(m_BufferCreator);
                bufferIdMap.put(key, bufferId);
            }
        } else {
            // Without N-to-1 routing, every gateway visit creates its own buffer, even for
            // identical targets.
            bufferId = ifGatewayEntry.getBuffer().accept(m_BufferCreator);
        }
        LoIfTxEntry tx = ifGatewayEntry.getTxConfirmation();
        // The lower Tx confirmation of this gateway is directed at this gateway's GTabIfRx index
        // rather than at an upper PDU.
        createLoIfTxConfirmationItem(tx, index);

        final Optional<Integer> rPathId = ifGatewayEntry.getRoutingPathId();
        
        // Records the buffer model, target, routing path group and buffer ID of this gateway in
        // routingPathPojos, one record per visited gateway.
        routingPathPojos.add(new RoutingPathPojo(ifGatewayEntry.getBuffer(), targetPduId, rPathId, bufferId));
        
        PduR_GTabIfRxType entry = PduR_GTabIfRxType.getInstance(ifGatewayEntry, 
                targetPduId,
                rPathId,
                bufferId,
                m_RootModel.isMultiCoreSupportEnabled(),
                m_RootModel.getFifoTxBufferSupport(),
                m_RootModel.getRoutingPathGroupSupport());
        // The buffer ID field is commented with the buffer model's simple class name, so the
        // generated table shows which kind of buffer is used.
        entry.BufferId.setComment(ifGatewayEntry.getBuffer().getClass().getSimpleName());
        
        // it's not in the root element, so use different comment
        setElementCommentForInnerLayer(entry, ifGatewayEntry);
        
        // add into the global list
        PduR_GTabIfRx.add(entry);
        // index was taken before recursing into the next entry and is returned as the position of
        // this gateway in PduR_GTabIfRx.
        return index;
    }


    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfMulticastEntry)
     */
    @Override
    public int visit(UpIfMulticastEntry model) {
        // Indecies are not allowed to be unique, just consecutive. So don't search for already inserted
        // same tables, it's considered to be successful anyway.
        final int index = PduR_MTabUpIfTx.size();
        
        // recursively look for the next call
        long bufferId = (model.getBuffer().isPresent())
                ? model.getBuffer().get().accept(m_BufferCreator)
                : -1L;
        // Incremented before the end-of-chain check, so the last entry sees the full count.
        // Resetting to 0 prepares the counter for the next multicast chain.
        ++upIfMulticastDestCount;
        int totalNumDests = 0;
        // Only the last destination of a chain (no next entry) gets a nonzero totalNumDests;
        // earlier ones get 0.
        if (null == model.getNext()) {
            totalNumDests = upIfMulticastDestCount;
            upIfMulticastDestCount = 0;
        }
        // create the entity pojo
        PduR_MTabUpIfTxType entry = PduR_MTabUpIfTxType
                .getInstance(model, bufferId,
                             m_RootModel.isMultiCoreSupportEnabled(),
                             totalNumDests,
                             m_RootModel.getRoutingPathGroupSupport());
        
        // it's not in the root element, so use different comment
        setElementCommentForInnerLayer(entry, model);
        
        // add into the global list
        PduR_MTabUpIfTx.add(entry);

        // recursively look for the next call
        if (model.getNext() != null) {
            // The rest of the chain is visited after this entry has been added, keeping the
            // group's slots consecutive in PduR_MTabUpIfTx.
            model.getNext().accept(this);
        }
        // Each destination's lower Tx confirmation points back at its own MTabUpIfTx slot. Because
        // this runs after the recursion, confirmations are written from the last destination back
        // to the first, but each one goes to its own response-ID slot.
        LoIfTxEntry tx = model.getTarget();
        createLoIfTxConfirmationItem(tx, index);
        // For the chain head, this is the first slot of the group, which the upper source element
        // uses as its destination.
        return index;
    }
    
    


    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpRxEntry)
     */
    @Override
    public int visit(LoTpRxEntry loTpRxEntry) {
        // The lower TP module must have been registered from getGenTpFunctions in the constructor.
        Assert.assertTrue("No configuration for source module "
                .concat(loTpRxEntry.getConfigArrayKey().getModuleKey().toString()), 
                srcApi2RTabLoTp.containsKey(loTpRxEntry.getConfigArrayKey()));
        PduId sourcePduId = loTpRxEntry.getSourcePduId();
        int sourcePduIdValue = sourcePduId.getId();
        // destPduId is the target PDU ID at the end of the chain. Otherwise it is the index
        // returned by the next entry, such as a GTabTpRx index or an Nto1 table index.
        int destPduId = (loTpRxEntry.getNext() == null)
            ? loTpRxEntry.getTargetPduId().getId().intValue()
            : loTpRxEntry.getNext().accept(this);
        UpTpRxEntry upTpRxEntry = loTpRxEntry.getRxConfirmation();
        // The receive confirmation is written into the upper TP Rx table, pointing back at this
        // source PDU's response ID, or at the invalid value when that ID is not valid.
        if (sourcePduId.isValidResponseId()) {
            createLoTpRxConfirmationItem(upTpRxEntry, sourcePduId.getResponseId());
        } else {
            createLoTpRxConfirmationItem(upTpRxEntry,
                    Math.toIntExact(TypeVariantFactory.PDU_ID_TYPE_FACTORY.getLongInvalidValue()));
        }

        Optional<Integer> rPathGroupId = loTpRxEntry.getRoutingPathId();
        PduR_RTabLoTpType element;
        // The hook index is computed before either branch because both variants of the lower TP
        // element store it.
        final Optional<Integer> apiHookTabTpRxId = createHookIndexes(loTpRxEntry);
        /* For NTO1 sources, calls from lower layers are not directed to the target API directly.
         * They are routed to the NTO1 wrapper API, which forwards the data to the target API.
         */
        if (m_RootModel.getNto1RoutingSupport() 
            && m_RootModel.getTpGwQueueEnable() 
            && Nto1TabTpLookUp
                        .isNto1Source(sourcePduId.getId(), 
                                      loTpRxEntry.getConfigArrayKey().getModuleKey())) {
            // If the Wrapper API of a NTO1 routing found. NTO1API is represented by above wrapper 
            final TpApi wrapperApi = m_RootModel.getGateTpNto1Api();
            /*If MultiCore support is enabled the message can be requested in a different core through
             * the GTAB_TP_TX.
             */
            if (m_RootModel.isMultiCoreSupportEnabled()) {
                // With multicore support, an Nto1 source also gets a GTabTpTx entry built from its
                // own target API and routing path.
                addRxEntryToGTabTpTxForNto1(loTpRxEntry);
            }
            // In the Nto1 case the element calls the gateway's N-to-1 wrapper API instead of the
            // configured target API. Its TargetPduId is therefore commented as an index into the
            // Nto1 table.
            element = PduR_RTabLoTpType.getInstance(m_RootModel,
                                                            destPduId, 
                                                            rPathGroupId, 
                                                            wrapperApi,
                                                            m_RootModel.getRoutingPathGroupSupport(), 
                                                            apiHookTabTpRxId,
                                                            m_RootModel.getPduRApiHooksDisabledForAllBswModules());
            // Todo check while generating NTO1API
           element.TargetPduId.setComment(COMMENT_OF_TARGET_PDU_ID_THAT_REFERS_TO_PDUR_N_TO_1_TABLE);
                
        } else {
            // The ordinary case, where the element calls the entry's own target API directly.
            element = PduR_RTabLoTpType.getInstance(m_RootModel,
                destPduId, 
                rPathGroupId, 
                loTpRxEntry.getTargetApi(),
                m_RootModel.getRoutingPathGroupSupport(), 
                apiHookTabTpRxId,
                m_RootModel.getPduRApiHooksDisabledForAllBswModules());
        }

        setElementCommentForOuterLayer(element, loTpRxEntry, sourcePduIdValue);
        RxTxListPair<PduR_RTabLoTpType> entry = srcApi2RTabLoTp.get(loTpRxEntry.getConfigArrayKey());
        // The Rx vector grows to fit sourcePduIdValue, and the assertion below allows only one
        // element per lower TP source PDU.
        if (entry.rx.size() <= sourcePduIdValue) {
            entry.rx.setSize(sourcePduIdValue + 1);
        }
        Assert.assertTrue("Duplicate LoTpRxEntry items for index " + sourcePduIdValue,
                entry.rx.get(sourcePduIdValue) == null);
        entry.rx.set(sourcePduIdValue, element);
        // Returns the configured target PDU ID, not the table index used as destPduId.
        return loTpRxEntry.getTargetPduId().getId();
    }

    /**
     * Returns an index into PduR_ApiHookTabTpRx only for modules whose API hook flag is
     * Boolean.TRUE. The comparison is by identity, so a missing map entry (null) counts as
     * disabled and yields an empty Optional.
     */
    private Optional<Integer> createHookIndexes(LoTpRxEntry loTpRxEntry) {
        Optional<Integer> apiHookTabTpRxId = Optional.empty();
        // The six indices passed below are the positions of the entry's StartOfReception,
        // CopyRxData and TpRxIndication entry and exit hook names in the hook lists shared in
        // hooksMap.
        if (m_RootModel.m_moduleKeysToBswModuleApiHook.get(loTpRxEntry.getConfigArrayKey().getModuleKey()) == Boolean.TRUE) {
            PduR_ApiHookTabTpRxType apiHookTabTpRx = new PduR_ApiHookTabTpRxType(
                    getHookIndexAndAddHookFunctionNameToList(loTpRxEntry, 
                                                             FunctionHooks.PDUR_STARTOFRECEPTION_ENTRY_HOOK, 
                                                             FunctionId.TpStartOfReception), // StartOfReception
                    getHookIndexAndAddHookFunctionNameToList(loTpRxEntry, 
                                                             FunctionHooks.PDUR_STARTOFRECEPTION_EXIT_HOOK, 
                                                             FunctionId.TpStartOfReception),
                    getHookIndexAndAddHookFunctionNameToList(loTpRxEntry, 
                                                             FunctionHooks.PDUR_COPYRXDATA_ENTRY_HOOK, 
                                                             FunctionId.TpCopyRxData),  // CopyRxData
                    getHookIndexAndAddHookFunctionNameToList(loTpRxEntry, 
                                                             FunctionHooks.PDUR_COPYRXDATA_EXIT_HOOK, 
                                                             FunctionId.TpCopyRxData),
                    getHookIndexAndAddHookFunctionNameToList(loTpRxEntry, 
                                                             FunctionHooks.PDUR_TPRXINDICATION_ENTRY_HOOK, 
                                                             FunctionId.TpRxIndication),  // TpRxIndication
                    getHookIndexAndAddHookFunctionNameToList(loTpRxEntry, 
                                                             FunctionHooks.PDUR_TPRXINDICATION_EXIT_HOOK, 
                                                             FunctionId.TpRxIndication)
                );
            // Identical hook rows are stored once, so entries with the same six hook indices share
            // one row of PduR_ApiHookTabTpRx. Matching relies on the equals method of
            // PduR_ApiHookTabTpRxType.
            if (!PduR_ApiHookTabTpRx.contains(apiHookTabTpRx)) {
                PduR_ApiHookTabTpRx.add(apiHookTabTpRx);
            }
            // indexOf finds the existing or newly added row, so the Optional returned here is
            // non-empty whenever this branch runs.
            apiHookTabTpRxId =  Optional.ofNullable(PduR_ApiHookTabTpRx.indexOf(apiHookTabTpRx));
        }
        return apiHookTabTpRxId;
    }

    /**
     * Entry and exit hooks of one function share a single list in hooksMap. A name used as both
     * the entry and the exit hook therefore gets the same index.
     */
    private int getHookIndexAndAddHookFunctionNameToList(LoTpRxEntry loTpRxEntry, 
                                                         FunctionHooks functionHooks,
                                                         FunctionId functionId) {
        return checkedAddStringToList(loTpRxEntry.hookFunctionNames.get(functionHooks), hooksMap.get(functionId));
    }
    
    /**
     * Check for empty string and add it to the given list.
     * @param name
     * @param list
     * @return index of the newly added element, or existing index of the same element, or 
     * 0 if given parameter was empty.
     */
    private int checkedAddStringToList(String name, List<String> list) {
        // A null or empty name maps to index 0, which the constructor reserved for the dummy hook.
        if (name != null && !name.equals("")) {
            int index = list.indexOf(name);
            // Names are deduplicated. For example, with list [dummy], adding "A" returns 1, adding
            // "A" again returns 1, and adding "" returns 0.
            if (index < 0) {
                index = list.size();
                list.add(name);
            }
            return index;
            
        } else {
            // No element is added for an empty name, so the list size does not change.
            return 0;
        }
    }
    
    
    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.tp.TpGatewayEntry)
     */
    @Override
    public int visit(TpGatewayEntry tpGatewayEntry) {
        // Indecies are not allowed to be unique, just consecutive. So don't search for already inserted
        // same tables, it's considered to be successful anyway. Note that the code contains multiple
        // recursions within one element which actually generates multiple tables.
        int index = PduR_GTabTpRx.size();
        // add mem reference with global buffers
        tpGatewayEntry.getQueueInfo().addMemRef(m_Memory);
        
        // A single gateway is passed 0 remaining destinations. Only LoTpMulticastToLoEntry passes
        // larger counts.
        createTpGatewayItem(tpGatewayEntry, index, 0L);
        
        // index is the GTabTpRx size taken before createTpGatewayItem ran. It is the gateway's
        // position when the recursion inside createTpGatewayItem appends nothing to PduR_GTabTpRx
        // first.
        return index;
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TpRoutingEntry)
     */
    @Override
    public int visit(Nto1TpRoutingEntry nto1TpRoutingEntry) {
        // recursively look for the next call
        int gmPduId = (nto1TpRoutingEntry.getNext() == null)
            ? nto1TpRoutingEntry.getTargetPduId().getId().intValue()
            : nto1TpRoutingEntry.getNext().accept(this);

        // Taken after the recursion above, so the index accounts for any Nto1 wrappers appended by
        // later entries in the chain.
        int nto1idx = PduR_Nto1TabTp.size();
        
        PduR_Nto1TabTpType wrapper = PduR_Nto1TabTpType.getInstance(nto1TpRoutingEntry, gmPduId, m_Memory);
        setElementCommentForInnerLayer(wrapper, nto1TpRoutingEntry);
        PduR_Nto1TabTp.add(wrapper);
        // The caller, typically a lower TP Rx element, stores this position in PduR_Nto1TabTp as
        // its destination.
        return nto1idx;
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpTxEntry)
     */
    @Override
    public int visit(UpTpTxEntry upTpTxEntry) {
        // error check 
        Assert.assertTrue("No configuration for source module "
                .concat(upTpTxEntry.getConfigArrayKey().getModuleKey().toString()), 
                srcApi2RTabUpTp.containsKey(upTpTxEntry.getConfigArrayKey()));

        // The Tx slot of the upper TP module is indexed by the normal source PDU ID, while its
        // confirmation uses the response ID below.
        int sourcePduId = upTpTxEntry.getSourcePduId().getId();
        int destPduId = (upTpTxEntry.getNext() == null)
            ? upTpTxEntry.getTargetPduId().getId().intValue()
            : upTpTxEntry.getNext().accept(this);
        LoTpTxEntry loTpTxEntry = upTpTxEntry.getTxConfirmation();
        // The lower TP Tx confirmation is routed back to this upper PDU's response ID when that ID
        // is valid, or to the PDU ID type's invalid value otherwise.
        if (upTpTxEntry.getSourcePduId().isValidResponseId()) {
            createUpTpTxConfirmationItem(loTpTxEntry, upTpTxEntry.getSourcePduId().getResponseId());
        } else {
            // Math.toIntExact throws an ArithmeticException if the invalid value does not fit in
            // an int.
            createUpTpTxConfirmationItem(loTpTxEntry,
                    Math.toIntExact(TypeVariantFactory.PDU_ID_TYPE_FACTORY.getLongInvalidValue()));
        }
        
        Optional<Integer> rPathGroupId = upTpTxEntry.getRoutingPathId();
        PduR_RTabUpTpType element = PduR_RTabUpTpType.getInstance(destPduId, 
                                                                  rPathGroupId, 
                                                                  upTpTxEntry.getTargetApi(),
                                                                  m_RootModel.getRoutingPathGroupSupport());
        setElementCommentForOuterLayer(element, upTpTxEntry, sourcePduId);
        RxTxListPair<PduR_RTabUpTpType> list = srcApi2RTabUpTp.get(upTpTxEntry.getConfigArrayKey());
        // Pads the upper TP Tx vector up to sourcePduId. The assertion below rejects a second
        // element for the same ID.
        if (list.tx.size() <= sourcePduId) {
            list.tx.setSize(sourcePduId + 1);
        }
        Assert.assertTrue("Duplicate UpTpRxEntry items for index " + sourcePduId, 
                list.tx.get(sourcePduId) == null);
        list.tx.set(sourcePduId, element);
        
        // Returns the configured target PDU ID to the caller.
        return upTpTxEntry.getTargetPduId().getId();
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpRxEntry)
     */
    @Override
    public int visit(UpTpRxEntry model) {
        // error check 
        Assert.assertTrue("No configuration for source module "
                .concat(model.getConfigArrayKey().getModuleKey().toString()), 
                srcApi2RTabUpTp.containsKey(model.getConfigArrayKey()));

        // Unlike the other source visits, the end-of-chain destination here is the target's
        // response ID rather than its normal ID.
        int sourcePduId = model.getSourcePduId().getId();
        // identify destination buffer
        int destPduId = (model.getNext() == null)
            ? model.getTargetPduId().getResponseId().intValue()
            : model.getNext().accept(this);
        Optional<Integer> rPathGroupId = model.getRoutingPathId();
        PduR_RTabUpTpType element = PduR_RTabUpTpType.getInstance(destPduId, 
                                                                  rPathGroupId, 
                                                                  model.getTargetApi(),
                                                                  m_RootModel.getRoutingPathGroupSupport());
        setElementCommentForOuterLayer(element, model, sourcePduId);
        RxTxListPair<PduR_RTabUpTpType> list = srcApi2RTabUpTp.get(model.getConfigArrayKey());
        if (list.rx.size() <= sourcePduId) {
            list.rx.setSize(sourcePduId + 1);
        }
        Assert.assertTrue("Duplicate UpTpRxEntry items for index " + sourcePduId, 
                list.rx.get(sourcePduId) == null);
        list.rx.set(sourcePduId, element);
        
        // Returns the target's response ID, which matches the destination used at the end of the
        // chain.
        return model.getTargetPduId().getResponseId();
    }


    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpMulticastToLoEntry)
     */
    @Override
    public int visit(LoTpMulticastToLoEntry loTpMulticastToLoEntry) {
        // All gateways of one lower-to-lower TP multicast are written as a group starting at
        // mcTargetPduId.
        List<TpGatewayEntry> gwEntries = loTpMulticastToLoEntry.getGatewayEntries();
        // Gateways of multicast calls are sequenced (consecutively written,) one after the other.
        int mcTargetPduId = PduR_GTabTpRx.size();
        // remainingEntries counts down across the group. Three gateways receive 2, 1 and 0, so the
        // last destination is marked by 0.
        int remainingEntries = gwEntries.size() - 1;
        for (TpGatewayEntry tpGatewayEntry : gwEntries) {
            tpGatewayEntry.getQueueInfo().addMemRef(m_Memory);
            
            // Every gateway in the group gets mcTargetPduId as the index for its Tx confirmation,
            // so all confirmations refer to the group's first GTabTpRx slot unless the N-to-1 or
            // GTabTpTx paths replace that index.
            createTpGatewayItem(tpGatewayEntry, mcTargetPduId, remainingEntries);
            --remainingEntries;
        }
        
        // Returns the first slot of the group, which the source element uses as its destination.
        return mcTargetPduId;
    }


    /* (non-Javadoc)
     * @see lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor#visit(lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpMulticastEntry)
     */
    @Override
    public int visit(UpTpMulticastEntry model) {
        // Indecies are not allowed to be unique, just consecutive. So don't search for already inserted
        // same tables, it's considered to be successful anyway.
        int index = PduR_MTabUpTpTx.size();
        // The confirmation index is computed before this entry is added, so the search looks only
        // at earlier entries of PduR_MTabUpTpTx.
        int txIndex = findUpTpMulticastPduIdForLoTpTx(index);
        
        // create the entity pojo
        PduR_MTabUpTpTxType entry = PduR_MTabUpTpTxType.getInstance(model, 
                                                                    m_RootModel.getRoutingPathGroupSupport());
        
        // it's not in the root element, so use different comment
        setElementCommentForInnerLayer(entry, model);
        
        // add into the global list
        PduR_MTabUpTpTx.add(entry);

        // recursively look for the next call
        if (model.getNext() != null) {
            // The rest of the chain is visited after this entry has been added, keeping the group
            // consecutive.
            model.getNext().accept(this);
        }
        LoTpTxEntry loTpTxEntry = model.getTarget();
        // The lower TP Tx confirmation of this destination is written with the index found above
        // instead of this entry's own index.
        createUpTpTxConfirmationItem(loTpTxEntry, txIndex);
        return index;
    }

    /**
     * Chooses which MTabUpTpTx index a multicast destination's confirmation refers to. The
     * decision reads the TotalNumDests of earlier entries, where a nonzero value is treated as the
     * end of an earlier group.
     */
    private int findUpTpMulticastPduIdForLoTpTx(int index) {
        int txIndex = 0;
        // With multicore support, the result is this entry's own index when the previous entry has
        // TotalNumDests 0, and 0 otherwise, including at index 0.
        if (m_RootModel.isMultiCoreSupportEnabled()) {

            if ((index != 0) && (PduR_MTabUpTpTx.get(index - 1).TotalNumDests.getValue() == 0)) {
                txIndex = index;
            }
        } else {
            // Without multicore support, the loop walks back from index to the start of the
            // current group. With totals [0, 0, 3] at slots 0 to 2, new slots 3 and 4 both stop at
            // 3, because slot 2 is nonzero.
            for (txIndex = index; 
                    (txIndex > 0) && !isLastElementAlsoLastElementOfMultiCast(txIndex); 
                    --txIndex) {
                // nothing to do within for-loop
            }
        }
        return txIndex;
    }

    /**
     * Only valid for txIndex of at least 1, which the loop guarantees by testing txIndex > 0
     * first.
     */
    private boolean isLastElementAlsoLastElementOfMultiCast(int txIndex) {
        return PduR_MTabUpTpTx.get(txIndex - 1).TotalNumDests.getValue() != 0;
    }
    
    // --- private aux opreations --
    
    /**
     * Feed GTAB_NTH_RX table.
     * 
     * @param tpGatewayEntry
     *            tp gateway entry
     * @param index
     *            the index
     * @param remainingDestinations
     *            the remaining destinations.
     */
    private void createTpGatewayItem(TpGatewayEntry tpGatewayEntry, int index, long remainingDestinations) {
        // index is the GTabTpRx slot that Tx confirmations refer to. remainingDestinations is
        // stored in the GTabTpRx element.
        Assert.assertNotNull("tpGatewayEntry", tpGatewayEntry);
        
        // The next entry is visited before this gateway's element is added. Its returned value,
        // for example an Nto1 index, becomes the gateway's target.
        int targetPduId = (tpGatewayEntry.getNext() == null)
                ? tpGatewayEntry.getTargetPduId().getId().intValue()
                : tpGatewayEntry.getNext().accept(this); 
        Optional<Nto1TpRoutingEntry> nto1 = tpGatewayEntry.getNto1TpRoutingEntry();
        LoTpTxEntry loTpTxEntry = tpGatewayEntry.getTxConfirmation();
        // With an N-to-1 entry and a confirmation, the confirmation index is replaced and the
        // element calls the N-to-1 wrapper API instead of the confirmation's own target API.
        if (nto1.isPresent() && loTpTxEntry != null) {
            // createNto1TpItem returns the current size of PduR_Nto1TabTp, which is the index the
            // next appended wrapper takes.
            index = createNto1TpItem(nto1.get(), index);
            createLoTpTxItem(true, true, loTpTxEntry, tpGatewayEntry.getTxConfTargetApis(), 
                index, m_RootModel.getGateTpNto1Api());
        }
        
        // Without an N-to-1 entry, the confirmation keeps the given GTabTpRx index and calls its
        // own target API. A missing confirmation creates no Tx element at all.
        if (loTpTxEntry != null && !nto1.isPresent()) {
            createLoTpTxItem(true, false, loTpTxEntry, tpGatewayEntry.getTxConfTargetApis(), 
                    index, loTpTxEntry.getTargetApi());
        }
        Optional<Integer> rPathGroupId = tpGatewayEntry.getRoutingPathId();
        // The GTabTpRx element stores remainingDestinations, so multicast groups can be recognised
        // in the generated table.
        PduR_GTabTpRxType entry = PduR_GTabTpRxType
                .getInstance(m_Memory.getTypeVariantFactory(), 
                             remainingDestinations,
                             tpGatewayEntry, 
                             targetPduId, rPathGroupId,
                             m_RootModel.getRoutingPathGroupSupport(),
                             m_RootModel.getTpGwQueueEnable());
        
        // it's not in the root element, so use different comment
        setElementCommentForInnerLayer(entry, tpGatewayEntry);
        
        // add into the global list
        saveIndexOfFirstDestinationOfRoutingPathWithinGTabTpRxTable(tpGatewayEntry.getRoutingPathName());
        // The first-destination map is updated just before the add, so the size recorded there is
        // exactly this element's slot.
        PduR_GTabTpRx.add(entry);
    }

    /**
     * Records, once per routing path name, the GTabTpRx slot of the path's first destination. This
     * happens only when the GTabTpTx table is in use.
     */
    private void saveIndexOfFirstDestinationOfRoutingPathWithinGTabTpRxTable(String routingPathName) {
        if (m_RootModel.isUseGTabTpTxTable() 
                && !firstDestOfRPathIndexInGTabTpRx.containsKey(routingPathName)) {
            // PduR_GTabTpRx.size() here is the slot that the element about to be added will take.
            firstDestOfRPathIndexInGTabTpRx.put(routingPathName, PduR_GTabTpRx.size());
        }
    }

    /**
     * Builds a wrapper from the entry and index and returns the Nto1 table's size at that moment.
     * The wrapper built here is not appended to PduR_Nto1TabTp.
     */
    private int createNto1TpItem(Nto1TpRoutingEntry nto1TpRoutingEntry, long index) {
        int nto1idx = PduR_Nto1TabTp.size();
        PduR_Nto1TabTpType.getInstance(nto1TpRoutingEntry, index, m_Memory);
        return nto1idx;
    }
    
    /**
     * Writes one lower TP Tx element at the source's response ID. The two flags decide whether a
     * GTabTpTx entry replaces the index and whether the N-to-1 comment is set.
     */
    private void createLoTpTxItem(boolean isPartOfAGateway, 
            boolean isPartOfNto1RoutingPath,
                                  LoTpTxEntry loTpTxEntry,
                                  List<TpApi> txConfTargetApisOfDestinationContext,
                                  int index,
                                  TpApi targetApi) {
        // error checks
        if (loTpTxEntry == null) {
            return;
        }
        Assert.assertTrue("No configuration for source module "
                .concat(loTpTxEntry.getConfigArrayKey().getModuleKey().getStrName()), 
                srcApi2RTabLoTp.containsKey(loTpTxEntry.getConfigArrayKey()));

        // Response IDs index the Tx list, and the assertion below requires the response ID to be
        // valid.
        int sourcePduId = loTpTxEntry.getSourcePduId().getResponseId();
        Assert.assertTrue("Invalid PduRDestPduHandleId of destination Pdu in routing path \""
                                + loTpTxEntry.getRoutingPathName() + "\".",
               loTpTxEntry.getSourcePduId().isValidResponseId());
        
        Optional<Integer> rPathGroupId = loTpTxEntry.getRoutingPathId();
        // A GTabTpTx entry is created only for a non-N-to-1 gateway destination that has
        // confirmation target APIs, and only when the GTabTpTx table is enabled.
        if (m_RootModel.isUseGTabTpTxTable() 
                && isPartOfAGateway
                && !txConfTargetApisOfDestinationContext.isEmpty()
                && !isPartOfNto1RoutingPath) {
            // In that case the Tx element points into PduR_GTabTpTx instead of at the GTabTpRx
            // slot.
            index = addTxEntryToGTabTpTxFor1toN(loTpTxEntry, txConfTargetApisOfDestinationContext);
        }
        
        PduR_RTabLoTpType element = PduR_RTabLoTpType
                .getInstance(m_RootModel, index, 
                             rPathGroupId, 
                             targetApi,
                             m_RootModel.getRoutingPathGroupSupport(), 
                             Optional.empty(),
                             m_RootModel.getPduRApiHooksDisabledForAllBswModules());
        // For N-to-1 paths, the target index refers to the Nto1 table, and the field comment says
        // so.
        if (isPartOfNto1RoutingPath) {
            element.TargetPduId.setComment(COMMENT_OF_TARGET_PDU_ID_THAT_REFERS_TO_PDUR_N_TO_1_TABLE);
        }
        
        setElementCommentForOuterLayer(element, loTpTxEntry, sourcePduId);
        RxTxListPair<PduR_RTabLoTpType> entry = srcApi2RTabLoTp.get(loTpTxEntry.getConfigArrayKey());
        if (entry.tx.size() <= sourcePduId) {
            entry.tx.setSize(sourcePduId + 1);
        }
        // With N-to-1 routing, several paths confirm through one lower PDU, so a repeated slot is
        // allowed and the last visit overwrites it.
        if (!m_RootModel.getNto1RoutingSupport()) { // The below check breaks NTO1 Routing feature of PduR
            Assert.assertTrue("Duplicate LoTpTxEntry items for index " + sourcePduId,
                    entry.tx.get(sourcePduId) == null);
        }
        // Stores the element at the response-ID slot of the lower TP module's Tx list.
        entry.tx.set(sourcePduId, element);

    }
    
    /**
     * The Nto1 Rx case adds a GTabTpTx row whose API list holds only the entry's own target API.
     */
    private void addRxEntryToGTabTpTxForNto1(LoTpRxEntry loTpRxEntry) {
        addGTabTpTxEntry(loTpRxEntry, Arrays.asList(loTpRxEntry.getTargetApi()));
    }

    /**
     * The 1-to-N gateway case uses the full list of confirmation target APIs of the destination.
     */
    private int addTxEntryToGTabTpTxFor1toN(LoTpTxEntry loTpTxEntry, 
            List<TpApi> txConfTargetApisOfDestinationContext) {
        return addGTabTpTxEntry(loTpTxEntry, txConfTargetApisOfDestinationContext);
    }

    /**
     * Builds one GTabTpTx row that links a routing path's first GTabTpRx slot with the start index
     * of its API references.
     */
    private int addGTabTpTxEntry(AbstractLoEntry<TpApi> entry, List<TpApi> txConfTargetApisOfDestinationContext) {
        // In createTpGatewayItem this runs before the path is recorded, so the first destination
        // of a path gets the current GTabTpRx size, which is its own slot. Later destinations of
        // the same path get that recorded first slot.
        final int gmPduId = getIndexOfFirstDestinationInGTabTpRxTable(entry.getRoutingPathName());
        // The API references are converted and merged into PduR_GTabTpApi. The int returned by
        // AuxiliaryMethods.mergeInto becomes the row's API index.
        final int gTabTpApiIndex = 
                addGTabTpApiEntriesIfTheyDontAlreadyExist(txConfTargetApisOfDestinationContext);
        final PduR_GTabTpTxType element = new PduR_GTabTpTxType(gmPduId, gTabTpApiIndex);
         
        element.setComment(ROUTING_PATH + "'" + entry.getRoutingPathName() + "'");
        element.TargetApiId.setComment("First for:" + "'" 
                + entry.getConfigArrayKey().getModuleKey().getStrName() + "'");
        PduR_GTabTpTx.add(element);
        // The row was just appended, so its index is the new size minus one.
        return PduR_GTabTpTx.size() - 1;
    }

    /**
     * Converts each TP API into a reference for the module API table before merging them into the
     * shared PduR_GTabTpApi list.
     */
    private int addGTabTpApiEntriesIfTheyDontAlreadyExist(List<TpApi> tpApiReferencesToAdd) {
        final List<PrimitiveType> indecesInAPIFunctionPointerTable = 
                convertToIndecesFromTpModuleAPIArray(tpApiReferencesToAdd);
        final int apiReferencesStartingIndex = 
                AuxiliaryMethods.mergeInto(PduR_GTabTpApi, indecesInAPIFunctionPointerTable);
        return apiReferencesStartingIndex;
    }

    private static List<PrimitiveType> convertToIndecesFromTpModuleAPIArray(List<TpApi> input) {
        final List<PrimitiveType> output = new ArrayList<>();
        for (TpApi api : input) {
            // Order is kept, so the references keep the order of the given API list.
            PrimitiveType apiRef = StructBase.makeTargetModuleApiRef(api);
            output.add(apiRef);
        }
        return output;
    }

    /**
     * Falls back to the current GTabTpRx size when the path has no recorded first destination.
     * That size is the slot of the next GTabTpRx element.
     */
    private int getIndexOfFirstDestinationInGTabTpRxTable(String routingPathName) {
        int index = PduR_GTabTpRx.size();
        if (firstDestOfRPathIndexInGTabTpRx.containsKey(routingPathName)) {
            index = firstDestOfRPathIndexInGTabTpRx.get(routingPathName);
        }
        return index;
    }
    
    /**
     * Upper TP Tx confirmations are not gateway items, so no GTabTpTx entry is created and
     * destPduId is stored unchanged.
     */
    private void createUpTpTxConfirmationItem(LoTpTxEntry loTpTxEntry, int destPduId) {
        if (loTpTxEntry == null) {
            return;
        }
        createLoTpTxItem(false, false, loTpTxEntry, Collections.<TpApi>emptyList(), 
                destPduId, loTpTxEntry.getTargetApi());
    }
    
    
    /**
     * Feed the PDUR_NTH_RTAB_UPTPTX table (using map 2nd param)
     * 
     * @param model
     *            item to use
     * @param destPduId
     *            the destination PDU ID
     */
    private void createLoTpRxConfirmationItem(UpTpRxEntry model, int destPduId) {
        // No Rx confirmation entry means no element is created in the upper TP Rx table.
        if (model == null) {
            return;
        }
        // error checks

        Assert.assertTrue("No configuration for source module "
                .concat(model.getConfigArrayKey().getModuleKey().getStrName()), 
                srcApi2RTabUpTp.containsKey(model.getConfigArrayKey()));
        
        // The slot is the target PDU's response ID. A negative value has no slot, so nothing is
        // written.
        int sourcePduId = model.getTargetPduId().getResponseId();
        if (sourcePduId < 0) {
            return;
        }
        Optional<Integer> rPathGroupId = model.getRoutingPathId();
        PduR_RTabUpTpType element = PduR_RTabUpTpType.getInstance(destPduId, 
                                                                  rPathGroupId, 
                                                                  model.getTargetApi(),
                                                                  m_RootModel.getRoutingPathGroupSupport());
        setElementCommentForOuterLayer(element, model, sourcePduId);
        RxTxListPair<PduR_RTabUpTpType> entry = srcApi2RTabUpTp.get(model.getConfigArrayKey());
        // The upper TP Rx vector grows to fit the response ID. The assertion below rejects a
        // second element for the same slot.
        if (entry.rx.size() <= sourcePduId) {
            entry.rx.setSize(sourcePduId + 1);
        }
        Assert.assertTrue("Duplicate UpTpRxEntry items for index " + sourcePduId, 
                entry.rx.get(sourcePduId) == null);
        entry.rx.set(sourcePduId, element);

    }
    
    /**
     * Adds the comment of target pdu ID to the given 
     * {@link AbstractRoutingTableType} element of the src API, e.g.
     * "Routing path:'<rname>', calling module:'<modkey>', PDU ID: <id>"
     * 
     * @param model
     *            the model for information on the Routing Table Entry
     * @param element
     *            the generatable type for the container. Can be one of the following:
     *            <ul>
     *            <li>PDUR_NIH_RTAB_LOIF
     *            <li>PDUR_NIH_RTAB_IFTXPDUID
     *            <li>PDUR_NTH_RTAB_LOTP
     *            <li>PDUR_NTH_RTAB_UPTPTX
     *            </ul>
     * @param sourcePduId
     *            the source PDU ID
     */
    private <ApiType extends ModuleApi> void setElementCommentForOuterLayer(
            AbstractRoutingTableType element, AbstractRoutingTableEntry<ApiType> model, long sourcePduId) {
        // Produces text such as "Routing path:'P1', calling module:'<key>', PDU ID:5", where the
        // module key is appended through its string form.
        final StringBuilder builder = new StringBuilder();
        builder.append(ROUTING_PATH);
        builder.append("'").append(model.getRoutingPathName()).append("', ");
        builder.append("calling module:");
        builder.append("'").append(model.getConfigArrayKey().getModuleKey()).append("', ");
        builder.append("PDU ID:").append(sourcePduId);
        element.setComment(builder.toString());
    }
    
    /**
     * Adds the comment to the given {@link StructBase} element of the dest API, e.g.
     * "Routing path:'<rname>', source:'<modkey>'"
     * 
     * @param model
     *            the model for information on the Routing Table Entry
     * @param element
     *            the generatable type to be filled in the API table struct.
     *            For example:
     *            <ul>
     *            <li>PDUR_NIH_MTAB_LOIFRX
     *            <li>PDUR_NIH_GTAB_IFRX
     *            <li>PDUR_NIH_MTAB_IFTXPDUID
     *            <li>PDUR_NTH_GTAB_TPRX
     *            </ul>
     */
    private <ApiType extends ModuleApi> void setElementCommentForInnerLayer(
            StructBase element, AbstractRoutingTableEntry<ApiType> model) {
        // Produces text such as "Routing path:'P1', source:'<key>'". There is no PDU ID because
        // these elements sit in global tables rather than in per-source slots.
        final StringBuilder builder = new StringBuilder();
        builder.append(ROUTING_PATH);
        builder.append("'").append(model.getRoutingPathName()).append("', ");
        builder.append("source:");
        builder.append("'").append(model.getConfigArrayKey().getModuleKey()).append("'");
        element.setComment(builder.toString());
    }

}
// Checkstyle: resume
