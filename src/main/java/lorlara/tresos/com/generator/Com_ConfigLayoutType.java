/*
 * Builds the post-build configuration layout of the Com module as a C struct description. The
 * constructor reads the configuration cache, splits IPDUs by direction, and creates the Rx and Tx
 * IPDU, signal, signal group, main function and IPDU group mask entries. It then turns the
 * compressed tables into filter, init value, mask and transmission-mode arrays. The types created
 * during that pass receive this object, whose public add methods register signals, callback names,
 * buffer indices and flag bits. After the root config is built, RAM allocations are laid out one
 * after another and each clone of an allocated reference gets the same offset. exists() then
 * decides which arrays are emitted.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.check.CheckSignalReferenceCount;
import lorlara.tresos.com.generator.check.CheckUniqueSymbolNames;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduGroupCache;
import lorlara.tresos.com.generator.input.entity.com.ComMainFunctionCache;
import lorlara.tresos.com.generator.input.entity.com.ComMainFunctionRxCache;
import lorlara.tresos.com.generator.input.entity.com.ComMainFunctionTxCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.intermediate.entity.ByteStringBuffer;
import lorlara.tresos.com.generator.intermediate.entity.PackedBytes;
import lorlara.tresos.com.generator.output.postbuild.type.ComIPduGroupMaskType;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.com.tools.MultiMap;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.util.Pair;

import eb.tresos.xgen.api.ICustomTypeName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class Com_ConfigLayoutType extends ComStruct implements IConditionalMembers, Cloneable, ICustomTypeName {

    /**
     * The constructor adds this name first to both the Tx error and the Tx timeout notification
     * lists. Both lists are new and empty at that point, so the dummy takes index 0 in each.
     */
    public static final String COM_EB_TX_DM_DUMMY_CBK = "Com_EB_TxDMDummyCbk";
    /**
     * Recorded for every Tx main function without a preparation notification. This keeps exactly
     * one name per created Tx main function in m_preparationNotificationCallbackFunctionNames.
     */
    public static final String COM_PREPARE_NOTIFICATION_DUMMY_CBK = "Com_EB_CbkTxPrepDummyCbk";
    /**
     * Put in front of the configured preparation notification name. For example, a notification
     * named Foo becomes Com_CbkTxPrep_Foo.
     */
    private static final String COM_PREPARE_NOTIFICATION_CBK_PREFIX = "Com_CbkTxPrep_";

    /**
     * Flag size in bits
     */
    private static final int FLAG_SIZE_IN_BITS = 1;

    /**
     * Working tables shared by the whole layout pass. The constructor reads them only after
     * processPdus, to build the filter, IPDU init value, TMS flag, TOC mask, minimum delay time
     * factor and transmission-mode arrays. processPduGroups turns m_pduGroupMask into
     * ComIPduGroupMask. The class is an inner class, so each instance belongs to the layout that
     * created it; the copy constructor reuses that same instance.
     */
    public class CompressedTables {
        // Initial Values
        
        /**
         * initial values of all IPDUs.
         */
        public ByteStringBuffer m_InitValuesIPDU = new ByteStringBuffer();
        
        /**
         * Init values for TxModeStatus.
         */
        public ByteStringBuffer m_InitValuesTMSFlags = new ByteStringBuffer();
        
        /**
         * Tx Only Confirmation mask.
         */
        public ByteStringBuffer m_TOCMask = new ByteStringBuffer();
        // Rx

        
        /**
         * Timeout factor of rx first signals.
         */
        public OrderedList<Long> m_RxFirstTimeoutFactors = new OrderedList<>();
        
        /**
         * Timeout factors of rx signals and rx signal groups
         */
        public OrderedList<Long> m_RxTimeoutFactors = new OrderedList<>();
        // Tx

        
        /**
         * Timeout factors of tx signals and tx signal groups.
         */
        public OrderedList<Long> m_TxTimeoutFactors = new OrderedList<>();
        
        /**
         * Minimum delay time factors of tx signals.
         */
        public OrderedList<Long> m_TxMDTFactors = new OrderedList<>();

        // Filters

        
        /**
         * Mask of 8bit filters.
         */
        public OrderedList<Long> m_Filter8BitMask = new OrderedList<>();
        
        /**
         * Mask of 16bit filters.
         */
        public OrderedList<Long> m_Filter16BitMask = new OrderedList<>();
        
        /**
         * Mask of 32bit filters.
         */
        public OrderedList<Long> m_Filter32BitMask = new OrderedList<>();
        
        /**
         * Min/max of 8bit filters.
         */
        public OrderedList<Pair<Long, Long>> m_Filter8BitMaskXMinMax = new OrderedList<>();
        
        /**
         * Min/max of 16bit filters.
         */
        public OrderedList<Pair<Long, Long>> m_Filter16BitMaskXMinMax = new OrderedList<>();
        
        /**
         * Min/max of 32bit filters.
         */
        public OrderedList<Pair<Long, Long>> m_Filter32BitMaskXMinMax = new OrderedList<>();
        
        /**
         * Parameter of onEveryN filter.
         */
        public OrderedList<ThreeTuple<Long, Long, Long>> m_FilterOneEveryN = new OrderedList<>();

        // Transmission Modes

        
        /**
         * List of TxModeNTimes structures.
         */
        public OrderedList<ComTxModeNTimesType> m_TMNTimes = new OrderedList<>();
        
        /**
         * List of TxModePeriodic structures.
         */
        public OrderedList<ComTxModePeriodicType> m_TMPeriodic = new OrderedList<>();
        
        /**
         * List of TxModeMixedNTimes structures.
         */
        public OrderedList<ComTxModeMixedNTimesType> m_TMMixedNTimes = new OrderedList<>();

        public CompressedTables() {
            super();
        }

        /**
         * Packed IPdu group masks.
         */
        public final PackedBytes m_pduGroupMask = new PackedBytes();
    }

    /**
     * Every RAM region requested during the pass. The constructor sorts this list and then gives
     * each entry's reference type a consecutive offset. The sum of the sizes becomes
     * m_RequiredPBRAMSize.
     */
    private final List<PBRAMAllocation> m_PBRAMAllocation = new LinkedList<>();
    /**
     * Handle ID lookups behind getRxSignal, getTxSignal, getRxSignalGroup and getTxSignalGroup.
     * LinkedHashMap keeps insertion order, and a later entry with an equal handle ID replaces the
     * earlier one.
     */
    private final Map<Integer, ComRxSignalType> m_RxSignalIndexMap;
    private final Map<Integer, ComTxSignalType> m_TxSignalIndexMap;
    private final Map<Integer, ComTxSignalType> m_TxGroupSignalIndexMap;
    private final Map<Integer, ComRxSignalGroupType> m_RxSignalGroupIndexMap;
    private final Map<Integer, ComTxSignalGroupType> m_TxSignalGroupIndexMap;
    /**
     * Lists in collection order that the constructor sorts and wraps into ComRxSignal,
     * ComTxSignal, ComRxSignalGroup and ComTxSignalGroup. They also hold group signals and any
     * dummies added for configuration items that no PDU references.
     */
    private final List<ComRxSignalType> m_RxSignalList;
    private final List<ComTxSignalType> m_TxSignalList;
    private final List<ComRxSignalGroupType> m_RxSignalGroupList;
    private final List<ComTxSignalGroupType> m_TxSignalGroupList;
    /**
     * Maps each reference passed to cloneRamReference to all clones made from it. The allocation
     * loop uses this map to write the final offset into every clone as well as into the original.
     */
    private final Map<PrimitiveType, Collection<PrimitiveType>> m_ramReferenceClones = new HashMap<>();
    /**
     * Callback name tables. Names enter only through checkedAddStringToList, so each name appears
     * once and keeps the index it was first given.
     */
    private final List<String> m_SigRxAckNotifications;
    private final List<String> m_SigTxAckNotifications;
    private final List<String> m_SigTxTOutNotifications;
    private final List<String> m_SigRxTOutNotifications;
    private final List<String> m_SigTxErrNotifications;
    /**
     * IPDU callout name tables. With variant handling on, processCalloutTables fills them from the
     * configuration before any PDU is processed.
     */
    private final List<String> m_RxIPDUCallOuts;
    private final List<String> m_TxIPDUCallOuts;
    /**
     * Tx IPDUs returned by getTxIPduPeriodic. The constructor sorts them and gives each one a slot
     * in ComPeriodicQueueList.
     */
    private final List<ComTxIPduType> m_TxIPduPeriodic;
    /**
     * IPDU name to type maps. When variant handling is on, they also hold the dummy IPDUs created
     * to fill handle ID gaps.
     */
    private final Map<String, ComRxIPduType> m_RxIPduMap;
    private final Map<String, ComTxIPduType> m_TxIPduMap;
    private final Map<String, ComStruct> m_signalsMap;
    /**
     * Name maps read by getIfReferencedByPdu. Signals, group signals and signal groups of one
     * direction share one map, so a later entry with an equal name replaces the earlier one.
     */
    private final Map<String, ComStruct> m_RxSignalsMap;
    private final List<String> m_GatedRxSignalsList;
    private final Map<String, ComStruct> m_TxSignalsMap;
    private final CTypeDescriptors m_TypeDescriptors;
    /**
     * Maps an Rx signal name to the gateway mapping that uses it as source. The constructor builds
     * it once, before any PDU is processed, so getGwContext can already answer during processPdus.
     */
    private final Map<String, DCtxt> m_RxSignalGwMap;
    /**
     * Per-type buffer counters. Each add method returns the current count as the new buffer's
     * index and then raises it, so each getter returns the number of buffers handed out so far.
     */
    private int m_NumberBuffersSInt32 = 0;
    private int m_NumberBuffersUInt32 = 0;
    private int m_NumberBuffersSInt16 = 0;
    private int m_NumberBuffersUInt16 = 0;
    private int m_NumberBuffersSInt8 = 0;
    private int m_NumberBuffersUInt8 = 0;
    private int m_NumberBuffersBool = 0;
    /**
     * Flag bit counters for gateway Rx PDUs and gateway Rx signals. Bits are handed out the same
     * way as the buffer indices.
     */
    private int m_NumberOfSigGWRxPduFlagBits = 0;
    private int m_NumberOfSigGWRxSignalFlagBits = 0;
    private int m_ComSigGWFlagBaseRefCounter = 0;
    /**
     * Sum of the sizes of all RAM allocations, set once by the constructor's placement loop. It is
     * zero when no region was requested.
     */
    private final long m_RequiredPBRAMSize;
    /**
     * Holds one callback name per created Tx main function, in creation order. Duplicates are
     * kept, so the list length equals the number of Tx main functions created.
     */
    private final List<String> m_preparationNotificationCallbackFunctionNames;

    /**
     * Starts at 0 and only grows through incrementTpRxCurrentIndex. The copy constructor does not
     * carry it over, so a copy starts again at 0.
     */
    private int tpRxCurrentIndex = 0;

    public int getTpRxCurrentIndex() {
        return this.tpRxCurrentIndex;
    }

    public void incrementTpRxCurrentIndex() {
        this.tpRxCurrentIndex++;
    }

    /**
     * Same as the Rx counter: it starts at 0, grows only through incrementTpTxCurrentIndex, and is
     * not carried over by the copy constructor.
     */
    private int tpTxCurrentIndex = 0;

    public int getTpTxCurrentIndex() {
        return this.tpTxCurrentIndex;
    }

    public void incrementTpTxCurrentIndex() {
        this.tpTxCurrentIndex++;
    }

    // ///////////////////////////////////////////////////////////
    // ////////////// Instance members
    // ////////////ComIPduGroupMask///////////////////
    public final Array<ComIPduGroupMaskType> ComIPduGroupMask;
    // ////////////ComSigGWRxIPduList//////////////
    public final Array<PrimitiveType> ComSigGWRxIPduList;
    // ////////////ComRxIPduSignalGroupList//////////////
    public final Array<PrimitiveType> ComRxIPduSignalGroupList;
    // ////////////ComTxIPduSignalGroupList//////////////
    public final Array<PrimitiveType> ComTxIPduSignalGroupList;
    // ////////////ComRxIPduSignalList/////////////
    public final Array<PrimitiveType> ComRxIPduSignalList;
    // ////////////ComTxIPduSignalList/////////////
    public final Array<PrimitiveType> ComTxIPduSignalList;
    // ////////////ComRxSignalGrouparray////////////
    public final Array<ComRxSignalGroupType> ComRxSignalGroup;
    // ////////////ComTxSignalGrouparray////////////
    public final Array<ComTxSignalGroupType> ComTxSignalGroup;
    // ////////////ComRxSignalGroupGroupSignalList/////
    public final Array<PrimitiveType> ComRxSignalGroupGroupSignalList;
    // ////////////ComTxSignalGroupGroupSignalList/////
    public final Array<PrimitiveType> ComTxSignalGroupGroupSignalList;
    // ////////////ComFilter8BitMask///////////////
    public final Array<ComFilter8BitMaskType> ComFilter8BitMask;
    // ////////////ComFilter16BitMask//////////////
    public final Array<ComFilter16BitMaskType> ComFilter16BitMask;
    // ////////////ComFilter32BitMask//////////////
    public final Array<ComFilter32BitMaskType> ComFilter32BitMask;
    // ////////////ComFilter8BitMaskXMinMax////////////////
    public final Array<ComFilter8BitMaskXMinMaxType> ComFilter8BitMaskXMinMax;
    // ////////////ComFilter16BitMaskXMinMax////////////////
    public final Array<ComFilter16BitMaskXMinMaxType> ComFilter16BitMaskXMinMax;
    // ////////////ComFilter32BitMaskXMinMax////////////////
    public final Array<ComFilter32BitMaskXMinMaxType> ComFilter32BitMaskXMinMax;
    // ////////////ComFilterOneEveryN////////////////
    public final Array<ComFilterOneEveryNType> ComFilterOneEveryN;
    // ////////////ComRxSignalarray////////////////
    public final Array<ComRxSignalType> ComRxSignal;
    // ////////////ComRxSignalExtarray////////////////
    public final Array<ComRxSignalExtType> ComRxSignalExt;
    // ////////////ComTxSignalarray////////////////
    public final Array<ComTxSignalType> ComTxSignal;
    // ////////////ComIPduTMSFlagsInitValues///////
    public final Array<UInt8> ComIPduTMSFlagsInitValues;
    // ////////////ComTOCMask//////////////////////
    public final Array<UInt8> ComTOCMask;
    // ////////////ComIPduInit/////////////////////
    public final Array<UInt8> ComIPduInit;
    // ////////////ComRxIPduarray//////////////////
    public final Array<ComRxIPduType> ComRxIPdu;
    // ////////////ComTxIPduarray//////////////////
    public final Array<ComTxIPduType> ComTxIPdu;
    // ////////////ComTxTimeout(Sig|SigGroup)NotificationList
    public final Array<PrimitiveType> ComTxTimeoutNotificationList;
    public final Array<PrimitiveType> ComTxErrorNotificationList;
    public final Array<PrimitiveType> ComRxTimeoutNotificationList;
    public final Array<PrimitiveType> ComTxNotificationList;
    /**
     * The queue lists are emitted by exists() only when the matching data model feature is on and
     * the list has at least one entry.
     */
    public final Array<PrimitiveType> ComMDTQueueList;
    public final Array<PrimitiveType> ComPeriodicQueueList;
    public final Array<PrimitiveType> ComNTimesQueueList;
    public final Array<PrimitiveType> ComRxTimeoutQueueList;
    public final Array<PrimitiveType> ComRxDMInvSignalGroupStatusQueueList;
    public final Array<PrimitiveType> ComRxTimeoutSignalQueueList;
    public final Array<PrimitiveType> ComRxTimeoutSignalGroupQueueList;
    public final Array<PrimitiveType> ComTxTimeoutQueueList;
    public final Array<PrimitiveType> ComCbkTxAckDeferredList;
    // ////////////ComGWSource/////////////////////
    public final Array<ComGWSourceType> ComGWSource;
    // ////////////ComGWDestination////////////////
    public final Array<ComGWDestinationType> ComGWDestination;
    // ////////////ComMainfunctionsRx////////////////
    public final Array<ComMainfunctionRxType> ComMainfunctionsRx;
    // ////////////ComMainfunctionsTx////////////////
    public final Array<ComMainfunctionTxType> ComMainfunctionsTx;
    // ////////////ComMainfunctionRxPduIDs/////////////////
    public final Array<PrimitiveType> ComMainfunctionRxPduIDs;
    // ////////////ComMainfunctionTxPduIDs/////////////////
    public final Array<PrimitiveType> ComMainfunctionTxPduIDs;
    // ////////////ComTxIPduMinimumDelayTimeFactor/////////////////
    public final Array<PrimitiveType> ComTxIPduMinimumDelayTimeFactor;

    private final CompressedTables m_CompressedTables;
    // ////////////ComTxModeNTimes array////////////////
    public final Array<ComTxModeNTimesType> ComTxModeNTimes;
    // ////////////ComTxModePeriodic array////////////////
    public final Array<ComTxModePeriodicType> ComTxModePeriodic;
    // ////////////ComTxModeMixedNTimes array////////////////
    public final Array<ComTxModeMixedNTimesType> ComTxModeMixedNTimes;

    // //////////////////////////////////////////////////////////////////////////////////////////////
    // //////////////Non static members////////////////////////////////////////////////////////////
    // //////////////////////////////////////////////////////////////////////////////////////////////
    public final Com_ConfigType Com_RootConfig;
    /**
     * Com module configuration context taken from the generator. Its xpath query builds the
     * gateway map, and it is passed to the signal reference count check.
     */
    public final DCtxt m_ComModuleContext;
    protected final Cache m_Cache;

    public CompressedTables getCompressedTables() {
        return this.m_CompressedTables;
    }

    public List<PBRAMAllocation> getPBRAMAllocation() {
        return this.m_PBRAMAllocation;
    }

    /**
     * The constructor's placement loop sets this value, so it already holds the final total when
     * any caller can reach it.
     */
    public long getRequiredPBRAMSize() {
        return this.m_RequiredPBRAMSize;
    }

    public List<String> getSigRxAckNotifications() { return m_SigRxAckNotifications; }

    /**
     * Returns the name's index in the Rx ack table. The name is appended only if it is not already
     * present.
     */
    public final int addSigRxAckNotification(final String name) {
        return this.checkedAddStringToList(name, this.m_SigRxAckNotifications);
    }

    public List<String> getSigRxTOutNotifications() { return m_SigRxTOutNotifications; }

    public final int addSigRxTOutNotification(final String name) {
        return this.checkedAddStringToList(name, this.m_SigRxTOutNotifications);
    }

    public List<String> getRxIPDUCallOuts() { return m_RxIPDUCallOuts; }

    /**
     * Returns the callout's index in the Rx callout table and appends the callout only when it is
     * new. With variant handling on, entries from the configuration are added first, so they take
     * the lowest indices.
     */
    public int addRxIPDUCallOut(final String name) {
        return this.checkedAddStringToList(name, this.m_RxIPDUCallOuts);
    }

    public List<String> getTxIPDUCallOuts() { return m_TxIPDUCallOuts; }

    public int addTxIPDUCallOut(final String name) {
        return this.checkedAddStringToList(name, this.m_TxIPDUCallOuts);
    }

    public List<String> getSigTxAckNotifications() { return m_SigTxAckNotifications; }

    public final int addSigTxAckNotification(final String name) {
        return this.checkedAddStringToList(name, this.m_SigTxAckNotifications);
    }

    
    public List<String> getSigTxErrNotifications() { return m_SigTxErrNotifications; }

    /**
     * Returns the index in the Tx error table. The constructor's dummy entry sits at 0, so
     * configured names start at 1.
     */
    public final int addSigTxErrNotification(final String name) {
        return this.checkedAddStringToList(name, this.m_SigTxErrNotifications);
    }

    public List<String> getSigTxTOutNotifications() { return m_SigTxTOutNotifications; }

    /**
     * Returns the index in the Tx timeout table, which also starts with the dummy callback at 0.
     */
    public final int addSigTxTOutNotification(final String name) {
        return this.checkedAddStringToList(name, this.m_SigTxTOutNotifications);
    }

    /**
     * Post-increment returns the count before raising it. The first call returns 0 and leaves the
     * count at 1; after three calls the getter reports 3.
     */
    public int addBufferSInt32() {
        return this.m_NumberBuffersSInt32++;
    }

    public int getNumberBuffersSInt32() {
        return this.m_NumberBuffersSInt32;
    }

    public int addBufferUInt32() {
        return this.m_NumberBuffersUInt32++;
    }

    public int getNumberBuffersUInt32() {
        return this.m_NumberBuffersUInt32;
    }

    public int addBufferSInt16() {
        return this.m_NumberBuffersSInt16++;
    }

    public int getNumberBuffersSInt16() {
        return this.m_NumberBuffersSInt16;
    }

    public int addBufferUInt16() {
        return this.m_NumberBuffersUInt16++;
    }

    public int getNumberBuffersUInt16() {
        return this.m_NumberBuffersUInt16;
    }

    public int addBufferSInt8() {
        return this.m_NumberBuffersSInt8++;
    }

    public int getNumberBuffersSInt8() {
        return this.m_NumberBuffersSInt8;
    }

    public int addBufferUInt8() {
        return this.m_NumberBuffersUInt8++;
    }

    public int getNumberBuffersUInt8() {
        return this.m_NumberBuffersUInt8;
    }

    public int addBufferBool() {
        return this.m_NumberBuffersBool++;
    }

    public int getNumberBuffersBool() {
        return this.m_NumberBuffersBool;
    }

    /**
     * Reserves the next Rx PDU flag bit. For example, after two earlier calls this returns 2 and
     * the count becomes 3.
     */
    public int addSigGWRxPduFlagBit() {
        final int BitOfReservation = this.m_NumberOfSigGWRxPduFlagBits;
        this.m_NumberOfSigGWRxPduFlagBits++;
        return BitOfReservation;
    }

    /**
     * Reserves the next Rx signal flag bit, following the same pattern as the PDU flag bits.
     */
    public int addSigGWRxSignalFlagBit() {
        final int BitOfReservation = this.m_NumberOfSigGWRxSignalFlagBits;
        this.m_NumberOfSigGWRxSignalFlagBits++;
        return BitOfReservation;
    }

    /** <summary>provide number of gw rx signal
     *                       flags required</summary>
     */
    public int getNumberOfSigGWRxSignalFlagBits() {
        return this.m_NumberOfSigGWRxSignalFlagBits;
    }

    /** <summary>provide number of gw rx pdu
     *                        flags required</summary>
     */
    public int getNumberOfSigGWRxPduFlagBits() {
        return this.m_NumberOfSigGWRxPduFlagBits;
    }

    // returns the gateway mapping context of the given rx signal, or null if it is not gatewayed
    DCtxt getGwContext(final String signalName) {
        return this.m_RxSignalGwMap.get(signalName);
    }

    /**
     * Registers the signal in all three Rx collections. addRxGroupSignal skips the handle ID map,
     * so getRxSignal does not return group signals added that way.
     */
    public final void addRxSignal(final ComRxSignalType sig) {
        this.m_RxSignalIndexMap.put(sig.getHandleId(), sig);
        this.m_RxSignalsMap.put(sig.getSignalName(), sig);
        this.m_RxSignalList.add(sig);
    }

    /**
     * Returns the position the extension takes, which is the array length before the add. The
     * first extension gets 0.
     */
    public int addRxSignalExt(final ComRxSignalExtType ext) {
        final int result = this.ComRxSignalExt.getLength();
        this.ComRxSignalExt.add(ext);
        return result;
    }

    public ComRxSignalType getRxSignal(final int handleId) {
        return this.m_RxSignalIndexMap.get(handleId);
    }

    /**
     * Group signals are not indexed by handle ID here. They still join the name map and the list
     * that becomes ComRxSignal.
     */
    public final void addRxGroupSignal(final ComRxSignalType sig) {
        this.m_RxSignalsMap.put(sig.getSignalName(), sig);
        this.m_RxSignalList.add(sig);
    }

    public final void addTxSignal(final ComTxSignalType sig) {
        this.m_TxSignalIndexMap.put(sig.getHandleId(), sig);
        this.m_TxSignalsMap.put(sig.getSignalName(), sig);
        this.m_TxSignalList.add(sig);
    }

    public ComTxSignalType getTxSignal(final int handleId) {
        return this.m_TxSignalIndexMap.get(handleId);
    }

    /**
     * Group signals are kept in a handle ID map of their own, so getTxSignal does not return them.
     * They still join the Tx name map and the list that becomes ComTxSignal.
     */
    public final void addTxGroupSignal(final ComTxSignalType sig) {
        this.m_TxGroupSignalIndexMap.put(sig.getHandleId(), sig);
        this.m_TxSignalsMap.put(sig.getSignalName(), sig);
        this.m_TxSignalList.add(sig);
    }

    /**
     * Signal groups are put in the name map under the group name, next to the plain signals of the
     * same direction.
     */
    public final void addRxSignalGroup(final ComRxSignalGroupType sig) {
        this.m_RxSignalGroupIndexMap.put(sig.getHandleId(), sig);
        this.m_RxSignalsMap.put(sig.getSignalGroupName(), sig);
        this.m_RxSignalGroupList.add(sig);
    }

    public ComRxSignalGroupType getRxSignalGroup(final int handleId) {
        return this.m_RxSignalGroupIndexMap.get(handleId);
    }

    public final void addTxSignalGroup(final ComTxSignalGroupType sig) {
        this.m_TxSignalGroupIndexMap.put(sig.getHandleId(), sig);
        this.m_TxSignalsMap.put(sig.getSignalGroupName(), sig);
        this.m_TxSignalGroupList.add(sig);
    }

    public ComTxSignalGroupType getTxSignalGroup(final int handleId) {
        return this.m_TxSignalGroupIndexMap.get(handleId);
    }

    public Array<ComMainfunctionRxType> getComRxMainFunctions() {
        return this.ComMainfunctionsRx;
    }

    public Array<ComMainfunctionTxType> getComTxMainFunctions() {
        return this.ComMainfunctionsTx;
    }

    /**
     * Helper method which looks into the given list of strings
     * if the given string exists and add the string only if
     * it does not exist.
     * @param toAdd given string.
     * @param list given list of strings.
     * @return the index of this string in the list.
     */
    private int checkedAddStringToList(final String toAdd, final List<String> list) {
        // indexOf compares with equals, so adding an equal name again returns its first index. For
        // example, on [A, B], adding B returns 1; adding C returns 2 and the list becomes [A, B,
        // C].
        final int index = list.indexOf(toAdd);
        if (index < 0) {
            final int toReturn = list.size();
            list.add(toAdd);
            return toReturn;
        }
        return index;
    }

    /**
     * <pre>
     * Clones a PrimitiveType that refers to the ComData memory. This method keeps the references to all clones
     * so their values can be set properly after RAM allocation.
     * </pre>
     */
    public PrimitiveType cloneRamReference(final PrimitiveType original) {
        // The clone starts with the original's current value. If the original is placed by the
        // constructor's allocation loop, that loop overwrites the clone with the final offset.
        final PrimitiveType clone = m_PrimitiveFactories.ramIdx.create(original.getValue());
        // The first clone of an original creates its list; later clones of the same original are
        // appended to that list.
        if (!m_ramReferenceClones.containsKey(original)) {
            m_ramReferenceClones.put(original, new LinkedList<PrimitiveType>());
        }
        m_ramReferenceClones.get(original).add(clone);

        return clone;
    }

    /**
     * Builds Rx IPDU types in ascending handle ID order, filling gaps with dummies when variant
     * handling is on. The result is copied into ComRxIPdu only when the IDs cover 0 up to the
     * highest ID without holes.
     */
    private void processRxIPdus(final List<ComIPduCache> pduList, final Cache cache) {
        if (!pduList.isEmpty()) {
            // Sorts a copy, so the caller's list keeps its order.
            List<ComIPduCache> sortedPduList = getSortByComIPduHandleId(pduList);
            TreeMap<Integer, ComRxIPduType> handleIDsAndRxIPdus = new TreeMap<>();
            HashSet<Integer> rxIPduHandleIds = new HashSet<>();
            // Starting at -1 lets gap filling begin at handle ID 0, so missing leading IDs get
            // dummies too. For example, a first ID of 2 creates dummies 0 and 1.
            int previousIpduHandleId = -1;
            for (final ComIPduCache pdu : sortedPduList) {
                final ComRxIPduType rxIPdu = new ComRxIPduType(m_Context, pdu, cache, this, m_ComCfgDataModel);
                int rxIPduHandleId = rxIPdu.getHandleId();
                // Gaps are filled before the current PDU is registered, so every ID below the
                // current one exists by the time it is added.
                fillRxIPduHandleIdGaps(m_TypeDescriptors.getDefaultMemberSorter(), m_PrimitiveFactories, m_ComCfgDataModel,
                    cache.isVariantHandlingEnabled(), previousIpduHandleId, rxIPduHandleId, rxIPduHandleIds, handleIDsAndRxIPdus, m_RxIPduMap);
                previousIpduHandleId = rxIPduHandleId;
                String rxIPduName = rxIPdu.getIPDUName();
                rxIPduHandleIds.add(rxIPduHandleId);
                handleIDsAndRxIPdus.put(rxIPduHandleId, rxIPdu);
                m_RxIPduMap.put(rxIPduName, rxIPdu);
            }
            // Compares the number of distinct IDs with the highest ID plus one. IDs 0, 1, 2 give 3
            // == 3, and all are copied. IDs 0, 1, 3 without gap filling give 3 != 4, and ComRxIPdu
            // stays empty. The list is known to be non-empty here, so lastKey has a key to return.
            if (rxIPduHandleIds.size() == handleIDsAndRxIPdus.lastKey() + 1) {
                // create the pack, in case of variants there could be gaps
                for (ComRxIPduType rxPdu : handleIDsAndRxIPdus.values()) {
                    // TreeMap values come out in ascending key order, so each IPDU's array
                    // position equals its handle ID.
                    this.ComRxIPdu.add(rxPdu);
                }
            }
        }
    }

    /**
     * Sorts a new list in ascending order of ComIPduHandleId, using its compareTo; the input list
     * is left as it was.
     */
    private static List<ComIPduCache> getSortByComIPduHandleId(List<ComIPduCache> input) {
        List<ComIPduCache> output = new ArrayList<ComIPduCache>(input);
        Comparator<ComIPduCache> ascending = new Comparator<ComIPduCache>() {
            @Override
            public int compare(ComIPduCache o1, ComIPduCache o2) {
                return o1.ComIPduHandleId.compareTo(o2.ComIPduHandleId);
            }
        };
        output.sort(ascending);
        return output;
    }

    /**
     * Does nothing unless variant handling is on. Otherwise every ID strictly between the previous
     * and the current handle ID gets a dummy in all three structures. For example, previous 1 and
     * current 4 add dummies 2 and 3, while adjacent IDs add none.
     */
    private static void fillRxIPduHandleIdGaps(IMemberSorter memberSorter, ComTypeVariantFactories primitiveFactories, ComCfgDataModel configModel,
        boolean isVariantHandlingEnabled, int previousIpduHandleId, int currentIpduHandleId, HashSet<Integer> rxIPduHandleIds,
        Map<Integer, ComRxIPduType> handleIDsAndRxIPdus, Map<String, ComRxIPduType> rxIPduMap) {
        if (isVariantHandlingEnabled) {
            // There may be gaps between the handle IDs of the IPDUs. Fill them up with dummy IPDUs to have a proper
            // handle ID assignment to the array.
            for (int dummyId = previousIpduHandleId + 1; dummyId < currentIpduHandleId; dummyId++) {
                ComRxIPduType dummyRxIPdu = ComRxIPduType.getDummy(memberSorter, primitiveFactories, dummyId, configModel);
                rxIPduHandleIds.add(dummyId);
                handleIDsAndRxIPdus.put(dummyId, dummyRxIPdu);
                rxIPduMap.put(dummyRxIPdu.getIPDUName(), dummyRxIPdu);
            }
        }
    }

    /**
     * Follows the same steps as processRxIPdus for the Tx direction and fills ComTxIPdu.
     */
    private void processTxIPdus(final List<ComIPduCache> pduList, final Cache cache) {
        if (!pduList.isEmpty()) {
            List<ComIPduCache> sortedPduList = getSortByComIPduHandleId(pduList);
            TreeMap<Integer, ComTxIPduType> handleIDsAndTxIPdus = new TreeMap<>();
            HashSet<Integer> txIPduHandleIds = new HashSet<>();
            int previousIpduHandleId = -1;
            for (final ComIPduCache pdu : sortedPduList) {
                final ComTxIPduType txIPdu = new ComTxIPduType(m_Context, pdu, cache, this, m_ComCfgDataModel);
                int txIPduHandleId = txIPdu.getHandleId();
                fillTxIPduHandleIdGaps(m_TypeDescriptors.getDefaultMemberSorter(), m_PrimitiveFactories, m_ComCfgDataModel,
                    cache.isVariantHandlingEnabled(), previousIpduHandleId, txIPduHandleId, txIPduHandleIds, handleIDsAndTxIPdus, m_TxIPduMap);
                previousIpduHandleId = txIPduHandleId;
                String txIPduName = txIPdu.getIPDUName();
                txIPduHandleIds.add(txIPduHandleId);
                handleIDsAndTxIPdus.put(txIPduHandleId, txIPdu);
                m_TxIPduMap.put(txIPduName, txIPdu);
            }
            // The array is filled only if distinct IDs equal the highest ID plus one. IDs 0 and 2
            // without gap filling give 2 != 3, so ComTxIPdu stays empty.
            if (txIPduHandleIds.size() == handleIDsAndTxIPdus.lastKey() + 1) {
                // create the pack, in case of variants there could be gaps
                for (ComTxIPduType txPdu : handleIDsAndTxIPdus.values()) {
                    this.ComTxIPdu.add(txPdu);
                }
            }
        }
    }

    /**
     * Tx counterpart of the Rx gap filler. For example, previous -1 and current 2 add dummies 0
     * and 1, but only when variant handling is on.
     */
    private static void fillTxIPduHandleIdGaps(IMemberSorter memberSorter, ComTypeVariantFactories primitiveFactories, ComCfgDataModel dataModel,
        boolean isVariantHandlingEnabled, int previousIpduHandleId, int currentIpduHandleId, HashSet<Integer> txIPduHandleIds,
        Map<Integer, ComTxIPduType> handleIDsAndTxIPdus, Map<String, ComTxIPduType> txIPduMap) {
        if (isVariantHandlingEnabled) {
            // There may be gaps between the handle IDs of the IPDUs. Fill them up with dummy IPDUs to have a proper
            // handle ID assignment to the array.
            for (int dummyId = previousIpduHandleId + 1; dummyId < currentIpduHandleId; dummyId++) {
                ComTxIPduType dummyTxIPdu = ComTxIPduType.getDummy(memberSorter, primitiveFactories, dummyId, dataModel);
                txIPduHandleIds.add(dummyId);
                handleIDsAndTxIPdus.put(dummyId, dummyTxIPdu);
                txIPduMap.put(dummyTxIPdu.getIPDUName(), dummyTxIPdu);
            }
        }
    }

    /**
     * Tells the struct emitter whether a member is generated. Every name checked here needs at
     * least one element, and many also need a data model switch; any other name falls through to
     * the superclass.
     */
    @Override
    public boolean exists(final String memberName) {
        if ("ComMDTQueueList".equals(memberName)) {
            return this.m_ComCfgDataModel.isComMDTQueueAvailable() && (0 < this.ComMDTQueueList.getLength());
        }
        if ("ComPeriodicQueueList".equals(memberName)) {
            return this.m_ComCfgDataModel.isComPeriodicQueueAvailable() && (0 < this.ComPeriodicQueueList.getLength());
        }
        if ("ComRxTimeoutQueueList".equals(memberName)) {
            return this.m_ComCfgDataModel.isComRxTimeoutFactorAvailable() && (0 < this.ComRxTimeoutQueueList.getLength());
        }
        if ("ComRxDMInvSignalGroupStatusQueueList".equals(memberName)) {
            return 0 < this.ComRxDMInvSignalGroupStatusQueueList.getLength() && this.m_ComCfgDataModel.isComRxSignalBasedDM();
        }
        if ("ComRxTimeoutSignalQueueList".equals(memberName)) {
            return this.m_ComCfgDataModel.isComRxSignalBasedDM() && 0 < this.ComRxTimeoutSignalQueueList.getLength();
        }
        if ("ComRxTimeoutSignalGroupQueueList".equals(memberName)) {
            return this.m_ComCfgDataModel.isComRxSignalBasedDM() && 0 < this.ComRxTimeoutSignalGroupQueueList.getLength();
        }
        if ("ComTxTimeoutQueueList".equals(memberName)) {
            return this.m_ComCfgDataModel.isComTxTimeoutFactorAvailable() && (0 < this.ComTxTimeoutQueueList.getLength());
        }

        if ("ComNTimesQueueList".equals(memberName)) {
            return this.m_ComCfgDataModel.isComNTimesQueueAvailable() && (0 < this.ComNTimesQueueList.getLength());
        }

        if ("ComTxSignal".equals(memberName)) {
            return 0 < this.ComTxSignal.getLength();
        }

        if ("ComRxSignal".equals(memberName)) {
            return 0 < this.ComRxSignal.getLength();
        }

        if ("ComRxIPdu".equals(memberName)) {
            return 0 < this.ComRxIPdu.getLength();
        }

        if ("ComTxIPdu".equals(memberName)) {
            return 0 < this.ComTxIPdu.getLength();
        }

        if ("ComIPduInit".equals(memberName)) {
            return 0 < this.ComIPduInit.getLength();
        }
        if ("ComRxSignalExt".equals(memberName)) {
            return 0 < this.ComRxSignalExt.getLength();
        }
        if ("ComTxTimeoutNotificationList".equals(memberName)) {
            // The timeout table is emitted only when its maximum array size setting is not None
            // and the list has entries.
            return !this.m_ComCfgDataModel.isComCbkTxTOutArraySizeMaxNone() && (0 < this.ComTxTimeoutNotificationList.getLength());
        }
        if ("ComTxErrorNotificationList".equals(memberName)) {
            // The Tx error array size, which the data model takes from ComCbkTxTOutArraySizeMax.
            return !this.m_ComCfgDataModel.isComCbkTxErrPtrArraySizeMaxNone() && (0 < this.ComTxErrorNotificationList.getLength());
        }
        if ("ComRxTimeoutNotificationList".equals(memberName)) {
            return !this.m_ComCfgDataModel.isComCbkRxTOutArraySizeMaxNone() && (0 < this.ComRxTimeoutNotificationList.getLength());
        }

        if ("ComRxSignalGroupGroupSignalList".equals(memberName)) {
            return 0 < this.ComRxSignalGroupGroupSignalList.getLength();
        }
        if ("ComTxSignalGroupGroupSignalList".equals(memberName)) {
            return 0 < this.ComTxSignalGroupGroupSignalList.getLength();
        }
        if ("ComIPduTMSFlagsInitValues".equals(memberName)) {
            return 0 < this.ComIPduTMSFlagsInitValues.getLength();
        }
        if ("ComTOCMask".equals(memberName)) {
            return 0 < this.ComTOCMask.getLength();
        }
        if ("ComRxIPduSignalList".equals(memberName)) {
            return 0 < this.ComRxIPduSignalList.getLength();
        }
        if ("ComTxIPduSignalList".equals(memberName)) {
            return 0 < this.ComTxIPduSignalList.getLength();
        }
        if ("ComRxSignalGroup".equals(memberName)) {
            return 0 < this.ComRxSignalGroup.getLength();
        }
        if ("ComTxSignalGroup".equals(memberName)) {
            return 0 < this.ComTxSignalGroup.getLength();
        }
        if ("ComRxIPduSignalGroupList".equals(memberName)) {
            return 0 < this.ComRxIPduSignalGroupList.getLength();
        }
        if ("ComTxIPduSignalGroupList".equals(memberName)) {
            return 0 < this.ComTxIPduSignalGroupList.getLength();
        }
        if ("ComTxIPduMinimumDelayTimeFactor".equals(memberName)) {
            // Requires both the MDT queue and the reference storage setting. These are the same
            // two conditions under which the constructor fills this array.
            return this.m_ComCfgDataModel.isComMDTQueueAvailable() && this.m_ComCfgDataModel.isComTxIpduMDTFactorStorageReference()
                && 0 < this.ComTxIPduMinimumDelayTimeFactor.getLength();
        }
        if ("ComTxModeNTimes".equals(memberName)) {
            return this.m_ComCfgDataModel.isComNTimesQueueAvailable() && 0 < this.ComTxModeNTimes.getLength();
        }
        if ("ComTxModePeriodic".equals(memberName)) {
            return this.m_ComCfgDataModel.isComPeriodicQueueAvailable() && 0 < this.ComTxModePeriodic.getLength();
        }
        if ("ComTxModeMixedNTimes".equals(memberName)) {
            return this.m_ComCfgDataModel.isComTxModeMixedNTimesEnable() && 0 < this.ComTxModeMixedNTimes.getLength();
        }
        if ("ComCbkTxAckDeferredList".equals(memberName)) {
            return this.m_ComCfgDataModel.isComTxConfirmationsDeferedAvailable() && 0 < this.ComCbkTxAckDeferredList.getLength();
        }
        if ("ComTxNotificationList".equals(memberName)) {
            return !this.m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone() && 0 < this.ComTxNotificationList.getLength();
        }
        if ("ComFilter8BitMask".equals(memberName)) {
            return this.m_ComCfgDataModel.isComFilter8BitMaskAvailable() && 0 < this.ComFilter8BitMask.getLength();
        }
        if ("ComFilter16BitMask".equals(memberName)) {
            return this.m_ComCfgDataModel.isComFilter16BitMaskAvailable() && 0 < this.ComFilter16BitMask.getLength();
        }
        if ("ComFilter32BitMask".equals(memberName)) {
            return this.m_ComCfgDataModel.isComFilter32BitMaskAvailable() && 0 < this.ComFilter32BitMask.getLength();
        }
        if ("ComFilter8BitMaskXMinMax".equals(memberName)) {
            return this.m_ComCfgDataModel.isComFilter8BitMaskXMinMaxAvailable() && 0 < this.ComFilter8BitMaskXMinMax.getLength();
        }
        if ("ComFilter16BitMaskXMinMax".equals(memberName)) {
            return this.m_ComCfgDataModel.isComFilter16BitMaskXMinMaxAvailable() && 0 < this.ComFilter16BitMaskXMinMax.getLength();
        }
        if ("ComFilter32BitMaskXMinMax".equals(memberName)) {
            return this.m_ComCfgDataModel.isComFilter32BitMaskXMinMaxAvailable() && 0 < this.ComFilter32BitMaskXMinMax.getLength();
        }
        if ("ComFilterOneEveryN".equals(memberName)) {
            return this.m_ComCfgDataModel.isComFilterOneEveryNAvailable() && 0 < this.ComFilterOneEveryN.getLength();
        }
        if ("ComGWSource".equals(memberName)) {
            return this.m_ComCfgDataModel.isComSignalGwEnable() && 0 < this.ComGWSource.getLength();
        }
        if ("ComGWDestination".equals(memberName)) {
            return this.m_ComCfgDataModel.isComSignalGwEnable() && 0 < this.ComGWDestination.getLength();
        }
        // The gateway Rx IPDU list depends only on having entries, with no feature switch.
        if ("ComSigGWRxIPduList".equals(memberName)) {
            return 0 < this.ComSigGWRxIPduList.getLength();
        }
        if ("ComIPduGroupMask".equals(memberName)) {
            return 0 < this.ComIPduGroupMask.getLength();
        }
        if ("ComMainfunctionsRx".equals(memberName)) {
            // With the time base enabled, the main function tables are never emitted, even when
            // they hold entries.
            return !this.m_ComCfgDataModel.isComTimeBaseEnabled() && 0 < this.ComMainfunctionsRx.getLength();
        }
        if ("ComMainfunctionsTx".equals(memberName)) {
            return !this.m_ComCfgDataModel.isComTimeBaseEnabled() && 0 < this.ComMainfunctionsTx.getLength();
        }
        if ("ComMainfunctionRxPduIDs".equals(memberName)) {
            return 0 < this.ComMainfunctionRxPduIDs.getLength();
        }
        if ("ComMainfunctionTxPduIDs".equals(memberName)) {
            return 0 < this.ComMainfunctionTxPduIDs.getLength();
        }
        return super.exists(memberName);
    }

    private final ComCfgDataModel m_ComCfgDataModel;
    /**
     * Factories that create every primitive reference value used here, such as IPDU references and
     * RAM indices. They are shared with the types created in this pass and returned by
     * getPrimitiveTypeFactories.
     */
    private final ComTypeVariantFactories m_PrimitiveFactories;
    private final JavaGenContext m_Context;

    /**
     * Builds the entire layout in one pass. The order matters: arrays filled late read data
     * produced by processPdus, and RAM placement needs the root config to exist first.
     */
    public Com_ConfigLayoutType(final JavaGenContext context, final CTypeDescriptors typeDescriptors, final Cache cache) {
        // This instance's struct name is the fixed string NEVER_GENERATED. The protected copy
        // constructor takes its name from its caller.
        super(typeDescriptors.getDefaultMemberSorter(), "NEVER_GENERATED");
        this.m_CompressedTables = new CompressedTables();
        this.m_RxSignalIndexMap = new LinkedHashMap<>();
        this.m_TxSignalIndexMap = new LinkedHashMap<>();
        this.m_TxGroupSignalIndexMap = new LinkedHashMap<>();
        this.m_RxSignalGroupIndexMap = new LinkedHashMap<>();
        this.m_TxSignalGroupIndexMap = new LinkedHashMap<>();
        this.m_RxSignalList = new LinkedList<>();
        this.m_TxSignalList = new LinkedList<>();
        this.m_RxSignalGroupList = new LinkedList<>();
        this.m_TxSignalGroupList = new LinkedList<>();
        this.m_SigRxAckNotifications = new LinkedList<>();
        this.m_SigTxAckNotifications = new LinkedList<>();
        this.m_SigTxTOutNotifications = new LinkedList<>();
        this.m_SigRxTOutNotifications = new LinkedList<>();
        this.m_SigTxErrNotifications = new LinkedList<>();
        this.m_RxIPDUCallOuts = new LinkedList<>();
        this.m_TxIPDUCallOuts = new LinkedList<>();
        this.m_RxIPduMap = new LinkedHashMap<>();
        this.m_TxIPduMap = new LinkedHashMap<>();
        this.m_signalsMap = new LinkedHashMap<>();
        this.m_RxSignalsMap = new LinkedHashMap<>();
        this.m_GatedRxSignalsList = new LinkedList<>();
        this.m_TxSignalsMap = new LinkedHashMap<>();
        this.m_preparationNotificationCallbackFunctionNames = new ArrayList<>();
        this.m_TxIPduPeriodic = new LinkedList<>();
        this.m_RxSignalGwMap = new LinkedHashMap<>();
        this.m_Context = context;
        this.m_Cache = cache;
        this.m_ComModuleContext = this.m_Context.gen.getModuleConfigurationDCtxtVariable("Com");
        // The data model comes from the generator variable comCfgDataModel. It drives the feature
        // checks below and in exists().
        this.m_ComCfgDataModel = this.m_Context.gen.getVariable("comCfgDataModel", ComCfgDataModel.class, null);
        this.m_PrimitiveFactories = new ComTypeVariantFactories(this.m_ComCfgDataModel, context);
        this.m_TypeDescriptors = typeDescriptors;
        this.ComRxSignalExt = new Array<>();
        this.ComRxIPdu = new Array<>();
        this.ComTxIPdu = new Array<>();

        // Both lists are still empty here, so checkedAddStringToList returns 0 and the dummy holds
        // index 0 in each list. A configured name equal to it would reuse that index.
        this.addSigTxErrNotification(COM_EB_TX_DM_DUMMY_CBK);
        this.addSigTxTOutNotification(COM_EB_TX_DM_DUMMY_CBK);

        this.ComRxIPduSignalList = new Array<>();
        this.ComTxIPduSignalList = new Array<>();
        this.ComRxIPduSignalGroupList = new Array<>();
        this.ComTxIPduSignalGroupList = new Array<>();
        this.ComGWSource = new Array<>();
        this.ComGWDestination = new Array<>();
        this.ComIPduGroupMask = new Array<>();
        this.ComSigGWRxIPduList = new Array<>();
        this.ComMainfunctionsRx = new Array<>();
        this.ComMainfunctionsTx = new Array<>();
        this.ComMainfunctionRxPduIDs = new Array<>();
        this.ComMainfunctionTxPduIDs = new Array<>();
        this.ComTxIPduMinimumDelayTimeFactor = new Array<>();
        this.ComPeriodicQueueList = new Array<>();
        this.ComMDTQueueList = new Array<>();
        this.ComNTimesQueueList = new Array<>();
        this.ComRxTimeoutQueueList = new Array<>();
        this.ComRxDMInvSignalGroupStatusQueueList = new Array<>();
        this.ComRxTimeoutSignalQueueList = new Array<>();
        this.ComRxTimeoutSignalGroupQueueList = new Array<>();
        this.ComTxTimeoutQueueList = new Array<>();
        this.ComCbkTxAckDeferredList = new Array<>();
        this.ComTxTimeoutNotificationList = new Array<>();
        this.ComTxErrorNotificationList = new Array<>();
        this.ComRxTimeoutNotificationList = new Array<>();
        this.ComTxNotificationList = new Array<>();
        this.ComRxSignalGroupGroupSignalList = new Array<>();
        this.ComTxSignalGroupGroupSignalList = new Array<>();

        // map the names of gatewayed rx signals to their gateway mapping
        final List<DCtxt> gwMappingCtxts = this.m_ComModuleContext.xpath.getAll("ComConfig/*[1]/ComGwMapping/*[ComGwSource = 'ComGwSignal']");
        for (final DCtxt gwMappingCtxt : gwMappingCtxts) {
            final DCtxt sigCtxt = gwMappingCtxt.get("ComGwSource/ComGwSignalRef").ref.getRef();
            // Mappings whose signal reference does not resolve are skipped. When two mappings name
            // the same signal, the later one wins.
            if (sigCtxt != null) {
                this.m_RxSignalGwMap.put(sigCtxt.getName(), gwMappingCtxt);
            }
        }

        final CheckSignalReferenceCount signalReferenceCountChecker = new CheckSignalReferenceCount(this.m_ComModuleContext, this.m_Context);
        // The argument is true exactly when variant handling is off.
        signalReferenceCountChecker.check(!this.m_Cache.isVariantHandlingEnabled());

        // Has to run before the arrays below. It creates the IPDU, main function and IPDU group
        // mask entries, and the compressed tables and ComGWSource are read only after it returns.
        this.processPdus(this.m_Cache, context);

        // Each gateway source resolves its destination references with the shared primitive
        // factories, once the PDU pass is complete.
        for (final ComGWSourceType gwSource : this.ComGWSource.get()) {
            gwSource.processDestinationRefs(m_PrimitiveFactories);
        }


        // Each filter array gets values only when its data model switch is on and its table is
        // non-empty. Otherwise it stays empty, which exists() also reports as absent.
        this.ComFilter8BitMask = new Array<>();
        if (this.m_ComCfgDataModel.isComFilter8BitMaskAvailable() && 0 < this.getCompressedTables().m_Filter8BitMask.size()) {
            for (final Long val : this.getCompressedTables().m_Filter8BitMask) {
                this.ComFilter8BitMask.add(new ComFilter8BitMaskType(this.m_Context, val));
            }
        }
        this.ComFilter16BitMask = new Array<>();
        if (this.m_ComCfgDataModel.isComFilter16BitMaskAvailable() && 0 < this.getCompressedTables().m_Filter16BitMask.size()) {
            for (final Long val : this.getCompressedTables().m_Filter16BitMask) {
                this.ComFilter16BitMask.add(new ComFilter16BitMaskType(this.m_Context, val));
            }
        }
        this.ComFilter32BitMask = new Array<>();
        if (this.m_ComCfgDataModel.isComFilter32BitMaskAvailable() && 0 < this.getCompressedTables().m_Filter32BitMask.size()) {
            for (final Long val : this.getCompressedTables().m_Filter32BitMask) {
                this.ComFilter32BitMask.add(new ComFilter32BitMaskType(this.m_Context, val));
            }
        }
        // Each pair supplies the two values of one entry, in getFirst then getLast order, together
        // with the default member sorter.
        this.ComFilter8BitMaskXMinMax = new Array<>();
        if (this.m_ComCfgDataModel.isComFilter8BitMaskXMinMaxAvailable() && 0 < this.getCompressedTables().m_Filter8BitMaskXMinMax.size()) {
            for (final Pair<Long, Long> val : this.getCompressedTables().m_Filter8BitMaskXMinMax) {
                this.ComFilter8BitMaskXMinMax.add(new ComFilter8BitMaskXMinMaxType(this.m_Context, this.m_TypeDescriptors.getDefaultMemberSorter(), val.getFirst(), val.getLast()));
            }
        }
        this.ComFilter16BitMaskXMinMax = new Array<>();
        if (this.m_ComCfgDataModel.isComFilter16BitMaskXMinMaxAvailable() && 0 < this.getCompressedTables().m_Filter16BitMaskXMinMax.size()) {
            for (final Pair<Long, Long> val : this.getCompressedTables().m_Filter16BitMaskXMinMax) {
                this.ComFilter16BitMaskXMinMax.add(new ComFilter16BitMaskXMinMaxType(this.m_Context, this.m_TypeDescriptors.getDefaultMemberSorter(), val.getFirst(), val.getLast()));
            }
        }

        this.ComFilter32BitMaskXMinMax = new Array<>();
        if (this.m_ComCfgDataModel.isComFilter32BitMaskXMinMaxAvailable() && 0 < this.getCompressedTables().m_Filter32BitMaskXMinMax.size()) {
            for (final Pair<Long, Long> val : this.getCompressedTables().m_Filter32BitMaskXMinMax) {
                this.ComFilter32BitMaskXMinMax.add(new ComFilter32BitMaskXMinMaxType(this.m_Context, this.m_TypeDescriptors.getDefaultMemberSorter(), val.getFirst(), val.getLast()));
            }
        }

        // The three tuple values are passed in A, B, C order, along with the primitive factories.
        this.ComFilterOneEveryN = new Array<>();
        if (this.m_ComCfgDataModel.isComFilterOneEveryNAvailable() && 0 < this.getCompressedTables().m_FilterOneEveryN.size()) {
            for (final ThreeTuple<Long, Long, Long> val : this.getCompressedTables().m_FilterOneEveryN) {
                this.ComFilterOneEveryN.add(new ComFilterOneEveryNType(this.m_Context, this.m_TypeDescriptors.getDefaultMemberSorter(), this.m_PrimitiveFactories, val.getA(), val.getB(),
                        val.getC()));
            }
        }
        // Each char of the byte buffer becomes one UInt8, in buffer order. The loop is bounded by
        // the buffer size, and an empty buffer leaves the array empty.
        this.ComIPduInit = new Array<>();
        if (0 < this.getCompressedTables().m_InitValuesIPDU.size()) {
            final char[] bufferContent = this.getCompressedTables().m_InitValuesIPDU.getBytes();
            for (int i = 0; i < this.getCompressedTables().m_InitValuesIPDU.size(); i++) {
                final long b = bufferContent[i];
                ComIPduInit.add(new UInt8(b));
            }
        }

        // Converted char by char in the same way as the IPDU init values.
        this.ComIPduTMSFlagsInitValues = new Array<>();
        if (0 < this.getCompressedTables().m_InitValuesTMSFlags.size()) {
            final char[] bufferContent = this.getCompressedTables().m_InitValuesTMSFlags.getBytes();
            for (int i = 0; i < this.getCompressedTables().m_InitValuesTMSFlags.size(); i++) {
                final long b = bufferContent[i];
                ComIPduTMSFlagsInitValues.add(new UInt8(b));
            }
        }

        // The TOC mask bytes are copied in the same way, one UInt8 per buffer char.
        this.ComTOCMask = new Array<>();
        if (0 < this.getCompressedTables().m_TOCMask.size()) {
            final char[] bufferContent = this.getCompressedTables().m_TOCMask.getBytes();
            for (int i = 0; i < this.getCompressedTables().m_TOCMask.size(); i++) {
                final long b = bufferContent[i];
                ComTOCMask.add(new UInt8(b));
            }
        }

        // ComTxIPduMinimumDelayTimeFactor
        if (this.m_ComCfgDataModel.isComMDTQueueAvailable() && 
            this.m_ComCfgDataModel.isComTxIpduMDTFactorStorageReference() && 
            0 < this.getCompressedTables().m_TxMDTFactors.size()) {
                        
            // Appended to the array created earlier in the constructor, under the same three
            // conditions that exists() checks for this member.
            for (final Long val : this.getCompressedTables().m_TxMDTFactors) {
               ComTxIPduMinimumDelayTimeFactor.add(m_PrimitiveFactories.txIPduMinimumDelayTimeFactor.create(val));
            }                    
        }

        // Transmission-mode entries are taken as they are from the tables, but only when the
        // matching queue or mixed-mode feature is on.
        this.ComTxModeNTimes = new Array<>();
        if (this.m_ComCfgDataModel.isComNTimesQueueAvailable()) {
            for (final ComTxModeNTimesType val : this.getCompressedTables().m_TMNTimes) {
                this.ComTxModeNTimes.add(val);
            }
        }

        this.ComTxModePeriodic = new Array<>();
        if (this.m_ComCfgDataModel.isComPeriodicQueueAvailable()) {
            for (final ComTxModePeriodicType val : this.getCompressedTables().m_TMPeriodic) {
                this.ComTxModePeriodic.add(val);
            }
        }

        this.ComTxModeMixedNTimes = new Array<>();
        if (this.m_ComCfgDataModel.isComTxModeMixedNTimesEnable()) {
            for (final ComTxModeMixedNTimesType val : this.getCompressedTables().m_TMMixedNTimes) {
                this.ComTxModeMixedNTimes.add(val);
            }
        }

        // Called once both IPDU arrays and the tables above exist.
        for (final ComRxIPduType rxIPDU : this.ComRxIPdu.get()) {
            rxIPDU.setPBRefs();
        }
        for (final ComTxIPduType txIPDU : this.ComTxIPdu.get()) {
            txIPDU.setPBRefs();
        }

        // Sorted by the IPDU type's natural ordering. Each periodic IPDU then takes the next queue
        // slot: three IPDUs take slots 0, 1 and 2, and each learns its slot through
        // setPeriodicRef.
        Collections.sort(this.m_TxIPduPeriodic);
        for (final ComTxIPduType txIpdu : this.m_TxIPduPeriodic) {
            final int index = this.ComPeriodicQueueList.getLength();
            this.ComPeriodicQueueList.add(m_PrimitiveFactories.iPduRef.create(txIpdu.getHandleId()));
            txIpdu.setPeriodicRef(this.m_PrimitiveFactories, index);
        }
        
        // The signal arrays are created from the sorted lists, so the generated order follows the
        // types' natural ordering rather than the order of registration. Dummy and group signals
        // are sorted in with the rest.
        Collections.sort(this.m_RxSignalList);
        this.ComRxSignal = new Array<>(this.m_RxSignalList);

        Collections.sort(this.m_RxSignalGroupList);
        this.ComRxSignalGroup = new Array<>(this.m_RxSignalGroupList);

        Collections.sort(this.m_TxSignalList);
        this.ComTxSignal = new Array<>(this.m_TxSignalList);        

        Collections.sort(this.m_TxSignalGroupList);
        this.ComTxSignalGroup = new Array<>(this.m_TxSignalGroupList);
        
        // Runs once the sorted Tx signal group array exists.
        for (final ComTxSignalGroupType txSG : this.ComTxSignalGroup.get()) {
            txSG.setPBRefs();
        }

        // The root config is built from the finished arrays. RAM placement follows, so every
        // allocation already in the list at that point gets an offset.
        this.Com_RootConfig = new Com_ConfigType(context, this, cache);

        // The allocations are ordered with PBRAMAllocCompareAlignment before any offset is handed
        // out.
        Collections.sort(this.m_PBRAMAllocation, new PBRAMAllocCompareAlignment());

        // Offsets accumulate in list order. For sizes 4, 0 and 2, the references get 0, 0 and 4,
        // and the running index ends at 6, which becomes m_RequiredPBRAMSize.
        int currentPBRAMIndex = 0;
        for (final PBRAMAllocation allocation : this.m_PBRAMAllocation) {

            final PrimitiveType referencedType = allocation.getRef();
            // Checks, before assigning, whether the offset about to be used is larger than the
            // reference type's maximum value. If so, it reports a fatal error that quotes
            // ComRamSizeMax.
            if (referencedType.getMaxValue() < currentPBRAMIndex) {
                ComHelper.reportFatalError(this.m_Context, GeneratorOperationStatus.INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE(String.valueOf(currentPBRAMIndex),
                        this.m_ComCfgDataModel.getComRamSizeMax().toString(), "ComRamSizeMax"));
            }

            final int size = allocation.getSize();

            // A zero-size allocation always gets offset 0 and does not advance the running index.
            final int reference = (0 < size) ? currentPBRAMIndex : 0;

            referencedType.setValue((long) reference);
            currentPBRAMIndex += size;

            // Every clone made through cloneRamReference for this reference receives the same
            // offset as the original.
            if (m_ramReferenceClones.containsKey(referencedType)) {
                for (final PrimitiveType clone : m_ramReferenceClones.get(referencedType)) {
                    clone.setValue((long) reference);
                }
            }
        }

        this.m_RequiredPBRAMSize = currentPBRAMIndex;
        // A data memory size of zero or less means none was configured. The calculated size is
        // then reported as the one in use.
        if (this.m_ComCfgDataModel.getComDataMemSize() <= 0) {
            ComHelper.reportErrorOrWarning(this.m_Context, GeneratorOperationStatus.USING_CALCULATED_PB_RAM(Long.toString(this.m_RequiredPBRAMSize)));
        } else {

            // If the calculated size is larger than the configured size, a fatal error quotes both
            // values. The calculated size is reported in either case.
            if (this.m_RequiredPBRAMSize > this.m_ComCfgDataModel.getComDataMemSize()) {
                ComHelper.reportFatalError(this.m_Context, GeneratorOperationStatus.INSUFFICIENT_PB_RAM(Long.toString(this.m_ComCfgDataModel.getComDataMemSize()),
                        Long.toString(this.m_RequiredPBRAMSize)));
            }
            ComHelper.reportErrorOrWarning(this.m_Context, GeneratorOperationStatus.CALCULATED_PB_RAM(Long.toString(this.m_RequiredPBRAMSize)));
        }

        // Symbol name uniqueness is checked against the first ComConfig, after all entries exist.
        final CheckUniqueSymbolNames uniqueSymbolNamesCheck = new CheckUniqueSymbolNames();
        uniqueSymbolNamesCheck.check(this, cache.ComConfig.get(0), context);

        // Called last, once every final member array has been assigned.
        init();
    }

    private void processPdus(final Cache cache, final JavaGenContext context) {
        final List<ComIPduCache> rxPdus = new LinkedList<>();
        final List<ComIPduCache> txPdus = new LinkedList<>();

        final ComConfigCache config = cache.ComConfig.get(0);
        for (final ComIPduCache pdu : config.ComIPdu) {
            // Anything whose direction is not RECEIVE goes to the Tx list.
            if (DirectionType.RECEIVE.equals(pdu.ComIPduDirection)) {
                rxPdus.add(pdu);
            } else {
                txPdus.add(pdu);
            }
        }
        // With variant handling on, callout and notification names from the configuration are
        // registered before any PDU is processed, so they take the lowest table indices in
        // configuration order.
        if (cache.isVariantHandlingEnabled()) {
            processCalloutTables(config.ComIPduCalloutsRx, config.ComIPduCalloutsTx);
            processSignalNotifications(config, context);
            processSignalGroupNotifications(config, context);
        }
        processRxIPdus(rxPdus, cache);
        processTxIPdus(txPdus, cache);
        // Group masks are processed after both PDU passes, over the mask bytes collected so far.
        processPduGroups(cache);

        // Runs after the PDUs, so the name maps already hold everything registered during the PDU
        // pass.
        if (cache.isVariantHandlingEnabled()) {
            //Signals and Groups not reference by PDU have to be added as dummy types
            processUnreferencedSignals(config.ComSignal);
            processUnreferencedSignalGroups(config.ComSignalGroup);
        }

        // Only PDUs with a main function reference take part. Rx and Tx are handled separately,
        // each with its own flat PDU ID array.
        final List<ComIPduCache> rxIPdusMainFunc = this.extractMainFunctionIPdus(rxPdus);
        this.processMainfunctionsRx(rxIPdusMainFunc, config.ComRxMainFunctions);

        final List<ComIPduCache> txIPdusMainFunc = this.extractMainFunctionIPdus(txPdus);
        this.processMainfunctionsTx(txIPdusMainFunc, config.ComTxMainFunctions);
    }

    /**
     * For each configured signal missing from its direction's name map, adds a dummy through
     * addTxSignal or addRxSignal. The dummy also gets a handle ID entry and appears in the sorted
     * signal array.
     */
    private void processUnreferencedSignals(final List<ComSignalCache> signalsCache) {
        for (final ComSignalCache signalCache : signalsCache) {
            final String name = signalCache.getName();
            final DirectionType direction = signalCache.ComSignalDirection;
            final Optional<ComStruct> signal = this.getIfReferencedByPdu(name, direction);
            if (!signal.isPresent()) {
                if (DirectionType.SEND.equals(direction)) {
                    final ComTxSignalType dummySignal = ComTxSignalType.getDummy(this.m_TypeDescriptors.getDefaultMemberSorter(), this.m_PrimitiveFactories,
                        signalCache.getName(), signalCache.ComHandleId, signalCache.primitivePart.ComSignalType, false, this.m_ComCfgDataModel);
                    this.addTxSignal(dummySignal);
                } else {
                    final ComRxSignalType dummySignal = ComRxSignalType.getDummy(this.m_TypeDescriptors.getDefaultMemberSorter(), this.m_PrimitiveFactories,
                        signalCache.getName(), signalCache.ComHandleId, signalCache.primitivePart.ComSignalType, false, this.m_ComCfgDataModel);
                    this.addRxSignal(dummySignal);
                }
            }
        }
    }

    private void processUnreferencedSignalGroups(final List<ComSignalGroupCache> signalGroupsCache) {
        for (final ComSignalGroupCache groupCache : signalGroupsCache) {
            final String name = groupCache.getName();
            final DirectionType direction = groupCache.ComSignalGroupDirection;

            final Optional<ComStruct> signalGroup = this.getIfReferencedByPdu(name, direction);

            if (!signalGroup.isPresent()) {
                if (DirectionType.SEND.equals(direction)) {
                    final ComTxSignalGroupType dummySignalGroup = ComTxSignalGroupType.getDummy(this.m_TypeDescriptors.getDefaultMemberSorter(), this.m_PrimitiveFactories,
                        groupCache.getName(), groupCache.ComHandleId, this.m_ComCfgDataModel);
                    this.addTxSignalGroup(dummySignalGroup);
                } else {
                    final ComRxSignalGroupType dummySignalGroup = ComRxSignalGroupType.getDummy(groupCache.getName(), groupCache.ComHandleId, this, this.m_ComCfgDataModel);
                    this.addRxSignalGroup(dummySignalGroup);
                }
            }
            // Group signals are checked name by name even when their group was found, so a group
            // signal missing from the name maps still gets a dummy.
            this.processUnreferencedGroupSignals(groupCache.ComGroupSignal, direction);
        }
    }

    /**
     * Adds dummy signals for all group signals not referenced by a PDU.
     */
    private void processUnreferencedGroupSignals(final List<ComGroupSignalCache> groupSignals, final DirectionType direction) {
        // Each missing group signal is added through addTxSignal or addRxSignal, not the
        // group-signal adders, so its handle ID lands in the plain signal index map.
        for (final ComGroupSignalCache groupSignalCache : groupSignals) {
            final String name = groupSignalCache.getName();

            // check whether the group signal is referenced by a PDU
            final Optional<ComStruct> groupSignal = this.getIfReferencedByPdu(name, direction);
            if (!groupSignal.isPresent()) {
                if (DirectionType.SEND.equals(direction)) {
                    final ComTxSignalType dummySignal = ComTxSignalType.getDummy(this.m_TypeDescriptors.getDefaultMemberSorter(), this.m_PrimitiveFactories,
                        groupSignalCache.getName(), groupSignalCache.ComHandleId, groupSignalCache.primitivePart.ComSignalType, true, this.m_ComCfgDataModel);
                    this.addTxSignal(dummySignal);
                } else {
                    final ComRxSignalType dummySignal = ComRxSignalType.getDummy(this.m_TypeDescriptors.getDefaultMemberSorter(), this.m_PrimitiveFactories,
                        groupSignalCache.getName(), groupSignalCache.ComHandleId, groupSignalCache.primitivePart.ComSignalType, true, this.m_ComCfgDataModel);
                    this.addRxSignal(dummySignal);
                }
            }
        }
    }

    /**
     * Any direction other than SEND looks in the Rx map. The result is empty when the name was
     * never registered.
     */
    private Optional<ComStruct> getIfReferencedByPdu(final String signalName, final DirectionType direction) {
        Optional<ComStruct> referencedSignal = Optional.empty();

        if (DirectionType.SEND.equals(direction)) {
            referencedSignal = Optional.ofNullable(this.m_TxSignalsMap.get(signalName));
        } else {
            referencedSignal = Optional.ofNullable(this.m_RxSignalsMap.get(signalName));
        }
        return referencedSignal;
    }

    private void processCalloutTables(final Collection<String> rxIPduCallouts, final Collection<String> txIPduCallouts) {
        // Each callout goes through the checked add, so repeated callout names share one index.
        rxIPduCallouts.forEach(rxCallout -> this.addRxIPDUCallOut(rxCallout));
        txIPduCallouts.forEach(txIPduCallout -> this.addTxIPDUCallOut(txIPduCallout));
    }

    /**
     * Adds the notification, timeout notification and error notification callbacks of all signals
     * to their respective notification callback lists.
     */
    private final void processSignalNotifications(final ComConfigCache configCache, final JavaGenContext context) {
        for (final ComSignalCache signalCache : configCache.ComSignal) {
            // For a Tx signal, the ack, timeout and error callback names from the signal type
            // helpers are each added if AuxiliaryMethods.isValidString accepts them.
            if (DirectionType.SEND == signalCache.ComSignalDirection) {
                final String notification = AbstractComSignalType.getComNotification(signalCache, DirectionType.SEND, this.m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone());
                if (AuxiliaryMethods.isValidString(notification)) {
                    this.addSigTxAckNotification(notification);
                }

                final String timeoutNotification = AbstractComSignalType.getComTimeoutNotification(signalCache, DirectionType.SEND, this.m_ComCfgDataModel.isComCbkRxTOutArraySizeMaxNone(),
                    this.m_ComCfgDataModel.isComCbkTxTOutArraySizeMaxNone());
                if (AuxiliaryMethods.isValidString(timeoutNotification)) {
                    this.addSigTxTOutNotification(timeoutNotification);
                }

                final String errorNotification = AbstractComSignalType.getComErrorNotification(signalCache, this.m_ComCfgDataModel.isComCbkTxErrPtrArraySizeMaxNone());
                if (AuxiliaryMethods.isValidString(errorNotification)) {
                    this.addSigTxErrNotification(errorNotification);
                }

            } else {
                // The Rx ack name is looked up only when the Rx ack table size setting is not
                // None.
                if (!this.m_ComCfgDataModel.isComCbkRxAckPtrArraySizeMaxNone()) {
                    final String notification = AbstractComSignalType.getComNotification(signalCache, DirectionType.RECEIVE, this.m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone());
                    if (AuxiliaryMethods.isValidString(notification)) {
                        this.addSigRxAckNotification(notification);
                    }
                }

                // An Rx signal's timeout name is considered only when an update bit is present and
                // signal based deadline monitoring is on.
                final boolean isUpdateBitPresent = ComRxSignalType.getUpdateBitPresent(signalCache, context, this.m_ComCfgDataModel.isComUpdateBitRxConfigAbsentForAll());
                if (isUpdateBitPresent) {
                    if (this.m_ComCfgDataModel.isComRxSignalBasedDM()) {
                        final String timeoutNotification = AbstractComSignalType.getComTimeoutNotification(signalCache, DirectionType.RECEIVE, this.m_ComCfgDataModel.isComCbkRxTOutArraySizeMaxNone(),
                            this.m_ComCfgDataModel.isComCbkTxTOutArraySizeMaxNone());
                        if (AuxiliaryMethods.isValidString(timeoutNotification)) {
                            // Here an Rx signal's timeout notification is added to the Rx
                            // timeout notification list, and only when an update bit is
                            // present.
                            this.addSigRxTOutNotification(timeoutNotification);
                        }
                    }
                }
            }
        }
    }

    private final void processSignalGroupNotifications(final ComConfigCache configCache, final JavaGenContext context) {
        for (final ComSignalGroupCache signalGroupCache : configCache.ComSignalGroup) {
            // For a Tx signal group, ack, timeout and error names are added if
            // AuxiliaryMethods.isValidString accepts them. Each name keeps the index from its
            // first appearance across signals and groups.
            if (DirectionType.SEND == signalGroupCache.ComSignalGroupDirection) {
                final String notification = AbstractComSignalGroupType.getComNotification(signalGroupCache, DirectionType.SEND, this.m_ComCfgDataModel.isComCbkRxAckPtrArraySizeMaxNone(),
                    this.m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone());
                if (AuxiliaryMethods.isValidString(notification)) {
                    this.addSigTxAckNotification(notification);
                }

                final String timeoutNotification = AbstractComSignalGroupType.getComTimeoutNotification(signalGroupCache, DirectionType.RECEIVE, this.m_ComCfgDataModel.isComCbkRxTOutArraySizeMaxNone(),
                    this.m_ComCfgDataModel.isComCbkTxTOutArraySizeMaxNone());
                if (AuxiliaryMethods.isValidString(timeoutNotification)) {
                    this.addSigTxTOutNotification(timeoutNotification);
                }

                final String errorNotification = AbstractComSignalGroupType.getComErrorNotification(signalGroupCache, this.m_ComCfgDataModel.isComCbkTxErrPtrArraySizeMaxNone());
                if (AuxiliaryMethods.isValidString(errorNotification)) {
                    this.addSigTxErrNotification(errorNotification);
                }

            } else {
                // An Rx signal group's ack name is added without checking the Rx ack table size
                // setting first; that setting is passed to the helper instead.
                final String notification = AbstractComSignalGroupType.getComNotification(signalGroupCache, DirectionType.RECEIVE, this.m_ComCfgDataModel.isComCbkRxAckPtrArraySizeMaxNone(),
                    this.m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone());
                if (AuxiliaryMethods.isValidString(notification)) {
                    this.addSigRxAckNotification(notification);
                }

                final boolean isUpdateBitPresent = ComRxSignalGroupType.getSignalUpdateBitPresent(signalGroupCache, context, this.m_ComCfgDataModel.isComUpdateBitRxConfigAbsentForAll());
                // The timeout name of an Rx signal group is added when no update bit is present
                // and signal based deadline monitoring is on.
                if (!isUpdateBitPresent) {
                    if (this.m_ComCfgDataModel.isComRxSignalBasedDM()) {
                        final String timeoutNotification = AbstractComSignalGroupType.getComTimeoutNotification(signalGroupCache, DirectionType.RECEIVE,
                            this.m_ComCfgDataModel.isComCbkRxTOutArraySizeMaxNone(), this.m_ComCfgDataModel.isComCbkTxTOutArraySizeMaxNone());
                        if (AuxiliaryMethods.isValidString(timeoutNotification)) {
                            this.addSigRxTOutNotification(timeoutNotification);
                        }
                    }
                }
            }
        }
    }

    private List<ComIPduCache> extractMainFunctionIPdus(final List<ComIPduCache> iPdus) {

        // Keeps only PDUs whose main function reference is present, in input order.
        return iPdus.stream().filter(iPdu -> {
            return iPdu.ComMainFunctionRef.isPresent();
        }).collect(Collectors.toList());
    }

    private List<PrimitiveType> mapComIpduCacheListToPrimitiveList(final List<ComIPduCache> ipduList) {
        // Turns each PDU into an IPDU reference value built from its handle ID, keeping the list
        // order.
        return ipduList.stream().map(comIpduCache -> {
            return m_PrimitiveFactories.iPduRef.create(comIpduCache.ComIPduHandleId);
        }).collect(Collectors.toList());
    }

    private MultiMap<ComMainFunctionCache, ComIPduCache> createIPdusOverMainFuntionMap(final List<ComIPduCache> cache) {
        final MultiMap<ComMainFunctionCache, ComIPduCache> ret = new MultiMap<>();
        // Also drops PDUs whose reference resolves to null. PDUs are grouped by main function,
        // keeping input order within each group.
        cache.stream().filter(ipdu -> {
            return ipdu.ComMainFunctionRef.isPresent() && ipdu.ComMainFunctionRef.get().get() != null;
        }).forEach(ipdu -> {
            ret.put(ipdu.ComMainFunctionRef.get().get(), ipdu);
        });
        
        return ret;
    }

    private void processMainfunctionsRx(final List<ComIPduCache> rxIPdusMainFunc, final Optional<List<ComMainFunctionRxCache>> mainfunctionsRx) {
        final MultiMap<ComMainFunctionCache, ComIPduCache> ipdOverMainFunc = this.createIPdusOverMainFuntionMap(rxIPdusMainFunc);
        // Creates one Rx main function per configured entry, in configuration order. Nothing is
        // created when the optional list is absent.
        mainfunctionsRx.ifPresent(x -> {                
            x.stream().forEach(mfCache -> {
                this.createMainFunctionRx(mfCache, ipdOverMainFunc.get(mfCache));
            });
        });
    }

    private void processMainfunctionsTx(final List<ComIPduCache> txIPdusMainFunc, final Optional<List<ComMainFunctionTxCache>> mainfunctionsTx) {
        final MultiMap<ComMainFunctionCache, ComIPduCache> ipdOverMainFunc = this.createIPdusOverMainFuntionMap(txIPdusMainFunc);
        // Creates one Tx main function per configured entry, in configuration order. Each one also
        // appends one preparation callback name.
        mainfunctionsTx.ifPresent(mfCacheList -> {
            mfCacheList.stream().forEach(mfCache -> {
                this.createMainFunctionTx(mfCache, ipdOverMainFunc.get(mfCache));
            });
        });
    }

    private void createMainFunctionTx(final ComMainFunctionTxCache mainFunction, final List<ComIPduCache> pdusAssociatedWithMainFunction) {
        // The PDU IDs of every main function are appended to one shared flat array, and each main
        // function stores its count and a pointer to its first entry. For example, main functions
        // A with 2 PDUs and B with 3 give entries 0 to 4, with A pointing at 0 and B at 2.
        final int countOfIPdus = pdusAssociatedWithMainFunction.size();
        final PBPtr<PrimitiveType> firstOfMainFunctionBatch;
        if (countOfIPdus > 0) {
            final List<PrimitiveType> primitiveIpduList = this.mapComIpduCacheListToPrimitiveList(pdusAssociatedWithMainFunction);
            final PrimitiveType first = primitiveIpduList.get(0);
            // The first entry of each batch carries the main function name as a comment in the
            // generated array.
            first.setComment(mainFunction.getName());
            primitiveIpduList.stream().forEach(primitive -> {
                this.ComMainfunctionTxPduIDs.add(primitive);
            });
            firstOfMainFunctionBatch = new PBPtr<PrimitiveType>(first);
        } else {
            // A main function with no PDUs gets a pointer typed by the IPDU reference prototype,
            // with a null target.
            firstOfMainFunctionBatch = new PBPtr<>(PrimitivePrototypes.getIPduRefTypePrototype(m_PrimitiveFactories), null);
        }

        final ComMainfunctionTxType toAdd = new ComMainfunctionTxType(this.m_Context, this, mainFunction, countOfIPdus, firstOfMainFunctionBatch);

        this.ComMainfunctionsTx.add(toAdd);

        // Every Tx main function adds exactly one name, either the prefixed configured
        // notification or the dummy. This keeps the name list aligned with ComMainfunctionsTx.
        if (mainFunction.ComPreparationNotification.isPresent()) {
            this.m_preparationNotificationCallbackFunctionNames.add((COM_PREPARE_NOTIFICATION_CBK_PREFIX + mainFunction.ComPreparationNotification.get()));
        } else {
            this.m_preparationNotificationCallbackFunctionNames.add(COM_PREPARE_NOTIFICATION_DUMMY_CBK);
        }
    }

    private void createMainFunctionRx(final ComMainFunctionCache mfCache, final List<ComIPduCache> pdusAssociatedWithMainFunction) {
        final int countOfIPdus = pdusAssociatedWithMainFunction.size();
        final PBPtr<PrimitiveType> firstOfMainFunctionBatch;
        if (countOfIPdus > 0) {
            final List<PrimitiveType> primitiveIpduList = this.mapComIpduCacheListToPrimitiveList(pdusAssociatedWithMainFunction);
            // The Rx batch is built the same way as the Tx batch: the first PDU reference is
            // labeled with the main function name, and the main function points at it.
            final PrimitiveType first = primitiveIpduList.get(0);
            first.setComment(mfCache.getName());
            primitiveIpduList.stream().forEach(primitive -> {
                this.ComMainfunctionRxPduIDs.add(primitive);
            });
            firstOfMainFunctionBatch = new PBPtr<PrimitiveType>(first);
        } else {
            firstOfMainFunctionBatch = new PBPtr<>(PrimitivePrototypes.getIPduRefTypePrototype(m_PrimitiveFactories), null);
        }
        final ComMainfunctionRxType toAdd = new ComMainfunctionRxType(this.m_Context, this, mfCache, countOfIPdus, firstOfMainFunctionBatch);

        this.ComMainfunctionsRx.add(toAdd);
    }

    private void processPduGroups(final Cache cache) {

        // Keyed by group handle ID, so the lookups below find each group by the bit position it
        // occupies.
        final Map<Long, ComIPduGroupCache> pduGroups = new TreeMap<>();
        for (final ComIPduGroupCache group : cache.ComConfig.get(0).ComIPduGroup) {
            pduGroups.put(group.ComIPduGroupHandleId, group);
        }

        // Bytes per mask chunk, derived from the number of supported IPDU groups. It decides when
        // the byte counter wraps to the next chunk.
        final long chunkSizeInBytes = AuxiliaryMethods.getNumberOfBytes(cache.ComGeneral.ComSupportedIPduGroups);
        long chunk = 0;
        long byteInChunk = 0;
        for (final char mask :  this.m_CompressedTables.m_pduGroupMask.getBytes()) {
            final StringBuilder commentBuilder = new StringBuilder();
            // Each mask byte gets a comment of the form [chunk][byte], followed by the names of
            // the groups whose bits are set.
            commentBuilder.append('[').append(chunk).append("][").append(byteInChunk).append(']');

            for (int bit = 0; bit < 8; bit++) {
                // Group handle IDs restart in every chunk. With bit 2 set in byte 1 of a chunk,
                // the handle ID is 2 + 1 * 8 = 10.
                final long handleId = bit + byteInChunk * 8;
                // A set bit with no matching group adds no name, but the byte itself is still
                // emitted.
                if ((mask & (1 << bit)) != 0) {
                    final ComIPduGroupCache group = pduGroups.get(handleId);
                    if (group != null) {
                        commentBuilder.append(' ').append(group.getName());
                    }
                }
            }

            final ComIPduGroupMaskType maskObject = new ComIPduGroupMaskType(mask);
            maskObject.setComment(commentBuilder.toString());
            this.ComIPduGroupMask.add(maskObject);

            byteInChunk++;
            // With a chunk size of 2, the bytes are labeled [0][0], [0][1], [1][0], [1][1] and so
            // on.
            if (byteInChunk == chunkSizeInBytes) {
                byteInChunk = 0;
                chunk++;
            }
        }
    }

    /**
     * This copy shares most collections and arrays with the source, so changes made through either
     * object are visible in both. The PBRAM allocation list and the clone map are shallow copies.
     * The Rx signal flag bit counter is copied as well.
     */
    protected Com_ConfigLayoutType(final Com_ConfigLayoutType that, final String name) {
        // Takes the member sorter from the shared type descriptors and uses the given name. None
        // of the layout steps run again, and the Tp counters start again at 0.
        super(that.m_TypeDescriptors.getDefaultMemberSorter(), name);
        this.Com_RootConfig = that.Com_RootConfig;
        this.ComRxIPdu = that.ComRxIPdu;
        this.ComTxIPdu = that.ComTxIPdu;
        this.ComTxIPduMinimumDelayTimeFactor = that.ComTxIPduMinimumDelayTimeFactor;
        this.ComTxModeNTimes = that.ComTxModeNTimes;
        this.ComTxModePeriodic = that.ComTxModePeriodic;
        this.ComTxModeMixedNTimes = that.ComTxModeMixedNTimes;
        this.ComIPduGroupMask = that.ComIPduGroupMask;
        this.ComSigGWRxIPduList = that.ComSigGWRxIPduList;
        this.ComRxIPduSignalGroupList = that.ComRxIPduSignalGroupList;
        this.ComTxIPduSignalGroupList = that.ComTxIPduSignalGroupList;
        this.ComRxIPduSignalList = that.ComRxIPduSignalList;
        this.ComTxIPduSignalList = that.ComTxIPduSignalList;
        this.ComRxSignalGroup = that.ComRxSignalGroup;
        this.ComTxSignalGroup = that.ComTxSignalGroup;
        this.ComRxSignalGroupGroupSignalList = that.ComRxSignalGroupGroupSignalList;
        this.ComTxSignalGroupGroupSignalList = that.ComTxSignalGroupGroupSignalList;
        this.ComFilter8BitMask = that.ComFilter8BitMask;
        this.ComFilter16BitMask = that.ComFilter16BitMask;
        this.ComFilter32BitMask = that.ComFilter32BitMask;
        this.ComFilter8BitMaskXMinMax = that.ComFilter8BitMaskXMinMax;
        this.ComFilter16BitMaskXMinMax = that.ComFilter16BitMaskXMinMax;
        this.ComFilter32BitMaskXMinMax = that.ComFilter32BitMaskXMinMax;
        this.ComFilterOneEveryN = that.ComFilterOneEveryN;
        this.ComRxSignal = that.ComRxSignal;
        this.ComTxSignal = that.ComTxSignal;
        this.ComIPduTMSFlagsInitValues = that.ComIPduTMSFlagsInitValues;
        this.ComTOCMask = that.ComTOCMask;
        this.ComIPduInit = that.ComIPduInit;
        this.ComTxTimeoutNotificationList = that.ComTxTimeoutNotificationList;
        this.ComRxTimeoutNotificationList = that.ComRxTimeoutNotificationList;
        this.ComTxErrorNotificationList = that.ComTxErrorNotificationList;
        this.ComTxNotificationList = that.ComTxNotificationList;
        this.ComMDTQueueList = that.ComMDTQueueList;
        this.ComPeriodicQueueList = that.ComPeriodicQueueList;
        this.ComNTimesQueueList = that.ComNTimesQueueList;
        this.ComRxTimeoutQueueList = that.ComRxTimeoutQueueList;
        this.ComRxDMInvSignalGroupStatusQueueList = that.ComRxDMInvSignalGroupStatusQueueList;
        this.ComRxTimeoutSignalQueueList = that.ComRxTimeoutSignalQueueList;
        this.ComRxTimeoutSignalGroupQueueList = that.ComRxTimeoutSignalGroupQueueList;
        this.ComTxTimeoutQueueList = that.ComTxTimeoutQueueList;
        this.ComCbkTxAckDeferredList = that.ComCbkTxAckDeferredList;
        this.ComGWSource = that.ComGWSource;
        this.ComGWDestination = that.ComGWDestination;
        this.ComRxSignalExt = that.ComRxSignalExt;
        this.ComMainfunctionsRx = that.ComMainfunctionsRx;
        this.ComMainfunctionsTx = that.ComMainfunctionsTx;
        this.ComMainfunctionRxPduIDs = that.ComMainfunctionRxPduIDs;
        this.ComMainfunctionTxPduIDs = that.ComMainfunctionTxPduIDs;
        this.m_Context = that.m_Context;
        this.m_Cache = that.m_Cache;
        this.m_ComModuleContext = that.m_ComModuleContext;
        this.m_ComCfgDataModel = that.m_ComCfgDataModel;
        this.m_PrimitiveFactories = that.m_PrimitiveFactories;
        this.m_CompressedTables = that.m_CompressedTables;
        this.m_PBRAMAllocation.addAll(that.m_PBRAMAllocation);
        this.m_RxSignalIndexMap = that.m_RxSignalIndexMap;
        this.m_TxSignalIndexMap = that.m_TxSignalIndexMap;
        this.m_TxGroupSignalIndexMap = that.m_TxGroupSignalIndexMap;
        this.m_RxSignalGroupIndexMap = that.m_RxSignalGroupIndexMap;
        this.m_TxSignalGroupIndexMap = that.m_TxSignalGroupIndexMap;
        this.m_RxSignalList = that.m_RxSignalList;
        this.m_TxSignalList = that.m_TxSignalList;
        this.m_RxSignalGroupList = that.m_RxSignalGroupList;
        this.m_TxSignalGroupList = that.m_TxSignalGroupList;
        this.m_SigRxAckNotifications = that.m_SigRxAckNotifications;
        this.m_SigTxAckNotifications = that.m_SigTxAckNotifications;
        this.m_SigTxTOutNotifications = that.m_SigTxTOutNotifications;
        this.m_SigRxTOutNotifications = that.m_SigRxTOutNotifications;
        this.m_SigTxErrNotifications = that.m_SigTxErrNotifications;
        this.m_RxIPDUCallOuts = that.m_RxIPDUCallOuts;
        this.m_TxIPDUCallOuts = that.m_TxIPDUCallOuts;
        this.m_TxIPduPeriodic = that.m_TxIPduPeriodic;
        this.m_RxIPduMap = that.m_RxIPduMap;
        this.m_TxIPduMap = that.m_TxIPduMap;
        this.m_signalsMap = that.m_signalsMap;
        this.m_RxSignalsMap = that.m_RxSignalsMap;
        this.m_GatedRxSignalsList = that.m_GatedRxSignalsList;
        this.m_TxSignalsMap = that.m_TxSignalsMap;
        this.m_TypeDescriptors = that.m_TypeDescriptors;
        this.m_RxSignalGwMap = that.m_RxSignalGwMap;
        this.m_NumberBuffersSInt32 = that.m_NumberBuffersSInt32;
        this.m_NumberBuffersUInt32 = that.m_NumberBuffersUInt32;
        this.m_NumberBuffersSInt16 = that.m_NumberBuffersSInt16;
        this.m_NumberBuffersUInt16 = that.m_NumberBuffersUInt16;
        this.m_NumberBuffersSInt8 = that.m_NumberBuffersSInt8;
        this.m_NumberBuffersUInt8 = that.m_NumberBuffersUInt8;
        this.m_NumberBuffersBool = that.m_NumberBuffersBool;
        this.m_NumberOfSigGWRxPduFlagBits = that.m_NumberOfSigGWRxPduFlagBits;
        this.m_NumberOfSigGWRxSignalFlagBits = that.m_NumberOfSigGWRxSignalFlagBits;
        this.m_ComSigGWFlagBaseRefCounter = that.m_ComSigGWFlagBaseRefCounter;
        this.m_RequiredPBRAMSize = that.m_RequiredPBRAMSize;
        this.m_preparationNotificationCallbackFunctionNames = that.m_preparationNotificationCallbackFunctionNames;
        // The source's entries are copied into this object's own map. A new original registered
        // later appears in only one of the two maps, while clones added for an existing original
        // go into a list both maps share.
        this.m_ramReferenceClones.clear();

        this.m_ramReferenceClones.putAll(that.m_ramReferenceClones);
    }

    /**
     * @return m_TxSignalsMap
     */
    public Map<String, ComStruct> getTxSignalsMap() {
        // Returns the live map, so changes made by callers affect getIfReferencedByPdu and every
        // copy that shares the map.
        return this.m_TxSignalsMap;
    }

    /**
     * @return m_RxSignalsMap
     */
    public Map<String, ComStruct> getRxSignalsMap() {
        return this.m_RxSignalsMap;
    }
    
    /**
     * @return m_GatedRxSignalsList
     */
    public List<String> getGatedRxSignalsList() {
        return this.m_GatedRxSignalsList;
    }
    /**
     * @return m_TypeDescriptors
     */
    public CTypeDescriptors getTypeDescriptors() {
        return this.m_TypeDescriptors;
    }

    /**
     * Returns the live list, which the constructor has already sorted and assigned to periodic
     * queue slots.
     */
    public List<ComTxIPduType> getTxIPduPeriodic() {
        return this.m_TxIPduPeriodic;
    }

    @Override
    public String getCustomTypeName(final Class<?> klass) {
        // The type name is made from the class's simple name and the cache's PbVariant through
        // AuxiliaryMethods.getAddInfix.
        return AuxiliaryMethods.getAddInfix(klass.getSimpleName(), this.m_Cache.PbVariant);
    }

    public String getPreparationNotificationCallbackFunctionPointers(final String lineSeparator) {
        // Produces one initializer line per Tx main function, in creation order. For names X and Y
        // with a newline separator, the result is four spaces, &X, a comma and newline, then four
        // spaces and &Y; no separator follows the last entry.
        return m_preparationNotificationCallbackFunctionNames.stream().map(name -> "    &" + name).collect(Collectors.joining("," + lineSeparator));
    }
    
    public List<String> getUniquePreparationNotificationCallbackFunctionNames() {
        // LinkedHashSet drops repeats but keeps first-seen order. For example, [A, B, A] becomes
        // [A, B].
        return new ArrayList<String>(new LinkedHashSet<String>(m_preparationNotificationCallbackFunctionNames));
    }
    

    public ComTypeVariantFactories getPrimitiveTypeFactories() {
        return this.m_PrimitiveFactories;
    }
}
