/*
 * Builds source file names under "src/" with the E2EPW_ prefix and ".c" suffix.
 */
package lorlara.tresos.e2epw.generator.output.factory;

public class SourceFileSkeleton extends AbstractFileSkeleton {

    public static final String FILENAME_SUFFIX      = ".c";
    
    /**
     * E.g. "Foo" gives "src/E2EPW_Foo.c".
     */
    public static String makeFilename(final String nameFragment) {
        return makeFilename(nameFragment, "src/" + FILENAME_PREFIX, FILENAME_SUFFIX);
    }
}
