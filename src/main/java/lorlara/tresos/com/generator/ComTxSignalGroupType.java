/*
 * Builds the generated configuration record for one transmitted signal group. The main constructor
 * reads the cached group configuration, creates and registers a ComTxSignalType for each group
 * signal, and computes byte position and size, the timeout factor, the TOC and write masks, the
 * TMS filter bookkeeping and a packed flags byte. Much of this writes into state shared through
 * Com_ConfigLayoutType: the group signal reference list, PB RAM allocations and compressed mask
 * and init-value tables. evalFilter stores an index into the init-value table, and setPBRefs later
 * turns the stored indices into pointers, so setPBRefs must follow evalFilter. Static factories
 * build prototype and dummy instances through a private constructor.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.intermediate.entity.BitMask;
import lorlara.tresos.com.generator.intermediate.entity.SignalGroupProperties;
import lorlara.tresos.com.generator.intermediate.factory.SignalGroupPropertiesCalculator;
import lorlara.tresos.com.generator.typefactories.BitsetBuilder;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.typefactories.IValue;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.TransferPropertyType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class ComTxSignalGroupType extends AbstractComSignalGroupType implements Comparable<ComTxSignalGroupType>
{
  /**
   * Encodes whether the transmit buffer is initialised; its value is packed at bit offset 4 of
   * ComTxSignalGroupFlags by setFlags.
   */
  private static enum ComInitTxBuffer implements IValue
  {
    COM_NOINIT_BUFFER(0),
    COM_INIT_BUFFER(1),
    ;
    
    private final long m_value;
    
    ComInitTxBuffer(long value)
    {
      m_value = value;
    }
    
    @Override
    public long get()
    {
      return m_value;
    }
    
    /**
     * Yields COM_INIT_BUFFER for every list passed in, including an empty one; dummies bypass it
     * and use COM_NOINIT_BUFFER directly.
     */
    public static ComInitTxBuffer from(List<ComTxSignalType> signals)
    {
      for (ComTxSignalType type : signals)
      {
        // TODO what to do when it is not supported
      }
      return COM_INIT_BUFFER;
    }
  }

  // ----------------------------------------------------------------
  // Members

  public UInt8 ComTxSignalGroupFlags = new UInt8(0);

  /**
   * Built from the owning PDU's handle id in the constructor.
   */
  public PrimitiveType ComIPduRef; // DATATYPE_PBCONST_IPDUREF==type and DATATYPE_PRECOMP_IPDUREF==value
  public PrimitiveType ComSignalPositionInByte; // DATATYPE_ERBASECONST_SIGNALDESCBYTE==type and DATATYPE_RENUMBERED_SIGNALDESCBYTE==value
  public PrimitiveType ComByteSize; // DATATYPE_ERBASECONST_SIGNALDESCBYTE==type and DATATYPE_RENUMBERED_SIGNALDESCBYTE==value
  /**
   * Starts as the invalid RAM index; setSignalGroupSizeAndPosition either queues a PB RAM
   * allocation that fills it or sets it to 0 for zero-length groups, and leaves it invalid for
   * array-access groups without gateway use.
   */
  public PrimitiveType ComSignalGroupValueRef; // only ComUpdateBIT without ComSignalGroupArrayAccess -> DATATYPE_ROOM_RAMIDX==type, value!=0xffff means not NULL
  public PrimitiveType ComUpdateBitPositionInBit; // DATATYPE_PBRTE_SIGNALDESCBIT==type and DATATYPE_PRECOMP_SIGNALDESCBIT==value
  /**
   * Holds the number of group signals whose filter is neither always nor never, i.e. the final
   * value of m_SignalsWithFilterDifferentAlwaysAndNever; only created when TMS is enabled.
   */
  public PrimitiveType ComGroupSignalWithFilterRefNum; // DATATYPE_ERBASECONST_TXGROUPSIGNALREF==type and DATATYPE_RENUMBERED_TXGROUPSIGNALREF==value
  public PrimitiveType ComSignalGTMSFlagsRef; // DATATYPE_PBROOM_RAMIDX==type and DATATYPE_PRECOMP_RAMIDX==value
  public PBPtr<UInt8> ComSignalGTMSFlagsInitValueRef; // pointer to datatype: DATATYPE_PBCONST_UINT8_TXTMSFLAGSINITVALUE and points to: DATATYPE_PRECOMP_CONST_UINT8_TXTMSFLAGSINITVALUEREF
  /**
   * Group-level TMS position, created as 0 in setFilterInfo and stays null when TMS is disabled,
   * which getPositionOfTMSFlag maps to 0.
   */
  public PrimitiveType ComPositionOfTMSFlag; // DATATYPE_PRECOMP_TMSFLAGSREF==type and value  
  /**
   * Captures the length of the shared group signal reference list before this group appends its
   * own references, so it indexes this group's first entry.
   */
  public PrimitiveType ComGroupSignalRefFirst; // DATATYPE_ERBASECONST_TXGROUPSIGNALREF==type and DATATYPE_RENUMBERED_TXGROUPSIGNALREF==value
  public ComConfigCheckType ComConfigCheckData;
  /**
   * Left unset by the constructor; setPBRefs fills it from m_TOCMaskIndex.
   */
  public PBPtr<UInt8> ComTOCMaskRef; // pointer to datatype: DATATYPE_PBCONST_UINT8_TOCMASK and points to either to null or DATATYPE_PRECOMP_CONST_UINT8_TOCMASKREF
  // also: using the same reference if the content is equal
  public PBPtr<UInt8> ComWriteMaskRef; // pointer to datatype: DATATYPE_PBCONST_UINT8_TOCMASK and points to either to null or DATATYPE_PRECOMP_CONST_UINT8_TOCMASKREF
  // also: using the same reference if the content is equal

  // ----------------------------------------------------------------
  // additional members for generator generation purposes:

  String m_SignalGroupName;
  /**
   * Cached from the owning PDU so error messages and getIPDUName need not go through m_IPDU.
   */
  String m_IPDUName;

  /**
   * Each notification name is only copied when the matching global callback array size is not
   * "none"; otherwise it stays null.
   */
  String m_ComNotification;
  String m_ComTOutNotification;
  String m_ComErrNotification;

  long m_SignalGroupHandleId;
  /**
   * True only if the group configures an update bit position and update bits are not globally
   * absent.
   */
  boolean m_SignalUpdateBitPresent = false;
  /**
   * Set once any filtered group signal reports an always filter; never reset.
   */
  boolean m_HasSignalWithFilterAlways = false;
  int m_SignalGroupByteLength;
  int m_SignalGroupFirstByte;
  ComTxIPduType m_IPDU;

  int m_SignalGroupBytePosition;
  /**
   * Doubles as the running TMS position counter in addGroupSignal: a signal's position is the
   * count before it increments.
   */
  int m_SignalsWithFilterDifferentAlwaysAndNever = 0;
  /**
   * Counts every group signal with a non-null filter, regardless of whether that filter
   * contributes to TMS.
   */
  int m_SignalsOrSignalGroupsContributingToTMS = 0;
  List<ComTxSignalType> m_ComTxGroupSignals;
  List<ComTxSignalType> m_ComTxGroupSignalsWithFilter;
  List<ComTxSignalType> m_ComTxGroupSignalsWithoutFilter;
  List<ComTxSignalType> m_ComTxGroupSignalsWithInvalidValue;
  /**
   * Index into the shared compressed mask table; -1 means no mask and yields a null pointer in
   * setPBRefs.
   */
  int m_TOCMaskIndex = -1;
  /**
   * Shares the compressed table with the TOC mask; stays -1 when no write mask is needed or the
   * mask covers every bit.
   */
  int m_WriteMaskIndex = -1;

  /**
   * Timeout expressed in main-function cycles of the PDU; 0 turns deadline monitoring off (see
   * isDMEnabled).
   */
  long m_TimeoutFact;
  UInt8 m_UInt8TypePrototype;

  /**
   * Written by evalFilter and read by setPBRefs, so it only points to the right entry after
   * evalFilter has run.
   */
  int m_GTMSFlagsInitValueIndex = 0;
  /**
   * One bit per group signal, sized (n+7)/8 entries, e.g. 9 group signals give 2; stays null for
   * an empty group.
   */
  short[] m_InitValuesGTMSFlags;

  /**
   * Kept when the cache provides no transfer property.
   */
  TransferPropertyType m_ComTransferProperty = TransferPropertyType.TRIGGERED;

  /**
   * 0 when update bits are globally absent or the group sets no position.
   */
  private final long m_updateBitposition;
  private final SignalGroupProperties m_properties;




  JavaGenContext m_Context;
  Com_ConfigLayoutType m_ComLayoutCfg;

  private final ComCfgDataModel dataModel;

  /**
   * Steps depend on earlier ones: layout and context must be set before
   * setSignalGroupSizeAndPosition, all group signals must be added before the masks and
   * setFilterInfo, and setFlags needs the final update-bit state.
   */
  public ComTxSignalGroupType(JavaGenContext context, ComSignalGroupCache cache, ComConfigCache config, Com_ConfigLayoutType comLayoutCfg, ComTxIPduType ipdu, ComCfgDataModel model)
  {
    super(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter());
    this.dataModel =model;
    m_UInt8TypePrototype = new UInt8(0);
    m_Context = context;
    m_ComLayoutCfg = comLayoutCfg;
    m_SignalGroupName = cache.getName();
    m_SignalGroupHandleId = cache.ComHandleId;
    m_ComTxGroupSignals = new LinkedList<ComTxSignalType>();
    m_ComTxGroupSignalsWithFilter = new LinkedList<ComTxSignalType>();
    m_ComTxGroupSignalsWithoutFilter = new LinkedList<ComTxSignalType>();
    m_ComTxGroupSignalsWithInvalidValue = new LinkedList<ComTxSignalType>();
    // A per-group update bit that the global switch disables is reported and ignored, leaving
    // m_SignalUpdateBitPresent false.
    if (cache.nonprimitivePart.ComUpdateBitPosition.isPresent())
    {
      if (!dataModel.isComUpdateBitTxConfigAbsentForAll())
      {
        m_SignalUpdateBitPresent = true;
      }
      else
      {
        ComHelper.reportErrorOrWarning(m_Context,GeneratorOperationStatus.SIGNAL_GROUP_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED(m_SignalGroupName));
      }
    }
  
    m_IPDU = ipdu;
    m_IPDUName = m_IPDU.getIPDUName();
    ComIPduRef = m_ComLayoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_IPDU.getHandleId());
  
    if (cache.ComTransferProperty.isPresent())
    {
      m_ComTransferProperty = cache.ComTransferProperty.get();
    }    
    
    // Needs m_ComLayoutCfg and m_Context already assigned, since it creates RAM index members and
    // may queue a PB RAM allocation.
    m_properties = setSignalGroupSizeAndPosition(cache, comLayoutCfg);
    // now set update bit information
    if (!dataModel.isComUpdateBitTxConfigAbsentForAll())
    {
      // When the global switch allows update bits but this group has none, position 0 is still
      // encoded.
      m_updateBitposition = cache.nonprimitivePart.ComUpdateBitPosition.orElse(0L);
      ComUpdateBitPositionInBit = m_ComLayoutCfg.getPrimitiveTypeFactories().signalDescBit.create( m_updateBitposition );
    }
    else
    {
      m_updateBitposition = 0L;
    }
  
    // timeout factor: timeout relative to the time base of the PDU's main function
    double factor = cache.nonprimitivePart.ComTimeout / m_IPDU.getTxTimeBaseOfReferencedPduMainFunction(config.ComTimeBase);
    m_TimeoutFact = Math.round(factor);
  
    if (!dataModel.isComCbkTxAckPtrArraySizeMaxNone())
    {
      m_ComNotification = cache.nonprimitivePart.ComNotification;
    }
  
    if (!dataModel.isComCbkTxTOutArraySizeMaxNone())
    {
      m_ComTOutNotification = cache.nonprimitivePart.ComTimeoutNotification;
    }
    if (!dataModel.isComCbkTxErrPtrArraySizeMaxNone())
    {
      m_ComErrNotification = cache.nonprimitivePart.ComErrorNotification;
    }
    if (dataModel.isComTmsEnable())
    {
      // Must run before the group signal loop, because addGroupSignal appends to the same list and
      // would shift the recorded start.
      ComGroupSignalRefFirst = m_ComLayoutCfg.getPrimitiveTypeFactories().txGroupSignalRef.create(m_ComLayoutCfg.ComTxSignalGroupGroupSignalList.getLength());
    }
  
    // Each child is built, checked against already registered Tx signals for a clashing handle id,
    // registered in the layout, then classified by filter.
    for (ComGroupSignalCache child : cache.ComGroupSignal)
    {
      ComTxSignalType grpSig = new ComTxSignalType(m_Context, child, comLayoutCfg, m_IPDU, this, dataModel);
      ComTxSignalType other = m_ComLayoutCfg.getTxSignal(grpSig.getHandleId());
      if (other != null) ComHelper.reportFatalError(
        context,
        GeneratorOperationStatus.DUPLICATE_TX_GROUP_SIGNAL_HANDLE_ID(
          grpSig.getSignalName(),
          other.getSignalName(),
          Integer.toString(grpSig.getHandleId())));
      m_ComLayoutCfg.addTxGroupSignal(grpSig);
  
      addGroupSignal(grpSig);
    }
    
    for (ComTxSignalType txGroupSignal : m_ComTxGroupSignalsWithInvalidValue)
    {
      m_ComLayoutCfg.ComTxSignalGroupGroupSignalList.add(m_ComLayoutCfg.getPrimitiveTypeFactories().txGroupSignalRef.create(txGroupSignal.getHandleId()));
    }
    
    // For an empty group only a warning is issued, and the GTMS init array and both masks are left
    // unset.
    if (m_ComTxGroupSignals.size() == 0)
    {
      ComHelper.reportErrorOrWarning(m_Context,GeneratorOperationStatus.EMPTY_SIGNAL_GROUP(m_SignalGroupName));
    }
    else
    {
      // determain initialisation values for GTMS flags.
      m_InitValuesGTMSFlags = new short[(m_ComTxGroupSignals.size()+7)/8];
      
      
      // A TOC mask is only built for on-change groups; every group signal's bits are added, but
      // marked as relevant only when that signal is itself on-change.
      if( (m_ComTransferProperty == lorlara.tresos.com.generator.types.TransferPropertyType.TRIGGERED_ON_CHANGE) ||
          (m_ComTransferProperty == lorlara.tresos.com.generator.types.TransferPropertyType.TRIGGERED_ON_CHANGE_WITHOUT_REPETITION))
      {
        BitMask mask =  BitMask.newInstance();
        for (ComTxSignalType signal : m_ComTxGroupSignals)
        {
          mask.add(signal.m_SignalBitPosition, signal.m_SignalBitSize, signal.getEndianess(),
            (signal.getTransferProperty() == lorlara.tresos.com.generator.types.TransferPropertyType.TRIGGERED_ON_CHANGE) ||
            (signal.getTransferProperty() == lorlara.tresos.com.generator.types.TransferPropertyType.TRIGGERED_ON_CHANGE_WITHOUT_REPETITION) );
        }
  
        // erzeuge Referenz in der entsprechenden Generation der Referenzen. Falls m_TOCMaskIndex < 0 nimm NULL
        m_TOCMaskIndex = comLayoutCfg.getCompressedTables().m_TOCMask.add(mask.getBytes());
      }
  
      // The filled write mask is only needed if there are write commands to the ComTxIPdu
      // (or receiver ComIPdus because of the use of a ComTxIPdu as gateway destination)
      if( (m_IPDU.getNumberSignalGroups() > 1) || 
          (m_IPDU.getNumberSignals() > 0) ||
          ComHelper.isSignalGroupNameUsedInAnyGateWayDestination(cache.getName(), comLayoutCfg))
      {
        // Write mask covering every bit of every group signal, needed when other signals, another
        // signal group or a gateway can also write this PDU.
        BitMask writeMask = BitMask.newInstance();
        for (ComTxSignalType signal : m_ComTxGroupSignals)
        {
          writeMask.add(signal.m_SignalBitPosition, signal.m_SignalBitSize, signal.getEndianess(), true);
        }
        // Only if the write mask is not "full", write commands are done.
        if( !writeMask.isFullMask())
        {
          // A full mask keeps m_WriteMaskIndex at -1, giving a null pointer, since the whole PDU
          // area belongs to this group.
          m_WriteMaskIndex = comLayoutCfg.getCompressedTables().m_TOCMask.add(writeMask.getBytes());
        }
      }      
    }
    // Runs after all group signals are added because it sizes the GTMS flags from the final filter
    // count.
    setFilterInfo();
    if (dataModel.isComPrecondAssertEnabled())
    {
      ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_TX_SIG_GROUP.make();
    }
    // Real signal groups pass false here; getDummy passes true so bit 5 is set.
    boolean isDummySignalGroup = false;
    setFlags(
      m_ComTransferProperty,
      ComUpdateBit.from(m_SignalUpdateBitPresent),
      ComInitTxBuffer.from(m_ComTxGroupSignals),
      isDummySignalGroup);
  
    setComment( m_SignalGroupName );
    // Reports each group signal whose PDU differs from the group's PDU but does not stop
    // construction.
    checkConsistencyOfGroupSignals();
    init();
  }

  /**
   * Takes first byte, byte length and bit position from SignalGroupPropertiesCalculator, then
   * decides how the RAM buffer reference is filled. The condition reduces to: no array access, or
   * array access with a group signal used as gateway destination.
   */
  private SignalGroupProperties setSignalGroupSizeAndPosition(
    ComSignalGroupCache cache,
    Com_ConfigLayoutType comLayoutCfg)
  {
    SignalGroupProperties properties = SignalGroupPropertiesCalculator.calculate(cache,m_Context);

    ComSignalPositionInByte = new ComSignalDescByteType(properties.firstByte);
    m_SignalGroupFirstByte = properties.firstByte;
    
    m_SignalGroupByteLength = properties.totalByteLength;
    ComByteSize = new ComSignalDescByteType(m_SignalGroupByteLength);
    // Fill ComRamBufferIndex with ComInvalidRamPrimitive 
    ComSignalGroupValueRef = m_ComLayoutCfg.getPrimitiveTypeFactories().ramIdx.createInvalidValue();
    // If there is a gateway destination from a receiver signal then the ComSignalGroupValueRef is of type DATATYPE_PBROOM_RAMIDX and therefore initialized by the PBRAMAllocation()
    if (!cache.ComSignalGroupArrayAccess
      || (cache.ComSignalGroupArrayAccess && isAnyGroupSignalNameUsedInAnyGateWayDestination( cache, comLayoutCfg)))
    {
      if (m_SignalGroupByteLength > 0)
      {
        // Queues a buffer of the group's byte length with alignment 1; the allocation writes the
        // final index into ComSignalGroupValueRef.
        comLayoutCfg.getPBRAMAllocation().add(new PBRAMAllocation(m_SignalGroupByteLength, 1, this.ComSignalGroupValueRef));
      }
      else
      {
        // Refs must have human readable name for comment in cdfx
        ComSignalGroupValueRef.setValue(0);
      }
    }
    return properties;
  }

  /**
   * Collects the group signal names into a set, so duplicate names are checked once.
   */
  private boolean isAnyGroupSignalNameUsedInAnyGateWayDestination(
    ComSignalGroupCache cache,
    Com_ConfigLayoutType comLayoutCfg)
  {
    Set<String> groupSignalNames = cache.ComGroupSignal.stream().map(gSC->gSC.getName()).collect(Collectors.toSet());
    return ComHelper.isAnyGroupSignalNameUsedInAnyGateWayDestination( groupSignalNames, comLayoutCfg);
  }

  /**
   * Compares every group signal's PDU with this group's PDU and reports one message per mismatch.
   */
  public void checkConsistencyOfGroupSignals()
  {
    for( ComTxSignalType signal : m_ComTxGroupSignals)
    {
      if( signal.hasSamePdu( m_IPDU) == false)
      {
        ComHelper.reportErrorOrWarning(
          m_Context,
          GeneratorOperationStatus.SIGNAL_GROUP_PDU_DIFFERENT_FROM_GROUP_SIGNAL_PDU(
            m_SignalGroupName,
            m_IPDUName,
            signal.getSignalName(),
            signal.getIPDUName()));
      }
    }
  }

  /**
   * Sorts a signal into the with-filter or without-filter list and assigns TMS positions in add
   * order. For example, two signals that both contribute to TMS and filter other than always/never
   * get positions 0 and 1, and each appends its handle reference to the shared group signal list.
   */
  private void addGroupSignal(ComTxSignalType sig)
  {
    m_ComTxGroupSignals.add(sig);
    if(sig.hasFilter())
    {
      m_ComTxGroupSignalsWithFilter.add(sig);
      if(sig.hasFilterAlways()){
        m_HasSignalWithFilterAlways = true;
      }
    }
    else
    {
      m_ComTxGroupSignalsWithoutFilter.add(sig);
    }

    ComFilterBase sigFilter = sig.getFilter();
    if(sigFilter != null)
    {
      m_SignalsOrSignalGroupsContributingToTMS++;
      // Filters listed as not contributing to TMS keep whatever position the signal already has.
      if( lorlara.tresos.com.generator.types.FilterAlgorithmType.NOT_CONTRIBUTING_TO_TMS.contains(sigFilter.getType()) == false)
      {
        // If the filter algorithm contributes to TMS a contributing number starting from zero is assigned to the signal
        if( sig.ComPositionOfTMSFlag != null)
        {
          sig.ComPositionOfTMSFlag.setValue(m_SignalsWithFilterDifferentAlwaysAndNever);
        }
      }
    }    

    if(sig.hasFilterDifferentAlwaysAndNever())
    {
      // Appends to the shared list right after the slice started at ComGroupSignalRefFirst, so
      // each group's filtered references sit together.
      m_ComLayoutCfg.ComTxSignalGroupGroupSignalList.add(m_ComLayoutCfg.getPrimitiveTypeFactories().txGroupSignalRef.create(sig.getHandleId()));
      m_SignalsWithFilterDifferentAlwaysAndNever++;
    }
  }

  /**
   * Only acts when TMS is enabled. With k filtered signals it queues a RAM buffer of (k+7)/8 uint8
   * elements, e.g. k=10 gives 2 bytes; with k=0 the reference is set to its type's maximum value
   * instead of being allocated.
   */
  void setFilterInfo()
  {
    if( dataModel.isComTmsEnable())
    {
      ComGroupSignalWithFilterRefNum = m_ComLayoutCfg.getPrimitiveTypeFactories().txGroupSignalRef.create(m_SignalsWithFilterDifferentAlwaysAndNever);
      ComSignalGTMSFlagsRef = m_ComLayoutCfg.getPrimitiveTypeFactories().ramIdx.create(0);

      if (m_SignalsWithFilterDifferentAlwaysAndNever > 0)
      {
        // store C type parameters of ComSignalGTMSFlagsRef
        int elementSize = m_ComLayoutCfg.getTypeDescriptors().sizeof(UInt8.class);
        int elementAligment = m_ComLayoutCfg.getTypeDescriptors().getAlignment(UInt8.class);
        int numberBytesGTMSFlags = ((m_SignalsWithFilterDifferentAlwaysAndNever+7)/8);

        m_ComLayoutCfg.getPBRAMAllocation().add(new PBRAMAllocation(elementSize*numberBytesGTMSFlags, elementAligment, this.ComSignalGTMSFlagsRef));
      }
      else
      {
        ComSignalGTMSFlagsRef.setValue(ComSignalGTMSFlagsRef.getMaxValue());
      }

      ComPositionOfTMSFlag = m_ComLayoutCfg.getPrimitiveTypeFactories().tmsFlagsRef.create(0);
      // Null pointer placeholder until setPBRefs points it at the stored init values.
      ComSignalGTMSFlagsInitValueRef = new PBPtr<UInt8>(m_UInt8TypePrototype,null);
    }
  }
  // Populate references

  public void setPBRefs()
  {
    // Resolves indices stored by the constructor and evalFilter into pointers into the layout's
    // tables; any negative mask index becomes a null pointer.
    if (dataModel.isComTmsEnable())
    {
      if (m_SignalsWithFilterDifferentAlwaysAndNever > 0)
      {
        // Uses the index stored by evalFilter, so calling setPBRefs earlier would point at entry
        // 0.
        ComSignalGTMSFlagsInitValueRef = new PBPtr<UInt8>(m_ComLayoutCfg.ComIPduTMSFlagsInitValues.get(m_GTMSFlagsInitValueIndex));
      }
    }

    if ( m_TOCMaskIndex < 0)
    {
      ComTOCMaskRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(), null); // NULL-pointer
    }
    else
    {
      // TOC and write masks are both looked up in ComTOCMask because both were added to the same
      // compressed table.
      ComTOCMaskRef = new PBPtr<UInt8>(m_ComLayoutCfg.ComTOCMask.get(m_TOCMaskIndex));
    }

    if( m_WriteMaskIndex < 0)
    {
      ComWriteMaskRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(), null); // NULL-pointer
    }
    else
    {
      ComWriteMaskRef = new PBPtr<UInt8>(m_ComLayoutCfg.ComTOCMask.get(m_WriteMaskIndex));
    }
    // init runs again after the pointer members are replaced, as at the end of construction.
    init();
  }

  // ----------------------------------------------------------------
  // Methods
  @Override
  public boolean exists(String memberName)
  {
    // Members tied to a disabled global feature report as absent; any other name is delegated to
    // the superclass.
    if("ComUpdateBitPositionInBit".equals(memberName))
    {
      return !dataModel.isComUpdateBitTxConfigAbsentForAll();
    }
    else if("ComErrorNotification".equals(memberName))
    {
      return !dataModel.isComCbkTxErrPtrArraySizeMaxNone();
    }

    else if("ComGroupSignalWithFilterRefNum".equals(memberName) ||
      "ComSignalGTMSFlagsRef".equals(memberName) ||
      "ComSignalGTMSFlagsInitValueRef".equals(memberName) ||
      "ComPositionOfTMSFlag".equals(memberName))
    {
       return dataModel.isComTmsEnable();
    }
    else if("ComGroupSignalRefFirst".equals(memberName))
    {
       return dataModel.isComTmsEnable();
    }
    else if("ComConfigCheckData".equals(memberName))
    {
       return dataModel.isComPrecondAssertEnabled();
    }
    return super.exists(memberName);
  }

  public String getIPDUName()
  {
    return m_IPDUName;
  }

  public String getSignalGroupName()
  {
    return m_SignalGroupName;
  }

  public List<ComTxSignalType> getGroupSignals()
  {
    return m_ComTxGroupSignals;
  }

  public boolean isUpdateBitPresent()
  {
    return m_SignalUpdateBitPresent;
  }

  public long getUpdateBitPosition()
  {
    return m_updateBitposition;
  }

  public boolean hasFilterAlways()
  {
    return m_HasSignalWithFilterAlways;
  }

  public boolean isDMEnabled()
  {
     // Deadline monitoring is on exactly when the rounded timeout factor is non-zero.
     return (0==m_TimeoutFact) ? false:true ;
  }

  public long getTimeoutFact()
  {
    return m_TimeoutFact;
  }

  public String getComTOutNotification()
  {
    return m_ComTOutNotification;
  }


  public String getComErrNotification()
  {
    return m_ComErrNotification;
  }

  public String getComNotification()
  {
    return m_ComNotification;
  }

  /**
   * Forwards to every group signal and resets the group-level TMS position to 0 when TMS is
   * enabled.
   */
  public void setAlwaysFilterParameters()
  {
    for( ComTxSignalType sig : m_ComTxGroupSignals)
    {
       sig.setAlwaysFilterParameters();
    }
    if(ComPositionOfTMSFlag!=null)
    {
       ComPositionOfTMSFlag.setValue(0);
    }
  }

  /**
   * Only forwards to the group signals; the group-level TMS position is not touched.
   */
  public void setRealFilterParameters()
  {
    for( ComTxSignalType sig : m_ComTxGroupSignals)
    {
       sig.setRealFilterParameters();
    }
  }


  /**
   * Counts group signals with any filter, including ones not contributing to TMS.
   */
  public int getNumberOfSignalsContributingToTMS()
  {
    return m_SignalsOrSignalGroupsContributingToTMS;
  }

  public boolean hasFilter()
  {
    if( m_ComTxGroupSignalsWithFilter.size() > 0)
    {
      return true;
    }
    return false;
  }

  /**
   * Returns 0 when TMS is disabled and the member was never created.
   */
  public long getPositionOfTMSFlag()
  {
    if(ComPositionOfTMSFlag == null)
    {
      return 0;
    }
    return ComPositionOfTMSFlag.getValue();
  }

  public int getHandleId()
  {
    // Narrows the stored long handle id to int.
    return (int)m_SignalGroupHandleId;
  }

  public int getBitPositionOfRamBufferStart()
  {
    // Converts the first byte to a bit offset, e.g. first byte 3 gives bit 24.
    return m_SignalGroupFirstByte*8;
  }

  public boolean hasFilterDifferentAlwaysAndNever()
  {
    return m_SignalsWithFilterDifferentAlwaysAndNever > 0;
  }

  /**
   * Sets the GTMS init bit at the TMS position of every group signal whose filter passes and
   * returns whether any passed. With TMS enabled and k filtered signals, only the first (k+7)/8
   * entries are stored in the shared init-value table and the returned index is kept for
   * setPBRefs.
   */
  public boolean evalFilter()
  {
    boolean result = false;
    for( ComTxSignalType sig : m_ComTxGroupSignals)
    {
      if( sig.evalFilter() == true)
      {
        ComHelper.setBit(m_InitValuesGTMSFlags, sig.getPositionOfTMSFlag());
        result = true;
      }
    }
    if(dataModel.isComTmsEnable())
    {
      if (m_SignalsWithFilterDifferentAlwaysAndNever > 0)
      {
        int numberBytesGTMSFlags = ((m_SignalsWithFilterDifferentAlwaysAndNever+7)/8);
        m_GTMSFlagsInitValueIndex = (int)ComHelper.addInitValue2Map(m_ComLayoutCfg.getCompressedTables().m_InitValuesTMSFlags,m_InitValuesGTMSFlags, numberBytesGTMSFlags);
      }
    }
    return result;
  }

  public int getBitSize()
  {
    // Delegates to the properties computed at construction; prototypes and dummies use empty
    // properties.
    return m_properties.calculateBitSize();
  }

  // ----------------------------------------------------------------
  // Factory method

  public static ComTxSignalGroupType getPrototype(IMemberSorter memberSorter, ComTypeVariantFactories factories, ComCfgDataModel model)
  {
    // Fills every generated member with prototype primitives and null pointers; the group signal
    // lists stay null.
    final ComTxSignalGroupType prototype = new ComTxSignalGroupType(memberSorter,model);
    prototype.ComIPduRef = PrimitivePrototypes.getIPduRefTypePrototype(factories);
    prototype.ComSignalPositionInByte = PrimitivePrototypes.getComSignalDescByteTypePrototype();
    prototype.ComByteSize = PrimitivePrototypes.getComSignalDescByteTypePrototype();
    prototype.ComSignalGroupValueRef = PrimitivePrototypes.getRAMIdxTypePrototype(factories);
    prototype.ComUpdateBitPositionInBit = PrimitivePrototypes.getSignalDescBitTypePrototype(factories);
    prototype.ComGroupSignalWithFilterRefNum = PrimitivePrototypes.getComTxGroupSignalRefTypePrototype(factories);
    prototype.ComSignalGTMSFlagsRef = PrimitivePrototypes.getRAMIdxTypePrototype(factories);
    prototype.ComSignalGTMSFlagsInitValueRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(),null);
    prototype.ComPositionOfTMSFlag = PrimitivePrototypes.getTMSFlagsRefTypePrototype(factories);
    prototype.ComGroupSignalRefFirst = PrimitivePrototypes.getComTxGroupSignalRefTypePrototype(factories);
    prototype.ComConfigCheckData = ComConfigCheckType.getPrototype();
    prototype.ComTOCMaskRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(),null);
    prototype.ComWriteMaskRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(),null);
    prototype.init();
    return prototype;
  }

  /**
   * Builds a placeholder with the given name and handle id: invalid RAM index, PENDING transfer,
   * no update bit, uninitialised buffer and the dummy flag set.
   */
  public static ComTxSignalGroupType getDummy(IMemberSorter memberSorter, ComTypeVariantFactories factories, String signalGroupName, long handleId, ComCfgDataModel model)
  {
    final ComTxSignalGroupType dummy = new ComTxSignalGroupType(memberSorter,model);
    dummy.m_SignalGroupHandleId = handleId;
    dummy.m_SignalGroupName = signalGroupName;
    dummy.ComSignalGTMSFlagsInitValueRef = new PBPtr<UInt8>(PrimitiveDummies.getUInt8Dummy(),null);
    dummy.ComTOCMaskRef = new PBPtr<UInt8>(PrimitiveDummies.getUInt8Dummy(),null);
    dummy.ComWriteMaskRef = new PBPtr<UInt8>(PrimitiveDummies.getUInt8Dummy(),null);
    dummy.ComIPduRef = PrimitiveDummies.getIPduRefTypeDummy(factories);
    dummy.ComSignalPositionInByte = PrimitivePrototypes.getComSignalDescByteTypePrototype();
    dummy.ComByteSize = PrimitivePrototypes.getComSignalDescByteTypePrototype();
    dummy.ComSignalGroupValueRef = factories.ramIdx.createInvalidValue();
    dummy.ComUpdateBitPositionInBit = PrimitivePrototypes.getSignalDescBitTypePrototype(factories);
    dummy.ComGroupSignalWithFilterRefNum = PrimitivePrototypes.getComTxGroupSignalRefTypePrototype(factories);
    dummy.ComSignalGTMSFlagsRef = PrimitiveDummies.getRAMIdxTypeDummy(factories);
    dummy.ComPositionOfTMSFlag = PrimitivePrototypes.getTMSFlagsRefTypePrototype(factories);
    dummy.ComGroupSignalRefFirst = PrimitivePrototypes.getComTxGroupSignalRefTypePrototype(factories);
    dummy.ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_TX_SIG_GROUP.make();
    dummy.setFlags(TransferPropertyType.PENDING, ComUpdateBit.COM_UPDATE_BIT_ABSENT, ComInitTxBuffer.COM_NOINIT_BUFFER, true);
    dummy.setComment(signalGroupName);
    dummy.init();
    return dummy;
  }

  /**
   * Used only by the factories; leaves all lists and notification names null and fixes the update
   * bit position at 0.
   */
  private ComTxSignalGroupType(IMemberSorter memberSorter, ComCfgDataModel model)
  {
    super(memberSorter);
    this.dataModel = model;
    m_updateBitposition = 0;
    m_properties = new SignalGroupProperties();
  }

  public int getBitPosInFirstByte()
  {
    return m_properties.bitPosInFirstByte;
  }
  
  /**
   * Packs the flags byte: transfer property from bit 0, update bit at 3, buffer init at 4, and the
   * dummy marker at 5.
   */
  private void setFlags(
    TransferPropertyType transferProperty,
    ComUpdateBit updateBitPresent,
    ComInitTxBuffer bufferInit,
    boolean isDummySignalGroup)
  {
    BitsetBuilder builder = new BitsetBuilder();
    builder.
      add(0,transferProperty).
      add(3,updateBitPresent).
      add(4,bufferInit);
    if (isDummySignalGroup)
    {
      // Only dummy groups get bit 5; real groups leave it clear.
      builder.add(5, isDummySignalGroup, "COM_DUMMY");
    }
    builder.build(this.ComTxSignalGroupFlags);
  }

  @Override
  public int compareTo(ComTxSignalGroupType element)
  {
    // Orders groups by ascending handle id.
    return this.getHandleId()-element.getHandleId();
  }
}
