package lorlara.tresos.soad.generator;

/**
 * General constant values needed by generator.
 */
public final class Constants {

    /**
     * Length of PDU header in bytes.
     */
    public static final long PDU_HEADER_SIZE = 8L;

    /**
     * Short name of module as in containers.
     */
    public static final String MODULE_NAME = "SoAd";

    /**
     * Separator used in generated file names.
     */
    public static final String GENERATED_FILE_NAME_SEPARATOR = "_";

}
