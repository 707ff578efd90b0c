/*
 * Turns message IDs into text from a resource bundle that is registered once, when the class
 * initializes. Each message has a pair of static accessors: the one named after the message calls
 * the inherited getLocalizedMessage, and its NONLS_ twin calls getMessage. Both pass the same
 * bundle key, this class's class loader, the matching ID constant and the caller's arguments
 * packed into an Object array. Every accessor is a static method of this class, so calling any of
 * them first triggers class initialization, and the bundle registration in the static block always
 * runs before the first lookup. The two DUMMY methods build text from their arguments alone,
 * without the bundle.
 */
package lorlara.tresos.generator.ng.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/**
 * Message accessors for the NGGeneratorAPINLS resource bundle.
 */
public class NGGeneratorAPINLS extends NLS {
    /**
     * Identifier for current bundle - used to retrieve bundle from NLS registry.
     * resource bundle basename: NGGeneratorAPINLS.
     */
    private static final String RESOURCE_BUNDLE = "NGGeneratorAPINLS";

    /**
     * Each ID value equals its field name without the ID_ prefix, and it is the string value, not
     * the field name, that the accessors hand to getLocalizedMessage and getMessage as the message
     * key.
     */
    public static final String ID_MISSING_ANT_ATTRIBUTE = "MISSING_ANT_ATTRIBUTE";
    public static final String ID_MISSING_NESTED_JAVAINCLUDES = "MISSING_NESTED_JAVAINCLUDES";
    public static final String ID_MISSING_JET_TEMPLATES = "MISSING_JET_TEMPLATES";
    public static final String ID_MISSING_NESTED_JETINCLUDES = "MISSING_NESTED_JETINCLUDES";
    public static final String ID_CANNOT_FIND_DCTXT = "CANNOT_FIND_DCTXT";
    public static final String ID_INVALID_ATTRIBUTE_MODEL = "INVALID_ATTRIBUTE_MODEL";
    public static final String ID_GENERATED_JET_TEMPLATE = "GENERATED_JET_TEMPLATE";
    public static final String ID_JETCAPP_INVALID_ARGUMENT_OUTPUTPATH = "JETCAPP_INVALID_ARGUMENT_OUTPUTPATH";
    public static final String ID_JETCAPP_OUTPUTPATH_NO_MKDIR = "JETCAPP_OUTPUTPATH_NO_MKDIR";
    public static final String ID_JETCAPP_OUTPUTPATH_NOT_DIR = "JETCAPP_OUTPUTPATH_NOT_DIR";
    public static final String ID_JETCAPP_OUTPUTPATH_NO_WRITE = "JETCAPP_OUTPUTPATH_NO_WRITE";
    public static final String ID_JETCAPP_TEMPLATE_NOTFOUND = "JETCAPP_TEMPLATE_NOTFOUND";
    public static final String ID_JETCAPP_TEMPLATE_NOT_FILE = "JETCAPP_TEMPLATE_NOT_FILE";
    public static final String ID_JETCAPP_TEMPLATE_NOT_READ = "JETCAPP_TEMPLATE_NOT_READ";
    public static final String ID_JETCAPP_GENERATED_FILE = "JETCAPP_GENERATED_FILE";
    public static final String ID_JETCAPP_USAGE = "JETCAPP_USAGE";
    

    static {
        // Runs once per class initialization and maps the short key RESOURCE_BUNDLE to the full
        // base name; the concatenated literals fold into one compile-time constant string. The
        // class loader given here is the same one every accessor passes, so registration and
        // lookup use the same loader.
        ResourceHandler.registerResourceBundle(
            RESOURCE_BUNDLE,
            "lorlara.tresos.generator.ng.api.internal" +
            ".generated.resources" +
            "." +
            "NGGeneratorAPINLS",
            NGGeneratorAPINLS.class.getClassLoader()
            );
    }

    /**
     * Mandatory ANT task attribute is missing
     */
    public static final String MISSING_ANT_ATTRIBUTE(String p_attribute){

        // The single parameter becomes element 0 of the argument array, so the message's first
        // argument is the attribute name; a null p_attribute is still placed into the array as is.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_MISSING_ANT_ATTRIBUTE,
                    new Object[] {
                            p_attribute
                    }
                    
                );


    }
    /**
     * Same key, loader, ID and arguments as MISSING_ANT_ATTRIBUTE; only the lookup call differs,
     * getMessage instead of getLocalizedMessage, and that holds for every NONLS_ accessor below.
     */
    public static final String NONLS_MISSING_ANT_ATTRIBUTE(String p_attribute){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_MISSING_ANT_ATTRIBUTE,
                    new Object[] {
                            p_attribute
                    }
                    
                );


    }
    /**
     * nested javaincludes element is missing in task
     */
    public static final String MISSING_NESTED_JAVAINCLUDES(){

        // Messages without parameters pass an empty array, not null, so the lookup always receives
        // an argument array, here of length zero.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_MISSING_NESTED_JAVAINCLUDES,
                    new Object[] {
                    }
                    
                );


    }
    /**
     * Zero-argument twin of MISSING_NESTED_JAVAINCLUDES that goes through getMessage; it keeps the
     * empty array so both paths get identical inputs apart from the lookup method.
     */
    public static final String NONLS_MISSING_NESTED_JAVAINCLUDES(){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_MISSING_NESTED_JAVAINCLUDES,
                    new Object[] {
                    }
                    
                );


    }
    /**
     * no jet templates found
     */
    public static final String MISSING_JET_TEMPLATES(){

        // Looks up ID_MISSING_JET_TEMPLATES with no arguments; as in the neighbouring accessors,
        // only the ID constant and the argument array vary per message, while the bundle key and
        // loader never do.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_MISSING_JET_TEMPLATES,
                    new Object[] {
                    }
                    
                );


    }
    public static final String NONLS_MISSING_JET_TEMPLATES(){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_MISSING_JET_TEMPLATES,
                    new Object[] {
                    }
                    
                );


    }
    /**
     * nested jetincludes element is missing in task
     */
    public static final String MISSING_NESTED_JETINCLUDES(){

        // Keyed by ID_MISSING_NESTED_JETINCLUDES. When this block is copied for a new message,
        // both the ID constant and the array have to change, because the compiler cannot catch a
        // mismatched ID.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_MISSING_NESTED_JETINCLUDES,
                    new Object[] {
                    }
                    
                );


    }
    public static final String NONLS_MISSING_NESTED_JETINCLUDES(){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_MISSING_NESTED_JETINCLUDES,
                    new Object[] {
                    }
                    
                );


    }
    /**
     * dctxt cannot be found
     */
    public static final String CANNOT_FIND_DCTXT(){

        // No-argument lookup keyed by ID_CANNOT_FIND_DCTXT through getLocalizedMessage.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_CANNOT_FIND_DCTXT,
                    new Object[] {
                    }
                    
                );


    }
    public static final String NONLS_CANNOT_FIND_DCTXT(){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_CANNOT_FIND_DCTXT,
                    new Object[] {
                    }
                    
                );


    }
    /**
     * invalid attribute model
     */
    public static final String INVALID_ATTRIBUTE_MODEL(String p_attribute){

        // Passes the attribute string as the only argument, the same shape as
        // MISSING_ANT_ATTRIBUTE but keyed by ID_INVALID_ATTRIBUTE_MODEL.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_INVALID_ATTRIBUTE_MODEL,
                    new Object[] {
                            p_attribute
                    }
                    
                );


    }
    /**
     * getMessage twin of INVALID_ATTRIBUTE_MODEL; its array holds the same single element as the
     * localized variant, so both receive the same argument.
     */
    public static final String NONLS_INVALID_ATTRIBUTE_MODEL(String p_attribute){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_INVALID_ATTRIBUTE_MODEL,
                    new Object[] {
                            p_attribute
                    }
                    
                );


    }
    /**
     * a jet template was generated
     */
    public static final String GENERATED_JET_TEMPLATE(String p_template){

        // p_template is the sole argument; its parameter name plays no part in the lookup, only
        // its position in the array does.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_GENERATED_JET_TEMPLATE,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    public static final String NONLS_GENERATED_JET_TEMPLATE(String p_template){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_GENERATED_JET_TEMPLATE,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    /**
     * invalid output path argument
     */
    public static final String JETCAPP_INVALID_ARGUMENT_OUTPUTPATH(){

        // No-argument message, so no detail about the output path reaches the lookup through this
        // accessor.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_INVALID_ARGUMENT_OUTPUTPATH,
                    new Object[] {
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_INVALID_ARGUMENT_OUTPUTPATH(){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_INVALID_ARGUMENT_OUTPUTPATH,
                    new Object[] {
                    }
                    
                );


    }
    /**
     * failed to create the output directory
     */
    public static final String JETCAPP_OUTPUTPATH_NO_MKDIR(String p_path){

        // p_path is passed through untouched as argument 0; the accessor itself does no checking
        // or formatting of the path.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_OUTPUTPATH_NO_MKDIR,
                    new Object[] {
                            p_path
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_OUTPUTPATH_NO_MKDIR(String p_path){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_OUTPUTPATH_NO_MKDIR,
                    new Object[] {
                            p_path
                    }
                    
                );


    }
    /**
     * output path is no directory
     */
    public static final String JETCAPP_OUTPUTPATH_NOT_DIR(String p_path){

        // Same one-argument path shape as JETCAPP_OUTPUTPATH_NO_MKDIR, differing only in the ID
        // constant.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_OUTPUTPATH_NOT_DIR,
                    new Object[] {
                            p_path
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_OUTPUTPATH_NOT_DIR(String p_path){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_OUTPUTPATH_NOT_DIR,
                    new Object[] {
                            p_path
                    }
                    
                );


    }
    /**
     * output directory not writeable
     */
    public static final String JETCAPP_OUTPUTPATH_NO_WRITE(String p_path){

        // Again p_path as argument 0, keyed by ID_JETCAPP_OUTPUTPATH_NO_WRITE.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_OUTPUTPATH_NO_WRITE,
                    new Object[] {
                            p_path
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_OUTPUTPATH_NO_WRITE(String p_path){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_OUTPUTPATH_NO_WRITE,
                    new Object[] {
                            p_path
                    }
                    
                );


    }
    /**
     * template not found
     */
    public static final String JETCAPP_TEMPLATE_NOTFOUND(String p_template){

        // Template name as argument 0, keyed by ID_JETCAPP_TEMPLATE_NOTFOUND; the three template
        // accessors share this shape and differ only in the ID.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_TEMPLATE_NOTFOUND,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_TEMPLATE_NOTFOUND(String p_template){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_TEMPLATE_NOTFOUND,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    /**
     * template is no file
     */
    public static final String JETCAPP_TEMPLATE_NOT_FILE(String p_template){

        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_TEMPLATE_NOT_FILE,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_TEMPLATE_NOT_FILE(String p_template){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_TEMPLATE_NOT_FILE,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    /**
     * template not readable
     */
    public static final String JETCAPP_TEMPLATE_NOT_READ(String p_template){

        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_TEMPLATE_NOT_READ,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_TEMPLATE_NOT_READ(String p_template){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_TEMPLATE_NOT_READ,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    /**
     * a file was generated
     */
    public static final String JETCAPP_GENERATED_FILE(String p_template){

        // The parameter is called p_template although the ID refers to a generated file; to the
        // lookup only the value's position as argument 0 matters.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_GENERATED_FILE,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_GENERATED_FILE(String p_template){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_GENERATED_FILE,
                    new Object[] {
                            p_template
                    }
                    
                );


    }
    /**
     * explain tool usage
     */
    public static final String JETCAPP_USAGE(){

        // Zero-argument lookup; within this class, this accessor and NONLS_JETCAPP_USAGE are the
        // only ones that use ID_JETCAPP_USAGE.
        return
            getLocalizedMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_USAGE,
                    new Object[] {
                    }
                    
                );


    }
    public static final String NONLS_JETCAPP_USAGE(){

        return
            getMessage
                (
                    RESOURCE_BUNDLE,
                    NGGeneratorAPINLS.class.getClassLoader(),
                    ID_JETCAPP_USAGE,
                    new Object[] {
                    }
                    
                );


    }

    /**
     * Returns the argument's own toString and does not touch the bundle; a null p_arg throws
     * NullPointerException. A call with exactly one argument resolves to this overload rather than
     * the varargs one, because Java tries fixed-arity candidates before variable-arity ones.
     */
    public static final String DUMMY(Object p_arg) {

        return p_arg.toString();

    }

    /**
     * Joins every argument's toString with ", " between them. For example, DUMMY("a", 2, 'c')
     * yields "a, 2, c", and DUMMY() returns a string of length zero.
     */
    public static final String DUMMY(Object ... args) {

        StringBuffer result = new StringBuffer();

        // The guard keeps args[0] from being read on an empty call; a null array, as in
        // DUMMY((Object[]) null), throws NullPointerException at args.length.
        if (args.length > 0) {

            result.append(args[0].toString());

            // Starting at 1 puts the separator only between elements, never before the first or
            // after the last; any null element throws NullPointerException from toString.
            for (int i = 1; i < args.length; i++) {

                result.append(", ").append(args[i].toString());

            }

        }

        return result.toString();

    }
}
