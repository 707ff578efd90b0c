/*
 * Defines the status codes for zero-cost handle-id checks and builds status objects that carry
 * those codes. When the class loads, the first static block registers the resource bundle and the
 * second registers each code with OperationStatusRegistry under a name, a severity number and the
 * prefix plus a two-digit suffix. Each CODE_ field keeps whatever the registry returns for it.
 * Statuses come from two places: the nested factory, which asks the registry for the severity of a
 * given code, and the named static methods, which pass a fixed severity and their arguments as
 * message parameters.
 */
package lorlara.tresos.pdur.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class ZeroCostHandleIdOperationStatus extends APIOperationStatus {

	/* registers the generated resource bundle */
	static {
		// Static initializers run in textual order, so the bundle is registered before any code
		// below. Its name must stay equal to the value returned by getResourceBundleName.
		ResourceHandler.registerResourceBundle(
				"ZeroCostHandleIdOperationStatus",
				"lorlara.tresos.pdur.generated.resources.OperationStatus",
				ZeroCostHandleIdOperationStatus.class.getClassLoader());
	}

	/**
	 * Each code is this prefix joined with a two-digit suffix. The suffixes used are 01, 08, 09,
	 * 10, 11, 12, 14 and 15.
	 */
	public final static String CODEPREFIX = "151100";

	/**
	 * The CODE_ fields are blank finals, each assigned once in the static block below. They hold
	 * the value returned by register, not the joined string itself.
	 */
	public final static String CODE_ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE;

	public final static String CODE_ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS;

	public final static String CODE_ZCO_NO_PDUR_ROUTING_PATHS;

	public final static String CODE_ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS;

	public final static String CODE_ZCO_TURNED_OFF;

	public final static String CODE_ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES;

	public final static String CODE_ZCO_INVALID_PDU_CONTAINER;

	public final static String CODE_ZCO_NO_MODULE_INFORMATION;

	static {

		// For example, "151100" + "01" passes "15110001" to register, with severity 2 and the name
		// that also names the factory method further down.
		CODE_ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE = OperationStatusRegistry
				.register(
						ZeroCostHandleIdOperationStatus.class,
						"ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE",
						CODEPREFIX + "01", 2);

		CODE_ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS = OperationStatusRegistry
				.register(ZeroCostHandleIdOperationStatus.class,
						"ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS", CODEPREFIX + "08", 4);

		CODE_ZCO_NO_PDUR_ROUTING_PATHS = OperationStatusRegistry.register(
				ZeroCostHandleIdOperationStatus.class,
				"ZCO_NO_PDUR_ROUTING_PATHS", CODEPREFIX + "09", 2);

		CODE_ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS = OperationStatusRegistry
				.register(ZeroCostHandleIdOperationStatus.class,
						"ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS", CODEPREFIX + "10",
						2);

		CODE_ZCO_TURNED_OFF = OperationStatusRegistry.register(
				ZeroCostHandleIdOperationStatus.class, "ZCO_TURNED_OFF",
				CODEPREFIX + "11", 1);

		CODE_ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES = OperationStatusRegistry
				.register(ZeroCostHandleIdOperationStatus.class,
						"ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES", CODEPREFIX + "12",
						2);

		CODE_ZCO_INVALID_PDU_CONTAINER = OperationStatusRegistry
				.register(ZeroCostHandleIdOperationStatus.class,
						"ZCO_INVALID_PDU_CONTAINER", CODEPREFIX + "14",
						2);

		CODE_ZCO_NO_MODULE_INFORMATION = OperationStatusRegistry
				.register(ZeroCostHandleIdOperationStatus.class,
						"ZCO_NO_MODULE_INFORMATION", CODEPREFIX + "15",
						4);

	}

	/**
	 * Lets code that holds only a code string build a status of this class. The severity is looked
	 * up in the registry, so it matches what the static block registered for that code. Every
	 * status it builds is marked as not a user status.
	 */
	public static class ZeroCostHandleIdOperationStatusFactory implements
			IOperationStatusFactory<ZeroCostHandleIdOperationStatus> {

		public ZeroCostHandleIdOperationStatus newStatus(String code,
				Object[] params) {
			return new ZeroCostHandleIdOperationStatus(code, OperationStatusRegistry
					.getSeverity(ZeroCostHandleIdOperationStatus.class, code),
					params, false);
		}

		/**
		 * Same as the two-argument form, but it passes the given timestamp through the public
		 * constructor.
		 */
		public ZeroCostHandleIdOperationStatus newStatus(String code,
				Object[] params, Date timestamp) {
			return new ZeroCostHandleIdOperationStatus(code, OperationStatusRegistry
					.getSeverity(ZeroCostHandleIdOperationStatus.class, code),
					params, false, timestamp);
		}

		public Class<ZeroCostHandleIdOperationStatus> getOperationStatusClass() {
			return ZeroCostHandleIdOperationStatus.class;
		}
	}

	/**
	 * Without a timestamp argument, the base class decides the time. Only the constructor that
	 * takes a timestamp is public.
	 */
	protected ZeroCostHandleIdOperationStatus(String code, int severity,
			Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	public ZeroCostHandleIdOperationStatus(String code, int severity,
			Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}

	/**
	 * Must match the key used in the first static block, or message lookup for these codes will
	 * not find the registered bundle.
	 */
	public String getResourceBundleName() {
		return "ZeroCostHandleIdOperationStatus";
	}

	/**
	 * The parameters go in the order PDU, first foreign path, second foreign path. The severity
	 * literal 2 repeats the value registered for this code, so both places must be changed
	 * together.
	 */
	public static final ZeroCostHandleIdOperationStatus ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE(
			String ecuCPdu, String foreignPDU1Path, String foreignPDU2Path) {
		return new ZeroCostHandleIdOperationStatus(
				CODE_ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE,
				2, new Object[] { ecuCPdu,
						foreignPDU1Path, foreignPDU2Path }, false);
	}

	/**
	 * The count is boxed with Integer.valueOf so it fits the Object[] parameter array.
	 */
	public static final ZeroCostHandleIdOperationStatus ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS(
			int numPduRCfgs) {
		return new ZeroCostHandleIdOperationStatus(
				CODE_ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS, 4,
				new Object[] { Integer.valueOf(numPduRCfgs) }, false);
	}

	/**
	 * Has no message parameters, so an empty array is passed instead of null. The same holds for
	 * the other parameterless methods.
	 */
	public static final ZeroCostHandleIdOperationStatus ZCO_NO_PDUR_ROUTING_PATHS() {
		return new ZeroCostHandleIdOperationStatus(
				CODE_ZCO_NO_PDUR_ROUTING_PATHS, 2, new Object[] {
						 }, false);
	}

	public static final ZeroCostHandleIdOperationStatus ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS(
			int numPathsUncfg) {
		return new ZeroCostHandleIdOperationStatus(
				CODE_ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS, 2,
				new Object[] { Integer.valueOf(numPathsUncfg) }, false);
	}

	public static final ZeroCostHandleIdOperationStatus ZCO_TURNED_OFF() {
		return new ZeroCostHandleIdOperationStatus(
				CODE_ZCO_TURNED_OFF, 1, new Object[] {
						 }, false);
	}

	/**
	 * The two strings are passed through unchanged as message parameters, in the order given.
	 */
	public static final ZeroCostHandleIdOperationStatus ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES(String param1, String param2) {
		return new ZeroCostHandleIdOperationStatus(
				CODE_ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES, 2,
				new Object[] { param1,param2 }, false);
	}

	public static final ZeroCostHandleIdOperationStatus ZCO_INVALID_PDU_CONTAINER() {
		return new ZeroCostHandleIdOperationStatus(
				CODE_ZCO_INVALID_PDU_CONTAINER, 2, new Object[] {
						 }, false);
	}

	/**
	 * Severity 4 here repeats the value registered for code suffix 15.
	 */
	public static final ZeroCostHandleIdOperationStatus ZCO_NO_MODULE_INFORMATION(String param1) {
		return new ZeroCostHandleIdOperationStatus(
				CODE_ZCO_NO_MODULE_INFORMATION, 4, new Object[] {
					 param1}, false);
	}
}
