package lorlara.tresos.generator.ng.api;

/**
 * Constants used with the New Generation Code Generator.
 */
public interface INGGeneratorConstants {

    /**
     * This is the parameter name for the build file path.
     */
    public static final String PARAMETER_BUILDFILE = "buildfile";

    /**
     * This is the parameter name for the Ant target to execute.
     */
    public static final String PARAMETER_TARGET = "target";

    /**
     * This is the parameter name for additional arguments that are passed to Ant during
     * execution.
     */
    public static final String PARAMETER_ARGUMENTS = "arguments";

}
