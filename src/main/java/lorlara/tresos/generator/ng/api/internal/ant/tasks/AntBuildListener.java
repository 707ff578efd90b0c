package lorlara.tresos.generator.ng.api.internal.ant.tasks;

import lorlara.tresos.generator.ng.api.internal.ant.AntContextManager;
import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Project;

/**
 * The build listener that NGGenerator registers with Ant. An error message of the build reaches the code
 * generator context of the session (found through the session key among the project's user properties) as
 * EXCEPTION_RUNNING_ANT; while AntContextManager has a logging stream, every message is also printed there,
 * prefixed with the task name. A build that fails throws, and NGGenerator reports that itself.
 */
public class AntBuildListener implements BuildListener {

    public void messageLogged(BuildEvent event) {
        // Printing covers every priority, debug included, while a logging stream is set.
        if (AntContextManager.isLogging()) {
            // Messages logged outside a task have no task, so they get no prefix.
            String task = event.getTask() != null ? "[" + event.getTask().getTaskName() + "] " : "";
            AntContextManager.getLoggingStream().println(task + event.getMessage());
        }
        // Only error-priority messages reach the generator context. Warnings and lower priorities
        // are at most printed.
        if (event.getPriority() == Project.MSG_ERR) {
            Project project = event.getProject();
            // The context is looked up from the project's user properties on each error. The
            // message carries the build file path from Ant's ant.file property.
            AntContextManager.getCodeGeneratorContext(project.getUserProperties()).addMessage(
                    NGGeneratorOperationStatus.EXCEPTION_RUNNING_ANT(project.getProperty("ant.file"), event.getMessage()));
        }
    }

    /**
     * The listener reacts only to logged messages. Build, target and task events are ignored, and
     * a failed build is reported by whoever runs it.
     */
    public void buildStarted(BuildEvent event) {
    }

    public void buildFinished(BuildEvent event) {
    }

    public void targetStarted(BuildEvent event) {
    }

    public void targetFinished(BuildEvent event) {
    }

    public void taskStarted(BuildEvent event) {
    }

    public void taskFinished(BuildEvent event) {
    }
}
