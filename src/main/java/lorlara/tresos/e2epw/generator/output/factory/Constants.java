/*
 * Shared file-name and identifier fragments for the generated output.
 */
package lorlara.tresos.e2epw.generator.output.factory;

public interface Constants {

    // HEADER FILES
    public static final String CONFIGURATION_INFIX   = "Int_Cfg";
    

    // NAMING
    public static final String E2EPW_PREFIX          = "E2EPW_";
    /**
     * Resolves to "E2EPW_BYPASS_".
     */
    public static final String E2EPW_PREFIX_BYPASS   = E2EPW_PREFIX + "BYPASS_";
}
