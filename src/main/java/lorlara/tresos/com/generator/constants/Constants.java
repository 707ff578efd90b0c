/*
 * Holds shared string constants for the Com generator: the module name, the separator and infixes
 * used in generated file names, and a symbol name.
 */
package lorlara.tresos.com.generator.constants;

public final class Constants {

    public static final String MODULE_NAME = "Com";

    public static final String GENERATED_FILE_NAME_SEPARATOR = "_";

    public static final String POST_BUILD_FILE_NAME_INFIX = "PBcfg";

    public static final String LINK_TIME_FILE_NAME_INFIX = "Lcfg";

    public static final String COM_DATA_MEM_SIZE = "COM_DATA_MEM_SIZE";

    private Constants() {
    }

}
