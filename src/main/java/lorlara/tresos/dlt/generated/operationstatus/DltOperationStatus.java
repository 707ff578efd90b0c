/*
 * Defines the operation statuses of the Dlt generator: each status is a code, a severity and
 * message parameters, with its texts looked up in the resource bundle that the static initializer
 * registers once under the name getResourceBundleName returns. Each code constant is registered
 * with OperationStatusRegistry (name, code string, severity) when the class initialises. A
 * matching static method then builds a status for that code. The nested factory can build a status
 * for any registered code, taking the severity from the registry instead of from the caller.
 */
package lorlara.tresos.dlt.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class DltOperationStatus extends APIOperationStatus {

	/**
	 * Id used for 'DltOperationStatus' : It defines the prefix String added as code
	 * in each message
	 */
	public static final String CODEPREFIX = "DLT";

	static {
		ResourceHandler.registerResourceBundle("DltGeneratorOperationStatus",
				"lorlara.tresos.dlt.generated.resources.DltOperationStatus", DltOperationStatus.class.getClassLoader());
	}

	/**
	 * Every status built here has userStatus false; the timestamp variant differs only in passing
	 * the given Date through.
	 */
	public static class DltOperationStatusFactory implements IOperationStatusFactory<DltOperationStatus> {
		@Override
		public DltOperationStatus newStatus(String code, Object[] parameters) {
			return new DltOperationStatus(code, OperationStatusRegistry.getSeverity(DltOperationStatus.class, code), parameters, false);
		}

		@Override
		public DltOperationStatus newStatus(String code, Object[] parameters, Date timestamp) {
			return new DltOperationStatus(code, OperationStatusRegistry.getSeverity(DltOperationStatus.class, code), parameters, false, timestamp);
		}

		public Class<DltOperationStatus> getOperationStatusClass() {
			return DltOperationStatus.class;
		}
	}

	protected DltOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	public DltOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}

	public String getResourceBundleName() {
		return "DltGeneratorOperationStatus";
	}

	/**
	 * The value the registry returns is the code that FAILED_TO_OPEN_OUTFILE_FILE statuses carry;
	 * the factory method repeats the severity given here and wraps the message as the single
	 * parameter.
	 */
	public final static String CODE_FAILED_TO_OPEN_OUTFILE_FILE = OperationStatusRegistry.register(
			DltOperationStatus.class, "FAILED_TO_OPEN_OUTFILE_FILE", "DLT_001", 4);

	public final static DltOperationStatus FAILED_TO_OPEN_OUTFILE_FILE(String message) {
		return new DltOperationStatus(CODE_FAILED_TO_OPEN_OUTFILE_FILE, 4, new Object[] { message }, false);
	}

	public final static String CODE_NO_DLT_SWCD = OperationStatusRegistry.register(DltOperationStatus.class,
			"NO_DLT_SWCD", "DLT_004", 4);

	/**
	 * Takes no parameters, so the message text for this code has no placeholders to fill.
	 */
	public final static DltOperationStatus NO_DLT_SWCD() {
		return new DltOperationStatus(CODE_NO_DLT_SWCD, 4, new Object[] {}, false);
	}

}
