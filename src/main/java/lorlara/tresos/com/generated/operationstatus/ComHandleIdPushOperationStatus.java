package lorlara.tresos.com.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * Operation statuses of the Com handle id push operations; each code is the prefix plus a
 * two-digit suffix, e.g. "COMPUSH_" + "01".
 */
public class ComHandleIdPushOperationStatus extends APIOperationStatus {

	static {
		// Registered under the same name getResourceBundleName returns, before the codes below are
		// registered. This class's loader is passed so the bundle can be found from it.
		ResourceHandler.registerResourceBundle(
				"ComHandleIdPushOperationStatus",
				"lorlara.tresos.com.generated.resources.ComHandleIdPushOperationStatus",
				ComHandleIdPushOperationStatus.class.getClassLoader());
	}

	/**
	 * The registered codes run from COMPUSH_01 to COMPUSH_07, each the prefix plus a two-digit
	 * suffix.
	 */
	public final static String CODEPREFIX = "COMPUSH_";

	/**
	 * The factory's newStatus takes its severity from this registration, while the static methods
	 * below pass their severity as a literal. A severity changed in only one place gives the same
	 * code two severities.
	 */
	public final static String CODE_PUSHOPERATION_PARAMETER_NOT_SET = OperationStatusRegistry.register(
			ComHandleIdPushOperationStatus.class, "PUSHOPERATION_PARAMETER_NOT_SET", CODEPREFIX + "01", 4);

	public final static String CODE_PUSHOPERATION_PARAMETER_ILLEGAL_VALUE = OperationStatusRegistry.register(
			ComHandleIdPushOperationStatus.class, "PUSHOPERATION_PARAMETER_ILLEGAL_VALUE", CODEPREFIX + "02", 4);

	public final static String CODE_REQUIRED_MODULE_NOT_AVAILABLE = OperationStatusRegistry.register(
			ComHandleIdPushOperationStatus.class, "REQUIRED_MODULE_NOT_AVAILABLE", CODEPREFIX + "03", 4);

	public final static String CODE_CONFIG_PARAM_NOT_FOUND = OperationStatusRegistry.register(
			ComHandleIdPushOperationStatus.class, "CONFIG_PARAM_NOT_FOUND", CODEPREFIX + "04", 4);

	public final static String CODE_NO_MODULE_CONFIGURATION_FOUND = OperationStatusRegistry.register(
			ComHandleIdPushOperationStatus.class, "NO_MODULE_CONFIGURATION_FOUND", CODEPREFIX + "05", 4);

	public final static String CODE_NO_COMCONFIG_FOUND = OperationStatusRegistry.register(
			ComHandleIdPushOperationStatus.class, "NO_COMCONFIG_FOUND", CODEPREFIX + "06", 4);

	/**
	 * The only code registered with severity 2; PDU_NO_DIRECTION passes the same 2.
	 */
	public final static String CODE_PDU_NO_DIRECTION = OperationStatusRegistry.register(
			ComHandleIdPushOperationStatus.class, "PDU_NO_DIRECTION", CODEPREFIX + "07", 2);

	public static class ComHandleIdPushOperationStatusFactory implements
			IOperationStatusFactory<ComHandleIdPushOperationStatus> {

		/**
		 * Severity comes from the registry by code, and the status is never marked as a user
		 * status.
		 */
		public ComHandleIdPushOperationStatus newStatus(String code, Object[] params) {
			return new ComHandleIdPushOperationStatus(code, OperationStatusRegistry
					.getSeverity(ComHandleIdPushOperationStatus.class, code), params, false);
		}

		public ComHandleIdPushOperationStatus newStatus(String code, Object[] params, Date timestamp) {
			return new ComHandleIdPushOperationStatus(code, OperationStatusRegistry
					.getSeverity(ComHandleIdPushOperationStatus.class, code), params, false, timestamp);
		}

		public Class<ComHandleIdPushOperationStatus> getOperationStatusClass() {
			return ComHandleIdPushOperationStatus.class;
		}
	}

	/**
	 * The timestamp-free constructor is protected, so outside code creates statuses through the
	 * factory or the static methods below.
	 */
	protected ComHandleIdPushOperationStatus(String code, int severity, Object[] parameters,
			boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	public ComHandleIdPushOperationStatus(String code, int severity, Object[] parameters,
			boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}

	/**
	 * Must equal the bundle name registered in the static block, or the messages are not found.
	 */
	public String getResourceBundleName() {
		return "ComHandleIdPushOperationStatus";
	}

	/**
	 * The parameter {1} of the push operation {0} is not set.
	 *
	 * @param pushOperationId the id of the push operation
	 * @param parameterName the name of the parameter
	 */
	public static final ComHandleIdPushOperationStatus PUSHOPERATION_PARAMETER_NOT_SET(String pushOperationId, String parameterName) {
		// The parameter order must follow the message placeholders: id as {0}, parameter name as
		// {1}.
		return new ComHandleIdPushOperationStatus(CODE_PUSHOPERATION_PARAMETER_NOT_SET, 4,
				new Object[] { pushOperationId, parameterName }, false);
	}

	/**
	 * The parameter {1} of the push operation {0} has an illegal value.
	 *
	 * @param pushOperationId the id of the push operation
	 * @param parameterName the name of the parameter
	 */
	public static final ComHandleIdPushOperationStatus PUSHOPERATION_PARAMETER_ILLEGAL_VALUE(String pushOperationId, String parameterName) {
		return new ComHandleIdPushOperationStatus(CODE_PUSHOPERATION_PARAMETER_ILLEGAL_VALUE, 4,
				new Object[] { pushOperationId, parameterName }, false);
	}

	/**
	 * The required module {0} is not available in the project.
	 *
	 * @param moduleId the id of the module
	 */
	public static final ComHandleIdPushOperationStatus REQUIRED_MODULE_NOT_AVAILABLE(String moduleId) {
		return new ComHandleIdPushOperationStatus(CODE_REQUIRED_MODULE_NOT_AVAILABLE, 4,
				new Object[] { moduleId }, false);
	}

	/**
	 * The configuration parameter {0} of the module {1} is not found or not set.
	 *
	 * @param parameterPath the path of the configuration parameter
	 * @param moduleId the id of the module
	 */
	public static final ComHandleIdPushOperationStatus CONFIG_PARAM_NOT_FOUND(String parameterPath, String moduleId) {
		// The path comes first ({0}) and the module second ({1}), the reverse of the
		// push-operation statuses.
		return new ComHandleIdPushOperationStatus(CODE_CONFIG_PARAM_NOT_FOUND, 4,
				new Object[] { parameterPath, moduleId }, false);
	}

	/**
	 * No module configuration of the module {0} is found.
	 *
	 * @param moduleId the id of the module
	 */
	public static final ComHandleIdPushOperationStatus NO_MODULE_CONFIGURATION_FOUND(String moduleId) {
		return new ComHandleIdPushOperationStatus(CODE_NO_MODULE_CONFIGURATION_FOUND, 4,
				new Object[] { moduleId }, false);
	}

	/**
	 * The container {0} is not found in the configuration of the module {1}.
	 *
	 * @param containerName the name of the container
	 * @param moduleId the id of the module
	 */
	public static final ComHandleIdPushOperationStatus NO_COMCONFIG_FOUND(String containerName, String moduleId) {
		return new ComHandleIdPushOperationStatus(CODE_NO_COMCONFIG_FOUND, 4,
				new Object[] { containerName, moduleId }, false);
	}

	/**
	 * The I-PDU {0} has no valid direction in {1}; its signals get no handle id.
	 *
	 * @param pduPath the path of the I-PDU
	 * @param parameterName the name of the direction parameter
	 */
	public static final ComHandleIdPushOperationStatus PDU_NO_DIRECTION(String pduPath, String parameterName) {
		// Severity 2 here matches the registration of CODE_PDU_NO_DIRECTION.
		return new ComHandleIdPushOperationStatus(CODE_PDU_NO_DIRECTION, 2,
				new Object[] { pduPath, parameterName }, false);
	}
}
