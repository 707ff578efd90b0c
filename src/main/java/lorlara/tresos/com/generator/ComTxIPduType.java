/*
 * Builds the generated post-build description of one transmitted I-PDU from the configuration
 * caches. The main constructor reads the PDU cache, creates a signal or signal-group object for
 * each reference, and appends their handle ids, notification callbacks, transmission modes and
 * queue entries to the shared layout tables. It records the table indexes and counts as the public
 * members that become the generated structure. The conditional `exists` method then decides, from
 * the global data model, which of those members are emitted. Two further constructors build a
 * dummy entry and a type prototype, and `doSetPBRefs` later resolves the TMS-flag init-value
 * pointer from an index saved during construction.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.input.entity.com.ComTimeBaseCache;
import lorlara.tresos.com.generator.output.postbuild.type.AbstractIPduType;
import lorlara.tresos.com.generator.typefactories.BitsetBuilder;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.IPduSignalProcessingType;
import lorlara.tresos.com.generator.types.ReferenceType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.com.generator.types.TxIPduClearUpdateBitType;
import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * A transmit I-PDU record whose public fields are the members of the generated structure. Its
 * `compareTo` orders PDUs by their smallest transmission-mode time period.
 */
public final class ComTxIPduType extends AbstractIPduType implements IConditionalMembers, Comparable<ComTxIPduType>
{

    String m_IPDUName;
    TxIPduClearUpdateBitType m_TxClearUpdatBit;
    int m_ComTxIPduHandleId;
    /**
     * Initial TMS flag image with one bit per signal or signal group, set at its TMS flag
     * position. Each array element holds one group of 8 positions, so 10 positions need (10 + 7) /
     * 8 = 2 elements.
     */
    short[] m_InitValuesTMSFlags;
    int m_DeadlineMonitoring;
    int m_DynamicIPdu;
    Double m_comTxTimeBase;

    /**
     * Starts as COM_TM_FALSE and is switched to COM_TM_TRUE when any filter evaluates true for the
     * initial value, or when no signal or group contributes to TMS at all.
     */
    int m_InitialTransmissionMode = ComDefs.COM_TM_FALSE;

    /**
     * Counts the tx-ack callbacks this PDU appended to the shared notification list; it becomes
     * ComNotificationNum.
     */
    int m_NumberSignalsWithTxAckCbk = 0;

    /**
     * Length of the shared tx-ack notification list before this PDU appended its entries, so this
     * PDU's slice starts here; it becomes ComNotificationFirst.
     */
    int m_IndexFirstSignalWithTxAckCbk = 0;

    int m_NumberSignalWithTxTOutNotif = 0;

    int m_NumberSignalWithErrNotif = 0;

    /**
     * Sum of signals with a filter and of group signals that contribute to TMS; if it stays 0, the
     * initial transmission mode is forced to TRUE.
     */
    int m_SignalsOrSignalGroupsContributingToTMS = 0;

    /**
     * Index returned by the compressed TMS init-value table; `doSetPBRefs` uses it to point at
     * this PDU's init flags.
     */
    int m_TMSFlagsInitValueIndex = 0;

    int m_InitValueIndex = 0;

    /**
     * Running minimum of the deadline-monitoring timeout factors of signals and groups. It starts
     * at Long.MAX_VALUE so the first DM-enabled entry always replaces it, and it is reset to 0
     * when no entry has DM enabled.
     */
    long m_MinSignalTimeoutFactor = Long.MAX_VALUE;

    long m_MinSignalFirstTimeoutFactor = Long.MAX_VALUE;

    /**
     * Minimum delay time expressed in main-function cycles, rounded to the nearest whole cycle; it
     * is 0 in the dummy and prototype instances.
     */
    private final long m_MDTFactor;

    /**
     * Set when any signal or group has an ALWAYS filter; this switches every entry to the ALWAYS
     * filter parameters and removes all TMS flags for the PDU.
     */
    boolean m_HasSignalWithFilterAlways = false;

    int m_NumberSignals = 0;

    int m_NumberSignalGroups = 0;

    private final ComCfgDataModel dataModel;

    /**
     * Next free TMS flag position and, after the sorting loops, the number of TMS flags. It is
     * forced back to 0 when an ALWAYS filter is present.
     */
    int m_SignalsWithFilterDifferentAlwaysAndNever = 0;

    /**
     * Smallest time period of the configured transmission modes, or -1 while no mode has set it;
     * `compareTo` sorts on this value.
     */
    int m_timePeriod = (-1);

    /**
     * Signals in configuration order; the filter and no-filter lists below split the same objects
     * so that filtered entries can be listed first.
     */
    List<ComTxSignalType> m_ComTxSignals;
    List<ComTxSignalType> m_ComTxSignalsWithFilter;
    List<ComTxSignalType> m_ComTxSignalsWithoutFilter;

    List<ComTxSignalGroupType> m_ComTxSignalGroupsWithFilter;
    List<ComTxSignalGroupType> m_ComTxSignalGroupsWithoutFilter;

    List<ComTxSignalGroupType> m_ComTxSignalGroups;

    /**
     * UInt8 element prototype used for the placeholder TMS init-value pointer until `doSetPBRefs`
     * replaces it.
     */
    UInt8 m_UInt8TypePrototype;



    /**
     * Generated structure members; which of them are emitted is decided by `exists`, so a member
     * may stay null when its feature is disabled.
     */
    public PrimitiveType PduRTxPduId;
    public PrimitiveType ComIPduValueRef;
    public UInt8 ComTxIPduFlags;
    public PrimitiveType ComIPduSignalGroupRefNum;
    public PrimitiveType ComIPduSignalGroupRefFirst;
    public PrimitiveType ComIPduSignalRefNum;
    public PrimitiveType ComIPduSignalWithFilterRefNum;
    public PrimitiveType ComIPduSignalGroupWithFilterRefNum;
    public PrimitiveType ComIPduTMSFlagsRef;
    public PBPtr<UInt8> ComIPduTMSFlagsInitValueRef;
    public PrimitiveType ComIPduSignalRefFirst;
    public PrimitiveType ComIPduCallOutFuncPtrRef;
    /**
     * Final, so every constructor and every branch of the main constructor assigns it exactly
     * once, null included.
     */
    final public PrimitiveType ComIPduTrigTxCallOutFuncPtrRef;
    public PrimitiveType ComTxIPduMinimumDelayTimeFactorValue;
    public PrimitiveType ComTxIPduMinimumDelayTimeFactorRef;
    public PrimitiveType MDTQueueRef;
    public UInt8 ComTxModeModes;
    public PrimitiveType ComTxModeTrueRef;
    public PrimitiveType ComTxModeFalseRef;
    public PrimitiveType PeriodicQueueRef;
    public PrimitiveType NTimesQueueRef;
    public PrimitiveType ComTxTimeoutNotificationFirst;
    public PrimitiveType ComTxTimeoutNotificationNum;
    public PrimitiveType ComTxTimeoutFactorValue;
    public PrimitiveType ComTxTimeoutFactorRef;
    public PrimitiveType TxDMQueueRef;
    public PrimitiveType ComNotificationFirst;
    public PrimitiveType ComNotificationNum;
    public PrimitiveType ComNotificationDeferredQueueRef;
    public ComConfigCheckType ComConfigCheckData;

    public PrimitiveType ComMainFunctionsTx_Idx;
    public PrimitiveType ComTxIpduTPControlInfoRef;

    /**
     * Answers whether a structure member is generated under the current global configuration. The
     * first matching name decides, and names not listed here fall through to the base class.
     */
    @Override
    public boolean exists(String memberName)
    {
        // The init-value reference is emitted for every configuration.
        if ("ComInitValueRef".equals(memberName))
        {
            return true;
        }
        if ("ComIPduSignalWithFilterRefNum".equals(memberName) || "ComIPduSignalGroupWithFilterRefNum".equals(memberName)
                || "ComIPduTMSFlagsRef".equals(memberName) || "ComIPduTMSFlagsInitValueRef".equals(memberName))
        {
            return dataModel.isComTmsEnable();
        }
        if ("ComTxTimeoutFactorValue".equals(memberName))
        {
            return !dataModel.isComTxTimeoutFactorSize0Bit();
        }
        // The timeout factor is always stored by value here, so the reference variant is never
        // emitted.
        if ("ComTxTimeoutFactorRef".equals(memberName))
        {
            return false;
        }
        if ("ComIPduCallOutFuncPtrRef".equals(memberName))
        {
            return !dataModel.isComCallOutFuncPtrArraySizeMaxNone();
        }
        if ("ComIPduTrigTxCallOutFuncPtrRef".equals(memberName))
        {
            // The trigger-transmit callout needs both a non-empty callout table and the
            // trigger-transmit feature.
            return !dataModel.isComCallOutFuncPtrArraySizeMaxNone() && dataModel.isComTriggerTxCallOutEnable();
        }
        if ("ComTxIPduMinimumDelayTimeFactorValue".equals(memberName))
        {
            // The MDT factor is emitted either inline or as a table reference, selected by the
            // storage setting, and only when the MDT queue exists; the two cases exclude each
            // other.
            return dataModel.isComMDTQueueAvailable() && !dataModel.isComTxIpduMDTFactorStorageReference();
        }
        if ("ComTxIPduMinimumDelayTimeFactorRef".equals(memberName))
        {
            return dataModel.isComMDTQueueAvailable() && dataModel.isComTxIpduMDTFactorStorageReference();
        }
        if ("ComMainFunctionsTx_Idx".equals(memberName))
        {
            // The main-function index is needed only when no global time base is configured,
            // matching the condition under which the constructor fills it.
            return !dataModel.isComTimeBaseEnabled();
        }
        if ("MDTQueueRef".equals(memberName))
        {
            return dataModel.isComMDTQueueAvailable();
        }
        if ("ComTxModeModes".equals(memberName) || "ComTxModeTrueRef".equals(memberName))
        {
            return dataModel.isComTmAvailable();
        }
        if ("ComTxModeFalseRef".equals(memberName))
        {
            // A FALSE-mode reference only makes sense with TMS enabled, since without TMS the
            // constructor keeps a single mode.
            return dataModel.isComTmAvailable() && dataModel.isComTmsEnable();
        }
        if ("PeriodicQueueRef".equals(memberName))
        {
            return dataModel.isComTmAvailable() && dataModel.isComPeriodicQueueAvailable();
        }
        if ("NTimesQueueRef".equals(memberName))
        {
            return dataModel.isComTmAvailable() && dataModel.isComNTimesQueueAvailable();
        }
        if ("TxDMQueueRef".equals(memberName))
        {
            return dataModel.isComTxTimeoutFactorAvailable();
        }
        if ("ComNotificationFirst".equals(memberName) || "ComNotificationNum".equals(memberName)
                || "ComNotificationDeferredQueueRef".equals(memberName))
        {
            return !dataModel.isComCbkTxAckPtrArraySizeMaxNone();
        }
        if ("ComTxTimeoutNotificationFirst".equals(memberName) || "ComTxTimeoutNotificationNum".equals(memberName))
        {
            return !dataModel.isComCbkTxTOutArraySizeMaxNone();
        }
        if ("ComTxErrorNotificationFirst".equals(memberName) || "ComTxErrorNotificationNum".equals(memberName))
        {
            return !dataModel.isComCbkTxErrPtrArraySizeMaxNone();
        }
        if ("ComConfigCheckData".equals(memberName))
        {
            return dataModel.isComPrecondAssertEnabled();
        }

        if ("ComIPduSignalGroupRefNum".equals(memberName) || "ComIPduSignalGroupRefFirst".equals(memberName)
                || "ComIPduSignalGroupWithFilterRefNum".equals(memberName))
        {
            return true;
        }
        if ("ComIPduInitSize".equals(memberName))
        {
            return dataModel.isComTxDynLengthIPduEnable();
        }
        if ("ComTxIpduTPControlInfoRef".equals(memberName))
        {
            return dataModel.isComTxTpApiEnable();
        }
        // Any other member name is resolved by the inherited rules.
        return super.exists(memberName);
    }

    public String getIPDUName()
    {
        return m_IPDUName;
    }

    public int getHandleId()
    {
        return m_ComTxIPduHandleId;
    }

    public int getNumberSignalGroups()
    {
        return m_NumberSignalGroups;
    }

    public int getNumberSignals()
    {
        return m_NumberSignals;
    }

    public List<ComTxSignalGroupType> getSignalGroupsWithFilter()
    {
        return m_ComTxSignalGroupsWithFilter;
    }

    public List<ComTxSignalGroupType> getSignalGroupsWithoutFilter()
    {
        return m_ComTxSignalGroupsWithoutFilter;
    }

    /**
     * Called after construction, once the periodic queue position of this PDU is known. It sets
     * the reference and re-runs `init` so the new value is taken into the member set.
     */
    public void setPeriodicRef(ComTypeVariantFactories factories, int newIndex)
    {
        this.PeriodicQueueRef = factories.iPduRef.create(newIndex);
        this.init();
    }

    public int getTimePeriod()
    {
        return m_timePeriod;
    }

    /**
     * Orders PDUs by time period using plain subtraction. For example, periods 20 and 50 give -30,
     * so the 20 ms PDU sorts first, and PDUs without a period (-1) sort before all positive
     * periods.
     */
    @Override
    public int compareTo(ComTxIPduType element)
    {
        return getTimePeriod() - element.getTimePeriod();
    }

    /**
     * Checks whether the PDU needs update bit handling: never if update bits are absent for all,
     * per signal/signal group if they are configured individually, otherwise always.
     */
    boolean isAtLeastOneUpdateBitConfigured()
    {
        // With update bits absent for all entries, no clear-update-bit setting is needed.
        if (dataModel.isComUpdateBitTxConfigAbsentForAll())
        {
            return false;
        }
        else if (dataModel.isComUpdateBitTxConfigIndividual())
        {
            // With individual configuration, the first signal or group that has an update bit
            // decides the result; an empty PDU yields false.
            for (ComTxSignalType signal : m_ComTxSignals)
            {
                if (signal.isUpdateBitPresent())
                {
                    return true;
                }
            }
            for (ComTxSignalGroupType group : m_ComTxSignalGroups)
            {
                if (group.isUpdateBitPresent())
                {
                    return true;
                }
            }
            return false;
        }
        // Any remaining configuration mode counts as update bits being configured.
        return true;
    }

    /**
     * A periodic queue slot is needed when either mode has a cyclic part: PERIODIC, MIXED_DIRECT
     * or MIXED_N_TIMES. A null mode contributes nothing.
     */
    private static boolean isPeriodicQueueRefNeeded(ComTxModeBaseType tmModeTrue, ComTxModeBaseType tmModeFalse)
    {
        return (tmModeTrue != null && (tmModeTrue.m_TMType == ComDefs.COM_TX_MODE_MODE_MIXED_DIRECT
                || tmModeTrue.m_TMType == ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES
                || tmModeTrue.m_TMType == ComDefs.COM_TX_MODE_MODE_PERIODIC))
                || (tmModeFalse != null && (tmModeFalse.m_TMType == ComDefs.COM_TX_MODE_MODE_MIXED_DIRECT
                        || tmModeFalse.m_TMType == ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES
                        || tmModeFalse.m_TMType == ComDefs.COM_TX_MODE_MODE_PERIODIC));
    }

    /**
     * An N-times queue slot is needed when either mode repeats a fixed number of times, that is,
     * N_TIMES or MIXED_N_TIMES.
     */
    private static boolean isNTimesQueueRefNeeded(ComTxModeBaseType tmModeTrue, ComTxModeBaseType tmModeFalse)
    {
        return (tmModeTrue != null && (tmModeTrue.m_TMType == ComDefs.COM_TX_MODE_MODE_N_TIMES
                || tmModeTrue.m_TMType == ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES))
                || (tmModeFalse != null && (tmModeFalse.m_TMType == ComDefs.COM_TX_MODE_MODE_N_TIMES
                        || tmModeFalse.m_TMType == ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES));
    }

    /**
     * Adds a transmission mode to the compressed table of its kind and returns its index. The
     * boolean only selects the TRUE or FALSE wording of the error message, and a null mode or an
     * unlisted type yields COM_TX_MODE_INVALID.
     */
    private int addTxMode(ComTxModeBaseType tmMode, boolean modeType)
    {
        if (tmMode != null)
        {
            // Every transmission mode type must be enabled globally before a PDU may use it
            String modeTypeString = modeType ? "ComTransmissionModeTrue" : "ComTransmissionModeFalse";
            switch(tmMode.m_TMType)
            {
                case ComDefs.COM_TX_MODE_MODE_PERIODIC:
                    if (!dataModel.isComTxModePeriodicEnable())
                    {
                        ComHelper.reportFatalError(this.getContext(),
                                GeneratorOperationStatus.PDU_HAS_TX_MODE_WHICH_IS_GLOBALLY_DISABLED(this.m_IPDUName, modeTypeString, ComHelper.tmType2String(tmMode.m_TMType)));
                    }
                    // addReturnIndex returns the table position for this mode, which becomes
                    // ComTxModeTrueRef or ComTxModeFalseRef.
                    return getLayoutCfg().getCompressedTables().m_TMPeriodic.addReturnIndex((ComTxModePeriodicType) tmMode);
                case ComDefs.COM_TX_MODE_MODE_MIXED_DIRECT:
                    if (!dataModel.isComTxModeMixedDirectEnable())
                    {
                        ComHelper.reportFatalError(this.getContext(),
                                GeneratorOperationStatus.PDU_HAS_TX_MODE_WHICH_IS_GLOBALLY_DISABLED(this.m_IPDUName, modeTypeString, ComHelper.tmType2String(tmMode.m_TMType)));
                    }
                    // MIXED_DIRECT shares the periodic table with PERIODIC and is cast to the
                    // periodic type.
                    return getLayoutCfg().getCompressedTables().m_TMPeriodic.addReturnIndex((ComTxModePeriodicType) tmMode);
                case ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES:
                    if (!dataModel.isComTxModeMixedNTimesEnable())
                    {
                        ComHelper.reportFatalError(this.getContext(),
                                GeneratorOperationStatus.PDU_HAS_TX_MODE_WHICH_IS_GLOBALLY_DISABLED(this.m_IPDUName, modeTypeString, ComHelper.tmType2String(tmMode.m_TMType)));
                    }
                    return getLayoutCfg().getCompressedTables().m_TMMixedNTimes.addReturnIndex((ComTxModeMixedNTimesType) tmMode);
                case ComDefs.COM_TX_MODE_MODE_N_TIMES:
                    if (!dataModel.isComTxModeNTimesEnable())
                    {
                        ComHelper.reportFatalError(this.getContext(),
                                GeneratorOperationStatus.PDU_HAS_TX_MODE_WHICH_IS_GLOBALLY_DISABLED(this.m_IPDUName, modeTypeString, ComHelper.tmType2String(tmMode.m_TMType)));
                    }
                    return getLayoutCfg().getCompressedTables().m_TMNTimes.addReturnIndex((ComTxModeNTimesType) tmMode);
                default:
                    break;
            }
        }
        return ComDefs.COM_TX_MODE_INVALID;
    }

    /**
     * Packs both mode types into one byte, with TRUE in the low nibble and FALSE in the high
     * nibble. For example, types 3 (true) and 1 (false) give (1 << 4) | 3 = 0x13. Each type must
     * fit in 4 bits, or the TRUE type would spill into the FALSE nibble.
     */
    private static int comMangleTmModes(int tmTrue, int tmFalse)
    {
        return (tmFalse << 4) | (tmTrue);
    }

    /**
     * Builds the PDU flag byte and keeps a readable comment for each bit. Processing goes to bit
     * 0, deadline monitoring to bit 1, the initial mode to bit 2, the clear-update-bit setting to
     * bit 3, the dynamic length to bit 5 and the dummy marker to bit 6.
     */
    private static UInt8 getTxIPduFlags(int dynamicLength, int deadlineMonitoring, int initialTransmissionMode,
            IPduSignalProcessingType processing, TxIPduClearUpdateBitType clearUpdateBit, boolean dummy)
    {
        // The comment strings only label the generated output; any value other than the ON
        // constant is labelled OFF.
        String deadlineMonitoringComment = (deadlineMonitoring == ComDefs.COM_TX_DM_ON) ? "COM_TX_DM_ON" : "COM_TX_DM_OFF";
        String dynamicPduLengthComment = (dynamicLength == ComDefs.COM_DYNAMIC_IPDU_ON) ? "COM_DYN_IPDU_ON" : "COM_DYN_IPDU_OFF";

        BitsetBuilder builder = new BitsetBuilder();
        UInt8 flags = new UInt8(0L);

        builder.add(0, processing.getValue(), processing.toString()).add(1, deadlineMonitoring, deadlineMonitoringComment)
                .add(2, initialTransmissionMode, ComHelper.tm2String(initialTransmissionMode)).add(3, clearUpdateBit.getValue(), clearUpdateBit.getString())
                .add(5, dynamicLength, dynamicPduLengthComment).add(6, dummy, "COM_DUMMY").build(flags);

        return flags;
    }

    /**
     * Writes each group signal's init value into the PDU image and then the group's update bit, so
     * the group's bit is set after its members' values are written.
     */
    private void addInitAndUpdateBitInitValuesForGroupSignals(ComTxSignalGroupType sigGrp)
    {
        for (final ComTxSignalType sig : sigGrp.getGroupSignals())
        {
            addInitValue(sig);
        }
        if (sigGrp.isUpdateBitPresent())
        {
            addUpdateBitInitValue(sigGrp.getSignalGroupName(), sigGrp.getUpdateBitPosition());
        }
    }

    /**
     * Runs after construction, once the compressed TMS init table has been laid out. It replaces
     * the placeholder pointer with a pointer to the entry at the saved index, and leaves the
     * placeholder when there are no TMS flags.
     */
    @Override
    public void doSetPBRefs()
    {
        if (dataModel.isComTmsEnable() && m_SignalsWithFilterDifferentAlwaysAndNever > 0)
            this.ComIPduTMSFlagsInitValueRef = new PBPtr<UInt8>(getLayoutCfg().ComIPduTMSFlagsInitValues.get(m_TMSFlagsInitValueIndex));
    }

    //
    // Constructor and methods creating input (code and constants)
    //

    public ComTxIPduType(
            JavaGenContext context, ComIPduCache cache, Cache root,
            Com_ConfigLayoutType comLayoutCfg, lorlara.tresos.com.generator.ComCfgDataModel model)
    {
        // Main constructor. It depends on the layout tables' current lengths to compute this PDU's
        // start indexes, so PDUs must be constructed one after another in the order their table
        // slices appear.
        super(context, cache, root, comLayoutCfg);
        dataModel = model;
        boolean calculatedTimeout = false;
        // Element prototype for the placeholder pointer created in the TMS block below.
        m_UInt8TypePrototype  = new UInt8(0L);

        // Get global container
        ComConfigCache config = root.ComConfig.get(0);

        m_IPDUName = cache.getName();
        // Reported when the tx container is missing; the dereferences of ComTxIPdu below rely on
        // it being present.
        if (cache.ComTxIPdu == null)
        {
            ComHelper.reportFatalError(this.getContext(), GeneratorOperationStatus.TX_PDU_LACKS_MANDATORY_PARAM(m_IPDUName, "ComTxIPdu"));
        }
        m_ComTxIPduHandleId = cache.ComIPduHandleId.intValue();
        m_NumberSignalGroups = cache.ComIPduSignalGroupRef.size();
        m_NumberSignals = cache.ComIPduSignalRef.size();

        // The PduR id is taken over as the PDU reference value.
        PduRTxPduId = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(cache.ComTxIPdu.PduRTxPduId);
        // The RAM index starts invalid and is handed to the allocation entry on the next line,
        // which reserves getByteSize() bytes with alignment 1.
        ComIPduValueRef = comLayoutCfg.getPrimitiveTypeFactories().ramIdx.createInvalidValue();
        comLayoutCfg.getPBRAMAllocation().add(new PBRAMAllocation(getByteSize(), 1, ComIPduValueRef));

        m_DeadlineMonitoring = ComDefs.COM_TX_DM_OFF;
        m_DynamicIPdu = ComDefs.COM_DYNAMIC_IPDU_OFF;
        // Time base of the referenced main function, or 0.0 when the PDU has no main-function
        // reference; it is used only when no global time base exists.
        m_comTxTimeBase = (cache.ComMainFunctionRef.isPresent() ? cache.ComMainFunctionRef.get().get().ComTimeBase : Double.valueOf(0.0));

        // Prefills the PDU init image with the unused-area default, so the signal loops below
        // overlay only the bytes their signals occupy.
        presetValuesInArray(m_initValue, cache.ComTxIPdu.ComTxIPduUnusedAreasDefault);

        {
            // Calculate MDT factor
            double factor = cache.ComTxIPdu.ComMinimumDelayTime / getTxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase);
            // Factor = minimum delay time / tx time base, rounded. For example, 0.05 s / 0.01 s =
            // 5.0 gives 5. A time base of 0.0 makes the quotient infinite, which Math.round turns
            // into Long.MAX_VALUE, or NaN for 0/0, which becomes 0.
            m_MDTFactor = Math.round(factor);
        }

        // Fill first values
        this.ComIPduSignalRefFirst = comLayoutCfg.getPrimitiveTypeFactories().signalRef.create(comLayoutCfg.ComTxIPduSignalList.getLength());
        this.ComIPduSignalGroupRefFirst = comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef
                .create(comLayoutCfg.ComTxIPduSignalGroupList.getLength());

        // The tx-ack list may not exist, in which case the slice start is 0.
        m_IndexFirstSignalWithTxAckCbk = (null != comLayoutCfg.ComTxNotificationList) ? comLayoutCfg.ComTxNotificationList.getLength() : 0;
        // Start of this PDU's slice in the shared timeout notification list, captured before the
        // loops append to it.
        final int indexFirstSignalWithTxTOutNotif = comLayoutCfg.ComTxTimeoutNotificationList.getLength();

        m_ComTxSignals = new LinkedList<>();
        m_ComTxSignalsWithFilter = new LinkedList<>();
        m_ComTxSignalsWithoutFilter = new LinkedList<>();
        m_ComTxSignalGroups = new LinkedList<>();
        m_ComTxSignalGroupsWithFilter = new LinkedList<>();
        m_ComTxSignalGroupsWithoutFilter = new LinkedList<>();

        if(dataModel.isComTxTpApiEnable())
        {
            // TP PDUs take consecutive indexes from a counter shared across PDUs; non-TP PDUs get
            // the invalid value so the member can still be emitted.
            if(this.isTpType())
            {
                int currTpTxIndex = comLayoutCfg.getTpTxCurrentIndex();
                this.ComTxIpduTPControlInfoRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(currTpTxIndex);
                comLayoutCfg.incrementTpTxCurrentIndex();
            }
            else
            {
                this.ComTxIpduTPControlInfoRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.createInvalidValue();
            }
        }

        for (final ReferenceType<ComSignalCache> ref : cache.ComIPduSignalRef)
        {
            ComSignalCache child = ref.get();
            // A dangling reference is reported fatally; the signal is then built from the null
            // child.
            if (child == null)
            {
                ComHelper.reportFatalError(context, GeneratorOperationStatus.BAD_REFERENCE("ComIPduSignalRef", ref.getReference(), "ComIPdu", m_IPDUName));
            }
            final ComTxSignalType sig = new ComTxSignalType(this.getContext(), child, config, comLayoutCfg, this, dataModel);
            // Registers the signal globally by its handle id before it is used in this PDU's
            // lists.
            getLayoutCfg().addTxSignal(sig);

            m_ComTxSignals.add(sig);
            // Writes the signal's init value into the PDU image prefilled above.
            addInitValue(sig);

            if (sig.hasFilterAlways())
            {
                m_HasSignalWithFilterAlways = true;
            }

            // One dynamic-length signal makes the whole PDU dynamic-length.
            if (sig.getType() == SignalTypeType.UINT8_DYN)
            {
                m_DynamicIPdu = ComDefs.COM_DYNAMIC_IPDU_ON;
            }

            // One DM-enabled signal turns on deadline monitoring for the PDU, and the smallest
            // factor wins. For example, factors 20 and 5 leave 5.
            if (sig.isDMEnabled())
            {
                m_DeadlineMonitoring = ComDefs.COM_TX_DM_ON;

                if (sig.getTimeoutFact() < m_MinSignalTimeoutFactor)
                {
                    m_MinSignalTimeoutFactor = sig.getTimeoutFact();
                    calculatedTimeout = true;
                }
            }

            // ---- Tx Ack notifications ----
            String txAckCallout = sig.getComNotification();
            if (AuxiliaryMethods.isValidString(txAckCallout))
            {
                // The callback name is added to the callback table, and the table index returned
                // by it is appended to the shared notification list.
                int indexTxAckNotifications = comLayoutCfg.addSigTxAckNotification(txAckCallout);
                comLayoutCfg.ComTxNotificationList.add(comLayoutCfg.getPrimitiveTypeFactories().cbkTxAckIdx.create(indexTxAckNotifications));
                ++m_NumberSignalsWithTxAckCbk;
            }

            // ---- Tx timeout notifications ----
            String txTOutCallout = sig.getComTOutNotification();
            if (AuxiliaryMethods.isValidString(txTOutCallout))
            {
                int index = comLayoutCfg.addSigTxTOutNotification(txTOutCallout);
                comLayoutCfg.ComTxTimeoutNotificationList.add(comLayoutCfg.getPrimitiveTypeFactories().cbkTxTOutIdx.create(index));
                ++m_NumberSignalWithTxTOutNotif;
            }

            // ---- Tx Error notifications ----
            String txErrorNotification = sig.getComErrNotification();
            // Error notifications are appended to their own list and counted separately from
            // timeout notifications.
            if (AuxiliaryMethods.isValidString(txErrorNotification))
            {
                final int index = comLayoutCfg.addSigTxErrNotification(txErrorNotification);
                comLayoutCfg.ComTxErrorNotificationList.add(comLayoutCfg.getPrimitiveTypeFactories().cbkTxTOutIdx.create(index));
                ++m_NumberSignalWithErrNotif;
            }

            // Rebalances the timeout and error counts after each signal so both lists grow by the
            // same number of entries.
            adaptCallbackLists(comLayoutCfg);
        }
        for (final ReferenceType<ComSignalGroupCache> ref : cache.ComIPduSignalGroupRef)
        {
            ComSignalGroupCache child = ref.get();
            if (child == null)
            {
                ComHelper.reportFatalError(context, GeneratorOperationStatus.BAD_REFERENCE("ComIPduSignalGroupRef", ref.getReference(), "ComIPdu", m_IPDUName));
            }
            final ComTxSignalGroupType sigGrp = new ComTxSignalGroupType(this.getContext(), child, config, comLayoutCfg, this, dataModel);

            {
                // assert that there is no other signal group with the same handle id
                final ComTxSignalGroupType other = getLayoutCfg().getTxSignalGroup(sigGrp.getHandleId());
                // The lookup happens before addTxSignalGroup; after it, the group would find
                // itself under its own handle id.
                if (other != null)
                {
                    ComHelper.reportFatalError(context, GeneratorOperationStatus.DUPLICATE_TX_SIGNAL_GROUP_HANDLE_ID(sigGrp.getSignalGroupName(),
                            other.getSignalGroupName(), "" + sigGrp.getHandleId()));
                }
            }
            getLayoutCfg().addTxSignalGroup(sigGrp);

            m_ComTxSignalGroups.add(sigGrp);
            // Writes the group signals' init values and the group's update bit into the PDU image.
            addInitAndUpdateBitInitValuesForGroupSignals(sigGrp);

            if (sigGrp.hasFilterAlways())
            {
                m_HasSignalWithFilterAlways = true;
            }

            // Deadline monitoring and the minimum timeout factor are merged from signal groups
            // exactly as from single signals.
            if (sigGrp.isDMEnabled())
            {
                m_DeadlineMonitoring = ComDefs.COM_TX_DM_ON;

                if (sigGrp.getTimeoutFact() < m_MinSignalTimeoutFactor)
                {
                    m_MinSignalTimeoutFactor = sigGrp.getTimeoutFact();
                    calculatedTimeout = true;
                }
            }

            // ---- Tx Ack notifications ----
            String txAckCallout = sigGrp.getComNotification();
            if (AuxiliaryMethods.isValidString(txAckCallout))
            {
                int indexTxAckNotifications = comLayoutCfg.addSigTxAckNotification(txAckCallout);
                comLayoutCfg.ComTxNotificationList.add(comLayoutCfg.getPrimitiveTypeFactories().cbkTxAckIdx.create(indexTxAckNotifications));
                ++m_NumberSignalsWithTxAckCbk;
            }

            // ---- Tx timeout notifications ----
            String txTOutCallout = sigGrp.getComTOutNotification();
            if (AuxiliaryMethods.isValidString(txTOutCallout))
            {
                int index = comLayoutCfg.addSigTxTOutNotification(txTOutCallout);
                comLayoutCfg.ComTxTimeoutNotificationList.add(comLayoutCfg.getPrimitiveTypeFactories().cbkTxTOutIdx.create(index));
                ++m_NumberSignalWithTxTOutNotif;
            }

            // ---- Tx Error notifications ----
            String txErrorNotification = sigGrp.getComErrNotification();
            if (AuxiliaryMethods.isValidString(txErrorNotification))
            {
                final int index = comLayoutCfg.addSigTxErrNotification(txErrorNotification);
                comLayoutCfg.ComTxErrorNotificationList.add(comLayoutCfg.getPrimitiveTypeFactories().cbkTxTOutIdx.create(index));
                ++m_NumberSignalWithErrNotif;
            }

            // The same rebalancing as for signals keeps the timeout and error lists equal in
            // length per entry.
            adaptCallbackLists(comLayoutCfg);
        }

        /*
         * Sort signals and signal groups by filter and assign the TMS flag positions. In case a signal or signal
         * group of this PDU has the filter algorithm ALWAYS, no TMS flags are used for the whole PDU.
         */
        this.m_InitValuesTMSFlags = new short[(m_ComTxSignals.size() + m_ComTxSignalGroups.size() + 7) / 8];
        // Assigns TMS flag positions in signal order, then in group order, from one shared
        // counter. For example, three filtered signals take positions 0, 1 and 2, and the next
        // filtered group takes 3.
        for (final ComTxSignalType sig : m_ComTxSignals)
        {
            // Use the ALWAYS filter parameters if this PDU has signals or signal groups with ALWAYS filter
            if (m_HasSignalWithFilterAlways)
                sig.setAlwaysFilterParameters();
            else
                sig.setRealFilterParameters();

            // hasFilter is evaluated after the filter parameters are chosen, so an ALWAYS override
            // affects the split.
            if (sig.hasFilter())
                m_ComTxSignalsWithFilter.add(sig);
            else
                m_ComTxSignalsWithoutFilter.add(sig);

            // Any filter counts toward TMS participation, but only filter types outside
            // NOT_CONTRIBUTING_TO_TMS take a flag position.
            final ComFilterBase sigFilter = sig.getFilter();
            if (null != sigFilter)
            {
                m_SignalsOrSignalGroupsContributingToTMS++;
                if (!FilterAlgorithmType.NOT_CONTRIBUTING_TO_TMS.contains(sigFilter.getType()))
                {
                    sig.ComPositionOfTMSFlag.setValue(m_SignalsWithFilterDifferentAlwaysAndNever++);
                }
            }

            // A filter that passes for the initial value makes the initial mode TRUE and presets
            // that signal's flag bit in the init image.
            if (sig.evalFilter())
            {
                m_InitialTransmissionMode = ComDefs.COM_TM_TRUE;
                ComHelper.setBit(this.m_InitValuesTMSFlags, sig.getPositionOfTMSFlag());
            }
        }

        // Continue with Signal-Groups
        for (final ComTxSignalGroupType sigGrp : m_ComTxSignalGroups)
        {
            if (this.m_HasSignalWithFilterAlways)
                sigGrp.setAlwaysFilterParameters();
            else
                sigGrp.setRealFilterParameters();

            if (sigGrp.hasFilter())
                m_ComTxSignalGroupsWithFilter.add(sigGrp);
            else
                m_ComTxSignalGroupsWithoutFilter.add(sigGrp);

            // Groups take the next free position only if their filter is neither ALWAYS nor NEVER,
            // and all their contributing group signals count toward TMS participation.
            if (sigGrp.hasFilterDifferentAlwaysAndNever())
            {
                sigGrp.ComPositionOfTMSFlag.setValue(m_SignalsWithFilterDifferentAlwaysAndNever);
                ++m_SignalsWithFilterDifferentAlwaysAndNever;
            }
            this.m_SignalsOrSignalGroupsContributingToTMS += sigGrp.getNumberOfSignalsContributingToTMS();

            if (sigGrp.evalFilter())
            {
                m_InitialTransmissionMode = ComDefs.COM_TM_TRUE;
                ComHelper.setBit(this.m_InitValuesTMSFlags, sigGrp.getPositionOfTMSFlag());
            }
        }
        // With no contributing signal or group, the TRUE mode is used from the start.
        if (m_SignalsOrSignalGroupsContributingToTMS == 0)
            m_InitialTransmissionMode = ComDefs.COM_TM_TRUE;

        // In case of any always filter:
        if (m_HasSignalWithFilterAlways)
            m_SignalsWithFilterDifferentAlwaysAndNever = 0;
        // Add last list of signals/signal groups
        for (final ComTxSignalType sig : m_ComTxSignalsWithFilter)
        {
            // Appends this PDU's signal handle ids with the filtered ones first, so the first
            // ComIPduSignalWithFilterRefNum entries of the slice are the filtered signals.
            comLayoutCfg.ComTxIPduSignalList.add(comLayoutCfg.getPrimitiveTypeFactories().signalRef.create(sig.getHandleId()));
        }
        for (final ComTxSignalType sig : m_ComTxSignalsWithoutFilter)
        {
            comLayoutCfg.ComTxIPduSignalList.add(comLayoutCfg.getPrimitiveTypeFactories().signalRef.create(sig.getHandleId()));
        }
        // Signal groups are appended in the same filtered-first order to the shared group list.
        for (final ComTxSignalGroupType sigGrp : m_ComTxSignalGroupsWithFilter)
        {
            comLayoutCfg.ComTxIPduSignalGroupList.add(comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.create(sigGrp.getHandleId()));
        }
        for (final ComTxSignalGroupType sigGrp : m_ComTxSignalGroupsWithoutFilter)
        {
            comLayoutCfg.ComTxIPduSignalGroupList.add(comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.create(sigGrp.getHandleId()));
        }

        // Without any DM-enabled entry, the Long.MAX_VALUE start value is replaced by 0.
        if (!calculatedTimeout)
        {
            m_MinSignalTimeoutFactor = 0;
        }

        // Store end values!
        this.ComIPduSignalGroupRefNum = comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef
                .create(m_ComTxSignalGroupsWithFilter.size() + m_ComTxSignalGroupsWithoutFilter.size());
        // The count equals the number of handle ids appended above, so First plus Num bounds this
        // PDU's slice.
        this.ComIPduSignalRefNum = comLayoutCfg.getPrimitiveTypeFactories().signalRef
                .create(m_ComTxSignalsWithFilter.size() + m_ComTxSignalsWithoutFilter.size());

        if (dataModel.isComTmsEnable())
        {
            // With an ALWAYS filter in the PDU, no TMS flags are needed.
            int numberOfSignalTMSFlags;
            int numberOfSignalGroupTMSFlags;

            // With an ALWAYS filter no flags are used, so both with-filter counts are 0 even if
            // filtered entries exist.
            if (this.m_HasSignalWithFilterAlways)
            {
                numberOfSignalTMSFlags = 0;
                numberOfSignalGroupTMSFlags = 0;
            }
            else
            {
                numberOfSignalTMSFlags = m_ComTxSignalsWithFilter.size();
                numberOfSignalGroupTMSFlags = m_ComTxSignalGroupsWithFilter.size();
            }
            // The with-filter counts are also the flag counts: signal flags come first, then group
            // flags.
            this.ComIPduSignalWithFilterRefNum = comLayoutCfg.getPrimitiveTypeFactories().tmsFlagsRef.create(numberOfSignalTMSFlags);
            this.ComIPduSignalGroupWithFilterRefNum = comLayoutCfg.getPrimitiveTypeFactories().tmsFlagsRef.create(numberOfSignalGroupTMSFlags);

            int numberOfTMSFlags = (numberOfSignalTMSFlags + numberOfSignalGroupTMSFlags);
            // Checks that the number of filtered entries equals the number of flag positions
            // handed out in the sorting loops.
            Assert.assertEquals(
                    "The number of TMS flags must be equal to the number of signals " + "with filter different NEVER or ALWAYS",
                    numberOfTMSFlags, m_SignalsWithFilterDifferentAlwaysAndNever);
            // Starts at RAM index 0 and is handed to an allocation entry only when the PDU has
            // flags.
            this.ComIPduTMSFlagsRef = comLayoutCfg.getPrimitiveTypeFactories().ramIdx.create(0L);
            if (numberOfTMSFlags > 0)
            {
                final int elementSize = comLayoutCfg.getTypeDescriptors().sizeof(UInt8.class);
                final int elementAligment = comLayoutCfg.getTypeDescriptors().getAlignment(UInt8.class);
                // One byte per 8 flags, rounded up. For example, 9 flags need (9 + 7) / 8 = 2
                // bytes, each of UInt8 size and alignment.
                final int numberBytesTMSFlags = (numberOfTMSFlags + 7) / 8;
                comLayoutCfg.getPBRAMAllocation().add(new PBRAMAllocation(elementSize * numberBytesTMSFlags, elementAligment, ComIPduTMSFlagsRef));
                // Stores the init flag bytes in the compressed table and keeps the returned index
                // for `doSetPBRefs`.
                this.m_TMSFlagsInitValueIndex = (int) ComHelper.addInitValue2Map(comLayoutCfg.getCompressedTables().m_InitValuesTMSFlags,
                        this.m_InitValuesTMSFlags, numberBytesTMSFlags);
            }
            // Placeholder pointer with a null target; `doSetPBRefs` replaces it only when the PDU
            // has flags.
            ComIPduTMSFlagsInitValueRef = new PBPtr<UInt8>(m_UInt8TypePrototype, null);
        }
        if (!dataModel.isComCallOutFuncPtrArraySizeMaxNone())
        {

            // The maximum value of the callout reference type marks "no callout" and is used
            // unless a non-empty callout name is configured.
            long callOutIndex = comLayoutCfg.getPrimitiveTypeFactories().calloutFuncPtrRef.create(0L).getMaxValue();
            if (cache.ComIPduCallout.isPresent())
            {
                String callout = cache.ComIPduCallout.get();
                // An empty callout name is reported and leaves the "no callout" index.
                if ("".equals(callout))
                {
                    ComHelper.reportErrorOrWarning(this.getContext(), GeneratorOperationStatus.CALLOUT_ENABLED_BUT_EMPTY(m_IPDUName));
                }
                else
                {
                    callOutIndex = comLayoutCfg.addTxIPDUCallOut(callout);
                }
            }
            this.ComIPduCallOutFuncPtrRef = comLayoutCfg.getPrimitiveTypeFactories().calloutFuncPtrRef.create(callOutIndex);

            // The trigger-transmit callout uses the same table and the same "no callout" marker as
            // the normal callout.
            if (dataModel.isComTriggerTxCallOutEnable())
            {
                long triggerCallOutIndex = comLayoutCfg.getPrimitiveTypeFactories().calloutFuncPtrRef.create(0L).getMaxValue();
                if (cache.ComIPduTriggerTransmitCallout.isPresent())
                {
                    String triggerTransmitCallout = cache.ComIPduTriggerTransmitCallout.get();
                    if ("".equals(triggerTransmitCallout))
                    {
                        ComHelper.reportErrorOrWarning(this.getContext(), GeneratorOperationStatus.TRIGGER_CALLOUT_ENABLED_BUT_EMPTY(m_IPDUName));
                    }
                    else
                    {
                        triggerCallOutIndex = comLayoutCfg.addTxIPDUCallOut(triggerTransmitCallout);
                    }
                }
                this.ComIPduTrigTxCallOutFuncPtrRef = comLayoutCfg.getPrimitiveTypeFactories().calloutFuncPtrRef.create(triggerCallOutIndex);
            }
            else
            {
                // Set to null when the member is not emitted, because the final field must be
                // assigned on every path.
                this.ComIPduTrigTxCallOutFuncPtrRef = null;
            }
        }
        else
        {
            this.ComIPduTrigTxCallOutFuncPtrRef = null;
        }

        if (dataModel.isComMDTQueueAvailable())
        {
            // Created with 0 only to read the type's maximum value, which serves as "no MDT queue"
            // unless the factor is positive.
            this.MDTQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(0L);
            long ramIndex = this.MDTQueueRef.getMaxValue();
            if (dataModel.isComTxIpduMDTFactorStorageReference())
            {
                // In reference storage the factor goes into a shared table and the PDU keeps only
                // the table index.
                final long tableIndex = comLayoutCfg.getCompressedTables().m_TxMDTFactors.addReturnIndex(m_MDTFactor);
                // Only PDUs with a positive delay get an MDT queue entry holding their handle id;
                // the reference is the entry's position.
                if (m_MDTFactor > 0)
                {
                    ramIndex = comLayoutCfg.ComMDTQueueList.getLength();
                    comLayoutCfg.ComMDTQueueList.add(comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_ComTxIPduHandleId));
                }
                this.ComTxIPduMinimumDelayTimeFactorRef = comLayoutCfg.getPrimitiveTypeFactories().txIPduMinimumDelayTimeFactorRef
                        .create(tableIndex);
            }
            else
            {
                if (m_MDTFactor > 0)
                {
                    ramIndex = comLayoutCfg.ComMDTQueueList.getLength();
                    comLayoutCfg.ComMDTQueueList.add(comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_ComTxIPduHandleId));
                }
                this.ComTxIPduMinimumDelayTimeFactorValue = comLayoutCfg.getPrimitiveTypeFactories().txIPduMinimumDelayTimeFactor
                        .create(m_MDTFactor);
            }
            // Replaces the temporary 0 reference with either the queue position or the
            // maximum-value marker.
            this.MDTQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(ramIndex);
        }

        if (dataModel.isComTmAvailable())
        {
            ComTxModeBaseType tmModeTrue = null;
            ComTxModeBaseType tmModeFalse = null;

            // Fill transmission mode values
            if (cache.ComTxIPdu.ComTxModeTrue != null)
            {
                // Mode timing values are scaled with the same tx time base used for the MDT
                // factor.
                tmModeTrue = ComTxModeTypeFactory.create(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter(),
                        comLayoutCfg.getPrimitiveTypeFactories(), cache.ComTxIPdu.ComTxModeTrue,
                        getTxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase), dataModel.isComTxModeTimeOffsetFactorSize0Bit(),
                        dataModel.isComTxModeTimePeriodFactorSize0Bit(), dataModel.isComTxModeRepetitionPeriodFactorSize0Bit());
                ComHelper.assertTransmissionMode(this.getContext(), m_IPDUName, tmModeTrue);
                // The TRUE mode's period seeds m_timePeriod.
                m_timePeriod = (int) tmModeTrue.getTimePeriod();
            }
            if (cache.ComTxIPdu.ComTxModeFalse != null)
            {
                tmModeFalse = ComTxModeTypeFactory.create(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter(),
                        comLayoutCfg.getPrimitiveTypeFactories(), cache.ComTxIPdu.ComTxModeFalse,
                        getTxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase), dataModel.isComTxModeTimeOffsetFactorSize0Bit(),
                        dataModel.isComTxModeTimePeriodFactorSize0Bit(), dataModel.isComTxModeRepetitionPeriodFactorSize0Bit());
                ComHelper.assertTransmissionMode(this.getContext(), m_IPDUName, tmModeFalse);
                // The smaller positive period wins. For example, TRUE 100 and FALSE 50 give 50. If
                // the TRUE period is -1 or 0, the FALSE period is taken as is.
                if (m_timePeriod > 0)
                {
                    m_timePeriod = Math.min((int) tmModeFalse.getTimePeriod(), m_timePeriod);
                }
                else
                {
                    m_timePeriod = (int) tmModeFalse.getTimePeriod();
                }
            }
            // Without TMS a FALSE mode cannot be selected, which is reported as an error or
            // warning depending on whether a TRUE mode also exists.
            if (!dataModel.isComTmsEnable() && tmModeFalse != null)
            {
                if (tmModeTrue != null)
                {
                    ComHelper.reportErrorOrWarning(this.getContext(), GeneratorOperationStatus.TWO_TRANSMISSION_MODES_TMS_OFF(m_IPDUName));
                }
                else
                {
                    ComHelper.reportErrorOrWarning(this.getContext(), GeneratorOperationStatus.TMS_OFF_TM_TRUE_OFF_TM_FALSE_ON(m_IPDUName));
                }
            }
            if (tmModeTrue == null && tmModeFalse == null)
            {
                ComHelper.reportFatalError(this.getContext(), GeneratorOperationStatus.NO_TRANSMISSION_MODE(m_IPDUName));
            }
            // Without TMS only one mode slot remains: a lone FALSE mode moves into the TRUE slot,
            // and the FALSE mode is always cleared.
            if (!dataModel.isComTmsEnable())
            {
                if (tmModeTrue == null)
                {
                    tmModeTrue = tmModeFalse;
                }
                tmModeFalse = null;
            }

            // A missing mode is encoded as MODE_NONE in its nibble, and the comment shows
            // "<undef>" for it.
            this.ComTxModeModes = new UInt8(comMangleTmModes((tmModeTrue != null) ? tmModeTrue.getTMType() : ComDefs.COM_TX_MODE_MODE_NONE,
                    (tmModeFalse != null) ? tmModeFalse.getTMType() : ComDefs.COM_TX_MODE_MODE_NONE));
            this.ComTxModeModes.setComment("True=" + (tmModeTrue != null ? tmModeTrue.getTMName() : "<undef>") + ",False="
                    + (tmModeFalse != null ? tmModeFalse.getTMName() : "<undef>"));

            // Transform Objects to unique refs
            int tmModeIndex = addTxMode(tmModeTrue, true);
            // The TRUE mode is added first, so with TMS enabled its table entry precedes the FALSE
            // mode's entry in any shared table.
            this.ComTxModeTrueRef = comLayoutCfg.getPrimitiveTypeFactories().txModeIdx.create(tmModeIndex);
            if (dataModel.isComTmsEnable())
            {
                tmModeIndex = addTxMode(tmModeFalse, false);
                this.ComTxModeFalseRef = comLayoutCfg.getPrimitiveTypeFactories().txModeIdx.create(tmModeIndex);
            }

            if (dataModel.isComPeriodicQueueAvailable())
            {
                if (isPeriodicQueueRefNeeded(tmModeTrue, tmModeFalse))
                {
                    // Adds this PDU to the periodic list; its PeriodicQueueRef is set later
                    // through setPeriodicRef.
                    comLayoutCfg.getTxIPduPeriodic().add(this);
                }
                else
                {
                    // Set no periodic transmission
                    this.PeriodicQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(0L);
                }
            }

            if (dataModel.isComNTimesQueueAvailable())
            {
                // PDUs with repeated transmissions append their handle id to the N-times queue and
                // keep its position; other PDUs get 0.
                if (isNTimesQueueRefNeeded(tmModeTrue, tmModeFalse))
                {
                    final int index = comLayoutCfg.ComNTimesQueueList.getLength();
                    comLayoutCfg.ComNTimesQueueList.add(comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_ComTxIPduHandleId));
                    this.NTimesQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(index);
                }
                else
                {
                    this.NTimesQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(0L);
                }
            }
        }

        if (!dataModel.isComCbkTxTOutArraySizeMaxNone())
        {
            // First index and count of this PDU's timeout notification slice, including dummy
            // entries added by rebalancing.
            this.ComTxTimeoutNotificationFirst = comLayoutCfg.getPrimitiveTypeFactories().cbkTxTOutIdx.create(indexFirstSignalWithTxTOutNotif);
            this.ComTxTimeoutNotificationNum = comLayoutCfg.getPrimitiveTypeFactories().cbkTxTOutIdx.create(m_NumberSignalWithTxTOutNotif);
        }
        if (!dataModel.isComTxTimeoutFactorSize0Bit())
        {
            // Stores the minimum timeout factor computed from the signals and groups, which is 0
            // when none has DM enabled.
            this.ComTxTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().txTimeoutFactor.create(m_MinSignalTimeoutFactor);
        }

        // Without a global time base, the index is the position of the PDU's referenced main
        // function in the configured tx main-function list; this assumes both the list and the
        // reference are present.
        if (!config.ComTimeBase.isPresent())
        {
            this.ComMainFunctionsTx_Idx = comLayoutCfg.getPrimitiveTypeFactories().mainFunctionTxIdx
                    .create(config.ComTxMainFunctions.get().indexOf(cache.ComMainFunctionRef.get().get()));
        }

        if (dataModel.isComTxTimeoutFactorAvailable())
        {

            // A DM-enabled PDU gets its own timeout queue entry holding its handle id.
            if (m_DeadlineMonitoring == ComDefs.COM_TX_DM_ON)
            {
                final int index = comLayoutCfg.ComTxTimeoutQueueList.getLength();
                comLayoutCfg.ComTxTimeoutQueueList.add(comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_ComTxIPduHandleId));
                this.TxDMQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(index);
            }
            else
            {
                // Without deadline monitoring, the maximum value of the reference type marks "no
                // queue entry".
                this.TxDMQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(0L);
                this.TxDMQueueRef.setValue(this.TxDMQueueRef.getMaxValue());
            }
        }

        final IPduSignalProcessingType IPDUProcessing;
        // A missing processing mode is reported, and IMMEDIATE is used instead.
        if (cache.ComIPduSignalProcessing != null)
        {
            IPDUProcessing = cache.ComIPduSignalProcessing;
        }
        else
        {
            ComHelper.reportErrorOrWarning(this.getContext(), GeneratorOperationStatus.USING_DEFAULT_PROCESSING(m_IPDUName));
            IPDUProcessing = IPduSignalProcessingType.IMMEDIATE;
        }

        // Clear update bit treatment
        if (isAtLeastOneUpdateBitConfigured())
        {
            // When update bits are in use, the clear-update-bit mode is mandatory; otherwise NEVER
            // is used.
            if (cache.ComTxIPdu.ComTxIPduClearUpdateBit.isPresent())
            {
                m_TxClearUpdatBit = cache.ComTxIPdu.ComTxIPduClearUpdateBit.get();
            }
            else
            {
                ComHelper.reportFatalError(this.getContext(), GeneratorOperationStatus.TX_PDU_LACKS_MANDATORY_PARAM_CLEAR_UPDATEBIT(m_IPDUName));
            }
        }
        else
        {
            m_TxClearUpdatBit = TxIPduClearUpdateBitType.__NEVER__;
        }

        // All flag inputs are final at this point: the dynamic length and DM from the loops, the
        // initial mode from the filters, processing and the clear-update-bit mode.
        this.ComTxIPduFlags = getTxIPduFlags(m_DynamicIPdu, m_DeadlineMonitoring, m_InitialTransmissionMode, IPDUProcessing, m_TxClearUpdatBit, false);

        if (!dataModel.isComCbkTxAckPtrArraySizeMaxNone())
        {
            this.ComNotificationFirst = comLayoutCfg.getPrimitiveTypeFactories().cbkTxAckIdx.create(m_IndexFirstSignalWithTxAckCbk);
            this.ComNotificationNum = comLayoutCfg.getPrimitiveTypeFactories().cbkTxAckIdx.create(m_NumberSignalsWithTxAckCbk);

            // Deferred PDUs take the next slot in the deferred tx-ack list, which holds their
            // handle id; a fatal error is reported if deferred confirmations are unavailable.
            if (IPDUProcessing == IPduSignalProcessingType.DEFERRED)
            {
                if (dataModel.isComTxConfirmationsDeferedAvailable())
                {
                    int curNumTxAckDeferred = getLayoutCfg().ComCbkTxAckDeferredList.getLength();
                    this.ComNotificationDeferredQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(curNumTxAckDeferred);
                    getLayoutCfg().ComCbkTxAckDeferredList.add(comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(this.m_ComTxIPduHandleId));
                }
                else
                {
                    ComHelper.reportFatalError(context, GeneratorOperationStatus.DEFERRED_NOTIFICATION_DISABLED(m_IPDUName));
                }
            }
            else
            {
                // Non-deferred PDUs use 0 for the deferred queue reference.
                this.ComNotificationDeferredQueueRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(0L);
            }
        }

        if (dataModel.isComPrecondAssertEnabled())
        {
            this.ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_TX_IPDU.make();
        }

        // Runs after all signals and groups are collected and the PDU size is known.
        checkThatUpdateBitsFitIntoPdu();

        // Runs after every init value and update bit has been written into the image, so the
        // compressed table receives the complete image.
        this.addInitValueToCompressedTable();

        this.setComment(m_IPDUName);
        // Called last so the member set reflects every value assigned above.
        init();
    }

    /**
     * Builds a filler PDU for the given handle id, with no signals and no queue entries.
     */
    public static ComTxIPduType getDummy(IMemberSorter memberSorter, ComTypeVariantFactories factories, int handleId,
            lorlara.tresos.com.generator.ComCfgDataModel model)
    {
        return new ComTxIPduType(memberSorter, factories, handleId, model);
    }

    private ComTxIPduType(IMemberSorter memberSorter, ComTypeVariantFactories factories, int handleId,
            lorlara.tresos.com.generator.ComCfgDataModel model)
    {
        // Uses a dummy size, and every member is set to an invalid value or a type prototype, so
        // the entry refers to no real table data.
        super(memberSorter, factories, 0, ComIPduSizeType.getDummy(factories));
        dataModel = model;
        this.m_MDTFactor = 0L;
        this.m_ComTxIPduHandleId = handleId;
        this.m_IPDUName = "DummyTxIPdu_" + handleId;
        this.m_DynamicIPdu = ComDefs.COM_DYNAMIC_IPDU_OFF;
        this.m_DeadlineMonitoring = ComDefs.COM_TX_DM_OFF;
        this.m_InitialTransmissionMode = ComDefs.COM_TM_FALSE;

        this.ComInitValueRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(), null);
        this.ComIPduTMSFlagsInitValueRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(), null);
        this.ComIPduInitSize = ComIPduSizeType.getDummy(factories);
        this.PduRTxPduId = factories.iPduRef.createInvalidValue();
        this.ComIPduValueRef = factories.ramIdx.createInvalidValue();
        this.ComIPduSignalGroupRefNum = PrimitivePrototypes.getComSignalGroupRefTypePrototype(factories);
        this.ComIPduSignalGroupRefFirst = PrimitivePrototypes.getComSignalGroupRefTypePrototype(factories);
        this.ComIPduSignalRefNum = PrimitivePrototypes.getSignalRefPrototype(factories);
        this.ComIPduSignalWithFilterRefNum = PrimitivePrototypes.getTMSFlagsRefTypePrototype(factories);
        this.ComIPduSignalGroupWithFilterRefNum = PrimitivePrototypes.getTMSFlagsRefTypePrototype(factories);
        this.ComIPduTMSFlagsRef = PrimitivePrototypes.getRAMIdxTypePrototype(factories);

        this.ComIPduSignalRefFirst = PrimitivePrototypes.getSignalRefPrototype(factories);
        this.ComIPduCallOutFuncPtrRef = factories.calloutFuncPtrRef.createInvalidValue();

        this.ComIPduTrigTxCallOutFuncPtrRef = factories.calloutFuncPtrRef.createInvalidValue();
        this.ComTxIPduMinimumDelayTimeFactorValue = PrimitivePrototypes.getComTxIPduMinimumDelayTimeFactorTypePrototype(factories);
        this.MDTQueueRef = factories.iPduRef.createInvalidValue();
        this.ComTxModeTrueRef = factories.txModeIdx.createInvalidValue();
        this.ComTxModeFalseRef = factories.txModeIdx.createInvalidValue();

        this.PeriodicQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(factories);

        this.NTimesQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(factories);
        this.ComTxTimeoutNotificationFirst = PrimitivePrototypes.getCbkRxTOutIdxTypePrototype(factories);
        this.ComTxTimeoutNotificationNum = PrimitivePrototypes.getCbkRxTOutIdxTypePrototype(factories);
        this.ComTxTimeoutFactorValue = PrimitivePrototypes.getComRxTimeoutFactorTypePrototype(factories);
        this.TxDMQueueRef = factories.iPduRef.createInvalidValue();
        this.ComNotificationFirst = PrimitivePrototypes.getCbkTxAckIdxTypePrototype(factories);
        this.ComNotificationNum = PrimitivePrototypes.getCbkTxAckIdxTypePrototype(factories);
        this.ComNotificationDeferredQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(factories);

        this.ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_TX_IPDU.make();
        this.ComTxIpduTPControlInfoRef = factories.iPduRef.createInvalidValue();

        // The flag byte marks the entry with bit 6 set, together with DEFERRED processing and a
        // Transmit clear-update-bit mode.
        this.ComTxIPduFlags = getTxIPduFlags(m_DynamicIPdu, m_DeadlineMonitoring, m_InitialTransmissionMode,
                IPduSignalProcessingType.DEFERRED, TxIPduClearUpdateBitType.Transmit, true);
        this.ComTxModeModes = PrimitiveDummies.getUInt8Dummy();

        this.ComMainFunctionsTx_Idx = PrimitivePrototypes.getComMainFunctionTx_IdxType(factories);
        this.ComTxIPduMinimumDelayTimeFactorRef = PrimitivePrototypes.getTxIPduMinimumDelayTimeFactorRefTypePrototype(factories);
        this.ComTxTimeoutFactorRef = PrimitivePrototypes.getTxTimeoutFactorRefTypePrototype(factories);

        // The comment and the generated flag comment both carry COM_DUMMY to identify the entry.
        this.setComment(m_IPDUName + " " + "COM_DUMMY");
        this.init();
    }

    /**
     * Pads whichever of the timeout and error notification lists is shorter with a dummy callback
     * until both counts match. For example, a signal with only an error notification leaves counts
     * 0 and 1, so one dummy timeout entry is added.
     */
    private void adaptCallbackLists(Com_ConfigLayoutType comLayoutCfg)
    {
        while (m_NumberSignalWithTxTOutNotif < m_NumberSignalWithErrNotif)
        {
            final int index = comLayoutCfg.addSigTxTOutNotification("Com_EB_TxDMDummyCbk");
            comLayoutCfg.ComTxTimeoutNotificationList.add(comLayoutCfg.getPrimitiveTypeFactories().cbkTxTOutIdx.create(index));
            ++m_NumberSignalWithTxTOutNotif;

        }
        while (m_NumberSignalWithTxTOutNotif > m_NumberSignalWithErrNotif)
        {
            final int index = comLayoutCfg.addSigTxErrNotification("Com_EB_TxDMDummyCbk");
            comLayoutCfg.ComTxErrorNotificationList.add(comLayoutCfg.getPrimitiveTypeFactories().cbkTxTOutIdx.create(index));
            ++m_NumberSignalWithErrNotif;
        }

    }

    /**
     * Returns an instance whose members hold only type prototypes or invalid values, with no
     * configuration data; `init` is called after all members are set.
     */
    public static ComTxIPduType getPrototype(JavaGenContext context, Com_ConfigLayoutType layout, lorlara.tresos.com.generator.ComCfgDataModel model)
    {
        final ComTxIPduType prototype = new ComTxIPduType(context, layout, model);
        prototype.ComIPduValueRef = PrimitivePrototypes.getRAMIdxTypePrototype(layout.getPrimitiveTypeFactories());

        prototype.ComTxIPduFlags = PrimitivePrototypes.getUInt8Prototype();
        prototype.ComIPduSignalGroupRefNum = PrimitivePrototypes.getComSignalGroupRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalGroupRefFirst = PrimitivePrototypes.getComSignalGroupRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalRefNum = PrimitivePrototypes.getSignalRefPrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalWithFilterRefNum = PrimitivePrototypes.getTMSFlagsRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalGroupWithFilterRefNum = PrimitivePrototypes.getTMSFlagsRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduTMSFlagsRef = PrimitivePrototypes.getRAMIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduTMSFlagsInitValueRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype());
        prototype.ComIPduSignalRefFirst = PrimitivePrototypes.getSignalRefPrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduCallOutFuncPtrRef = PrimitivePrototypes.getCallOutFuncPtrRefTypePrototype(layout.getPrimitiveTypeFactories());

        prototype.ComTxIPduMinimumDelayTimeFactorValue = PrimitivePrototypes
                .getComTxIPduMinimumDelayTimeFactorTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComTxIPduMinimumDelayTimeFactorRef = PrimitivePrototypes
                .getTxIPduMinimumDelayTimeFactorRefTypePrototype(layout.getPrimitiveTypeFactories());

        prototype.MDTQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(layout.getPrimitiveTypeFactories());

        prototype.ComTxModeModes = PrimitivePrototypes.getUInt8Prototype();

        prototype.ComTxModeTrueRef = PrimitivePrototypes.getTxModeIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComTxModeFalseRef = PrimitivePrototypes.getTxModeIdxTypePrototype(layout.getPrimitiveTypeFactories());

        prototype.PeriodicQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(layout.getPrimitiveTypeFactories());

        prototype.NTimesQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(layout.getPrimitiveTypeFactories());

        prototype.ComTxTimeoutNotificationFirst = PrimitivePrototypes.getCbkTxTOutIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComTxTimeoutNotificationNum = PrimitivePrototypes.getCbkTxTOutIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComTxTimeoutFactorValue = PrimitivePrototypes.getComTxTimeoutFactorTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComTxTimeoutFactorRef = PrimitivePrototypes.getTxTimeoutFactorRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.TxDMQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComNotificationFirst = PrimitivePrototypes.getCbkTxAckIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComNotificationNum = PrimitivePrototypes.getCbkTxAckIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComNotificationDeferredQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComConfigCheckData = ComConfigCheckType.getPrototype();
        prototype.PduRTxPduId = layout.getPrimitiveTypeFactories().iPduRef.createInvalidValue();

        prototype.ComMainFunctionsTx_Idx = PrimitivePrototypes.getComMainFunctionTx_IdxType(layout.getPrimitiveTypeFactories());
        prototype.ComTxIpduTPControlInfoRef = layout.getPrimitiveTypeFactories().iPduRef.createInvalidValue();

        prototype.init();
        return prototype;
    }

    /**
     * Minimal constructor for the prototype; it assigns the final fields, and getPrototype fills
     * the rest.
     */
    private ComTxIPduType(JavaGenContext context, Com_ConfigLayoutType layout, lorlara.tresos.com.generator.ComCfgDataModel model)
    {
        super(context, layout);
        this.m_MDTFactor = 0L;
        this.ComIPduTrigTxCallOutFuncPtrRef = PrimitivePrototypes.getCallOutFuncPtrRefTypePrototype(layout.getPrimitiveTypeFactories());
        dataModel = model;
    }

    /**
     * Reports each signal or group whose update bit position lies at or beyond the PDU bit size.
     * For example, an 8-byte PDU has 64 bits, so position 64 is reported and 63 is accepted.
     */
    private void checkThatUpdateBitsFitIntoPdu()
    {
        if (!dataModel.isComUpdateBitTxConfigAbsentForAll())
        {
            int bitSize = getByteSize() * 8;
            for (ComTxSignalType signal : this.m_ComTxSignals)
            {
                if (signal.isUpdateBitPresent() && signal.getUpdateBitPosition() >= bitSize)
                {
                    ComHelper.reportErrorOrWarning(this.getContext(),
                            GeneratorOperationStatus.SIGNAL_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU(this.getIPDUName(), Integer.toString(bitSize),
                                    signal.getSignalName(), Long.toString(signal.getUpdateBitPosition())));
                }
            }
            for (ComTxSignalGroupType group : this.m_ComTxSignalGroups)
            {
                if (group.isUpdateBitPresent() && group.getUpdateBitPosition() >= bitSize)
                {
                    ComHelper.reportErrorOrWarning(this.getContext(),
                            GeneratorOperationStatus.SIGNAL_GROUP_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU(this.getIPDUName(), Integer.toString(bitSize),
                                    group.getSignalGroupName(), Long.toString(group.getUpdateBitPosition())));
                }
            }
        }
    }

    @Override
    protected boolean isComDynLengthIPduEnable()
    {
        return dataModel.isComTxDynLengthIPduEnable();
    }

    /**
     * Returns the global tx time base when one is configured. Otherwise it returns the time base
     * of the PDU's referenced main function, which is 0.0 when the PDU references none.
     */
    public double getTxTimeBaseOfReferencedPduMainFunction(Optional<ComTimeBaseCache> comTimeBase)
    {
        double result = 0.0;
        if (comTimeBase.isPresent())
        {
            result = comTimeBase.get().ComTxTimeBase;
        }
        else
        {
            result = m_comTxTimeBase;
        }
        return result;
    }
}
