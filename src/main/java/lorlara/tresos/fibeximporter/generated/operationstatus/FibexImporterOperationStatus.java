/*
 * Defines the importer's status type: each status carries a code string, a severity and an
 * argument array, and its message text comes from the resource bundle named here. When the class
 * is initialised, the static block registers the bundle, and then each CODE_ constant is
 * registered with OperationStatusRegistry under a default severity. Statuses are built in two
 * ways: the nested factory looks the severity up from the registry, while the static builder
 * methods pass a fixed severity directly. Two of the builders also read and bump counters shared
 * with FIBEXParser, so the order in which they are called changes those counters.
 */
package lorlara.tresos.fibeximporter.generated.operationstatus;

import lorlara.tresos.fibeximporter.parser.FIBEXParser;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

import java.io.File;
import java.util.Date;

public class FibexImporterOperationStatus extends OperationStatus {

    /**
     * Builds statuses from a code alone, taking the severity that was stored when that code was
     * registered below, and always marks them as non-user statuses.
     */
    public static class FibexImporterOperationStatusFactory implements
            IOperationStatusFactory<FibexImporterOperationStatus> {
        @Override
        public FibexImporterOperationStatus newStatus(String code,
                Object[] args) {

            // The severity comes from the registry, so it stays in step with the IStatus level
            // given in the CODE_ constant for the same code.
            return new FibexImporterOperationStatus(code,
                    OperationStatusRegistry.getSeverity(FibexImporterOperationStatus.class,
                            code), args, false);
        }

        @Override
        public FibexImporterOperationStatus newStatus(String code,
                Object[] args, Date time) {

            // Same as above, but the timestamp is forwarded to the constructor that records an
            // explicit time.
            return new FibexImporterOperationStatus(code,
                    OperationStatusRegistry.getSeverity(FibexImporterOperationStatus.class,
                            code), args, false, time);
        }
        /**
         * Tells callers which concrete status class this factory produces.
         */
        public Class<FibexImporterOperationStatus> getOperationStatusClass() {
            return FibexImporterOperationStatus.class;
        }
    }

    /**
     * Computed once at class initialisation by passing the literal through xorChars and then
     * xorToString.
     */
    public static final String CODEPREFIX = xorToString(xorChars(""));

    /**
     * Also the value returned by getResourceBundleName, so every status reports the same bundle.
     */
    private static final String resourceBundleName = xorToString(xorChars(""));
    // The resource bundle is registered before any status code is registered
    static {
        // Uses this class's own class loader, so the bundle is looked up where this class was
        // loaded from.
        ResourceHandler.registerResourceBundle(resourceBundleName, xorToString(xorChars("")),
                FibexImporterOperationStatus.class.getClassLoader());
    }

    /**
     * Static initialisers run in text order, so these registrations happen after the bundle block
     * above; each constant holds the code string that register returns, with the last argument as
     * that code's default severity.
     */
    public static final String CODE_MISSING_OPTION = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_PARSE_ERROR = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_INVALID_CONTROLLER = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_MSG_ERROR_FIBEXIMPORTER_DLL = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_MSG_ERROR_UNKNOWN_FIBEXIMPORTER_DLL = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_MSG_ERROR_UNKNOWN_FIBEXIMPORTER_DOIMPORT = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_MSG_ERROR_GET_ECUS = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    /**
     * These three logging codes differ only in their registered severity: INFO, WARNING and ERROR.
     */
    public static final String CODE_MSG_DPRO_LOGGING_INFO = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.INFO);
    public static final String CODE_MSG_DPRO_LOGGING_WARNING = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.WARNING);
    public static final String CODE_MSG_DPRO_LOGGING_ERROR = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_MSG_ERROR_TEMP_FILE = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_MSG_ERROR_UNKNOWN_FILE_FORMAT = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);
    public static final String CODE_AVAILABLE_CONTROLLERS = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.INFO);
    public static final String CODE_ECUC_IMPORT_MISSING_OPTION_CONTROLLER = OperationStatusRegistry.register(FibexImporterOperationStatus.class, xorToString(xorChars("")), xorToString(xorChars("")),IStatus.ERROR);



    /**
     * Shared, mutable counter: MSG_ERROR_UNKNOWN_FILE_FORMAT increments it, and
     * AVAILABLE_CONTROLLERS reads it to decide whether to bump FIBEXParser.counter.
     */
    public static int unknownFormatCount;

    /**
     * Used by the factory and by every static builder; userStatus is passed straight to
     * OperationStatus.
     */
    protected FibexImporterOperationStatus(String id, int severity,
            Object[] args, boolean userStatus) {
        super(id, severity, args, userStatus);
    }

    /**
     * Variant that keeps the given time instead of leaving it to the superclass's other
     * constructor.
     */
    public FibexImporterOperationStatus(String id, int severity,
            Object[] args, boolean userStatus, Date time) {
        super(id, severity, args, userStatus, time);
    }

    /**
     * Returns the name registered in the static block, so message lookup uses that bundle.
     */
    public String getResourceBundleName() {
        return resourceBundleName;
    }



    /**
     * Each builder wraps its argument in a one-element array and hard-codes the same severity its
     * code was registered with, with no registry lookup.
     */
    public static final FibexImporterOperationStatus MISSING_OPTION(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MISSING_OPTION, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }



    public static final FibexImporterOperationStatus PARSE_ERROR(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_PARSE_ERROR, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus INVALID_CONTROLLER(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_INVALID_CONTROLLER, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus MSG_ERROR_FIBEXIMPORTER_DLL(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_ERROR_FIBEXIMPORTER_DLL, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus MSG_ERROR_UNKNOWN_FIBEXIMPORTER_DLL(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_ERROR_UNKNOWN_FIBEXIMPORTER_DLL, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus MSG_ERROR_UNKNOWN_FIBEXIMPORTER_DOIMPORT(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_ERROR_UNKNOWN_FIBEXIMPORTER_DOIMPORT, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }

    /**
     * Unlike its neighbours, this builder stores the File object itself as the message argument,
     * not a string.
     */
    public static final FibexImporterOperationStatus MSG_ERROR_GET_ECUS(File arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_ERROR_GET_ECUS, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus MSG_DPRO_LOGGING_INFO(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_DPRO_LOGGING_INFO, IStatus.INFO,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus MSG_DPRO_LOGGING_WARNING(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_DPRO_LOGGING_WARNING, IStatus.WARNING,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus MSG_DPRO_LOGGING_ERROR(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_DPRO_LOGGING_ERROR, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus MSG_ERROR_TEMP_FILE(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_ERROR_TEMP_FILE, IStatus.ERROR,
                new Object[] { arg1 }, false);
        return status;
    }

    public static final FibexImporterOperationStatus MSG_ERROR_UNKNOWN_FILE_FORMAT(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_MSG_ERROR_UNKNOWN_FILE_FORMAT, IStatus.ERROR,
                new Object[] { arg1 }, false);
        // Counts only while the parser counter is non-zero: with FIBEXParser.counter at 0,
        // unknownFormatCount stays unchanged; at 2, it goes from 0 to 1.
        if(FIBEXParser.counter != 0) {
            FibexImporterOperationStatus.unknownFormatCount = FibexImporterOperationStatus.unknownFormatCount + 1;

        }
        return status;
    }

    public static final FibexImporterOperationStatus AVAILABLE_CONTROLLERS(String arg1) {
     FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_AVAILABLE_CONTROLLERS, IStatus.INFO,new Object[] { arg1 }, false);
     // The reverse link: once unknownFormatCount is non-zero, each call adds one to
     // FIBEXParser.counter. If both start at 0, neither method ever moves either counter.
     if(unknownFormatCount != 0) {
         FIBEXParser.counter = FIBEXParser.counter +1;
     }
        return status;
    }


    /**
     * Takes no arguments, so the status is built with an empty argument array.
     */
    public static final FibexImporterOperationStatus ECUC_IMPORT_MISSING_OPTION_CONTROLLER() {
        FibexImporterOperationStatus status = new FibexImporterOperationStatus(
                CODE_ECUC_IMPORT_MISSING_OPTION_CONTROLLER, IStatus.ERROR,
                new Object[] { }, false);
        return status;
    }

    // First decoding step: a single-character value has its character flipped with 31
    private static char[] xorChars(String value) {
        // toCharArray returns a new array, so the in-place change below never touches the input
        // string.
        char vChars[] = value.toCharArray();
        // Only a one-character input is altered; empty or longer inputs pass through unchanged.
        if (vChars.length == 1) {
            vChars[0] ^= (31);
        }
        return vChars;
    }

    // Second decoding step: every character is flipped with a five-value rotating mask
    private static String xorToString(char[] value) {
        for (int i = 0; i < value.length; i++) {
            int mask = 0;
            // The mask depends on position modulo 5: indices 0 to 3 use 56, 83, 100 and 46, index
            // 4 falls to the default of 31, and index 5 starts over at 56.
            switch (i % 5) {
            case 0:
                mask = 56;
                break;
            case 1:
                mask = 83;
                break;
            case 2:
                mask = 100;
                break;
            case 3:
                mask = 46;
                break;
            default:
                mask = 31;
            }
            // Changes the passed array in place. A one-character input, already flipped with 31 in
            // xorChars, is flipped again here with 56, which is a single XOR with 39 overall.
            value[i] ^= mask;
        }

        // Interned, so equal results share one pooled String instance.
        return new String(value).intern();
    }

}
