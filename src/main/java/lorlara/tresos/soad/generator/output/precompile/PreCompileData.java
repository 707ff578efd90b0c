package lorlara.tresos.soad.generator.output.precompile;

import lorlara.tresos.generator.ng.api.cds.backend.CBackend;
import lorlara.tresos.generator.ng.api.cds.backend.ICDSEngineBackend;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PreCompileTimeModel;
import lorlara.tresos.soad.generator.output.AbstractData;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

/** Container for Pre-Compile subgenerator arguments.
 *  Stored in the generator context and passed to the subgenerator component
 */
public final class PreCompileData extends AbstractData {

  public static final String FILE_NAME_INFIX = "Cfg";

  /** generator config argument token used as lookup key in generator context */
  public static final String ARG_NAME        = "arg.SoAd.data.precompile";

  /**
   * Factory method to create the subgenerator argument instance from the pre-compile time model.
   * @param typeVariantFactory Factory providing the invalid and maximum values of the variant types
   * @param ptModel  Generator-common pre-compile time model
   * @return Precompile sub-generator arguments instance
   */
  public static PreCompileData newInstance(TypeVariantFactory typeVariantFactory, 
                                           PreCompileTimeModel ptModel) {
    
    // The argument order must match the private constructor exactly. Most neighbouring parameters
    // share a type, so a swap still compiles and just stores the wrong value. The UDP TX data id
    // comes last, after the measurement-data flag, and not beside the TCP one.
    return new PreCompileData(ptModel.isRelocatableCfgEnabled(),
                              ptModel.isPbcfgMRelocatableConfigEnabled(),
                              ptModel.isPbcfgMMapIsValidFunctionToMemSection(),                              
                              ptModel.isDevErrorDetectEnabled(),
                              ptModel.isVersionApiSupportEnabled(),
                              ptModel.isReportInvPDUHeaderIdToDetEnabled(),
                              typeVariantFactory.routeId.makeInvalidValue(),
                              typeVariantFactory.socketRouteDestId.makeInvalidValue(),
                              typeVariantFactory.virtualPduRouteId.makeInvalidValue(),
                              typeVariantFactory.pduTxDataId.makeInvalidValue(),
                              typeVariantFactory.pduTxTcpDataId.makeInvalidValue(),
                              typeVariantFactory.soConId.makeInvalidValue(),
                              typeVariantFactory.routingGroupId.makeInvalidValue(),
                              typeVariantFactory.timer.makeInvalidValue(),
                              typeVariantFactory.tlsConnectionId.makeInvalidValue(),
                              typeVariantFactory.uniqueRemoteAddr.makeInvalidValue(),
                              typeVariantFactory.timer.makeMaxValue(),
                              typeVariantFactory.uniqueRemoteAddr.makeMaxValue(),
                              ptModel.isIpV6Enabled(),
                              ptModel.isEcucMetaDataHandlingEnabled(),
                              ptModel.isSoAdEnableMainFunctionTxEnabled(),
                              ptModel.isSoAdTlsEnabled(),
                              ptModel.isPostBuildSupportEnabled(),
                              ptModel.signature.configSignature,
                              ptModel.signature.linktimeConfigSignature,
                              ptModel.signature.platformSignature,
                              ptModel.signature.publicInfoSignature,
                              ptModel.isSoAdGetAndResetMeasurementDataApiEnabled(),
                              typeVariantFactory.pduTxUdpDataId.makeInvalidValue());
  }

  /**
   * Each instance creates its own C backend, and getBackend() always returns that same object.
   */
  private final ICDSEngineBackend m_backend                   = new CBackend();
  
  private final boolean m_relocatableConfigEnabled;
  private final boolean m_pbcfgMRelocatableConfigEnabled;
  private final boolean m_pbcfgMMapIsValidFunctionToMemSection;
  private final boolean m_developmentErrorDetectionEnabled;
  private final boolean m_versionApiSupportEnabled;
  private final boolean m_reportInvPDUHeaderIdToDetEnabled;
  private final PrimitiveType m_invalidRouteId;
  private final PrimitiveType m_invalidSocketRouteDestId;  
  private final PrimitiveType m_invalidVirtualRouteId;
  private final PrimitiveType m_invalidPduTxDataId;
  private final PrimitiveType m_invalidPduTxTcpDataId;
  private final PrimitiveType m_invalidPduTxUdpDataId;
  private final PrimitiveType m_invalidTimerVal;
  private final PrimitiveType m_invalidTlsConnectionIdVal;
  private final PrimitiveType m_invalidSetUniqueRemoteAddrCntVal;
  private final PrimitiveType m_maxTimerVal;
  private final PrimitiveType m_maxSetUniqueRemoteAddrCntVal;
  private final PrimitiveType m_invalidSoConId;
  private final PrimitiveType m_invalidRoutingGroupId;
  private final boolean m_ipV6Enabled;
  private final boolean m_ecucMetaDataHandlingEnabled;
  private final boolean m_SoAdEnableMainFunctionTx;
  private final boolean m_SoAdTlsEnabled;
  private final boolean m_postBuildSupportEnabled;
  private final boolean m_soAdGetAndResetMeasurementDataApiEnabled;
  private final long    m_configSignature;
  private final long    m_publicInfoSignature;
  private final long    m_linktimeConfigSignature;
  private final long    m_platformSignature;
  
  /**
   * All-members private constructor
   * @param relocatableConfigEnabled Relocatable-config enabled plain flag
   * @param pbcfgMRelocatableConfigEnabled Relocatable-config enabled postbuild flag
   * @param pbcfgMMapIsValidFunctionToMemSection PbcfgMMapIsValidFunctionToMemSection flag
   * @param developmentErrorDetectionEnabled Development errors enabled plain flag
   * @param versionApiSupportEnabled Version API support enabled plain flag
   * @param reportInvPDUHeaderIdToDetEnabled Report invalid PDU header enabled plain flag
   * @param invalidRouteIdx Invalid route index value
   * @param invalidSocketRouteDestIdx Invalid socket route destination index
   * @param invalidVirtualRouteIdx Invalid virtual route index
   * @param invalidPduTxDataId Invalid index to internal PDU TX data array
   * @param invalidPduTxTcpDataId Invalid index to internal PDU TX TCP data array
   * @param invalidSoConIdx Invalid socket connection index
   * @param invalidRoutingGroupIdx Invalid routing group index value
   * @param invalidTimerVal (fallback) default invalid timer value
   * @param invalidTlsConnectionIdVal (fallback) default invalid TLS connection ID value
   * @param invalidSetUniqueRemoteAddrCntVal (fallback) default invalid unique remote address count  
   * @param maxTimerVal (fallback) default maximum timer value
   * @param maxSetUniqueRemoteAddrCntVal (fallback) default max unique remote addresses count
   * @param ipV6Enabled IPv6 enabled plain flag
   * @param ecucMetaDataHandlingEnabled Meta data handling enabled plain flag
   * @param SoAdEnableMainFunctionTx true if the Tx main function is enabled otherwise false
   * @param SoAdTlsEnabled  true if TLS is supported otherwise false
   * @param soAdPostBuildSupportEnabled  true if Post build config is supported otherwise false
   * @param configSignature  value of config signature
   * @param linktimeConfigSignature  value of link-time config signature
   * @param platformSignature  value of platform signature
   * @param publicInfoSignature  value of public info signature
   * @param soAdGetAndResetMeasurementDataApiEnabled true if SoAd_GetAndResetMeasurementData API is supported, otherwise false.
   * @param invalidPduTxUdpDataId Invalid index to internal PDU TX UDP data array
   */
  private PreCompileData(final boolean relocatableConfigEnabled,
                         final boolean pbcfgMRelocatableConfigEnabled,
                         final boolean pbcfgMMapIsValidFunctionToMemSection,                         
                         final boolean developmentErrorDetectionEnabled,                         
                         final boolean versionApiSupportEnabled,
                         final boolean reportInvPDUHeaderIdToDetEnabled,
                         final PrimitiveType invalidRouteIdx,
                         final PrimitiveType invalidSocketRouteDestIdx,                         
                         final PrimitiveType invalidVirtualRouteIdx,
                         final PrimitiveType invalidPduTxDataId,
                         final PrimitiveType invalidPduTxTcpDataId,                         
                         final PrimitiveType invalidSoConIdx,
                         final PrimitiveType invalidRoutingGroupIdx,
                         final PrimitiveType invalidTimerVal,
                         final PrimitiveType invalidTlsConnectionIdVal,
                         final PrimitiveType invalidSetUniqueRemoteAddrCntVal,
                         final PrimitiveType maxTimerVal,
                         final PrimitiveType maxSetUniqueRemoteAddrCntVal,
                         final boolean ipV6Enabled,
                         final boolean ecucMetaDataHandlingEnabled,
                         final boolean SoAdEnableMainFunctionTx,
                         final boolean SoAdTlsEnabled,
                         final boolean soAdPostBuildSupportEnabled,
                         final long configSignature,
                         final long linktimeConfigSignature, 
                         final long platformSignature, 
                         final long publicInfoSignature,
                         final boolean soAdGetAndResetMeasurementDataApiEnabled,
                         final PrimitiveType invalidPduTxUdpDataId) {    
    m_relocatableConfigEnabled = relocatableConfigEnabled;
    m_pbcfgMRelocatableConfigEnabled = pbcfgMRelocatableConfigEnabled;
    m_pbcfgMMapIsValidFunctionToMemSection = pbcfgMMapIsValidFunctionToMemSection;
    m_developmentErrorDetectionEnabled = developmentErrorDetectionEnabled;                     
    m_versionApiSupportEnabled = versionApiSupportEnabled;
    m_reportInvPDUHeaderIdToDetEnabled = reportInvPDUHeaderIdToDetEnabled;    
    
    m_invalidRouteId = invalidRouteIdx;
    m_invalidSocketRouteDestId = invalidSocketRouteDestIdx;
    m_invalidVirtualRouteId = invalidVirtualRouteIdx;
    m_invalidPduTxDataId = invalidPduTxDataId;
    m_invalidPduTxTcpDataId = invalidPduTxTcpDataId;    
    // The UDP id is assigned next to the TCP one here, although it is the last constructor
    // parameter.
    m_invalidPduTxUdpDataId = invalidPduTxUdpDataId;    
    m_invalidSoConId = invalidSoConIdx;
    m_invalidRoutingGroupId = invalidRoutingGroupIdx;
    m_invalidTimerVal = invalidTimerVal;
    m_invalidTlsConnectionIdVal = invalidTlsConnectionIdVal;
    m_invalidSetUniqueRemoteAddrCntVal = invalidSetUniqueRemoteAddrCntVal;
    m_maxTimerVal = maxTimerVal;
    m_maxSetUniqueRemoteAddrCntVal = maxSetUniqueRemoteAddrCntVal;
    m_ipV6Enabled = ipV6Enabled;
    m_ecucMetaDataHandlingEnabled = ecucMetaDataHandlingEnabled;
    m_SoAdEnableMainFunctionTx = SoAdEnableMainFunctionTx;
    m_SoAdTlsEnabled = SoAdTlsEnabled;    
    m_postBuildSupportEnabled = soAdPostBuildSupportEnabled;
    
    m_configSignature         = configSignature;
    m_linktimeConfigSignature = linktimeConfigSignature;
    m_platformSignature       = platformSignature;
    m_publicInfoSignature     = publicInfoSignature;
    
    m_soAdGetAndResetMeasurementDataApiEnabled = soAdGetAndResetMeasurementDataApiEnabled;
  }
  
  @Override
  public ICDSEngineBackend getBackend() {
    return m_backend;
  }

  /**
   * The invalid-value getters return the stored PrimitiveType as is, not a copy.
   */
  public PrimitiveType getInvalidRouteId() {
    return m_invalidRouteId;
  }

  public PrimitiveType getInvalidSocketRouteDestId() {
    return m_invalidSocketRouteDestId;
  }

  public PrimitiveType getInvalidVirtualRouteId() {
    return m_invalidVirtualRouteId;
  }

  public PrimitiveType getInvalidPduTxDataId() {
    return m_invalidPduTxDataId;
  }

  public PrimitiveType getInvalidPduTxTcpDataId() {
    return m_invalidPduTxTcpDataId;
  }

  public PrimitiveType getInvalidPduTxUdpDataId() {
    return m_invalidPduTxUdpDataId;
  }

  public PrimitiveType getInvalidRoutingGroupId() {
    return m_invalidRoutingGroupId;
  }
  
  public PrimitiveType getInvalidSoConId() {
    return m_invalidSoConId;
  }  

  public PrimitiveType getInvalidTimerVal() {
    return m_invalidTimerVal;
  }
  
  public PrimitiveType getInvalidTlsConnectionIdVal() {
    return m_invalidTlsConnectionIdVal;
  }
    
  public PrimitiveType getInvalidSetUniqueRemoteAddrCntVal() {
    return m_invalidSetUniqueRemoteAddrCntVal;
  }
  
  public Long getMaxTimerVal() {
    // A null maximum reads as 0, so callers always get a number; a 0 here cannot be told apart
    // from a real maximum of zero.
    return m_maxTimerVal != null ? m_maxTimerVal.getValue() : 0L;
  }
  
  public Long getMaxSetUniqueRemoteAddrCntVal() {
    // As with the timer, a null maximum gives 0 instead of null.
    return m_maxSetUniqueRemoteAddrCntVal != null ? m_maxSetUniqueRemoteAddrCntVal.getValue() : 0L;
  }
  
  public boolean isDevelopmentErrorDetectionEnabled() {
    return m_developmentErrorDetectionEnabled;
  }

  public boolean isIpV6Enabled() {
    return m_ipV6Enabled;
  }

  /**
   * With post-build support on, the post-build relocatable flag decides and the plain flag is
   * ignored; with it off, only the plain flag counts.
   */
  public boolean isRelocatableConfigEnabled() {
    // with post-build support the postbuild relocatable switch applies,
    // otherwise the plain config switch
    return (m_postBuildSupportEnabled) ? m_pbcfgMRelocatableConfigEnabled : m_relocatableConfigEnabled;
  }
  
  public boolean isReportInvPDUHeaderIdToDetEnabled() {
    return m_reportInvPDUHeaderIdToDetEnabled;
  }
  
  public boolean isVersionApiSupportEnabled() {
    return m_versionApiSupportEnabled;
  }
  
  public boolean isEcucMetaDataHandlingEnabled() {
    return m_ecucMetaDataHandlingEnabled;
  }
  public boolean isSoAdEnableMainFunctionTxEnabled() {
    return m_SoAdEnableMainFunctionTx;
  }
  public boolean isSoAdTlsEnabled() {
    return m_SoAdTlsEnabled;
  }
  
	/**
	 * Returns config signature value defined in component SoAd of configuration database.
	 * @return long value
	 */
  public long getConfigSignature() {
    return m_configSignature;
  }

	/**
	 * Returns public info signature value defined in component SoAd of configuration database.
	 * @return long value
	 */
  public long getPublicInfoSignature() {
    return m_publicInfoSignature;
  }
  
	/**
	 * Returns link-time config signature value defined in component SoAd of configuration database.
	 * @return long value
	 */
  public long getLinktimeConfigSignature() {
    return m_linktimeConfigSignature;
  }
  
	/**
	 * Returns platform signature value defined in component SoAd of configuration database.
	 * @return long value
	 */
  public long getPlatformSignature() {
    return m_platformSignature;
  }
  
  /**
  * Returns Post build config supported flag value
  * 
  * @return true if post build config is supported otherwise false.
  */
  public boolean isPostBuildSupportEnabled() {
    return m_postBuildSupportEnabled;
  }
  
  /**
  * Query for the <i>non standardized</i> parameter 
  * <code>PbcfgMMapIsValidFunctionToMemSection</code>
  * @return true if enabled
  */
  public boolean isPbcfgMMapIsValidFunctionToMemSection() {
    return m_pbcfgMMapIsValidFunctionToMemSection;
  }	
  
  /** @return True if API is supported, otherwise false. */
  public boolean isSoAdGetAndResetMeasurementDataApiEnabled() {
    return m_soAdGetAndResetMeasurementDataApiEnabled;
  }
}
