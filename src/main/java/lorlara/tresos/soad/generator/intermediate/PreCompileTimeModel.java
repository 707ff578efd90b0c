/*
 * Reads the pre-compile SoAd settings once from the input cache into final fields and exposes them
 * through getters. These cover feature switches from SoAdGeneral and EcuC, the data types chosen
 * for IDs, lengths, timers and RAM references, size limits, platform endianness and the post-build
 * flags. Every value is fixed when the constructor returns.
 */
package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.DataConverter;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.types.ArraySizeType;
import lorlara.tresos.soad.generator.types.Endianness;
import lorlara.tresos.soad.generator.types.TypeType;
import lorlara.tresos.soad.generator.types.UnsignedTypeType;

public class PreCompileTimeModel extends AbstractModel {
	private final boolean m_relocatableCfgEnable;
	private final boolean m_pbcfgMRelocatableCfgEnable;
	private final boolean m_pbcfgMMapIsValidFunctionToMemSection;
	private final Long m_socketConnectionMax;
	/**
	 * Kept as the configured ArraySizeType, while the socket route destination, virtual route and
	 * common route limits are fixed to UINT16 in the constructor.
	 */
	private final ArraySizeType m_routeMax;
	private final UnsignedTypeType m_socketRouteDestMax;
	private final Long m_routingGroupMax;
	private final boolean m_devErrorDetect;
	private final boolean m_versionApiSupport;
	private final boolean m_reportInvPDUHeaderIdToDetEnabled;
	private final TypeType m_pduIdType;
	private final TypeType m_pduLengthType;
	private final UnsignedTypeType m_timerType;
	private final UnsignedTypeType m_soConIdType;
	private final UnsignedTypeType m_routingGroupIdType;
	private final boolean m_ipV6Enabled;
	private final Endianness m_platformEndianness;
	private final UnsignedTypeType m_refToRam;
	private final UnsignedTypeType m_virtualPduRouteMax;
	private final UnsignedTypeType m_virtualSocketRouteMax;
	private final UnsignedTypeType m_commonRouteMax;
	private final boolean m_ecucMetaDataHandlingEnabled;
	private final boolean m_SoAdEnableMainFunctionTx;
	private final boolean m_SoAdTlsEnabled;
	private final boolean m_postBuildSupportEnabled;
	private final boolean m_soAdGetAndResetMeasurementDataApiEnable;

	public PreCompileTimeModel(Context context, Cache input) {
		super(context, input);
		// Most switches go through DataConverter.booleanValue; the three post-build flags at the
		// end of the constructor are copied directly from boolean fields of the cache.
		m_relocatableCfgEnable = DataConverter.booleanValue(input.SoAd.SoAdGeneral.VendorSpecific.SoAdRelocatableCfgEnable);
		m_socketConnectionMax = input.SoAd.SoAdGeneral.SoAdSoConMax;
		m_routeMax = input.SoAd.SoAdGeneral.VendorSpecific.SoAdRouteMax;
		// Fixed to UINT16; no configuration parameter is read for it.
		m_socketRouteDestMax = UnsignedTypeType.UINT16;
		m_routingGroupMax = input.SoAd.SoAdGeneral.SoAdRoutingGroupMax;
		m_devErrorDetect = DataConverter.booleanValue(input.SoAd.SoAdGeneral.SoAdDevErrorDetect);
		m_versionApiSupport = DataConverter.booleanValue(input.SoAd.SoAdGeneral.SoAdVersionInfoApi);
		m_reportInvPDUHeaderIdToDetEnabled = DataConverter.booleanValue(input.SoAd.SoAdGeneral.VendorSpecific.SoAdReportInvPDUHeaderIdToDetEnable);
		// The PDU ID and length types come from the EcuC PDU collection, not from the SoAd
		// settings.
		m_pduIdType = input.EcuC.EcucPduCollection.PduIdTypeEnum;
		m_pduLengthType = input.EcuC.EcucPduCollection.PduLengthTypeEnum;
		m_timerType = input.SoAd.SoAdGeneral.VendorSpecific.SoAdTimerType;
		m_soConIdType = input.SoAd.SoAdGeneral.VendorSpecific.SoAdSoConIdType;
		m_routingGroupIdType = input.SoAd.SoAdGeneral.VendorSpecific.SoAdRoutingGroupIdType;
		m_ipV6Enabled = DataConverter.booleanValue(input.SoAd.SoAdGeneral.SoAdIPv6AddressEnabled);
		m_platformEndianness = input.platformEndianness;
		// the data memory size extension selects 32 bit references to RAM
		m_refToRam = !input.SoAd.SoAdGeneral.VendorSpecific.SoAdDataMemSizeExtension.booleanValue() ? UnsignedTypeType.UINT16 : UnsignedTypeType.UINT32;
		// The virtual PDU route, virtual socket route and common route limits are likewise fixed
		// to UINT16.
		m_virtualPduRouteMax = UnsignedTypeType.UINT16;
		m_virtualSocketRouteMax = UnsignedTypeType.UINT16;
		m_commonRouteMax = UnsignedTypeType.UINT16;
		m_ecucMetaDataHandlingEnabled = DataConverter.booleanValue(input.EcuC.EcucGeneral.EcucMetaDataHandlingEnabled);
		m_SoAdEnableMainFunctionTx = DataConverter.booleanValue(input.SoAd.SoAdGeneral.SoAdEnableMainFunctionTx);
		m_SoAdTlsEnabled = DataConverter.booleanValue(input.SoAd.SoAdGeneral.SoAdTlsEnabled);		
		// These flags are taken as plain booleans already prepared on the cache, without
		// DataConverter.
		m_postBuildSupportEnabled = input.soAdPostBuildConfigEnabled;
		m_pbcfgMRelocatableCfgEnable = input.pbcfgMRelocatableCfgEnable;
		m_pbcfgMMapIsValidFunctionToMemSection = input.pbcfgMMapIsValidFunctionToMemSection;
		m_soAdGetAndResetMeasurementDataApiEnable =  DataConverter.booleanValue(input.SoAd.SoAdGeneral.SoAdGetAndResetMeasurementDataApi);
	}

	public TypeType getPduIdType() {
		return m_pduIdType;
	}

	public TypeType getPduLengthType() {
		return m_pduLengthType;
	}

	public Endianness getPlatformEndianness() {
		return m_platformEndianness;
	}

	public ArraySizeType getRouteMax() {
		return m_routeMax;
	}

	/**
	 * Returns the fixed UINT16 set in the constructor, not a configured value.
	 */
	public UnsignedTypeType getSocketRouteDestMax() {
		return m_socketRouteDestMax;
	}
	
	public Long getRoutingGroupMax() {
		return m_routingGroupMax;
	}

	public Long getSocketConnectionMax() {
		return m_socketConnectionMax;
	}

	public UnsignedTypeType getTimerType() {
		return m_timerType;
	}

	public UnsignedTypeType getSoConIdType() {
		return m_soConIdType;
	}

	public UnsignedTypeType getRoutingGroupIdType() {
		return m_routingGroupIdType;
	}
	
	public boolean isDevErrorDetectEnabled() {
		return m_devErrorDetect;
	}

	public boolean isIpV6Enabled() {
		return m_ipV6Enabled;
	}

	public boolean isRelocatableCfgEnabled() {
		return m_relocatableCfgEnable;
	}
	
	public boolean isReportInvPDUHeaderIdToDetEnabled() {
		return m_reportInvPDUHeaderIdToDetEnabled;
	}

	public boolean isVersionApiSupportEnabled() {
		return m_versionApiSupport;
	}

	/**
	 * UINT32 only when the data memory size extension is enabled, otherwise UINT16.
	 */
	public UnsignedTypeType getRefToRamType() {
		return m_refToRam;
	}
	
	public UnsignedTypeType getVirtualPduRouteMax() {
		return m_virtualPduRouteMax;
	}
	
	public UnsignedTypeType getVirtualSocketRouteMax() {
		return m_virtualSocketRouteMax;
	}
	
	public UnsignedTypeType getCommonRouteMax() {
		return m_commonRouteMax;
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
	
	public boolean isPostBuildSupportEnabled() {
		return m_postBuildSupportEnabled;
	}
	
	public boolean isPbcfgMRelocatableConfigEnabled() {
		return m_pbcfgMRelocatableCfgEnable;
	}
	
	public boolean isPbcfgMMapIsValidFunctionToMemSection() {
		return  m_pbcfgMMapIsValidFunctionToMemSection;
	}

	public boolean isSoAdGetAndResetMeasurementDataApiEnabled() {
		return  m_soAdGetAndResetMeasurementDataApiEnable;
	}

}
