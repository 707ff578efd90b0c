/*
 * Shared string constants for the names used in generated PduR output. Most are built by joining
 * MODULE_NAME and the underscore separator, so the prefix evaluates to "PduR_" and the
 * configuration variable name to "PduR_ConfigLayout".
 */
package lorlara.tresos.pdur.generator.output;

public interface JetFileStrings {
	public static final String MODULE_NAME = "PduR";
	public static final String GENERATED_FILE_NAME_SEPARATOR = "_";
	public static final String PDUR_SYMBOL_NAME_PREFIX = MODULE_NAME
			+ GENERATED_FILE_NAME_SEPARATOR;
	public static final String PDUR_POSTBUILD_CONFIGURATION_VARIABLE_NAME = MODULE_NAME + GENERATED_FILE_NAME_SEPARATOR + "ConfigLayout";

	public static final String PDUR_GENERATOR_NAME = "PduRGenerator";

	public static final String PDUR_CACHE_NAME = "Cache";

	public static final String PDUR_CFG_DATAMODEL = MODULE_NAME + "CfgDataModel";
	public static final String PDUR_MODEL_NAME = MODULE_NAME + "Model";
	/**
	 * Evaluates to "PduR_PBConfigLayout"; the constant on the next line evaluates to
	 * "PduR_PBConstConfigLayout".
	 */
	public static final String PDUR_POSTBUILD_CONFIG_LAYOUT_NAME = MODULE_NAME + GENERATED_FILE_NAME_SEPARATOR + "PBConfigLayout";
	public static final String PDUR_POSTBUILD_CONST_CONFIG_LAYOUT_NAME = MODULE_NAME + GENERATED_FILE_NAME_SEPARATOR + "PBConstConfigLayout";
	
    /**
     * Evaluates to "_H".
     */
    public static final String PDUR_HEADER_FILENAME_MACRO_POSTFIX = GENERATED_FILE_NAME_SEPARATOR + "H";

    public static final String PDUR_MODULE_API = "ModuleApi";    

    public static final String PDUR_HEADER_FILE_NAME = "HeaderFileName";
	
    public static final String POST_BUILD_FILE_NAME_INFIX = "PBcfg";
    public static final String SYMBOLIC_NAMES = "SymbolicNames";

}
