/*
 * Shared naming helpers for generated files: a pattern for characters that C identifiers do not
 * allow, and a file name built by concatenation.
 */
package lorlara.tresos.e2epw.generator.output.factory;

import lorlara.tresos.lib2.api.internal.Assert;

public abstract class AbstractFileSkeleton {
    
    /**
     * Regex matching any single character that is not a letter, digit or underscore.
     */
    protected static final String NON_C_IDENT_CHARS             = "[^a-zA-Z0-9_]";
    protected static final String NON_C_IDENT_CHAR_REPLACEMENT  = "_";
    
    protected static final String FILENAME_PREFIX               = "E2EPW_";
    
    protected static String makeFilename(final String componentName, final String prefix, final String postfix) {
        Assert.assertNotNull("componentName", componentName);
        Assert.assertNotNull("prefix", prefix);
        Assert.assertNotNull("postfix", postfix);
        
        StringBuffer filename = new StringBuffer();
        // Joins the parts in order with no separator, e.g. "include/E2EPW_", "Foo" and ".h" give
        // "include/E2EPW_Foo.h".
        filename.append(prefix).append(componentName).append(postfix);
        return filename.toString();
    }
    
}
