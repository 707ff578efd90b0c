// Stand-in for the host library's global options (whether configuration access errors are logged).
package lorlara.tresos.lib2.api.options;

public final class Options {
    private static boolean s_logErrors;

    private Options() {
    }

    public static boolean getLogErrors() {
        return s_logErrors;
    }

    public static void setLogErrors(boolean logErrors) {
        s_logErrors = logErrors;
    }
}
