/*
 * Builds the generated configuration entry for one transmitted signal, either a plain signal of an
 * I-PDU or a signal inside a transmitted signal group, from the cached configuration input. The
 * public constructors copy the cached values into fields and into the nested ComSignalBase. They
 * then pack the transmit options into the 16-bit ComTxSignalFlags and the signal position into
 * ComSignalPositionInBit through setFlagsPositionSize, and finish by calling init() on this object
 * and on ComSignalBase. Filter members can be replaced after construction by
 * setRealFilterParameters or setAlwaysFilterParameters, which call init() again. Separate private
 * constructors build a prototype entry and a dummy entry that have no real I-PDU.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.intermediate.factory.SignalSizeGetter;
import lorlara.tresos.com.generator.intermediate.factory.StringToIntegerConverter;
import lorlara.tresos.com.generator.typefactories.BitsetBuilder;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.typefactories.IOptionalValue;
import lorlara.tresos.com.generator.typefactories.IValue;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.com.generator.types.TransferPropertyType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.EnumSet;
import java.util.Set;

/**
 * Instances order by handle id, and the public members below are the fields of the generated
 * record.
 */
public final class ComTxSignalType extends AbstractComSignalType implements Comparable<ComTxSignalType>
{    
    /**
     * Bit indices inside ComTxSignalFlags at which each option value is placed by BitsetBuilder;
     * no constant names position 1, and position 13 is only used by the dummy marker in
     * setDummyFlags.
     */
    private static final int SIGNAL_TYPE_OPTION_FLAG_POSITION             = 0;    
    private static final int DATA_TYPE_SIGN_FLAG_POSITION                 = 2;
    private static final int SIGNAL_ENDIANNESS_FLAG_POSITION              = 3;
    private static final int TRANSFER_PROPERTY_OC_FLAG_POSITION           = 4;
    private static final int UPDATE_BIT_FLAG_POSITION                     = 5;
    private static final int BUFFER_LOCK_FLAG_POSITION                    = 6;    
    private static final int IS_EXT_BASIC_TYPE_FLAG_POSITION              = 7;    
    private static final int SIGNAL_EXT_FLAG_POSITION                     = 8;    
    private static final int HAS_FILTER_FLAG_POSITION                     = 9;    
    private static final int TRANSFER_PROPERTY_FLAG_POSITION              = 10;    
    private static final int TRANSFER_PROPERTY_WO_REP_FLAG_POSITION       = 11;    
    private static final int SIGNAL_TYPE_FLAG_POSITION                    = 12;
    
    /**
     * Selects a dedicated write routine for a few simple signal layouts; when one is found its
     * index replaces the separate type, sign, endianness, change, update-bit and lock flags at
     * flag position 0.
     */
    private enum SpecialFunctions implements IOptionalValue {
        /**
         * -1 marks that no dedicated routine applies, which exists() turns into false.
         */
        NONE                                   ( -1),
        Com_EB_Write_BO_DL_DUB_DOC             ( 128), //index of found function
        Com_EB_Write_A1_DL_DUB_DOC             ( 129), //index of found function
        Com_EB_Write_A2_DL_DUB_DOC_E1          ( 130), //index of found function
        Com_EB_Write_A4_DL_DUB_DOC_E1          ( 131), //index of found function
        Com_EB_Write_A2_DL_DUB_DOC_E2          ( 132), //index of found function
        Com_EB_Write_A4_DL_DUB_DOC_E2          ( 133), //index of found function
        Com_EB_Write_BO_EL_DUB_DOC             ( 192), //index of found function
        Com_EB_Write_A1_EL_DUB_DOC             ( 193), //index of found function
        Com_EB_Write_A2_EL_DUB_DOC_E1          ( 194), //index of found function
        Com_EB_Write_A4_EL_DUB_DOC_E1          ( 195), //index of found function
        Com_EB_Write_A2_EL_DUB_DOC_E2          ( 196), //index of found function
        Com_EB_Write_A4_EL_DUB_DOC_E2          ( 197);//index of found function
        
        private final long m_index;
        
        private SpecialFunctions(final long index)
        {
            m_index = index;
        }
        
        /**
         * Picks a routine only when the signal has no update bit and its transfer property is
         * neither on-change kind. Example: a UINT8 signal that is TRIGGERED, byte aligned and has
         * NO_LOCK in info yields Com_EB_Write_A1_DL_DUB_DOC (129); without NO_LOCK it yields
         * Com_EB_Write_A1_EL_DUB_DOC (193). Any other type or an unaligned 8-bit signal falls
         * through to NONE.
         */
        public static SpecialFunctions from(final Set<ComSignalBaseType.SignalInfo> info, final SignalTypeType type, final EndiannessType endianness,
                                            final int bitSize, final int bitOffset, final TransferPropertyType transferProperty,
                                            final boolean updateBitPresent)
        {
            final int significantBits = type.getSignificantBits();
            if (!updateBitPresent && transferProperty != TransferPropertyType.TRIGGERED_ON_CHANGE &&
                    transferProperty != TransferPropertyType.TRIGGERED_ON_CHANGE_WITHOUT_REPETITION)
            {
                // NO_LOCK picks the DL variant of each pair and its absence picks the EL variant.
                final boolean nolock = info.contains(ComSignalBaseType.SignalInfo.NO_LOCK);
                if (type == SignalTypeType.BOOLEAN) {
                    return nolock ? Com_EB_Write_BO_DL_DUB_DOC : Com_EB_Write_BO_EL_DUB_DOC;
                } 
                else if (endianness.isByteAligned(bitSize, bitOffset, significantBits)) {
                    if (type == SignalTypeType.UINT8 || type == SignalTypeType.SINT8) {
                        return nolock ? Com_EB_Write_A1_DL_DUB_DOC : Com_EB_Write_A1_EL_DUB_DOC; 
                    }
                }
            }
            
            //TODO still missing are support for uint16, uint32, uint64 and for the dlc variants 
            
            return NONE;       
        }

        @Override
        public long get() {
            return m_index;
        }
        
        @Override
        public boolean exists() { //0 is a valid index of a function
            return (get() >= 0);
        }
    }
    
    /**
     * One-bit flag telling whether the transfer property triggers only on a value change.
     */
    private enum ComTransferPropertyOC implements IValue {

        COM_NO_TOC                                    (0),
        COM_TOC                                       (1);
        
        private final long m_value;
        
        private ComTransferPropertyOC(final long value)
        {
            m_value = value;
        }

        @Override
        public long get() {
            return m_value;
        }
        
        /**
         * Both TRIGGERED_ON_CHANGE and TRIGGERED_ON_CHANGE_WITHOUT_REPETITION map to COM_TOC;
         * every other property maps to COM_NO_TOC.
         */
        public static ComTransferPropertyOC from(final TransferPropertyType transferProperty)
        {
            switch (transferProperty) {
                case TRIGGERED_ON_CHANGE:
                case TRIGGERED_ON_CHANGE_WITHOUT_REPETITION:
                    return ComTransferPropertyOC.COM_TOC;
                default:
                    return ComTransferPropertyOC.COM_NO_TOC;
            }
        }
    }
    
    /**
     * One-bit flag telling whether a real filter must be evaluated for the signal.
     */
    private enum ComHasFilter implements IValue {
        
        COM_NO_FILTER(0),
        COM_FILTER(1);
        
        private final long m_value;
        
        private ComHasFilter(final long value)
        {
            m_value = value;
        }

        @Override
        public long get() {
            return m_value;
        }
        
        public static ComHasFilter from(final boolean tmsEnabled, final ComFilterBase filter)
        {
            // With TMS disabled or no filter configured there is nothing to evaluate.
            if (!tmsEnabled || filter == null) {
                return ComHasFilter.COM_NO_FILTER;
            }
            
            // ALWAYS and NEVER have a fixed outcome, so they are flagged as no filter as well.
            switch (filter.getType()) {
                case ALWAYS:
                case NEVER:
                    return ComHasFilter.COM_NO_FILTER;
                default:
                    return ComHasFilter.COM_FILTER;
            }
        }
    }
    
    /**
     * One-bit flag separating PENDING from every triggered transfer property.
     */
    private enum ComTransferProperty implements IValue {

        COM_TRANSFER_PPROPERTY_PENDING(0),
        COM_TRANSFER_PPROPERTY_TRIG(1);
        
        private final long m_value;
        
        private ComTransferProperty(final long value)
        {
            m_value = value;
        }

        @Override
        public long get() {
            return m_value;
        }
        
        public static ComTransferProperty from(final TransferPropertyType transferProperty)
        {
            return transferProperty == TransferPropertyType.PENDING ? ComTransferProperty.COM_TRANSFER_PPROPERTY_PENDING : 
                                                                      ComTransferProperty.COM_TRANSFER_PPROPERTY_TRIG;
        }
    }
    
    /**
     * One-bit flag that is set for the two transfer properties whose names end in
     * WITHOUT_REPETITION and clear for all others.
     */
    private enum ComTransferPropertyWORep implements IValue {

        COM_TRANSFER_PPROPERTY_REPS(0),
        COM_TRANSFER_PPROPERTY_WITHOUT_REPS(1);
        
        private final long m_value;
        
        private ComTransferPropertyWORep(final long value)
        {
            m_value = value;
        }

        @Override
        public long get() {
            return m_value;
        }
        
        public static ComTransferPropertyWORep from(final TransferPropertyType transferProperty)
        {
            switch (transferProperty) {
                case TRIGGERED_ON_CHANGE_WITHOUT_REPETITION:
                case TRIGGERED_WITHOUT_REPETITION:
                    return ComTransferPropertyWORep.COM_TRANSFER_PPROPERTY_WITHOUT_REPS;
                default:
                    return ComTransferPropertyWORep.COM_TRANSFER_PPROPERTY_REPS;
            }
        }
    }
    
    // Sort signals by handle id.
    @Override
    public int compareTo(final ComTxSignalType element)
    {
        // Ascending order by handle id, so a sorted list is laid out in handle id order.
        return getHandleId() - element.getHandleId();
    }

    final ComTxSignalGroupType m_SigGrp;                                              // NULL if unused
    final boolean m_groupSignal;                                    // TRUE for signals inside a group
    /**
     * Nested base record holding the buffer reference, the signal group reference and the filter
     * configuration of this signal.
     */
    public final ComSignalBaseType ComSignalBase;

    public String getComErrNotification()
    {
        return m_ComErrNotification;
    }

    public String getComTOutNotification()
    {
        return m_ComTOutNotification;
    }

    public String getComNotification()
    {
        return m_ComNotification;
    }

    public ComFilterBase getFilter()
    {
        return m_Filter;
    }

    /**
     * Fills the filter members after construction. With TMS enabled and a filter present, the
     * filter is registered in the layout configuration and its returned index is written as
     * ComFilterRef. Otherwise the filter type is NEVER and both references are invalid.
     */
    public void setRealFilterParameters()
    {        
        if (dataModel.isComTmsEnable() && m_Filter != null)
        {
            final int filterIndex = m_Filter.addToConfig(m_ComLayoutCfg);
            ComSignalBase.ComFilterConf.ComFilterType = new UInt8(m_Filter.getType().getValue());
            ComSignalBase.ComFilterConf.ComFilterType.setComment(m_Filter.getType().toString());
            ComSignalBase.ComFilterConf.ComFilterRef = m_ComLayoutCfg.getPrimitiveTypeFactories().filterRef.create(filterIndex);
            // Only the MASKED_NEW_DIFFERS_MASKED_OLD algorithm gets a signal buffer, obtained from
            // ComHelper.addSignalBuffer for the signal type; every other algorithm gets an invalid
            // buffer reference.
            if (m_Filter.getType() == FilterAlgorithmType.MASKED_NEW_DIFFERS_MASKED_OLD)
            {
                ComSignalBase.ComFilterConf.ComFilterSignalValueRef = m_ComLayoutCfg.getPrimitiveTypeFactories().signalBufferRef.create(
                        ComHelper.addSignalBuffer(m_ComLayoutCfg, m_SignalType));
            }
            else
            {
                ComSignalBase.ComFilterConf.ComFilterSignalValueRef = m_ComLayoutCfg.getPrimitiveTypeFactories().signalBufferRef.createInvalidValue();
            }
        }
        else
        {
            ComSignalBase.ComFilterConf.ComFilterType = new UInt8(FilterAlgorithmType.NEVER.getValue());
            ComSignalBase.ComFilterConf.ComFilterType.setComment(FilterAlgorithmType.NEVER.toString());
            ComSignalBase.ComFilterConf.ComFilterRef = m_ComLayoutCfg.getPrimitiveTypeFactories().filterRef.createInvalidValue();
            ComSignalBase.ComFilterConf.ComFilterSignalValueRef = m_ComLayoutCfg.getPrimitiveTypeFactories().signalBufferRef.createInvalidValue();
        }
        // init() is called again on both objects after the filter members are replaced, in the
        // same order as at the end of the constructors.
        init();
        ComSignalBase.init();
    }
    
    /**
     * Forces the ALWAYS filter with invalid references, regardless of whether TMS is enabled or a
     * filter was configured.
     */
    public void setAlwaysFilterParameters()
    {            
        ComSignalBase.ComFilterConf.ComFilterType = new UInt8(FilterAlgorithmType.ALWAYS.getValue());
        ComSignalBase.ComFilterConf.ComFilterType.setComment(FilterAlgorithmType.ALWAYS.toString());
        ComSignalBase.ComFilterConf.ComFilterRef = m_ComLayoutCfg.getPrimitiveTypeFactories().filterRef.createInvalidValue();
        ComSignalBase.ComFilterConf.ComFilterSignalValueRef = m_ComLayoutCfg.getPrimitiveTypeFactories().signalBufferRef.createInvalidValue();
        init();
        ComSignalBase.init();
    }

    /**
     * Constructor for a plain signal placed directly in an I-PDU. The calls at its end depend on
     * every field set above, so new assignments must stay before setFlagsPositionSize.
     */
    public ComTxSignalType(final JavaGenContext context, final ComSignalCache cache,                
                           final ComConfigCache config, final Com_ConfigLayoutType comLayoutCfg,
                           final ComTxIPduType ipdu, final ComCfgDataModel model)
    {
        super(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter());
        this.dataModel = model;
        m_groupSignal = false;
        m_Context = context;
        m_ComLayoutCfg = comLayoutCfg;
        m_SigGrp = null;     
        // A plain signal belongs to no group, so its group reference is invalid and its buffer
        // reference is a copy of the I-PDU value reference.
        ComSignalBase = new ComSignalBaseType(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter(), 
                comLayoutCfg.getPrimitiveTypeFactories(), dataModel.isComTmsEnable(), dataModel.isComFilterReceiverEnable());
        ComSignalBase.ComSignalGroupRef = comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.createInvalidValue();
        ComSignalBase.ComBufferRef = comLayoutCfg.cloneRamReference(ipdu.ComIPduValueRef); 
        m_SignalName = cache.getName();
        m_SignalHandleId = cache.ComHandleId;
        m_SignalType = cache.primitivePart.ComSignalType;
        // Without a configured value, the field keeps its initial TRIGGERED.
        if(cache.ComTransferProperty.isPresent())
        {
            m_ComTransferProperty = cache.ComTransferProperty.get();
        }
        if(cache.nonprimitivePart.ComUpdateBitPosition.isPresent())
        {
            // An update bit only counts when update-bit configuration is not globally absent.
            // Otherwise the configured position is reported through ComHelper and the signal stays
            // without an update bit.
            if (!dataModel.isComUpdateBitTxConfigAbsentForAll()) 
            {
                m_SignalUpdateBitPresent = true;
            }
            else
            {
                ComHelper.reportErrorOrWarning(context , GeneratorOperationStatus
                    .SIGNAL_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED(m_SignalName));
            }
        }
        m_IPDU = ipdu;
        m_IPDUName = m_IPDU.getIPDUName();
        ComIPduRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_IPDU.getHandleId());
        
        m_Endianess = cache.primitivePart.ComSignalEndianness;
        m_SignalBitPosition = cache.primitivePart.ComBitPosition;
        m_SignalBitSize = SignalSizeGetter.getSize(cache);
        // A missing signal length gives a byte length of 0.
        m_SignalByteLength = cache.primitivePart.ComSignalLength.orElse(0L).intValue();
        
        ComHelper.assertSignalLengthPositionConsistency(m_Context, m_SignalName, m_SignalType, 
                                                        m_SignalBitPosition, m_Endianess);
        
        // A missing update-bit position becomes 0 here. When update bits are globally absent,
        // ComUpdateBitPositionInBit is left unset and exists() reports that member as absent.
        if (!dataModel.isComUpdateBitTxConfigAbsentForAll())
        {
            m_updateBitposition = cache.nonprimitivePart.ComUpdateBitPosition.orElse(0L);
            this.ComUpdateBitPositionInBit = comLayoutCfg.getPrimitiveTypeFactories().signalDescBit.create(m_updateBitposition);
        } 
        else
        {
            m_updateBitposition = 0; 
        }
        m_InitValue = StringToIntegerConverter.INIT_VALUE.getValue(cache, context);

        // The timeout is turned into a count of main-function periods of the referenced PDU, for
        // example a timeout of 0.1 with a time base of 0.01 gives 10.
        this.m_TimeoutFact = getCalculateTimeoutFactor(cache.nonprimitivePart.ComTimeout,
                    m_IPDU.getTxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase));
        // Filters are only built while TMS is enabled; the TMS flag reference starts at 0.
        if (dataModel.isComTmsEnable())
        {
            if (cache.primitivePart.ComFilter != null)
            {            
                m_Filter = ComFilterFactory.create(cache.primitivePart.ComFilter, m_Context, m_SignalType, m_SignalName, m_SignalBitSize);
            }
            else
            {
                m_Filter = null;
            }
            ComPositionOfTMSFlag = comLayoutCfg.getPrimitiveTypeFactories().tmsFlagsRef.create(0);
        }
        else
        {
            m_Filter = null;
            ComPositionOfTMSFlag = null;
        }

        m_ComNotification = getComNotification(cache, DirectionType.SEND, dataModel.isComCbkTxAckPtrArraySizeMaxNone());
        m_ComTOutNotification = getComTimeoutNotification(cache, DirectionType.SEND, dataModel.isComCbkRxTOutArraySizeMaxNone(),
                dataModel.isComCbkTxTOutArraySizeMaxNone());
        m_ComErrNotification = getComErrorNotification(cache, dataModel.isComCbkTxErrPtrArraySizeMaxNone());
        
        // ComSignalNoLock is a nullable Boolean, so the null check comes before unboxing; only an
        // explicit true adds NO_LOCK.
        final Set<ComSignalBaseType.SignalInfo> info = EnumSet.noneOf(ComSignalBaseType.SignalInfo.class);
        if (cache.ComSignalNoLock != null &&  cache.ComSignalNoLock) {
            info.add(ComSignalBaseType.SignalInfo.NO_LOCK);
        }
      
        // A plain signal passes 0 as the bit position of the RAM buffer start, because it has no
        // group buffer.
        ComSignalBase.setFlagsPositionSize(m_ComLayoutCfg.getPrimitiveTypeFactories(), info, m_SignalType, m_Endianess, m_IPDU.getBitSize(),
                                           m_SignalBitSize, m_SignalBitPosition, 0, null, dataModel.getComRxDataTimeoutAction(), m_Filter);
        // Runs after the base record is configured and needs m_IPDU, m_Filter, the transfer
        // property and the update-bit state already set.
        setFlagsPositionSize(info);
        
        ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_TX_SIGNAL.make();
        setComment(m_SignalName);
        init();
        ComSignalBase.init();
    }
    private static long getCalculateTimeoutFactor(final double comTimeout,
                                                  final double txTimeBaseOfReferencedPduMainFunction)
    {
        // The quotient is rounded to the nearest whole count. A time base of 0 gives a non-finite
        // quotient, which Math.round turns into 0 for NaN and Long.MAX_VALUE for positive
        // infinity.
        final double factor = comTimeout / txTimeBaseOfReferencedPduMainFunction;
        return Math.round(factor);
    }

    /**
     * Constructor for a signal inside a transmitted signal group. It sets no notifications and no
     * timeout, so m_TimeoutFact stays 0 and isDMEnabled() returns false, and the update bit is
     * never present.
     */
    public ComTxSignalType(final JavaGenContext context, final ComGroupSignalCache cache,
                           final Com_ConfigLayoutType comLayoutCfg, final ComTxIPduType ipdu,
                           final ComTxSignalGroupType sigGrp, final ComCfgDataModel model)
    {
        super(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter());
        this.dataModel = model;
        m_groupSignal = true;
        m_Context = context;
        m_ComLayoutCfg = comLayoutCfg;
        m_SignalName = cache.getName();
        m_SignalHandleId = cache.ComHandleId;
        m_SignalType = cache.primitivePart.ComSignalType;
        m_updateBitposition = 0;  // m_groupSignal == true here
        // Group signals default to PENDING, while plain signals default to TRIGGERED.
        m_ComTransferProperty = cache.ComTransferProperty.orElse(TransferPropertyType.PENDING);
        
        ComSignalBase = new ComSignalBaseType(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter(), 
                comLayoutCfg.getPrimitiveTypeFactories(), dataModel.isComTmsEnable(), dataModel.isComFilterReceiverEnable());
        // The signal is written into the group's buffer, so both the buffer reference and the
        // group reference come from the signal group.
        ComSignalBase.ComBufferRef = comLayoutCfg.cloneRamReference(sigGrp.ComSignalGroupValueRef);
        
        m_IPDU = ipdu;
        m_IPDUName = m_IPDU.m_IPDUName;
        ComIPduRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_IPDU.getHandleId());
        m_SigGrp = sigGrp;
        ComSignalBase.ComSignalGroupRef = comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.create(m_SigGrp.getHandleId());
        m_SignalBitPosition = cache.primitivePart.ComBitPosition;
        m_SignalBitSize = SignalSizeGetter.getSize(cache);
        m_SignalByteLength = cache.primitivePart.ComSignalLength.orElse(0L).intValue();
        m_Endianess = cache.primitivePart.ComSignalEndianness;
        
        ComHelper.assertSignalLengthPositionConsistency(m_Context, m_SignalName, m_SignalType, 
                                                        m_SignalBitPosition, m_Endianess);
        
        m_InitValue = StringToIntegerConverter.INIT_VALUE.getValue(cache, context);
        
        if (dataModel.isComTmsEnable())
        {

            if (cache.primitivePart.ComFilter != null)
            {
                m_Filter = ComFilterFactory.create(cache.primitivePart.ComFilter, m_Context, m_SignalType, m_SignalName, m_SignalBitSize);
            }
            else
            {
                m_Filter = null;
            }
            ComPositionOfTMSFlag = comLayoutCfg.getPrimitiveTypeFactories().tmsFlagsRef.create(0);
        }
        else
        {
            m_Filter = null;
            ComPositionOfTMSFlag = null;
        }
        ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_TX_SIGNAL.make();
        // Group signals carry no update bit of their own, so this member holds the invalid value.
        ComUpdateBitPositionInBit = comLayoutCfg.getPrimitiveTypeFactories().signalDescBit.createInvalidValue();
        ComSignalBase.ComSignalPositionInBit = comLayoutCfg.getPrimitiveTypeFactories().signalDescBit.createInvalidValue();
        
        // TX_GROUP_SIGNAL is always set, and NO_LOCK follows the global group-signal setting
        // instead of a per-signal option.
        final EnumSet<ComSignalBaseType.SignalInfo> info = EnumSet.of(ComSignalBaseType.SignalInfo.TX_GROUP_SIGNAL);
        if (dataModel.isComTxGroupSignalNoLock()) {
            info.add(ComSignalBaseType.SignalInfo.NO_LOCK);
        }
        // The group's RAM buffer start bit is passed so the base record can compute the offset
        // inside the group buffer.
        ComSignalBase.setFlagsPositionSize(m_ComLayoutCfg.getPrimitiveTypeFactories(), info, m_SignalType, m_Endianess, m_IPDU.getBitSize(),
                                           m_SignalBitSize, m_SignalBitPosition, m_SigGrp.getBitPositionOfRamBufferStart(),
                                           null, dataModel.getComRxDataTimeoutAction(), m_Filter);
        setFlagsPositionSize(info);
        
        
        setComment(m_SignalName);
        init();
        ComSignalBase.init();
        
    }

    /**
     * Decides per member name whether the member appears in the generated record. Each name must
     * match the member exactly, and unknown names fall back to the superclass.
     */
    @Override
    public boolean exists(final String memberName)
    {
        if ("ComErrorNotification".equals(memberName))
        {
            return !dataModel.isComCbkTxErrPtrArraySizeMaxNone();
        }
        else if ("ComFilterType".equals(memberName) || "ComFilterRef".equals(memberName) || 
                "ComFilterSignalValueRef".equals(memberName) || "ComPositionOfTMSFlag".equals(memberName))
        {
            return dataModel.isComTmsEnable();
        }
        else if ("ComUpdateBitPositionInBit".equals(memberName))
        {
            return !dataModel.isComUpdateBitTxConfigAbsentForAll();
        }
        else if ("ComConfigCheckData".equals(memberName))
        {
            return dataModel.isComPrecondAssertEnabled();
        }
        else
        {
            return super.exists(memberName);
        }
    }

    @Override
    public String getSignalName()
    {
        return m_SignalName;
    }

    @Override
    public int getConvertedBitPosition()
    {
        return ComSignalBase.getConvertedSignalBitPosition();
    }

    @Override
    public int getConvertedBytePosition()
    {
        // Integer division rounds down, for example bit 21 gives byte 2.
        return getConvertedBitPosition() / 8;
    }

    @Override
    public int getBitSize()
    {
        return m_SignalBitSize;
    }

    @Override
    public long[] getInitValue()
    {
        // A copy is returned, so callers cannot change the stored initial value.
        return m_InitValue.clone();
    }

    @Override
    public SignalTypeType getType()
    {
        return m_SignalType;
    }

    /**
     * Returns 0 when TMS is disabled and the reference was never created.
     */
    public long getPositionOfTMSFlag()
    {
        if (ComPositionOfTMSFlag == null)
        {
            return 0;
        }
        return ComPositionOfTMSFlag.getValue();
    }

    public int getHandleId()
    {
        // The stored long handle id is narrowed to int.
        return (int) m_SignalHandleId;
    }

    @Override
    public EndiannessType getEndianess()
    {
        return m_Endianess;
    }

    public String getIPDUName()
    {
        return m_IPDUName;
    }

    /**
     * Deadline monitoring counts as enabled whenever the rounded timeout factor is non-zero.
     */
    public boolean isDMEnabled()
    {
        return m_TimeoutFact != 0;
    }
    
    @Override
    public boolean isUpdateBitPresent()
    {
        return m_SignalUpdateBitPresent;
    }

    public boolean hasFilter()
    {
        // A NEVER filter counts as no filter, while ALWAYS still counts as a filter here.
        return m_Filter != null && m_Filter.getType() != FilterAlgorithmType.NEVER;
    }
    
    /**
     * Without a filter the result is false. Otherwise the filter is applied to the signal's
     * initial value.
     */
    public boolean evalFilter()
    {
      if (m_Filter == null)
      {
          return false;
      }
      return m_Filter.eval(m_InitValue);
    }
    
    public boolean hasFilterAlways()
    {
        return m_Filter != null && m_Filter.getType() == FilterAlgorithmType.ALWAYS;
    }
    
    public long getTimeoutFact()
    {
        return m_TimeoutFact;
    }

    @Override
    public long getUpdateBitPosition()
    {
        return m_updateBitposition;
    }
    
    /**
     * Creates the prototype entry that uses placeholder and invalid values instead of
     * configuration data.
     */
    public static ComTxSignalType getPrototype(final IMemberSorter memberSorter,
                                               final ComTypeVariantFactories primitiveFactories,
                                               final ComCfgDataModel model)
    {
        return new ComTxSignalType(memberSorter, primitiveFactories, model);
    }

    /**
     * Prototype-Constructor.
     */
    private ComTxSignalType(final IMemberSorter memberSorter, final ComTypeVariantFactories primitiveFactories,
                            final ComCfgDataModel model)
    {
        super(memberSorter);
        this.dataModel = model;
        m_groupSignal = false;
        m_SignalType = null;
        m_updateBitposition = 0;
        m_Endianess = null;
        m_Filter = null;
        m_SigGrp = null;
        // All flags start cleared, and no I-PDU is attached to the prototype.
        ComTxSignalFlags = new UInt16(0);
        ComUpdateBitPositionInBit = primitiveFactories.signalDescBit.createInvalidValue();
        ComSignalBase = ComSignalBaseType.getPrototype(memberSorter, primitiveFactories, dataModel.isComTmsEnable(), dataModel.isComFilterReceiverEnable());
        ComPositionOfTMSFlag = PrimitivePrototypes.getTMSFlagsRefTypePrototype(primitiveFactories);
        ComConfigCheckData = ComConfigCheckType.getPrototype();
        ComIPduRef = primitiveFactories.iPduRef.createInvalidValue();
        ComSignalPositionInBit = primitiveFactories.signalDescBit.createInvalidValue();
        init();
        ComSignalBase.init();
    }

    /**
     * Creates a stand-alone entry with only a name, a handle id, a type and the group marker set,
     * and with no I-PDU or signal group.
     */
    public static ComTxSignalType getDummy(final IMemberSorter memberSorter,
                                           final ComTypeVariantFactories primitiveFactories,
                                           final String signalName,
                                           final long handleID,
                                           final SignalTypeType type,
                                           final boolean isGroupSignal,
                                           final ComCfgDataModel model)
    {
        return new ComTxSignalType(memberSorter, primitiveFactories, signalName, 
                handleID, type, isGroupSignal, model);
    }

    /**
     * Dummy-Constructor.
     */
    private ComTxSignalType(final IMemberSorter memberSorter, 
                            final ComTypeVariantFactories primitiveFactories,
                            final String signalName,
                            final long handleID,
                            final SignalTypeType type,
                            final boolean isGroupSignal,
                            final ComCfgDataModel model)
    {
        super(memberSorter);
        this.dataModel = model;
        m_SignalName = signalName;
        m_SignalHandleId = handleID;
        m_groupSignal = isGroupSignal;
        m_SignalType = type;
        m_SigGrp = null;
        m_Filter = null;
        m_IPDU = null;
        m_Endianess = null;
        m_updateBitposition = 0;
        m_SignalBitSize = 0;
        ComSignalPositionInBit = primitiveFactories.signalDescBit.createInvalidValue();
        ComUpdateBitPositionInBit = primitiveFactories.signalDescBit.createInvalidValue();
        ComPositionOfTMSFlag = PrimitivePrototypes.getTMSFlagsRefTypePrototype(primitiveFactories);
        ComIPduRef = PrimitivePrototypes.getIPduRefTypePrototype(primitiveFactories);
        
        ComSignalBase = ComSignalBaseType.getDummy(memberSorter, primitiveFactories, m_SignalType,
                                                   true, dataModel.isComTmsEnable(), dataModel.isComFilterReceiverEnable());
        ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_TX_SIGNAL.make();
        // setDummyFlags is used here because setFlagsPositionSize needs an I-PDU, which this entry
        // does not have.
        setDummyFlags(type);
        setComment(m_SignalName);
        init();
    }
   
    /**
     * Holds the option bits assembled by BitsetBuilder at the *_FLAG_POSITION indices.
     */
    public UInt16 ComTxSignalFlags = new UInt16(0);
    public PrimitiveType ComUpdateBitPositionInBit;
    public PrimitiveType ComSignalPositionInBit;
    public final PrimitiveType ComIPduRef;
    /**
     * Null when TMS is disabled in the signal constructors, which getPositionOfTMSFlag maps to 0.
     */
    public final PrimitiveType ComPositionOfTMSFlag;
    public final ComConfigCheckType ComConfigCheckData;

    String m_SignalName;
    String m_IPDUName;
    final SignalTypeType m_SignalType;
    private final EndiannessType m_Endianess;
    long m_SignalHandleId;
    /**
     * Only the plain-signal constructor can set this to true.
     */
    boolean m_SignalUpdateBitPresent = false;
    int m_SignalByteLength;
    ComTxIPduType m_IPDU;
    long[] m_InitValue;
    int m_SignalBitPosition;
    int m_SignalBitSize;
    long m_TimeoutFact;
    long m_MDTFact;
    String m_ComNotification;
    String m_ComTOutNotification;
    String m_ComErrNotification;
    final ComFilterBase m_Filter;
    private final long m_updateBitposition;
    /**
     * Initial value that the plain-signal constructor keeps when no transfer property is
     * configured; the group constructor always overwrites it.
     */
    TransferPropertyType m_ComTransferProperty = TransferPropertyType.TRIGGERED;
    JavaGenContext m_Context;
    Com_ConfigLayoutType m_ComLayoutCfg;
    private final ComCfgDataModel dataModel;

    /**
     * An entry without an I-PDU, such as a dummy, matches only a null PDU.
     */
    public boolean hasSamePdu(final ComTxIPduType pdu)
    {
        if (m_IPDU == null)
        {
            return (pdu == null);
        }
        return m_IPDU.equals(pdu);
    }

    /**
     * For group signals the offset is relative to the start of the group's RAM buffer, for example
     * bit 40 in a group starting at bit 32 gives 8; plain signals return their bit position
     * unchanged.
     */
    public int getSignalPositionInRamBuffer()
    {
        return m_SignalBitPosition - ((m_SigGrp == null) ? 0 : m_SigGrp.getBitPositionOfRamBufferStart());
    }

    public final TransferPropertyType getTransferProperty()
    {
        return m_ComTransferProperty;
    }

    /**
     * True only for filters that need a real evaluation, matching the rule that ComHasFilter uses.
     */
    public boolean hasFilterDifferentAlwaysAndNever()
    {
        return m_Filter != null && 
               m_Filter.getType() != FilterAlgorithmType.NEVER && 
               m_Filter.getType() != FilterAlgorithmType.ALWAYS;
    }

    public final boolean isGroupSignal()
    {
        return m_groupSignal;
    }
    
    /**
     * Writes a fixed flag combination for dummy entries. Only UINT8_DYN also records its type, and
     * a COM_DUMMY marker with value 0 is added one position above the signal type flag.
     */
    private void setDummyFlags(final SignalTypeType type)
    {
        final BitsetBuilder builder = new BitsetBuilder();

        builder.add(SIGNAL_TYPE_OPTION_FLAG_POSITION, ComSignalTypeOpt.COM_SIG_TYPE_AY)
               .add(DATA_TYPE_SIGN_FLAG_POSITION, ComDataTypeSign.COM_SIGNED)
               .add(SIGNAL_ENDIANNESS_FLAG_POSITION, ComSignalEndianness.COM_BIG_ENDIAN)
               .add(TRANSFER_PROPERTY_OC_FLAG_POSITION, ComTransferPropertyOC.COM_TOC)
               .add(UPDATE_BIT_FLAG_POSITION, ComUpdateBit.COM_UPDATE_BIT_PRESENT);
        
        if (SignalTypeType.UINT8_DYN == type)
        {
            builder.add(SIGNAL_TYPE_FLAG_POSITION, type);
        }

        builder.add(SIGNAL_TYPE_FLAG_POSITION + 1, 0L, "COM_DUMMY")
               .build(ComTxSignalFlags); 
    }
    
    /**
     * Packs the transmit options into ComTxSignalFlags and computes ComSignalPositionInBit. It
     * needs m_IPDU to be non-null, and m_SigGrp to be non-null for group signals.
     */
    private void setFlagsPositionSize(final Set<ComSignalBaseType.SignalInfo> info)
    {
        final BitsetBuilder builder = new BitsetBuilder();
                
        // Group signals are positioned relative to their group buffer, plain signals relative to
        // the I-PDU.
        int bitOffset = m_SignalBitPosition - 
                (m_groupSignal ? m_SigGrp.getBitPositionOfRamBufferStart() : 0);
        
        final SpecialFunctions special = SpecialFunctions.from(info, m_SignalType, m_Endianess,
                        m_SignalBitSize, bitOffset, m_ComTransferProperty, m_SignalUpdateBitPresent);
        
        final int divisor;
        // When a dedicated routine is chosen, only its index is stored at position 0. Boolean
        // routines position in bits, and the 8-bit routines position in bytes.
        if (special.exists()) {
            builder.add(SIGNAL_TYPE_OPTION_FLAG_POSITION, special);
            divisor = m_SignalType == SignalTypeType.BOOLEAN ? 1 : 8;
        } else {        
            // Without a dedicated routine, each option gets its own flag. A byte-array layout of a
            // type that is not 64-bit is positioned in bytes.
            final ComSignalTypeOpt signalTypeOpt = ComSignalTypeOpt.from(m_SignalType, m_Endianess, m_SignalBitSize, bitOffset);              
            builder.add(SIGNAL_TYPE_OPTION_FLAG_POSITION, signalTypeOpt)
                   .add(DATA_TYPE_SIGN_FLAG_POSITION, ComDataTypeSign.from(m_SignalType, 
                                   m_Endianess, m_SignalBitSize, bitOffset))
                   .add(SIGNAL_ENDIANNESS_FLAG_POSITION, ComSignalEndianness.from(m_Endianess))
                   .add(TRANSFER_PROPERTY_OC_FLAG_POSITION, ComTransferPropertyOC.from(
                                   m_ComTransferProperty))
                   .add(UPDATE_BIT_FLAG_POSITION, ComUpdateBit.from(m_SignalUpdateBitPresent))
                   .add(BUFFER_LOCK_FLAG_POSITION, ComBufferLock.from(info));
            
            // byte arrays (except 64 bit types) are positioned in bytes, all others in bits
            divisor = (signalTypeOpt == ComSignalTypeOpt.COM_SIG_TYPE_AY && 
                   !m_SignalType.is64BitDataType()) ? 8 : 1;
        }
        
        // The extension flag depends on the bit size, the filter, the lock info, the transfer
        // property and whether the I-PDU is a TP type.
        final ComSignalExt signalExt = ComSignalExt.fromTx(m_SignalBitSize, m_Filter, info, 
                                                           m_ComTransferProperty, m_IPDU.isTpType());
        
        // These flags are written on both paths, after the path-specific ones.
        builder.add(IS_EXT_BASIC_TYPE_FLAG_POSITION, ComSignalBaseType.isExtBasicType(m_SignalType, special.exists()),
                        ComSignalBaseType.getExtBasicTypeFlagComment(m_SignalType, special.exists()))
               .add(SIGNAL_EXT_FLAG_POSITION, signalExt)
               .add(HAS_FILTER_FLAG_POSITION, ComHasFilter.from(dataModel.isComTmsEnable(), m_Filter))
               .add(TRANSFER_PROPERTY_FLAG_POSITION, ComTransferProperty.from(m_ComTransferProperty))
               .add(TRANSFER_PROPERTY_WO_REP_FLAG_POSITION, ComTransferPropertyWORep.from(m_ComTransferProperty))
               .add(SIGNAL_TYPE_FLAG_POSITION, m_SignalType)
               .build(ComTxSignalFlags); 
        
        // Byte-positioned signals divide the offset, for example offset 24 gives 3. Bit-positioned
        // signals get their position from the endianness, which also receives the I-PDU bit size.
        final int pos = (divisor > 1) ? (bitOffset / divisor) : m_Endianess.getTxBitPosition(
                                        m_SignalBitSize, bitOffset, m_IPDU.getBitSize());
        ComSignalPositionInBit = m_ComLayoutCfg.getPrimitiveTypeFactories().signalDescBit.create(pos);
    }
}
