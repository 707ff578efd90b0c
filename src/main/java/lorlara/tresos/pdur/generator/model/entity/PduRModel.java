package lorlara.tresos.pdur.generator.model.entity;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.PduLengthType;
import lorlara.tresos.pdur.generator.auxiliary.APIsOfAllActiveModules;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.RoutingPath;
import lorlara.tresos.pdur.generator.auxiliary.SignatureI;
import lorlara.tresos.pdur.generator.auxiliary.SymbolicName;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.model.LoIfSupportModuleInfo;
import lorlara.tresos.pdur.generator.model.entity.api.GenIfApi;
import lorlara.tresos.pdur.generator.model.entity.api.GenTpApi;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.MultiTpApi;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTp;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableEntry;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Holds the generator-wide settings, routing data and per-module API data. Most setters go through
 * assertNotSet, so each such value may be assigned only once; a second call fails instead of
 * silently overwriting.
 */
public class PduRModel extends PduRModelBase{
	private String m_ConfigName;
	private PduLengthType m_pduLengthType;
	private Boolean   m_ErrorDetect;
	private Boolean   m_VersionInfoApiSupport;
	private Boolean   m_Asr32RevisionCompatibility;
	private Boolean   m_TpGatewaySupport;
	private Boolean   m_IfGatewaySupport;
	private Boolean   m_SbTxBufferSupport;
	private Boolean   m_FifoTxBufferSupport;
	private Boolean   m_TpGwQueueEnable;
	private Boolean   m_MulticastToTpSupport;
	private Boolean   m_MulticastTpHighestWinsStrategy;
	private Boolean   m_MulticastFromLoTp2UpTpSupport;
	private Boolean   m_MulticastToIfSupport;
	private Boolean   m_MulticastTxConfirmation;
	private Boolean   m_MulticastFromIfSupport;
	/**
	 * Flag indicating 'multi core' is enabled or not
	 */
	private Boolean     m_MultiCoreSupport;
	/**
	 * Number of Host Core
	 */
	private long        m_PartitionCount;
	private Boolean     m_RoutingPathGroupSupport;
	private Optional<String> m_PduRRotfBufferAssignmentStrategy= Optional.empty();
	private Boolean	m_RelocatableCfgEnable;
	private Integer     m_RamSizeMax; //UINT32
	/**
	 * Flag indicating 'memory size extension' is enabled or not
	 */
	private boolean m_MemorySizeExtension;
	private int m_MultiTpTxRPathsMax = 0; //UINT8
	/** Global N to 1 routing gateway support attribute.*/
	private boolean m_Nto1RoutingSupport = false;
	/** Max configured routing path number of all TPs */
	private long 		 m_MaxTpRoutingPathNumber = 0;

	private Long        m_ConfigurationId;

	private List<RoutingPath> m_RoutingPathList; //holds all routing paths of the project

	private List<RoutingPathGroupingModel> m_RoutingPathModels;
	private List<IRoutingTableEntry>    m_RoutingTableEntries;
	private List<BufferTp>  m_TpBuffers;
	private Long        m_ConstCfgAddress;
	private Boolean		m_ConstCfgAddressEnable;
	/** The module (bsw modules) specific PduRModel, keyed by module name. **/
	private Map<String, ModuleModel> m_ModuleModels = new TreeMap<String, ModuleModel>();

	/** Lists of the If and Tp APIs of the modules */
	private final List<IfApi> m_IfApiModuleList = new LinkedList<IfApi>();
	private final List<TpApi> m_TpApiModuleList = new LinkedList<TpApi>();
	private Map<ModuleProperties, GenIfApi.Functions> m_genIfFunctions;
	private Map<ModuleProperties, GenTpApi.Functions> m_genTpFunctions;
	private PayloadLengthSupportInfo m_dynamicPayloadLengthSupport;
	private ZeroCostInfo m_ZeroCostInfo = null;
	private TpApi gateTpNto1Api = null;
	private char m_BufferDefaultValues[];

	private Map<ModuleKey, TpSupportModuleInfo> m_TpSupportInfo = null;
	private Map<ModuleKey, LoIfSupportModuleInfo> m_LoIfSupportInfo = null;
	private LoIfSupportModuleInfo m_LoIfGeneralSupportInfo = null;
	private GenTpApi.Functions m_GenUpTpGeneralFunctions;

	private APIsOfAllActiveModules apiNamesOfAllModules;
	/**
	 * Sorted Set of active modules for current hostCore
	 */
	private TreeSet<String> moduleNameSet = new TreeSet<String>();

	/**
	 * Sorted Set of all matrix modules for current hostCore
	 */
	private TreeSet<String> matrixmoduleNameSet = new TreeSet<String>();

	private Boolean pbcfgMSupport;

	/**
	 * Map of moduleKeys to proxy Api ModuleKeys
	 * Each Key contains List Of Api Proxy ModuleKeys
	 */
	public Map<ModuleKey, List<ModuleKey>> moduleKeysToProxyApiModuleKey=new HashMap<>();

	/**
	 * Map of moduleKeys to skeleton Api ModuleKeys
	 * Each Key contains List Of ApiSkeleton ModuleKeys
	 */
	public Map<ModuleKey, List<ModuleKey>> moduleKeysToSkeletonApiModuleKey =new HashMap<>();

	/**
	 * helper object to hold some apiKeySupport infos
	 */
	public MultiCoreApiSupportInfo apiKeySupportInfo = new MultiCoreApiSupportInfo();

	/**
	 * helper map to hold partition/host information for fast access
	 */
	public Map<String, Integer> partitionNameToCoreIdMap = new HashMap<>();

	private SignatureI m_signature;

	private String activePostBuildVariant =null;
	private List <String> postBuildVariants = null;

	/** Symbolic Names Creator */
	private final SymbolicName symbolicNamesCreator = new SymbolicName();

	/**
	 * Flag to indicate if PduR API hooks are disabled for all BswModule API
	 */
	private boolean m_PduRApiHooksDisabledForAllBswModules = true;

	/**
	 *  Map of ModuleKey to boolean value indicating if ApiHook parameter for a
	 *  particular Bsw Module is enabled or disabled
	 */
	public Map<ModuleKey, Boolean> m_moduleKeysToBswModuleApiHook = new HashMap<>();

	/**
	 * Scans only the keys of the generic If function map. That map must be set first, otherwise
	 * this throws a NullPointerException.
	 */
	public boolean isThereAUpIfModule() {
		for (ModuleProperties mProp : m_genIfFunctions.keySet()) {
			if (mProp.moduleKey.isUp()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans only the keys of the generic Tp function map, which must be set first.
	 */
	public boolean isThereAUpTpModule() {
		for (ModuleProperties mKey : m_genTpFunctions.keySet()) {
			if (mKey.moduleKey.isUp()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if ZeroCostOperation is enabled or not
	 * @return true if enabled and false if disabled
	 */
	public boolean getZeroCostOperationEnabled() {
		// When no zero-cost info was set, this reports false.
		return m_ZeroCostInfo == null ? false : m_ZeroCostInfo.getZeroCostOperationEnabled();
	}

	/**
	 * get versionInfoApiSupport
	 *
	 * @return
	 */
	public boolean getVersionInfoApiSupport() {
		return m_VersionInfoApiSupport == null ? false : m_VersionInfoApiSupport;
	}

	/**
	 * set versionInfoApiSupport
	 * @param versionInfoApiSupport
	 */
	public void setVersionInfoApiSupport(boolean versionInfoApiSupport) {
		assertNotSet("versionInfoApiSupport",m_VersionInfoApiSupport);
		m_VersionInfoApiSupport = versionInfoApiSupport;
	}

	/**
	 * get TpGatewaySupport
	 * @return
	 */
	public boolean getTpGatewaySupport() {
		return m_TpGatewaySupport == null ? false : m_TpGatewaySupport;
	}


	/**
	 * set tpGatewaySupport
	 * @param tpGatewaySupport
	 */
	public void setTpGatewaySupport(boolean tpGatewaySupport) {
		assertNotSet("tpGatewaySupport",m_TpGatewaySupport);
		m_TpGatewaySupport = tpGatewaySupport;
	}

	/**
	 * get IfGatewaySupport
	 * @return
	 */
	public boolean getIfGatewaySupport() {
		return m_IfGatewaySupport == null ? false : m_IfGatewaySupport;
	}

	/**
	 * set ifGatewaySupport
	 * @param ifGatewaySupport
	 */
	public void setIfGatewaySupport(boolean ifGatewaySupport) {
		assertNotSet("ifGatewaySupport",m_IfGatewaySupport);
		m_IfGatewaySupport = ifGatewaySupport;
	}

	/**
	 * get SbTxBufferSupport
	 * @return
	 */
	public boolean getSbTxBufferSupport() {
		// Auto-unboxes with no null default, so this throws a NullPointerException if the setter
		// was not called first.
		return m_SbTxBufferSupport;
	}

	/**
	 * set sbTxBufferSupport
	 * @param sbTxBufferSupport
	 */
	public void setSbTxBufferSupport(boolean sbTxBufferSupport) {
		assertNotSet("sbTxBufferSupport",m_SbTxBufferSupport);
		m_SbTxBufferSupport = sbTxBufferSupport;
	}

	/**
	 * Sets FifoBuffer Tx Support
	 * @param fifoTxBufferSupport
	 */
	public void setFifoTxBufferSupport(boolean fifoTxBufferSupport){
		m_FifoTxBufferSupport = fifoTxBufferSupport;
	}

	/**
	 * Get isFifoBufferSupportEnabled
	 * @return true if FifoBuffer of Gateway is enabled else false
	 */
	public boolean getFifoTxBufferSupport(){
		// Auto-unboxes with no null default. The setter is not guarded by assertNotSet, so the
		// value may be overwritten.
		return m_FifoTxBufferSupport;
	}

	/**
	 * Sets TpGwQueue state
	 * @param tpGwQueueEnable
	 */
	public void setTpGwQueueEnable(boolean tpGwQueueEnable){
		m_TpGwQueueEnable = tpGwQueueEnable;
	}

	/**
	 * Get TpGwQueue state
	 * @return true if TpGwQueue state is enabled otherwise false
	 */
	public boolean getTpGwQueueEnable(){
		return m_TpGwQueueEnable == null ? false : m_TpGwQueueEnable;
	}

	/**
	 * Get MulticastToIfSupport state
	 * @return true if MulticastToIfSupport state is enabled otherwise false
	 */
	public boolean getMulticastToIfSupport(){
		return m_MulticastToIfSupport == null ? false : m_MulticastToIfSupport;
	}

	/**
	 * Set MulticastToIfSupport state
	 * @param multicastToIfSupport
	 */
	public void setMulticastToIfSupport(boolean multicastToIfSupport){
		assertNotSet("multicastToIfSupport",m_MulticastToIfSupport);
		m_MulticastToIfSupport = multicastToIfSupport ;
	}

	/**
	 * Get MulticastTxConfirmation state
	 * @return true if MulticastTxConfirmation state is enabled otherwise false
	 */
	public boolean getMulticastTxConfirmation(){
		return m_MulticastTxConfirmation == null ? false : m_MulticastTxConfirmation;
	}

	/**
	 * Set MulticastTxConfirmation state
	 * @param multicastTxConfirmation
	 */
	public void setMulticastTxConfirmation(boolean multicastTxConfirmation){
		assertNotSet("multicastTxConfirmation",m_MulticastTxConfirmation);
		m_MulticastTxConfirmation = multicastTxConfirmation;
	}

	/**
	 * Get MulticastFromIfSupport state
	 * @return true if MulticastFromIfSupport state is enabled otherwise false
	 */
	public boolean getMulticastFromIfSupport(){
		return m_MulticastFromIfSupport == null ? false : m_MulticastFromIfSupport;
	}

	/**
	 * Set MulticastFromIfSupport state
	 * @param multicastFromIfSupport
	 */
	public void setMulticastFromIfSupport(boolean multicastFromIfSupport){
		assertNotSet("multicastFromIfSupport",m_MulticastFromIfSupport);
		m_MulticastFromIfSupport = multicastFromIfSupport;
	}

	/**
	 * Returns whether MulticastToTPSupport is enabled, meaning multiple LoTp modules can receive data from one UpTp module.
	 *
	 * @return true is MulticastToTPSupport is enabled. otherwise false
	 */
	public boolean isMulticastFromUpTp2LoTpSupportEnabled() {
		return m_MulticastToTpSupport == null ? false : m_MulticastToTpSupport;
	}

	/**
	 * Set MulticastToTPSupport
	 * @param multicastToTpSupport
	 */
	public void setMulticastToTpSupport(boolean multicastToTpSupport){
		assertNotSet("multicastToTpSupport",m_MulticastToTpSupport);
		m_MulticastToTpSupport= multicastToTpSupport;
	}

	/**
	 * Returns whether MulticastFromLoTp2UpTpSupport is enabled, meaning multiple LoTp modules can transmit data to upper Layer Tp modules.
	 * @return true if MulticastFromLoTp2UpTpSupport is enabled otherwise false
	 */
	public boolean isMulticastFromLoTp2UpTpSupportEnabled() {
		// Unlike the other multicast getters, this one has no false default and asserts that the
		// value was set.
		Assert.assertNotNull("multicastFromLoTp2UpTpSupport", m_MulticastFromLoTp2UpTpSupport);
		return m_MulticastFromLoTp2UpTpSupport;
	}

	/**
	 * Set MulticastFromLoTp2UpTpSupport
	 * @param multicastFromLoTp2UpTpSupport
	 */
	public void setMulticastFromLoTp2UpTpSupport(boolean multicastFromLoTp2UpTpSupport) {
		assertNotSet("multicastFromLoTp2UpTpSupport",m_MulticastFromLoTp2UpTpSupport);
		m_MulticastFromLoTp2UpTpSupport= multicastFromLoTp2UpTpSupport;
	}

	/**
	 * Returns true when MulticastTpHighestWinsStrategy is enabled and false when disabled
	 * @return MulticastTpHighestWinsStrategy
	 */
	public boolean isMulticastTpHighestWinsStrategyEnabled(){
		// Asserts that the value was set instead of defaulting to false.
		Assert.assertNotNull("multicastTpHighestWinsStrategy", m_MulticastTpHighestWinsStrategy);
		return m_MulticastTpHighestWinsStrategy;
	}

	/**
	 * Set MulticastTpHighestWinsStrategy
	 * @param value
	 */
	public void setMulticastTpHighestWinsStrategyEnabled(boolean value) {
		assertNotSet("multicastTpHighestWinsStrategy", m_MulticastTpHighestWinsStrategy);
		m_MulticastTpHighestWinsStrategy = value;
	}

	/**
	 * get errorDetect
	 * @return
	 */
	public boolean getErrorDetect() {
		// Auto-unboxes with no null default, so setErrorDetect must run first.
		return m_ErrorDetect;
	}

	/**
	 * set errorDetect
	 * @param errorDetect
	 */
	public void setErrorDetect(boolean errorDetect) {
		assertNotSet("errorDetect",m_ErrorDetect);
		m_ErrorDetect = errorDetect;
	}

	/**
	 * get Asr32RevisionCompatibility
	 * @return
	 */
	public boolean getAsr32RevisionCompatibility() {
		// Auto-unboxes with no null default, so the setter must run first.
		return m_Asr32RevisionCompatibility;
	}

	/**
	 * set asr32RevisionCompatibility
	 * @param asr32RevisionCompatibility
	 */
	public void setAsr32RevisionCompatibility(boolean asr32RevisionCompatibility) {
		assertNotSet("asr32RevisionCompatibility",m_Asr32RevisionCompatibility);
		m_Asr32RevisionCompatibility = asr32RevisionCompatibility;
	}

	/**
	 * get BufferDefaultValues
	 * @return
	 */
	public char[] getBufferDefaultValues() {
		// Returns a copy so callers cannot change the stored defaults. The setter also copies its
		// input.
		return m_BufferDefaultValues.clone();
	}

	/**
	 * set BufferDefaultValues
	 * @param bufferDefaultValues
	 */
	public void setBufferDefaultValues(char bufferDefaultValues[]) {
		Assert.assertNotNull("bufferDefaultValues",bufferDefaultValues);
		// The null check runs first, so a null argument is rejected before the once-only check.
		assertNotSet("BufferDefaultValues",m_BufferDefaultValues);
		m_BufferDefaultValues = bufferDefaultValues.clone();
	}

	/**
	 * get Max Tp Routing Path Number
	 * @return
	 */
	public long getMaxTpRoutingPathNumber() {
		return m_MaxTpRoutingPathNumber;
	}

	/**
	 * set Max Tp Routing Path Number
	 * @param maxRoutingPathNumber
	 */
	public void setMaxTpRoutingPathNumber(long maxRoutingPathNumber) {
		m_MaxTpRoutingPathNumber =  maxRoutingPathNumber;
	}

	public boolean getNto1RoutingSupport(){
		return m_Nto1RoutingSupport;
	}

	public void setNto1RoutingSupport(boolean value){
		m_Nto1RoutingSupport = value;
	}

	public int getMultiTpTxRPathsMax(){
		return m_MultiTpTxRPathsMax;
	}

	public void setMultiTpTxRPathsMax(int value){
		m_MultiTpTxRPathsMax = value;
	}

	/**
	 * True when RamSizeMax was configured otherwise false.
	 * @return
	 */
	public boolean isRamSizeMaxConfigured() {
		return m_RamSizeMax != null;
	}

	/**
	 * get RamSizeMax
	 * @return
	 */
	public long getRamSizeMax() {
		// Callers must check isRamSizeMaxConfigured first. The value is widened to long so it can
		// hold the full UINT32 range noted on the field.
		Assert.assertNotNull("RamSizeMax",m_RamSizeMax);
		return (long)m_RamSizeMax;
	}

	/**
	 * set RamSizeMax
	 * @param ramSizeMax
	 */
	public void setRamSizeMax(Integer ramSizeMax) {
		// Passing null leaves the value unconfigured, and the assertNotSet guard allows another
		// call later.
		assertNotSet("RamSizeMax",m_RamSizeMax);
		m_RamSizeMax = ramSizeMax;
	}

	public boolean isMemorySizeExtensionEnabled(){
		return m_MemorySizeExtension;
	}

	public void setMemorySizeExtension(boolean value){
		m_MemorySizeExtension = value;
	}

	/**
	 * get routingTableEntries
	 * @return
	 */
	public List<IRoutingTableEntry> getRoutingTableEntries() {
		return m_RoutingTableEntries;
	}

	/**
	 * set List of actual routing paths
	 * @param routingTableEntries
	 */
	public void setRoutingTableEntries(List<IRoutingTableEntry> routingTableEntries) {
		assertNotSet("routingTableEntries",m_RoutingTableEntries);
		m_RoutingTableEntries = routingTableEntries;
	}

	/**
	 * get routingPathModels
	 * @return
	 */
	public List<RoutingPathGroupingModel> getRoutingPathModels() {
		return m_RoutingPathModels;
	}

	/**
	 * set routingPathModels
	 * @param routingPathModels
	 */
	public void setRoutingPathModels(List<RoutingPathGroupingModel> routingPathModels) {
		assertNotSet("RoutingPathModels",m_RoutingPathModels);
		m_RoutingPathModels = routingPathModels;
	}

	/**
	 * set routingPathList the complete list of routing paths
	 * @param routingPathList
	 */
	public void setRoutingPathList(List<RoutingPath> routingPathList) {
		assertNotSet("routingPathList",m_RoutingPathList);
		m_RoutingPathList = routingPathList;
	}

	/**
	 * Gets the list of RoutingPaths
	 * @return out list of Routing paths
	 */
	public List<RoutingPath> getRoutingPathList(){
		return m_RoutingPathList;
	}

	/**
	 * get tpBuffers
	 * @return
	 */
	public List<BufferTp> getTpBuffers() {
		return m_TpBuffers;
	}

	/**
	 * set tpBuffers
	 * @param tpBuffers
	 */
	public void setTpBuffers(List<BufferTp> tpBuffers) {
		assertNotSet("tpBuffers",m_TpBuffers);
		m_TpBuffers = tpBuffers;
	}

	/**
	 * get ConstCfgAddress
	 * @return
	 */
	public long getConstCfgAddress() {
		// Auto-unboxes m_ConstCfgAddress, so calling this before setConstCfgAddress throws a
		// NullPointerException. A stored 0 is reported as -1, so callers cannot tell an address of
		// 0 from "no address" other than by this sentinel.
		return m_ConstCfgAddress != 0 ? m_ConstCfgAddress : -1;
	}

	/**
	 * set ConstCfgAddress
	 * @param constCfgAddress
	 */
	public void setConstCfgAddress(long constCfgAddress) {
		assertNotSet("constCfgAddress",m_ConstCfgAddress);
		m_ConstCfgAddress = constCfgAddress;
	}

	/** Sets the flag indicating if Const Cfg Address is enabled or not
	 * @param constCfgAddressEnable
	 * */
	public void setConstCfgAddressEnable(Boolean constCfgAddressEnable){
		assertNotSet("constCfgAddressEnable", m_ConstCfgAddressEnable);
		m_ConstCfgAddressEnable = constCfgAddressEnable;
	}

	/**
	 * Gets the Flag indicating if ConstCfgAddress is Enabled or not
	 * @return true if enabled or false if disabled
	 */
	public boolean isConstCfgAddressEnable(){
		return m_ConstCfgAddressEnable != null ? m_ConstCfgAddressEnable :false;
	}

	/**
	 * Returns true if relocatable post-build is enabled, otherwise false.
	 *
	 * @return true if relocatable post-build is enabled, otherwise false.
	 */
	public boolean isRelocatableCfgEnable() {
		return m_RelocatableCfgEnable == null ? false : m_RelocatableCfgEnable;
	}

	/**
	 * Sets whether relocatable post-build is enabled or not.
	 *
	 * @param relocatableCfgEnable true, if relocatable post-build is enabled, otherwise false.
	 */
	public void setRelocatableCfgEnable(boolean relocatableCfgEnable) {
		assertNotSet("relocatableCfgEnable",m_RelocatableCfgEnable);
		m_RelocatableCfgEnable = relocatableCfgEnable;
	}

	/**
	 * Get ConfigurationId, 0 if not set
	 * @return
	 */
	public long getConfigurationId(){
		// A missing id is reported as 0, the same as an explicit 0.
		return m_ConfigurationId == null? 0: m_ConfigurationId;
	}

	/**
	 * Has to be called only once as it sets the configuration id directly.
	 * @param configurationId
	 */
	public void setConfigurationId(long configurationId){
		assertNotSet("configurationId", m_ConfigurationId);
		m_ConfigurationId = configurationId;
	}

	/**
	 * Returns a copy of the IfApi module list.
	 * @return copy of the IfApi module list
	 */
	public List<IfApi> getCopyOfIfApiModuleList() {
		// Returns a new list each time, so adding to the result does not change the model. Use
		// addToIfApiModuleList to add entries.
		return new LinkedList<IfApi>(m_IfApiModuleList);
	}

	/**
	 * Adds single IfApi to Generation list
	 * @param ifApi object holding the If API data of a module
	 */
	public void addToIfApiModuleList(final IfApi ifApi) {
		m_IfApiModuleList.add(ifApi);
	}

	/** Returns a copy of the TpApi module list.
	 * @return copy of the TpApi module list
	 */
	public List<TpApi> getCopyOfTpApiModuleList() {
		// Returns a new list each time. The list elements themselves are shared, not copied.
		return new LinkedList<TpApi>(m_TpApiModuleList);
	}

	/**
	 * Adds single TpApi to Generation list
	 * @param tpApi object holding the Tp API data of a module
	 */
	public void addToTpApiModuleList(TpApi tpApi) {
		m_TpApiModuleList.add(tpApi);
	}

	public Map<ModuleProperties, GenIfApi.Functions> getGenIfFunctions() {
		return m_genIfFunctions;
	}

	/**
	 * Sets the if API space configuration.
	 *
	 * @param genIfFunctions		map with generic upper layer if functions (e.g. transmit,cancel functions)
	 */
	public void setGenIfFunctions(Map<ModuleProperties, GenIfApi.Functions> genIfFunctions) {
		assertNotSet("m_genIfFunctions", m_genIfFunctions);
		m_genIfFunctions = genIfFunctions;
	}

	/**
	 * Gets the general upper Tp functions, enabled if enabled for any upper layer Tp module
	 * @return
	 */
	public GenTpApi.Functions getGenUpTpGeneralFunctions(){
		// Computed once and cached, so m_genTpFunctions must be set before the first call. Each
		// flag is the OR over upper-layer Tp modules only. For example, if one UpTp enables cancel
		// transmit and another enables cancel receive, both flags end up true.
		if (m_GenUpTpGeneralFunctions == null) {
			boolean upperLayerCancelTransmit = false, upperLayerChangeParameter = false, upperLayerCancelReceive = false;
			// With no Tp functions at all, every general upper-layer flag is false.
			if (m_genTpFunctions.isEmpty()) {
				m_GenUpTpGeneralFunctions = new GenTpApi.Functions(null, false, false, false);
			} else {

				for (Map.Entry<ModuleProperties, GenTpApi.Functions> entry : m_genTpFunctions.entrySet()) {
					// Lower-layer Tp entries are skipped, so their flags never enable the general
					// upper-layer functions.
					if (entry.getKey().moduleKey.isUpTp()) {
						upperLayerCancelTransmit = entry.getValue().upperLayerCancelTransmit ? true : upperLayerCancelTransmit;
						upperLayerChangeParameter = entry.getValue().upperLayerChangeParameter ? true : upperLayerChangeParameter;
						upperLayerCancelReceive = entry.getValue().upperLayerCancelReceive ? true : upperLayerCancelReceive;
					}
				}
				m_GenUpTpGeneralFunctions = new GenTpApi.Functions(null, upperLayerCancelTransmit, upperLayerChangeParameter,
						upperLayerCancelReceive);
			}
		}
		return m_GenUpTpGeneralFunctions;
	}

	/**
	 * Sets the tp API space configuration.
	 * @param genTpFunctions		map with generic upper layer tp functions (e.g. cancel functions)
	 */
	public void setGenTpFunctions(Map<ModuleProperties, GenTpApi.Functions> genTpFunctions) {
		assertNotSet("genTpFunctions", m_genTpFunctions);
		m_genTpFunctions = genTpFunctions;
	}

	public Map<ModuleProperties, GenTpApi.Functions> getGenTpFunctions() {
		return m_genTpFunctions;
	}

	public TreeSet<String> getModuleNameSet() {
		return moduleNameSet;
	}

	/**
	 * Gets all the include file names of all Bsw modules.
	 * @return include file name set
	 */
	public TreeSet<String> getIncludeFileNameSet() {
		TreeSet<String> includeFileNameSet = new TreeSet<String>();

		// The include file names of all stored module models are merged. The TreeSet keeps each
		// name once and in sorted order.
		for (Map.Entry<String, ModuleModel> entry : this.m_ModuleModels.entrySet()) {
			TreeSet<String> moduleIncludeFileNameSet = entry.getValue().getIncludeFileNameSet();
			includeFileNameSet.addAll(moduleIncludeFileNameSet);
		}

		return includeFileNameSet;
	}

	/**
	 * get ConfigName
	 * @return
	 */
	public String getConfigName() {
		Assert.assertNotNull("ConfigName",m_ConfigName);
		return m_ConfigName;
	}

	/**
	 * set configName
	 * @param configName
	 */
	public void setConfigName(String configName) {
		assertNotSet("configName",m_ConfigName);
		m_ConfigName = configName;
	}

	public void setDynPayldInfo(Map<ModuleKey, Boolean> moduleDynPayloadInfo){
		assertNotSet("m_dynamicPayloadLengthSupport", m_dynamicPayloadLengthSupport);
		m_dynamicPayloadLengthSupport = new PayloadLengthSupportInfo(moduleDynPayloadInfo);
	}

	public PayloadLengthSupportInfo getDynPayldInfo(){
		return  m_dynamicPayloadLengthSupport;
	}

	/**
	 * set TpSupportInfo
	 * @param loTpSupportInfo
	 */
	public void setTpSupportInfo(Map<ModuleKey, TpSupportModuleInfo> loTpSupportInfo) {
		assertNotSet("m_LoTpSupportInfo", m_TpSupportInfo);
		m_TpSupportInfo = loTpSupportInfo;
	}

	/**
	 * Sets the map indicating if PduR API hooks are enabled for a bsw
	 * module or not
	 * @param moduleKeysToBswModuleApiHook
	 */
	public void setModuleKeysToBswModuleApiHook(Map<ModuleKey, Boolean> moduleKeysToBswModuleApiHook) {
		// Not guarded by assertNotSet, so this replaces the initial empty map, and the caller's
		// map becomes shared.
		m_moduleKeysToBswModuleApiHook = moduleKeysToBswModuleApiHook;
	}

	/**
	 * Supported if one tp module supports reception cancellation
	 * @return
	 */
	public boolean getCancelReceiveSupport() {
		// Returns true if any Tp module, upper or lower, enables cancel receive. m_TpSupportInfo
		// must be set first, otherwise this throws a NullPointerException.
		for (TpSupportModuleInfo info : m_TpSupportInfo.values()) {
			if (info.cancelReceiveSupport == TpApi.CancelReceiveSupport.ENABLED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Supported if one tp module supports transmission cancellation
	 * @return
	 */
	public boolean getCancelTransmitSupport() {
		// Returns true if any Tp module enables cancel transmit, whether upper or lower layer.
		for (TpSupportModuleInfo info : m_TpSupportInfo.values()) {
			if (info.cancelTransmitSupport == TpApi.CancelTransmitSupport.ENABLED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Supported if one lower layer tp module supports change parameter
	 * @return true if one lower layer tp module supports change parameter
	 */
	public boolean getLoTpChangeParameterSupport() {
		// Only lower-layer Tp modules count here. Upper-layer change-parameter support is ignored.
		for (Map.Entry<ModuleKey, TpSupportModuleInfo> entry : m_TpSupportInfo.entrySet()) {
			if (entry.getKey().isLoTp() && entry.getValue().changeParameterSupport == TpApi.ChangeParameterSupport.ENABLED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets TpSupportModuleInfo of ModuleKey
	 * @param mKey is ModuleKey
	 * @return TpSupportModuleInfo of ModuleKey
	 */
	public TpSupportModuleInfo getTpSupportInfo(ModuleKey mKey) {
		return m_TpSupportInfo.get(mKey);
	}

	/**
	 * Returns if a LoTp module is present
	 * @return if a LoTp module is present
	 */
	public boolean isThereALoTpModule(){
		// Looks only at the keys of the Tp support map, so a lower module missing from that map is
		// not detected.
		for(ModuleKey key : m_TpSupportInfo.keySet()){
			if(key.isLo()){
				return true;
			}
		}
		return false;
	}

	public void setLoIfSupportInfo(Map<ModuleKey, LoIfSupportModuleInfo> loIfSupportInfo) {
		assertNotSet("m_loIfSupportInfo", m_LoIfSupportInfo);
		m_LoIfSupportInfo = loIfSupportInfo;
	}

	/**
	 * Returns if a LoIf module is present
	 * @return if a LoIf module is present
	 */
	public boolean isThereALoIfModule(){
		// Any entry counts, because this map holds only lower If modules.
		return !m_LoIfSupportInfo.isEmpty();
	}

	/**
	 * Returns true if a LoIf module with static pdu length support is present
	 * @return true if a LoIf module with static pdu length is present
	 */
	public boolean isThereALoIfModuleWithStaticPayloadEnabled(){
		// Returns true as soon as one lower If module has dynamic PDU length disabled.
		for(LoIfSupportModuleInfo mInfo : m_LoIfSupportInfo.values()){
			if(!mInfo.enableDynPduLengthSupport){
				return true;
			}
		}
		return false;
	}


	/**
	 * get unified LoIf SupportInfo
	 * @return unified LoIf SupportInfo
	 */
	public LoIfSupportModuleInfo getLoIfGeneralSupportInfo() {
		// Computed once and cached. Later changes to the module info are not reflected, and
		// m_LoIfSupportInfo must be set before the first call.
		if (m_LoIfGeneralSupportInfo == null) {
			// The dynamic-length flag starts at true and stays true only if every module enables
			// it. The other two flags become true if any module enables them.
			boolean enableTriggertransmit = false, enableTxConfirmation = false, enableDynPduLengthSupport = true;
			if (m_LoIfSupportInfo.isEmpty()) {
				// With no lower If modules, trigger transmit and Tx confirmation are off and
				// dynamic length is on.
				m_LoIfGeneralSupportInfo = new LoIfSupportModuleInfo(false, false, true);
			} else {

				for (LoIfSupportModuleInfo mInfo : m_LoIfSupportInfo.values()) {
					enableTriggertransmit = mInfo.enableTriggerTransmit ? true : enableTriggertransmit;
					enableTxConfirmation = mInfo.enableTxConfirmation ? true : enableTxConfirmation;
					enableDynPduLengthSupport = mInfo.enableDynPduLengthSupport ? enableDynPduLengthSupport : false;
				}
				m_LoIfGeneralSupportInfo = new LoIfSupportModuleInfo(enableTriggertransmit, enableTxConfirmation,
						enableDynPduLengthSupport);
			}
		}
		return m_LoIfGeneralSupportInfo;
	}

	public ZeroCostInfo getZeroCostInfo() {
		return m_ZeroCostInfo;
	}

	public void setZeroCostInfo(ZeroCostInfo zeroCostInfo) {
		assertNotSet("zeroCostOperationEnabled", m_ZeroCostInfo);
		m_ZeroCostInfo = zeroCostInfo;
	}

	public void setApiNamesOfAllModules(APIsOfAllActiveModules value) {
		apiNamesOfAllModules = value;
	}

	public APIsOfAllActiveModules getApiNamesOfAllModules() {
		return this.apiNamesOfAllModules;
	}

	public void  setPbcfgMSupportEnable(boolean value) {
		assertNotSet("pbcfgMSupport",pbcfgMSupport);
		this.pbcfgMSupport= value;
	}

	public boolean getPbcfgMSupport() {
		// Auto-unboxes with no null default, so setPbcfgMSupportEnable must run first.
		return pbcfgMSupport;
	}


	public long getCfgSignature() {
		// setSignature must run before any of the signature getters, otherwise they throw a
		// NullPointerException.
		return m_signature.getCfgSignature();
	}

	public long getLcfgSignature() {
		return m_signature.getLcfgSignature();
	}

	public long getPlatformSignature() {
		return m_signature.getPlatformSignature();
	}

	public long getPublicInfoSignature() {
		return m_signature.getPublicInfoSignature();
	}

	public void setSignature(SignatureI signature) {
		this.m_signature= signature;
	}


	/**
	 * Gets Gate module with high Layers in stringSet.
	 * @return Set of strings with upper layer gate modules & proxy apis
	 */
	public Set<String> getGateTpUpperLayerSet() {
		// A TreeSet keeps the result sorted and free of duplicates, which makes the output order
		// stable.
		Set<String> stringSet = new TreeSet<String>();

		//get all upper layer Tp modules as string, and all their proxy apis
		List<TpApi> copyOfTpApiModuleList = this.getCopyOfTpApiModuleList();
		List<TpApi> upperTpApis = filterForUpperLayerTpApis(copyOfTpApiModuleList);
		// Upper-layer Tp modules are added by their plain module name.
		upperTpApis.forEach(tpApi -> {stringSet.add(tpApi.getModuleKey().getStrName());});

		// Adds the toString() of each API whose name marks it as a proxy of one of the upper Tp
		// modules collected above. Entries from the previous step and this step share the same
		// sorted set, so duplicates collapse.
		copyOfTpApiModuleList.
		    stream().
		    filter(tpApi -> (isUpperProxyTpApi(tpApi,upperTpApis))).
		    forEach(tpApi -> stringSet.add(tpApi.toString()));

		return stringSet;
	}

	/**
	 * MultiTpApi instances are excluded even when their module key is UpTp.
	 */
	private static List<TpApi> filterForUpperLayerTpApis(List<TpApi> listOfAllTpApis) {
		return listOfAllTpApis.
		    stream().
		    filter(tpApi ->  ((!(tpApi instanceof MultiTpApi)) && (tpApi.getModuleKey().isUpTp()))).
		    collect(Collectors.toList());
	}

	private static boolean isUpperProxyTpApi(TpApi totest, List<TpApi> listofUpperLayerTpApis) {

		// Matching is by substring, not by equality. A name counts as a proxy of an upper module
		// when it contains that module's name followed by LayerType.UP.
		boolean isUpperTpModule= listofUpperLayerTpApis.
		      stream().
		      anyMatch(tpApi -> totest.getModuleKey().getStrName().contains(tpApi.getModuleKey().getStrName() + LayerType.UP));

		return isUpperTpModule;
	}



	public boolean getAutosar32Support(){
		for(Map.Entry<String, ModuleModel> entry: m_ModuleModels.entrySet()){
			if(entry.getValue().needsAutosar32Api()){
				return true;
			}
		}
		return false;
	}

	/**
	 * An unknown name returns a fresh, empty ModuleModel that is not stored. Changes made to that
	 * returned object are lost unless putModuleModel is called.
	 */
	public ModuleModel getModuleModel(String moduleName){
		ModuleModel moduleModel = this.m_ModuleModels.get(moduleName);
		if(moduleModel == null){
			return new ModuleModel();
		}
		return moduleModel;
	}

	/**
	 * An existing entry with the same name is replaced without any check.
	 */
	public void putModuleModel(String moduleName, ModuleModel moduleModel){
		this.m_ModuleModels.put(moduleName, moduleModel);
	}

	/**
	 * Returns true if multiCoreSupport is enabled, otherwise false.
	 *
	 * @return true if multiCoreSupport  is enabled, otherwise false.
	 */
	public boolean isMultiCoreSupportEnabled() {
		// Unboxing throws a NullPointerException if setMultiCoreSupport was never called. Unlike
		// most getters here, there is no false default.
		return m_MultiCoreSupport;
	}

	/**
	 * Sets multiCoreSupport is enabled or not and the actual PartitionCount
	 *
	 * @param multiCoreSupport true, if multiCoreSupport  is enabled, otherwise false.
	 * @param partitionCount number of partitions
	 */
	public void setMultiCoreSupport(boolean multiCoreSupport, long partitionCount) {
		assertNotSet("multiCoreSupport",m_MultiCoreSupport);
		m_MultiCoreSupport = multiCoreSupport;
		// The partition count is not guarded on its own; it is written only together with the
		// multi-core flag, so it is set once as well.
		m_PartitionCount = partitionCount;
	}

	/**
	 * Returns the partition count
	 *
	 * @return partition count
	 */
	public long getPartitionCount() {
		return m_PartitionCount;
	}

	public PduLengthType getPduLengthType() {
		return m_pduLengthType;
	}

	public void setPduLengthType(PduLengthType pduLengthType) {
		assertNotSet("pduLengthType",m_pduLengthType);
		m_pduLengthType = pduLengthType;
	}

	/**
	 * Each module goes into exactly one of the two sets, chosen by its cross-core-matrix flag. The
	 * name sets are sorted and ignore duplicates.
	 */
	public void addModuleName(final ModuleProperties mProp) {
		if (mProp.isCrossCoreMatrixModule()) {
			matrixmoduleNameSet.add(mProp.moduleKey.getStrName());
		} else {
			moduleNameSet.add(mProp.moduleKey.getStrName());
		}
	}

	public Set<String> getMatrixModuleNameSet() {
		return matrixmoduleNameSet;
	}

	/**
	 * Collects all BswModules which require an Autosar32Api.
	 * @return Set of modules which require an Autosar32Api
	 */
	public Set<String> getModulesWhichRequireAutosar32Api() {
		Set<String> output = new TreeSet<String>();

		// Modules that have names but no stored ModuleModel are checked against an empty default
		// model.
		for(String moduleName: getAllModuleNamesSet()){
			if(getModuleModel(moduleName).needsAutosar32Api()){
				output.add(moduleName);
			}
		}

		return output;
	}

	/**
	 * Gets all names of active modules (Matrix + BswModule)
	 * @return all names of active modules (Matrix + BswModule)
	 */
	public Set<String> getAllModuleNamesSet() {
		// The union of both sets is a new copy. The sets returned by getModuleNameSet and
		// getMatrixModuleNameSet are the live fields instead.
		final TreeSet<String> retVal = new TreeSet<String>();
		retVal.addAll(moduleNameSet);
		retVal.addAll(matrixmoduleNameSet);
		return retVal;
	}


	/** setter for Nto1Api
	 * @param nTo1Api TpApi with intermediates data for nTo1 routing, to be added to
	 * 		the other APis
	 *  */
	public void setNto1Api(TpApi nTo1Api){
		assertNotSet("gateTpNto1Api", gateTpNto1Api);
		gateTpNto1Api = nTo1Api;
	}

	/** Getter for nTo1Api
	 * @return TpApi with data needed for nto1 routings of RPGs
	 *  */
	public TpApi getGateTpNto1Api(){
		return gateTpNto1Api;
	}

	public void setRoutingPathGroupSupport(boolean value) {
		assertNotSet("routingPathGroupSupport", m_RoutingPathGroupSupport);
		m_RoutingPathGroupSupport = value;
	}

	/**
	 * Returns the boxed value, which is null until the setter runs. Callers that unbox it must
	 * handle that case.
	 */
	public Boolean getRoutingPathGroupSupport() {
		return m_RoutingPathGroupSupport;
	}

	public void setPostBuildVariants(List<String> variants) {
		assertNotSet("postBuildVariants", postBuildVariants);
		this.postBuildVariants     = variants;
	}
	public List<String> getPostBuildVariants() {
		return postBuildVariants;
	}


	public void setActivePostBuildVariant(String postBuildVariantName) {
		assertNotSet("activePostBuildVariant", this.activePostBuildVariant);
		this.activePostBuildVariant = postBuildVariantName;
	}

	public String getActivePostBuildVariant() {
		return this.activePostBuildVariant;
	}

	/** Is Variant Handling Enabled?
	 * @return true if VariantHandling is Enabled
	 */
	public boolean isVariantHandlingEnabled() {
		// Throws a NullPointerException if setPostBuildVariants was never called. Only an empty
		// list means variant handling is off.
		return !postBuildVariants.isEmpty();
	}

	/**
	 * Getting Symbolic Names
	 */
	public SymbolicName getSymbolicNamesCreator() {
		return this.symbolicNamesCreator;
	}

	public boolean isRotfBufferAssignmentStrategyEnabled() {
		return m_PduRRotfBufferAssignmentStrategy.isPresent();
	}

	public void setRotfBufferAssignmentStrategy(Optional<String> bufferAssignmentStrategy) {
		// Not guarded by assertNotSet, so this can be set more than once. Passing null would break
		// the isPresent check.
		m_PduRRotfBufferAssignmentStrategy = bufferAssignmentStrategy;
	}

	public String getRotfBufferAssignmentStrategy() {
		// Throws NoSuchElementException when no strategy was set. Check
		// isRotfBufferAssignmentStrategyEnabled first.
		return m_PduRRotfBufferAssignmentStrategy.get();
	}

	public boolean isUseGTabTpTxTable() {
		// Both conditions are needed. isMultiCoreSupportEnabled unboxes its field and throws if
		// setMultiCoreSupport was never called.
		return isMultiCoreSupportEnabled() && getTpGwQueueEnable();
	}

	public void setPduRApiHooksDisabledForAllBswModules(boolean pduRApiHooksDisabledForAllBswModules) {
		m_PduRApiHooksDisabledForAllBswModules = pduRApiHooksDisabledForAllBswModules;
	}

	public boolean getPduRApiHooksDisabledForAllBswModules() {
		return m_PduRApiHooksDisabledForAllBswModules;
	}
}
