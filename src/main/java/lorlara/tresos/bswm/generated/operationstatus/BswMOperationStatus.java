package lorlara.tresos.bswm.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

import java.util.Date;

public class BswMOperationStatus extends APIOperationStatus {

	/* 
	 * Prefix of the operation status codes used by this API.
	 */

	public final static String CODEPREFIX = "BSWM";

	/* register the resource bundle holding the messages of this class */
	static {
		// This bundle name must stay equal to the value returned by getResourceBundleName, or
		// localized messages for these codes will not be found.
		String bundleName = "BswMGeneratorOperationStatus";
		// Runs once when the class loads, before any status constant below is registered, and uses
		// this class's loader so the bundle resolves from this plug-in.
		ResourceHandler.registerResourceBundle(bundleName, "lorlara.tresos.bswm.generated.resources.BswMOperationStatus", BswMOperationStatus.class.getClassLoader());
	}
	
	public static class BswMOperationStatusFactory implements IOperationStatusFactory<BswMOperationStatus> {
		
		/* (non-Javadoc)
		 * @see lorlara.tresos.lib2.util.IOperationStatusFactory#newStatus(java.lang.String, java.lang.Object[])
		 */
		@Override
		public BswMOperationStatus newStatus(String code, Object[] params) {
			// Severity is looked up from the registry by code, so statuses built through the
			// factory match the severity given when the code was registered.
			return new BswMOperationStatus(code, OperationStatusRegistry.getSeverity(BswMOperationStatus.class, code), params, false);
		}
		
		/* (non-Javadoc)
		 * @see lorlara.tresos.lib2.util.IOperationStatusFactory#newStatus(java.lang.String, java.lang.Object[], java.util.Date)
		 */
		@Override
		public BswMOperationStatus newStatus(String code, Object[] params, Date timestamp) {
			// Same as the overload above, but keeps the given timestamp instead of the
			// constructor's default.
			return new BswMOperationStatus(code, OperationStatusRegistry.getSeverity(BswMOperationStatus.class, code), params, false, timestamp);
		}
		
		/**
		 * @return the operation status class created by this factory
		 */
		public Class<BswMOperationStatus> getOperationStatusClass() {
			return BswMOperationStatus.class;
		}
		
	}
	

	/**
	 * A not further specified failure opening the system model
     * [Exception {0}]
	 **/
	
	public static final String CODE_FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL = OperationStatusRegistry.register(BswMOperationStatus.class, "FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL", "BSWM_51", IStatus.WARNING);

	/**
	 * Carries no parameters, so the message text must not depend on a placeholder being filled
	 * from this status.
	 */
	public static final BswMOperationStatus FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL() {
		return new BswMOperationStatus(CODE_FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL, IStatus.WARNING, new Object[] {
			/* Datum */
		}, false);
	}
	/**
	 * Can't open file {0} for writing.
     * [Exception {0}]
	 **/
	
	public static final String CODE_FAILED_TO_OPEN_OUTFILE_FILE = OperationStatusRegistry.register(BswMOperationStatus.class, "FAILED_TO_OPEN_OUTFILE_FILE", "BSWM_52", IStatus.ERROR);

	/**
	 * Each factory method passes the same severity its code was registered with; changing one
	 * without the other makes the two creation paths disagree.
	 */
	public static final BswMOperationStatus FAILED_TO_OPEN_OUTFILE_FILE(String datum0) {
		return new BswMOperationStatus(CODE_FAILED_TO_OPEN_OUTFILE_FILE, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * The module configuration of BswM could not be found in the tresos ECU Configuration.
     * The artifacts cannot be generated
	 **/
	
	public static final String CODE_ECUC_FAILED_TO_FIND_BSWM_CONFIGURATION = OperationStatusRegistry.register(BswMOperationStatus.class, "ECUC_FAILED_TO_FIND_BSWM_CONFIGURATION", "BSWM_53", IStatus.ERROR);

	public static final BswMOperationStatus ECUC_FAILED_TO_FIND_BSWM_CONFIGURATION() {
		return new BswMOperationStatus(CODE_ECUC_FAILED_TO_FIND_BSWM_CONFIGURATION, IStatus.ERROR, new Object[] {
			/* Datum */
		}, false);
	}
	/**
	 * The system model is enabled but not available.
     * The system model extraction must have failed. In order to generate artifacts the system model must be retrieved successfully.
	 **/
	
	public static final String CODE_SYSTEM_MODEL_NOT_AVAILABLE_BUT_REQUIRED = OperationStatusRegistry.register(BswMOperationStatus.class, "SYSTEM_MODEL_NOT_AVAILABLE_BUT_REQUIRED", "BSWM_54", IStatus.ERROR);

	public static final BswMOperationStatus SYSTEM_MODEL_NOT_AVAILABLE_BUT_REQUIRED() {
		return new BswMOperationStatus(CODE_SYSTEM_MODEL_NOT_AVAILABLE_BUT_REQUIRED, IStatus.ERROR, new Object[] {
			/* Datum */
		}, false);
	}
	/**
	 * ActionList {0} contains a loop of expressions {1}.
     * 
	 **/
	
	public static final String CODE_LOOP_FOUND_IN_EXPRESSIONS = OperationStatusRegistry.register(BswMOperationStatus.class, "LOOP_FOUND_IN_EXPRESSIONS", "BSWM_55", IStatus.ERROR);

	/**
	 * Parameter order follows the message placeholders: datum0 fills {0} and datum1 fills {1}.
	 */
	public static final BswMOperationStatus LOOP_FOUND_IN_EXPRESSIONS(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_LOOP_FOUND_IN_EXPRESSIONS, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * Unused ports found.
     * The model contains the following unused ports: {0}
	 **/
	
	public static final String CODE_FOUND_UNUSED_PORTS = OperationStatusRegistry.register(BswMOperationStatus.class, "FOUND_UNUSED_PORTS", "BSWM_56", IStatus.WARNING);

	public static final BswMOperationStatus FOUND_UNUSED_PORTS(String datum0) {
		return new BswMOperationStatus(CODE_FOUND_UNUSED_PORTS, IStatus.WARNING, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * A control source type may only be used once
     * The control source type {0} is used by more than one port: {1}, {2}
	 **/
	
	public static final String CODE_FOUND_DOUBLE_SOURCETYPE_PORT = OperationStatusRegistry.register(BswMOperationStatus.class, "FOUND_DOUBLE_SOURCETYPE_PORT", "BSWM_57", IStatus.ERROR);

	/**
	 * Three arguments fill {0}, {1} and {2}: the source type and the two ports that share it.
	 */
	public static final BswMOperationStatus FOUND_DOUBLE_SOURCETYPE_PORT(String datum0, String datum1, String datum2) {
		return new BswMOperationStatus(CODE_FOUND_DOUBLE_SOURCETYPE_PORT, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1,
			 datum2
		}, false);
	}
	/**
	 * ActionList {0} contains a loop of actions {1}.
     * 
	 **/
	
	public static final String CODE_LOOP_FOUND_IN_ACTIONLISTS = OperationStatusRegistry.register(BswMOperationStatus.class, "LOOP_FOUND_IN_ACTIONLISTS", "BSWM_58", IStatus.ERROR);

	public static final BswMOperationStatus LOOP_FOUND_IN_ACTIONLISTS(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_LOOP_FOUND_IN_ACTIONLISTS, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * The model contains at least one ActionList that is called by no other ActionList
	 **/
	
	public static final String CODE_FOUND_UNUSED_ACTIONLISTS = OperationStatusRegistry.register(BswMOperationStatus.class, "FOUND_UNUSED_ACTIONLISTS", "BSWM_59", IStatus.WARNING);

	/**
	 * Although the description shows no placeholder, one parameter is passed and becomes {0} in
	 * the message.
	 */
	public static final BswMOperationStatus FOUND_UNUSED_ACTIONLISTS(String datum0) {
		return new BswMOperationStatus(CODE_FOUND_UNUSED_ACTIONLISTS, IStatus.WARNING, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * ModeRequestPort {0} cannot be added to BswM module configuration
	 **/
	
	public static final String CODE_UNABLE_TO_CREATE_MODE_REQUEST_PORT = OperationStatusRegistry.register(BswMOperationStatus.class, "UNABLE_TO_CREATE_MODE_REQUEST_PORT", "BSWM_60", IStatus.WARNING);

	public static final BswMOperationStatus UNABLE_TO_CREATE_MODE_REQUEST_PORT(String datum0) {
		return new BswMOperationStatus(CODE_UNABLE_TO_CREATE_MODE_REQUEST_PORT, IStatus.WARNING, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * ModeRequestPort {0} must reference a ModeDeclarationMappingSet containing ModeDeclarationGroup prototype {1}
	 **/
	
	public static final String CODE_REQUIRED_MODE_MAPPING_SET_NOT_FOUND = OperationStatusRegistry.register(BswMOperationStatus.class, "REQUIRED_MODE_MAPPING_SET_NOT_FOUND", "BSWM_61", IStatus.ERROR);

	public static final BswMOperationStatus REQUIRED_MODE_MAPPING_SET_NOT_FOUND(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_REQUIRED_MODE_MAPPING_SET_NOT_FOUND, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * EnableIPduRef and DisableIPduRef of ComMIPduGroup {0} have different values as BswMAction {1}
	 **/
	
	public static final String CODE_INCONSISTENT_ENABLING_DISABLING_IPDU_REFS = OperationStatusRegistry.register(BswMOperationStatus.class, "INCONSISTENT_ENABLING_DISABLING_IPDU_REFS", "BSWM_62", IStatus.ERROR);

	public static final BswMOperationStatus INCONSISTENT_ENABLING_DISABLING_IPDU_REFS(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_INCONSISTENT_ENABLING_DISABLING_IPDU_REFS, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * The referenced IPdu {0} by BswMAction {1} must have an Id
	 **/
	
	public static final String CODE_REFERENCED_IPDU_MUST_HAVE_ID = OperationStatusRegistry.register(BswMOperationStatus.class, "REFERENCED_IPDU_MUST_HAVE_ID", "BSWM_63", IStatus.ERROR);

	public static final BswMOperationStatus REFERENCED_IPDU_MUST_HAVE_ID(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_REFERENCED_IPDU_MUST_HAVE_ID, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * The referenced IPdu {0} by BswMAction {1} must be Tx
	 **/
	
	public static final String CODE_REFERENCED_IPDU_MUST_BE_TX = OperationStatusRegistry.register(BswMOperationStatus.class, "REFERENCED_IPDU_MUST_BE_TX", "BSWM_64", IStatus.ERROR);

	public static final BswMOperationStatus REFERENCED_IPDU_MUST_BE_TX(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_REFERENCED_IPDU_MUST_BE_TX, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * The referenced mode declaration group {1} by ModeRequestPort {0} does not exist.
	 **/
	
	public static final String CODE_REFERENCED_MODE_DECLARATION_GROUP_DOES_NOT_EXIST = OperationStatusRegistry.register(BswMOperationStatus.class, "REFERENCED_MODE_DECLARATION_GROUP_DOES_NOT_EXIST", "BSWM_65", IStatus.ERROR);

	/**
	 * Note the message puts the group in {1} and the port in {0}, so datum0 is the port and datum1
	 * the group.
	 */
	public static final BswMOperationStatus REFERENCED_MODE_DECLARATION_GROUP_DOES_NOT_EXIST(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_REFERENCED_MODE_DECLARATION_GROUP_DOES_NOT_EXIST, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * The {0} '{1}' could not be allocated to an ECUC counterpart. Reason: '{2}'
	 **/
	
	public static final String CODE_ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED = OperationStatusRegistry.register(BswMOperationStatus.class, "ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED", "BSWM_66", IStatus.ERROR);

	public static final BswMOperationStatus ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(String datum0, String datum1, String datum2) {
		return new BswMOperationStatus(CODE_ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1,
			 datum2
		}, false);
	}
	/**
	 * Following condition is not allowed '{0}'.
	 **/
	
	public static final String CODE_BSWM_ALLOCATION_ERROR = OperationStatusRegistry.register(BswMOperationStatus.class, "BSWM_ALLOCATION_ERROR", "BSWM_67", IStatus.ERROR);

	public static final BswMOperationStatus BSWM_ALLOCATION_ERROR(String datum0) {
		return new BswMOperationStatus(CODE_BSWM_ALLOCATION_ERROR, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * Unused BswMAction invocations are found.
     * The model contains the following unused action invocations: {0}
	 **/
	
	public static final String CODE_FOUND_UNUSED_ACTIONS = OperationStatusRegistry.register(BswMOperationStatus.class, "FOUND_UNUSED_ACTIONS", "BSWM_68", IStatus.WARNING);

	public static final BswMOperationStatus FOUND_UNUSED_ACTIONS(String datum0) {
		return new BswMOperationStatus(CODE_FOUND_UNUSED_ACTIONS, IStatus.WARNING, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * Unused BswMModeConditions are found.'
     * The model contains the following unused mode conditions: {0}
	 **/
	
	public static final String CODE_FOUND_UNUSED_MODE_CONDITIONS = OperationStatusRegistry.register(BswMOperationStatus.class, "FOUND_UNUSED_MODE_CONDITIONS", "BSWM_69", IStatus.WARNING);

	public static final BswMOperationStatus FOUND_UNUSED_MODE_CONDITIONS(String datum0) {
		return new BswMOperationStatus(CODE_FOUND_UNUSED_MODE_CONDITIONS, IStatus.WARNING, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * In ActionList {0} the maximum number of nested Actionlists was reached.
     * 
	 **/
	
	public static final String CODE_MAXIMUM_NUMBER_OF_ACTION_LIST_NESTING_REACHED = OperationStatusRegistry.register(BswMOperationStatus.class, "MAXIMUM_NUMBER_OF_ACTION_LIST_NESTING_REACHED", "BSWM_70", IStatus.ERROR);

	public static final BswMOperationStatus MAXIMUM_NUMBER_OF_ACTION_LIST_NESTING_REACHED(String datum0) {
		return new BswMOperationStatus(CODE_MAXIMUM_NUMBER_OF_ACTION_LIST_NESTING_REACHED, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * The value of ModeRequestPort {0} with init value {1} could not be determined.
     * 
	 **/
	
	public static final String CODE_MODE_REQUEST_PORT_VALUE_COULD_NOT_BE_DETERMINED = OperationStatusRegistry.register(BswMOperationStatus.class, "MODE_REQUEST_PORT_VALUE_COULD_NOT_BE_DETERMINED", "BSWM_71", IStatus.ERROR);

	public static final BswMOperationStatus MODE_REQUEST_PORT_VALUE_COULD_NOT_BE_DETERMINED(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_MODE_REQUEST_PORT_VALUE_COULD_NOT_BE_DETERMINED, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * Signal with initValue {0} used by port {1} could not be parsed.
     * 
	 **/
	
	public static final String CODE_COULD_NOT_PARSE_SIGNATURE_VALUE = OperationStatusRegistry.register(BswMOperationStatus.class, "COULD_NOT_PARSE_SIGNATURE_VALUE", "BSWM_72", IStatus.ERROR);

	public static final BswMOperationStatus COULD_NOT_PARSE_SIGNATURE_VALUE(String datum0, String datum1) {
		return new BswMOperationStatus(CODE_COULD_NOT_PARSE_SIGNATURE_VALUE, IStatus.ERROR, new Object[] {
			/* Datum */
			 datum0,
			 datum1
		}, false);
	}
	/**
	 * Unused mode switch ports found.
     * The following ModeSwitch ports have not been used: {0}
	 **/
	
	public static final String CODE_FOUND_UNUSED_SWITCH_PORTS = OperationStatusRegistry.register(BswMOperationStatus.class, "FOUND_UNUSED_SWITCH_PORTS", "BSWM_73", IStatus.WARNING);

	public static final BswMOperationStatus FOUND_UNUSED_SWITCH_PORTS(String datum0) {
		return new BswMOperationStatus(CODE_FOUND_UNUSED_SWITCH_PORTS, IStatus.WARNING, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}
	/**
	 * Unused nested rules found.
     * The following rules have not been used: {0}
	 **/
	
	public static final String CODE_FOUND_UNUSED_NESTED_RULES = OperationStatusRegistry.register(BswMOperationStatus.class, "FOUND_UNUSED_NESTED_RULES", "BSWM_74", IStatus.WARNING);

	public static final BswMOperationStatus FOUND_UNUSED_NESTED_RULES(String datum0) {
		return new BswMOperationStatus(CODE_FOUND_UNUSED_NESTED_RULES, IStatus.WARNING, new Object[] {
			/* Datum */
			 datum0
		}, false);
	}

	/**
	 * Creates a status without a timestamp.
	 * 
	 * @param code
	 * @param severity
	 * @param params
	 * @param isUserMessage
	 */
	protected BswMOperationStatus(String code, int severity, Object[] params, boolean isUserMessage)
	{
		// All statuses built here pass isUserMessage as false.
		super(code, severity, params, isUserMessage);
	}
	
	
	public BswMOperationStatus(String code, int severity, Object[] params,
			boolean isUserMessage, Date timestamp) {
		super(code, severity, params, isUserMessage, timestamp);
	}

	/**
	 * Returns the name of the resource bundle providing the localized
	 * messages for the codes registered by <code>BswMOperationStatus</code>.
	 * 
	 */
	public String getResourceBundleName() {

		// Must equal the bundle name registered in the static initializer above.
		return "BswMGeneratorOperationStatus";
	}
}
