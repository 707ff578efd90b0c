// Stand-in for the host's workspace check at application start.
package lorlara.tresos.lib2.platform;

import java.io.File;

/** Checks that the working directory, the workspace of a command-line run, can be written. */
public final class WorkspaceChecker {
    private WorkspaceChecker() {
    }

    public static boolean checkWorkspace() {
        return new File(".").getAbsoluteFile().canWrite();
    }
}
