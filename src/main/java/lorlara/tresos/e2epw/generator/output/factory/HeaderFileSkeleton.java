/*
 * Builds names for generated header files and derives their include guards. File names are placed
 * under "include/" with the E2EPW_ prefix and ".h" suffix. Include guards are taken from the last
 * path segment of the context's output file name, with characters that C identifiers do not allow
 * replaced and the result upper-cased.
 */
package lorlara.tresos.e2epw.generator.output.factory;

import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.lib2.api.internal.Assert;

public class HeaderFileSkeleton extends AbstractFileSkeleton {

    /**
     * Resolves to "include/E2EPW_Int_Cfg.h"; the prefix and FILENAME_SUFFIX are compile-time
     * constants and are inlined, so their order of declaration does not affect this static
     * initializer.
     */
    public static final String CONFIG_FILE_NAME             = makeFilename(Constants.CONFIGURATION_INFIX);
    
    public static final String INCLUDE_GUARD_PREFIX         = "_";
    public static final String INCLUDE_GUARD_SUFFIX         = "_";
    
    public static final String FILENAME_SUFFIX              = ".h";
    
    public static String makeFilename(final String componentName) {
        return makeFilename(componentName, "include/" + FILENAME_PREFIX, FILENAME_SUFFIX);
    }
    
    public String makeIncludeGuard(final GeneratorContext context) {
        Assert.assertNotNull("context", context);
        // E.g. an output file "include/E2EPW_Foo.h" gives "E2EPW_FOO_H": the directory is cut off,
        // the dot becomes an underscore and the text is upper-cased.
        return makeIncludeGuardBase(getFileName(context.getOutputFileName()));
    }
    
    private String makeIncludeGuardBase(final String fileName) {
        Assert.assertNotNull("fileName", fileName);
        return fileName.replaceAll(NON_C_IDENT_CHARS, NON_C_IDENT_CHAR_REPLACEMENT).toUpperCase();
    }
    
    private String getFileName(final String fullPathName) {
        Assert.assertNotNull("fullPathName", fullPathName);
        // Splits on '/' only; a name without a slash comes back whole.
        String[] parts = fullPathName.split("/");
        
        // Return last part
        return parts[parts.length - 1];
    }
}
