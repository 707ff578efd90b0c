/*
 * Builds the generated configuration record for one received signal from its cached configuration.
 * It fills a base part with position, buffer, filter and flags and, for ordinary signals, an
 * extension part with notification indices, timeout factors and a deadline-monitoring queue entry.
 * Construction also registers entries in the shared layout object: the extension, callbacks,
 * filter parameters, signal buffers, the timeout queue and gateway flag bits. The timeout queue
 * index is the list length before the add, so it depends on the order in which signals are built.
 * Group signals use a separate constructor that points into the signal group's buffer and has no
 * extension, and private constructors behind static factories build prototype and dummy instances.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComSignalBaseType.SignalInfo;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.intermediate.factory.SignalSizeGetter;
import lorlara.tresos.com.generator.intermediate.factory.StringToIntegerConverter;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.RxSignalDataTimeoutActionType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.EnumSet;
import java.util.Set;

/**
 * Instances sort by handle id, so sorted collections of received signals follow their handle ids
 * in ascending order.
 */
public final class ComRxSignalType extends AbstractComSignalType implements Comparable< ComRxSignalType >
{
	public final ComSignalBaseType ComSignalBase;
	/**
	 * Holds the index that addRxSignalExt returned for ordinary signals; group, prototype and
	 * dummy signals hold the signalRef invalid value instead.
	 */
	public final PrimitiveType ComSignalExtRef;

	public final PrimitiveType ComIPduRef; // pointer to the I-PDU which the signal is contained in
	public final ComConfigCheckType ComConfigCheckData;

	String m_SignalName;
	private final SignalTypeType m_SignalType;
	private final EndiannessType m_Endianess;
	long m_SignalHandleId;
	private final boolean m_SignalUpdateBitPresent;
	    
	ComRxIPduType m_IPDU;
	/**
	 * Shared by reference with m_TimeoutValue unless the data timeout action is SUBSTITUTE, so the
	 * getters hand out clones.
	 */
	long[] m_InitValue;
	private final long[] m_TimeoutValue;
	long m_InvalidValue;
	int m_SignalBitPosition;
	int m_SignalBitSize;
	/**
	 * Rounded ComFirstTimeout divided by the PDU main-function time base, or a copy of
	 * m_TimeoutFact when no first timeout is configured.
	 */
	long m_FirstTimeoutFact;
	long m_TimeoutFact;
	ComFilterBase m_Filter;
	
	String m_ComNotification;
	String m_ComTOutNotification;
	
	private final RxSignalDataTimeoutActionType m_sigRxDataTimeoutAction;

	private final ComRxSignalExtType m_ext;

	JavaGenContext m_Context;

	DCtxt m_ComModuleContext;
	Com_ConfigLayoutType m_ComLayoutCfg;
	/**
	 * Stays 0 when no update-bit position is configured or update bits are globally absent, and
	 * for group, prototype and dummy signals.
	 */
	private final long m_updateBitposition;
	private final boolean m_groupSignal;

	/**
	 * Non-null only for group signals, where it supplies the group handle and the bit offset of
	 * the group's RAM buffer.
	 */
	protected final ComRxSignalGroupType m_SigGrp;

	private final ComCfgDataModel dataModel;

	@Override
	public int compareTo(final ComRxSignalType element)
	{
		// Both ids are the long handle ids cast to int by getHandleId.
		return getHandleId() - element.getHandleId();
	}

	/**
	 * Builds an ordinary signal that is not part of a group. The filter must be set before
	 * makeComSignalSigGWFlagBit runs, and all fields must be filled before the init calls at the
	 * end.
	 */
	public ComRxSignalType(final JavaGenContext context, final ComSignalCache cache,
			final ComConfigCache config, final Com_ConfigLayoutType comLayoutCfg, final ComRxIPduType rxIPdu, final ComCfgDataModel model) {
		super(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter());

		m_groupSignal = false;

		m_Context = context;
		m_ComLayoutCfg = comLayoutCfg;
		m_ComModuleContext = m_Context.gen.getModuleConfigurationDCtxtVariable("Com");

		m_SigGrp = null;

		this.dataModel = model;
		
		ComSignalBase = new ComSignalBaseType(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter(), comLayoutCfg.getPrimitiveTypeFactories(), dataModel.isComTmsEnable(), dataModel.isComFilterReceiverEnable());
		// A plain signal belongs to no group, so its group reference is the invalid value.
		ComSignalBase.ComSignalGroupRef = comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.createInvalidValue();
		// The signal reads from its I-PDU's value buffer through a cloned RAM reference.
		ComSignalBase.ComBufferRef = comLayoutCfg.cloneRamReference(rxIPdu.ComIPduValueRef);

		m_ext = new ComRxSignalExtType(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter(), comLayoutCfg.getPrimitiveTypeFactories(), dataModel);
		ComSignalExtRef = comLayoutCfg.getPrimitiveTypeFactories().signalRef.create(comLayoutCfg.addRxSignalExt(m_ext));

		m_SignalName = cache.getName();
		m_SignalHandleId = cache.ComHandleId;
		m_SignalType = cache.primitivePart.ComSignalType;
		m_sigRxDataTimeoutAction = dataModel.getComRxDataTimeoutAction().getSignalDataTimeoutAction(cache.nonprimitivePart.ComRxDataTimeoutAction);
		// May report an error or warning when an update bit is configured but update bits are
		// globally absent.
		m_SignalUpdateBitPresent = getUpdateBitPresent(cache, context, dataModel.isComUpdateBitRxConfigAbsentForAll());
		
		m_IPDU = rxIPdu;
		ComIPduRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_IPDU.getHandleId());
		m_SignalBitPosition = cache.primitivePart.ComBitPosition;
		m_SignalBitSize = SignalSizeGetter.getSize(cache);
		// A zero-bit signal is tolerated only inside a PDU whose length is zero.
		if (m_SignalBitSize == 0 && !rxIPdu.isPduLengthZero)
		{
			ComHelper.reportErrorOrWarning(m_Context, GeneratorOperationStatus.ZERO_SIZE_SIGNALS_ARE_NOT_ALLOWED_FOR_NON_ZERO_PDUS(m_SignalName, rxIPdu.getIPDUName()));
		}
		m_Endianess = cache.primitivePart.ComSignalEndianness;

		ComHelper.assertSignalLengthPositionConsistency(m_Context, m_SignalName, m_SignalType, m_SignalBitPosition, m_Endianess);

		// Non-scalar signals store a byte position and scalar ones a bit position. For example,
		// bit position 24 becomes 3 for a non-scalar type and stays 24 for a scalar one.
		if (!m_SignalType.isScalarType())
		{
			ComSignalBase.ComSignalPositionInBit = comLayoutCfg.getPrimitiveTypeFactories().signalDescBit.create(m_SignalBitPosition / 8);
		}
		else
		{
			ComSignalBase.ComSignalPositionInBit = comLayoutCfg.getPrimitiveTypeFactories().signalDescBit.create(m_SignalBitPosition);
		}

		
		// When update bits are globally absent, the extension's update-bit position is left unset.
		// Otherwise a missing position defaults to 0.
		if (!dataModel.isComUpdateBitRxConfigAbsentForAll()) {
			m_updateBitposition = cache.nonprimitivePart.ComUpdateBitPosition.orElse( 0L ).longValue();
			m_ext.ComUpdateBitPositionInBit = comLayoutCfg.getPrimitiveTypeFactories().signalDescBit.create(m_updateBitposition);
		} else {
			m_updateBitposition = 0;
		}
		
		if (!dataModel.isComCbkRxAckPtrArraySizeMaxNone())
		{
			// The maximum value of the callback index type serves as the "no callback" marker
			// unless a valid notification name gets a real index from the layout.
			long notifIndex = comLayoutCfg.getPrimitiveTypeFactories().cbkRxAckIdx.create(0).getMaxValue();
			m_ComNotification = getComNotification(cache, DirectionType.RECEIVE, dataModel.isComCbkRxAckPtrArraySizeMaxNone());
			if (AuxiliaryMethods.isValidString(m_ComNotification))
			{
				notifIndex = comLayoutCfg.addSigRxAckNotification(m_ComNotification);
			}
			m_ext.ComNotification = comLayoutCfg.getPrimitiveTypeFactories().cbkRxAckIdx.create(notifIndex);
		}
		else
		{
			m_ext.ComNotification = null;
		}
		
		m_InitValue = StringToIntegerConverter.INIT_VALUE.getValue(cache, context);
		// Only SUBSTITUTE reads a separate substitute value. Every other action reuses the init
		// value array.
		if (m_sigRxDataTimeoutAction == RxSignalDataTimeoutActionType.SUBSTITUTE)
		{
			m_TimeoutValue = StringToIntegerConverter.SUBSTITUTE_VALUE.getValue(cache, context);
		}
		else
		{
			m_TimeoutValue = m_InitValue;
		}

		// Converts the timeout into main-function cycles. For example, a timeout of 0.1 with a
		// time base of 0.005 rounds to 20.
		double factor = cache.nonprimitivePart.ComTimeout / m_IPDU.getRxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase);
		m_TimeoutFact = Math.round(factor);
		if (cache.nonprimitivePart.ComFirstTimeout.isPresent()) 
		{
			double firstTimeoutFactor = cache.nonprimitivePart.ComFirstTimeout.get().doubleValue() / m_IPDU.getRxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase);
			m_FirstTimeoutFact = Math.round(firstTimeoutFactor);
		}
		else
		{
			m_FirstTimeoutFact = m_TimeoutFact;
		}

		// The timeout factors exist only with signal-based deadline monitoring. Without an update
		// bit or with a zero factor they are written as 0.
		if( hasComRxTimeoutFactorValue() ) 
		{
			if (isSigDMEnabled())
			{
				m_ext.ComRxTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxTimeoutFactor.create(m_TimeoutFact);
				// When the first-timeout field has zero size, the regular factor fills it.
				if (hasComRxFirstTimeoutFactorValue()) {
					m_ext.ComRxFirstTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.create(m_FirstTimeoutFact);
				} else {
					m_ext.ComRxFirstTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.create(m_TimeoutFact);
				}
			}
			else
			{
				m_ext.ComRxTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxTimeoutFactor.create(0);
				m_ext.ComRxFirstTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.create(0);
			}
		}
		else
		{
			m_ext.ComRxTimeoutFactorValue = null;
			m_ext.ComRxFirstTimeoutFactorValue = null;
		}

		if (hasRxSigDMQueueRef())
		{
			if (isSigDMEnabled())
			{
				// The queue index is the list length before the add, so that slot holds this
				// signal's handle id. For example, the third monitored signal gets index 2.
				long queueIndex = comLayoutCfg.ComRxTimeoutSignalQueueList.getLength(); 
				comLayoutCfg.ComRxTimeoutSignalQueueList.add( comLayoutCfg.getPrimitiveTypeFactories().signalRef.create(getHandleId()) );
				m_ext.RxSigDMQueueRef = comLayoutCfg.getPrimitiveTypeFactories().signalRef.create(queueIndex);
			}
			else
			{
				m_ext.RxSigDMQueueRef = comLayoutCfg.getPrimitiveTypeFactories().signalRef.createInvalidValue();
			}
		}
		else
		{
			m_ext.RxSigDMQueueRef = comLayoutCfg.getPrimitiveTypeFactories().signalRef.createInvalidValue();	
		}

		m_ComTOutNotification = getComTimeoutNotification(cache, DirectionType.RECEIVE, dataModel.isComCbkRxTOutArraySizeMaxNone(), dataModel.isComCbkTxTOutArraySizeMaxNone());

		// The timeout callback is registered only for a valid name on a signal with an update bit.
		// Otherwise the same maximum-value marker is stored.
		if (hasComRxTimeoutNotification())
		{
			long notifIndex = comLayoutCfg.getPrimitiveTypeFactories().cbkRxAckIdx.create(0).getMaxValue();
			if (AuxiliaryMethods.isValidString(m_ComTOutNotification) && isUpdateBitPresent())
			{
				notifIndex = comLayoutCfg.addSigRxTOutNotification(m_ComTOutNotification);
			}
			m_ext.ComRxTimeoutNotification = comLayoutCfg.getPrimitiveTypeFactories().cbkRxTOutIdx.create(notifIndex);
		}
		else
		{
			m_ext.ComRxTimeoutNotification = null;
		}
		
		// A filter is built only when receiver filtering is enabled and the signal configures one.
		// Its type value carries the type's name as a comment.
		if (dataModel.isComFilterReceiverEnable() && cache.primitivePart.ComFilter != null)
		{
			m_Filter = ComFilterFactory.create(cache.primitivePart.ComFilter, m_Context, m_SignalType, m_SignalName, m_SignalBitSize);
			int filterIndex = m_Filter.addToConfig(comLayoutCfg);
			ComSignalBase.ComFilterConf.ComFilterType = new UInt8(m_Filter.getType().getValue());
			ComSignalBase.ComFilterConf.ComFilterType.setComment(m_Filter.getType().toString());
			ComSignalBase.ComFilterConf.ComFilterRef = comLayoutCfg.getPrimitiveTypeFactories().filterRef.create(filterIndex);

			// ALWAYS, NEVER and 64-bit signals get no buffer for a compared value. Other filters
			// get one sized for the signal type.
			if ((m_Filter.getType() == FilterAlgorithmType.ALWAYS) || (m_Filter.getType() == FilterAlgorithmType.NEVER) || m_SignalType.is64BitDataType())
			{
				ComSignalBase.ComFilterConf.ComFilterSignalValueRef = comLayoutCfg.getPrimitiveTypeFactories().signalBufferRef.createInvalidValue();
			}
			else
			{				
				ComSignalBase.ComFilterConf.ComFilterSignalValueRef = comLayoutCfg.getPrimitiveTypeFactories().signalBufferRef.create(ComHelper.addSignalBuffer(m_ComLayoutCfg, m_SignalType));
			}
		}
		else
		{
			// Without a filter, the record reads as ALWAYS with filter index 0 and no value
			// buffer.
			m_Filter = null;
			ComSignalBase.ComFilterConf.ComFilterType = new UInt8(FilterAlgorithmType.ALWAYS.getValue());
			ComSignalBase.ComFilterConf.ComFilterRef = comLayoutCfg.getPrimitiveTypeFactories().filterRef.create(0);
			ComSignalBase.ComFilterConf.ComFilterSignalValueRef = comLayoutCfg.getPrimitiveTypeFactories().signalBufferRef.createInvalidValue();
		}

		Set<SignalInfo> info = EnumSet.noneOf(SignalInfo.class);
		// A null ComSignalNoLock counts as false. The 0 passed below is the group-buffer start,
		// which plain signals do not have.
		if ((cache.ComSignalNoLock != null) && cache.ComSignalNoLock)
			info.add(SignalInfo.NO_LOCK);
		ComSignalBase.setFlagsPositionSize(comLayoutCfg.getPrimitiveTypeFactories(), info, m_SignalType, m_Endianess, m_IPDU.getBitSize(), m_SignalBitSize, m_SignalBitPosition, 0, 
				m_sigRxDataTimeoutAction, dataModel.getComRxDataTimeoutAction(), m_Filter);
		
		// Returns null when any of the three gateway-related features is disabled.
		m_ext.ComSignalSigGWFlagBit = makeComSignalSigGWFlagBit(context, comLayoutCfg);

		boolean isDummySignal = false;
		
		// The action is recomputed from the cache and matches m_sigRxDataTimeoutAction. The signal
		// is never flagged as dummy here.
		m_ext.setFlags(dataModel.getComRxDataTimeoutAction().getSignalDataTimeoutAction(cache.nonprimitivePart.ComRxDataTimeoutAction), m_SignalUpdateBitPresent, m_TimeoutFact, isDummySignal);

	    ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_RX_SIGNAL.make();

		setComment(m_SignalName);
		m_ext.setComment(m_SignalName);
		
		// Each part is initialised only after all its fields are assigned.
		init();
		ComSignalBase.init();
		m_ext.init();
	}

	/**
	 * Returns true only when an update-bit position is configured and update bits are not globally
	 * absent. The conflicting case reports an error or warning and yields false.
	 */
	public static boolean getUpdateBitPresent(final ComSignalCache signalCache, final JavaGenContext context, boolean isUpdateBitRxConfigAbsentForAll) {
		boolean signalUpdateBitPresent;
		if (signalCache.nonprimitivePart.ComUpdateBitPosition.isPresent())
		{
			if (!isUpdateBitRxConfigAbsentForAll) {
				signalUpdateBitPresent = true;
				
			}
			else
			{
				ComHelper.reportErrorOrWarning(context, GeneratorOperationStatus.SIGNAL_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED(signalCache.getName()));
				signalUpdateBitPresent = false;
			}
		}
		else
		{
			signalUpdateBitPresent = false;
		}
		return signalUpdateBitPresent;
	}

	/**
	 * When all three features are on, a flag bit is allocated only for a signal with a filter
	 * other than ALWAYS or NEVER that has a gateway context. Any other signal gets the invalid
	 * value.
	 */
	private PrimitiveType makeComSignalSigGWFlagBit(JavaGenContext context, Com_ConfigLayoutType comLayoutCfg) {
		if (dataModel.isComFilterReceiverEnable() && dataModel.isComSignalGwEnable() && dataModel.isComSigGwRxFilterEnable()) {
			if (hasFilterDifferentAlwaysAndNever() && comLayoutCfg.getGwContext(this.getSignalName()) != null)
				return comLayoutCfg.getPrimitiveTypeFactories().signalRef.create(comLayoutCfg.addSigGWRxSignalFlagBit());
			else
				return comLayoutCfg.getPrimitiveTypeFactories().signalRef.createInvalidValue();
		}

		return null;
	}

	/**
	 * The config-check member is emitted only when precondition assertions are enabled. Every
	 * other name is decided by the superclass.
	 */
	@Override
	public boolean exists( final String memberName )
	{
		if ( "ComConfigCheckData".equals( memberName ) )
			return dataModel.isComPrecondAssertEnabled();
		return super.exists( memberName );
	}

	/**
	 * Changes only the PDU link and updates ComIPduRef in place. ComBufferRef keeps the reference
	 * set at construction.
	 */
	public void setIPDU(final ComRxIPduType ipdu)
	{
		m_IPDU = ipdu;
		ComIPduRef.setValue( m_IPDU.getHandleId() );
	}

	public ComRxIPduType getIPdu()
	{
		return m_IPDU;
	}
 
	/**
	 * Builds a signal inside a group. It has no extension, filter, update bit or timeout factors,
	 * so m_TimeoutFact stays 0 and hasTimeout and isSigDMEnabled return false.
	 */
	public ComRxSignalType(final JavaGenContext context, final ComGroupSignalCache signalCache, final Com_ConfigLayoutType comLayoutCfg, final ComRxIPduType rxIpdu, final ComRxSignalGroupType sigGrp, final ComCfgDataModel model) {
		super(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter());

		this.dataModel = model;
		m_groupSignal = true;
		
		m_Filter = null;
		m_Context = context;
		m_ComLayoutCfg = comLayoutCfg;
		m_SignalName = signalCache.getName();
		m_SignalHandleId = signalCache.ComHandleId;
		m_SignalType = signalCache.primitivePart.ComSignalType;
		m_updateBitposition = 0;
		m_SignalUpdateBitPresent = false;
		// The stored action comes from the group, while the flags below receive NONE.
		m_sigRxDataTimeoutAction = dataModel.getComRxDataTimeoutAction().getSignalDataTimeoutAction(sigGrp.m_RxDataTimoutAction);
		ComSignalExtRef = comLayoutCfg.getPrimitiveTypeFactories().signalRef.createInvalidValue();
		
		ComSignalBase = new ComSignalBaseType(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter(), comLayoutCfg.getPrimitiveTypeFactories(), dataModel.isComTmsEnable(), dataModel.isComFilterReceiverEnable());

		this.m_ext = null;
		
		m_IPDU = rxIpdu;
		ComIPduRef = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_IPDU.getHandleId());

		m_SigGrp = sigGrp;

		// Points at the owning group and reads from a clone of the group's value buffer reference.
		ComSignalBase.ComSignalGroupRef = comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.create(m_SigGrp.getHandleId());
		ComSignalBase.ComBufferRef = comLayoutCfg.cloneRamReference(sigGrp.ComSignalGroupValueRef);

		m_SignalBitPosition = signalCache.primitivePart.ComBitPosition;
		m_SignalBitSize = SignalSizeGetter.getSize(signalCache);
		m_Endianess = signalCache.primitivePart.ComSignalEndianness;
		// Group signals are always marked RX_GROUP_SIGNAL and NO_LOCK, and their position is given
		// relative to the group's RAM buffer start.
		EnumSet< SignalInfo > info = EnumSet.of(SignalInfo.RX_GROUP_SIGNAL);
		info.add( SignalInfo.NO_LOCK );
		ComSignalBase.setFlagsPositionSize(comLayoutCfg.getPrimitiveTypeFactories(), info, m_SignalType, m_Endianess, m_IPDU.getBitSize(), m_SignalBitSize, m_SignalBitPosition, m_SigGrp.getBitPositionOfRamBufferStart(),
				RxSignalDataTimeoutActionType.NONE, dataModel.getComRxDataTimeoutAction(), m_Filter);

		ComHelper.assertSignalLengthPositionConsistency(m_Context, m_SignalName, m_SignalType, m_SignalBitPosition, m_Endianess);

		m_InitValue = StringToIntegerConverter.INIT_VALUE.getValue(signalCache, context);
		if (m_sigRxDataTimeoutAction == RxSignalDataTimeoutActionType.SUBSTITUTE)
		{
			m_TimeoutValue = StringToIntegerConverter.SUBSTITUTE_VALUE.getValue(signalCache, context);
		}
		else
		{
			m_TimeoutValue = m_InitValue;
		}
		// The filter type is set after the flags and is always ALWAYS, since group signals carry
		// no filter.
		ComSignalBase.ComFilterConf.ComFilterType = new UInt8(FilterAlgorithmType.ALWAYS.getValue());

		ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_RX_SIGNAL.make();

		setComment(m_SignalName);
		
		init();
		ComSignalBase.init();
	}

	@Override
	public int getConvertedBitPosition() {
		return ComSignalBase.getConvertedSignalBitPosition();
	}

	/**
	 * Truncating division. For example, converted bit 19 gives byte 2.
	 */
	@Override
    public int getConvertedBytePosition() {
		return getConvertedBitPosition()/8;
	}

	@Override
	public int getBitSize() {
		return m_SignalBitSize;
	}

	@Override
	public long[] getInitValue() {
		// Cloned so callers cannot change the stored array, which may be shared with the timeout
		// value.
		return m_InitValue.clone();
	}

	public long[] getTimeoutValue() {
		return m_TimeoutValue.clone();
	}

	public long getInvalidValue() {
		return m_InvalidValue;
	}

	@Override
	public SignalTypeType getType() {
		return m_SignalType;
	}

	/**
	 * Narrows the long handle id to int.
	 */
	public int getHandleId() {
		return (int)m_SignalHandleId;
	}

	@Override
	public EndiannessType getEndianess() {
		return m_Endianess;
	}

	public String getIPDUName() {
		return m_IPDU.getIPDUName();
	}

	@Override
	public String getSignalName() 	{
		return m_SignalName;
	}


	public String getComTOutNotification() {
		return m_ComTOutNotification;
	}

	public String getComNotification() {
		return m_ComNotification;
	}

	/**
	 * Deadline monitoring needs both an update bit and a non-zero timeout factor.
	 */
	public boolean isSigDMEnabled() {
		return (isUpdateBitPresent() && (m_TimeoutFact != 0));
	}
	
	public boolean hasTimeout()
	{
		return (m_TimeoutFact != 0);
	}

	
	/**
	 * REPLACE or SUBSTITUTE counts only when a timeout is configured.
	 */
	public boolean isSigRxDataTimeoutActionReplaceOrSubstitute()
	{
		return ((m_sigRxDataTimeoutAction == RxSignalDataTimeoutActionType.REPLACE) ||
				(m_sigRxDataTimeoutAction == RxSignalDataTimeoutActionType.SUBSTITUTE)) && (m_TimeoutFact != 0);
	}

	@Override
	public boolean isUpdateBitPresent() {
		return m_SignalUpdateBitPresent;
	}

	/**
	 * A missing filter counts as ALWAYS.
	 */
	public boolean hasFilterAlwaysOrNeverAndNoNotification() {
		return !hasNotification() && ((m_Filter == null) || (m_Filter.getType() == FilterAlgorithmType.ALWAYS) || (m_Filter.getType() == FilterAlgorithmType.NEVER));
	}

	/**
	 * Unlike the check above, NEVER does not qualify here, though a missing filter still does.
	 */
	public boolean hasFilterAlwaysAndNotification() {
		return hasNotification() && ((m_Filter == null) || (m_Filter.getType() == FilterAlgorithmType.ALWAYS));
	}

	public boolean hasSignalWithDMOnly() {
		return isSigDMEnabled() && hasFilterAlwaysOrNeverAndNoNotification();
	}
	
	/**
	 * True only for a real filter that actually compares values.
	 */
	public boolean hasFilterDifferentAlwaysAndNever() {
		return (m_Filter != null && (m_Filter.getType() != FilterAlgorithmType.ALWAYS) && (m_Filter.getType() != FilterAlgorithmType.NEVER));
	}

	public ComFilterBase getFilter() {
		return m_Filter;
	}

	public long getFirstTimeoutFact() {
		return m_FirstTimeoutFact;
	}

	public long getTimeoutFact() {
		return m_TimeoutFact;
	}

	/**
	 * Looks the signal up by name in the layout's gated-signal list.
	 */
	public boolean isGated() {
		return m_ComLayoutCfg.getGatedRxSignalsList().contains(m_SignalName);
	}

	public boolean hasNotification() {
		return AuxiliaryMethods.isValidString(m_ComNotification);
	}
	
	/**
	 * This check, hasComRxTimeoutNotification and hasComRxTimeoutFactorValue all follow the single
	 * signal-based deadline-monitoring setting.
	 */
	private boolean hasRxSigDMQueueRef() {
		return dataModel.isComRxSignalBasedDM();
	}

	public boolean hasComRxTimeoutNotification() {
		return dataModel.isComRxSignalBasedDM();
	}
	
	/**
	 * The first-timeout factor needs both the timeout factor and a non-empty first-timeout field.
	 */
	private boolean hasComRxFirstTimeoutFactorValue() {
		return hasComRxTimeoutFactorValue() && !dataModel.isComRxFirstTimeoutFactorSize0Bit();
	}

	private boolean hasComRxTimeoutFactorValue() {
		return dataModel.isComRxSignalBasedDM();
	}

	@Override
	public long getUpdateBitPosition() {
		return m_updateBitposition;
	}
	
	/**
	 * Returns a template instance with invalid references and no signal-specific data.
	 */
	public static ComRxSignalType getPrototype( final IMemberSorter memberSorter, final ComTypeVariantFactories primitiveFactories, final ComCfgDataModel model )
	{
		ComRxSignalType prototype = new ComRxSignalType(memberSorter, primitiveFactories, model);
		prototype.init();
		return prototype;
	}

	/**
	 * Prototype has no signal type, endianness, PDU or extension, and an empty timeout value
	 * array.
	 */
	private ComRxSignalType( final IMemberSorter memberSorter, final ComTypeVariantFactories primitiveFactories, final ComCfgDataModel model )
	{
		super( memberSorter );
		
		m_groupSignal = false;
		
		this.dataModel = model;
		ComSignalBase = ComSignalBaseType.getPrototype(memberSorter, primitiveFactories, dataModel.isComTmsEnable(), dataModel.isComFilterReceiverEnable());
		m_SignalUpdateBitPresent = false;
		m_SignalType = null;
		m_updateBitposition = 0;
		m_Endianess = null;
		m_TimeoutValue = new long[0];
		m_sigRxDataTimeoutAction=  RxSignalDataTimeoutActionType.NONE;
		
		m_SigGrp = null;
		ComConfigCheckData = ComConfigCheckType.getPrototype();

		m_ext = null;
		ComSignalExtRef = primitiveFactories.signalRef.createInvalidValue();
		ComIPduRef = primitiveFactories.iPduRef.createInvalidValue();
		
		init();
		ComSignalBase.init();
	}
	
	/**
	 * Returns a placeholder signal that carries only a name, handle id and type.
	 */
	public static ComRxSignalType getDummy( final IMemberSorter memberSorter, final ComTypeVariantFactories primitiveFactories, final String signalName, final long handleID, final SignalTypeType type, final boolean isGroupSignal, final ComCfgDataModel model )
	{
		return new ComRxSignalType(memberSorter, primitiveFactories, signalName, handleID, type, isGroupSignal, model );
	}
	
	/**
	 * Dummy signals have no PDU, extension or group. The IPDU reference comes from a dummy helper
	 * rather than a real PDU handle.
	 */
	private ComRxSignalType( final IMemberSorter memberSorter, final ComTypeVariantFactories primitiveFactories, final String signalName, final long handleID, final SignalTypeType type, final boolean isGroupSignal, final ComCfgDataModel model )
	{
		super( memberSorter );		
		
		this.dataModel = model;
		m_SignalName = signalName;
		m_SignalHandleId = handleID;
		m_SignalType = type;
		m_groupSignal = isGroupSignal;
		ComSignalBase = ComSignalBaseType.getDummy(memberSorter, primitiveFactories, m_SignalType, false, dataModel.isComTmsEnable(), dataModel.isComFilterReceiverEnable() );
		m_ext = null;

		ComSignalExtRef = primitiveFactories.signalRef.createInvalidValue();				// dummy signal doesn't rely on an extension signal
		ComIPduRef = PrimitiveDummies.getIPduRefTypeDummy(primitiveFactories);
		ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_RX_SIGNAL.make();
		
		m_updateBitposition = 0;
		m_sigRxDataTimeoutAction = RxSignalDataTimeoutActionType.NONE;
		m_SignalUpdateBitPresent = false;

		m_SigGrp = null;
		m_Endianess = null;
		m_TimeoutValue = new long[0];
		m_IPDU = null;
		
		setComment(m_SignalName);
		
		init();
	}

	public int getSignalBitPosition() {
		return m_SignalBitPosition;
	}
	
	/**
	 * A signal without a PDU, such as a dummy, matches only null.
	 */
	public boolean hasSamePdu(ComRxIPduType pdu) {
		if (m_IPDU == null)
			return pdu == null;
		return m_IPDU.equals(pdu);
	}
	
	/**
	 * Gives the position inside the group buffer for group signals. For example, bit 40 with a
	 * buffer start of 32 gives 8, and signals without a group keep their absolute position.
	 */
	public int getSignalPositionInRamBuffer() {
		return m_SignalBitPosition - (m_SigGrp == null ? 0 : m_SigGrp.getBitPositionOfRamBufferStart()); 
	}
	
	/**
	 * Null for group, prototype and dummy signals.
	 */
	public final ComRxSignalExtType getExt() {
		return m_ext;
	}

	public final boolean isGroupSignal() {
		return m_groupSignal;
	}
}
