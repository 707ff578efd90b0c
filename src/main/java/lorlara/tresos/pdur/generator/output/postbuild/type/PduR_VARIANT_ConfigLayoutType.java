/*
 * Builds the post-build configuration layout for one variant. getInstance creates the RAM model
 * and the configuration arrays from the PduR model, and adds to the RAM model the byte and session
 * counts derived from those arrays. It then builds the root configuration and constructs the
 * layout, which copies the array references into public fields and records the required RAM size.
 * The RAM additions must come before construction, because the constructor reads the RAM size once
 * and stores it. A protected copy constructor shares every reference of another layout, and exists
 * hides four routing-path-group members when that support is off or the array is missing.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.uint8.PduR_DestPduTypeOfBufferType;

/**
 * Post-build configuration layout: the root configuration followed by the
 * configuration arrays, together with the RAM size the configuration requires.
 */
public class PduR_VARIANT_ConfigLayoutType extends StructBase {

  public final PduR_PBConfigType PduR_RootConfig;
  public final Array<UInt8> PduR_BufDefault;
  public final Array<PduR_GTabIfRxType> PduR_GTabIfRx;
  public final Array<PduR_GTabTpRxType> PduR_GTabTpRx;
  public final Array<PduR_Nto1TabTpType> PduR_Nto1TabTp;
  public final Array<PduR_MTabLoIfRxType> PduR_MTabLoIfRx;
  public final Array<PduR_MTabUpIfTxType> PduR_MTabUpIfTx;
  public final Array<PduR_MTabUpTpTxType> PduR_MTabUpTpTx;
  public final Array<PduR_RTabLoIfType> PduR_RTabLoIfRx;
  public final Array<PduR_RTabLoIfType> PduR_RTabLoIfTx;
  public final Array<PduR_RTabUpIfTxType> PduR_RTabUpIfTx;
  public final Array<PduR_RTabLoTpType> PduR_RTabLoTpRx;
  public final Array<PduR_RTabLoTpType> PduR_RTabLoTpTx;
  public final Array<PduR_RTabUpTpType> PduR_RTabUpTpTx;
  public final Array<PduR_RTabUpTpType> PduR_RTabUpTpRx;
  public final Array<PduR_BufTfConfigType> PduR_BufTfConfig;
  public final Array<PduR_BufDfConfigType> PduR_BufDfConfig;
  public final Array<PduR_BufSbConfigType> PduR_BufSbConfig;
  public final Array<PduR_BufTfDynPyldConfigType> PduR_BufTfDynPyldConfig;
  public final Array<PduR_BufDfDynPyldConfigType> PduR_BufDfDynPyldConfig;
  public final Array<PduR_BufSbConfigType> PduR_BufSbDynPyldConfig;
  public final Array<PduR_BufTpConfigType> PduR_BufTpConfig;
  public final Array<PduR_DestPduTypeOfBufferType> PduR_DestPduTypeOfBuffer;
  public final Array<UInt8> PduR_DestPduBufferId;
  public final Array<PduR_RPathGroupsConfigType> PduR_RPathGroupsConfig;
  public final Array<PduR_RPathGroupsDestBufConfigType> PduR_RPathGroupsDestBufConfig;
  
  /**
   * A long copied from PBMemory once, in the main constructor, so later additions to that PBMemory
   * object do not change it.
   */
  private final long m_RequiredRamSize;
  
  @SuppressWarnings("boxing")
  public static PduR_VARIANT_ConfigLayoutType getInstance(final JavaGenContext p_Context, String p_Name, final CTypeDescriptors p_TypeDescriptors, final PduRModel p_model) {
    final PBMemory ram = PBMemory.getInstance(p_Context, p_TypeDescriptors, p_model);
    final PBArrays arrays = PBArrays.getInstance(p_Context, p_model, ram);
    // Adds nothing when multicast-to-If or Tx confirmation is off, or when the MTabUpIfTx array is
    // missing.
    ram.addMultiIfTxInfos(calculateIfTxInfoNumBytes(arrays, p_model.getMulticastToIfSupport(), p_model.getMulticastTxConfirmation()));
    ram.addRoutingPathGroupsBitmap(calculateRoutingPathGroupsBitmap(arrays, p_model.getRoutingPathGroupSupport()));    
    // Computed once and passed to both the RAM model and the root configuration, so the two use
    // the same session count.
    final long handleMultiTpTxInParallel = 
        calculateNumberOfParallelUpTpSessions(arrays, p_model.getMultiTpTxRPathsMax());
    ram.addTpSessionInfos(p_model.getMaxTpRoutingPathNumber());
    ram.addMultiTpTxSessionInfos(handleMultiTpTxInParallel);
    // Built after all RAM additions and given the same ram object, so it works from the final
    // memory layout.
    final PduR_PBConfigType pduR_RootConfig = PduR_PBConfigType.getInstance(p_model, handleMultiTpTxInParallel, arrays, ram);
    final PduR_VARIANT_ConfigLayoutType result = new PduR_VARIANT_ConfigLayoutType(p_Name, pduR_RootConfig, arrays, ram);
    return result;
  }
  
  /**
   * Gives the size in bytes of the routing path group bitmap; it returns 0 when the group config
   * array is null.
   */
  private static long calculateRoutingPathGroupsBitmap(final PBArrays p_Arrays, Boolean p_IfRoutingPathGroupSupportEnabled) {
    long result = 0L;
    // A null flag counts as enabled here; only an explicit false disables the bitmap.
    if ((p_Arrays.PduR_RPathGroupsConfig == null) || ((p_IfRoutingPathGroupSupportEnabled != null) && !p_IfRoutingPathGroupSupportEnabled)) {
      return result;
    }
    
    // one bit per routing path group, rounded up to whole bytes
    final long rPathGroupsConfigCount = p_Arrays.PduR_RPathGroupsConfig.getLength();
    // For example, 9 groups give (9 + 7) / 8 = 2 bytes, and 8 groups give 15 / 8 = 1 byte.
    result = (rPathGroupsConfigCount + 7L) / 8L;
    return result;
  }
  
  /**
   * Gives the size in bytes of the multicast If Tx info; it is non-zero only when both flags are
   * true and the MTabUpIfTx array exists.
   */
  private static long calculateIfTxInfoNumBytes(final PBArrays p_Arrays, boolean p_IfMulticastToIfEnabled, boolean p_TxConfirmationEnabled) {
    long result;
    if ((p_Arrays.PduR_MTabUpIfTx==null) || !p_IfMulticastToIfEnabled || !p_TxConfirmationEnabled) {
      result = 0L;
    } else {
      // two bits per multicast entry, rounded up to whole bytes
      final long mTabIfTxCount = p_Arrays.PduR_MTabUpIfTx.getLength();
      // For example, 5 entries give (10 + 7) / 8 = 2 bytes, and 4 entries give 15 / 8 = 1 byte.
      result = (2L * mTabIfTxCount + 7L) / 8L;
    }
    return result;
  }

  /**
   * Uses a positive configured maximum as it is. Otherwise, if the MTabUpTpTx array exists, it
   * counts the entries whose TotalNumDests is 0; for example, a configured value of 0 and entries
   * with 3, 0 and 0 destinations give 2. With no array, the configured value is returned
   * unchanged, even when it is 0 or less.
   */
  private static long calculateNumberOfParallelUpTpSessions(final PBArrays p_Arrays, long p_Configured) {
    if ((p_Configured > 0L) || (p_Arrays.PduR_MTabUpTpTx == null)) {
      return p_Configured;
    }
    
    long result = 0L;
    for (final PduR_MTabUpTpTxType entry : p_Arrays.PduR_MTabUpTpTx.get()){
      if( entry.TotalNumDests.getValue()==0L)
        result++;
    }
    return result;
  }
  
  /**
   * Constructor.
   * 
   * \param[in] p_Name name of the data object.
   * \param[in] p_RootConfig root configuration
   * \param[in] p_Arrays configuration arrays
   * \param[in] p_RAM memory layout used to calculate the required RAM size
   */
  protected PduR_VARIANT_ConfigLayoutType(final String p_Name, final PduR_PBConfigType p_RootConfig, final PBArrays p_Arrays, final PBMemory p_RAM) {
    super(p_Name);
    // Fails at once when the root configuration or the arrays are null, because every field below
    // is read from them.
    Assert.assertNotNull("pduR_RootConfig", p_RootConfig);
    Assert.assertNotNull("arrays", p_Arrays);
    
    
    PduR_RootConfig = p_RootConfig;
    PduR_BufDefault = p_Arrays.PduR_BufDefault;
    PduR_GTabIfRx = p_Arrays.PduR_GTabIfRx;
    PduR_GTabTpRx = p_Arrays.PduR_GTabTpRx;
    // The source field in PBArrays is named PduR_Nto1TabTpConfig, unlike the field here.
    PduR_Nto1TabTp = p_Arrays.PduR_Nto1TabTpConfig;
    PduR_MTabLoIfRx = p_Arrays.PduR_MTabLoIfRx;
    PduR_MTabUpIfTx = p_Arrays.PduR_MTabUpIfTx;
    PduR_MTabUpTpTx = p_Arrays.PduR_MTabUpTpTx;
    PduR_RTabLoIfRx = p_Arrays.PduR_RTabLoIfRx;
    PduR_RTabLoIfTx = p_Arrays.PduR_RTabLoIfTx;
    PduR_RTabUpIfTx = p_Arrays.PduR_RTabUpIfTx;
    PduR_RTabLoTpRx = p_Arrays.PduR_RTabLoTpRx;
    PduR_RTabLoTpTx = p_Arrays.PduR_RTabLoTpTx;
    PduR_RTabUpTpTx = p_Arrays.PduR_RTabUpTpTx;
    PduR_RTabUpTpRx = p_Arrays.PduR_RTabUpTpRx;
    PduR_BufTfConfig = p_Arrays.PduR_BufTfConfig;
    PduR_BufDfConfig = p_Arrays.PduR_BufDfConfig;
    PduR_BufSbConfig = p_Arrays.PduR_BufSbConfig;
    PduR_BufTfDynPyldConfig = p_Arrays.PduR_BufTfDynPyldConfig;
    PduR_BufDfDynPyldConfig = p_Arrays.PduR_BufDfDynPyldConfig;
    PduR_BufSbDynPyldConfig = p_Arrays.PduR_BufSbDynPyldConfig;
    PduR_BufTpConfig = p_Arrays.PduR_BufTpConfig;
    PduR_DestPduTypeOfBuffer = p_Arrays.PduR_DestPduTypeOfBuffer;
    PduR_DestPduBufferId = p_Arrays.PduR_DestPduBufferId;
    PduR_RPathGroupsConfig = p_Arrays.PduR_RPathGroupsConfig;
    PduR_RPathGroupsDestBufConfig = p_Arrays.PduR_RPathGroupsDestBufConfig;
    // Read here, after getInstance has finished every PBMemory addition.
    m_RequiredRamSize = p_RAM.calculateRequiredPBRAMSize();

    // Called last, once every field has been assigned.
    init();
  }
  
  /**
   * Copies the references, not the contents, so both layouts share the same root configuration and
   * arrays. Unlike the other constructor, this one does not call init().
   */
  protected PduR_VARIANT_ConfigLayoutType(final PduR_VARIANT_ConfigLayoutType p_That) {
    super(p_That.getName());
    PduR_RootConfig = p_That.PduR_RootConfig;
    PduR_BufDefault = p_That.PduR_BufDefault;
    PduR_GTabIfRx = p_That.PduR_GTabIfRx;
    PduR_GTabTpRx = p_That.PduR_GTabTpRx;
    PduR_Nto1TabTp = p_That.PduR_Nto1TabTp;
    PduR_MTabLoIfRx = p_That.PduR_MTabLoIfRx;
    PduR_MTabUpIfTx = p_That.PduR_MTabUpIfTx;
    PduR_MTabUpTpTx = p_That.PduR_MTabUpTpTx;
    PduR_RTabLoIfRx = p_That.PduR_RTabLoIfRx;
    PduR_RTabLoIfTx = p_That.PduR_RTabLoIfTx;
    PduR_RTabUpIfTx = p_That.PduR_RTabUpIfTx;
    PduR_RTabLoTpRx = p_That.PduR_RTabLoTpRx;
    PduR_RTabLoTpTx = p_That.PduR_RTabLoTpTx;
    PduR_RTabUpTpTx = p_That.PduR_RTabUpTpTx;
    PduR_RTabUpTpRx = p_That.PduR_RTabUpTpRx;
    PduR_BufTfConfig = p_That.PduR_BufTfConfig;
    PduR_BufDfConfig = p_That.PduR_BufDfConfig;
    PduR_BufSbConfig = p_That.PduR_BufSbConfig;
    PduR_BufTfDynPyldConfig = p_That.PduR_BufTfDynPyldConfig;
    PduR_BufDfDynPyldConfig = p_That.PduR_BufDfDynPyldConfig;
    PduR_BufSbDynPyldConfig = p_That.PduR_BufSbDynPyldConfig;
    PduR_BufTpConfig = p_That.PduR_BufTpConfig;
    PduR_DestPduTypeOfBuffer = p_That.PduR_DestPduTypeOfBuffer;
    PduR_DestPduBufferId = p_That.PduR_DestPduBufferId;
    PduR_RPathGroupsConfig = p_That.PduR_RPathGroupsConfig;
    PduR_RPathGroupsDestBufConfig = p_That.PduR_RPathGroupsDestBufConfig;
    m_RequiredRamSize = p_That.getRequiredRamSize();
  }

  public long getRequiredRamSize() {
    return m_RequiredRamSize;
  }
  
  /**
   * Optional Property
   * Checks if an optional property is configured
   * 
   * Needs to be overwritten if an optional DObj must be suppressed.
   *
   * @param name Name of the property.
   * @return <code>true</code> if property exists.
   */
  @Override
  public boolean exists(final String name) {

    // Each of the four routing-path-group members is reported present only when the global data
    // model has routing path group support enabled and the array is non-null. This check uses the
    // global data model, not the PduRModel flag used in calculateRoutingPathGroupsBitmap.
    if ("PduR_DestPduTypeOfBuffer".equals(name)) { 
      return getGlobalDataModel().isPduRRoutingPathGroupSupportEnabled() && (PduR_DestPduTypeOfBuffer!=null);
    }
    if ("PduR_DestPduBufferId".equals(name)) { 
      return getGlobalDataModel().isPduRRoutingPathGroupSupportEnabled() && (PduR_DestPduBufferId!=null);
    }
    if ("PduR_RPathGroupsConfig".equals(name)) { 
      return getGlobalDataModel().isPduRRoutingPathGroupSupportEnabled() && (PduR_RPathGroupsConfig!=null);
    }
    if ("PduR_RPathGroupsDestBufConfig".equals(name)) { 
      return getGlobalDataModel().isPduRRoutingPathGroupSupportEnabled() && (PduR_RPathGroupsDestBufConfig!=null);
    }    

    // Every other name is decided by the StructBase check.
    return super.exists(name);
  }
}
