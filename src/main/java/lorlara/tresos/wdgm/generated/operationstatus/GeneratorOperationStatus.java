package lorlara.tresos.wdgm.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class GeneratorOperationStatus extends APIOperationStatus {
    /**
     * Code prefix of the operation statuses.
     */
    public static final String CODEPREFIX = "WDGM";

    public static final String CODE_INVALID_SAFETY_MULTI;

    static {
        // Registers the message bundle before any status is created, so codes can be resolved to
        // text from the bundle.
        ResourceHandler.registerResourceBundle("WdgMGeneratorOperationStatus", "lorlara.tresos.wdgm.generated.resources.GeneratorOperationStatus", GeneratorOperationStatus.class.getClassLoader());
        // Registers code WDGM_1 with severity 2; the returned code string is what
        // INVALID_SAFETY_MULTI statuses carry.
        CODE_INVALID_SAFETY_MULTI      = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_SAFETY_MULTI", "WDGM_1", 2);
    }

    /** The OperationStatusFactory is needed for translating the codes into OperationStatus instances on client side.
     */
    public static class GeneratorOperationStatusFactory implements IOperationStatusFactory<GeneratorOperationStatus> {
        @Override
        public GeneratorOperationStatus newStatus(String code, Object[] params) {
            // Severity is looked up from the registry for the code rather than taken from the
            // caller.
            return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false);
        }

        @Override
        public GeneratorOperationStatus newStatus(String code, Object[] params, Date timestamp) {
            return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false, timestamp);
        }

        /**
         * Lets the client side match codes to this status class when rebuilding statuses.
         */
        public Class<GeneratorOperationStatus> getOperationStatusClass() {
            return GeneratorOperationStatus.class;
        }
    }

    /** protected constructor for creating an {@link OperationStatus} object for a given code.
     *  @param code the id of the {@link OperationStatus}
     *  @param severity The possible values include the following:<br>
     *                    IStatus.OK - informational message<br>
     *                    IStatus.ERROR - error<br>
     *                    IStatus.INFO - information<br>
     *                    IStatus.WARNING - warning<br>
     *                    IStatus.CANCEL - cancelled<br>
     *  @param parameters the array of parameters used for the resource bundle
     *  @param  userStatus indicates if this is intended for an user, if set to true a user message is expected
     */
    protected GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    /** public constructor for creating an {@link OperationStatus} object for a given code and timestamp.
     *  @param code the id of the {@link OperationStatus}
     *  @param severity The possible values include the following:<br>
     *                    IStatus.OK - informational message<br>
     *                    IStatus.ERROR - error<br>
     *                    IStatus.INFO - information<br>
     *                    IStatus.WARNING - warning<br>
     *                    IStatus.CANCEL - cancelled<br>
     *  @param parameters the array of parameters used for the resource bundle
     *  @param userStatus indicates if this is intended for an user, if set to true a user message is expected
     *  @param timestamp the timestamp to be used
     */
    public GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        super(code, severity, parameters, userStatus, timestamp);
    }

    /**
     * Must match the name passed to registerResourceBundle in the static block, or message lookup
     * uses another bundle.
     */
    public String getResourceBundleName() {
        return "WdgMGeneratorOperationStatus";
    }

	/**
	* Creates the WDGM_1 status for the given names.
	*/
	public static final GeneratorOperationStatus INVALID_SAFETY_MULTI(String sectionsOrSwAddrMethodsNames) {
		// Severity 2 here matches the value given at registration; the single names string becomes
		// the only bundle parameter.
		return new GeneratorOperationStatus(CODE_INVALID_SAFETY_MULTI, 2, new Object[]{sectionsOrSwAddrMethodsNames}, false);
	}

}
