/*
 * Keeps static, process-wide state for Ant-driven code generation. This state is an optional
 * logging stream and a registry of CodeGeneratorContext objects, each stored under a random UUID
 * string. The registry key is written into the caller's user-property map under SESSION_KEY, and
 * later lookups and removals read it back from that map. Every method is synchronized on the
 * class.
 */
package lorlara.tresos.generator.ng.api.internal.ant;

import lorlara.tresos.generator.api.generator.CodeGeneratorContext;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AntContextManager {

    public final static String SESSION_KEY = "__ant_session_key__";

    private static PrintStream s_out = null;

    /**
     * Each call wraps the stream in a new PrintStream. Once set, isLogging stays true, because
     * nothing here clears it.
     */
    public static synchronized void setLoggingStream(OutputStream out) {
        s_out = new PrintStream(out);
    }

    public static synchronized PrintStream getLoggingStream() {
        return s_out;
    }

    public static synchronized boolean isLogging() {
        return s_out != null;
    }

    private static HashMap<String, CodeGeneratorContext> s_contexts = new HashMap<String, CodeGeneratorContext>(1);

    public static synchronized void setCodeGeneratorContext(Map<String, String> userProperties,
            CodeGeneratorContext context) {
        UUID uuid = null;
        // Draws UUIDs until one is not yet registered, so no two live sessions share a key.
        do {
            uuid = UUID.randomUUID();
        } while (s_contexts.containsKey(uuid.toString()));
        userProperties.put(SESSION_KEY, uuid.toString());
        s_contexts.put(uuid.toString(), context);
    }

    public static synchronized void removeCodeGeneratorContext(Map<String, String> userProperties) {
        // Both a missing key and a key not in the registry raise IllegalStateException, so a
        // session can be removed only once.
        Object key = userProperties.get(SESSION_KEY);
        if (key == null) {
            throw new IllegalStateException("Missing userproperty __ant_session_key__");
        }
        if (!s_contexts.containsKey(key)) {
            throw new IllegalStateException("Invalid __ant_session_key__: " + key);
        }
        s_contexts.remove(key);
    }

    public static synchronized CodeGeneratorContext getCodeGeneratorContext(Map<String, Object> userProperties) {
        // Reads the session key that setCodeGeneratorContext stored. It fails in the same two ways
        // as removal, but it leaves the entry registered.
        Object key = userProperties.get(SESSION_KEY);
        if (key == null) {
            throw new IllegalStateException("Missing userproperty __ant_session_key__");
        }
        if (!s_contexts.containsKey(key)) {
            throw new IllegalStateException("Invalid __ant_session_key__: " + key);
        }
        return s_contexts.get(key);
    }
}
