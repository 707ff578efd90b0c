// Stand-in for the host's error log (the log view that collects status messages of GUI actions).
package lorlara.tresos.lib2.errorlog;

import lorlara.tresos.lib2.util.OperationStatus;

/** Writes each logged status to standard error as {@code error log: SEVERITY CODE: text}. */
public final class ErrorLog {

	public static final ErrorLog INSTANCE = new ErrorLog();

	private ErrorLog() {
	}

	public void log(OperationStatus status) {
		for (OperationStatus each : status.getAllStatuses()) {
			System.err.println("error log: " + OperationStatus.severityName(each.getSeverity()) + " " + each.getCode()
					+ ": " + each.getMessage());
		}
	}
}
