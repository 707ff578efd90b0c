package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.entity.com.SmallRxPduHandling;
import lorlara.tresos.com.generator.input.entity.com.TxModeBehaviourHandling;
import lorlara.tresos.com.generator.types.ArraySizeType;
import lorlara.tresos.com.generator.types.BitsizeType;
import lorlara.tresos.com.generator.types.LargeArraySizeType;
import lorlara.tresos.com.generator.types.MapReceiveSignalType;
import lorlara.tresos.com.generator.types.OptionalArraySizeType;
import lorlara.tresos.com.generator.types.RamSizeType;
import lorlara.tresos.com.generator.types.RxDataTimeoutActionType;
import lorlara.tresos.com.generator.types.StorageTypeType;
import lorlara.tresos.com.generator.types.UpdateBitConfigType;
import lorlara.tresos.lib2.api.internal.Assert;

/**
 * This class is the gate to the current configuration.<br>
 * It provides read access to the configuration values.
 */
public final class ComCfgDataModel {

  /**
   * The current configuration.
   */
  private final Cache m_cache;
  private final String m_ComRxSignalFlagSize;

  public ComCfgDataModel(Cache cache) {
    Assert.assertNotNull("cache", cache);
    // The field must be set before the flag size below is computed, because the is... checks used
    // there read the configuration through m_cache.
    m_cache = cache;

    // The flag size is fixed at construction, so later changes to the cache do not affect
    // getComRxSignalFlagSize().
    int flagSize = 0;

    // static parts
    int COM_SET_RX_SIGNAL_FLAG_SIGNAL_TYPE_SIZE = 3;
    int COM_SET_RX_SIGNAL_FLAG_ENDIANNESS_SIZE = 2;
    // Rx timeout action encoding if present
    int COM_SET_RX_SIGNAL_FLAG_TIMEOUT_ACTION_SIZE = isComRxDataTimeoutActionConfig() ? 1
        : 0;
    // Bool update bit present if present
    int COM_SET_RX_SIGNAL_FLAG_UPDATE_BIT_SIZE = isComUpdateBitRxConfigIndividual() ? 1
        : 0;
    // Rx invalid must equal init value if present
    int COM_SET_RX_SIGNAL_FLAG_INVALID_EQUALS_INIT_VALUE_SIZE = 0; // optional
    // Rx data present flag offset if present
    int COM_SET_RX_SIGNAL_FLAG_DM_SIZE =
      !isComRxTimeoutFactorSize0Bit() ? 1 : 0;

    // Example: with all optional parts present the sum is 3 + 2 + 1 + 1 + 0 + 1 = 8, which selects
    // UInt8. With none of them present the sum is 3 + 2 = 5, which also selects UInt8.
    flagSize += COM_SET_RX_SIGNAL_FLAG_SIGNAL_TYPE_SIZE;
    flagSize += COM_SET_RX_SIGNAL_FLAG_ENDIANNESS_SIZE;
    flagSize += COM_SET_RX_SIGNAL_FLAG_TIMEOUT_ACTION_SIZE;
    flagSize += COM_SET_RX_SIGNAL_FLAG_UPDATE_BIT_SIZE;
    flagSize += COM_SET_RX_SIGNAL_FLAG_INVALID_EQUALS_INIT_VALUE_SIZE;
    flagSize += COM_SET_RX_SIGNAL_FLAG_DM_SIZE;

    // smallest unsigned type that holds all flag bits
    if (flagSize <= 8) {
      m_ComRxSignalFlagSize = "UInt8";
    } else if (flagSize <= 16) {
      m_ComRxSignalFlagSize = "UInt16";
    } else
      m_ComRxSignalFlagSize = "UInt32";
  }

  /**
   * @return true if the generator should generate the MDT queue, i.e. the Tx IPdu MDT factor size is not 0 Bit,
   *         else false.
   */
  public boolean isComMDTQueueAvailable() {
    // This is the inverse of isComTxIpduMDTimeFactorSize0Bit(). That method tests the same field
    // as isComTxIpduMDTFactorSize0Bit().
    return !isComTxIpduMDTimeFactorSize0Bit();
  }

  /**
   * @return true if the periodic tx mode is selected, else false.
   */
  public boolean isComTxModePeriodicEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModePeriodicEnable;
  }

  /**
   * @return true if the mixed direct tx mode is selected, else false.
   */
  public boolean isComTxModeMixedDirectEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeMixedDirectEnable;
  }

  /**
   * @return true if the signal gateway is enabled, else false.
   */
  public boolean isComSignalGwEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComSignalGwEnable;
  }

  /**
   * @return true if the mixed n times tx mode is selected, else false.
   */
  public boolean isComTxModeMixedNTimesEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeMixedNTimesEnable;
  }

  /**
   * @return true if deferred Tx signal confirmation is enabled, else false.
   */
  public boolean isComTxSigConfDeferredEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxSigConfDeferredEnable;
  }

  /**
   * @return true if the periodic queue is generated, else it is not generated.
   */
  public boolean isComPeriodicQueueAvailable() {
    // The periodic queue is needed by the periodic mode and by both mixed modes. The direct and
    // N-times modes alone do not need it.
    return    isComTxModePeriodicEnable()
           || isComTxModeMixedDirectEnable()
           || isComTxModeMixedNTimesEnable();
  }

  /**
   * @return true if the Rx time out factor size is different to 0 Bit, else false.
   */
  public boolean isComRxTimeoutFactorAvailable() {
    return !isComRxTimeoutFactorSize0Bit();
  }

  /**
   * @return true if the Tx time out factor size is different to 0 Bit, else false.
   */
  public boolean isComTxTimeoutFactorAvailable() {
    return !isComTxTimeoutFactorSize0Bit();
  }

  /**
   * @return true if a com confirmation is requested and the <i>Tx signal confirmation mode</i>
   *         is set to deferred, else <code>false</code>.
   */
  public boolean isComTxConfirmationsDeferedAvailable() {
    // Both conditions must hold: a Tx confirmation array size other than INDEX_NONE, and deferred
    // Tx signal confirmation enabled.
    return (!isComCbkTxAckPtrArraySizeMaxNone()) && isComTxSigConfDeferredEnable();
  }

  /**
   * @return the <i>Maximum number of Tx confirmation functions</i>
   */
  public OptionalArraySizeType getComCbkTxAckPtrArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComCbkTxAckPtrArraySizeMax;
  }

  /**
   * @return the Rx time out factor size
   */
  public BitsizeType getComRxTimeoutFactorSize() {
    return m_cache.ComGeneral.VendorSpecific.ComRxTimeoutFactorSize;
  }

  /**
   * @return the Tx time out factor size
   */
  public BitsizeType getComTxTimeoutFactorSize() {
    return m_cache.ComGeneral.VendorSpecific.ComTxTimeoutFactorSize;
  }

  /**
   * The N-times queue is needed by the plain N-times mode and by the mixed N-times mode.
   */
  public boolean isComNTimesQueueAvailable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeNTimesEnable || m_cache.ComGeneral.VendorSpecific.ComTxModeMixedNTimesEnable;
  }

  public boolean isComTxModeNTimesEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeNTimesEnable;
  }

  public BitsizeType getComTxIpduMDTFactorSize() {
    return m_cache.ComGeneral.VendorSpecific.ComTxIpduMDTFactorSize;
  }

  /**
   * All three conditions must hold: both one-every-N bit sizes must be non-zero, and either TMS or
   * the receiver filter must be enabled. A 0 Bit size on either field switches the filter off even
   * when TMS is enabled.
   */
  public boolean isComFilterOneEveryNAvailable() {
    return    !isComFilterOneEveryNPeriodOffSMax0Bit()
           && !isComFilterOneEveryNOccuranceMax0Bit()
           && (m_cache.ComGeneral.VendorSpecific.ComTmsEnable || m_cache.ComGeneral.VendorSpecific.ComFilterReceiverEnable);
  }

  /**
   * This and the five mask checks below share the same condition. A change to one of them does not
   * carry over to the others.
   */
  public boolean isComFilter32BitMaskXMinMaxAvailable() {
    return    m_cache.ComGeneral.VendorSpecific.ComTmsEnable
           || m_cache.ComGeneral.VendorSpecific.ComFilterReceiverEnable;
  }

  public boolean isComFilter16BitMaskXMinMaxAvailable() {
    return    m_cache.ComGeneral.VendorSpecific.ComTmsEnable
           || m_cache.ComGeneral.VendorSpecific.ComFilterReceiverEnable;
  }

  public boolean isComFilter8BitMaskXMinMaxAvailable() {
    return    m_cache.ComGeneral.VendorSpecific.ComTmsEnable
           || m_cache.ComGeneral.VendorSpecific.ComFilterReceiverEnable;
  }

  public boolean isComFilter32BitMaskAvailable() {
    return    m_cache.ComGeneral.VendorSpecific.ComTmsEnable
           || m_cache.ComGeneral.VendorSpecific.ComFilterReceiverEnable;
  }

  public boolean isComFilter16BitMaskAvailable() {
    return    m_cache.ComGeneral.VendorSpecific.ComTmsEnable
           || m_cache.ComGeneral.VendorSpecific.ComFilterReceiverEnable;
  }

  public boolean isComFilter8BitMaskAvailable() {
    return    m_cache.ComGeneral.VendorSpecific.ComTmsEnable
           || m_cache.ComGeneral.VendorSpecific.ComFilterReceiverEnable;
  }

  public boolean isComRxFirstTimeoutFactorSize0Bit() {
    return m_cache.ComGeneral.VendorSpecific.ComRxFirstTimeoutFactorSize == BitsizeType.SIZE_0_BIT;
  }

  public boolean isComTxIpduMDTFactorStorageReference() {
    return m_cache.ComGeneral.VendorSpecific.ComTxIpduMDTFactorStorage == StorageTypeType.STORAGE_REFERENCE;
  }

  public boolean isComTxIpduMDTimeFactorSize0Bit() {
    return m_cache.ComGeneral.VendorSpecific.ComTxIpduMDTFactorSize == BitsizeType.SIZE_0_BIT;
  }

  /**
   * @return <code>true</code> if the trigger transmit callout is enabled, else <code>false</code>.
   */
  public boolean isComTriggerTxCallOutEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTriggerTxCallOutEnable;
  }

  /**
   * @return the constant signal init value
   */
  public long getComSignalInitValueConstant() {
    return m_cache.ComGeneral.VendorSpecific.ComSignalInitValueConstant;
  }

  /**
   * @return true if the Tx IPdu MDT factor size is 0 Bit, else false.
   */
  public boolean isComTxIpduMDTFactorSize0Bit() {
    return m_cache.ComGeneral.VendorSpecific.ComTxIpduMDTFactorSize == BitsizeType.SIZE_0_BIT;
  }

  /**
   * @return the storage type of the Tx IPdu MDT factor.
   */
  public StorageTypeType getComTxIpduMDTFactorStorage() {
    return m_cache.ComGeneral.VendorSpecific.ComTxIpduMDTFactorStorage;
  }

  /**
   * @return the size in bit of the one every N filter period/offset maximum.
   */
  public BitsizeType getComFilterOneEveryNPeriodOffSMax() {
    return m_cache.ComGeneral.VendorSpecific.ComFilterOneEveryNPeriodOffSMax;
  }

  public boolean isComFilterOneEveryNPeriodOffSMax0Bit() {
    return m_cache.ComGeneral.VendorSpecific.ComFilterOneEveryNPeriodOffSMax == BitsizeType.SIZE_0_BIT;
  }

  public OptionalArraySizeType getComCbkTxTOutArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComCbkTxTOutArraySizeMax;
  }

  /**
   * Derived from getComRxDMNextDueTimeType(), so this is true whenever the Rx timeout factor size
   * is 0 Bit, whatever the first-timeout size is.
   */
  public boolean isComRxDMNextDueTimeType0Bit() {
    return getComRxDMNextDueTimeType() == BitsizeType.SIZE_0_BIT;
  }

  /**
   * @return the size in bit of the one every N filter occurance maximum
   */
  public BitsizeType getComFilterOneEveryNOccuranceMax() {
    return m_cache.ComGeneral.VendorSpecific.ComFilterOneEveryNOccuranceMax;
  }

  /**
   * @return true if maximum occurance in bit is set to 0 (not available), else false.
   */
  public boolean isComFilterOneEveryNOccuranceMax0Bit() {
    return m_cache.ComGeneral.VendorSpecific.ComFilterOneEveryNOccuranceMax == BitsizeType.SIZE_0_BIT;
  }

  /**
   * @return the Rx first time out factor size in bit
   */
  public BitsizeType getComRxFirstTimeoutFactorSize() {
    return m_cache.ComGeneral.VendorSpecific.ComRxFirstTimeoutFactorSize;
  }

  public ArraySizeType getComTMSPerPduMax() {
    return m_cache.ComGeneral.VendorSpecific.ComTMSperPduMax;
  }

  /**
   * @return the name of the smallest unsigned type that holds all Rx signal flags.
   */
  public String getComRxSignalFlagSize() {
    // The type name is fixed when the object is constructed; see the constructor.
    return m_ComRxSignalFlagSize;
  }

  public boolean isComConstCfgAddressEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComConstCfgAddressEnable;
  }

  public boolean isComCheckValueSizeEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComCheckValueSizeEnable;
  }

  public boolean isComSignalGroupArrayLengthParamEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComSignalGroupArrayLengthParamEnable;
  }

  public boolean isComTxModeDirectEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeDirectEnable;
  }

  public boolean isComTmsEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTmsEnable;
  }

  /**
   * @return true if DET shall be used, else false.
   */
  public boolean isComConfigurationUseDet() {
    return m_cache.ComGeneral.ComConfigurationUseDet;
  }

  public boolean isComRxDataTimeoutActionConfig() {
    return getComRxDataTimeoutAction() == RxDataTimeoutActionType.RX_DATA_TIMEOUT_ACTION_CONFIG;
  }

  /**
   * @return the Rx data time out action
   */
  public RxDataTimeoutActionType getComRxDataTimeoutAction() {
    return m_cache.ComGeneral.VendorSpecific.ComRxDataTimeoutAction;
  }

  /**
   * @return true if the ComUpdateBitRxConfig has the {@link UpdateBitConfigType#UPDATE_BIT_INDIVIDUAL} value selected,
   *         else false.
   */
  public boolean isComUpdateBitRxConfigIndividual() {
    return getComUpdateBitRxConfig() == UpdateBitConfigType.UPDATE_BIT_INDIVIDUAL;
  }

  /**
   * @return true if the ComUpdateBitRxConfig has the {@link UpdateBitConfigType#UPDATE_BIT_ABSENT_FOR_ALL} value
   *         selected, else false.
   */
  public boolean isComUpdateBitRxConfigAbsentForAll() {
    return getComUpdateBitRxConfig() == UpdateBitConfigType.UPDATE_BIT_ABSENT_FOR_ALL;
  }

  /**
   * 
   * @return true if the ComUpdateBitTxConfig has the {@link UpdateBitConfigType#UPDATE_BIT_INDIVIDUAL} value selected,
   *         else false.
   */
  public boolean isComUpdateBitTxConfigIndividual() {
    return getComUpdateBitTxConfig() == UpdateBitConfigType.UPDATE_BIT_INDIVIDUAL;
  }

  /**
   * @return true if the ComUpdateBitTxConfig has the {@link UpdateBitConfigType#UPDATE_BIT_ABSENT_FOR_ALL} value
   *         selected, else false.
   */
  public boolean isComUpdateBitTxConfigAbsentForAll() {
    return getComUpdateBitTxConfig() == UpdateBitConfigType.UPDATE_BIT_ABSENT_FOR_ALL;
  }

  /**
   * @return the Tx update bit configuration.
   */
  public UpdateBitConfigType getComUpdateBitTxConfig() {
    return m_cache.ComGeneral.VendorSpecific.ComUpdateBitTxConfig;
  }

  public boolean isComClearUpdateBitTxTransmitEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComClearUpdateBitTxTransmitEnable;
  }

  public boolean isComClearUpdateBitTxTriggerTransmitEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComClearUpdateBitTxTriggerTransmitEnable;
  }

  public boolean isComClearUpdateBitTxTxConfirmationEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComClearUpdateBitTxTxConfirmationEnable;
  }

  /**
   * @return the Rx update bit configuration.
   */
  public UpdateBitConfigType getComUpdateBitRxConfig() {
    return m_cache.ComGeneral.VendorSpecific.ComUpdateBitRxConfig;
  }

  public boolean isComCbkRxAckPtrArraySizeMaxNone() {
    return getComCbkRxAckPtrArraySizeMax() == OptionalArraySizeType.INDEX_NONE;
  }

  public OptionalArraySizeType getComCbkRxAckPtrArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComCbkRxAckPtrArraySizeMax;
  }

  public boolean isComCbkTxAckPtrArraySizeMaxNone() {
    return m_cache.ComGeneral.VendorSpecific.ComCbkTxAckPtrArraySizeMax == OptionalArraySizeType.INDEX_NONE;
  }

  public boolean isComCallOutFuncPtrArraySizeMaxNone() {
    return    getComCallOutFuncPtrArraySizeMax() == OptionalArraySizeType.INDEX_NONE;
  }

  /**
   * @return the maximum number of callout functions
   */
  public OptionalArraySizeType getComCallOutFuncPtrArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComCallOutFuncPtrArraySizeMax;
  }

  /**
   * @return true if the <i>Maximum number of Rx time out notification functions</i> is set to none, else false.
   */
  public boolean isComCbkRxTOutArraySizeMaxNone() {
    return getComCbkRxTOutArraySizeMax() == OptionalArraySizeType.INDEX_NONE;
  }

  /**
   * @return Maximum number of Rx time out notification functions
   */
  public OptionalArraySizeType getComCbkRxTOutArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComCbkRxTOutArraySizeMax;
  }

  /**
   * @return true if Rx filter is enabled, else false.
   */
  public boolean isComFilterReceiverEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComFilterReceiverEnable;
  }

  /**
   * @return true if the Rx time out factor size is 0 Bit, else false.
   */
  public boolean isComRxTimeoutFactorSize0Bit() {
    return m_cache.ComGeneral.VendorSpecific.ComRxTimeoutFactorSize == BitsizeType.SIZE_0_BIT;
  }

  /**
   * @return true if the number of Tx error functions are configured to 0 (none), else false.
   */
  public boolean isComCbkTxErrPtrArraySizeMaxNone() {
    // Returns the same result as isComCbkTxTOutArraySizeMaxNone(), because both compare
    // ComCbkTxTOutArraySizeMax.
    return m_cache.ComGeneral.VendorSpecific.ComCbkTxTOutArraySizeMax == OptionalArraySizeType.INDEX_NONE; // Tx error uses the Tx time out array size
  }

  /**
   * @return <code>true</code> if any transmission mode is enabled, else <code>false</code>.
   */
  public boolean isComTmAvailable() {
    // True if at least one of the five transmission modes is enabled; false only when all five are
    // off.
    return    isComTxModeDirectEnable()
           || isComTxModeNTimesEnable()
           || isComTxModePeriodicEnable()
           || isComTxModeMixedDirectEnable()
           || isComTxModeMixedNTimesEnable();
  }

  /**
   * @return true if the number of Tx time out notification functions are configured to 0 (none), else false.
   */
  public boolean isComCbkTxTOutArraySizeMaxNone() {
    return m_cache.ComGeneral.VendorSpecific.ComCbkTxTOutArraySizeMax == OptionalArraySizeType.INDEX_NONE;
  }

  public boolean isComTxTimeoutFactorSize0Bit() {
    return m_cache.ComGeneral.VendorSpecific.ComTxTimeoutFactorSize == BitsizeType.SIZE_0_BIT;
  }

  public boolean isComPeriodicQueueSize0Bit() {
    // True whenever the time period factor size is 0 Bit, even if the time offset factor size is
    // not, because getComPeriodicQueueSize() returns 0 Bit in that case.
    return getComPeriodicQueueSize() == BitsizeType.SIZE_0_BIT;
  }

  public boolean isComTxModeTimeOffsetFactorSize0Bit() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeTimeOffsetFactorSize == BitsizeType.SIZE_0_BIT;
  }

  public boolean isComTxModeRepetitionPeriodFactorSize0Bit() {
    return getComTxModeRepetitionPeriodFactorSize() == BitsizeType.SIZE_0_BIT;
  }

  public boolean isComTxIPduMinimumDelayTimeFactorSize0Bit() {
    return getComTxIPduMinimumDelayTimeFactorSize() == BitsizeType.SIZE_0_BIT;
  }

  public boolean isComTxModeTimePeriodFactorSize0Bit() {
    return getComTxModeTimePeriodFactorSize() == BitsizeType.SIZE_0_BIT;
  }

  public boolean isComRxSignalBasedDM() {
    // Signal-based deadline monitoring needs both a Rx update bit that is not absent for all
    // signals and a Rx timeout factor size other than 0 Bit.
    return    !isComUpdateBitRxConfigAbsentForAll()
           && !isComRxTimeoutFactorSize0Bit();
  }

  public boolean isComSigGwRxFilterEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComSigGwRxFilterEnable;
  }

  public BitsizeType getComTxModeTimeOffsetFactorSize() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeTimeOffsetFactorSize;
  }

  public BitsizeType getComTxModeTimePeriodFactorSize() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeTimePeriodFactorSize;
  }

  public RamSizeType getComRamSizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComRamSizeMax;
  }

  /**
   * @return the union of all PeriodicQueue sizes (TimeOffset & TimePeriod)
   */
  public BitsizeType getComPeriodicQueueSize() {

    // The time period size decides whether a queue exists at all. If it is 0 Bit, the result is 0
    // Bit whatever the time offset size is.
    if (!isComTxModeTimePeriodFactorSize0Bit()) {
      // On a tie the time offset size is returned. Example: period 16 bit and offset 8 bit give
      // 16; period 8 bit and offset 8 bit give the offset type.
      if (getComTxModeTimePeriodFactorSize().getBitsize() > getComTxModeTimeOffsetFactorSize().getBitsize()) {
        return getComTxModeTimePeriodFactorSize();
      }
      return getComTxModeTimeOffsetFactorSize();
    }
    return BitsizeType.SIZE_0_BIT;
  }

  public BitsizeType getComTxModeRepetitionPeriodFactorSize() {

    return m_cache.ComGeneral.VendorSpecific.ComTxModeRepetitionPeriodFactorS;
  }

  public BitsizeType getComTxIPduMinimumDelayTimeFactorSize() {

    // Reads the same field as getComTxIpduMDTFactorSize(), so this method and that one always
    // agree.
    return m_cache.ComGeneral.VendorSpecific.ComTxIpduMDTFactorSize;
  }

  /**
   * @return the larger of the Rx first time out and Rx time out factor sizes, or 0 Bit if no Rx time out factor
   *         is available.
   */
  public BitsizeType getComRxDMNextDueTimeType() {

    // Without a Rx timeout factor the first-timeout size is ignored, and the result is 0 Bit.
    if (isComRxTimeoutFactorAvailable()) {
      // On a tie the Rx timeout size is returned. Example: first timeout 16 bit and timeout 8 bit
      // give 16.
      if (getComRxFirstTimeoutFactorSize().getBitsize() > getComRxTimeoutFactorSize().getBitsize()) {
        return getComRxFirstTimeoutFactorSize();
      }
      return getComRxTimeoutFactorSize();
    }
    return BitsizeType.SIZE_0_BIT;
  }

  /**
   * @return true if errors shall be reported to DET, else false.
   */
  public boolean isComReportToDetEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComReportToDetEnable;
  }

  /**
   * @return true if the relocatable configuration is enabled, else false.<br>
   *         If PbcfgM support is enabled, the PbcfgM setting is used.
   */
  public boolean isComRelocatableCfgEnable() {
    // When PbcfgM support is enabled, the Com-level relocatable setting is ignored entirely.
    if (m_cache.PbCfgMEnabled) {
      return m_cache.PbCfgMRelocatableCfgEnable;
    }

    return m_cache.ComGeneral.VendorSpecific.ComRelocatableCfgEnable;
  }

  /**
   * @return true if Com_GetVersionInfo is generated, else false.
   */
  public boolean isComVersionInfoApi() {
    return m_cache.ComGeneral.ComVersionInfoApi;
  }

  /**
   * @return true if failed transmit requests shall be retried, else false.
   */
  public boolean isComRetryFailedTransmitRequests() {
    return m_cache.ComGeneral.ComRetryFailedTransmitRequests;
  }

  public boolean isComEnableMDTForCyclicTransmission() {

    return m_cache.ComGeneral.ComEnableMDTForCyclicTransmission;
  }

  /**
   * @return true if immediate Tx signal confirmation is enabled, else false.
   */
  public boolean isComTxSigConfImmediateEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxSigConfImmediateEnable;
  }

  /**
   * @return true if deferred Rx signal confirmation is enabled, else false.
   */
  public boolean isComRxSigConfDeferredEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComRxSigConfDeferredEnable;
  }

  /**
   * @return true if immediate Rx signal confirmation is enabled, else false.
   */
  public boolean isComRxSigConfImmediateEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComRxSigConfImmediateEnable;
  }

  public LargeArraySizeType getComConfigurationArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComConfigurationArraySizeMax;
  }

  /**
   * @return the maximum number of Tx error notification functions.
   */
  public OptionalArraySizeType getComCbkTxErrPtrArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComCbkTxTOutArraySizeMax; // Tx error uses the Tx time out array size
  }

  public BitsizeType getComTxModeRepetitionPeriodFactorS() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeRepetitionPeriodFactorS;
  }

  public ArraySizeType getComGwSourceDescArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComGwSourceDescArraySizeMax;
  }

  public ArraySizeType getComGwDestDescArraySizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComGwDestDescArraySizeMax;
  }

  public ArraySizeType getComSignalBufferRefSizeMax() {
    return m_cache.ComGeneral.VendorSpecific.ComSignalBufferRefSizeMax;
  }

  /**
   * @return memory size of all signal data in bytes.
   */
  public long getComDataMemSize() {
    return m_cache.ComGeneral.VendorSpecific.ComDataMemSize;
  }

  public long getComConstCfgAddress() {
    return m_cache.ComGeneral.VendorSpecific.ComConstCfgAddress;
  }

  /**
   * Currently multi configuration is not considered, only the first ComConfig is used.
   * 
   * @return name of the configuration
   */
  public String getComConfigName() {
    // Only index 0 is read. An empty ComConfig list makes this and every other get(0) call below
    // throw.
    return m_cache.ComConfig.get(0).getName();
  }

  /**
   * @return true if the ComTimeBase of the first configuration is present, else false.
   */
  public boolean isComTimeBaseEnabled() {

    // Unlike isComMultSignalGwEnable(), this ignores whether the signal gateway is enabled.
    return m_cache.ComConfig.get(0).ComTimeBase.isPresent();
  }

  /**
   * @return true if the signal gateway is enabled and the first configuration
   *         does not have a ComTimeBase, else false.
   */
  public boolean isComMultSignalGwEnable() {

    // Both checks must pass: the gateway must be enabled, and the first configuration must have no
    // ComTimeBase.
    if (!isComSignalGwEnable()) {
      return false;
    }
    if (m_cache.ComConfig.get(0).ComTimeBase.isPresent()) {
      return false;
    }
    return true;
  }

  public int getNumberOfRxMainFunctions() {
    // get() is called on ComRxMainFunctions without checking isPresent(), so the value is assumed
    // to be present.
    return m_cache.ComConfig.get(0).ComRxMainFunctions.get().size();
  }

  public int getNumberOfTxMainFunctions() {
    // get() is called on ComTxMainFunctions without checking isPresent(), so the value is assumed
    // to be present.
    return m_cache.ComConfig.get(0).ComTxMainFunctions.get().size();

  }

  public boolean isCom_TxF_MaskNewDiffersMaskOld_En() {
    return m_cache.ComGeneral.VendorSpecific.Com_TxF_MaskNewDiffersMaskOld_En;
  }

  public boolean isTransferPropertyTriggeredEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTransfPropTriggeredEnable;
  }

  public boolean isTransferPropertyTriggeredOnChangeEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTransfPropTriggeredOCEnable;
  }

  public boolean isTransferPropertyWithoutRepEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTransfPropWithoutRepEnable;
  }

  public boolean isTxZeroSignalEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxZeroSignalEnable;
  }

  // Rx Data

  public String getComRcvSigMacroExtPrefix() {
    // A missing ComGeneratedRxSignal block returns null here instead of throwing. Callers must
    // handle a null prefix.
    return m_cache.ComGeneral.VendorSpecific.ComGeneratedRxSignal == null
        ? null
        : m_cache.ComGeneral.VendorSpecific.ComGeneratedRxSignal.ComRcvSigMacroExtPrefix;
  }

  public boolean isComRcvRxSigLockGenerated() {
    // A missing ComGeneratedRxSignal block is treated as false.
    return m_cache.ComGeneral.VendorSpecific.ComGeneratedRxSignal != null
        && m_cache.ComGeneral.VendorSpecific.ComGeneratedRxSignal.ComRcvRxSigLockGenerated;
  }

  public boolean isComGeneratedRcvSigEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComGeneratedRxSignal != null
        && m_cache.ComGeneral.VendorSpecific.ComGeneratedRxSignal.ComGeneratedRcvSigEnable;
  }

  public MapReceiveSignalType getComMapReceiveSignal() {
    // A missing ComGeneratedRxSignal block falls back to Com_ReceiveSignalGeneric.
    if (m_cache.ComGeneral.VendorSpecific.ComGeneratedRxSignal == null) {
      return MapReceiveSignalType.Com_ReceiveSignalGeneric;
    }

    return m_cache.ComGeneral.VendorSpecific.ComGeneratedRxSignal.ComMapReceiveSignal;
  }

  public boolean isComBasedTransformerSupportTx() {
    return m_cache.ComGeneral.VendorSpecific.ComBasedTransformerSupportTx;
  }

  public boolean isComBasedTransformerSupportRx() {
    return m_cache.ComGeneral.VendorSpecific.ComBasedTransformerSupportRx;
  }

  public boolean isComTxGroupSignalNoLock() {
    return m_cache.ComGeneral.VendorSpecific.ComTxGroupSignalNoLock;
  }

  public boolean isPbCfgMSupportEnabled() {
    return m_cache.PbCfgMEnabled;
  }

  public boolean isComDefProgEnabled() {
    // Defensive programming is reported as off whenever DET is not used, regardless of the
    // ComDefProgEnabled setting.
    if (isComConfigurationUseDet()) {
      return m_cache.ComGeneral.DefensiveProgramming.ComDefProgEnabled;
    }

    return false;
  }

  public boolean isComPrecondAssertEnabled() {
    // Precondition asserts depend on defensive programming, which in turn depends on DET. All
    // three settings must be on for this to return true.
    if (isComDefProgEnabled()) {
      return m_cache.ComGeneral.DefensiveProgramming.ComPrecondAssertEnabled;
    }
    return false;
  }

  /**
   * @return true if Tx IPdus with dynamic length are enabled, else false.
   */
  public boolean isComTxDynLengthIPduEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxDynLengthIPduEnable;
  }

  /**
   * @return true if Rx IPdus with dynamic length are enabled, else false.
   */
  public boolean isComRxDynLengthIPduEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComRxDynLengthIPduEnable;
  }

  /**
   * @return true if the tx IPdu transmission shall be sent via transport protocol API,
   *         else false.
   */
  public boolean isComTxTpApiEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxTpApiEnable;
  }

  /**
   * @return true if the rx IPdu reception shall be received via transport protocol API,
   *         else false.
   */
  public boolean isComRxTpApiEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComRxTpApiEnable;
  }

  /**
   * @return <code>true</code> if transmission is deferred to the Tx main function,<br>
   *         else <code>false</code>.
   */
  public boolean isComDeferTx2MainFunc() {
    return m_cache.ComGeneral.VendorSpecific.ComDeferTx2MainFunc;
  }

  /**
   * @return true if big endian Tx signals are enabled, else false.
   */
  public boolean isComTxBigEndianEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxBigEndianEnable;
  }

  /**
   * @return true if little endian Tx signals are enabled, else false.
   */
  public boolean isComTxLittleEndianEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComTxLittleEndianEnable;
  }

  /**
   * @return true if big endian Rx signals are enabled, else false.
   */
  public boolean isComRxBigEndianEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComRxBigEndianEnable;
  }

  /**
   * @return true if little endian Rx signals are enabled, else false.
   */
  public boolean isComRxLittleEndianEnable() {
    return m_cache.ComGeneral.VendorSpecific.ComRxLittleEndianEnable;
  }


  public SmallRxPduHandling getComHandleSmallerRxPdusType() {
    return m_cache.ComGeneral.VendorSpecific.ComHandleSmallerRxPdus;
  }

  /**
   * @return <code>true</code> if <i>Handle smaller RxPdus</i> is configured to anything other than
   *         {@link SmallRxPduHandling#TRUNCATE_DATA_NOTIFY_ALL}, else <code>false</code>.
   */
  public boolean isComHandleSmallerRxPdusEndabled() {
    // Because this is an inequality, any value other than TRUNCATE_DATA_NOTIFY_ALL counts as
    // enabled, including null.
    return getComHandleSmallerRxPdusType() != SmallRxPduHandling.TRUNCATE_DATA_NOTIFY_ALL;
  }

  /**
   * @return <code>true</code> if the current selected configuration requires the <i>ComRxIPduLength</i> vector,<br>
   *         else <code>false</code>.
   */
  public boolean isComRxIPduLengthRequired() {
    // The Rx IPdu length vector is needed when either smaller-PDU handling or dynamic-length Rx
    // IPdus is active.
    return    isComHandleSmallerRxPdusEndabled()
           || isComRxDynLengthIPduEnable();
  }

  public boolean isComRxGroupSignalListRequired() {

    // Only the four copy-only-received variants need the group signal list. The truncate handling
    // does not, and neither does any other value.
    return getComHandleSmallerRxPdusType() == SmallRxPduHandling.COPY_ONLY_RECEIVED_DATA_NOTIFY_ALL
        || getComHandleSmallerRxPdusType() == SmallRxPduHandling.COPY_ONLY_RECEIVED_DATA_NOTIFY_ONLY_RECEIVED
        || getComHandleSmallerRxPdusType() == SmallRxPduHandling.TEST_COPY_ONLY_RECEIVED_DATA_NOTIFY_ALL
        || getComHandleSmallerRxPdusType() == SmallRxPduHandling.TEST_COPY_ONLY_RECEIVED_DATA_NOTIFY_ONLY_RECEIVED;
  }

  public TxModeBehaviourHandling getComTxModeBehaviourType() {
    return m_cache.ComGeneral.VendorSpecific.ComTxModeBehaviour;
  }

}
