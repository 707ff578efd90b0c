package lorlara.tresos.fibeximporter.parser;

import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.fibeximporter.generated.operationstatus.FibexImporterOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Options for FIBEX import.
 */
public class FibexParserOptions extends AbstractComParserOptions {

	private static final String[] strings;

	/** specifies the name of the options package the parameters should be read from */
	public static final String COMMANDLINE_OPTION_PACKAGE_NAME_FIBEX;


	/**
	 * A first string name of the controller parameter.
	 */
	private static final String controllerOption;

	/**
	 * A second string name of the controller parameter.
	 */
	private static final String controllerOptionFallback;

	/**
	 * The command line option name for the parser options
	 */
	public static final String COMMANDLINE_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX;

	/**
	 * The default package name of the importer.
	 */
	public static final String DEFAULT_OPTION_PACKAGE_NAME_FIBEX;

	/**
	 * The parser option name for the parser options
	 */
	public static final String PARSER_OPTION_IMPORT_SIGNAL_ENUMS;

	/**
	 * by default the parser imports the signal enumerations
	 */
	public static final boolean DEFAULT_OPTION_IMPORT_SIGNAL_ENUMS = true;
	
	/**
	 * Name for the E2E parser option
	 */
	public final static String PARSER_OPTION_IMPORT_E2E_INFO;

	
	/**
	 * Name for command line option
	 */
	public final static String COMMANDLINE_OPTION_IMPORT_E2E_INFO;

	
	/**
	 * Default value for E2E parser option 
	 */
	public final static String DEFAULT_OPTION_IMPORT_E2E_INFO;

	
    /**
     * By default the input file is validated.
     */
    public static final boolean DEFAULT_OPTION_VALIDATE = true;
    
    
	/** indicates if the signal enumeration definitions should be imported */
	private final boolean importSigEnums;
	/** indicates if a validation of the input file should take place */	
    private final boolean validationEnabled;
	/** the E2E info to use */
	private final String e2eInfo;
	/** the controller ECU that shall be imported */
	private final String controller;
	
	public static boolean skipChecks;

	/**
	 * Empty ctor
	 * 
	 * @param status the warnings are written to this status object 
	 */
	public FibexParserOptions(OperationStatus status) {

		super(COMMANDLINE_OPTION_PACKAGE_NAME_FIBEX);

		importSigEnums = getSafeBoolean(SystemProperties.getString(COMMANDLINE_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX, null), DEFAULT_OPTION_IMPORT_SIGNAL_ENUMS);
		validationEnabled = getSafeBoolean(SystemProperties.getString(strings[2], null), DEFAULT_OPTION_VALIDATE);
		e2eInfo =  getSafeString(SystemProperties.getString(COMMANDLINE_OPTION_IMPORT_E2E_INFO, null), DEFAULT_OPTION_IMPORT_E2E_INFO);
		controller = getSafeString(SystemProperties.getString(controllerOption, null),
									  SystemProperties.getString(controllerOptionFallback, null));
		validate(status);

		if (FIBEXParser.optionsCounter != 0){
			skipChecks = !skipChecks;
		}

	}

	/**
	 * Constructor with all options given explicitly.
	 */
	public FibexParserOptions(
			boolean importSignalEnumns, 
			boolean validationEnabled,
			String packageName,
            boolean enableBswc,
            boolean enableSysc,
            boolean enableEcuc, 
            String ecuInstancePath,
            boolean ecucModificationAllowed,
            String[] ecucConfigurationStrings,
            String bswModuleName,
            String bswdFilename,
            Map<String, String> comParserOptions,
            String ecucPathPrefix,
            boolean enableProtection,
            String additionalSetting,
			final String controller,
			final String e2eInfo,
	        final OperationStatus status) {
		super(packageName, enableBswc, enableSysc, enableEcuc, ecuInstancePath, ecucModificationAllowed,
				ecucConfigurationStrings, bswModuleName, bswdFilename, comParserOptions, ecucPathPrefix, enableProtection,
				additionalSetting, null, false);
		this.importSigEnums = importSignalEnumns;
		this.validationEnabled = validationEnabled;
		this.controller = controller;
		this.e2eInfo = e2eInfo;
		validate(status);
	}

	/**
	 * Ctor for internal usage only
	 */
	private FibexParserOptions(Map<String, String> comParserOptions, OperationStatus status) {
		super(comParserOptions);
		importSigEnums = getSafeBoolean(comParserOptions.get(PARSER_OPTION_IMPORT_SIGNAL_ENUMS), DEFAULT_OPTION_IMPORT_SIGNAL_ENUMS);   
		validationEnabled = getSafeBoolean(comParserOptions.get(strings[2]), DEFAULT_OPTION_VALIDATE);
		e2eInfo = getSafeString(comParserOptions.get(PARSER_OPTION_IMPORT_E2E_INFO), DEFAULT_OPTION_IMPORT_E2E_INFO);
		controller = getSafeString(comParserOptions.get(controllerOption),
								      comParserOptions.get(controllerOptionFallback));
		validate(status);
	}


	/**
	 * Creates the options object from the map containing all parameters.
	 * 
	 * @param comParserOptions map containing all options parameters
	 * @return The new instance of the option object.
	 */
	public static FibexParserOptions createFromOptionsMap(Map<String, String> comParserOptions, OperationStatus status) {
		if (comParserOptions == null) {
			comParserOptions = new HashMap<String,String>();
		}

		return new FibexParserOptions(comParserOptions, status);
	}

	/**
	 * Creates the options object from the system properties.
	 * 
	 * @return The new instance of the option object.
	 */
	public static FibexParserOptions createFromSystemProperties(OperationStatus status) {
		return new FibexParserOptions(status); 
	}

	/**
	 * Returns the flag that indicates if the signal enumeration definitions should be imported.
	 * 
	 * @return flag that indicates if the signal enumeration definitions should be imported
	 */
	public boolean isImportSigEnums() {
		return importSigEnums;
	}

	/**
	 * Gets The controller.
	 *
	 * @return The controller, or null if none was set.
	 */
	public final String getController() {
		return controller;
	}

	/**
	 * Gets the E2E information.
	 * 
	 * @return the E2E information
	 */
	public final String getE2EInfo() {
		return e2eInfo;
	}
    
    /**
     * Returns if the validation is enabled or not.
     * @return true if the validation is enabled
     */
    public boolean isValidationEnabled() {
        return validationEnabled;
    }    

	/**
	 * Returns the a default package name for the plugin.
	 * 
	 * @return the default package name
	 */
	@Override
	protected String getDefaultPackageName() {
		return DEFAULT_OPTION_PACKAGE_NAME_FIBEX;
	}



	@Override
	protected boolean doIsSameAs(AbstractComParserOptions options) {

		if (!FibexParserOptions.skipChecks){
			if (isImportSigEnums() != ((FibexParserOptions)options).isImportSigEnums()){
				return false;
			}
		}

		if (!Objects.equals(getController(), ((FibexParserOptions)options).getController())){
			return false;
		}
		return true;
	}

	@Override
	public Map<String, String> getOptionsMap() {
		Map<String, String> ret;
		ret = super.getOptionsMap();
		
		ret.put(PARSER_OPTION_IMPORT_SIGNAL_ENUMS, isImportSigEnums() ? strings[1] : strings[0]);
		ret.put(strings[2], isValidationEnabled() ? strings[1] : strings[0]);
		ret.put(PARSER_OPTION_IMPORT_E2E_INFO, getE2EInfo());
		
		ret.put(controllerOption, getController());
		ret.put(controllerOptionFallback, getController());
		
		if (FibexParserOptions.skipChecks){
			FIBEXParser.optionsCounter++;
		}
		
		return ret;
	}

	@Override
	public final void validate(final OperationStatus ret) {
		super.validate(ret);

		if (!FibexParserOptions.skipChecks){
			if (!isEnableEcuConfigImport()){
				return;
			}
		}

		if (getController() == null){
			ret.addStatus(FibexImporterOperationStatus.ECUC_IMPORT_MISSING_OPTION_CONTROLLER());
		}
	}

	/**
	 * Converts the specified string to a boolean.
	 * Only if the parameter is really not a boolean expression, the default
	 * value is returned.
	 * 
	 * @param val
	 *          the string to convert.
	 * @param def
	 *          the default boolean value.
	 * @return the parsed value or the default value, if the string could not be
	 *         interpreted as a boolean.
	 * 
	 *        
	 */
	public static boolean getSafeBoolean(String val, boolean def) {
		boolean ret = def;

		boolean isBoolean = BooleanValues.isBoolean(val);
		if (FibexParserOptions.skipChecks){
			return isBoolean ? BooleanValues.toBoolean(val, true) : def;
		} else if (isBoolean){
			ret = BooleanValues.toBoolean(val, true);
		}

		return ret;
	}

	/**
	 * Returns the string, if it is not null, otherwise the default value.
	 * 
	 * @param string
	 *          the string to parse.
	 * @param defaultVal
	 *          the default value.
	 * @return string, if it is not null, default value otherwise.
	 */
	public static String getSafeString(String string, String defaultVal) {
		String retString = defaultVal;
		if (FibexParserOptions.skipChecks){
			return string != null ? string : defaultVal;
		}else if (string != null) {
			retString = string;
		}
		return retString;
	}

	/**
	 * Decodes a string constant by xor'ing every character with a rotating key.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 89;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 101;
					break;
				default:
					key = 48;
					break;
			}
			chars[i] ^= key;
		}
		return new String(chars).intern();
	}
	
	static {
		COMMANDLINE_OPTION_PACKAGE_NAME_FIBEX = decode("");
		controllerOption = decode("");
		controllerOptionFallback = decode("");
		COMMANDLINE_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX = decode("");
		DEFAULT_OPTION_PACKAGE_NAME_FIBEX = decode("");
		PARSER_OPTION_IMPORT_SIGNAL_ENUMS = decode("");
		COMMANDLINE_OPTION_IMPORT_E2E_INFO = decode("");
		DEFAULT_OPTION_IMPORT_E2E_INFO = decode("");
		PARSER_OPTION_IMPORT_E2E_INFO = decode("");
		strings = new String[] { decode(""), decode(""), decode("") };
	}
}
