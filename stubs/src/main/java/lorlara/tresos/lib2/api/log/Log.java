// Stand-in for the host's log.
package lorlara.tresos.lib2.api.log;

import java.io.OutputStream;

/** The host's log; this stand-in writes to the console. */
public final class Log {
    private Log() {
    }

    public static OutputStream getConsoleOutputStream() {
        return System.out;
    }
}
