/*
 * Builds the in-memory model of the Com post-build configuration layout from the configuration
 * cache. The constructor splits the I-PDUs by direction and builds Rx and Tx objects that receive
 * this instance and fill its registries, counters and compressed tables. It then turns those
 * tables into the emitted Array members, sorts signals and periodic PDUs, assigns post-build RAM
 * offsets to every registered allocation, and checks the total against the configured data memory
 * size. exists() tells the generator which members to emit, from data model feature flags and
 * whether each array is empty. The protected copy constructor builds a second instance that shares
 * nearly all tables with the first.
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
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.intermediate.entity.ByteStringBuffer;
import lorlara.tresos.com.generator.intermediate.entity.PackedBytes;
import lorlara.tresos.com.generator.output.postbuild.type.ComIPduGroupMaskType;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.ArraySizeType;
import lorlara.tresos.com.generator.types.BitsizeType;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.OptionalArraySizeType;
import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.com.tools.MultiMap;
import lorlara.tresos.com.tools.TypeVariantFactoryInitializer;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * The public final Array fields are the members of this struct. Most are created empty in the
 * constructor and filled while PDUs, signals and compressed tables are processed. exists() decides
 * per member name whether each one is emitted, and clone support comes from the copy constructor
 * at the end.
 */
public class Com_VARIANT_ConfigLayoutType extends ComStruct implements IConditionalMembers, Cloneable {
    /**
     * The constructor adds this callback name first to both the Tx error and the Tx timeout
     * notification lists, so it holds index 0 in each. Any later add of the same name returns 0
     * through checkedAddStringToList.
     */
    public static final String COM_EB_TX_DM_DUMMY_CBK = "Com_EB_TxDMDummyCbk";

    private static final int FLAG_SIZE_IN_BITS = 1;

    /**
     * TypeVariantFactoryInitializer.init receives this set together with the Tx ack array size
     * when it sets up the CBK_TX_ACK_IDX factory. A LinkedHashSet is used because Arrays.asList
     * hands it a null element, which a LinkedHashSet accepts.
     */
    private static final Set<OptionalArraySizeType> IVALID_OPTIONAL_ARRAY_SIZE_TYPES = new LinkedHashSet<>(
            Arrays.asList(null, OptionalArraySizeType.INDEX_NONE));

    /**
     * The PDU and signal objects built during construction fill these tables through
     * getCompressedTables(). The constructor then copies each one, in its stored order, into an
     * emitted Array; for example m_Filter8BitMask becomes ComFilter8BitMask and m_InitValuesIPDU
     * becomes ComIPduInit. It is a non-static inner class, so each instance belongs to one layout
     * object.
     */
    public class CompressedTables {
        /**
         * The constructor copies these bytes one by one into ComIPduInit as UInt8 values. The two
         * buffers below feed ComIPduTMSFlagsInitValues and ComTOCMask in the same way.
         */
        public ByteStringBuffer m_InitValuesIPDU = new ByteStringBuffer();
        public ByteStringBuffer m_InitValuesTMSFlags = new ByteStringBuffer();
        public ByteStringBuffer m_TOCMask = new ByteStringBuffer();
        /**
         * The constructor reads none of the three timeout factor lists below. Only m_TxMDTFactors
         * is copied, into ComTxIPduMinimumDelayTimeFactor, and only when both the MDT queue and
         * factor storage by reference are enabled.
         */
        public OrderedList<Long> m_RxFirstTimeoutFactors = new OrderedList<Long>();
        public OrderedList<Long> m_RxTimeoutFactors = new OrderedList<Long>();
        public OrderedList<Long> m_TxTimeoutFactors = new OrderedList<Long>();
        public OrderedList<Long> m_TxMDTFactors = new OrderedList<Long>();
        public OrderedList<Long> m_Filter8BitMask = new OrderedList<Long>();
        public OrderedList<Long> m_Filter16BitMask = new OrderedList<Long>();
        public OrderedList<Long> m_Filter32BitMask = new OrderedList<Long>();
        /**
         * Each pair is passed in order (getFirst, getLast) to the matching XMinMax filter type
         * constructor.
         */
        public OrderedList<Pair<Long, Long>> m_Filter8BitMaskXMinMax = new OrderedList<Pair<Long, Long>>();
        public OrderedList<Pair<Long, Long>> m_Filter16BitMaskXMinMax = new OrderedList<Pair<Long, Long>>();
        public OrderedList<Pair<Long, Long>> m_Filter32BitMaskXMinMax = new OrderedList<Pair<Long, Long>>();
        /**
         * The A, B and C values of each tuple are passed in that order to ComFilterOneEveryNType.
         */
        public OrderedList<ThreeTuple<Long, Long, Long>> m_FilterOneEveryN = new OrderedList<ThreeTuple<Long, Long, Long>>();
        /**
         * ComTxModeNTimes, ComTxModePeriodic and ComTxModeMixedNTimes take the entries of these
         * three lists unchanged, as long as their feature is enabled.
         */
        public OrderedList<ComTxModeNTimesType> m_TMNTimes = new OrderedList<ComTxModeNTimesType>();
        public OrderedList<ComTxModePeriodicType> m_TMPeriodic = new OrderedList<ComTxModePeriodicType>();
        public OrderedList<ComTxModeMixedNTimesType> m_TMMixedNTimes = new OrderedList<ComTxModeMixedNTimesType>();
        /**
         * processPduGroups walks these packed mask bytes in order and builds one ComIPduGroupMask
         * element per byte. The comment on each element names the groups whose bits are set.
         */
        public final PackedBytes m_pduGroupMask = new PackedBytes();
    }

    /**
     * The counter starts at 0 and moves only through incrementTpRxCurrentIndex. This class never
     * resets it.
     */
    public int getTpRxCurrentIndex() {
        return this.tpRxCurrentIndex;
    }

    public void incrementTpRxCurrentIndex() {
        this.tpRxCurrentIndex++;
    }

    /**
     * The Tx counter works like the Rx one: it starts at 0 and moves only through
     * incrementTpTxCurrentIndex.
     */
    public int getTpTxCurrentIndex() {
        return this.tpTxCurrentIndex;
    }

    public void incrementTpTxCurrentIndex() {
        this.tpTxCurrentIndex++;
    }

    public CompressedTables getCompressedTables() {
        return m_CompressedTables;
    }

    /**
     * This returns the live list, not a copy. Allocations added while the constructor processes
     * PDUs get an offset written into their reference type. Anything added after construction
     * never gets one, because only the constructor assigns offsets.
     */
    public List<PBRAMAllocation> getPBRAMAllocation() {
        return m_PBRAMAllocation;
    }

    /**
     * The constructor computes this sum of all allocation sizes once. It equals the first free
     * offset after the last allocation.
     */
    public long getRequiredPBRAMSize() {
        return m_RequiredPBRAMSize;
    }

    public List<String> getSigRxAckNotifications() {
        return m_SigRxAckNotifications;
    }

    /**
     * Every add...Notification and add...CallOut method goes through checkedAddStringToList. Each
     * name is therefore stored once, and adding it again returns the index it got the first time.
     */
    public final int addSigRxAckNotification(String rxAckNotification) {
        return checkedAddStringToList(rxAckNotification, m_SigRxAckNotifications);
    }

    public List<String> getSigRxTOutNotifications() {
        return m_SigRxTOutNotifications;
    }

    public final int addSigRxTOutNotification(String rxTOutNotification) {
        return checkedAddStringToList(rxTOutNotification, m_SigRxTOutNotifications);
    }

    public List<String> getRxIPDUCallOuts() {
        return m_RxIPDUCallOuts;
    }

    public int addRxIPDUCallOut(String rxIPDUCallOut) {
        return checkedAddStringToList(rxIPDUCallOut, m_RxIPDUCallOuts);
    }

    public List<String> getTxIPDUCallOuts() {
        return m_TxIPDUCallOuts;
    }

    public int addTxIPDUCallOut(String txIPDUCallOut) {
        return checkedAddStringToList(txIPDUCallOut, m_TxIPDUCallOuts);
    }

    public List<String> getSigTxAckNotifications() {
        return m_SigTxAckNotifications;
    }

    public final int addSigTxAckNotification(String sigTxAckNotification) {
        return checkedAddStringToList(sigTxAckNotification, m_SigTxAckNotifications);
    }

    public List<String> getSigTxErrNotifications() {
        return m_SigTxErrNotifications;
    }

    public final int addSigTxErrNotification(String txErrNotification) {
        return checkedAddStringToList(txErrNotification, m_SigTxErrNotifications);
    }

    public List<String> getSigTxTOutNotifications() {
        return m_SigTxTOutNotifications;
    }

    public final int addSigTxTOutNotification(String txTOutNotification) {
        return checkedAddStringToList(txTOutNotification, m_SigTxTOutNotifications);
    }

    /**
     * This reserves the next SInt32 buffer slot by returning the count before the increment. The
     * first call returns 0 and the second returns 1, after which getNumberBuffersSInt32 reports 2.
     * The other addBuffer methods work the same way for their own type.
     */
    public int addBufferSInt32() {
        return m_NumberBuffersSInt32++;
    }

    public int getNumberBuffersSInt32() {
        return m_NumberBuffersSInt32;
    }

    public int addBufferUInt32() {
        return m_NumberBuffersUInt32++;
    }

    public int getNumberBuffersUInt32() {
        return m_NumberBuffersUInt32;
    }

    public int addBufferSInt16() {
        return m_NumberBuffersSInt16++;
    }

    public int getNumberBuffersSInt16() {
        return m_NumberBuffersSInt16;
    }

    public int addBufferUInt16() {
        return m_NumberBuffersUInt16++;
    }

    public int getNumberBuffersUInt16() {
        return m_NumberBuffersUInt16;
    }

    public int addBufferSInt8() {
        return m_NumberBuffersSInt8++;
    }

    public int getNumberBuffersSInt8() {
        return m_NumberBuffersSInt8;
    }

    public int addBufferUInt8() {
        return m_NumberBuffersUInt8++;
    }

    public int getNumberBuffersUInt8() {
        return m_NumberBuffersUInt8;
    }

    public int addBufferBool() {
        return m_NumberBuffersBool++;
    }

    public int getNumberBuffersBool() {
        return m_NumberBuffersBool;
    }

    /**
     * This reserves the next Rx PDU flag bit by returning the bit count before the increment, so
     * bit numbers start at 0. Signal flag bits are counted separately in addSigGWRxSignalFlagBit.
     */
    public int addSigGWRxPduFlagBit() {
        int bitOfReservation = m_NumberOfSigGWRxPduFlagBits;
        m_NumberOfSigGWRxPduFlagBits++;
        return bitOfReservation;
    }

    public int addSigGWRxSignalFlagBit() {
        int bitOfReservation = m_NumberOfSigGWRxSignalFlagBits;
        m_NumberOfSigGWRxSignalFlagBits++;
        return bitOfReservation;
    }

    public int getNumberOfSigGWRxSignalFlagBits() {
        return m_NumberOfSigGWRxSignalFlagBits;
    }

    public int getNumberOfSigGWRxPduFlagBits() {
        return m_NumberOfSigGWRxPduFlagBits;
    }

    /**
     * This looks up the ComGwMapping context that the constructor recorded for a gateway source
     * signal, using the referenced signal's name. It returns null for a signal that no signal
     * gateway mapping names.
     */
    DCtxt getGwContext(String signalName) {
        return m_RxSignalGwMap.get(signalName);
    }

    /**
     * The signal goes into three places: the handle id index, the name map used to detect
     * unreferenced signals, and the list that is later sorted into ComRxSignal. If two signals
     * share a handle id, the second replaces the first in the index, but both stay in the list.
     */
    public final void addRxSignal(ComRxSignalType sig) {
        this.m_RxSignalIndexMap.put(new Integer(sig.getHandleId()), sig);
        this.m_RxSignalsMap.put(sig.getSignalName(), sig);
        this.m_RxSignalList.add(sig);
    }

    /**
     * The returned value is the position the new entry takes, which is the length before the add.
     * On an empty ComRxSignalExt the first call returns 0.
     */
    public int addRxSignalExt(ComRxSignalExtType ext) {
        int result = this.ComRxSignalExt.getLength();
        this.ComRxSignalExt.add(ext);
        return result;
    }

    /**
     * This finds only signals added through addRxSignal. Rx group signals never enter this index.
     */
    public ComRxSignalType getRxSignal(int handleId) {
        return this.m_RxSignalIndexMap.get(new Integer(handleId));
    }

    /**
     * Rx group signals are registered by name and listed for ComRxSignal, but they get no handle
     * id index entry.
     */
    public final void addRxGroupSignal(ComRxSignalType sig) {
        this.m_RxSignalsMap.put(sig.getSignalName(), sig);
        this.m_RxSignalList.add(sig);
    }

    /**
     * Tx signals are registered in the same three places as Rx signals in addRxSignal.
     */
    public final void addTxSignal(ComTxSignalType sig) {
        this.m_TxSignalIndexMap.put(new Integer(sig.getHandleId()), sig);
        this.m_TxSignalsMap.put(sig.getSignalName(), sig);
        this.m_TxSignalList.add(sig);
    }

    /**
     * Group signals live in m_TxGroupSignalIndexMap, so this lookup never returns one.
     */
    public ComTxSignalType getTxSignal(int handleId) {
        return this.m_TxSignalIndexMap.get(new Integer(handleId));
    }

    /**
     * A separate index keeps the handle ids of group signals from replacing those of ordinary Tx
     * signals that use the same numbers.
     */
    public final void addTxGroupSignal(ComTxSignalType sig) {
        this.m_TxGroupSignalIndexMap.put(new Integer(sig.getHandleId()), sig);
        this.m_TxSignalsMap.put(sig.getSignalName(), sig);// potential collision (name from Signal Group)
        this.m_TxSignalList.add(sig);
    }

    /**
     * Signal groups share the Rx name map with signals. A group and a signal with the same name
     * replace each other there, which affects getIfReferencedByPdu.
     */
    public final void addRxSignalGroup(ComRxSignalGroupType sig) {
        this.m_RxSignalGroupIndexMap.put(new Integer(sig.getHandleId()), sig);
        this.m_RxSignalsMap.put(sig.getSignalGroupName(), sig);
        this.m_RxSignalGroupList.add(sig);
    }

    public ComRxSignalGroupType getRxSignalGroup(int handleId) {
        return this.m_RxSignalGroupIndexMap.get(new Integer(handleId));
    }

    /**
     * Tx signal groups share the Tx name map with signals, in the same way as addRxSignalGroup
     * does for Rx.
     */
    public final void addTxSignalGroup(ComTxSignalGroupType sig) {
        this.m_TxSignalGroupIndexMap.put(new Integer(sig.getHandleId()), sig);
        this.m_TxSignalsMap.put(sig.getSignalGroupName(), sig);
        this.m_TxSignalGroupList.add(sig);
    }

    public ComTxSignalGroupType getTxSignalGroup(int handleId) {
        return this.m_TxSignalGroupIndexMap.get(new Integer(handleId));
    }

    public Array<ComMainfunctionRxType> getComRxMainFunctions() {
        return ComMainfunctionsRx;
    }

    public Array<ComMainfunctionTxType> getComTxMainFunctions() {
        return ComMainfunctionsTx;
    }

    /**
     * indexOf makes this a linear search that compares by equals. Starting from [A], adding B
     * returns 1 and the list becomes [A, B]; adding A then returns 0 and leaves the list
     * unchanged.
     */
    private int checkedAddStringToList(String stringToAdd, List<String> list) {
        int index = list.indexOf(stringToAdd);
        if (index < 0) {
            int size = list.size();
            list.add(stringToAdd);
            return size;
        }
        return index;
    }

    /**
     * This creates a RAM index holding the original's current value and records it under the
     * original. When the constructor later assigns post-build RAM offsets, an original that is the
     * reference of an allocation passes its final offset to every clone recorded here.
     */
    public PrimitiveType cloneRamReference(PrimitiveType original) {
        PrimitiveType clone = ComTypeVariantFactories.RAM_IDX.create(original.getValue());
        if (!m_ramReferenceClones.containsKey(original)) {
            m_ramReferenceClones.put(original, new LinkedList<PrimitiveType>());
        }
        m_ramReferenceClones.get(original).add(clone);
        return clone;
    }

    /**
     * PDUs are built in ascending handle id order, with gaps filled by dummies when variant
     * handling is on. ComRxIPdu is filled only if the ids then form the unbroken range 0..n-1.
     * Each PDU is also indexed by name in m_RxIPduMap. A later PDU with the same handle id
     * replaces the earlier one in the TreeMap.
     */
    private void processRxIPdus(List<ComIPduCache> pduList, Cache cache) {
        if (!pduList.isEmpty()) {
            List<ComIPduCache> sortedPduList = getSortByComIPduHandleId(pduList);
            TreeMap<Integer, ComRxIPduType> handleIDsAndRxIPdus = new TreeMap<>();
            HashSet<Integer> rxIPduHandleIds = new HashSet<>();
            int previousIpduHandleId = -1;
            for (ComIPduCache pdu : sortedPduList) {
                // The PDU is constructed with this instance, so anything it registers while being
                // built is already in place when the next PDU is processed.
                ComRxIPduType rxIPdu = new ComRxIPduType(m_Context, pdu, cache, this);
                int rxIPduHandleId = rxIPdu.getHandleId();
                fillRxIPduHandleIdGaps(cache.isVariantHandlingEnabled(),
                        previousIpduHandleId,
                        rxIPduHandleId,
                        rxIPduHandleIds,
                        handleIDsAndRxIPdus,
                        m_RxIPduMap);
                previousIpduHandleId = rxIPduHandleId;
                
                String rxIPduName = rxIPdu.getIPDUName();
                Integer comRxIPduHandleId = new Integer(rxIPduHandleId);
                rxIPduHandleIds.add(comRxIPduHandleId);
                handleIDsAndRxIPdus.put(rxIPduHandleId, rxIPdu);
                m_RxIPduMap.put(rxIPduName, rxIPdu);
            }
            
            // With variant handling on, ids 0, 1 and 3 get a dummy for 2: the set holds 4 ids and
            // the last key is 3, so 4 == 3 + 1 and all PDUs are added in id order. Without variant
            // handling the set holds 3 ids, so ComRxIPdu stays empty.
            if ( rxIPduHandleIds.size() == handleIDsAndRxIPdus.lastKey().intValue() + 1) {
                for (ComRxIPduType rxPdu : handleIDsAndRxIPdus.values() ) {
                    ComRxIPdu.add(rxPdu);
                }
            }
        }
    }

    /**
     * This sorts a copy and leaves the input list unchanged. List.sort is stable, so PDUs with
     * equal handle ids keep their original relative order.
     */
    private static List<ComIPduCache> getSortByComIPduHandleId(List<ComIPduCache> input) {
        List<ComIPduCache> output = new ArrayList<>(input);
        
        /**
         * Definition of a comparator to sort IPDUs via ComIpduHandleId.
         */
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
     * This inserts a dummy for every id strictly between the previous and the current handle id.
     * With previous -1 and current 2 it creates dummies 0 and 1, and with consecutive ids it
     * creates none. When variant handling is off, gaps stay open and processRxIPdus then leaves
     * ComRxIPdu empty.
     */
    private static void fillRxIPduHandleIdGaps(boolean isVariantHandlingEnabled,
            int previousIpduHandleId,
            int currentIpduHandleId,
            HashSet<Integer> rxIPduHandleIds,
            Map<Integer, ComRxIPduType> handleIDsAndRxIPdus,
            Map<String, ComRxIPduType> rxIPduMap) {
        if (isVariantHandlingEnabled) {
            for (int dummyId = previousIpduHandleId + 1; dummyId < currentIpduHandleId; dummyId++) {
                ComRxIPduType dummyRxIPdu = ComRxIPduType.getDummy(dummyId);
                Integer dummyIPduId = new Integer(dummyId);
                rxIPduHandleIds.add(dummyIPduId);
                handleIDsAndRxIPdus.put(dummyIPduId, dummyRxIPdu);
                rxIPduMap.put(dummyRxIPdu.getIPDUName(), dummyRxIPdu);
            }
        }
    }

    /**
     * This mirrors processRxIPdus for the Tx direction. It fills ComTxIPdu only when the handle
     * ids, dummies included, run from 0 without a gap.
     */
    private void processTxIPdus(List<ComIPduCache> pduList, Cache cache) {
        if (!pduList.isEmpty()) {
            List<ComIPduCache> sortedPduList = getSortByComIPduHandleId(pduList);
            TreeMap<Integer, ComTxIPduType> handleIDsAndTxIPdus = new TreeMap<>();
            HashSet<Integer> txIPduHandleIds = new HashSet<>();
            int previousIpduHandleId = -1;
            for (ComIPduCache pdu : sortedPduList) {
                ComTxIPduType txIPdu = new ComTxIPduType(m_Context, pdu, cache, this);
                int txIPduHandleId = txIPdu.getHandleId();
                fillTxIPduHandleIdGaps(cache.isVariantHandlingEnabled(),
                        previousIpduHandleId,
                        txIPduHandleId,
                        txIPduHandleIds,
                        handleIDsAndTxIPdus,
                        m_TxIPduMap);
                previousIpduHandleId = txIPduHandleId;
                
                String txIPduName = txIPdu.getIPDUName();
                Integer comTxIPduHandleId = new Integer(txIPduHandleId);
                txIPduHandleIds.add(comTxIPduHandleId);
                handleIDsAndTxIPdus.put(txIPduHandleId, txIPdu);
                m_TxIPduMap.put(txIPduName, txIPdu);
            }
            
            // The same contiguity rule applies as for Rx. Ids 0 and 2 without variant handling
            // give a set size of 2 against a last key plus one of 3, so nothing is added.
            if ( txIPduHandleIds.size() == handleIDsAndTxIPdus.lastKey().intValue() + 1) {
                for (ComTxIPduType txPdu : handleIDsAndTxIPdus.values() ) {
                    ComTxIPdu.add(txPdu);
                }
            }
            
        }
    }

    /**
     * This is the Tx version of fillRxIPduHandleIdGaps. It adds dummies only for ids strictly
     * between two consecutive sorted handle ids, and only when variant handling is on.
     */
    private static void fillTxIPduHandleIdGaps(boolean isVariantHandlingEnabled,
            int previousIpduHandleId,
            int currentIpduHandleId,
            HashSet<Integer> txIPduHandleIds,
            Map<Integer,
            ComTxIPduType> handleIDsAndTxIPdus,
            Map<String, ComTxIPduType> txIPduMap) {
        if (isVariantHandlingEnabled) {
            for (int dummyId = previousIpduHandleId + 1; dummyId < currentIpduHandleId; dummyId++) {
                ComTxIPduType dummyTxIPdu = ComTxIPduType.getDummy(dummyId);
                Integer dummyIPduId = new Integer(dummyId);
                txIPduHandleIds.add(dummyIPduId);
                handleIDsAndTxIPdus.put(dummyIPduId, dummyTxIPdu);
                txIPduMap.put(dummyTxIPdu.getIPDUName(), dummyTxIPdu);
            }
        }
    }
    
    /**
     * Other objects fill this list during construction. The constructor sorts it by
     * PBRAMAllocCompareAlignment and assigns consecutive offsets in that order.
     */
    private final List<PBRAMAllocation> m_PBRAMAllocation = new LinkedList<PBRAMAllocation>();
    private final Map<Integer, ComRxSignalType> m_RxSignalIndexMap;
    private final Map<Integer, ComTxSignalType> m_TxSignalIndexMap, m_TxGroupSignalIndexMap;
    private final Map<Integer, ComRxSignalGroupType> m_RxSignalGroupIndexMap;
    private final Map<Integer, ComTxSignalGroupType> m_TxSignalGroupIndexMap;
    private final List<ComRxSignalType> m_RxSignalList;
    private final List<ComTxSignalType> m_TxSignalList;
    private final List<ComRxSignalGroupType> m_RxSignalGroupList;
    private final List<ComTxSignalGroupType> m_TxSignalGroupList;
    /**
     * Each original RAM reference maps to the clones made from it by cloneRamReference. The offset
     * loop in the constructor writes the same value into all of them.
     */
    private final Map<PrimitiveType, Collection<PrimitiveType>> m_ramReferenceClones = new HashMap<PrimitiveType, Collection<PrimitiveType>>();
    private final List<String> m_SigRxAckNotifications, m_SigTxAckNotifications, m_SigTxTOutNotifications,
            m_SigRxTOutNotifications, m_SigTxErrNotifications;
    private final List<String> m_RxIPDUCallOuts, m_TxIPDUCallOuts;
    /**
     * Other objects fill this list through getTxIPduPeriodic. The constructor sorts it and gives
     * each PDU its position in ComPeriodicQueueList.
     */
    private final List<ComTxIPduType> m_TxIPduPeriodic;
    private final Map<String, ComRxIPduType> m_RxIPduMap;
    private final Map<String, ComTxIPduType> m_TxIPduMap;
    private final Map<String, ComStruct> m_signalsMap;
    private final Map<String, ComStruct> m_RxSignalsMap;
    private final List<String> m_GatedRxSignalsList;
    private final Map<String, ComStruct> m_TxSignalsMap;
    private final CTypeDescriptors m_TypeDescriptors;
    /**
     * This maps a signal name to the ComGwMapping context whose source references that signal. A
     * later mapping for the same signal replaces an earlier one.
     */
    private final Map<String, DCtxt> m_RxSignalGwMap;
    private int m_NumberBuffersSInt32 = 0;
    private int m_NumberBuffersUInt32 = 0;
    private int m_NumberBuffersSInt16 = 0;
    private int m_NumberBuffersUInt16 = 0;
    private int m_NumberBuffersSInt8 = 0;
    private int m_NumberBuffersUInt8 = 0;
    private int m_NumberBuffersBool = 0;
    private int m_NumberOfSigGWRxPduFlagBits = 0;
    private int m_NumberOfSigGWRxSignalFlagBits = 0;
    private int m_ComSigGWFlagBaseRefCounter = 0;
    /**
     * This is assigned once in the constructor from the final PB RAM offset. The copy constructor
     * takes it over unchanged.
     */
    private final long m_RequiredPBRAMSize;
    /**
     * These two counters are package-private and start at 0. Callers advance them through the
     * increment methods.
     */
    int tpRxCurrentIndex = 0;
    int tpTxCurrentIndex = 0;

    List<ComMainFunctionCache> m_ComRxMainFunctions;
    List<ComMainFunctionCache> m_ComTxMainFunctions;
    private final JavaGenContext m_Context;
    public final DCtxt m_ComModuleContext;
    private final ComCfgDataModel m_ComCfgDataModel;
    private final CompressedTables m_CompressedTables;
    public final Com_ConfigType Com_RootConfig;
    public final Array<ComRxIPduType> ComRxIPdu;
    public final Array<ComTxIPduType> ComTxIPdu;

    public final Array<PrimitiveType> ComTxIPduMinimumDelayTimeFactor;

    public final Array<ComTxModeNTimesType> ComTxModeNTimes;

    public final Array<ComTxModePeriodicType> ComTxModePeriodic;

    public final Array<ComTxModeMixedNTimesType> ComTxModeMixedNTimes;

    public final Array<ComIPduGroupMaskType> ComIPduGroupMask;

    public final Array<PrimitiveType> ComSigGWRxIPduList;

    public final Array<PrimitiveType> ComRxIPduSignalGroupList;

    public final Array<PrimitiveType> ComTxIPduSignalGroupList;

    public final Array<PrimitiveType> ComRxIPduSignalList;

    public final Array<PrimitiveType> ComTxIPduSignalList;

    public final Array<ComRxSignalGroupType> ComRxSignalGroup;

    public final Array<ComTxSignalGroupType> ComTxSignalGroup;

    public final Array<PrimitiveType> ComTxSignalGroupGroupSignalList;

    public final Array<ComFilter8BitMaskType> ComFilter8BitMask;

    public final Array<ComFilter16BitMaskType> ComFilter16BitMask;

    public final Array<ComFilter32BitMaskType> ComFilter32BitMask;

    public final Array<ComFilter8BitMaskXMinMaxType> ComFilter8BitMaskXMinMax;

    public final Array<ComFilter16BitMaskXMinMaxType> ComFilter16BitMaskXMinMax;

    public final Array<ComFilter32BitMaskXMinMaxType> ComFilter32BitMaskXMinMax;

    public final Array<ComFilterOneEveryNType> ComFilterOneEveryN;

    public final Array<ComRxSignalType> ComRxSignal;

    public final Array<ComRxSignalExtType> ComRxSignalExt;

    public final Array<ComTxSignalType> ComTxSignal;

    public final Array<UInt8> ComIPduTMSFlagsInitValues;

    public final Array<UInt8> ComTOCMask;

    public final Array<UInt8> ComIPduInit;

    public final Array<PrimitiveType> ComTxTimeoutNotificationList;

    public final Array<PrimitiveType> ComTxErrorNotificationList;

    public final Array<PrimitiveType> ComRxTimeoutNotificationList;

    public final Array<PrimitiveType> ComTxNotificationList;

    public final Array<PrimitiveType> ComMDTQueueList;

    public final Array<PrimitiveType> ComPeriodicQueueList;

    public final Array<PrimitiveType> ComNTimesQueueList;

    public final Array<PrimitiveType> ComRxTimeoutQueueList;

    public final Array<PrimitiveType> ComRxDMInvSignalGroupStatusQueueList;

    public final Array<PrimitiveType> ComRxTimeoutSignalQueueList;

    public final Array<PrimitiveType> ComRxTimeoutSignalGroupQueueList;

    public final Array<PrimitiveType> ComTxTimeoutQueueList;

    public final Array<PrimitiveType> ComCbkTxAckDeferredList;

    public final Array<ComGWSourceType> ComGWSource;

    public final Array<ComGWDestinationType> ComGWDestination;

    public final Array<ComMainfunctionRxType> ComMainfunctionsRx;

    public final Array<ComMainfunctionTxType> ComMainfunctionsTx;

    public final Array<PrimitiveType> ComMainfunctionRxPduIDs;

    public final Array<PrimitiveType> ComMainfunctionTxPduIDs;

    /**
     * This returns whether the generator should emit the member with the given name. Queue,
     * filter, notification and gateway lists also need their data model feature to be enabled. The
     * remaining listed arrays only need to be non-empty.
     */
    @Override
    public boolean exists(String name) {
        // For example, an MDT queue list with five entries is still left out when
        // isComMDTQueueAvailable() is false.
        if ("ComMDTQueueList".equals(name)) {
            return m_ComCfgDataModel.isComMDTQueueAvailable() && ComMDTQueueList.getLength() > 0;
        }
        if ("ComPeriodicQueueList".equals(name)) {
            return m_ComCfgDataModel.isComPeriodicQueueAvailable() && ComPeriodicQueueList.getLength() > 0;
        }
        if ("ComRxTimeoutQueueList".equals(name)) {
            return m_ComCfgDataModel.isComRxTimeoutFactorAvailable() && ComRxTimeoutQueueList.getLength() > 0;
        }
        // This follows the same rule as the Rx timeout signal lists: the array must be non-empty
        // and signal-based deadline monitoring must be on.
        if ("ComRxDMInvSignalGroupStatusQueueList".equals(name)) {
            return ComRxDMInvSignalGroupStatusQueueList.getLength() > 0
                    && m_ComCfgDataModel.isComRxSignalBasedDM();
        }
        if ("ComRxTimeoutSignalQueueList".equals(name)) {
            return m_ComCfgDataModel.isComRxSignalBasedDM() && ComRxTimeoutSignalQueueList.getLength() > 0;
        }
        if ("ComRxTimeoutSignalGroupQueueList".equals(name)) {
            return m_ComCfgDataModel.isComRxSignalBasedDM()
                    && ComRxTimeoutSignalGroupQueueList.getLength() > 0;
        }
        if ("ComTxTimeoutQueueList".equals(name)) {
            return m_ComCfgDataModel.isComTxTimeoutFactorAvailable() && ComTxTimeoutQueueList.getLength() > 0;
        }
        if ("ComNTimesQueueList".equals(name)) {
            return m_ComCfgDataModel.isComNTimesQueueAvailable() && ComNTimesQueueList.getLength() > 0;
        }
        if ("ComTxSignal".equals(name)) {
            return ComTxSignal.getLength() > 0;
        }
        if ("ComRxSignal".equals(name)) {
            return ComRxSignal.getLength() > 0;
        }
        if ("ComRxIPdu".equals(name)) {
            return ComRxIPdu.getLength() > 0;
        }
        if ("ComTxIPdu".equals(name)) {
            return ComTxIPdu.getLength() > 0;
        }
        if ("ComIPduInit".equals(name)) {
            return ComIPduInit.getLength() > 0;
        }
        if ("ComRxSignalExt".equals(name)) {
            return ComRxSignalExt.getLength() > 0;
        }
        // The three notification lists are emitted only when their callback array size is not
        // INDEX_NONE. Here that is tested through the isComCbk...None helpers or a direct
        // comparison.
        if ("ComTxTimeoutNotificationList".equals(name)) {
            return !m_ComCfgDataModel.isComCbkTxTOutArraySizeMaxNone()
                    && ComTxTimeoutNotificationList.getLength() > 0;
        }
        if ("ComTxErrorNotificationList".equals(name)) {
            return m_ComCfgDataModel.getComCbkTxErrPtrArraySizeMax() != OptionalArraySizeType.INDEX_NONE
                    && ComTxErrorNotificationList.getLength() > 0;
        }
        if ("ComRxTimeoutNotificationList".equals(name)) {
            return !m_ComCfgDataModel.isComCbkRxTOutArraySizeMaxNone()
                    && ComRxTimeoutNotificationList.getLength() > 0;
        }
        if ("ComTxSignalGroupGroupSignalList".equals(name)) {
            return ComTxSignalGroupGroupSignalList.getLength() > 0;
        }
        if ("ComIPduTMSFlagsInitValues".equals(name)) {
            return ComIPduTMSFlagsInitValues.getLength() > 0;
        }
        if ("ComTOCMask".equals(name)) {
            return ComTOCMask.getLength() > 0;
        }
        if ("ComRxIPduSignalList".equals(name)) {
            return ComRxIPduSignalList.getLength() > 0;
        }
        if ("ComTxIPduSignalList".equals(name)) {
            return ComTxIPduSignalList.getLength() > 0;
        }
        if ("ComRxSignalGroup".equals(name)) {
            return ComRxSignalGroup.getLength() > 0;
        }
        if ("ComTxSignalGroup".equals(name)) {
            return ComTxSignalGroup.getLength() > 0;
        }
        if ("ComRxIPduSignalGroupList".equals(name)) {
            return ComRxIPduSignalGroupList.getLength() > 0;
        }
        if ("ComTxIPduSignalGroupList".equals(name)) {
            return ComTxIPduSignalGroupList.getLength() > 0;
        }
        // The MDT factor table needs all three conditions, matching the check the constructor uses
        // before it fills the table.
        if ("ComTxIPduMinimumDelayTimeFactor".equals(name)) {
            return m_ComCfgDataModel.isComMDTQueueAvailable()
                    && m_ComCfgDataModel.isComTxIpduMDTFactorStorageReference()
                    && ComTxIPduMinimumDelayTimeFactor.getLength() > 0;
        }
        if ("ComTxModeNTimes".equals(name)) {
            return m_ComCfgDataModel.isComNTimesQueueAvailable() && ComTxModeNTimes.getLength() > 0;
        }
        if ("ComTxModePeriodic".equals(name)) {
            return m_ComCfgDataModel.isComPeriodicQueueAvailable() && ComTxModePeriodic.getLength() > 0;
        }
        if ("ComTxModeMixedNTimes".equals(name)) {
            return m_ComCfgDataModel.isComTxModeMixedNTimesEnable()
                    && ComTxModeMixedNTimes.getLength() > 0;
        }
        // Deferred Tx ack confirmations are emitted only when the data model enables them and the
        // list has entries.
        if ("ComCbkTxAckDeferredList".equals(name)) {
            return m_ComCfgDataModel.isComTxConfirmationsDeferedAvailable()
                    && ComCbkTxAckDeferredList.getLength() > 0;
        }
        if ("ComTxNotificationList".equals(name)) {
            return !m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone()
                    && ComTxNotificationList.getLength() > 0;
        }
        if ("ComFilter8BitMask".equals(name)) {
            return m_ComCfgDataModel.isComFilter8BitMaskAvailable() && ComFilter8BitMask.getLength() > 0;
        }
        if ("ComFilter16BitMask".equals(name)) {
            return m_ComCfgDataModel.isComFilter16BitMaskAvailable()
                    && ComFilter16BitMask.getLength() > 0;
        }
        if ("ComFilter32BitMask".equals(name)) {
            return m_ComCfgDataModel.isComFilter32BitMaskAvailable()
                    && ComFilter32BitMask.getLength() > 0;
        }
        if ("ComFilter8BitMaskXMinMax".equals(name)) {
            return m_ComCfgDataModel.isComFilter8BitMaskXMinMaxAvailable()
                    && ComFilter8BitMaskXMinMax.getLength() > 0;
        }
        if ("ComFilter16BitMaskXMinMax".equals(name)) {
            return m_ComCfgDataModel.isComFilter16BitMaskXMinMaxAvailable()
                    && ComFilter16BitMaskXMinMax.getLength() > 0;
        }
        if ("ComFilter32BitMaskXMinMax".equals(name)) {
            return m_ComCfgDataModel.isComFilter32BitMaskXMinMaxAvailable()
                    && ComFilter32BitMaskXMinMax.getLength() > 0;
        }
        if ("ComFilterOneEveryN".equals(name)) {
            return m_ComCfgDataModel.isComFilterOneEveryNAvailable()
                    && ComFilterOneEveryN.getLength() > 0;
        }
        if ("ComGWSource".equals(name)) {
            return m_ComCfgDataModel.isComSignalGwEnable() && ComGWSource.getLength() > 0;
        }
        if ("ComGWDestination".equals(name)) {
            return m_ComCfgDataModel.isComSignalGwEnable() && ComGWDestination.getLength() > 0;
        }
        if ("ComSigGWRxIPduList".equals(name)) {
            return ComSigGWRxIPduList.getLength() > 0;
        }
        if ("ComIPduGroupMask".equals(name)) {
            return ComIPduGroupMask.getLength() > 0;
        }
        // The main function tables are left out whenever the Com time base is enabled, even if
        // entries were built.
        if ("ComMainfunctionsRx".equals(name)) {
            return !m_ComCfgDataModel.isComTimeBaseEnabled() && ComMainfunctionsRx.getLength() > 0;
        }
        if ("ComMainfunctionsTx".equals(name)) {
            return !m_ComCfgDataModel.isComTimeBaseEnabled() && ComMainfunctionsTx.getLength() > 0;
        }
        if ("ComMainfunctionRxPduIDs".equals(name)) {
            return ComMainfunctionRxPduIDs.getLength() > 0;
        }
        if ("ComMainfunctionTxPduIDs".equals(name)) {
            return ComMainfunctionTxPduIDs.getLength() > 0;
        }
        // Names not matched above, including ComRxIPduSignalList-style members of the base class,
        // are decided by ComStruct.
        return super.exists(name);
    }

    /**
     * The steps must run in this order. Registries and type factories are set up first, then PDUs
     * are processed, then the compressed tables are converted to arrays. Periodic queues and
     * sorted signal arrays come next, followed by the root config and PB RAM offsets. The symbol
     * name check and init() run last.
     */
    public Com_VARIANT_ConfigLayoutType(String name,
            JavaGenContext context,
            CTypeDescriptors typeDescriptors,
            Cache cache) {
        super(name);
        m_CompressedTables = new CompressedTables();
        m_SigRxAckNotifications = new LinkedList<String>();
        m_SigTxAckNotifications = new LinkedList<String>();
        m_SigTxTOutNotifications = new LinkedList<String>();
        m_SigRxTOutNotifications = new LinkedList<String>();
        m_SigTxErrNotifications = new LinkedList<String>();
        m_RxIPDUCallOuts = new LinkedList<String>();
        m_TxIPDUCallOuts = new LinkedList<String>();
        m_RxSignalIndexMap = new LinkedHashMap<Integer, ComRxSignalType>();
        m_TxSignalIndexMap = new LinkedHashMap<Integer, ComTxSignalType>();
        m_TxGroupSignalIndexMap = new LinkedHashMap<Integer, ComTxSignalType>();
        m_RxSignalGroupIndexMap = new LinkedHashMap<Integer, ComRxSignalGroupType>();
        m_TxSignalGroupIndexMap = new LinkedHashMap<Integer, ComTxSignalGroupType>();
        m_RxSignalList = new LinkedList<ComRxSignalType>();
        m_TxSignalList = new LinkedList<ComTxSignalType>();
        m_RxSignalGroupList = new LinkedList<ComRxSignalGroupType>();
        m_TxSignalGroupList = new LinkedList<ComTxSignalGroupType>();
        m_RxIPduMap = new LinkedHashMap<String, ComRxIPduType>();
        m_TxIPduMap = new LinkedHashMap<String, ComTxIPduType>();
        m_signalsMap = new LinkedHashMap<String, ComStruct>();
        m_RxSignalsMap = new LinkedHashMap<String, ComStruct>();
        m_GatedRxSignalsList = new LinkedList<String>();
        m_TxSignalsMap = new LinkedHashMap<String, ComStruct>();
        m_ComRxMainFunctions = new LinkedList<ComMainFunctionCache>();
        m_ComTxMainFunctions = new LinkedList<ComMainFunctionCache>();
        m_TxIPduPeriodic = new LinkedList<>();
        m_RxSignalGwMap = new LinkedHashMap<String, DCtxt>();

        m_Context = context;
        // The Com module context and the data model come from generator variables. Every factory
        // and feature decision below depends on the data model.
        m_ComModuleContext = m_Context.gen.getModuleConfigurationDCtxtVariable("Com");
        m_ComCfgDataModel = (ComCfgDataModel)m_Context.gen.getVariable("comCfgDataModel",
                                                                       ComCfgDataModel.class,
                                                                       null);

        m_TypeDescriptors = typeDescriptors;
        // These final arrays must be assigned before processPdus. Objects built there receive this
        // instance and would otherwise see null fields.
        ComRxSignalExt = new Array<ComRxSignalExtType>();
        ComRxIPdu = new Array<ComRxIPduType>();
        ComTxIPdu = new Array<ComTxIPduType>();
        // These adds run before any signal processing, which fixes the dummy callback at index 0
        // of both lists.
        addSigTxErrNotification(COM_EB_TX_DM_DUMMY_CBK);
        addSigTxTOutNotification(COM_EB_TX_DM_DUMMY_CBK);
        
        // The factories are static and shared. Their context and types are set here before any
        // value is created through them, for example by IPDU_REF and
        // TX_IPDU_MINIMUM_DELAY_TIME_FACTOR further down.
        ComTypeVariantFactories.setDefaultContext(m_Context);
        ComTypeVariantFactories.RAM_IDX
                .setType(m_ComCfgDataModel.getComRamSizeMax().getTypeString(), "ComRAMIdxType")
                .setConfigParamName("ComRamSizeMax")
                .setConfigParamValue(m_ComCfgDataModel.getComRamSizeMax().toString());
        // Index factories are configured only when their array size is not INDEX_NONE. Otherwise
        // they keep whatever static configuration they already had.
        if (m_ComCfgDataModel.getComCbkTxErrPtrArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
            ComTypeVariantFactories.CBK_TX_ERR_PTR_IDX
                    .setType(m_ComCfgDataModel.getComCbkTxErrPtrArraySizeMax().getTypeString(),
                             "Com_CbkTxErrPtrIdxType")
                    .setConfigParamName("ComCbkTxErrPtrArraySizeMax")
                    .setConfigParamValue(m_ComCfgDataModel.getComCbkTxErrPtrArraySizeMax().toString());
        }
        // The Rx signal flags factory is always configured, using the flag size string from the
        // data model as both type and parameter value.
        ComTypeVariantFactories.RX_SIGNAL_FLAGS
                .setType(m_ComCfgDataModel.getComRxSignalFlagSize(), "ComRxSignalFlagsType")
                .setConfigParamName("ComRxSignalFlagsType")
                .setConfigParamValue(m_ComCfgDataModel.getComRxSignalFlagSize());
        if (m_ComCfgDataModel.getComCbkRxAckPtrArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
            ComTypeVariantFactories.CBK_RX_ACK_IDX
                    .setType(m_ComCfgDataModel.getComCbkRxAckPtrArraySizeMax().getTypeString(),
                             "Com_CbkRxAckIdxType")
                    .setConfigParamName("ComCbkRxAckPtrArraySizeMax")
                    .setConfigParamValue(m_ComCfgDataModel.getComCbkRxAckPtrArraySizeMax().toString());
        }
        // The Tx ack index factory is set up through the shared initializer. It receives the array
        // size, the set of invalid size values, a lambda that maps the size to its type string,
        // the type name and the parameter name.
        TypeVariantFactoryInitializer.init(m_ComCfgDataModel.getComCbkTxAckPtrArraySizeMax(),
                                           IVALID_OPTIONAL_ARRAY_SIZE_TYPES,
                                           ComTypeVariantFactories.CBK_TX_ACK_IDX,
                                           (param) -> {
                                               return param.getTypeString();
                                           },
                                           "Com_CbkTxAckIdxType",
                                           "ComCbkTxAckPtrArraySizeMax");
        if (m_ComCfgDataModel.getComCallOutFuncPtrArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
            ComTypeVariantFactories.CALLOUT_FUNC_PTR_REF
                    .setType(m_ComCfgDataModel.getComCallOutFuncPtrArraySizeMax().getTypeString(),
                             "Com_CallOutFuncPtrRefType")
                    .setConfigParamName("ComCallOutFuncPtrArraySizeMax")
                    .setConfigParamValue(m_ComCfgDataModel.getComCallOutFuncPtrArraySizeMax().toString());
        }
        if (m_ComCfgDataModel.getComCbkRxTOutArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
            ComTypeVariantFactories.CBK_RX_TOUT_IDX
                    .setType(m_ComCfgDataModel.getComCbkRxTOutArraySizeMax().getTypeString(),
                             "Com_CbkRxTOutIdxType")
                    .setConfigParamName("ComCbkRxTOutArraySizeMax")
                    .setConfigParamValue(m_ComCfgDataModel.getComCbkRxTOutArraySizeMax().toString());
        }
        if (m_ComCfgDataModel.getComCbkTxTOutArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
            ComTypeVariantFactories.CBK_TX_TOUT_IDX
                    .setType(m_ComCfgDataModel.getComCbkTxTOutArraySizeMax().getTypeString(),
                             "Com_CbkTxTOutIdxType")
                    .setConfigParamName("ComCbkTxTOutArraySizeMax")
                    .setConfigParamValue(m_ComCfgDataModel.getComCbkTxTOutArraySizeMax().toString());
        }
        // A factor type is configured only when its size is not 0 bits. The same rule applies to
        // each of the size-dependent factories that follow.
        if (!m_ComCfgDataModel.isComTxModeTimeOffsetFactorSize0Bit()) {
            ComTypeVariantFactories.TX_MODE_TIME_OFFSET_FACTOR
                    .setType(m_ComCfgDataModel.getComTxModeTimeOffsetFactorSize().getTypeString(),
                             "ComTxModeTimeOffsetFactorType")
                    .setConfigParamName("ComTxModeTimeOffsetFactorSize")
                    .setConfigParamValue(m_ComCfgDataModel.getComTxModeTimeOffsetFactorSize().toString());
        }
        if (!m_ComCfgDataModel.isComTxModeTimePeriodFactorSize0Bit()) {
            ComTypeVariantFactories.TX_MODE_TIME_PERIOD_FACTOR
                    .setType(m_ComCfgDataModel.getComTxModeTimePeriodFactorSize().getTypeString(),
                             "ComTxModeTimePeriodFactorType")
                    .setConfigParamName("ComTxModeTimePeriodFactorSize")
                    .setConfigParamValue(m_ComCfgDataModel.getComTxModeTimePeriodFactorSize().toString());
        }
        if (!m_ComCfgDataModel.isComPeriodicQueueSize0Bit()) {
            ComTypeVariantFactories.PERIODIC_SEND_NEXT_DUE_TIME
                    .setType(m_ComCfgDataModel.getComPeriodicQueueSize().getTypeString(),
                             "Com_PeriodicSendNextDueTimeType")
                    .setConfigParamName("max(ComTxModeTimePeriodFactorSize, comTxModeTimeOffsetFactorSize)")
                    .setConfigParamValue(m_ComCfgDataModel.getComPeriodicQueueSize().toString());
        }
        if (!m_ComCfgDataModel.isComTxModeRepetitionPeriodFactorSize0Bit()) {
            ComTypeVariantFactories.TX_MODE_REPETITION_PERIOD_FACTOR
                    .setType(m_ComCfgDataModel.getComTxModeRepetitionPeriodFactorSize().getTypeString(),
                             "ComTxModeRepetitionPeriodFactorType")
                    .setConfigParamName("ComTxModeRepetitionPeriodFactorS")
                    .setConfigParamValue(m_ComCfgDataModel.getComTxModeRepetitionPeriodFactorSize().toString());
        }
        if (!m_ComCfgDataModel.isComTxIPduMinimumDelayTimeFactorSize0Bit()) {
            ComTypeVariantFactories.TX_IPDU_MINIMUM_DELAY_TIME_FACTOR
                    .setType(m_ComCfgDataModel.getComTxIPduMinimumDelayTimeFactorSize().getTypeString(),
                             "ComTxIPduMinimumDelayTimeFactorType")
                    .setConfigParamName("ComTxIPduMDTFactorSize")
                    .setConfigParamValue(m_ComCfgDataModel.getComTxIPduMinimumDelayTimeFactorSize().toString());
        }
        if (!m_ComCfgDataModel.isComFilterOneEveryNOccuranceMax0Bit()) {
            ComTypeVariantFactories.FILTER_ONE_EVERY_N_OCCURRENCE
                    .setType(m_ComCfgDataModel.getComFilterOneEveryNOccuranceMax().getTypeString(),
                             "ComFilterOneEveryNOccurrenceType")
                    .setConfigParamName("ComFilterOneEveryNOccuranceMax")
                    .setConfigParamValue(m_ComCfgDataModel.getComFilterOneEveryNOccuranceMax().toString());
        }

        if (!m_ComCfgDataModel.isComFilterOneEveryNPeriodOffSMax0Bit()) {
            ComTypeVariantFactories.FILTER_ONE_EVERY_N_SIZE
                    .setType(m_ComCfgDataModel.getComFilterOneEveryNPeriodOffSMax().getTypeString(),
                             "ComFilterOneEveryNSizeType")
                    .setConfigParamName("ComFilterOneEveryNPeriodOffSMax")
                    .setConfigParamValue(m_ComCfgDataModel.getComFilterOneEveryNPeriodOffSMax().toString());
        }

        if (!m_ComCfgDataModel.isComRxDMNextDueTimeType0Bit()) {
            ComTypeVariantFactories.RX_DM_NEXT_DUE_TIME
                    .setType(m_ComCfgDataModel.getComRxDMNextDueTimeType().getTypeString(),
                             "Com_RxDMNextDueTimeType")
                    .setConfigParamName("max(ComRxFirstTimeoutFactorSize, ComRxTimeoutFactorSize)")
                    .setConfigParamValue(m_ComCfgDataModel.getComRxDMNextDueTimeType().toString());
        }

        if (!m_ComCfgDataModel.isComTxTimeoutFactorSize0Bit()) {
            ComTypeVariantFactories.TX_TIMEOUT_FACTOR
                    .setType(m_ComCfgDataModel.getComTxTimeoutFactorSize().getTypeString(),
                             "ComTxTimeoutFactorType")
                    .setConfigParamName("ComTxTimeoutFactorSize")
                    .setConfigParamValue(m_ComCfgDataModel.getComTxTimeoutFactorSize().toString());
        }

        // The Rx timeout sizes are compared directly against SIZE_0_BIT instead of through an
        // is...0Bit helper, which has the same effect.
        if (m_ComCfgDataModel.getComRxTimeoutFactorSize() != BitsizeType.SIZE_0_BIT) {
            ComTypeVariantFactories.RX_TIMEOUT_FACTOR
                    .setType(m_ComCfgDataModel.getComRxTimeoutFactorSize().getTypeString(),
                             "ComRxTimeoutFactorType")
                    .setConfigParamName("ComRxTimeoutFactorSize")
                    .setConfigParamValue(m_ComCfgDataModel.getComRxTimeoutFactorSize().toString());
        }

        if (m_ComCfgDataModel.getComRxFirstTimeoutFactorSize() != BitsizeType.SIZE_0_BIT) {
            ComTypeVariantFactories.RX_FIRST_TIMEOUT_FACTOR
                    .setType(m_ComCfgDataModel.getComRxFirstTimeoutFactorSize().getTypeString(),
                             "ComRxFirstTimeoutFactorType")
                    .setConfigParamName("ComRxFirstTimeoutFactorSize")
                    .setConfigParamValue(m_ComCfgDataModel.getComRxFirstTimeoutFactorSize().toString());
        }
        // The signal buffer reference factory and the TMS flags reference factory are always
        // configured.
        ComTypeVariantFactories.SIGNAL_BUFFER_REF
                .setType(m_ComCfgDataModel.getComSignalBufferRefSizeMax().getTypeString(),
                         "ComSignalBufferRefType")
                .setConfigParamName("ComSignalBufferRefTypeMax")
                .setConfigParamValue(m_ComCfgDataModel.getComSignalBufferRefSizeMax().toString());
        ComTypeVariantFactories.TMS_FLAGS_REF
                .setType(m_ComCfgDataModel.getComTMSPerPduMax().getTypeString(), "ComTMSFlagsRefType")
                .setConfigParamName("ComTMSPerPduMax")
                .setConfigParamValue(m_ComCfgDataModel.getComTMSPerPduMax().toString());
        
        // The string passed to str2val is built from the name of INDEX_UINT16. Each of the four
        // exceptions thrown by that lookup sets the static txModeInvalid to 0xFFFF instead.
        try {
            ComDefs.txModeInvalid = ComDefs.str2val("COM_" + ArraySizeType.INDEX_UINT16);
        } catch (IllegalArgumentException e) {
            ComDefs.txModeInvalid = 0xFFFF;
        } catch (SecurityException e) {
            ComDefs.txModeInvalid = 0xFFFF;
        } catch (IllegalAccessException e) {
            ComDefs.txModeInvalid = 0xFFFF;
        } catch (NoSuchFieldException e) {
            ComDefs.txModeInvalid = 0xFFFF;
        }

        // All of these are assigned before processPdus for the same reason as above: objects built
        // there receive this instance.
        ComRxIPduSignalList = new Array<PrimitiveType>();
        ComTxIPduSignalList = new Array<PrimitiveType>();
        ComRxIPduSignalGroupList = new Array<PrimitiveType>();
        ComTxIPduSignalGroupList = new Array<PrimitiveType>();
        ComGWSource = new Array<ComGWSourceType>();
        ComGWDestination = new Array<ComGWDestinationType>();
        ComIPduGroupMask = new Array<ComIPduGroupMaskType>();
        ComSigGWRxIPduList = new Array<PrimitiveType>();
        ComMainfunctionsRx = new Array<ComMainfunctionRxType>();
        ComMainfunctionsTx = new Array<ComMainfunctionTxType>();
        ComMainfunctionRxPduIDs = new Array<PrimitiveType>();
        ComMainfunctionTxPduIDs = new Array<PrimitiveType>();

        ComTxIPduMinimumDelayTimeFactor = new Array<PrimitiveType>();
        ComPeriodicQueueList = new Array<PrimitiveType>();
        ComMDTQueueList = new Array<PrimitiveType>();

        ComNTimesQueueList = new Array<PrimitiveType>();
        ComRxTimeoutQueueList = new Array<PrimitiveType>();
        ComRxDMInvSignalGroupStatusQueueList = new Array<PrimitiveType>();
        ComRxTimeoutSignalQueueList = new Array<PrimitiveType>();
        ComRxTimeoutSignalGroupQueueList = new Array<PrimitiveType>();
        ComTxTimeoutQueueList = new Array<PrimitiveType>();
        ComCbkTxAckDeferredList = new Array<PrimitiveType>();
        ComTxTimeoutNotificationList = new Array<PrimitiveType>();
        ComTxErrorNotificationList = new Array<PrimitiveType>();
        ComRxTimeoutNotificationList = new Array<PrimitiveType>();
        ComTxNotificationList = new Array<PrimitiveType>();
        ComTxSignalGroupGroupSignalList = new Array<PrimitiveType>();

        // This selects the signal gateway mappings of the first ComConfig. It resolves each source
        // signal reference and keys the mapping by that signal's name, skipping references that do
        // not resolve.
        List<DCtxt> gwMappingCtxts = m_ComModuleContext.xpath.getAll("ComConfig/*[1]/ComGwMapping/*[ComGwSource = 'ComGwSignal']");
        for (DCtxt gwMappingCtxt : gwMappingCtxts) {
            DCtxt sigCtxt = gwMappingCtxt.get("ComGwSource/ComGwSignalRef").ref.getRef();
            if (sigCtxt != null) {
                m_RxSignalGwMap.put(sigCtxt.getName(), gwMappingCtxt);
            }
        }

        CheckSignalReferenceCount signalReferenceCountChecker = new CheckSignalReferenceCount(m_ComModuleContext, m_Context);
        // The checker runs in its stricter form only when variant handling is off, since it
        // receives the negated flag.
        signalReferenceCountChecker.check(!cache.isVariantHandlingEnabled());

        // This processing fills the registries, compressed tables, PB RAM allocations, gateway
        // sources and periodic list that every step below reads.
        processPdus(cache, context);

        // ComGWSource is created empty before processPdus, so any sources here were added while
        // PDUs were processed. Only now are all their destinations known.
        for (ComGWSourceType gwSource : ComGWSource.get()) {
            gwSource.processDestinationRefs();
        }

        // Each filter table is built from its compressed list only when its feature is enabled and
        // the list has entries. Otherwise the array stays empty and exists() leaves it out.
        ComFilter8BitMask = new Array<ComFilter8BitMaskType>();
        if (m_ComCfgDataModel.isComFilter8BitMaskAvailable()
                && getCompressedTables().m_Filter8BitMask.size() > 0) {
            for (Long val : getCompressedTables().m_Filter8BitMask) {
                ComFilter8BitMask.add(new ComFilter8BitMaskType(m_Context, val));
            }
        }

        ComFilter16BitMask = new Array<ComFilter16BitMaskType>();
        if (m_ComCfgDataModel.isComFilter16BitMaskAvailable()
                && getCompressedTables().m_Filter16BitMask.size() > 0) {
            for (Long val : getCompressedTables().m_Filter16BitMask) {
                ComFilter16BitMask.add(new ComFilter16BitMaskType(m_Context, val));
            }
        }

        ComFilter32BitMask = new Array<ComFilter32BitMaskType>();
        if (m_ComCfgDataModel.isComFilter32BitMaskAvailable()
                && getCompressedTables().m_Filter32BitMask.size() > 0) {
            for (Long val : getCompressedTables().m_Filter32BitMask) {
                ComFilter32BitMask.add(new ComFilter32BitMaskType(m_Context, val));
            }
        }

        ComFilter8BitMaskXMinMax = new Array<ComFilter8BitMaskXMinMaxType>();
        if (m_ComCfgDataModel.isComFilter8BitMaskXMinMaxAvailable()
                && getCompressedTables().m_Filter8BitMaskXMinMax.size() > 0) {
            for (Pair<Long, Long> val : getCompressedTables().m_Filter8BitMaskXMinMax) {
                ComFilter8BitMaskXMinMax.add(new ComFilter8BitMaskXMinMaxType(m_Context,
                                                                                     val.getFirst(),
                                                                                     val.getLast()));
            }
        }

        ComFilter16BitMaskXMinMax = new Array<ComFilter16BitMaskXMinMaxType>();
        if (m_ComCfgDataModel.isComFilter16BitMaskXMinMaxAvailable()
                && getCompressedTables().m_Filter16BitMaskXMinMax.size() > 0) {
            for (Pair<Long, Long> val : getCompressedTables().m_Filter16BitMaskXMinMax) {
                ComFilter16BitMaskXMinMax.add(new ComFilter16BitMaskXMinMaxType(m_Context,
                                                                                      val.getFirst(),
                                                                                      val.getLast()));
            }
        }

        ComFilter32BitMaskXMinMax = new Array<ComFilter32BitMaskXMinMaxType>();
        if (m_ComCfgDataModel.isComFilter32BitMaskXMinMaxAvailable()
                && getCompressedTables().m_Filter32BitMaskXMinMax.size() > 0) {
            for (Pair<Long, Long> val : getCompressedTables().m_Filter32BitMaskXMinMax) {
                ComFilter32BitMaskXMinMax.add(new ComFilter32BitMaskXMinMaxType(m_Context,
                                                                                      val.getFirst(),
                                                                                      val.getLast()));
            }
        }

        ComFilterOneEveryN = new Array<ComFilterOneEveryNType>();
        if (m_ComCfgDataModel.isComFilterOneEveryNAvailable()
                && getCompressedTables().m_FilterOneEveryN.size() > 0) {
            for (ThreeTuple<Long, Long, Long> val : getCompressedTables().m_FilterOneEveryN) {
                ComFilterOneEveryN.add(new ComFilterOneEveryNType(m_Context,
                                                                        val.getA().longValue(),
                                                                        val.getB().longValue(),
                                                                        val.getC().longValue()));
            }
        }
        // The loop runs up to the buffer's size() and not the array length. Each char is widened
        // to long and wrapped in a UInt8.
        ComIPduInit = new Array<UInt8>();
        if (getCompressedTables().m_InitValuesIPDU.size() > 0) {
            char[] bufferContent = getCompressedTables().m_InitValuesIPDU.getBytes();
            for (int i = 0; i < getCompressedTables().m_InitValuesIPDU.size(); i++) {
                long b = bufferContent[i];
                ComIPduInit.add(new UInt8(b));
            }
        }
        ComIPduTMSFlagsInitValues = new Array<UInt8>();
        if (getCompressedTables().m_InitValuesTMSFlags.size() > 0) {
            char[] bufferContent = getCompressedTables().m_InitValuesTMSFlags.getBytes();
            for (int i = 0; i < getCompressedTables().m_InitValuesTMSFlags.size(); i++) {
                long b = bufferContent[i];
                ComIPduTMSFlagsInitValues.add(new UInt8(b));
            }
        }
        ComTOCMask = new Array<UInt8>();
        if (getCompressedTables().m_TOCMask.size() > 0) {
            char[] bufferContent = getCompressedTables().m_TOCMask.getBytes();
            for (int i = 0; i < getCompressedTables().m_TOCMask.size(); i++) {
                long b = bufferContent[i];
                ComTOCMask.add(new UInt8(b));
            }
        }
        // ComTxIPduMinimumDelayTimeFactor was created before processPdus. It is filled here only
        // for storage by reference, with each factor created through the MDT factor factory.
        if (m_ComCfgDataModel.isComMDTQueueAvailable()
                && m_ComCfgDataModel.isComTxIpduMDTFactorStorageReference()
                && getCompressedTables().m_TxMDTFactors.size() > 0) {
            Iterator<Long> iter = getCompressedTables().m_TxMDTFactors.iterator();
            while (iter.hasNext()) {
                long val = iter.next().longValue();
                ComTxIPduMinimumDelayTimeFactor.add(ComTypeVariantFactories.TX_IPDU_MINIMUM_DELAY_TIME_FACTOR.create(val));
            }
        }

        // The Tx mode arrays copy their compressed lists whenever the feature is enabled, even
        // when the list is empty.
        ComTxModeNTimes = new Array<ComTxModeNTimesType>();
        if (m_ComCfgDataModel.isComNTimesQueueAvailable()) {
            Iterator<ComTxModeNTimesType> iter = getCompressedTables().m_TMNTimes.iterator();
            while (iter.hasNext()) {
                ComTxModeNTimes.add(iter.next());
            }
        }
        ComTxModePeriodic = new Array<ComTxModePeriodicType>();
        if (m_ComCfgDataModel.isComPeriodicQueueAvailable()) {
            Iterator<ComTxModePeriodicType> iter = getCompressedTables().m_TMPeriodic.iterator();
            while (iter.hasNext()) {
                ComTxModePeriodic.add(iter.next());
            }
        }
        ComTxModeMixedNTimes = new Array<ComTxModeMixedNTimesType>();
        if (m_ComCfgDataModel.isComTxModeMixedNTimesEnable()) {
            Iterator<ComTxModeMixedNTimesType> iter = getCompressedTables().m_TMMixedNTimes.iterator();
            while (iter.hasNext()) {
                ComTxModeMixedNTimes.add(iter.next());
            }
        }

        // setPBRefs on the I-PDUs runs only after every table above is filled.
        for (ComRxIPduType rxIPDU: ComRxIPdu.get()) {
            rxIPDU.setPBRefs();
        }
        for (ComTxIPduType txIPDU: ComTxIPdu.get()) {
            txIPDU.setPBRefs();
        }
        
        // After sorting, each periodic PDU is appended to ComPeriodicQueueList and told its
        // position. For three periodic PDUs that sort as C, A, B, C gets 0, A gets 1 and B gets 2.
        Collections.sort(m_TxIPduPeriodic);
        for (ComTxIPduType txIpdu : m_TxIPduPeriodic) {
            int index = ComPeriodicQueueList.getLength();
            ComPeriodicQueueList.add(ComTypeVariantFactories.IPDU_REF.create(txIpdu.getHandleId()));
            txIpdu.setPeriodicRef(index);
        }
        
        // Each signal and group list is sorted by its type's natural ordering before being
        // wrapped. The emitted arrays therefore follow that order, not insertion order.
        Collections.sort(m_RxSignalList);
        ComRxSignal = new Array<ComRxSignalType>(m_RxSignalList);

        Collections.sort(m_RxSignalGroupList);
        ComRxSignalGroup = new Array<ComRxSignalGroupType>(m_RxSignalGroupList);

        Collections.sort(m_TxSignalList);
        ComTxSignal = new Array<ComTxSignalType>(m_TxSignalList);

        Collections.sort(m_TxSignalGroupList);
        ComTxSignalGroup = new Array<ComTxSignalGroupType>(m_TxSignalGroupList);
        // The Tx signal groups get their references only after ComTxSignal and ComTxSignalGroup
        // exist in sorted order.
        for (ComTxSignalGroupType txSG: ComTxSignalGroup.get()) {
            txSG.setPBRefs();
        }
        
        // The root config is built from this fully populated layout and the cache, and before the
        // PB RAM offsets are assigned.
        Com_RootConfig = new Com_ConfigType(context, this, cache);

        // Offsets are handed out back to back in the sorted order. Sizes 4, 2, 0 and 1 get
        // references 0, 4, 0 and 6, and the total is 7.
        Collections.sort(m_PBRAMAllocation, new PBRAMAllocCompareAlignment());
        int currentPBRAMIndex = 0;
        for (PBRAMAllocation allocation : m_PBRAMAllocation) {
            PrimitiveType referencedType = allocation.getRef();
            // The check uses the start offset before this allocation's size is added. A start
            // offset greater than the reference type's maximum is reported as a fatal error that
            // names ComRamSizeMax.
            if (referencedType.getMaxValue() < currentPBRAMIndex) {
                ComHelper.reportFatalError(m_Context,
                                           GeneratorOperationStatus.INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE("" + currentPBRAMIndex,
                                                                                                              "ComRamSizeMax",
                                                                                                              m_ComCfgDataModel.getComRamSizeMax().toString()));
            }
            int size = allocation.getSize();
            // Zero-size allocations get reference 0 instead of the running offset, and the running
            // offset does not move for them.
            int reference = size > 0 ? currentPBRAMIndex : 0;
            referencedType.setValue(reference);
            currentPBRAMIndex += size;
            // Clones made by cloneRamReference from this reference receive the same offset, so
            // they always agree with it.
            if (m_ramReferenceClones.containsKey(referencedType)) {
                for (PrimitiveType clone : m_ramReferenceClones.get(referencedType)) {
                    clone.setValue(reference);
                }
            }
        }
        m_RequiredPBRAMSize = currentPBRAMIndex;

        // When no data memory size is configured (zero or negative), the calculated size is only
        // reported. Otherwise a larger calculated size is a fatal error, and the calculated size
        // is reported in both cases.
        if (m_ComCfgDataModel.getComDataMemSize() <= 0L) {
            ComHelper.reportErrorOrWarning(m_Context,
                                           GeneratorOperationStatus.USING_CALCULATED_PB_RAM(Long.toString(m_RequiredPBRAMSize)));
        }
        else {
            if (m_RequiredPBRAMSize > m_ComCfgDataModel.getComDataMemSize()) {
                ComHelper.reportFatalError(m_Context,
                                           GeneratorOperationStatus.INSUFFICIENT_PB_RAM(
                                            Long.toString(m_ComCfgDataModel.getComDataMemSize()),
                                            Long.toString(m_RequiredPBRAMSize)));
            }
            ComHelper.reportErrorOrWarning(m_Context,
                                           GeneratorOperationStatus.CALCULATED_PB_RAM(Long.toString(m_RequiredPBRAMSize)));
        }
        CheckUniqueSymbolNames uniqueSymbolNamesCheck = new CheckUniqueSymbolNames();
        // The unique symbol name check runs only after all members and offsets are final. It uses
        // the first ComConfig of the cache.
        uniqueSymbolNamesCheck.check(this, cache.ComConfig.get(0), context);

        // init() is inherited and runs as the last step of construction.
        init();
    }

    /**
     * This drives all PDU-level processing in a fixed order: variant pre-fills, Rx PDUs, Tx PDUs,
     * group masks, dummies for unreferenced signals, then the main function tables.
     */
    private void processPdus(Cache cache, JavaGenContext context) {
        List<ComIPduCache> rxPdus = new LinkedList<ComIPduCache>();
        List<ComIPduCache> txPdus = new LinkedList<ComIPduCache>();
        
        ComConfigCache config = cache.ComConfig.get(0);
        
        for (ComIPduCache pdu : config.ComIPdu) {
            // Every PDU whose direction is not RECEIVE is handled as Tx.
            if (DirectionType.RECEIVE.equals(pdu.ComIPduDirection)) {
                rxPdus.add(pdu);
            }
            else {
                txPdus.add(pdu);
            }
        }
        
        // With variant handling on, the callout and notification lists are filled from the whole
        // configuration before any PDU exists. Their indices therefore follow configuration order,
        // and the adds made during PDU processing return those same indices.
        if (cache.isVariantHandlingEnabled()) {
            processCalloutTables(config.ComIPduCalloutsRx, config.ComIPduCalloutsTx);
            processSignalNotifications(config, context);
            processSignalGroupNotifications(config, context);
        }
        
        processRxIPdus(rxPdus, cache);
        processTxIPdus(txPdus, cache);
        
        // Group masks are built after both PDU directions, from the mask bytes collected in the
        // compressed tables.
        processPduGroups(cache);

        // Dummies for unreferenced signals can only be created here. Their detection relies on the
        // name maps filled while the PDUs were processed.
        if (cache.isVariantHandlingEnabled()) {
            processUnreferencedSignals(config.ComSignal);
            processUnreferencedSignalGroups(config.ComSignalGroup);
        }

        // Each main function table lists the PDUs that reference it, in the order those PDUs
        // appear in the configuration.
        List<ComIPduCache> rxIPdusMainFunc = extractMainFunctionIPdus(rxPdus);
        processMainfunctionsRx(rxIPdusMainFunc, config.ComRxMainFunctions);

        List<ComIPduCache> txIPdusMainFunc = extractMainFunctionIPdus(txPdus);
        processMainfunctionsTx(txIPdusMainFunc, config.ComTxMainFunctions);
    }

    /**
     * Any configured signal missing from the name map for its direction gets a dummy entry under
     * its own handle id, so its id still has an entry.
     */
    private void processUnreferencedSignals(List<ComSignalCache> signalsCache) {
        for (ComSignalCache signalCache : signalsCache) {
            String name = signalCache.getName();
            DirectionType direction = signalCache.ComSignalDirection;
            Optional<ComStruct> signal = getIfReferencedByPdu(name, direction);
            if (!signal.isPresent()) {
                if (DirectionType.SEND.equals(direction)) {
                    ComTxSignalType dummySignal = ComTxSignalType.getDummy(signalCache.getName(),
                            signalCache.ComHandleId,
                            signalCache.primitivePart.ComSignalType,
                            false);
                    addTxSignal(dummySignal);
                }
                else {
                    ComRxSignalType dummySignal = ComRxSignalType.getDummy(signalCache.getName(),
                            signalCache.ComHandleId,
                            signalCache.primitivePart.ComSignalType, 
                            false);
                    addRxSignal(dummySignal);
                }
            }
        }
    }

    /**
     * The group signals of a group are checked one by one, whether or not the group itself was
     * referenced.
     */
    private void processUnreferencedSignalGroups(List<ComSignalGroupCache> signalGroupsCache) {
        for (ComSignalGroupCache groupCache : signalGroupsCache) {
            String name = groupCache.getName();
            DirectionType direction = groupCache.ComSignalGroupDirection;
            Optional<ComStruct> signalGroup = getIfReferencedByPdu(name, direction);
            if (!signalGroup.isPresent()) {
                if (DirectionType.SEND.equals(direction)) {
                    ComTxSignalGroupType dummySignalGroup = ComTxSignalGroupType.getDummy(groupCache.getName(),
                            groupCache.ComHandleId);
                    addTxSignalGroup(dummySignalGroup);
                }
                else {
                    ComRxSignalGroupType dummySignalGroup = ComRxSignalGroupType.getDummy(groupCache.getName(),
                            groupCache.ComHandleId,
                            this);
                    addRxSignalGroup(dummySignalGroup);
                }
            }
            processUnreferencedGroupSignals(groupCache.ComGroupSignal,
                                            direction);
        }
    }


    /**
     * Dummy group signals use the group's direction and are registered through addTxSignal or
     * addRxSignal, with true as the last getDummy argument.
     */
    private void processUnreferencedGroupSignals(List<ComGroupSignalCache> groupSignals, DirectionType direction) {
        for (ComGroupSignalCache groupSignalCache : groupSignals) {
            String name = groupSignalCache.getName();
            Optional<ComStruct> groupSignal = getIfReferencedByPdu(name, direction);
            if (!groupSignal.isPresent()) {
                if (DirectionType.SEND.equals(direction)) {
                    ComTxSignalType dummySignal = ComTxSignalType.getDummy(groupSignalCache.getName(),
                            groupSignalCache.ComHandleId,
                            groupSignalCache.primitivePart.ComSignalType,
                            true);
                    addTxSignal(dummySignal);
                }
                else {
                    ComRxSignalType dummySignal = ComRxSignalType.getDummy(groupSignalCache.getName(),
                            groupSignalCache.ComHandleId,
                            groupSignalCache.primitivePart.ComSignalType,
                            true);
                    addRxSignal(dummySignal);
                }
            }
        }
    }


    /**
     * This returns the registered signal, group or group signal of that name, or empty if none was
     * registered. Directions other than SEND look in the Rx map.
     */
    private Optional<ComStruct> getIfReferencedByPdu(String signalName, DirectionType direction) {
        Optional<ComStruct> referencedSignal = Optional.empty();
        if (DirectionType.SEND.equals(direction)) {
            referencedSignal = Optional.ofNullable(m_TxSignalsMap.get(signalName));
        }
        else {
            referencedSignal = Optional.ofNullable(m_RxSignalsMap.get(signalName));
        }
        return referencedSignal;
    }


    /**
     * The Rx and Tx callouts are added in collection order, so the first distinct name gets index
     * 0 in each list.
     */
    private void processCalloutTables(Collection<String> rxIPduCallouts, Collection<String> txIPduCallouts) {
        rxIPduCallouts.forEach(rxCallout -> addRxIPDUCallOut(rxCallout));
        txIPduCallouts.forEach(txIPduCallout -> addTxIPDUCallOut(txIPduCallout));
    }
    
    /**
     * For Tx signals, the ack, timeout and error notifications are each added when present.
     * isValidString decides whether a value counts as present.
     */
    private final void processSignalNotifications(ComConfigCache configCache, JavaGenContext context) {
        for (ComSignalCache signalCache : configCache.ComSignal) {
            if (DirectionType.SEND == signalCache.ComSignalDirection) {
                String notification = AbstractComSignalType.getComNotification(signalCache, DirectionType.SEND);
                if (AuxiliaryMethods.isValidString(notification)) {
                    addSigTxAckNotification(notification);
                }
                String timeoutNotification = AbstractComSignalType.getComTimeoutNotification(signalCache, DirectionType.SEND);
                if (AuxiliaryMethods.isValidString(timeoutNotification)) {
                    addSigTxTOutNotification(timeoutNotification);
                }
                String errorNotification = AbstractComSignalType.getComErrorNotification(signalCache);
                if (AuxiliaryMethods.isValidString(errorNotification)) {
                    addSigTxErrNotification(errorNotification);
                }
            }
            else {
                // Rx ack notifications of signals are collected here only when
                // isComCbkRxAckPtrArraySizeMaxNone() holds.
                if (getGlobalDataModel().isComCbkRxAckPtrArraySizeMaxNone()) {
                    String notification = AbstractComSignalType.getComNotification(signalCache, DirectionType.RECEIVE);
                    if (AuxiliaryMethods.isValidString(notification)) {
                        addSigRxAckNotification(notification);
                    }
                }

                // When there is an update bit and signal-based deadline monitoring, the timeout
                // notification goes into the Rx timeout list.
                boolean isUpdateBitPresent = ComRxSignalType.getUpdateBitPresent(signalCache, context);
                if (isUpdateBitPresent && getGlobalDataModel().isComRxSignalBasedDM()) {
                    String timeoutNotification = AbstractComSignalType.getComTimeoutNotification(signalCache,
                            DirectionType.RECEIVE);
                    if (AuxiliaryMethods.isValidString(timeoutNotification)) {
                        addSigRxTOutNotification(timeoutNotification);
                    }
                }
            }
        }
    }
    
    /**
     * This walks the configured signal groups and adds their notification names to the same shared
     * lists used for signals.
     */
    private final void processSignalGroupNotifications(ComConfigCache configCache, JavaGenContext context) {
        for (ComSignalGroupCache signalGroupCache : configCache.ComSignalGroup) {
            if (DirectionType.SEND == signalGroupCache.ComSignalGroupDirection) {
                String notification = AbstractComSignalGroupType.getComNotification(signalGroupCache,
                        DirectionType.SEND);
                if (AuxiliaryMethods.isValidString(notification)) {
                    addSigTxAckNotification(notification);
                }
                String timeoutNotification = AbstractComSignalGroupType.getComTimeoutNotification(
                        signalGroupCache,
                        DirectionType.RECEIVE);
                if (AuxiliaryMethods.isValidString(timeoutNotification)) {
                    addSigTxTOutNotification(timeoutNotification);
                }
                String errorNotification = AbstractComSignalGroupType.getComErrorNotification(signalGroupCache);
                if (AuxiliaryMethods.isValidString(errorNotification)) {
                    addSigTxErrNotification(errorNotification);
                }
            }
            else {
                String notification = AbstractComSignalGroupType.getComNotification(signalGroupCache,
                        DirectionType.RECEIVE);
                if (AuxiliaryMethods.isValidString(notification)) {
                    addSigRxAckNotification(notification);
                }

                // For Rx signal groups, the timeout notification is added when no update bit is
                // present and signal-based deadline monitoring is on.
                boolean isUpdateBitPresent = ComRxSignalGroupType.getSignalUpdateBitPresent(signalGroupCache,
                                                                                            context);
                if (!isUpdateBitPresent && getGlobalDataModel().isComRxSignalBasedDM()) {
                    String timeoutNotification = AbstractComSignalGroupType.getComTimeoutNotification(
                            signalGroupCache,
                            DirectionType.RECEIVE);
                    if (AuxiliaryMethods.isValidString(timeoutNotification)) {
                        addSigRxTOutNotification(timeoutNotification);
                    }
                }
            }
        }
    }
    
    /**
     * This keeps only PDUs whose main function reference Optional is present, in their original
     * order.
     */
    private List<ComIPduCache> extractMainFunctionIPdus(List<ComIPduCache> iPdus) {
        List<ComIPduCache> toreturn = iPdus.stream()
                .filter(iPdu -> iPdu.ComMainFunctionRef.isPresent())
                .collect(Collectors.toList());
        return toreturn;
    }
    
    /**
     * Each PDU becomes an I-PDU reference value created from its handle id, in list order.
     */
    private List<PrimitiveType> mapComIpduCacheListToPrimitiveList(List<ComIPduCache> ipduList) {
        return ipduList.stream()
                .map(comIpduCache -> ComTypeVariantFactories.IPDU_REF.create(comIpduCache.ComIPduHandleId))
                .collect(Collectors.toList());
    }    

    /**
     * Only PDUs whose main function reference is present and resolves to a non-null cache are
     * grouped, keyed by that main function.
     */
    private MultiMap<ComMainFunctionCache, ComIPduCache> createIPdusOverMainFuntionMap(List<ComIPduCache> cache){
        MultiMap<ComMainFunctionCache, ComIPduCache> ret = new MultiMap<>();
        cache.stream().filter(
                ipdu -> ipdu.ComMainFunctionRef.isPresent() && ipdu.ComMainFunctionRef.get().get() != null
        ).forEach(
                ipdu -> ret.put(ipdu.ComMainFunctionRef.get().get(), ipdu)
        );
        return ret;
    }

    /**
     * If the configuration defines no Rx main functions, the Optional is empty and nothing is
     * created.
     */
    private void processMainfunctionsRx(List<ComIPduCache> rxIPdusMainFunc, Optional<List<ComMainFunctionCache>> mainfunctionsRx) {
        MultiMap<ComMainFunctionCache, ComIPduCache> ipdOverMainFunc = createIPdusOverMainFuntionMap(rxIPdusMainFunc);
        mainfunctionsRx.ifPresent(x ->
                x.stream().forEach(
                        mfCache -> createMainFunctionRx(mfCache, ipdOverMainFunc.get(mfCache))
                )
        );
    }
    
    private void processMainfunctionsTx(List<ComIPduCache> txIPdusMainFunc, Optional<List<ComMainFunctionCache>> mainfunctionsTx) {
        MultiMap<ComMainFunctionCache, ComIPduCache> ipdOverMainFunc = createIPdusOverMainFuntionMap(txIPdusMainFunc);
        mainfunctionsTx.ifPresent(mfCacheList -> mfCacheList.stream().forEach(mfCache -> createMainFunctionTx(mfCache, ipdOverMainFunc.get(mfCache))));
            
    }

    /**
     * A main function with Tx PDUs 3 and 5 and a following one with PDU 7 produce
     * ComMainfunctionTxPduIDs = [3, 5, 7]. The first entry has count 2 and points at 3, which is
     * commented with its name; the second has count 1 and points at 7.
     */
    private void createMainFunctionTx(ComMainFunctionCache mainFunction, List<ComIPduCache> pdusAssociatedWithMainFunction) {
        int countOfIPdus = pdusAssociatedWithMainFunction.size();
        PBPtr<PrimitiveType> firstOfMainFunctionBatch;
        if(countOfIPdus > 0) {
            List<PrimitiveType> primitiveIpduList = mapComIpduCacheListToPrimitiveList(pdusAssociatedWithMainFunction);
            PrimitiveType first = primitiveIpduList.get(0);
            first.setComment(mainFunction.getName());
            primitiveIpduList.stream().forEach(primitive -> ComMainfunctionTxPduIDs.add(primitive));
            firstOfMainFunctionBatch = new PBPtr<>(first);
        }
        else {
            // A main function with no PDUs gets a count of 0 and a pointer with no target, typed
            // by the I-PDU reference prototype.
            firstOfMainFunctionBatch = new PBPtr<>(PrimitivePrototypes.getIPduRefTypePrototype(), null);
        }
        ComMainfunctionTxType toAdd = new ComMainfunctionTxType(m_Context, this, mainFunction, countOfIPdus, firstOfMainFunctionBatch);
        ComMainfunctionsTx.add(toAdd);
    }
    
    /**
     * This works like createMainFunctionTx, filling ComMainfunctionRxPduIDs and
     * ComMainfunctionsRx.
     */
    private void createMainFunctionRx(ComMainFunctionCache mfCache, List<ComIPduCache> pdusAssociatedWithMainFunction) {
        int countOfIPdus = pdusAssociatedWithMainFunction.size();
        PBPtr<PrimitiveType> firstOfMainFunctionBatch;
        if(countOfIPdus > 0) {            
            List<PrimitiveType> primitiveIpduList = mapComIpduCacheListToPrimitiveList(pdusAssociatedWithMainFunction);
            PrimitiveType first = primitiveIpduList.get(0);
            first.setComment(mfCache.getName());
            primitiveIpduList.stream().forEach(primitive -> ComMainfunctionRxPduIDs.add(primitive));
            firstOfMainFunctionBatch = new PBPtr<>(first);
        }
        else {
            firstOfMainFunctionBatch = new PBPtr<>(PrimitivePrototypes.getIPduRefTypePrototype(), null);
        }

        ComMainfunctionRxType toAdd = new ComMainfunctionRxType(m_Context, this, mfCache, countOfIPdus, firstOfMainFunctionBatch);
        ComMainfunctionsRx.add(toAdd);
    }
    
    /**
     * Each mask byte becomes one element whose comment has the form [chunk][byte], followed by the
     * names of the groups whose bits are set in that byte.
     */
    private void processPduGroups(Cache cache) {
        Map<Long, ComIPduGroupCache> pduGroups = new TreeMap<>();
        for (ComIPduGroupCache group : cache.ComConfig.get(0).ComIPduGroup) {
            pduGroups.put(group.ComIPduGroupHandleId, group);
        }    
        // The chunk size is the number of group bits rounded up to whole bytes. With 20 supported
        // groups, (20 + 7) / 8 = 3 bytes per chunk.
        long chunkSizeInBytes = (cache.ComGeneral.ComSupportedIPduGroups + 7L)/ 8L; 
        long chunk = 0L;
        long byteInChunk = 0L;
        for (char mask : m_CompressedTables.m_pduGroupMask.getBytes() ) {
            StringBuilder commentBuilder = new StringBuilder();
            commentBuilder.append('[');
            commentBuilder.append(chunk);
            commentBuilder.append("][");
            commentBuilder.append(byteInChunk);
            commentBuilder.append(']');
            for(long bit = 0L; bit<8L; bit++){
                // The handle id comes from the byte position within the chunk. For byte 1 with
                // mask 0x05, bits 0 and 2 give handle ids 8 and 10. Set bits with no matching
                // group are left out of the comment.
                long handleId = bit+byteInChunk*8L;
                if ((mask & (1<<((int)bit))) != 0){
                    ComIPduGroupCache group = pduGroups.get(handleId);
                    if (group != null){
                        commentBuilder.append(' ');
                        commentBuilder.append(group.getName());
                    }
                }
            }   
            ComIPduGroupMaskType maskObject = new ComIPduGroupMaskType(mask);
            maskObject.setComment(commentBuilder.toString());
            ComIPduGroupMask.add(maskObject);
            
            // After chunkSize bytes the byte counter wraps to 0 and the chunk number advances.
            // With a chunk size of 0 the counter never wraps, so every byte stays in chunk 0.
            byteInChunk++;
            if(byteInChunk == chunkSizeInBytes) {
                byteInChunk = 0L;
                chunk++;
            }
        }
    }

    /**
     * These getters return the internal collections themselves, not copies, so changes made by
     * callers show up in this layout.
     */
    public Map<String, ComStruct> getTxSignalsMap() {
        return m_TxSignalsMap;
    }

    public Map<String, ComStruct> getRxSignalsMap() {
        return m_RxSignalsMap;
    }

    public List<String> getGatedRxSignalsList() {
        return m_GatedRxSignalsList;
    }

    public CTypeDescriptors getTypeDescriptors() {
        return m_TypeDescriptors;
    }

    public List<ComTxIPduType> getTxIPduPeriodic() {
        return m_TxIPduPeriodic;
    }

    /**
     * Most tables, maps and lists are shared by reference with the source, so a change through one
     * instance is visible in the other. Only the PB RAM allocation list and the clone map are new
     * containers filled with the source's entries.
     */
    protected Com_VARIANT_ConfigLayoutType(Com_VARIANT_ConfigLayoutType that,
            String name) {
        super(name);
        Com_RootConfig = that.Com_RootConfig;
        ComRxIPdu = that.ComRxIPdu;
        ComTxIPdu = that.ComTxIPdu;
        ComTxIPduMinimumDelayTimeFactor = that.ComTxIPduMinimumDelayTimeFactor;
        ComTxModeNTimes = that.ComTxModeNTimes;
        ComTxModePeriodic = that.ComTxModePeriodic;
        ComTxModeMixedNTimes = that.ComTxModeMixedNTimes;
        ComIPduGroupMask = that.ComIPduGroupMask;
        ComSigGWRxIPduList = that.ComSigGWRxIPduList;
        ComRxIPduSignalGroupList = that.ComRxIPduSignalGroupList;
        ComTxIPduSignalGroupList = that.ComTxIPduSignalGroupList;
        ComRxIPduSignalList = that.ComRxIPduSignalList;
        ComTxIPduSignalList = that.ComTxIPduSignalList;
        ComRxSignalGroup = that.ComRxSignalGroup;
        ComTxSignalGroup = that.ComTxSignalGroup;
        ComTxSignalGroupGroupSignalList = that.ComTxSignalGroupGroupSignalList;
        ComFilter8BitMask = that.ComFilter8BitMask;
        ComFilter16BitMask = that.ComFilter16BitMask;
        ComFilter32BitMask = that.ComFilter32BitMask;
        ComFilter8BitMaskXMinMax = that.ComFilter8BitMaskXMinMax;
        ComFilter16BitMaskXMinMax = that.ComFilter16BitMaskXMinMax;
        ComFilter32BitMaskXMinMax = that.ComFilter32BitMaskXMinMax;
        ComFilterOneEveryN = that.ComFilterOneEveryN;
        ComRxSignal = that.ComRxSignal;
        ComTxSignal = that.ComTxSignal;
        ComIPduTMSFlagsInitValues = that.ComIPduTMSFlagsInitValues;
        ComTOCMask = that.ComTOCMask;
        ComIPduInit = that.ComIPduInit;
        ComTxTimeoutNotificationList = that.ComTxTimeoutNotificationList;
        ComRxTimeoutNotificationList = that.ComRxTimeoutNotificationList;
        ComTxErrorNotificationList = that.ComTxErrorNotificationList;
        ComTxNotificationList = that.ComTxNotificationList;
        ComMDTQueueList = that.ComMDTQueueList;
        ComPeriodicQueueList = that.ComPeriodicQueueList;
        ComNTimesQueueList = that.ComNTimesQueueList;
        ComRxTimeoutQueueList = that.ComRxTimeoutQueueList;
        ComRxDMInvSignalGroupStatusQueueList = that.ComRxDMInvSignalGroupStatusQueueList;
        ComRxTimeoutSignalQueueList = that.ComRxTimeoutSignalQueueList;
        ComRxTimeoutSignalGroupQueueList = that.ComRxTimeoutSignalGroupQueueList;
        ComTxTimeoutQueueList = that.ComTxTimeoutQueueList;
        ComCbkTxAckDeferredList = that.ComCbkTxAckDeferredList;
        ComGWSource = that.ComGWSource;
        ComGWDestination = that.ComGWDestination;
        ComRxSignalExt = that.ComRxSignalExt;
        ComMainfunctionsRx = that.ComMainfunctionsRx;
        ComMainfunctionsTx = that.ComMainfunctionsTx;
        ComMainfunctionRxPduIDs = that.ComMainfunctionRxPduIDs;
        ComMainfunctionTxPduIDs = that.ComMainfunctionTxPduIDs;
        m_Context = that.m_Context;
        m_ComModuleContext = that.m_ComModuleContext;
        m_ComCfgDataModel = that.m_ComCfgDataModel;
        m_CompressedTables = that.m_CompressedTables;
        // This list is a new container but holds the same allocation objects as the source.
        m_PBRAMAllocation.addAll(that.m_PBRAMAllocation);
        m_RxSignalIndexMap = that.m_RxSignalIndexMap;
        m_TxSignalIndexMap = that.m_TxSignalIndexMap;
        m_TxGroupSignalIndexMap = that.m_TxGroupSignalIndexMap;
        m_RxSignalGroupIndexMap = that.m_RxSignalGroupIndexMap;
        m_TxSignalGroupIndexMap = that.m_TxSignalGroupIndexMap;
        m_RxSignalList = that.m_RxSignalList;
        m_TxSignalList = that.m_TxSignalList;
        m_RxSignalGroupList = that.m_RxSignalGroupList;
        m_TxSignalGroupList = that.m_TxSignalGroupList;
        m_SigRxAckNotifications = that.m_SigRxAckNotifications;
        m_SigTxAckNotifications = that.m_SigTxAckNotifications;
        m_SigTxTOutNotifications = that.m_SigTxTOutNotifications;
        m_SigRxTOutNotifications = that.m_SigRxTOutNotifications;
        m_SigTxErrNotifications = that.m_SigTxErrNotifications;
        m_RxIPDUCallOuts = that.m_RxIPDUCallOuts;
        m_TxIPDUCallOuts = that.m_TxIPDUCallOuts;
        m_TxIPduPeriodic = that.m_TxIPduPeriodic;
        m_RxIPduMap = that.m_RxIPduMap;
        m_TxIPduMap = that.m_TxIPduMap; 
        m_signalsMap = that.m_signalsMap; 
        m_RxSignalsMap = that.m_RxSignalsMap; 
        m_GatedRxSignalsList = that.m_GatedRxSignalsList; 
        m_TxSignalsMap = that.m_TxSignalsMap; 
        m_TypeDescriptors = that.m_TypeDescriptors;
        m_RxSignalGwMap = that.m_RxSignalGwMap;
        m_NumberBuffersSInt32 = that.m_NumberBuffersSInt32;
        m_NumberBuffersUInt32 = that.m_NumberBuffersUInt32;
        m_NumberBuffersSInt16 = that.m_NumberBuffersSInt16;
        m_NumberBuffersUInt16 = that.m_NumberBuffersUInt16;
        m_NumberBuffersSInt8 = that.m_NumberBuffersSInt8;
        m_NumberBuffersUInt8 = that.m_NumberBuffersUInt8;
        m_NumberBuffersBool = that.m_NumberBuffersBool;
        m_NumberOfSigGWRxPduFlagBits = that.m_NumberOfSigGWRxPduFlagBits;
        m_NumberOfSigGWRxSignalFlagBits = that.m_NumberOfSigGWRxSignalFlagBits;
        m_ComSigGWFlagBaseRefCounter = that.m_ComSigGWFlagBaseRefCounter;
        m_RequiredPBRAMSize = that.m_RequiredPBRAMSize;
        // Only the map is new. Each original key still points to the same clone collection as in
        // the source.
        m_ramReferenceClones.clear();
        m_ramReferenceClones.putAll(that.m_ramReferenceClones);
    }
}
