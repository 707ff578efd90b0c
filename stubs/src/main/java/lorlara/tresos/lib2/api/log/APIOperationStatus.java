// Stand-in for the host API's operation status.
package lorlara.tresos.lib2.api.log;

import java.util.Date;

import lorlara.tresos.lib2.util.OperationStatus;

/** The status type of the host API; see {@link OperationStatus}. */
public class APIOperationStatus extends OperationStatus {

    public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        super(code, severity, parameters, userStatus, timestamp);
    }

    /** An OK status without code, to collect child statuses. */
    public static APIOperationStatus getOkStatus() {
        return new APIOperationStatus(null, OK, null, false);
    }

    /** The message in the given locale (null: the default); the stand-in's bundles have one language. */
    public String getLocalizedMessage(java.util.Locale locale, boolean withCode) {
        return getMessage(withCode);
    }
}
