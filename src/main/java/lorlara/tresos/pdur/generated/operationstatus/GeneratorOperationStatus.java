/*
 * Builds the generator's diagnostic statuses. Each kind of status gets a code registered with
 * OperationStatusRegistry under this class, together with a symbolic name, a numeric code string
 * and a severity. Each kind also has a static creator that builds an instance with that code, the
 * same severity literal and an Object array of message parameters. A resource bundle is registered
 * under the key that getResourceBundleName later reports. The nested factory builds statuses from
 * a code chosen at run time and asks the registry for the severity instead of using a literal.
 * Class initialization runs the bundle registration first and then each code registration in
 * declaration order, all before any creator can run.
 */
package lorlara.tresos.pdur.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * Each instance is one status made from a code string, an int severity, a parameter array and a
 * user-status flag, all handed to APIOperationStatus. Beyond those superclass constructors, this
 * class adds only the registrations, the bundle key, the factory and the named creators.
 */
public class GeneratorOperationStatus extends APIOperationStatus {
	static {
		// Runs before any of the register calls below, because Java executes static initializer
		// blocks and static field initializers in textual order. That means the bundle is already
		// registered when the codes are. The first argument must stay identical to the string
		// returned by getResourceBundleName. The second is the bundle's base name, and this
		// class's own class loader is passed with it.
		ResourceHandler.registerResourceBundle("PduRGeneratorOperationStatus", "lorlara.tresos.pdur.generated.resources.GeneratorOperationStatus", GeneratorOperationStatus.class.getClassLoader());
	}

	/**
	 * Shared leading digits: each code literal registered below starts with 170. This value itself
	 * is never passed to register here, so it is not one of the codes.
	 */
	public static final String CODEPREFIX = "170000";

	/**
	 * Each CODE_ field holds whatever register returns for this class, the symbolic name and the
	 * code literal. That returned value, not the literal, is what the creators and the factory
	 * receive as the code. Because it comes from a method call, the field is not a compile-time
	 * constant. Other classes therefore read it at run time, and the read triggers this class's
	 * initialization. The last argument, 1 here, is the severity, and GENERATED_FILE repeats it.
	 */
	public static final String CODE_GENERATED_FILE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "GENERATED_FILE", "170001", 1); 

	/**
	 * Severity 4 is registered here and in most entries below. The matching creator passes the
	 * same literal 4, so a change to one of the two must be made to the other as well.
	 */
	public static final String CODE_INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE", "170002", 4); 

	public static final String CODE_INDEX_OUT_OF_RANGE_PARAM_NAME = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_OUT_OF_RANGE_PARAM_NAME", "170003", 4); 

	public static final String CODE_INDEX_OUT_OF_RANGE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_OUT_OF_RANGE", "170004", 4); 

	public static final String CODE_INDEX_RPATH_PDUR_E00001 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_PDUR_E00001", "170005", 4); 

	public static final String CODE_INDEX_RPATH_PDUR_E00002 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_PDUR_E00002", "170006", 4); 

	public static final String CODE_INDEX_RPATH_PDUR_E00003 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_PDUR_E00003", "170007", 4); 

	public static final String CODE_INDEX_RPATH_PDUR_E00004 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_PDUR_E00004", "170008", 4); 

	/**
	 * The code literal is written out per entry rather than derived from the field's position. So
	 * numbers can be skipped, as this entry jumps from 170008 to 170010, and the order of
	 * declarations carries no meaning for the code.
	 */
	public static final String CODE_INDEX_RPATH_PDUR_E00006 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_PDUR_E00006", "170010", 4); 

	public static final String CODE_INDEX_RPATH_PDUR_E00007 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_PDUR_E00007", "170011", 4); 

	public static final String CODE_PDUR_E000107_BOUNDARY_OF_PDU_ID = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000107_BOUNDARY_OF_PDU_ID", "170012", 4); 

	public static final String CODE_MULTICAST_UP_TO_LO_TP_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICAST_UP_TO_LO_TP_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED", "170013", 4); 

	public static final String CODE_INSUFFICIENT_PB_RAM = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INSUFFICIENT_PB_RAM", "170014", 4); 

	public static final String CODE_INDEX_SANITY_CHECK_4_1 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_SANITY_CHECK_4_1", "170015", 4); 

	public static final String CODE_INDEX_SANITY_CHECK_4_3 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_SANITY_CHECK_4_3", "170017", 4); 

	public static final String CODE_INDEX_SANITY_CHECK_4_4 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_SANITY_CHECK_4_4", "170018", 4); 

	public static final String CODE_PDUR_E000351_E_INVALID_DESTPDUHANDLEID_OF_UL_FOR_ASR32_WRAPPER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000351_E_INVALID_DESTPDUHANDLEID_OF_UL_FOR_ASR32_WRAPPER", "170019", 4); 

	public static final String CODE_PDUR_E000352_E_INVALID_MAX_RXPDUID_OF_UL_FOR_ASR32_WRAPPER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000352_E_INVALID_MAX_RXPDUID_OF_UL_FOR_ASR32_WRAPPER", "170020", 4); 

	public static final String CODE_PDUR_E000353_E_INVALID_MAX_TXPDUID_OF_UL_FOR_ASR32_WRAPPER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000353_E_INVALID_MAX_TXPDUID_OF_UL_FOR_ASR32_WRAPPER", "170021", 4); 

	public static final String CODE_PDUR_E000157_RPATH_MIXED_LO_DEST_MODULES_ON_MULTICAST = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000157_RPATH_MIXED_LO_DEST_MODULES_ON_MULTICAST", "170022", 4); 

	public static final String CODE_PDUR_E000152_RPATH_WRONG_SRC_REFERENCE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000152_RPATH_WRONG_SRC_REFERENCE", "170023", 4); 

	public static final String CODE_PDUR_E000153_RPATH_WRONG_DEST_REFERENCE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000153_RPATH_WRONG_DEST_REFERENCE", "170024", 4); 

	public static final String CODE_INDEX_RPATH_CHECK_5_1_5 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_CHECK_5_1_5", "170025", 4); 

	public static final String CODE_INDEX_RPATH_CHECK_5_2_1 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_CHECK_5_2_1", "170026", 4); 

	public static final String CODE_INDEX_RPATH_CHECK_5_2_2 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_CHECK_5_2_2", "170027", 4); 

	public static final String CODE_INDEX_RPATH_CHECK_6_2 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_CHECK_6_2", "170028", 4); 

	public static final String CODE_INDEX_RPATH_CHECK_6_3 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_CHECK_6_3", "170029", 4); 

	public static final String CODE_INDEX_GENERAL_CONFIG_000 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_GENERAL_CONFIG_000", "170030", 4); 

	public static final String CODE_PDUR_E000103_ON_TP_DESTINATION_TPTHRESHOLD_MUST_NOT_BE_ZERO = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000103_ON_TP_DESTINATION_TPTHRESHOLD_MUST_NOT_BE_ZERO", "170032", 4); 

	/**
	 * First entry registered with severity 2, and its creator passes 2 too. If the two literals
	 * ever disagree, a status built by the named creator gets a different severity from one built
	 * through the factory, which asks the registry.
	 */
	public static final String CODE_PDUR_E000101_DATA_PROVISON_MUST_BE_CONSISTENT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000101_DATA_PROVISON_MUST_BE_CONSISTENT", "170033", 2); 

	public static final String CODE_PDUR_E000104_WARN_IF_NUMTPBUFFERMAX_IS_SET_TO_ZERO = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000104_WARN_IF_NUMTPBUFFERMAX_IS_SET_TO_ZERO", "170034", 2); 

	public static final String CODE_PDUR_E000151_RPATH_DESTINATION_NAMES_MUST_BE_UNIQUE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000151_RPATH_DESTINATION_NAMES_MUST_BE_UNIQUE", "170035", 4); 

	public static final String CODE_PDUR_E000154_RPATH_EXCEEDS_NUMBER_OF_ALLOWED_TP_MODULE_DESTINATIONS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000154_RPATH_EXCEEDS_NUMBER_OF_ALLOWED_TP_MODULE_DESTINATIONS", "170036", 4); 

	public static final String CODE_PDUR_E000150_UNIQUE_SOURCE_PDU_NAMES = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000150_UNIQUE_SOURCE_PDU_NAMES", "170037", 4); 

	public static final String CODE_PDUR_E000158_RPATH_MIXED_GATEWAYED_PDUS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000158_RPATH_MIXED_GATEWAYED_PDUS", "170038", 4); 

	/**
	 * Severity 2 again. Its creator boxes a long and adds a text argument, keeping the same
	 * literal 2.
	 */
	public static final String CODE_CONFIG_PARAMETER_NOT_GIVEN_USING_CALCULATED_VALUE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "CONFIG_PARAMETER_NOT_GIVEN_USING_CALCULATED_VALUE", "170040", 2); 

	public static final String CODE_NO_PDUR_CONFIGURATION_FOUND = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_PDUR_CONFIGURATION_FOUND", "170041", 2); 

	public static final String CODE_NO_ROUTING_PATHS_FOUND = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_ROUTING_PATHS_FOUND", "170042", 2); 

	public static final String CODE_MULTIPLE_1_TO_N_ROUTING_PATHS_HAVE_SAME_DESTINATION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTIPLE_1_TO_N_ROUTING_PATHS_HAVE_SAME_DESTINATION", "170043", 4); 

	public static final String CODE_TPGW_ENABLED_BUT_NO_TP_GATEWAY_ROUTING_PATHS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "TPGW_ENABLED_BUT_NO_TP_GATEWAY_ROUTING_PATHS", "170044", 2); 

	public static final String CODE_TP_MULTICAST_WITH_GENUP_NOT_SUPPORTED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "TP_MULTICAST_WITH_GENUP_NOT_SUPPORTED", "170045", 4); 

	public static final String CODE_UPPER_LAYER_NAME_MUST_NOT_BE_EQUAL = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UPPER_LAYER_NAME_MUST_NOT_BE_EQUAL", "170046", 4); 

	public static final String CODE_TP_GATEWAY_ROUTING_PATHS_EXIST_BUT_TPGW_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "TP_GATEWAY_ROUTING_PATHS_EXIST_BUT_TPGW_DISABLED", "170047", 4); 

	public static final String CODE_IF_GATEWAY_ROUTING_PATHS_EXIST_BUT_IFGW_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "IF_GATEWAY_ROUTING_PATHS_EXIST_BUT_IFGW_DISABLED", "170048", 4); 

	public static final String CODE_FIFO_GATEWAY_ROUTING_PATHS_EXIST_BUT_FIFO_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "FIFO_GATEWAY_ROUTING_PATHS_EXIST_BUT_FIFO_DISABLED", "170049", 4); 

	public static final String CODE_SB_GATEWAY_ROUTING_PATHS_EXIST_BUT_SB_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "SB_GATEWAY_ROUTING_PATHS_EXIST_BUT_SB_DISABLED", "170050", 4); 

	public static final String CODE_MULTICAST_FROM_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICAST_FROM_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED", "170051", 4); 

	public static final String CODE_MULTICAST_TO_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICAST_TO_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED", "170052", 4); 

	public static final String CODE_INVALID_UPPER_LAYER_RX_PDU_ID_NAME = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_UPPER_LAYER_RX_PDU_ID_NAME", "170053", 4); 

	public static final String CODE_DESTINATION_PDU_ID_NOT_SET = OperationStatusRegistry.register(GeneratorOperationStatus.class, "DESTINATION_PDU_ID_NOT_SET", "170054", 4); 

	public static final String CODE_CAN_NOT_OPEN_FILE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "CAN_NOT_OPEN_FILE", "170055", 4); 

	public static final String CODE_M_TO_1_ROUTING_RELATION_TO_MULTIPLE_NONTP_DESTINATION_PDUS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "M_TO_1_ROUTING_RELATION_TO_MULTIPLE_NONTP_DESTINATION_PDUS", "170056", 2); 

	public static final String CODE_PDUR_E000XXX_MULTICAST_GATEWAY_RPATH_HAS_MORE_THAN_ONE_UPPER_LAYER_DESTINATION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000XXX_MULTICAST_GATEWAY_RPATH_HAS_MORE_THAN_ONE_UPPER_LAYER_DESTINATION", "170057", 4); 

	/**
	 * From here the code literals leave the 1700xx range: this entry registers 170106 and later
	 * entries use 170323 upward. The next number therefore cannot be read off the previous entry.
	 */
	public static final String CODE_PDUR_E000106_BUFFER_SIZE_DOES_NOT_EQUAL_PDU_SIZE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000106_BUFFER_SIZE_DOES_NOT_EQUAL_PDU_SIZE", "170106", 4); 

	public static final String CODE_PDUR_E000323_RESPONSE_PDU_ID_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_E000323_RESPONSE_PDU_ID_DISABLED", "170323", 4); 

	public static final String CODE_DESTINATION_PDU_PARAMS_NOT_IDENTICAL = OperationStatusRegistry.register(GeneratorOperationStatus.class, "DESTINATION_PDU_PARAMS_NOT_IDENTICAL", "170324", 4); 

	public static final String CODE_INSUFFICIENT_PB_RAM_NEEDS_ENABLING_OF_MEM_EXTENSION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INSUFFICIENT_PB_RAM_NEEDS_ENABLING_OF_MEM_EXTENSION", "170325", 4); 

	public static final String CODE_MULTICORE_NTO1_MIXTURE_OF_INTER_AND_INTRA_CORE_RPATHS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_NTO1_MIXTURE_OF_INTER_AND_INTRA_CORE_RPATHS", "170326", 2); 

	public static final String CODE_MULTICORE_SOURCE_PDU_REFERENCES_NO_PARTITION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_SOURCE_PDU_REFERENCES_NO_PARTITION", "170330", 2); 

	public static final String CODE_MULTICORE_DESTINATION_PDU_REFERENCES_NO_PARTITION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_DESTINATION_PDU_REFERENCES_NO_PARTITION", "170331", 2); 

	public static final String CODE_INDEX_RPATH_UNIQUENESS_CHECK = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INDEX_RPATH_UNIQUENESS_CHECK", "170332", 4); 

	public static final String CODE_PARTITION_NOT_IN_PARTITIONCOUNT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PARTITION_NOT_IN_PARTITIONCOUNT", "170333", 4); 

	/**
	 * Registered with severity 2. Its creator takes no arguments, so the status carries an empty
	 * parameter array.
	 */
	public static final String CODE_PDURTPGATEWAYQUEUEENABLE_ENABLED_BUT_PDURTPGWQUEUEDEPTH_IRRATIONAL = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDURTPGATEWAYQUEUEENABLE_ENABLED_BUT_PDURTPGWQUEUEDEPTH_IRRATIONAL", "170386", 2); 

	public static final String CODE_MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_BUFFER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_BUFFER", "170402", 4); 

	public static final String CODE_MULTICORE_GATEWAY_INTERCORE_NO_BUFFER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_GATEWAY_INTERCORE_NO_BUFFER", "170403", 4); 

	public static final String CODE_MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_SINGLE_BUFFER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_SINGLE_BUFFER", "170404", 4); 

	public static final String CODE_SINGLECORE_GATEWAY_MULTICAST_TO_UPPER_BUFFER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "SINGLECORE_GATEWAY_MULTICAST_TO_UPPER_BUFFER", "170405", 2); 

	public static final String CODE_DATA_PROVISION_ENABLED_FOR_NON_TP_UP_DESTINATION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "DATA_PROVISION_ENABLED_FOR_NON_TP_UP_DESTINATION", "170406", 2); 

	public static final String CODE_DATA_PROVISION_ENABLED_FOR_TP_DESTINATION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "DATA_PROVISION_ENABLED_FOR_TP_DESTINATION", "170407", 2); 

	public static final String CODE_MULTICORE_GATEWAY_INTRACORE_DIRECT_SINGLE_BUFFER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_GATEWAY_INTRACORE_DIRECT_SINGLE_BUFFER", "170408", 4); 

	public static final String CODE_MULTICORE_SUPPORT_DISABLED_BUT_PDUS_ASSIGNED_TO_DIFFERENT_PARTITIONS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_SUPPORT_DISABLED_BUT_PDUS_ASSIGNED_TO_DIFFERENT_PARTITIONS", "170409", 2); 

	public static final String CODE_UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_WITH_TX_BUFFER_ENABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_WITH_TX_BUFFER_ENABLED", "170410", 2); 

	public static final String CODE_MULTICORE_ENABLED_FOR_HANDLE_ID_POLICY_ASR32 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTICORE_ENABLED_FOR_HANDLE_ID_POLICY_ASR32", "170411", 4); 

	public static final String CODE_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_NO_TX_BUFFER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_NO_TX_BUFFER", "170412", 2); 

	public static final String CODE_UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_WITH_TX_BUFFER_ENABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_WITH_TX_BUFFER_ENABLED", "170413", 2); 

	public static final String CODE_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_NO_TX_BUFFER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_NO_TX_BUFFER", "170414", 2); 

	public static final String CODE_UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_RX = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_RX", "170415", 2); 

	public static final String CODE_UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_TX = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_TX", "170416", 2); 

	/**
	 * Last registration in the list. A new code added after it needs a creator below that uses the
	 * same CODE_ field, the same severity literal and a fixed parameter order.
	 */
	public static final String CODE_PDUR_W000417_APIHOOKS_DISABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PDUR_W000417_APIHOOKS_DISABLED", "170417", 2); 

	

	/**
	 * Creates statuses for a code chosen at run time rather than through a named creator. As a
	 * static nested class it can be instantiated without an outer instance, and it may still call
	 * the protected four-argument constructor. Both overloads get the severity from
	 * OperationStatusRegistry.getSeverity for this class and the given code, so it follows the
	 * registration rather than a literal. Both always pass false as the user-status flag.
	 */
	public static class GeneratorOperationStatusFactory implements IOperationStatusFactory<GeneratorOperationStatus> {
		/**
		 * Takes params as given. The caller must therefore supply entries in the same order the
		 * named creator for that code would. For CODE_INSUFFICIENT_PB_RAM that means a Long
		 * configured size, then a Long required size, for example { 512L, 1024L }.
		 */
		@Override
		public GeneratorOperationStatus newStatus(String code, Object[] params) { return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false); }
		/**
		 * Same lookup as the two-argument overload, but it forwards the caller's timestamp through
		 * the public five-argument constructor. The named creators never pass one.
		 */
		@Override
		public GeneratorOperationStatus newStatus(String code, Object[] params, Date timestamp) { return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false, timestamp); }
		/**
		 * Reports the concrete class this factory produces, so code written against
		 * IOperationStatusFactory can tell which status type it gets.
		 */
		public Class<GeneratorOperationStatus> getOperationStatusClass() { return GeneratorOperationStatus.class; } 
	}

	/**
	 * Used by every named creator below and by the factory's two-argument overload. Being
	 * protected, it can be called only from this package, from subclasses and from nested classes
	 * such as the factory. Other code gets instances from the creators, the factory or the public
	 * constructor.
	 */
	protected GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus)  {
		super(code, severity, parameters, userStatus);
	}

	/**
	 * Public form that also takes a timestamp. The caller supplies the severity directly, so
	 * nothing here checks it against the value registered for the code.
	 */
	public GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}

	/**
	 * Must return exactly the key registered in the static block. If the two strings differ,
	 * statuses name a bundle key this class never registered.
	 */
	public String getResourceBundleName() {
		return "PduRGeneratorOperationStatus";
	}


	

	// Methods for creating GeneratorOperationStatus objects:

	public static final GeneratorOperationStatus GENERATED_FILE(String filename)  {
		// Severity 1 matches the registration of CODE_GENERATED_FILE. The one-entry array holds
		// the file name exactly as passed.
		return new GeneratorOperationStatus(CODE_GENERATED_FILE, 1, new Object[] { filename }, false);
	}

	public static final GeneratorOperationStatus INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE(long indexValue, Long limitParamValue, String limitParamName)  {
		// The primitive index is boxed into a Long because the array holds objects.
		// limitParamValue is already a Long and goes in unchanged, so a null there stays null. For
		// example, arguments 300, 255L and "MaxId" give { 300L, 255L, "MaxId" } in that order.
		return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE, 4, new Object[] { new Long(indexValue), limitParamValue, limitParamName }, false);
	}

	public static final GeneratorOperationStatus INDEX_OUT_OF_RANGE_PARAM_NAME(long indexValue, String limitParamName)  {
		// Like the creator above without the limit value: two entries, the boxed index followed by
		// the parameter name.
		return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE_PARAM_NAME, 4, new Object[] { new Long(indexValue), limitParamName }, false);
	}

	public static final GeneratorOperationStatus INDEX_OUT_OF_RANGE(long indexValue)  {
		// Shortest variant, with the boxed index as the only entry.
		return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE, 4, new Object[] { new Long(indexValue) }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_PDUR_E00001(String routingPath)  {
		// The creators from here through INDEX_RPATH_PDUR_E00007 differ only in the CODE_ field
		// they use. Each wraps the routing path string as the sole parameter, with severity 4.
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_PDUR_E00001, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_PDUR_E00002(String routingPath)  {
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_PDUR_E00002, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_PDUR_E00003(String routingPath)  {
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_PDUR_E00003, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_PDUR_E00004(String routingPath)  {
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_PDUR_E00004, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_PDUR_E00006(String routingPath)  {
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_PDUR_E00006, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_PDUR_E00007(String routingPath)  {
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_PDUR_E00007, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000107_BOUNDARY_OF_PDU_ID(long idValue, String pduType, String pduName, long minId, long maxId, String idType)  {
		// Six entries in a fixed order: boxed id value, PDU type, PDU name, boxed minimum, boxed
		// maximum, id type. With idValue 300, minId 0 and maxId 255 the array is { 300L, pduType,
		// pduName, 0L, 255L, idType }. The three longs are boxed separately, so swapping the min
		// and max arguments silently swaps the fourth and fifth entries.
		return new GeneratorOperationStatus(CODE_PDUR_E000107_BOUNDARY_OF_PDU_ID, 4, new Object[] { new Long(idValue), pduType, pduName, new Long(minId), new Long(maxId), idType }, false);
	}

	public static final GeneratorOperationStatus MULTICAST_UP_TO_LO_TP_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED(String routingPath)  {
		return new GeneratorOperationStatus(CODE_MULTICAST_UP_TO_LO_TP_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus INSUFFICIENT_PB_RAM(long configuredSize, long requiredSize)  {
		// Configured size comes first and required size second, so (512, 1024) gives { 512L, 1024L
		// }. No comparison happens here; the caller decides that the configured size falls short.
		return new GeneratorOperationStatus(CODE_INSUFFICIENT_PB_RAM, 4, new Object[] { new Long(configuredSize), new Long(requiredSize) }, false);
	}

	public static final GeneratorOperationStatus INDEX_SANITY_CHECK_4_1()  {
		// Takes no arguments and passes an empty array rather than null, so the status's
		// parameters are an array with no entries. The two creators below follow the same form.
		return new GeneratorOperationStatus(CODE_INDEX_SANITY_CHECK_4_1, 4, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus INDEX_SANITY_CHECK_4_3()  {
		return new GeneratorOperationStatus(CODE_INDEX_SANITY_CHECK_4_3, 4, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus INDEX_SANITY_CHECK_4_4()  {
		return new GeneratorOperationStatus(CODE_INDEX_SANITY_CHECK_4_4, 4, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000351_E_INVALID_DESTPDUHANDLEID_OF_UL_FOR_ASR32_WRAPPER(String moduleName, String pduName)  {
		// Module name first, then PDU name, both stored as given.
		return new GeneratorOperationStatus(CODE_PDUR_E000351_E_INVALID_DESTPDUHANDLEID_OF_UL_FOR_ASR32_WRAPPER, 4, new Object[] { moduleName, pduName }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000352_E_INVALID_MAX_RXPDUID_OF_UL_FOR_ASR32_WRAPPER(String moduleName, long greatestRxId, long maxRxId)  {
		// Module name, then the boxed greatestRxId, then the boxed maxRxId. For example, ("Mod",
		// 40, 31) gives { "Mod", 40L, 31L }. The Tx creator below uses the same three-entry layout
		// with its Tx values.
		return new GeneratorOperationStatus(CODE_PDUR_E000352_E_INVALID_MAX_RXPDUID_OF_UL_FOR_ASR32_WRAPPER, 4, new Object[] { moduleName, new Long(greatestRxId), new Long(maxRxId) }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000353_E_INVALID_MAX_TXPDUID_OF_UL_FOR_ASR32_WRAPPER(String moduleName, long greatestTxId, long maxTxId)  {
		return new GeneratorOperationStatus(CODE_PDUR_E000353_E_INVALID_MAX_TXPDUID_OF_UL_FOR_ASR32_WRAPPER, 4, new Object[] { moduleName, new Long(greatestTxId), new Long(maxTxId) }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000157_RPATH_MIXED_LO_DEST_MODULES_ON_MULTICAST(String pathName)  {
		return new GeneratorOperationStatus(CODE_PDUR_E000157_RPATH_MIXED_LO_DEST_MODULES_ON_MULTICAST, 4, new Object[] { pathName }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000152_RPATH_WRONG_SRC_REFERENCE(String pduRGlobalConfigName, String routingPathName)  {
		// The global config name comes before the routing path name. The destination-reference
		// creator below keeps the config name first but puts a destination name second.
		return new GeneratorOperationStatus(CODE_PDUR_E000152_RPATH_WRONG_SRC_REFERENCE, 4, new Object[] { pduRGlobalConfigName, routingPathName }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000153_RPATH_WRONG_DEST_REFERENCE(String pduRGlobalConfigName, String destinationName)  {
		return new GeneratorOperationStatus(CODE_PDUR_E000153_RPATH_WRONG_DEST_REFERENCE, 4, new Object[] { pduRGlobalConfigName, destinationName }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_CHECK_5_1_5(String pduRGlobalConfigName, String routingPathName)  {
		// Same two-string layout as the source-reference creator above: config name, then routing
		// path name.
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_CHECK_5_1_5, 4, new Object[] { pduRGlobalConfigName, routingPathName }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_CHECK_5_2_1(String pduRGlobalConfigName, String moduleName, String firstHandleID)  {
		// firstHandleID arrives as a String, so any numeric id must be formatted by the caller.
		// The sibling 5_2_2 creator puts a ready-made list of handle ids in the same third
		// position.
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_CHECK_5_2_1, 4, new Object[] { pduRGlobalConfigName, moduleName, firstHandleID }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_CHECK_5_2_2(String pduRGlobalConfigName, String moduleName, String handleIDsList)  {
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_CHECK_5_2_2, 4, new Object[] { pduRGlobalConfigName, moduleName, handleIDsList }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_CHECK_6_2(String pduRGlobalConfigName, String routingPathName, String destinationName, String moduleName, String pduName)  {
		// Five strings in the order config, routing path, destination, module, PDU. This is the
		// longest parameter list among the INDEX_RPATH creators.
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_CHECK_6_2, 4, new Object[] { pduRGlobalConfigName, routingPathName, destinationName, moduleName, pduName }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_CHECK_6_3(String pduRGlobalConfigName, String routingPathName)  {
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_CHECK_6_3, 4, new Object[] { pduRGlobalConfigName, routingPathName }, false);
	}

	public static final GeneratorOperationStatus INDEX_GENERAL_CONFIG_000(String hint)  {
		// The hint text is stored as the only parameter.
		return new GeneratorOperationStatus(CODE_INDEX_GENERAL_CONFIG_000, 4, new Object[] { hint }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000103_ON_TP_DESTINATION_TPTHRESHOLD_MUST_NOT_BE_ZERO(String pduRGlobalConfigName, String routingPathName, String destinationName)  {
		// Three strings: config name, routing path name, then destination name.
		return new GeneratorOperationStatus(CODE_PDUR_E000103_ON_TP_DESTINATION_TPTHRESHOLD_MUST_NOT_BE_ZERO, 4, new Object[] { pduRGlobalConfigName, routingPathName, destinationName }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000101_DATA_PROVISON_MUST_BE_CONSISTENT(String routingPathName, String destinationName, String pduRDestDataProvision, String adjacentLayerDataProvision, String referencedModuleStr)  {
		// Registered and built with severity 2. Of the five entries, the PduR-side data provision
		// value comes before the adjacent layer's value, and the referenced module text comes
		// last.
		return new GeneratorOperationStatus(CODE_PDUR_E000101_DATA_PROVISON_MUST_BE_CONSISTENT, 2, new Object[] { routingPathName, destinationName, pduRDestDataProvision, adjacentLayerDataProvision, referencedModuleStr }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000104_WARN_IF_NUMTPBUFFERMAX_IS_SET_TO_ZERO(String pduRGlobalConfigName, String stringList, String overallNumberOfTpBuffers)  {
		// Counts reach this creator as Strings. stringList and overallNumberOfTpBuffers are stored
		// as given, so their formatting is up to the caller.
		return new GeneratorOperationStatus(CODE_PDUR_E000104_WARN_IF_NUMTPBUFFERMAX_IS_SET_TO_ZERO, 2, new Object[] { pduRGlobalConfigName, stringList, overallNumberOfTpBuffers }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000151_RPATH_DESTINATION_NAMES_MUST_BE_UNIQUE(String destinationName, String routingPathName)  {
		return new GeneratorOperationStatus(CODE_PDUR_E000151_RPATH_DESTINATION_NAMES_MUST_BE_UNIQUE, 4, new Object[] { destinationName, routingPathName }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000154_RPATH_EXCEEDS_NUMBER_OF_ALLOWED_TP_MODULE_DESTINATIONS(String routingPathName, int maxNumOfDest)  {
		// maxNumOfDest is an int and is boxed into an Integer, not the Long used by the
		// long-valued creators. For example, ("Path", 1) gives { "Path", Integer 1 }.
		return new GeneratorOperationStatus(CODE_PDUR_E000154_RPATH_EXCEEDS_NUMBER_OF_ALLOWED_TP_MODULE_DESTINATIONS, 4, new Object[] { routingPathName, new Integer(maxNumOfDest) }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000150_UNIQUE_SOURCE_PDU_NAMES(String sourceName)  {
		return new GeneratorOperationStatus(CODE_PDUR_E000150_UNIQUE_SOURCE_PDU_NAMES, 4, new Object[] { sourceName }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000158_RPATH_MIXED_GATEWAYED_PDUS(String pathName)  {
		return new GeneratorOperationStatus(CODE_PDUR_E000158_RPATH_MIXED_GATEWAYED_PDUS, 4, new Object[] { pathName }, false);
	}

	public static final GeneratorOperationStatus CONFIG_PARAMETER_NOT_GIVEN_USING_CALCULATED_VALUE(long maxNumberOfParallelUpTpSession, String limitNotMet)  {
		// The boxed long comes first and the unmet-limit text second. Severity 2 matches the
		// registration.
		return new GeneratorOperationStatus(CODE_CONFIG_PARAMETER_NOT_GIVEN_USING_CALCULATED_VALUE, 2, new Object[] { new Long(maxNumberOfParallelUpTpSession), limitNotMet }, false);
	}

	public static final GeneratorOperationStatus NO_PDUR_CONFIGURATION_FOUND()  {
		// No arguments, severity 2, and an empty parameter array.
		return new GeneratorOperationStatus(CODE_NO_PDUR_CONFIGURATION_FOUND, 2, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus NO_ROUTING_PATHS_FOUND(String name)  {
		return new GeneratorOperationStatus(CODE_NO_ROUTING_PATHS_FOUND, 2, new Object[] { name }, false);
	}

	public static final GeneratorOperationStatus MULTIPLE_1_TO_N_ROUTING_PATHS_HAVE_SAME_DESTINATION(String routingPathNames, String pathToDestinationPdu)  {
		// routingPathNames is a single String, so several path names must already be combined into
		// it. The path to the shared destination PDU comes second.
		return new GeneratorOperationStatus(CODE_MULTIPLE_1_TO_N_ROUTING_PATHS_HAVE_SAME_DESTINATION, 4, new Object[] { routingPathNames, pathToDestinationPdu }, false);
	}

	public static final GeneratorOperationStatus TPGW_ENABLED_BUT_NO_TP_GATEWAY_ROUTING_PATHS(String cfg)  {
		return new GeneratorOperationStatus(CODE_TPGW_ENABLED_BUT_NO_TP_GATEWAY_ROUTING_PATHS, 2, new Object[] { cfg }, false);
	}

	public static final GeneratorOperationStatus TP_MULTICAST_WITH_GENUP_NOT_SUPPORTED(String path, String module, String type)  {
		// Three strings in the order path, module, type.
		return new GeneratorOperationStatus(CODE_TP_MULTICAST_WITH_GENUP_NOT_SUPPORTED, 4, new Object[] { path, module, type }, false);
	}

	public static final GeneratorOperationStatus UPPER_LAYER_NAME_MUST_NOT_BE_EQUAL(String upperLayerConfigName)  {
		return new GeneratorOperationStatus(CODE_UPPER_LAYER_NAME_MUST_NOT_BE_EQUAL, 4, new Object[] { upperLayerConfigName }, false);
	}

	public static final GeneratorOperationStatus TP_GATEWAY_ROUTING_PATHS_EXIST_BUT_TPGW_DISABLED(String cfg)  {
		// This and the three creators that follow share one form: the cfg string as the sole
		// parameter, with severity 4. Only the CODE_ field differs.
		return new GeneratorOperationStatus(CODE_TP_GATEWAY_ROUTING_PATHS_EXIST_BUT_TPGW_DISABLED, 4, new Object[] { cfg }, false);
	}

	public static final GeneratorOperationStatus IF_GATEWAY_ROUTING_PATHS_EXIST_BUT_IFGW_DISABLED(String cfg)  {
		return new GeneratorOperationStatus(CODE_IF_GATEWAY_ROUTING_PATHS_EXIST_BUT_IFGW_DISABLED, 4, new Object[] { cfg }, false);
	}

	public static final GeneratorOperationStatus FIFO_GATEWAY_ROUTING_PATHS_EXIST_BUT_FIFO_DISABLED(String cfg)  {
		return new GeneratorOperationStatus(CODE_FIFO_GATEWAY_ROUTING_PATHS_EXIST_BUT_FIFO_DISABLED, 4, new Object[] { cfg }, false);
	}

	public static final GeneratorOperationStatus SB_GATEWAY_ROUTING_PATHS_EXIST_BUT_SB_DISABLED(String cfg)  {
		return new GeneratorOperationStatus(CODE_SB_GATEWAY_ROUTING_PATHS_EXIST_BUT_SB_DISABLED, 4, new Object[] { cfg }, false);
	}

	public static final GeneratorOperationStatus MULTICAST_FROM_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED(String routingPath)  {
		// The multicast creators here and just below each carry only the routing path, with
		// severity 4.
		return new GeneratorOperationStatus(CODE_MULTICAST_FROM_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus MULTICAST_TO_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED(String routingPath)  {
		return new GeneratorOperationStatus(CODE_MULTICAST_TO_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus INVALID_UPPER_LAYER_RX_PDU_ID_NAME(String pduRUpperLayerConfigName)  {
		// The upper-layer config name is the only parameter.
		return new GeneratorOperationStatus(CODE_INVALID_UPPER_LAYER_RX_PDU_ID_NAME, 4, new Object[] { pduRUpperLayerConfigName }, false);
	}

	public static final GeneratorOperationStatus DESTINATION_PDU_ID_NOT_SET(String pduRDestinationPduName, String pduRDestinationModuleName, String routingPath)  {
		// Argument order is PDU name, module name, routing path. Creators such as
		// DESTINATION_PDU_PARAMS_NOT_IDENTICAL put the routing path first instead.
		return new GeneratorOperationStatus(CODE_DESTINATION_PDU_ID_NOT_SET, 4, new Object[] { pduRDestinationPduName, pduRDestinationModuleName, routingPath }, false);
	}

	public static final GeneratorOperationStatus CAN_NOT_OPEN_FILE(String filename)  {
		// Takes a file name like GENERATED_FILE, but is registered and built with severity 4
		// instead of 1.
		return new GeneratorOperationStatus(CODE_CAN_NOT_OPEN_FILE, 4, new Object[] { filename }, false);
	}

	public static final GeneratorOperationStatus M_TO_1_ROUTING_RELATION_TO_MULTIPLE_NONTP_DESTINATION_PDUS(String routingPathNames, String pathToDestinationPdu)  {
		// Same two-string layout as MULTIPLE_1_TO_N_ROUTING_PATHS_HAVE_SAME_DESTINATION, but
		// registered and built with severity 2 rather than 4.
		return new GeneratorOperationStatus(CODE_M_TO_1_ROUTING_RELATION_TO_MULTIPLE_NONTP_DESTINATION_PDUS, 2, new Object[] { routingPathNames, pathToDestinationPdu }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000XXX_MULTICAST_GATEWAY_RPATH_HAS_MORE_THAN_ONE_UPPER_LAYER_DESTINATION(String routingPath)  {
		return new GeneratorOperationStatus(CODE_PDUR_E000XXX_MULTICAST_GATEWAY_RPATH_HAS_MORE_THAN_ONE_UPPER_LAYER_DESTINATION, 4, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000106_BUFFER_SIZE_DOES_NOT_EQUAL_PDU_SIZE(String bufferName, String pduName)  {
		// Buffer name first, PDU name second.
		return new GeneratorOperationStatus(CODE_PDUR_E000106_BUFFER_SIZE_DOES_NOT_EQUAL_PDU_SIZE, 4, new Object[] { bufferName, pduName }, false);
	}

	public static final GeneratorOperationStatus PDUR_E000323_RESPONSE_PDU_ID_DISABLED(String routingPath, String pduName, String destPduName, String module)  {
		// Four strings: routing path, PDU name, destination PDU name, module.
		return new GeneratorOperationStatus(CODE_PDUR_E000323_RESPONSE_PDU_ID_DISABLED, 4, new Object[] { routingPath, pduName, destPduName, module }, false);
	}

	public static final GeneratorOperationStatus DESTINATION_PDU_PARAMS_NOT_IDENTICAL(String routingPath1, String routingPath2, String destinationPdu, String differentParameters)  {
		// Two routing path names come first, then the destination PDU and a string naming the
		// parameters that differ, prepared by the caller.
		return new GeneratorOperationStatus(CODE_DESTINATION_PDU_PARAMS_NOT_IDENTICAL, 4, new Object[] { routingPath1, routingPath2, destinationPdu, differentParameters }, false);
	}

	public static final GeneratorOperationStatus INSUFFICIENT_PB_RAM_NEEDS_ENABLING_OF_MEM_EXTENSION(long requiredSize)  {
		// Only the required size is carried, boxed to a Long. Unlike INSUFFICIENT_PB_RAM, there is
		// no configured size entry.
		return new GeneratorOperationStatus(CODE_INSUFFICIENT_PB_RAM_NEEDS_ENABLING_OF_MEM_EXTENSION, 4, new Object[] { new Long(requiredSize) }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_NTO1_MIXTURE_OF_INTER_AND_INTRA_CORE_RPATHS(String destinationPduPathAndName, String routingPath1, String routingPath2)  {
		// The destination PDU text comes first, followed by the two routing paths. Severity is 2.
		return new GeneratorOperationStatus(CODE_MULTICORE_NTO1_MIXTURE_OF_INTER_AND_INTRA_CORE_RPATHS, 2, new Object[] { destinationPduPathAndName, routingPath1, routingPath2 }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_SOURCE_PDU_REFERENCES_NO_PARTITION(String routingPath, String pduName)  {
		// Routing path then PDU name, severity 2. The destination-side creator below uses the
		// identical layout with its own code.
		return new GeneratorOperationStatus(CODE_MULTICORE_SOURCE_PDU_REFERENCES_NO_PARTITION, 2, new Object[] { routingPath, pduName }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_DESTINATION_PDU_REFERENCES_NO_PARTITION(String routingPath, String pduName)  {
		return new GeneratorOperationStatus(CODE_MULTICORE_DESTINATION_PDU_REFERENCES_NO_PARTITION, 2, new Object[] { routingPath, pduName }, false);
	}

	public static final GeneratorOperationStatus INDEX_RPATH_UNIQUENESS_CHECK(String pduRGlobalConfigName, String moduleName)  {
		return new GeneratorOperationStatus(CODE_INDEX_RPATH_UNIQUENESS_CHECK, 4, new Object[] { pduRGlobalConfigName, moduleName }, false);
	}

	public static final GeneratorOperationStatus PARTITION_NOT_IN_PARTITIONCOUNT(String routingPath, String pduRPartitionCount, String maxPartitionIndexOfRoutingPath, String partitionName)  {
		// The partition count and maximum partition index arrive as Strings and are stored
		// unconverted. They sit between the routing path and the partition name.
		return new GeneratorOperationStatus(CODE_PARTITION_NOT_IN_PARTITIONCOUNT, 4, new Object[] { routingPath, pduRPartitionCount, maxPartitionIndexOfRoutingPath, partitionName }, false);
	}

	public static final GeneratorOperationStatus PDURTPGATEWAYQUEUEENABLE_ENABLED_BUT_PDURTPGWQUEUEDEPTH_IRRATIONAL()  {
		// No arguments, severity 2, so the parameter array is empty.
		return new GeneratorOperationStatus(CODE_PDURTPGATEWAYQUEUEENABLE_ENABLED_BUT_PDURTPGWQUEUEDEPTH_IRRATIONAL, 2, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_BUFFER(String routingPath, String destinationPduName, String destinationPduPathAndName)  {
		// Routing path, destination PDU name, then destination path-and-name. The same
		// three-string layout is used by the creator below and by several others up to the
		// intracore one.
		return new GeneratorOperationStatus(CODE_MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_BUFFER, 4, new Object[] { routingPath, destinationPduName, destinationPduPathAndName }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_GATEWAY_INTERCORE_NO_BUFFER(String routingPath, String destinationPduName, String destinationPduPathAndName)  {
		return new GeneratorOperationStatus(CODE_MULTICORE_GATEWAY_INTERCORE_NO_BUFFER, 4, new Object[] { routingPath, destinationPduName, destinationPduPathAndName }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_SINGLE_BUFFER(String routingPath, String destinationPduName, String destinationPduPathAndName, long bufferDepth)  {
		// Adds a fourth entry, the boxed buffer depth. A depth of 3 gives { routingPath,
		// destinationPduName, destinationPduPathAndName, 3L }.
		return new GeneratorOperationStatus(CODE_MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_SINGLE_BUFFER, 4, new Object[] { routingPath, destinationPduName, destinationPduPathAndName, new Long(bufferDepth) }, false);
	}

	public static final GeneratorOperationStatus SINGLECORE_GATEWAY_MULTICAST_TO_UPPER_BUFFER(String routingPath, String destinationPduName, String destinationPduPathAndName)  {
		// Same three strings as the multicore variants, but with severity 2 where they use 4.
		return new GeneratorOperationStatus(CODE_SINGLECORE_GATEWAY_MULTICAST_TO_UPPER_BUFFER, 2, new Object[] { routingPath, destinationPduName, destinationPduPathAndName }, false);
	}

	public static final GeneratorOperationStatus DATA_PROVISION_ENABLED_FOR_NON_TP_UP_DESTINATION(String routingPath, String destinationPduName, String destinationPduPathAndName)  {
		// Three-string layout with severity 2. The TP-destination creator just below matches it
		// apart from the code.
		return new GeneratorOperationStatus(CODE_DATA_PROVISION_ENABLED_FOR_NON_TP_UP_DESTINATION, 2, new Object[] { routingPath, destinationPduName, destinationPduPathAndName }, false);
	}

	public static final GeneratorOperationStatus DATA_PROVISION_ENABLED_FOR_TP_DESTINATION(String routingPath, String destinationPduName, String destinationPduPathAndName)  {
		return new GeneratorOperationStatus(CODE_DATA_PROVISION_ENABLED_FOR_TP_DESTINATION, 2, new Object[] { routingPath, destinationPduName, destinationPduPathAndName }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_GATEWAY_INTRACORE_DIRECT_SINGLE_BUFFER(String routingPath, String destinationPduName, String destinationPduPathAndName)  {
		// Three-string layout again, with severity 4.
		return new GeneratorOperationStatus(CODE_MULTICORE_GATEWAY_INTRACORE_DIRECT_SINGLE_BUFFER, 4, new Object[] { routingPath, destinationPduName, destinationPduPathAndName }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_SUPPORT_DISABLED_BUT_PDUS_ASSIGNED_TO_DIFFERENT_PARTITIONS(String routingPath, String srcPduName, String destPduName, String srcPartition, String destPartition)  {
		// Five strings: routing path, source PDU, destination PDU, source partition, destination
		// partition. Severity is 2.
		return new GeneratorOperationStatus(CODE_MULTICORE_SUPPORT_DISABLED_BUT_PDUS_ASSIGNED_TO_DIFFERENT_PARTITIONS, 2, new Object[] { routingPath, srcPduName, destPduName, srcPartition, destPartition }, false);
	}

	public static final GeneratorOperationStatus UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_WITH_TX_BUFFER_ENABLED(String routingPath)  {
		// This and the intercore routing-path creators further down each carry just the routing
		// path, with severity 2.
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_WITH_TX_BUFFER_ENABLED, 2, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus MULTICORE_ENABLED_FOR_HANDLE_ID_POLICY_ASR32(String moduleName)  {
		// The module name is the sole parameter, with severity 4, unlike the intercore creators
		// around it.
		return new GeneratorOperationStatus(CODE_MULTICORE_ENABLED_FOR_HANDLE_ID_POLICY_ASR32, 4, new Object[] { moduleName }, false);
	}

	public static final GeneratorOperationStatus ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_NO_TX_BUFFER(String routingPath)  {
		return new GeneratorOperationStatus(CODE_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_NO_TX_BUFFER, 2, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_WITH_TX_BUFFER_ENABLED(String routingPath)  {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_WITH_TX_BUFFER_ENABLED, 2, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_NO_TX_BUFFER(String routingPath)  {
		return new GeneratorOperationStatus(CODE_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_NO_TX_BUFFER, 2, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_RX(String routingPath)  {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_RX, 2, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_TX(String routingPath)  {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_TX, 2, new Object[] { routingPath }, false);
	}

	public static final GeneratorOperationStatus PDUR_W000417_APIHOOKS_DISABLED(String routingPath, String moduleName)  {
		// Last creator: routing path then module name, severity 2, matching the final registration
		// above.
		return new GeneratorOperationStatus(CODE_PDUR_W000417_APIHOOKS_DISABLED, 2, new Object[] { routingPath, moduleName }, false);
	}


}
