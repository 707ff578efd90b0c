package lorlara.tresos.com.tools;

import java.util.regex.Pattern;

/**
 * The {@code Strings} class provides utility methods for Strings.
 */
public final class Strings {
    /**
     * Puts an underscore between the two captured letters.
     */
    private static final String CAMEL_CASE_REPLACEMENT = "$1_$2";
    /** Regular expression for splitting CamelCase - note that there's a group around both a and A**/
    private static final Pattern CAMEL_CASE_REGEX = Pattern.compile("([a-z])([A-Z])");

    
    private Strings() {
        // hide me
    }

    /**
     * Transforms a String from CamelCase AutoSAR standard notation into
     * CAPITALIZED standard naming.
     *
     * @param arg String to transform.
     * @return Transformed String.
     */
    public static String camelCaseToCapitalized(String arg) {
        // Only a lowercase letter followed by an uppercase one is split, so "ComIPdu" gives
        // "COM_IPDU" and runs of capitals are not separated; toUpperCase follows the default
        // locale.
        return CAMEL_CASE_REGEX.matcher(arg).replaceAll(CAMEL_CASE_REPLACEMENT).toUpperCase();
    }

    /**
     * Transforms a String from CAPITALIZED split by underscores to lower CamelCase.
     *
     * @param arg String to transform.
     * @return Transformed String.
     */
    public static String capitalizedToLowerCamelCase(String arg) {
    	return capitalizedToCamelCase(arg, false);
    }

    /**
     * Transforms a String from CAPITALIZED split by underscores to upper CamelCase.
     *
     * @param arg String to transform.
     * @return Transformed String.
     */
    public static String capitalizedToUpperCamelCase(String arg) {
    	return capitalizedToCamelCase(arg, true);
    }

    /**
     * Generic transformation method.
     *
     * @param arg String to transform.
     * @param firstIsUppercase Whether the first letter should be uppercase or not.
     * @return Transformed String.
     */
    private static String capitalizedToCamelCase(String arg, boolean firstIsUppercase) {
		final StringBuilder builder = new StringBuilder();
		boolean convertToUppercase = firstIsUppercase;

		// The input is lowercased first, so only part initials become uppercase. split drops
		// trailing empty parts, and underscores are removed without trace.
		for (final String part : arg.toLowerCase().split("_")) {
			final char[] array = part.toCharArray();

			// An empty part from a leading or double underscore is appended as nothing but still
			// switches the flag on, so the next part is capitalized.
			if (convertToUppercase && array.length > 0) {
				array[0] = Character.toUpperCase(array[0]);
			} else {
				// Only the first part is ever left lowercase, and only in the lower-camel case;
				// every later part is capitalized.
				convertToUppercase = true;
			}

			builder.append(array);
		}

		return builder.toString();
    }

}
