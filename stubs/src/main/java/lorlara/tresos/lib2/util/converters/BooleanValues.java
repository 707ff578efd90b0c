// Stand-in for the host library's conversion of option strings to booleans.
package lorlara.tresos.lib2.util.converters;

public final class BooleanValues {

	private BooleanValues() {
	}

	/** True when the string is "true" or "false" (any case). */
	public static boolean isBoolean(String value) {
		return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
	}

	/** The boolean the string stands for, or the default when it is no boolean. */
	public static boolean toBoolean(String value, boolean defaultValue) {
		return isBoolean(value) ? Boolean.parseBoolean(value) : defaultValue;
	}
}
