/*
 * Defines the generator's catalogue of operation statuses. Each code is registered with
 * OperationStatusRegistry under a symbolic name, an identifier and a severity, and each has one
 * static factory that builds a GeneratorOperationStatus with its arguments packed into a parameter
 * array. Loading the class first registers a resource bundle under the same name that
 * getResourceBundleName returns, then registers the codes in declaration order. Callers either use
 * the named static factories, which pass the severity as a literal, or the nested factory, which
 * looks the severity up in the registry by code. Every status built here is marked as not a user
 * status.
 */
package lorlara.tresos.e2epw.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * Only the bundle name and construction are defined here; all other status behaviour comes from
 * APIOperationStatus.
 */
public class GeneratorOperationStatus extends APIOperationStatus {

	/**
	 * Shared prefix of the identifiers registered below, each of which reads as this text, an
	 * underscore and a number; new codes keep the same form.
	 */
	public static final String CODEPREFIX = "E2EPWGEN";

	static {
		// Static initialisers run in textual order, so this bundle registration happens before any
		// code below is registered. The first argument is the same name getResourceBundleName
		// returns, and the bundle base name is resolved through this class's own class loader.
		ResourceHandler.registerResourceBundle("E2EPWGeneratorOperationStatus", "lorlara.tresos.e2epw.generated.resources.GeneratorOperationStatus", GeneratorOperationStatus.class.getClassLoader());
	}

	/**
	 * Each constant holds the value that register returns for this class, a symbolic name, an
	 * identifier and a severity; that value is what the factories pass on as the code. The
	 * severity given here is written again as a literal in the matching factory method below, so
	 * changing one means changing the other. This is the only code registered with severity 1.
	 */
	public static final String CODE_RUNNING_CHECKER = OperationStatusRegistry.register(GeneratorOperationStatus.class, "RUNNING_CHECKER", "E2EPWGEN_1", 1);
	/**
	 * Severity 4 is the value most codes here carry: 54 of the 62 registrations use it, 7 use 2
	 * and 1 uses 1.
	 */
	public static final String CODE_FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL = OperationStatusRegistry.register(GeneratorOperationStatus.class, "FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL", "E2EPWGEN_2", 4);
	public static final String CODE_FAILED_TO_FIND_ECU_EXTRACT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "FAILED_TO_FIND_ECU_EXTRACT", "E2EPWGEN_3", 4);
	public static final String CODE_DATA_CONTEXT_PATH_NOT_VALID = OperationStatusRegistry.register(GeneratorOperationStatus.class, "DATA_CONTEXT_PATH_NOT_VALID", "E2EPWGEN_4", 4);
	public static final String CODE_PROFILE_NOT_SUPPORTED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PROFILE_NOT_SUPPORTED", "E2EPWGEN_5", 4);
	public static final String CODE_PROFILE_NEEDS_PROPERTY = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PROFILE_NEEDS_PROPERTY", "E2EPWGEN_6", 4);
	public static final String CODE_WRONG_DATA_ID_LENGTH = OperationStatusRegistry.register(GeneratorOperationStatus.class, "WRONG_DATA_ID_LENGTH", "E2EPWGEN_7", 4);
	public static final String CODE_INPUT_OUTPUT_ERROR = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INPUT_OUTPUT_ERROR", "E2EPWGEN_9", 4);
	public static final String CODE_INVALID_PRIMITIVE_TYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_PRIMITIVE_TYPE", "E2EPWGEN_10", 4);
	public static final String CODE_UNHANDLED_EXCEPTION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNHANDLED_EXCEPTION", "E2EPWGEN_11", 4);
	public static final String CODE_CATEGORY_NOT_SUPPORTED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "CATEGORY_NOT_SUPPORTED", "E2EPWGEN_12", 4);
	public static final String CODE_PRIMITIVE_DATA_TYPE_NOT_SUPPORTED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PRIMITIVE_DATA_TYPE_NOT_SUPPORTED", "E2EPWGEN_13", 4);
	public static final String CODE_PRIMITIVE_DATA_TYPE_NULL = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PRIMITIVE_DATA_TYPE_NULL", "E2EPWGEN_14", 4);
	public static final String CODE_INVALID_SIGNAL_IN_ELEMENT_MAPPING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_SIGNAL_IN_ELEMENT_MAPPING", "E2EPWGEN_15", 4);
	public static final String CODE_INVALID_RECORD_ELEMENT_IN_ELEMENT_MAPPING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_RECORD_ELEMENT_IN_ELEMENT_MAPPING", "E2EPWGEN_16", 4);
	public static final String CODE_NO_COMPOSITE_NOR_PRIMITIVE_TYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_COMPOSITE_NOR_PRIMITIVE_TYPE", "E2EPWGEN_17", 4);
	public static final String CODE_NO_SIGNAL_TO_PDU_MAPPING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_SIGNAL_TO_PDU_MAPPING", "E2EPWGEN_18", 4);
	public static final String CODE_INVALID_PORT_REFERENCE_IN_SENDER_RECEIVER_MAPPING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_PORT_REFERENCE_IN_SENDER_RECEIVER_MAPPING", "E2EPWGEN_19", 4);
	public static final String CODE_INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING", "E2EPWGEN_20", 4);
	public static final String CODE_INVALID_E2E_DESCRIPTION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_E2E_DESCRIPTION", "E2EPWGEN_21", 4);
	public static final String CODE_NO_PROFILE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_PROFILE", "E2EPWGEN_22", 4);
	public static final String CODE_INVALID_PROFILE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_PROFILE", "E2EPWGEN_23", 4);
	public static final String CODE_PROFILE_PROPERTY_OUT_OF_RANGE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PROFILE_PROPERTY_OUT_OF_RANGE", "E2EPWGEN_24", 4);
	public static final String CODE_PROFILE_DATA_ID_OUT_OF_RANGE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PROFILE_DATA_ID_OUT_OF_RANGE", "E2EPWGEN_25", 4);
	/**
	 * First of the seven codes registered with severity 2; its factory method passes the same 2 as
	 * a literal.
	 */
	public static final String CODE_FAILED_TO_FIND_OBJECTS_FOR_ECU_EXTRACT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "FAILED_TO_FIND_OBJECTS_FOR_ECU_EXTRACT", "E2EPWGEN_26", 2);
	public static final String CODE_PROFILE_PROPERTY_DIVISIBILITY = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PROFILE_PROPERTY_DIVISIBILITY", "E2EPWGEN_27", 4);
	public static final String CODE_FAN_OUT_ELEMENTS_NOT_EQUAL = OperationStatusRegistry.register(GeneratorOperationStatus.class, "FAN_OUT_ELEMENTS_NOT_EQUAL", "E2EPWGEN_28", 4);
	public static final String CODE_NO_SIGNAL_TO_PDU_MAPPING_FOUND = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_SIGNAL_TO_PDU_MAPPING_FOUND", "E2EPWGEN_29", 4);
	public static final String CODE_MISSING_LICENSE_FEATURE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MISSING_LICENSE_FEATURE", "E2EPWGEN_30", 4);
	public static final String CODE_NO_MAPPING_FOR_SIGNAL = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_MAPPING_FOR_SIGNAL", "E2EPWGEN_31", 4);
	public static final String CODE_DATA_CONTEXT_PATH_NOT_EXISTING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "DATA_CONTEXT_PATH_NOT_EXISTING", "E2EPWGEN_32", 4);
	public static final String CODE_INVALID_PROTECTION_NAME = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_PROTECTION_NAME", "E2EPWGEN_33", 4);
	/**
	 * Covers the same subject as PROFILE_PROPERTY_OUT_OF_RANGE, but is registered with severity 2
	 * instead of 4.
	 */
	public static final String CODE_PROFILE_PROPERTY_OUT_OF_RANGE_WARNING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "PROFILE_PROPERTY_OUT_OF_RANGE_WARNING", "E2EPWGEN_34", 2);
	public static final String CODE_UNSUPPORTED_TOP_LEVEL_DATA_ELEMENT_TYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_TOP_LEVEL_DATA_ELEMENT_TYPE", "E2EPWGEN_35", 4);
	public static final String CODE_BAD_SPECIAL_SIGNAL_SIZE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "BAD_SPECIAL_SIGNAL_SIZE", "E2EPWGEN_36", 4);
	public static final String CODE_NO_SPECIAL_SIGNAL = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_SPECIAL_SIGNAL", "E2EPWGEN_37", 4);
	public static final String CODE_UNSUPPORTED_UNUSED_BIT_PATTERN_PROPERTY = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_UNUSED_BIT_PATTERN_PROPERTY", "E2EPWGEN_38", 4);
	public static final String CODE_OPAQUE_BYTE_ARRAY_NOT_BYTE_ALIGNED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "OPAQUE_BYTE_ARRAY_NOT_BYTE_ALIGNED", "E2EPWGEN_39", 4);
	public static final String CODE_BAD_SPECIAL_SIGNAL_TYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "BAD_SPECIAL_SIGNAL_TYPE", "E2EPWGEN_40", 4);
	public static final String CODE_OBJECT_PROPERTY_NOT_VALID = OperationStatusRegistry.register(GeneratorOperationStatus.class, "OBJECT_PROPERTY_NOT_VALID", "E2EPWGEN_42", 2);
	public static final String CODE_MULTIPLE_SPECIAL_SIGNALS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTIPLE_SPECIAL_SIGNALS", "E2EPWGEN_43", 4);
	public static final String CODE_COMPONENT_NAME_CONFLICTS_WITH_OTHER_FILE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "COMPONENT_NAME_CONFLICTS_WITH_OTHER_FILE", "E2EPWGEN_44", 4);
	public static final String CODE_WRONG_PROPERTY_VALUE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "WRONG_PROPERTY_VALUE", "E2EPWGEN_45", 4);
	public static final String CODE_WRONG_MIN_DATA_LENGTH = OperationStatusRegistry.register(GeneratorOperationStatus.class, "WRONG_MIN_DATA_LENGTH", "E2EPWGEN_46", 4);
	public static final String CODE_SIGNAL_DEGRADATION_DETECTED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "SIGNAL_DEGRADATION_DETECTED", "E2EPWGEN_49", 2);
	public static final String CODE_MULTIPLE_E2E_SENT_DATA_ELEMENTS_DETECTED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTIPLE_E2E_SENT_DATA_ELEMENTS_DETECTED", "E2EPWGEN_50", 4);
	public static final String CODE_CONFIGURABLE_RX_PROPERTIES_OUT_OF_SYNC = OperationStatusRegistry.register(GeneratorOperationStatus.class, "CONFIGURABLE_RX_PROPERTIES_OUT_OF_SYNC", "E2EPWGEN_52", 4);
	public static final String CODE_FAILED_TO_FIND_ECU_ID = OperationStatusRegistry.register(GeneratorOperationStatus.class, "FAILED_TO_FIND_ECU_ID", "E2EPWGEN_53", 4);
	public static final String CODE_OBJECT_NOT_FOUND = OperationStatusRegistry.register(GeneratorOperationStatus.class, "OBJECT_NOT_FOUND", "E2EPWGEN_54", 4);
	public static final String CODE_UNSUPPORTED_DATA_ELEMENT_TYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_DATA_ELEMENT_TYPE", "E2EPWGEN_56", 4);
	public static final String CODE_NO_MATCHING_DATA_ELEMENT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_MATCHING_DATA_ELEMENT", "E2EPWGEN_58", 2);
	public static final String CODE_ARRAY_INDICES_NOT_ZERO_BASED_AND_DENSE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "ARRAY_INDICES_NOT_ZERO_BASED_AND_DENSE", "E2EPWGEN_59", 4);
	public static final String CODE_INVALID_NUMBER_OF_ECUS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_NUMBER_OF_ECUS", "E2EPWGEN_60", 4);
	public static final String CODE_NOT_AN_IMPLEMENTATION_TYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NOT_AN_IMPLEMENTATION_TYPE", "E2EPWGEN_61", 4);
	public static final String CODE_UNSUPPORTED_INTRA_ATOMIC_CONNECTION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_INTRA_ATOMIC_CONNECTION", "E2EPWGEN_62", 4);
	public static final String CODE_UNSUPPORTED_PR_PORT_PROTOTYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_PR_PORT_PROTOTYPE", "E2EPWGEN_63", 4);
	public static final String CODE_INVALID_DATA_TYPE_INTERFACE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_DATA_TYPE_INTERFACE", "E2EPWGEN_64", 4);
	public static final String CODE_AUTOSAR_DATA_PROTOTYPE_ADAPTER_FAILED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "AUTOSAR_DATA_PROTOTYPE_ADAPTER_FAILED", "E2EPWGEN_65", 4);
	/**
	 * Registration follows declaration order rather than identifier order: 500 here, then 1000 and
	 * 1001, and 501 last.
	 */
	public static final String CODE_UNSUPPORTED_FEATURE_MULTIPLE_INSTANCE_ENABLED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_FEATURE_MULTIPLE_INSTANCE_ENABLED", "E2EPWGEN_500", 4);
	/**
	 * Registered with severity 2, whereas UNSUPPORTED_DATA_ELEMENT_TYPE, whose factory takes the
	 * same element and type arguments, uses 4.
	 */
	public static final String CODE_UNSUPPORTED_DATA_ELEMENT_TYPE_TEMP_FOR_ASCE2EPW_74 = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_DATA_ELEMENT_TYPE_TEMP_FOR_ASCE2EPW_74", "E2EPWGEN_1000", 2);
	public static final String CODE_MULTIPLE_E2E_PROTECTION_ELEMENTS = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MULTIPLE_E2E_PROTECTION_ELEMENTS", "E2EPWGEN_1001", 2);
	public static final String CODE_UNSUPPORTED_FEATURE_TX_SG_ARRAY_ACCESS_FOR_PROFILE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_FEATURE_TX_SG_ARRAY_ACCESS_FOR_PROFILE", "E2EPWGEN_501", 4);

	/**
	 * Builds statuses from a code value and a ready-made parameter array, for callers that hold a
	 * code instead of calling a named factory. Unlike the static factories, it reads the severity
	 * from the registry by class and code rather than hard-coding it.
	 */
	public static class GeneratorOperationStatusFactory implements IOperationStatusFactory<GeneratorOperationStatus> {

		/**
		 * Reaches the protected four-argument constructor because this class is nested, marks the
		 * status as not a user status, and passes the params array on without rebuilding it.
		 */
		@Override
		public GeneratorOperationStatus newStatus(String code, Object[] params) {
			return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false);
		}

		/**
		 * Uses the same severity lookup, but goes through the public timestamped constructor so
		 * the caller's Date is handed to the superclass instead of leaving the timestamp to the
		 * four-argument path.
		 */
		@Override
		public GeneratorOperationStatus newStatus(String code, Object[] params, Date timestamp) {
			return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false, timestamp);
		}

		/**
		 * Class token for the status type this factory produces; it is the same class used as the
		 * registry key in both newStatus methods.
		 */
		public Class<GeneratorOperationStatus> getOperationStatusClass() {
			return GeneratorOperationStatus.class;
		}
	}

	/**
	 * Protected, so outside code obtains statuses through the static factories or the nested
	 * factory, which pick the code and severity; all of them pass false for userStatus.
	 */
	protected GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	/**
	 * Public, unlike the four-argument constructor, so code holding a timestamp can build a status
	 * directly; every argument is forwarded to the superclass unchanged.
	 */
	public GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}

	/**
	 * Must match the first argument of the registerResourceBundle call in the static block; if the
	 * two strings diverge, statuses name a bundle other than the one registered.
	 */
	public String getResourceBundleName() {
		return "E2EPWGeneratorOperationStatus";
	}

	/**
	 * The only factory with severity 1. Arguments go into the array in parameter order, checker at
	 * index 0 and model at index 1, so swapping the arguments swaps what sits at each position.
	 */
	public static final GeneratorOperationStatus RUNNING_CHECKER(final String checker, final String model) {
		return new GeneratorOperationStatus(CODE_RUNNING_CHECKER, 1, new Object[] { checker, model }, false);
	}

	/**
	 * Takes no arguments and passes an empty array rather than null, as every parameterless
	 * factory in this class does.
	 */
	public static final GeneratorOperationStatus FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL() {
		return new GeneratorOperationStatus(CODE_FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL, 4, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus FAILED_TO_FIND_ECU_EXTRACT() {
		return new GeneratorOperationStatus(CODE_FAILED_TO_FIND_ECU_EXTRACT, 4, new Object[] {  }, false);
	}

	/**
	 * The xpath string goes into the array as given; nothing here checks its form.
	 */
	public static final GeneratorOperationStatus DATA_CONTEXT_PATH_NOT_VALID(final String xpath) {
		return new GeneratorOperationStatus(CODE_DATA_CONTEXT_PATH_NOT_VALID, 4, new Object[] { xpath }, false);
	}

	/**
	 * Takes only the profile name, so the status does not identify which protection asked for it.
	 */
	public static final GeneratorOperationStatus PROFILE_NOT_SUPPORTED(final String profile) {
		return new GeneratorOperationStatus(CODE_PROFILE_NOT_SUPPORTED, 4, new Object[] { profile }, false);
	}

	/**
	 * Four strings in the order protection, profile, property, constraint; every factory here that
	 * takes both a protection and a profile puts those two first, in that order.
	 */
	public static final GeneratorOperationStatus PROFILE_NEEDS_PROPERTY(final String protection, final String profile, final String property, final String constraint) {
		return new GeneratorOperationStatus(CODE_PROFILE_NEEDS_PROPERTY, 4, new Object[] { protection, profile, property, constraint }, false);
	}

	/**
	 * The primitive long is boxed into a Long because the array holds objects; for example,
	 * required 2 becomes Long 2 at index 2, between profile and constraint.
	 */
	public static final GeneratorOperationStatus WRONG_DATA_ID_LENGTH(final String protection, final String profile, final long required, final String constraint) {
		return new GeneratorOperationStatus(CODE_WRONG_DATA_ID_LENGTH, 4, new Object[] { protection, profile, new Long(required), constraint }, false);
	}

	/**
	 * Carries only a message text, not an exception object, so no throwable is attached to this
	 * status.
	 */
	public static final GeneratorOperationStatus INPUT_OUTPUT_ERROR(final String message) {
		return new GeneratorOperationStatus(CODE_INPUT_OUTPUT_ERROR, 4, new Object[] { message }, false);
	}

	public static final GeneratorOperationStatus INVALID_PRIMITIVE_TYPE(final String type) {
		return new GeneratorOperationStatus(CODE_INVALID_PRIMITIVE_TYPE, 4, new Object[] { type }, false);
	}

	/**
	 * Receives the exception's class name and message as two separate strings rather than a
	 * Throwable, with the class name first.
	 */
	public static final GeneratorOperationStatus UNHANDLED_EXCEPTION(final String cls, final String message) {
		return new GeneratorOperationStatus(CODE_UNHANDLED_EXCEPTION, 4, new Object[] { cls, message }, false);
	}

	/**
	 * Category type at index 0 and data type at index 1.
	 */
	public static final GeneratorOperationStatus CATEGORY_NOT_SUPPORTED(final String categoryType, final String dataType) {
		return new GeneratorOperationStatus(CODE_CATEGORY_NOT_SUPPORTED, 4, new Object[] { categoryType, dataType }, false);
	}

	public static final GeneratorOperationStatus PRIMITIVE_DATA_TYPE_NOT_SUPPORTED(final String dataType) {
		return new GeneratorOperationStatus(CODE_PRIMITIVE_DATA_TYPE_NOT_SUPPORTED, 4, new Object[] { dataType }, false);
	}

	/**
	 * Parameterless like the other "not found" style factories, so the status names no type.
	 */
	public static final GeneratorOperationStatus PRIMITIVE_DATA_TYPE_NULL() {
		return new GeneratorOperationStatus(CODE_PRIMITIVE_DATA_TYPE_NULL, 4, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus INVALID_SIGNAL_IN_ELEMENT_MAPPING() {
		return new GeneratorOperationStatus(CODE_INVALID_SIGNAL_IN_ELEMENT_MAPPING, 4, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus INVALID_RECORD_ELEMENT_IN_ELEMENT_MAPPING() {
		return new GeneratorOperationStatus(CODE_INVALID_RECORD_ELEMENT_IN_ELEMENT_MAPPING, 4, new Object[] {  }, false);
	}

	/**
	 * A single name argument; the status carries nothing else about the offending type.
	 */
	public static final GeneratorOperationStatus NO_COMPOSITE_NOR_PRIMITIVE_TYPE(final String name) {
		return new GeneratorOperationStatus(CODE_NO_COMPOSITE_NOR_PRIMITIVE_TYPE, 4, new Object[] { name }, false);
	}

	/**
	 * PDU then signal; NO_SIGNAL_TO_PDU_MAPPING_FOUND below puts a protection in front of the same
	 * pair and has its own code.
	 */
	public static final GeneratorOperationStatus NO_SIGNAL_TO_PDU_MAPPING(final String pdu, final String signal) {
		return new GeneratorOperationStatus(CODE_NO_SIGNAL_TO_PDU_MAPPING, 4, new Object[] { pdu, signal }, false);
	}

	/**
	 * This factory and the next differ only in code; each takes just the mapping type.
	 */
	public static final GeneratorOperationStatus INVALID_PORT_REFERENCE_IN_SENDER_RECEIVER_MAPPING(final String mappingType) {
		return new GeneratorOperationStatus(CODE_INVALID_PORT_REFERENCE_IN_SENDER_RECEIVER_MAPPING, 4, new Object[] { mappingType }, false);
	}

	public static final GeneratorOperationStatus INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING(final String mappingType) {
		return new GeneratorOperationStatus(CODE_INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING, 4, new Object[] { mappingType }, false);
	}

	/**
	 * One name string and severity 4, the same shape as NO_PROFILE below.
	 */
	public static final GeneratorOperationStatus INVALID_E2E_DESCRIPTION(final String name) {
		return new GeneratorOperationStatus(CODE_INVALID_E2E_DESCRIPTION, 4, new Object[] { name }, false);
	}

	public static final GeneratorOperationStatus NO_PROFILE(final String name) {
		return new GeneratorOperationStatus(CODE_NO_PROFILE, 4, new Object[] { name }, false);
	}

	/**
	 * Name first, then the profile that was rejected.
	 */
	public static final GeneratorOperationStatus INVALID_PROFILE(final String name, final String profile) {
		return new GeneratorOperationStatus(CODE_INVALID_PROFILE, 4, new Object[] { name, profile }, false);
	}

	/**
	 * Example: PROFILE_PROPERTY_OUT_OF_RANGE("prot", "profA", "c", "Counter", 20, 0, 14) gives
	 * severity 4 and the array {"prot", "profA", "c", "Counter", 20L, 0L, 14L}, with the three
	 * boxed longs at indices 4 to 6. Nothing here checks that value really lies outside min and
	 * max.
	 */
	public static final GeneratorOperationStatus PROFILE_PROPERTY_OUT_OF_RANGE(final String protection, final String profile, final String constraint, final String name, final long value, final long min, final long max) {
		return new GeneratorOperationStatus(CODE_PROFILE_PROPERTY_OUT_OF_RANGE, 4, new Object[] { protection, profile, constraint, name, new Long(value), new Long(min), new Long(max) }, false);
	}

	/**
	 * Same layout as the property range factory, except that index 3 holds the data ID position
	 * idx, boxed as a Long, in place of a property name.
	 */
	public static final GeneratorOperationStatus PROFILE_DATA_ID_OUT_OF_RANGE(final String protection, final String profile, final String constraint, final long idx, final long value, final long min, final long max) {
		return new GeneratorOperationStatus(CODE_PROFILE_DATA_ID_OUT_OF_RANGE, 4, new Object[] { protection, profile, constraint, new Long(idx), new Long(value), new Long(min), new Long(max) }, false);
	}

	/**
	 * Severity 2 here, unlike FAILED_TO_FIND_ECU_EXTRACT, which uses 4; the ECU name comes before
	 * the object type.
	 */
	public static final GeneratorOperationStatus FAILED_TO_FIND_OBJECTS_FOR_ECU_EXTRACT(final String ecu, final String type) {
		return new GeneratorOperationStatus(CODE_FAILED_TO_FIND_OBJECTS_FOR_ECU_EXTRACT, 2, new Object[] { ecu, type }, false);
	}

	/**
	 * Example: value 10 with divisor 4 gives {protection, profile, constraint, name, 10L, 4L}; no
	 * divisibility test runs here, the caller decides when to build this status.
	 */
	public static final GeneratorOperationStatus PROFILE_PROPERTY_DIVISIBILITY(final String protection, final String profile, final String constraint, final String name, final long value, final long divisor) {
		return new GeneratorOperationStatus(CODE_PROFILE_PROPERTY_DIVISIBILITY, 4, new Object[] { protection, profile, constraint, name, new Long(value), new Long(divisor) }, false);
	}

	/**
	 * Takes only the protection name and no element names.
	 */
	public static final GeneratorOperationStatus FAN_OUT_ELEMENTS_NOT_EQUAL(final String protection) {
		return new GeneratorOperationStatus(CODE_FAN_OUT_ELEMENTS_NOT_EQUAL, 4, new Object[] { protection }, false);
	}

	/**
	 * Protection, PDU and signal, in that order.
	 */
	public static final GeneratorOperationStatus NO_SIGNAL_TO_PDU_MAPPING_FOUND(final String protection, final String pdu, final String signal) {
		return new GeneratorOperationStatus(CODE_NO_SIGNAL_TO_PDU_MAPPING_FOUND, 4, new Object[] { protection, pdu, signal }, false);
	}

	/**
	 * A single feature name at index 0.
	 */
	public static final GeneratorOperationStatus MISSING_LICENSE_FEATURE(final String name) {
		return new GeneratorOperationStatus(CODE_MISSING_LICENSE_FEATURE, 4, new Object[] { name }, false);
	}

	/**
	 * Protection first, then the signal that has no mapping.
	 */
	public static final GeneratorOperationStatus NO_MAPPING_FOR_SIGNAL(final String protection, final String signal) {
		return new GeneratorOperationStatus(CODE_NO_MAPPING_FOR_SIGNAL, 4, new Object[] { protection, signal }, false);
	}

	/**
	 * Pairs with DATA_CONTEXT_PATH_NOT_VALID: the same single xpath argument under a different
	 * code.
	 */
	public static final GeneratorOperationStatus DATA_CONTEXT_PATH_NOT_EXISTING(final String xpath) {
		return new GeneratorOperationStatus(CODE_DATA_CONTEXT_PATH_NOT_EXISTING, 4, new Object[] { xpath }, false);
	}

	/**
	 * Takes no arguments, so the status carries no name to show for the protection.
	 */
	public static final GeneratorOperationStatus INVALID_PROTECTION_NAME() {
		return new GeneratorOperationStatus(CODE_INVALID_PROTECTION_NAME, 4, new Object[] {  }, false);
	}

	/**
	 * Same arguments and array layout as PROFILE_PROPERTY_OUT_OF_RANGE. Only the code and severity
	 * differ (2 here), so the caller chooses between the two to set how severely a range problem
	 * is reported.
	 */
	public static final GeneratorOperationStatus PROFILE_PROPERTY_OUT_OF_RANGE_WARNING(final String protection, final String profile, final String constraint, final String name, final long value, final long min, final long max) {
		return new GeneratorOperationStatus(CODE_PROFILE_PROPERTY_OUT_OF_RANGE_WARNING, 2, new Object[] { protection, profile, constraint, name, new Long(value), new Long(min), new Long(max) }, false);
	}

	/**
	 * Element at index 0, type at index 1; UNSUPPORTED_DATA_ELEMENT_TYPE further down has the same
	 * shape under another code.
	 */
	public static final GeneratorOperationStatus UNSUPPORTED_TOP_LEVEL_DATA_ELEMENT_TYPE(final String element, final String type) {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_TOP_LEVEL_DATA_ELEMENT_TYPE, 4, new Object[] { element, type }, false);
	}

	/**
	 * Mixes strings and boxed longs: actual at index 3, required at index 4, sigName last at index
	 * 5. For example, actual 8 and required 16 give Long 8 followed by Long 16.
	 */
	public static final GeneratorOperationStatus BAD_SPECIAL_SIGNAL_SIZE(final String element, final String profile, final String sigType, final long actual, final long required, final String sigName) {
		return new GeneratorOperationStatus(CODE_BAD_SPECIAL_SIGNAL_SIZE, 4, new Object[] { element, profile, sigType, new Long(actual), new Long(required), sigName }, false);
	}

	/**
	 * Three strings: element, profile and the special signal type that is absent.
	 */
	public static final GeneratorOperationStatus NO_SPECIAL_SIGNAL(final String element, final String profile, final String sigType) {
		return new GeneratorOperationStatus(CODE_NO_SPECIAL_SIGNAL, 4, new Object[] { element, profile, sigType }, false);
	}

	/**
	 * Both the pattern and the required value arrive as strings, so nothing needs boxing here.
	 */
	public static final GeneratorOperationStatus UNSUPPORTED_UNUSED_BIT_PATTERN_PROPERTY(final String element, final String pdu, final String unusedBitPattern, final String required) {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_UNUSED_BIT_PATTERN_PROPERTY, 4, new Object[] { element, pdu, unusedBitPattern, required }, false);
	}

	/**
	 * The offset is the only numeric value and lands last, at index 3, as a Long.
	 */
	public static final GeneratorOperationStatus OPAQUE_BYTE_ARRAY_NOT_BYTE_ALIGNED(final String element, final String member, final String endianness, final long offset) {
		return new GeneratorOperationStatus(CODE_OPAQUE_BYTE_ARRAY_NOT_BYTE_ALIGNED, 4, new Object[] { element, member, endianness, new Long(offset) }, false);
	}

	/**
	 * The signal type comes before the signal name, and the data type comes last.
	 */
	public static final GeneratorOperationStatus BAD_SPECIAL_SIGNAL_TYPE(final String element, final String sigType, final String sigName, final String dataType) {
		return new GeneratorOperationStatus(CODE_BAD_SPECIAL_SIGNAL_TYPE, 4, new Object[] { element, sigType, sigName, dataType }, false);
	}

	/**
	 * Severity 2; object type, object name and property name, in that order.
	 */
	public static final GeneratorOperationStatus OBJECT_PROPERTY_NOT_VALID(final String objectType, final String objectName, final String propertyName) {
		return new GeneratorOperationStatus(CODE_OBJECT_PROPERTY_NOT_VALID, 2, new Object[] { objectType, objectName, propertyName }, false);
	}

	/**
	 * The count is an int and is boxed to Integer rather than Long, unlike the long-valued
	 * factories; count 3 gives Integer 3 at index 1.
	 */
	public static final GeneratorOperationStatus MULTIPLE_SPECIAL_SIGNALS(final String element, final int count, final String sigType, final String signals) {
		return new GeneratorOperationStatus(CODE_MULTIPLE_SPECIAL_SIGNALS, 4, new Object[] { element, new Integer(count), sigType, signals }, false);
	}

	/**
	 * A single component name.
	 */
	public static final GeneratorOperationStatus COMPONENT_NAME_CONFLICTS_WITH_OTHER_FILE(final String component) {
		return new GeneratorOperationStatus(CODE_COMPONENT_NAME_CONFLICTS_WITH_OTHER_FILE, 4, new Object[] { component }, false);
	}

	/**
	 * Puts required before actual, the reverse of WRONG_MIN_DATA_LENGTH below; mixing the two
	 * orders up swaps the numbers in the array.
	 */
	public static final GeneratorOperationStatus WRONG_PROPERTY_VALUE(final String protection, final String profile, final String propertyName, final long required, final long actual, final String constraint) {
		return new GeneratorOperationStatus(CODE_WRONG_PROPERTY_VALUE, 4, new Object[] { protection, profile, propertyName, new Long(required), new Long(actual), constraint }, false);
	}

	/**
	 * Actual at index 2, required at index 3, then the constraint at index 4.
	 */
	public static final GeneratorOperationStatus WRONG_MIN_DATA_LENGTH(final String protection, final String profile, final long actual, final long required, final String constraint) {
		return new GeneratorOperationStatus(CODE_WRONG_MIN_DATA_LENGTH, 4, new Object[] { protection, profile, new Long(actual), new Long(required), constraint }, false);
	}

	/**
	 * Severity 2 with a single port argument.
	 */
	public static final GeneratorOperationStatus SIGNAL_DEGRADATION_DETECTED(final String port) {
		return new GeneratorOperationStatus(CODE_SIGNAL_DEGRADATION_DETECTED, 2, new Object[] { port }, false);
	}

	/**
	 * The count comes first, ahead of the protection, and is boxed as an Integer.
	 */
	public static final GeneratorOperationStatus MULTIPLE_E2E_SENT_DATA_ELEMENTS_DETECTED(final int num, final String protection) {
		return new GeneratorOperationStatus(CODE_MULTIPLE_E2E_SENT_DATA_ELEMENTS_DETECTED, 4, new Object[] { new Integer(num), protection }, false);
	}

	/**
	 * No arguments and severity 4.
	 */
	public static final GeneratorOperationStatus CONFIGURABLE_RX_PROPERTIES_OUT_OF_SYNC() {
		return new GeneratorOperationStatus(CODE_CONFIGURABLE_RX_PROPERTIES_OUT_OF_SYNC, 4, new Object[] {  }, false);
	}

	public static final GeneratorOperationStatus FAILED_TO_FIND_ECU_ID() {
		return new GeneratorOperationStatus(CODE_FAILED_TO_FIND_ECU_ID, 4, new Object[] {  }, false);
	}

	/**
	 * Object type, parent type and parent name, in that order.
	 */
	public static final GeneratorOperationStatus OBJECT_NOT_FOUND(final String objectType, final String parentType, final String parent) {
		return new GeneratorOperationStatus(CODE_OBJECT_NOT_FOUND, 4, new Object[] { objectType, parentType, parent }, false);
	}

	public static final GeneratorOperationStatus UNSUPPORTED_DATA_ELEMENT_TYPE(final String element, final String type) {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_DATA_ELEMENT_TYPE, 4, new Object[] { element, type }, false);
	}

	/**
	 * Severity 2; the atomic port comes first, then the outer port and outer variable.
	 */
	public static final GeneratorOperationStatus NO_MATCHING_DATA_ELEMENT(final String atomicPort, final String outerPort, final String outerVariable) {
		return new GeneratorOperationStatus(CODE_NO_MATCHING_DATA_ELEMENT, 2, new Object[] { atomicPort, outerPort, outerVariable }, false);
	}

	public static final GeneratorOperationStatus ARRAY_INDICES_NOT_ZERO_BASED_AND_DENSE(final String name) {
		return new GeneratorOperationStatus(CODE_ARRAY_INDICES_NOT_ZERO_BASED_AND_DENSE, 4, new Object[] { name }, false);
	}

	/**
	 * The ECU count is boxed as an Integer; nothing here judges which counts are invalid.
	 */
	public static final GeneratorOperationStatus INVALID_NUMBER_OF_ECUS(final int num) {
		return new GeneratorOperationStatus(CODE_INVALID_NUMBER_OF_ECUS, 4, new Object[] { new Integer(num) }, false);
	}

	/**
	 * Type first, then the protection it was found in.
	 */
	public static final GeneratorOperationStatus NOT_AN_IMPLEMENTATION_TYPE(final String type, final String protection) {
		return new GeneratorOperationStatus(CODE_NOT_AN_IMPLEMENTATION_TYPE, 4, new Object[] { type, protection }, false);
	}

	/**
	 * Component first, then the protection.
	 */
	public static final GeneratorOperationStatus UNSUPPORTED_INTRA_ATOMIC_CONNECTION(final String component, final String protection) {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_INTRA_ATOMIC_CONNECTION, 4, new Object[] { component, protection }, false);
	}

	/**
	 * Component, port, protection.
	 */
	public static final GeneratorOperationStatus UNSUPPORTED_PR_PORT_PROTOTYPE(final String component, final String port, final String protection) {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_PR_PORT_PROTOTYPE, 4, new Object[] { component, port, protection }, false);
	}

	/**
	 * The two supported interface names come first and the unsupported one last, at index 2.
	 */
	public static final GeneratorOperationStatus INVALID_DATA_TYPE_INTERFACE(final String supportedInterfaceOne, final String supportedInterfaceTwo, final String unsupportedInterface) {
		return new GeneratorOperationStatus(CODE_INVALID_DATA_TYPE_INTERFACE, 4, new Object[] { supportedInterfaceOne, supportedInterfaceTwo, unsupportedInterface }, false);
	}

	/**
	 * Carries only a message string from the failure.
	 */
	public static final GeneratorOperationStatus AUTOSAR_DATA_PROTOTYPE_ADAPTER_FAILED(final String message) {
		return new GeneratorOperationStatus(CODE_AUTOSAR_DATA_PROTOTYPE_ADAPTER_FAILED, 4, new Object[] { message }, false);
	}

	/**
	 * Takes only the component name; severity 4.
	 */
	public static final GeneratorOperationStatus UNSUPPORTED_FEATURE_MULTIPLE_INSTANCE_ENABLED(final String component) {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_FEATURE_MULTIPLE_INSTANCE_ENABLED, 4, new Object[] { component }, false);
	}

	/**
	 * Same two arguments as UNSUPPORTED_DATA_ELEMENT_TYPE but severity 2, matching its
	 * registration.
	 */
	public static final GeneratorOperationStatus UNSUPPORTED_DATA_ELEMENT_TYPE_TEMP_FOR_ASCE2EPW_74(final String element, final String type) {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_DATA_ELEMENT_TYPE_TEMP_FOR_ASCE2EPW_74, 2, new Object[] { element, type }, false);
	}

	/**
	 * Severity 2 with five strings, in the order intra element, inter element, component, port,
	 * data element.
	 */
	public static final GeneratorOperationStatus MULTIPLE_E2E_PROTECTION_ELEMENTS(final String intraElement, final String interElement, final String component, final String port, final String dataElement) {
		return new GeneratorOperationStatus(CODE_MULTIPLE_E2E_PROTECTION_ELEMENTS, 2, new Object[] { intraElement, interElement, component, port, dataElement }, false);
	}

	/**
	 * Declared last, although its identifier 501 is lower than those of the two codes before it;
	 * severity 4.
	 */
	public static final GeneratorOperationStatus UNSUPPORTED_FEATURE_TX_SG_ARRAY_ACCESS_FOR_PROFILE(final String profile) {
		return new GeneratorOperationStatus(CODE_UNSUPPORTED_FEATURE_TX_SG_ARRAY_ACCESS_FOR_PROFILE, 4, new Object[] { profile }, false);
	}

}
