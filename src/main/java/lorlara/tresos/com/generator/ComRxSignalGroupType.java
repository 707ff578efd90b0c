/*
 * Builds one receive-side signal group entry for the generated configuration layout from a cached
 * signal group description, along with its extension record and its group signals. The public
 * constructor does the work in a fixed order: it places the group's bytes, registers the
 * extension, works out the update bit and the timeout factors against the PDU main function time
 * base, and registers callbacks. It then builds, registers and reorders the group signals before
 * setting flags, checking consistency and calling init. The update-bit flag and timeout factor
 * must be set before isDMEnabled is asked, because most later steps branch on it. exists() ties
 * the emitted members to the same data model switches, and getPrototype and getDummy build
 * placeholder instances through the private constructor without a cache.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.intermediate.entity.SignalGroupProperties;
import lorlara.tresos.com.generator.intermediate.factory.SignalGroupPropertiesCalculator;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.com.generator.types.RxSignalDataTimeoutActionType;
import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class ComRxSignalGroupType extends AbstractComSignalGroupType
                                        implements Comparable<ComRxSignalGroupType> {
  public PrimitiveType ComIPduRef;
  public PrimitiveType ComSignalGroupValueRef;
  public PrimitiveType ComSignalPositionInByte;
  public PrimitiveType ComByteSize;
  /**
   * Holds the index that addRxSignalExt returned for this group's extension record, so the group
   * entry can point at it.
   */
  public final PrimitiveType ComSignalExtRef;
  /**
   * Start index of this group's signals in ComRxSignalGroupGroupSignalList; set only when the data
   * model requires that list.
   */
  public PrimitiveType ComGroupSignalRefFirst;
  public PrimitiveType ComGroupSignalRefNum;
  
  public ComConfigCheckType ComConfigCheckData;

  String                     m_SignalGroupName;
  String                     m_IPDUName;
  String                     m_ComNotification;
  String                     m_ComTOutNotification;
  long                       m_SignalGroupHandleId;
  boolean                    m_SignalUpdateBitPresent;
  int                        m_SignalGroupFirstByte = 0;
  ComRxIPduType              m_IPDU;
  List<ComRxSignalType>      m_ComRxGroupSignals;
  /**
   * Timeouts are in main function periods, not seconds; for example, a ComTimeout of 0.1 with a
   * time base of 0.01 gives 10.
   */
  long                       m_FirstTimeoutFact;
  long                       m_TimeoutFact;
  String                     m_SignalGroupDataInvalidActionString = "NONE";
  /**
   * Starts as NONE; getDataInvalidAction returns this value.
   */
  int                        m_SignalGroupDataInvalidAction = ComDefs.COM_DATA_INVALID_ACTION_NONE;
  protected final RxSignalDataTimeoutActionType  m_RxDataTimoutAction;

  private final ComRxSignalExtType   m_ext;
  private final long                 m_updateBitposition;
  private final SignalGroupProperties              m_properties;

  JavaGenContext                       m_Context;
  Com_ConfigLayoutType                 m_ComLayoutCfg;
  private final ComCfgDataModel        dataModel;

  @Override
  public int compareTo(ComRxSignalGroupType element) {
    // Orders ascending by handle id through int subtraction; for example, ids 3 and 7 give -4, so
    // handle 3 sorts first.
    return getHandleId() - element.getHandleId();
  }

  public ComRxSignalGroupType (JavaGenContext context, ComSignalGroupCache cache, ComConfigCache config,
      Com_ConfigLayoutType comLayoutCfg, ComRxIPduType rxIPdu, ComCfgDataModel model)
  {
    super(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter());
    dataModel = model;
    m_Context          = context;
    m_ComLayoutCfg     = comLayoutCfg;
    m_SignalGroupName  = cache.getName();
    m_SignalGroupHandleId = cache.ComHandleId;
    m_ComRxGroupSignals   = new LinkedList<>();

    // The extension is created and registered first so that ComSignalExtRef can be built from its
    // index; its members are filled in further down.
    m_ext = new ComRxSignalExtType(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter(),comLayoutCfg.getPrimitiveTypeFactories(),
                                                                                                      dataModel);
    ComSignalExtRef = comLayoutCfg.getPrimitiveTypeFactories().signalRef.
        create(m_ComLayoutCfg.addRxSignalExt(m_ext));

    // The update bit counts only if the group configures a position and update bits are not
    // globally absent; isDMEnabled depends on this.
    m_SignalUpdateBitPresent = getSignalUpdateBitPresent(cache, context,
                                          dataModel.isComUpdateBitRxConfigAbsentForAll());

    m_IPDU = rxIPdu;
    m_IPDUName = rxIPdu.getIPDUName();
    ComIPduRef         = comLayoutCfg.getPrimitiveTypeFactories().iPduRef.
        create(m_IPDU.getHandleId());

    // Sets ComSignalPositionInByte, ComByteSize, the RAM buffer reference and
    // m_SignalGroupFirstByte as a side effect.
    m_properties = setSignalGroupSizeAndPosition(cache, comLayoutCfg);

    if (!dataModel.isComUpdateBitRxConfigAbsentForAll())
    {
      // A group with no configured update bit position gets position 0.
      m_updateBitposition = cache.nonprimitivePart.ComUpdateBitPosition.orElse(0L);
      m_ext.ComUpdateBitPositionInBit = comLayoutCfg.getPrimitiveTypeFactories().signalDescBit.
          create(m_updateBitposition);
    }
    else
    {
      m_updateBitposition = 0;
    }

    if (!dataModel.isComCbkRxTOutArraySizeMaxNone())
    {
      m_ComTOutNotification              = cache.nonprimitivePart.ComTimeoutNotification;
    }
    // Must come before the first-timeout branch, which falls back to this value.
    m_TimeoutFact = getTimeoutFact(cache, config, rxIPdu);
    if (cache.nonprimitivePart.ComFirstTimeout.isPresent())
    {
      // Same scaling as the regular timeout; for example, 0.25 / 0.01 rounds to 25. Without a
      // first timeout, the regular factor is reused.
      double factor = cache.nonprimitivePart.ComFirstTimeout.get() /
                      m_IPDU.getRxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase);
      m_FirstTimeoutFact = Math.round(factor);
    }
    else
    {
      m_FirstTimeoutFact = m_TimeoutFact;
    }

    if (dataModel.isComRxSignalBasedDM())
    {
      if (isDMEnabled())
      {
        // Reads the list length before adding, so the new entry's position is its queue index;
        // with two entries already queued, this group gets index 2.
        int queueIndex = comLayoutCfg.ComRxTimeoutSignalGroupQueueList.getLength();
        comLayoutCfg.ComRxTimeoutSignalGroupQueueList.add(comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.
            create(getHandleId()));
        m_ext.RxSigDMQueueRef = comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.
            create(queueIndex);
      }
      else
      {
        // Groups without deadline monitoring get the type's maximum value instead of a queue slot.
        m_ext.RxSigDMQueueRef = comLayoutCfg.getPrimitiveTypeFactories().signalGroupRef.create(0L);
        m_ext.RxSigDMQueueRef.setValue(m_ext.RxSigDMQueueRef.getMaxValue());
      }
    }

    if (hasComRxTimeoutFactorValue())
    {
      if(isDMEnabled())
      {
        // Factors are stored only when monitoring is active. If the first-timeout factor is
        // configured with zero bits, the regular factor fills that member.
        m_ext.ComRxTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxTimeoutFactor.create(m_TimeoutFact);
        if (hasComRxFirstTimeoutFactorValue())
        {
          m_ext.ComRxFirstTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.
              create(m_FirstTimeoutFact);
        }
        else
        {
          m_ext.ComRxFirstTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.
              create(m_TimeoutFact);
        }
      }
      else
      {
        // Monitoring is off here (no update bit or a zero timeout factor), so both factors are
        // written as 0.
        m_ext.ComRxTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxTimeoutFactor.create(0L);
        m_ext.ComRxFirstTimeoutFactorValue = comLayoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.
            create(0L);
      }
    }

    if (hasComRxTimeoutNotification())
    {
      // Defaults to the maximum value of the cbkRxAckIdx type. It is replaced only when the group
      // has a valid timeout callback name and an update bit, in which case the registered
      // callback's index is used.
      long notifIndex = comLayoutCfg.getPrimitiveTypeFactories().cbkRxAckIdx.
          create(0L).getMaxValue();
      if (AuxiliaryMethods.isValidString(m_ComTOutNotification))
      {
        if (isUpdateBitPresent())
        {
          notifIndex = comLayoutCfg.addSigRxTOutNotification(m_ComTOutNotification);
        }
      }
      m_ext.ComRxTimeoutNotification = comLayoutCfg.getPrimitiveTypeFactories().cbkRxTOutIdx.create(notifIndex);
    }

    if (!dataModel.isComCbkRxAckPtrArraySizeMaxNone())
    {
      // Defaults to the same maximum value, which is replaced by the index of the registered
      // receive callback when the name is valid.
      long notifIndex = comLayoutCfg.getPrimitiveTypeFactories().cbkRxAckIdx.
          create(0L).getMaxValue();
      m_ComNotification = cache.nonprimitivePart.ComNotification;
      if (AuxiliaryMethods.isValidString(m_ComNotification))
      {
        notifIndex = comLayoutCfg.addSigRxAckNotification(m_ComNotification);
      }
      m_ext.ComNotification = comLayoutCfg.getPrimitiveTypeFactories().cbkRxAckIdx.create(notifIndex);
    }
    if (dataModel.isComRxGroupSignalListRequired())
    {
      // Taken before the loop appends this group's signals; with five entries already in the list,
      // the group's signals occupy positions 5 onward.
      ComGroupSignalRefFirst = comLayoutCfg.getPrimitiveTypeFactories().rxGroupSignalRef.
          create(m_ComLayoutCfg.ComRxSignalGroupGroupSignalList.getLength());
    }

    m_RxDataTimoutAction = dataModel.getComRxDataTimeoutAction().getSignalDataTimeoutAction(cache.nonprimitivePart.ComRxDataTimeoutAction);

    // Each group signal is built with this group as parent. A handle id already known to the
    // layout is reported as fatal before the signal is registered.
    for (final ComGroupSignalCache child : cache.ComGroupSignal) {
      final ComRxSignalType grpSig = 
         new ComRxSignalType(context, child, comLayoutCfg, m_IPDU, this, dataModel);
      final ComRxSignalType other = m_ComLayoutCfg.getRxSignal(grpSig.getHandleId());
      if (other != null) {
        ComHelper.reportFatalError(context,
            GeneratorOperationStatus
            .DUPLICATE_RX_GROUP_SIGNAL_HANDLE_ID(grpSig.getSignalName(),
                other.getSignalName(), ""+grpSig.getHandleId()));
      }
      m_ComLayoutCfg.addRxGroupSignal(grpSig);
      addGroupSignal(grpSig);
      if (dataModel.isComRxGroupSignalListRequired())
      {
        // The layout list gets handle ids in configuration order; the reorder below changes only
        // m_ComRxGroupSignals.
        m_ComLayoutCfg.ComRxSignalGroupGroupSignalList.add(comLayoutCfg.getPrimitiveTypeFactories().rxGroupSignalRef.
            create(grpSig.getHandleId()));
      }
    }

    // Reorder the group signals: gated ones first, then the remaining ones
    if (m_ComLayoutCfg.ComRxSignal != null)
    {
      // Splitting into two lists keeps the relative order within the gated signals and within the
      // rest.
      List<ComRxSignalType> gatedList = new LinkedList<>();
      List<ComRxSignalType> nonInvalidValuesList = new LinkedList<>();
      for (final ComRxSignalType sig : getGroupSignals())
      {
        if (sig.isGated())
        {
          gatedList.add(sig);
        }
        else
        {
          nonInvalidValuesList.add(sig);
        }
      }
      // Clearing and re-adding replaces the configuration order with the gated-first order.
      m_ComRxGroupSignals.clear();
      for (final ComRxSignalType sig : gatedList)
      {
        addGroupSignal(sig);
      }
      for (final ComRxSignalType sig : nonInvalidValuesList)
      {
        addGroupSignal(sig);
      }
    }


    if (dataModel.isComRxGroupSignalListRequired())
    {
      // Count of this group's signals; together with ComGroupSignalRefFirst it gives the slice of
      // the layout list.
      ComGroupSignalRefNum   = comLayoutCfg.getPrimitiveTypeFactories().rxGroupSignalRef.
          create(m_ComRxGroupSignals.size());
    }

    // A group without signals is still built; it is only reported.
    if (getGroupSignals().size() == 0) {
      ComHelper.reportErrorOrWarning(m_Context,
          GeneratorOperationStatus.EMPTY_SIGNAL_GROUP(m_SignalGroupName));
    }

    if (dataModel.isComPrecondAssertEnabled())
    {
      ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_RX_SIG_GROUP.make();
    }

    // Groups built from a cache pass false for the dummy flag.
    boolean isDummySignalGroup = false;
    m_ext.setFlags(m_RxDataTimoutAction, m_SignalUpdateBitPresent, m_TimeoutFact, isDummySignalGroup);
    setComment(m_SignalGroupName);
    m_ext.setComment(m_SignalGroupName);
    // Runs after the signal list is complete, so every group signal is compared with this group's
    // PDU.
    this.checkConsistencyOfGroupSignals();

    // init runs last so that all members assigned above are in place first.
    init();
    m_ext.init();
  }

  /**
   * Divides ComTimeout by the PDU's main function time base and rounds to the nearest whole
   * period; for example, 0.105 / 0.01 = 10.5 becomes 11. A zero timeout gives 0, which makes
   * isDMEnabled false.
   */
  public static long getTimeoutFact(ComSignalGroupCache cache, ComConfigCache config , ComRxIPduType pdu)
  {
    double factor = cache.nonprimitivePart.ComTimeout /
                    pdu.getRxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase);
    return Math.round(factor);
  }

  /**
   * Returns true only when the group configures an update bit position and update bits are not
   * globally absent. A configured position that is globally disabled is reported and gives false.
   */
  public static boolean getSignalUpdateBitPresent(ComSignalGroupCache groupCache,
                                                  JavaGenContext context,
                                                  boolean isComUpdateBitRxConfigAbsentForAll)
  {
    boolean signalUpdateBitPresent = false;
    if (groupCache.nonprimitivePart.ComUpdateBitPosition.isPresent())
    {
      if (!isComUpdateBitRxConfigAbsentForAll)
      {
        signalUpdateBitPresent = true;
      }
      else
      {
        ComHelper.reportErrorOrWarning(context,
             GeneratorOperationStatus.SIGNAL_GROUP_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED
            (groupCache.getName()));
      }
    }
    return signalUpdateBitPresent;
  }

  /**
   * Buffer allocation rule: a group without array access always gets RAM. A group with array
   * access gets RAM only if a group signal is a gateway source. A zero-length group gets reference
   * 0 instead of an allocation. Otherwise the reference keeps its invalid value.
   */
  private SignalGroupProperties setSignalGroupSizeAndPosition(final ComSignalGroupCache cache,
      Com_ConfigLayoutType comLayoutCfg) {
    SignalGroupProperties properties = SignalGroupPropertiesCalculator.calculate(cache, m_Context);
    ComSignalPositionInByte  = new ComSignalDescByteType(properties.firstByte);
    m_SignalGroupFirstByte = properties.firstByte;
    ComByteSize              = new ComSignalDescByteType(properties.totalByteLength);
    ComSignalGroupValueRef   = comLayoutCfg.getPrimitiveTypeFactories().ramIdx.createInvalidValue();
    if (!cache.ComSignalGroupArrayAccess ||
        cache.ComSignalGroupArrayAccess && isAnyGroupSignalUsedinGateWaySource(cache, comLayoutCfg))
    {
      if (properties.totalByteLength > 0)
      {
        comLayoutCfg.getPBRAMAllocation().add(new PBRAMAllocation(properties.totalByteLength, 1, ComSignalGroupValueRef));
      }
      else
      {
        ComSignalGroupValueRef.setValue(0L);
      }
    }
    return properties;
  }

  /**
   * Collects all group signal names and asks the helper whether any of them is a gateway source. A
   * group with no signals gives false without calling the helper.
   */
  private boolean isAnyGroupSignalUsedinGateWaySource(final ComSignalGroupCache cache,
                                                      Com_ConfigLayoutType comLayoutCfg)
  {
    Set<String> groupSignalNames = cache.ComGroupSignal.stream().map(gSC -> gSC.getName()).
        collect(Collectors.toSet());
    return cache.ComGroupSignal.stream().
        anyMatch(groupSignalCache -> ComHelper.isAnyGroupSignalNameUsedInAnyGateWaySource
            (groupSignalNames, comLayoutCfg));
  }

  /**
   * Members tied to a data model switch are emitted only when it is on; all other members are
   * decided by the parent class.
   */
  @Override
  public boolean exists(String memberName) {
    if("ComUpdateBitPositionInBit".equals(memberName)) {
      return !dataModel.isComUpdateBitRxConfigAbsentForAll();
    } else if("ComNotification".equals(memberName)) {
      return !dataModel.isComCbkRxAckPtrArraySizeMaxNone();
    } else if("ComConfigCheckData".equals(memberName)) {
      return dataModel.isComPrecondAssertEnabled();
    } else if("RxGroupSignalFlagsRef".equals(memberName)) {
      return dataModel.isComRxSignalBasedDM();
    } else if("ComRxTimeoutFactorValue".equals(memberName)) {
      return hasComRxTimeoutFactorValue();
    } else if("ComRxFirstTimeoutFactorValue".equals(memberName)) {
      return hasComRxFirstTimeoutFactorValue();
    } else if("ComRxTimeoutNotification".equals(memberName)) {
      return hasComRxTimeoutNotification();
    } else if("ComGroupSignalRefFirst".equals(memberName) ||
        "ComGroupSignalRefNum".equals(memberName)) {
      return dataModel.isComRxGroupSignalListRequired();
    } else {
      return super.exists(memberName);
    }
  }

  /**
   * Reports each group signal whose PDU differs from the group's PDU; it does not stop the build.
   */
  public void checkConsistencyOfGroupSignals()
  {

    for (ComRxSignalType signal : getGroupSignals())
    {
      if (!signal.hasSamePdu(m_IPDU) )
      {
        ComHelper.reportErrorOrWarning(m_Context,
            GeneratorOperationStatus.SIGNAL_GROUP_PDU_DIFFERENT_FROM_GROUP_SIGNAL_PDU
             (m_SignalGroupName,
               m_IPDUName,
               signal.getSignalName(),
               signal.getIPDUName()));
      }
    }
  }

  private void addGroupSignal(final ComRxSignalType sig) {
    m_ComRxGroupSignals.add(sig);
  }

  public String getIPDUName() {
    return m_IPDUName;
  }

  public String getSignalGroupName() {
    return m_SignalGroupName;
  }

  public List<ComRxSignalType> getGroupSignals() {
    return m_ComRxGroupSignals;
  }

  public boolean isUpdateBitPresent()
  {
    return m_SignalUpdateBitPresent;
  }

  /**
   * Monitoring needs both an update bit and a nonzero timeout factor; for example, a factor of 0
   * turns it off even with an update bit.
   */
  public boolean isDMEnabled()
  {
    return isUpdateBitPresent() && (m_TimeoutFact != 0);
  }

  public String getComTOutNotification() {
    return m_ComTOutNotification;
  }

  public String getComNotification() {
    return m_ComNotification;
  }

  public long getTimeoutFact()
  {
    return m_TimeoutFact;
  }

  public long getFirstTimeoutFact()
  {
    return m_FirstTimeoutFact;
  }

  /**
   * The handle id is stored as a long and narrowed to int here; compareTo relies on this value.
   */
  public int getHandleId()
  {
    return (int) m_SignalGroupHandleId;
  }

  /**
   * Converts the group's first byte to a bit offset; for example, byte 3 gives bit 24.
   */
  public int getBitPositionOfRamBufferStart() {
    return m_SignalGroupFirstByte * 8;
  }

  /**
   * Matches by group name against the layout's gated list.
   */
  public boolean isGated() {
    return m_ComLayoutCfg.getGatedRxSignalsList().contains(m_SignalGroupName);
  }

  public int getDataInvalidAction() {
    return m_SignalGroupDataInvalidAction;
  }

  public long getUpdateBitPosition()
  {
    return m_updateBitposition;
  }

  /**
   * The timeout callback member exists whenever deadline monitoring is signal-based.
   */
  private boolean hasComRxTimeoutNotification()
  {
    return dataModel.isComRxSignalBasedDM();
  }

  /**
   * The first timeout factor member also needs a nonzero bit size in the data model.
   */
  private boolean hasComRxFirstTimeoutFactorValue()
  {
    return hasComRxTimeoutFactorValue() && !dataModel.isComRxFirstTimeoutFactorSize0Bit();
  }

  private boolean hasComRxTimeoutFactorValue()
  {
    return dataModel.isComRxSignalBasedDM();
  }
  
  public int getBitSize()
  {
    return m_properties.calculateBitSize();
  }

  // Prototype
  public static ComRxSignalGroupType getPrototype(IMemberSorter memberSorter,ComTypeVariantFactories primitiveFactories,ComCfgDataModel model)
  {
    
    // The prototype has no extension and an invalid extension reference. Its primitive members
    // come from the shared prototypes, and its name, PDU and signal list stay unset.
    ComRxSignalGroupType prototype = new ComRxSignalGroupType(memberSorter,
                                                              null/*ComRxSignalExtType*/,
                                                              primitiveFactories.signalRef.createInvalidValue(),
                                                              model);
    prototype.ComIPduRef                   = PrimitivePrototypes.getIPduRefTypePrototype(primitiveFactories);
    prototype.ComSignalGroupValueRef       = PrimitivePrototypes.getRAMIdxTypePrototype(primitiveFactories);
    prototype.ComSignalPositionInByte      = PrimitivePrototypes.getComSignalDescByteTypePrototype();
    prototype.ComByteSize                  = PrimitivePrototypes.getComSignalDescByteTypePrototype();
    prototype.ComGroupSignalRefFirst       = PrimitivePrototypes.getComSignalGroupRefTypePrototype(primitiveFactories);
    prototype.ComGroupSignalRefNum         = PrimitivePrototypes.getComSignalGroupRefTypePrototype(primitiveFactories);
    prototype.ComConfigCheckData           = ComConfigCheckType.getPrototype();

    prototype.init();
    
    return prototype;
  }

  // Dummy
  public static ComRxSignalGroupType getDummy(String signalGroupname, long handleId, 
      Com_ConfigLayoutType comLayoutConfig, ComCfgDataModel model) 
  {
    ComRxSignalExtType extType = ComRxSignalExtType.getDummy(comLayoutConfig.getTypeDescriptors().
                                   getDefaultMemberSorter(), comLayoutConfig.getPrimitiveTypeFactories(), model);
    PrimitiveType signalRef = comLayoutConfig.getPrimitiveTypeFactories().signalRef.
                                            create(comLayoutConfig.addRxSignalExt(extType));
    ComRxSignalGroupType dummy = new ComRxSignalGroupType(comLayoutConfig.getTypeDescriptors().
                                   getDefaultMemberSorter(), extType ,signalRef, model);
    dummy.m_SignalGroupHandleId            = handleId;
    dummy.m_SignalGroupName                = signalGroupname;
    dummy.ComIPduRef                       = PrimitivePrototypes.getIPduRefTypePrototype(comLayoutConfig.getPrimitiveTypeFactories());
    dummy.ComSignalGroupValueRef           = comLayoutConfig.getPrimitiveTypeFactories().ramIdx.createInvalidValue();
    dummy.ComSignalPositionInByte          = PrimitivePrototypes.getComSignalDescByteTypePrototype();
    dummy.ComByteSize                      = PrimitiveDummies.getComSignalDescByteTypeDummy(comLayoutConfig.getPrimitiveTypeFactories());
    dummy.ComGroupSignalRefFirst           = PrimitivePrototypes.getComSignalGroupRefTypePrototype(comLayoutConfig.getPrimitiveTypeFactories());
    dummy.ComGroupSignalRefNum             = PrimitivePrototypes.getComSignalGroupRefTypePrototype(comLayoutConfig.getPrimitiveTypeFactories());

    dummy.ComConfigCheckData               = ComConfigCheckDataType.COM_CONFIG_CHECK_RX_SIG_GROUP.make();
    dummy.setComment(signalGroupname);

    dummy.init();

    return dummy;
  }

  /**
   * Gives the final fields neutral values (update bit position 0, default properties, timeout
   * action NONE) for instances built without a cache.
   */
  private ComRxSignalGroupType(IMemberSorter memberSorter, ComRxSignalExtType rxSignalExtType, 
      PrimitiveType signalExtRef, ComCfgDataModel model)
  {
    super(memberSorter);
    m_updateBitposition = 0;
    m_properties = new SignalGroupProperties();
    m_RxDataTimoutAction = RxSignalDataTimeoutActionType.NONE;
    m_ext = rxSignalExtType;
    ComSignalExtRef = signalExtRef;
    dataModel = model;
  }

  /**
   * Bit offset inside the first byte, taken from the calculated group properties.
   */
  public int getBitPosInFirstByte()
  {
    return m_properties.bitPosInFirstByte;
  }
}
