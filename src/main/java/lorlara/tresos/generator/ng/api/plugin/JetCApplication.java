/*
 * Compiles the JET template files named on the command line. It records the current application
 * ID, checks the workspace and prints a version banner. It then parses the arguments: "-o" names
 * an output directory, which is created if missing, and every other argument is a template path.
 * Each valid template goes through JETC.compileTemplate with its own status, and logStatus prints
 * that status's errors and warnings. The method returns 1 when the workspace check fails and
 * IApplication.EXIT_OK otherwise, including on argument errors.
 */
package lorlara.tresos.generator.ng.api.plugin;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;
import lorlara.tresos.generator.ng.api.internal.generated.nls.NGGeneratorAPINLS;
import lorlara.tresos.generator.ng.api.internal.jet.JETC;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.platform.WorkspaceChecker;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * RCP application to compile the JET template.
 */
public class JetCApplication implements IApplication {
    /** ID of the application */
    public static final String ID = "lorlara.tresos.generator.ng.api.plugin.jetcompiler"; //$NON-NLS-1$

    /**
     * {@inheritDoc}
     */
    @Override
    public Object start(IApplicationContext context) throws Exception {
        // Recorded as a system property before any other step, including the workspace check.
        SystemProperties.setString("lorlara.tresos.application.current", ID); //$NON-NLS-1$

        /** Check Workspace */
        if (!WorkspaceChecker.checkWorkspace()) {
            // A failed workspace check gives the only non-OK exit code; nothing is printed or
            // compiled.
            return Integer.valueOf(1);
        }

        // The null check on the context runs after the workspace check, so a bad workspace returns
        // 1 even with a null context.
        Assert.assertNotNull("context", context); //$NON-NLS-1$

        /* print welcome message */
        final String buildnr = PlugInApplicationCore.getDefault().getBuildNr();
        final String relversion = PlugInApplicationCore.getDefault().getReleaseVersion();
        final String copyright = PlugInApplicationCore.getDefault().getCopyright();

        System.out.println("EB tresos JET compiler " + relversion + " (" + buildnr + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        System.out.println(copyright);

        System.out.println();
        System.out.flush();

        // get arguments
        final String[] args = (String[]) context.getArguments().get("application.args"); //$NON-NLS-1$

        // A null or empty argument array only prints the usage text.
        if ((args != null) && (args.length >= 1)) {
            final ArrayList<File> jetFiles = new ArrayList<File>();
            File outputPath = null;

            // A later "-o" replaces an earlier one, and compiling starts only after the loop. For
            // example, "a.jet -o out b.jet" compiles both files into out.
            for (int i = 0; i < args.length; i++) {
                final String arg = args[i];

                if (arg.equals("-o")) { //$NON-NLS-1$
                    // Takes the next argument as the directory. A trailing "-o" prints an error
                    // and ends the run without compiling anything.
                    i++;
                    if (i == args.length) {
                        System.err.println(NGGeneratorAPINLS.JETCAPP_INVALID_ARGUMENT_OUTPUTPATH());
                        return IApplication.EXIT_OK;
                    }
                    outputPath = new File(args[i]);
                    if (!outputPath.exists()) {
                        // mkdir creates one level only, so a path whose parent is missing fails
                        // here. An existing plain file skips creation and is rejected by the
                        // isDirectory check below.
                        if (!outputPath.mkdir()) {
                            System.err.println(NGGeneratorAPINLS.JETCAPP_OUTPUTPATH_NO_MKDIR(args[i]));
                            return IApplication.EXIT_OK;
                        }
                    }
                    if (!outputPath.isDirectory()) {
                        System.err.println(NGGeneratorAPINLS.JETCAPP_OUTPUTPATH_NOT_DIR(args[i]));
                        return IApplication.EXIT_OK;
                    }
                    if (!outputPath.canWrite()) {
                        System.err.println(NGGeneratorAPINLS.JETCAPP_OUTPUTPATH_NO_WRITE(args[i]));
                        return IApplication.EXIT_OK;
                    }
                } else {
                    // Bad template paths are reported and skipped, and the remaining templates are
                    // still compiled.
                    final File jetFile = new File(arg);

                    if (!jetFile.exists()) {
                        System.err.println(NGGeneratorAPINLS.JETCAPP_TEMPLATE_NOTFOUND(arg));
                    } else if (!jetFile.isFile()) {
                        System.err.println(NGGeneratorAPINLS.JETCAPP_TEMPLATE_NOT_FILE(arg));
                    } else if (!jetFile.canRead()) {
                        System.err.println(NGGeneratorAPINLS.JETCAPP_TEMPLATE_NOT_READ(arg));
                    } else {
                        // file is present and readable
                        jetFiles.add(jetFile);
                    }
                }
            }

            if (outputPath == null) {
                // Without "-o", output goes to the working directory.
                outputPath = new File("."); //$NON-NLS-1$
            }

            // The try surrounds the whole loop, so any exception stops the remaining templates,
            // prints the stack trace and still returns EXIT_OK.
            try {
                if (jetFiles.size() > 0) {
                    for (final File jetFile : jetFiles) {
                        // A fresh status for each template keeps one file's errors out of the next
                        // file's report and its OK check.
                        final APIOperationStatus status = APIOperationStatus.getOkStatus();
                        final File generated = JETC.compileTemplate(jetFile, outputPath, false, status);
                        logStatus(status);

                        // logStatus has already printed any errors and warnings; the generated
                        // path is printed only when the status is OK.
                        if (status.isOk()) {
                            System.out.println(NGGeneratorAPINLS.JETCAPP_GENERATED_FILE(generated.getCanonicalPath()));
                        }
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }

        } else {
            printUsage();
            return IApplication.EXIT_OK;
        }

        return IApplication.EXIT_OK;
    }

    /**
     * Prints the errors and warnings of the status to stderr.
     * 
     * @param status
     */
    private void logStatus(APIOperationStatus status) {
        // Prints nothing when isAbsolutelyOk holds. Otherwise all errors are printed before all
        // warnings, each as getMessage(true).
        if (status.isAbsolutelyOk()) {
            return;
        }

        /** ERRORS */
        final List<OperationStatus> errors = status.getErrors();

        for (final OperationStatus err : errors) {
            System.err.println(err.getMessage(true));
        }

        /** WARNINGS */
        final List<OperationStatus> warns = status.getWarnings();

        for (final OperationStatus warn : warns) {
            System.err.println(warn.getMessage(true));
        }
    }

    /** print usage info to stdout */
    private void printUsage() {
        System.out.println(NGGeneratorAPINLS.JETCAPP_USAGE());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {
        // nothing to do
    }
}
