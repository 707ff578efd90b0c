package lorlara.tresos.bswm.helpers.generators;

/**
 * Class that holds utility data needed for different code generators
 *
 *
 */
public abstract class BswMCodeGenerator {

	/**
	 * String holding the new line used in the generated code
	 */
	public static String defaultNL;

	/**
	 * Supplementary constant used to handle generation when the artifact is undefined
	 */
	public static final int BSWM_ARTIFACT_UNDEFINED = 65535;
}
