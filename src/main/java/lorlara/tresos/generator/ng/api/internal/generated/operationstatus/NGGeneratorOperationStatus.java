/*
 * Defines the generator's catalogue of operation statuses. Each status name is registered with a
 * numeric code and a severity when the class is initialised. Static factory methods then build
 * status objects that carry that code, the severity and the message arguments. A static block
 * first binds a resource bundle key to a bundle path and class loader, and getResourceBundleName
 * returns the same key. A nested factory offers a second way to build statuses from a code alone,
 * reading the severity back from the registry. Every status built here has the user-status flag
 * set to false.
 */
package lorlara.tresos.generator.ng.api.internal.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * Declares no instance fields; everything a status holds is handed to APIOperationStatus through
 * the constructors.
 */
public class NGGeneratorOperationStatus extends APIOperationStatus
{
    /**
     * Unique prefix for error messages identifying this status.
     */
    public static final String CODEPREFIX = "60000";

    /**
     * Static initialisers run in textual order, so this block registers the bundle before any of
     * the code fields below call OperationStatusRegistry.register; moving it below them would
     * change that order.
     */
    static
    {
        // The first argument is the same string that getResourceBundleName returns, so the two
        // must be changed together. Passing this class's own loader makes the bundle path resolve
        // against the classpath that loaded this class.
        ResourceHandler.registerResourceBundle(
            "NGGeneratorOperationStatus",
            "lorlara.tresos.generator.ng.api.internal.generated.resources.OperationStatus",
            NGGeneratorOperationStatus.class.getClassLoader());
    }

    /**
     * Each registration pairs this class with a symbolic name, a numeric code and a severity, and
     * the string it returns is the code later handed to the constructors. The numeric codes run
     * consecutively upward from the CODEPREFIX value, from 60001 to 60021, so a new entry should
     * take the next free number. Severity 4 is the level the factory method javadoc calls ERROR.
     */
    public static final String CODE_EXCEPTION_RUNNING_ANT = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "EXCEPTION_RUNNING_ANT", "60001", 4);
    public static final String CODE_MISSING_PARAMETER_BUILDFILE = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "MISSING_PARAMETER_BUILDFILE", "60002", 4);
    public static final String CODE_CANNOT_READ_BUILDFILE = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "CANNOT_READ_BUILDFILE", "60003", 4);
    public static final String CODE_JET_CANNOT_CREATE_WRITER = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "JET_CANNOT_CREATE_WRITER", "60004", 4);
    public static final String CODE_JET_ERROR_CREATING_WRITER = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "JET_ERROR_CREATING_WRITER", "60005", 4);
    public static final String CODE_JET_ERROR_RUNNING_GENERATOR = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "JET_ERROR_RUNNING_GENERATOR", "60006", 4);
    public static final String CODE_JAVAGEN_TEMPLATE_ILLEGAL_CLASS = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "JAVAGEN_TEMPLATE_ILLEGAL_CLASS", "60007", 4);
    public static final String CODE_UNABLE_COPY_JAVAINCLUDES = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "UNABLE_COPY_JAVAINCLUDES", "60008", 4);
    public static final String CODE_JAVAC_ERROR = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "JAVAC_ERROR", "60009", 4);
    public static final String CODE_JETC_ERROR = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "JETC_ERROR", "60010", 4);
    public static final String CODE_ERROR_RUNNING_EXTERNAL_GENERATOR = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "ERROR_RUNNING_EXTERNAL_GENERATOR", "60011", 4);
    public static final String CODE_CANNOT_CREATE_WRITER = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "CANNOT_CREATE_WRITER", "60012", 4);
    public static final String CODE_TEMPLATE_NOT_FILE = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "TEMPLATE_NOT_FILE", "60013", 4);
    public static final String CODE_TEMPLATE_CANNOT_READ = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "TEMPLATE_CANNOT_READ", "60014", 4);
    public static final String CODE_TEMPLATE_NOT_FOUND_IN_PLUGIN = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "TEMPLATE_NOT_FOUND_IN_PLUGIN", "60015", 4);
    public static final String CODE_ERROR_RUNNING_TEMPLATE_GENERATOR = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "ERROR_RUNNING_TEMPLATE_GENERATOR", "60016", 4);
    public static final String CODE_BUILDFILE_NOT_FOUND_IN_PLUGIN = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "BUILDFILE_NOT_FOUND_IN_PLUGIN", "60017", 4);
    /**
     * Severity 2 is the WARNING level noted on MISSING_JET_DIRECTIVE; that method hard-codes the
     * same value.
     */
    public static final String CODE_MISSING_JET_DIRECTIVE = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "MISSING_JET_DIRECTIVE", "60018", 2);
    /**
     * Severity 1 is the INFORMATION level; UNEXPECTED_IO_EXCEPTION on the next line is also
     * registered at 1, not at the error level.
     */
    public static final String CODE_GENERATED_JAVA_FILE = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "GENERATED_JAVA_FILE", "60019", 1);
    public static final String CODE_UNEXPECTED_IO_EXCEPTION = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "UNEXPECTED_IO_EXCEPTION", "60020", 1);
    /**
     * Registered with the same severity as EXCEPTION_RUNNING_ANT and built from the same two
     * arguments, but under its own code, so the two can be told apart by code.
     */
    public static final String CODE_EXCEPTION_RUNNING_ANT_DEBUG = OperationStatusRegistry.register(NGGeneratorOperationStatus.class, "EXCEPTION_RUNNING_ANT_DEBUG", "60021", 4);

    /**
     * Builds a status from a code alone by asking the registry for the severity stored at
     * registration; the code passed in should be one registered for this class.
     */
    public static class NGGeneratorOperationStatusFactory implements IOperationStatusFactory<NGGeneratorOperationStatus>
    {
        public NGGeneratorOperationStatus newStatus(String code, Object[] params)
        {
            // Example: newStatus(CODE_MISSING_JET_DIRECTIVE, params) looks up severity 2, the same
            // value the MISSING_JET_DIRECTIVE method passes directly.
            return new NGGeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(NGGeneratorOperationStatus.class, code), params, false);
        }

        public NGGeneratorOperationStatus newStatus(String code, Object[] params, Date timestamp)
        {
            // Does the same lookup, then hands the caller's timestamp to the public five-argument
            // constructor.
            return new NGGeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(NGGeneratorOperationStatus.class, code), params, false, timestamp);
        }

        /**
         * Tells callers of the generic factory interface which concrete status class this factory
         * produces.
         */
        public Class<NGGeneratorOperationStatus> getOperationStatusClass()
        {
            return NGGeneratorOperationStatus.class;
        }
    }

    /**
     * Severity is passed through exactly as given, so a caller must supply the value registered
     * for the code. Being protected, this constructor keeps outside callers on the static methods
     * or the factory.
     */
    protected NGGeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus)
    {
        super(code, severity, parameters, userStatus);
    }

    /**
     * Unlike the four-argument form, this constructor is public, so any caller can build a status
     * with an explicit timestamp.
     */
    public NGGeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp)
    {
        super(code, severity, parameters, userStatus, timestamp);
    }

    @Override
    public String getResourceBundleName()
    {
        // Returns the key used in the static registration above, which ties instances of this
        // class to that bundle.
        return "NGGeneratorOperationStatus";
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus EXCEPTION_RUNNING_ANT(
        java.lang.String buildfile, 
        java.lang.String message)
    {
        // Severity is hard-coded here and in every factory method below rather than read from the
        // registry, so changing a status's severity means editing both its register call and its
        // method. Arguments enter the array in parameter order: buildfile first, then message.
        return new NGGeneratorOperationStatus(CODE_EXCEPTION_RUNNING_ANT, 4, new Object[] { 
          buildfile, 
          message }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus MISSING_PARAMETER_BUILDFILE()
    {
        // A status with no arguments gets an empty array rather than null.
        return new NGGeneratorOperationStatus(CODE_MISSING_PARAMETER_BUILDFILE, 4, new Object[] {  }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus CANNOT_READ_BUILDFILE()
    {
        return new NGGeneratorOperationStatus(CODE_CANNOT_READ_BUILDFILE, 4, new Object[] {  }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus JET_CANNOT_CREATE_WRITER(
        java.lang.String clazz)
    {
        return new NGGeneratorOperationStatus(CODE_JET_CANNOT_CREATE_WRITER, 4, new Object[] { 
          clazz }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus JET_ERROR_CREATING_WRITER(
        java.lang.String clazz, 
        java.lang.String message)
    {
        return new NGGeneratorOperationStatus(CODE_JET_ERROR_CREATING_WRITER, 4, new Object[] { 
          clazz, 
          message }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus JET_ERROR_RUNNING_GENERATOR(
        java.io.File fileName, 
        java.lang.String message)
    {
        // fileName is a File, not a String, and the File object itself is placed in the array.
        return new NGGeneratorOperationStatus(CODE_JET_ERROR_RUNNING_GENERATOR, 4, new Object[] { 
          fileName, 
          message }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus JAVAGEN_TEMPLATE_ILLEGAL_CLASS(
        java.lang.String clazz)
    {
        return new NGGeneratorOperationStatus(CODE_JAVAGEN_TEMPLATE_ILLEGAL_CLASS, 4, new Object[] { 
          clazz }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus UNABLE_COPY_JAVAINCLUDES(
        java.io.File tmpdir)
    {
        // tmpdir is likewise stored as a File object, not as a path string.
        return new NGGeneratorOperationStatus(CODE_UNABLE_COPY_JAVAINCLUDES, 4, new Object[] { 
          tmpdir }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus JAVAC_ERROR(
        java.lang.String msg)
    {
        return new NGGeneratorOperationStatus(CODE_JAVAC_ERROR, 4, new Object[] { 
          msg }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus JETC_ERROR(
        java.lang.String msg)
    {
        return new NGGeneratorOperationStatus(CODE_JETC_ERROR, 4, new Object[] { 
          msg }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus ERROR_RUNNING_EXTERNAL_GENERATOR()
    {
        return new NGGeneratorOperationStatus(CODE_ERROR_RUNNING_EXTERNAL_GENERATOR, 4, new Object[] {  }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus CANNOT_CREATE_WRITER()
    {
        return new NGGeneratorOperationStatus(CODE_CANNOT_CREATE_WRITER, 4, new Object[] {  }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus TEMPLATE_NOT_FILE(
        java.lang.String filename)
    {
        return new NGGeneratorOperationStatus(CODE_TEMPLATE_NOT_FILE, 4, new Object[] { 
          filename }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus TEMPLATE_CANNOT_READ(
        java.lang.String filename)
    {
        return new NGGeneratorOperationStatus(CODE_TEMPLATE_CANNOT_READ, 4, new Object[] { 
          filename }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus TEMPLATE_NOT_FOUND_IN_PLUGIN(
        java.lang.String filename, 
        java.lang.String plugin)
    {
        // The array holds filename first and plugin second, the same order as the parameters.
        return new NGGeneratorOperationStatus(CODE_TEMPLATE_NOT_FOUND_IN_PLUGIN, 4, new Object[] { 
          filename, 
          plugin }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus ERROR_RUNNING_TEMPLATE_GENERATOR()
    {
        return new NGGeneratorOperationStatus(CODE_ERROR_RUNNING_TEMPLATE_GENERATOR, 4, new Object[] {  }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus BUILDFILE_NOT_FOUND_IN_PLUGIN(
        java.lang.String buildfile, 
        java.lang.String plugin)
    {
        return new NGGeneratorOperationStatus(CODE_BUILDFILE_NOT_FOUND_IN_PLUGIN, 4, new Object[] { 
          buildfile, 
          plugin }, false);
    }
    /**
     * Severity: WARNING
     */
    public final static NGGeneratorOperationStatus MISSING_JET_DIRECTIVE(
        java.lang.String jetFile)
    {
        // This is the only status in the class built at severity 2, the warning level.
        return new NGGeneratorOperationStatus(CODE_MISSING_JET_DIRECTIVE, 2, new Object[] { 
          jetFile }, false);
    }
    /**
     * Severity: INFORMATION
     */
    public final static NGGeneratorOperationStatus GENERATED_JAVA_FILE(
        java.lang.String javaFile)
    {
        // Built at severity 1, the information level, matching its registration.
        return new NGGeneratorOperationStatus(CODE_GENERATED_JAVA_FILE, 1, new Object[] { 
          javaFile }, false);
    }
    /**
     * Severity: INFORMATION
     */
    public final static NGGeneratorOperationStatus UNEXPECTED_IO_EXCEPTION(
        java.lang.String message)
    {
        // Although its name refers to an exception, this status is built at severity 1, the
        // information level, matching its registration.
        return new NGGeneratorOperationStatus(CODE_UNEXPECTED_IO_EXCEPTION, 1, new Object[] { 
          message }, false);
    }
    /**
     * Severity: ERROR
     */
    public final static NGGeneratorOperationStatus EXCEPTION_RUNNING_ANT_DEBUG(
        java.lang.String buildfile, 
        java.lang.String message)
    {
        // Takes the same two arguments as EXCEPTION_RUNNING_ANT at the same severity; only the
        // code differs.
        return new NGGeneratorOperationStatus(CODE_EXCEPTION_RUNNING_ANT_DEBUG, 4, new Object[] { 
          buildfile, 
          message }, false);
    }
}
