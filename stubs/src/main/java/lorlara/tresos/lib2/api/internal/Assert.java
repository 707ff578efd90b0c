// Stand-in for the host library's argument assertions.
package lorlara.tresos.lib2.api.internal;

import java.util.Collection;
import java.util.Objects;

/** Argument checks; a failed check throws {@link IllegalArgumentException}. */
public final class Assert {

    private Assert() {
    }

    private static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void assertTrue(String message, boolean condition) {
        if (!condition) {
            fail(message);
        }
    }

    public static void assertFalse(String message, boolean condition) {
        assertTrue(message, !condition);
    }

    public static void assertNotNull(String name, Object value) {
        if (value == null) {
            fail(name + " must not be null");
        }
    }

    public static void assertNotEmpty(String name, String value) {
        assertNotNull(name, value);
        assertFalse(name + " must not be empty", value.isEmpty());
    }

    public static void assertNotEmpty(String name, Collection<?> value) {
        assertNotNull(name, value);
        assertFalse(name + " must not be empty", value.isEmpty());
    }

    public static void assertEquals(String message, Object expected, Object actual) {
        assertTrue(message, Objects.equals(expected, actual));
    }

    public static void assertEquals(String message, long expected, long actual) {
        assertTrue(message, expected == actual);
    }

    public static void assertNotEquals(String message, Object unexpected, Object actual) {
        assertFalse(message, Objects.equals(unexpected, actual));
    }

    public static void assertType(String name, Object value, Class<?> type) {
        assertNotNull(name, value);
        assertTrue(name + " is not a " + type.getName(), type.isInstance(value));
    }
}
