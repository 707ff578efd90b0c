package lorlara.tresos.generator.ng.api;

import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.ICodeGenerator;
import lorlara.tresos.generator.api.generator.ParameterSet;
import lorlara.tresos.generator.ng.api.internal.ant.AntContextManager;
import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;
import lorlara.tresos.generator.ng.api.plugin.PlugInGeneratorNgApi;
import lorlara.tresos.lib2.api.log.Log;
import lorlara.tresos.lib2.platform.ResourceUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.ant.core.AntCorePlugin;
import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.runtime.Platform;

/**
 * Implementation of the New Generation Code Generator.
 * <p>
 * This generator does not take a template, instead it requires the parameter
 * <i>buildfile</i> that names an Ant build file inside the generator's bundle.
 * <p>
 * The optional parameters <i>target</i> and <i>arguments</i> select the Ant target to
 * execute and pass additional arguments to Ant.
 * <p>
 * In debug mode Ant runs with <i>-debug</i> and its logging is sent to the console
 * output stream.
 */
public class NGGenerator implements ICodeGenerator, INGGeneratorConstants {
    /**
     * Read once when the generator is created, so a later change to the platform debug flag is not
     * seen; setDebugging overrides it.
     */
    private boolean m_isDebugging = Platform.inDebugMode();
    /**
     * Holds the stream that was active before a debug run so unconfigureAntContextManager can put
     * it back; stays null outside debug mode.
     */
    private PrintStream m_oldLoggingStream = null;

    @Deprecated
    public String[] getAvailableModes(ParameterSet parameters) {
        // A set, so a mode that also carries a buildfile parameter is not listed twice next to the
        // standard modes.
        HashSet<String> availableModes = new HashSet<String>();
        for (String mode : parameters.getModes()) {
            // skip the wildcard mode '*'
            if (mode.equals("*")) {
                continue;
            }
            // A buildfile parameter is required to execute the generator
            if (parameters.getParameter(mode, PARAMETER_BUILDFILE) == null) {
                continue;
            }
            availableModes.add(mode);
        }
        // add the standard modes Generate/Verify
        availableModes.add("generate");
        availableModes.add("verify");
        return availableModes.toArray(new String[availableModes.size()]);
    }

    @Deprecated
    public String getDefaultMode() {
        return "generate";
    }

    @Deprecated
    public void generate(CodeGeneratorContext context) {

        // check if the parameter buildfile is set
        String buildFilePath = (String) context.getParameters().get(PARAMETER_BUILDFILE);
        // Each precondition failure is reported as a context message and ends the run without
        // throwing, so the caller sees no exception.
        if (buildFilePath == null) {
            context.addMessage(NGGeneratorOperationStatus.MISSING_PARAMETER_BUILDFILE());
            return;
        }

        // check if buildfile exists in bundle
        File buildFile = ResourceUtils.getFileInBundle(context.getBundle(), buildFilePath);

        // A null result is read here as a path that does not resolve inside the generator's
        // bundle.
        if (buildFile == null) {
            context.addMessage(NGGeneratorOperationStatus.BUILDFILE_NOT_FOUND_IN_PLUGIN(
                    buildFilePath, context.getBundle().getSymbolicName()));
            return;
        }

        // check if the build file is readable
        if (!buildFile.canRead()) {
            context.addMessage(NGGeneratorOperationStatus.CANNOT_READ_BUILDFILE());
            return;
        }

        // variables passed to build file.
        Map<String, String> userProperties = new HashMap<String, String>();

        //
        // Configure Ant
        //
        configureAntContextManager(userProperties, context);

        //
        // Run the Ant task
        //
        AntRunner antRunner = getAntRunner(buildFile, getTarget(context),
                getArguments(context), userProperties);

        // The context must be configured before this point, and the finally block below undoes it
        // even when Ant throws, so a failed run leaves no stale context or redirected logging
        // stream.
        try {
            antRunner.run();
        } catch (Exception e) {
            // Any exception from Ant is turned into a context message, so generate never throws
            // because of a failing build.
            context.addMessage(NGGeneratorOperationStatus.EXCEPTION_RUNNING_ANT_DEBUG(
                    buildFilePath, e.toString()));
            return;
        } finally {
            unconfigureAntContextManager(userProperties);
        }
    }

    /**
     * Null means no target parameter; getAntRunner then sets no execution target, so Ant runs the
     * build file's default target.
     */
    private String getTarget(CodeGeneratorContext context) {
        return (String) context.getParameters().get(PARAMETER_TARGET);
    }

    private String getArguments(CodeGeneratorContext context) {
        String arguments = (String) context.getParameters().get(PARAMETER_ARGUMENTS);
        // Defaults to empty so the "-debug " prefix in getAntRunner never joins with a null.
        if (arguments == null) {
            arguments = "";
        }
        return arguments;
    }

    private void configureAntContextManager(Map<String, String> userProperties,
            CodeGeneratorContext context) {

        AntContextManager.setCodeGeneratorContext(userProperties, context);

        //
        // Configure newGen logging
        //
        if (isDebugging()) {
            // The current stream is saved before it is replaced so it can be restored after the
            // run.
            m_oldLoggingStream = AntContextManager.getLoggingStream();
            AntContextManager.setLoggingStream(Log.getConsoleOutputStream());
        }
    }

    private void unconfigureAntContextManager(Map<String, String> userProperties) {
        //
        // Remove the context and restore the logging stream
        //
        AntContextManager.removeCodeGeneratorContext(userProperties);

        // Restores only when debugging is still on; toggling setDebugging during a run would skip
        // the restore and leave the console stream in place.
        if (isDebugging()) {
            if (m_oldLoggingStream != null) {
                AntContextManager.setLoggingStream(m_oldLoggingStream);
            }
        }
    }

    private AntRunner getAntRunner(File buildFile, String target, String arguments,
            Map<String, String> userProperties) {
        AntRunner antRunner = new AntRunner();
        antRunner.setBuildFileLocation(buildFile.getAbsolutePath());
        // Example: arguments "-Dx=1" in debug mode become "-debug -Dx=1".
        arguments = isDebugging() ? "-debug " + arguments : arguments;
        antRunner.setArguments(arguments);
        if (target != null) {
            antRunner.setExecutionTargets(new String[] { target });
        }
        // Ant loads its classes, including the build listener named below, from this class path.
        antRunner.setCustomClasspath(getCustomClassPath());
        // 4 = debug, 1 = warnings only
        antRunner.setMessageOutputLevel(isDebugging() ? 4 : 1);

        //
        // Registers the build listener that receives the Ant build messages.
        //
        antRunner
                .addBuildListener("lorlara.tresos.generator.ng.api.internal.ant.tasks.AntBuildListener");
        // Every entry becomes an Ant user property that the build file can read.
        antRunner.addUserProperties(userProperties);

        // Called before run so the Ant core plugin has loaded its extensions by the time the
        // runner starts.
        forceLoadAntExtensions();

        return antRunner;
    }

    private URL[] getCustomClassPath() {

        List<URL> classPathUrls = new ArrayList<URL>();

        try {
            // The empty path resolves to the root of this generator plugin; the entries below are
            // taken relative to it.
            File generatorPlugInPath = ResourceUtils.pluginPathToFile(PlugInGeneratorNgApi
                    .getDefault().getBundle(), "", false);
            classPathUrls.add(generatorPlugInPath.toURL());
            classPathUrls.add(new File(generatorPlugInPath, "build/classes").toURL());
            classPathUrls.add(new File(generatorPlugInPath, "ant_tasks/resources-ant.jar")
                    .toURL());
            classPathUrls.add(new File(generatorPlugInPath, "tools.jar").toURL());

            File antDir = ResourceUtils.pluginPathToFile("org.apache.ant", "/lib", false);
            // Every jar in the Ant library directory is added; a directory that cannot be listed
            // gives null and the loop below throws NullPointerException.
            String[] libs = antDir.list(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jar");
                }
            });
            for (String lib : libs) {
                classPathUrls.add(new File(antDir, lib).toURL());
            }

        } catch (MalformedURLException e) {
            // A file path that cannot become a URL is treated as a broken installation and stops
            // the run.
            throw new IllegalStateException(e.getMessage(), e);
        }

        return classPathUrls.toArray(new URL[classPathUrls.size()]);
    }

    //
    // Makes sure the Ant core plugin and its extensions are loaded before Ant runs.
    //
    private void forceLoadAntExtensions() {
        // The result is discarded; the call only forces the plugin to start.
        AntCorePlugin.getPlugin().getPreferences();
    }

    @Deprecated
    public boolean isDebugging() {
        return m_isDebugging;
    }

    @Deprecated
    public void setDebugging(boolean debugging) {
        this.m_isDebugging = debugging;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
