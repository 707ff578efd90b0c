package lorlara.tresos.e2epw.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * Class that defines operation status instances.
 */
public class WizardOperationStatus
	extends APIOperationStatus
{

	/**
	 * Factory to create WizardOperationStatus instances
	 */
	public static class WizardOperationStatusFactory
		implements IOperationStatusFactory<WizardOperationStatus>
	{

		/**
		 * Creates a WizardOperationStatus instance.
		 *
		 * @param statusCode
		 *            the status code
		 * @param parameters
		 *            the parameters
		 * @return a WizardOperationStatus instance
		 */
		@Override
		public WizardOperationStatus newStatus(String statusCode, Object[] parameters) {
			// Severity comes from the registry entry for this code; statuses built by the factory
			// are never user statuses.
			return new WizardOperationStatus(statusCode,
											 OperationStatusRegistry.getSeverity(WizardOperationStatus.class, statusCode),
											 parameters, false);
		}

		/**
		 * Creates a WizardOperationStatus instance.
		 *
		 * @param statusCode
		 *            the status code
		 * @param parameters
		 *            the parameters
		 * @param timestamp
		 *            the timestamp
		 * @return a WizardOperationStatus instance
		 */
		@Override
		public WizardOperationStatus newStatus(String statusCode, Object[] parameters, Date timestamp) {
			return new WizardOperationStatus(statusCode,
											 OperationStatusRegistry.getSeverity(WizardOperationStatus.class, statusCode),
											 parameters, false, timestamp);
		}

		/**
		 * Returns the class of the created operation statuses.
		 *
		 * @return the operation status class
		 */
		public Class<WizardOperationStatus> getOperationStatusClass() {
			return WizardOperationStatus.class;
		}
	}

	/**
	 * Prefix of the unique status ids, giving for example "E2EPWWIZARD_1" to "E2EPWWIZARD_3".
	 */
	public final static String CODEPREFIX = "E2EPWWIZARD";

	/**
	 * Codes.
	 **/
	public static final String CODE_UPDATE_WIZARD_PAGE_TITLE;
	public static final String CODE_UPDATE_WIZARD_PAGE_DESCRIPTION;
	public static final String CODE_NOT_OVERWRITING;
	static {
		// The bundle must be registered before the codes, and its name must match
		// getResourceBundleName so the status texts can be resolved.
		ResourceHandler.registerResourceBundle("E2EPWWizardOperationStatus",
											   "lorlara.tresos.e2epw.generated.resources.WizardOperationStatus",
											   WizardOperationStatus.class.getClassLoader());
		// Each code is registered with severity 1; the factory methods below pass the same 1
		// directly instead of reading it back from the registry.
		CODE_UPDATE_WIZARD_PAGE_TITLE = OperationStatusRegistry.register(WizardOperationStatus.class,
																		 "UPDATE_WIZARD_PAGE_TITLE",
																		 CODEPREFIX + "_1",
																		 1);
		CODE_UPDATE_WIZARD_PAGE_DESCRIPTION = OperationStatusRegistry.register(WizardOperationStatus.class,
																			   "UPDATE_WIZARD_PAGE_DESCRIPTION",
																			   CODEPREFIX + "_2",
																			   1);
		CODE_NOT_OVERWRITING = OperationStatusRegistry.register(WizardOperationStatus.class,
																"NOT_OVERWRITING",
																CODEPREFIX + "_3",
																1);
	}

	/**
	 * For internal use from within the factories only.
	 * 
	 * @param statusCode
	 *            the status code
	 * @param severity
	 *            the severity
	 * @param parameters
	 *            the parameters
	 * @param userStatus
	 *            whether this is a user status
	 */
	protected WizardOperationStatus(String statusCode,
									int severity,
									Object[] parameters,
									boolean userStatus)
	{
		super(statusCode, severity, parameters, userStatus);
	}

	/**
	 * For internal use from within the factories only.
	 * 
	 * @param statusCode
	 *            the status code
	 * @param severity
	 *            the severity
	 * @param parameters
	 *            the parameters
	 * @param userStatus
	 *            whether this is a user status
	 * @param timestamp
	 *            the timestamp
	 */
	public WizardOperationStatus(String statusCode,
								 int severity,
								 Object[] parameters,
								 boolean userStatus,
								 Date timestamp)
	{
		super(statusCode, severity, parameters, userStatus, timestamp);
	}

	/**
	 * Returns the name of the resource bundle holding the status texts.
	 *
	 * @return the resource bundle name
	 */
	public String getResourceBundleName() {
		// Has to equal the name registered in the static block, or the texts cannot be found.
		return "E2EPWWizardOperationStatus";
	}

	/**
	 * This status shall be used inside the Wizard
	 * {@link lorlara.tresos.e2epw.generator.wizard.E2EPWWizard} for setting the
	 * dialog title in the case that the configuration has been updated to the
	 * generator profile's version.
	 *
	 * @return the operation status
	 */
	public static final WizardOperationStatus UPDATE_WIZARD_PAGE_TITLE() {
		return new WizardOperationStatus(CODE_UPDATE_WIZARD_PAGE_TITLE, 1, new Object[0], false);
	}

	/**
	 * This status shall be used inside the Wizard
	 * {@link lorlara.tresos.e2epw.generator.wizard.E2EPWWizard} for setting the
	 * dialog description in the case that the configuration has been updated to
	 * the generator profile's version.
	 *
	 * @return the operation status
	 */
	public static final WizardOperationStatus UPDATE_WIZARD_PAGE_DESCRIPTION() {
		return new WizardOperationStatus(CODE_UPDATE_WIZARD_PAGE_DESCRIPTION, 1, new Object[0],
										 false);
	}

	/**
	 * This status shall be used inside the Wizard
	 * {@link lorlara.tresos.e2epw.generator.wizard.E2EPWWizard} for notifying
	 * that an existing configuration value is not overwritten.
	 *
	 * @param property
	 *            Node path of the given value
	 * @param entry
	 *            Value which is not overwritten
	 * @return the operation status
	 */
	public static final WizardOperationStatus NOT_OVERWRITING(String property, String entry) {
		// Parameter order matters: the property path is the first placeholder and the kept value
		// is the second.
		return new WizardOperationStatus(CODE_NOT_OVERWRITING, 1, new Object[] { property, entry },
										 false);
	}
}
