// Stand-in for the host's external generator: runs the run's command line as a process.
package lorlara.tresos.autosar2.generator;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;

import lorlara.tresos.launcher2.generator.GeneratorRunConfig;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Runs the "commandline" parameter of its run configuration (through "sh -c" when "shell" is
 * true) in "cwd", with the run's variables in its environment. A failure to start, a time-out, a
 * non-zero exit code (when "evalExitCode") or output matching the "error" pattern is reported as
 * an error status; output matching "warning" as a warning.
 */
public class ExternalGenerator {
    /** Code of the statuses this stand-in reports; the process output is the parameter. */
    public static final String CODE_EXTERNAL_GENERATOR = "EXTERNAL_GENERATOR";

    private static GeneratorRunConfig s_lastRun;
    private GeneratorRunConfig m_config;

    public void init(GeneratorRunConfig config, OperationStatus status) {
        m_config = config;
        s_lastRun = config;
    }

    /** Host side: the configuration of the newest run, as the generator was given it. */
    public static GeneratorRunConfig getLastRun() {
        return s_lastRun;
    }

    public void doRun(IProgressMonitor monitor, OperationStatus status) {
        String commandline = m_config.parameters.get("commandline");
        ProcessBuilder builder = Boolean.parseBoolean(m_config.parameters.get("shell"))
                ? new ProcessBuilder("sh", "-c", commandline)
                : new ProcessBuilder(commandline.trim().split("\\s+"));
        String cwd = m_config.parameters.get("cwd");
        if (cwd != null) {
            builder.directory(new File(cwd));
        }
        builder.environment().putAll(m_config.variables);
        builder.redirectErrorStream(true);
        try {
            Process process = builder.start();
            String output = new String(process.getInputStream().readAllBytes());
            String timeout = m_config.parameters.get("timeout");
            if (!process.waitFor(timeout == null ? Long.MAX_VALUE : Long.parseLong(timeout), TimeUnit.SECONDS)) {
                process.destroy();
                report(status, OperationStatus.ERROR, "timeout");
            } else if (Boolean.parseBoolean(m_config.parameters.get("evalExitCode")) && process.exitValue() != 0) {
                report(status, OperationStatus.ERROR, output);
            } else if (matches(m_config.parameters.get("error"), output)) {
                report(status, OperationStatus.ERROR, output);
            } else if (matches(m_config.parameters.get("warning"), output)) {
                report(status, OperationStatus.WARNING, output);
            }
        } catch (Exception e) {
            report(status, OperationStatus.ERROR, e.toString());
        }
    }

    private static boolean matches(String pattern, String output) {
        return pattern != null && Pattern.compile(pattern, Pattern.MULTILINE).matcher(output).find();
    }

    private static void report(OperationStatus status, int severity, String text) {
        status.addStatus(new OperationStatus(CODE_EXTERNAL_GENERATOR, severity, new Object[] { text }, false));
    }
}
