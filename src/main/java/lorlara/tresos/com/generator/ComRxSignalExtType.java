/*
 * Models the extended configuration entry of a received signal as a struct of typed members, plus
 * one 8-bit flags field. The constructor fills every member with a zero or invalid default from
 * the factories. exists() then decides, per member name, whether the member is present, based on
 * switches in the data model. setFlags packs the timeout action, update-bit, deadline-monitoring
 * and dummy markers into the flags field. getPrototype and getDummy build an instance and call
 * init; getDummy calls setFlags before init.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.BitsetBuilder;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.typefactories.IValue;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.com.generator.types.RxSignalDataTimeoutActionType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public final class ComRxSignalExtType extends ComStruct
{
  /**
   * Starts at zero and keeps that value until setFlags rebuilds it from the builder.
   */
  public UInt8 ComRxSignalExtFlags = new UInt8(0L);

  public PrimitiveType ComNotification;

  public PrimitiveType ComRxTimeoutFactorValue;

  public PrimitiveType ComRxFirstTimeoutFactorValue;

  public PrimitiveType RxSigDMQueueRef;

  public PrimitiveType ComRxTimeoutNotification;

  public PrimitiveType ComSignalSigGWFlagBit;

  public PrimitiveType ComUpdateBitPositionInBit;

  public final ComConfigCheckType ComConfigCheckData;

  /**
   * Signal-based deadline monitoring needs both an update bit and a nonzero timeout factor, so
   * from(true, 0) and from(false, 5) both give COM_RX_SIG_DM_OFF.
   */
  private enum ComSignalBasedDM implements IValue
  {
    COM_RX_SIG_DM_OFF(0), COM_RX_SIG_DM_ON(1);

    private final long m_value;

    private ComSignalBasedDM(long value)
    {
      m_value = value;
    };

    @Override
    public long get()
    {
      return m_value;
    };

    public static ComSignalBasedDM from(boolean updateBitPresent, long timeoutFactor)
    {
      return updateBitPresent && timeoutFactor != 0 ? COM_RX_SIG_DM_ON : COM_RX_SIG_DM_OFF;
    }
  };

  /**
   * Unlike ComSignalBasedDM, this depends on the timeout factor alone: any nonzero value, such as
   * 5, gives COM_RX_DM_ON, with or without an update bit.
   */
  private enum ComRxDM implements IValue
  {
    COM_RX_DM_OFF(0), COM_RX_DM_ON(1);

    private final long m_value;

    private ComRxDM(long value)
    {
      m_value = value;
    }

    @Override
    public long get()
    {
      return m_value;
    };

    public static ComRxDM from(long timeoutFactor)
    {
      return timeoutFactor != 0 ? COM_RX_DM_ON : COM_RX_DM_OFF;
    }
  };

  public static ComRxSignalExtType getDummy(IMemberSorter memberSorter,
                                            ComTypeVariantFactories primitiveFactories,
                                            ComCfgDataModel model)
  {
    // With no update bit, timeout factor 0 and action NONE, both monitoring bits come out OFF and
    // only the dummy marker is added.
    ComRxSignalExtType dummy = new ComRxSignalExtType(memberSorter, primitiveFactories, model);
    boolean isUpdateBitPresent = false;
    boolean isDummySignal = true;
    int timeoutFactor = 0;

    dummy.setFlags(RxSignalDataTimeoutActionType.NONE, isUpdateBitPresent, timeoutFactor,
        isDummySignal);
    dummy.init();
    return dummy;
  }

  protected ComRxSignalExtType(IMemberSorter memberSorter,
                               ComTypeVariantFactories primitiveFactories,
                               ComCfgDataModel model)
  {
    super(memberSorter);
    // Reference and callback members start as the factory's invalid value and the timeout factors
    // as 0, so a prototype carries no link or monitoring until the caller overwrites them.
    ComNotification = primitiveFactories.cbkRxAckIdx.createInvalidValue();
    ComRxTimeoutFactorValue = primitiveFactories.rxTimeoutFactor.create(0L);
    ComRxFirstTimeoutFactorValue = primitiveFactories.rxFirstTimeoutFactor.create(0L);
    RxSigDMQueueRef = primitiveFactories.signalRef.createInvalidValue();
    ComRxTimeoutNotification = primitiveFactories.cbkRxTOutIdx.createInvalidValue();
    // Uses the same signalRef factory as RxSigDMQueueRef, so both share one value type.
    ComSignalSigGWFlagBit = primitiveFactories.signalRef.createInvalidValue();
    ComUpdateBitPositionInBit = PrimitivePrototypes.getSignalDescBitTypePrototype(primitiveFactories);
    ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_RX_SIG_EXT.make();
    // Assigned after the members; exists and setFlags read this model, so neither can give a
    // correct result before construction completes.
    dataModel = model;
  }

  @Override
  public void init()
  {
    super.init();
  }

  @Override
  public boolean exists(String memberName)
  {
    // Each recognised member is gated by model switches, and any other name falls through to the
    // superclass check.
    if("ComNotification".equals(memberName))
    {
      return !dataModel.isComCbkRxAckPtrArraySizeMaxNone();
    }
    else if("ComSignalSigGWFlagBit".equals(memberName))
    {
      return dataModel.isComFilterReceiverEnable() && dataModel.isComSignalGwEnable()
          && dataModel.isComSigGwRxFilterEnable();
    }
    else if("ComRxTimeoutFactorValue".equals(memberName))
    {
      return dataModel.isComRxSignalBasedDM();
    }
    else if("ComRxFirstTimeoutFactorValue".equals(memberName))
    {
      // Also needs the first-timeout factor to have a nonzero size; otherwise only the regular
      // timeout factor is present.
      return dataModel.isComRxSignalBasedDM() && !dataModel.isComRxFirstTimeoutFactorSize0Bit();
    }
    else if("RxSigDMQueueRef".equals(memberName))
    {
      return dataModel.isComRxSignalBasedDM();
    }
    else if("ComRxTimeoutNotification".equals(memberName))
    {
      return dataModel.isComRxSignalBasedDM();
    }
    else if("ComUpdateBitPositionInBit".equals(memberName))
    {
      // Present if at least one receive configuration uses an update bit, not only when this
      // signal does.
      return !dataModel.isComUpdateBitRxConfigAbsentForAll();
    }
    else if("ComConfigCheckData".equals(memberName))
    {
      return dataModel.isComPrecondAssertEnabled();
    }
    return super.exists(memberName);
  }

  /**
   * Creates an initialized ComRxSignalExtType prototype.
   */
  public static ComRxSignalExtType getPrototype(IMemberSorter memberSorter,
                                                ComTypeVariantFactories primitiveFactories,
                                                ComCfgDataModel model)
  {
    ComRxSignalExtType result = new ComRxSignalExtType(memberSorter, primitiveFactories, model);
    result.init();
    return result;
  }

  public void setFlags(RxSignalDataTimeoutActionType dataTimeoutAction,
                       boolean updateBitPresent,
                       long timeoutFactor,
                       boolean isDummySignal)
  {
    // The update-bit entry is set only when this signal has an update bit and the model configures
    // update bits individually. For example, updateBitPresent true with timeoutFactor 5 turns both
    // monitoring entries ON.
    BitsetBuilder builder = new BitsetBuilder().add(RXSE_RX_TOUT_ACTION, dataTimeoutAction).add(
        RXSE_COM_UPDATE_BIT_RX_CFG,
        ComUpdateBit.from(updateBitPresent && dataModel.isComUpdateBitRxConfigIndividual())).add(
        RXSE_COM_SIGNAL_BASED_DM, ComSignalBasedDM.from(updateBitPresent, timeoutFactor)).add(
        RXSE_COM_RX_DM_ON, ComRxDM.from(timeoutFactor));
    // The dummy entry is added only for dummy signals; for real signals it is left out of the
    // builder entirely.
    if(isDummySignal)
    {
      builder.add(RXSE_COM_DUMMY, isDummySignal, "COM_DUMMY");
    }
    // Writes the assembled bits into ComRxSignalExtFlags, replacing the value it held before.
    builder.build(ComRxSignalExtFlags);
  }

  final private ComCfgDataModel dataModel;
  // Flag layout bit definitions
  private final static int RXSE_RX_TOUT_ACTION = 0;
  /**
   * The indices 0 to 4 identify the entries passed to BitsetBuilder; each flag kind must keep a
   * distinct index.
   */
  private final static int RXSE_COM_UPDATE_BIT_RX_CFG = 1;
  private final static int RXSE_COM_SIGNAL_BASED_DM = 2;
  private final static int RXSE_COM_RX_DM_ON = 3;
  private final static int RXSE_COM_DUMMY = 4;

}
