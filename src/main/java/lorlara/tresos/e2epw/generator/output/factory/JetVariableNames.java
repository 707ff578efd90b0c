/*
 * Keys under which the generator stores objects in the JET generator's variable table, so that
 * templates can read them.
 */
package lorlara.tresos.e2epw.generator.output.factory;

public interface JetVariableNames {
    
    /**
     * The one key without the "e2e." prefix.
     */
    public static final String VARIABLE_NAME_ARG_FILE       = "arg.file";
    public static final String VARIABLE_NAME_PREFIX         = "e2e.";
    
    /**
     * Resolves to "e2e.Model"; the other keys are built the same way.
     */
    public static final String MODEL                        = VARIABLE_NAME_PREFIX + "Model";
    public static final String SOFTWARE_COMPONENT           = VARIABLE_NAME_PREFIX + "SoftwareComponent";
    public static final String WRAPPER_MODE                 = VARIABLE_NAME_PREFIX + "wrapperMode";
    public static final String CONTEXT                      = VARIABLE_NAME_PREFIX + "context";
    public static final String PROFILE_C_FILE_NAME          = VARIABLE_NAME_PREFIX + "ProfileCFileName";
}
