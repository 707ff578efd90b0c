package lorlara.tresos.soad.generator;

import lorlara.tresos.lib2.api.internal.Assert;

/**
 * Common converter routines.
 */
public abstract class DataConverter {

    /**
     * Convert boolean value to primitive boolean.
     * @param value boolean value of unknown nullness
     * @return value if {@link Boolean} is not <code>null</code> or <code>false</code> otherwise
     */
    public static boolean booleanValue(Boolean value) {
        return value != null && value;
    }

    /**
     * Convert camel case string to upper case with given separator inserted before each
     * capital letter that follows a lower case letter.
     * 
     * E.g. CamelCase will be converted to CAMEL_CASE.
     * @param name camel case string
     * @param separator separator, may be null
     * @return string converted to upper case with added separators
     */
    public static String convertCamelCaseToUpper(String name, String separator) {
        Assert.assertNotNull("camelCaseString", name);
        boolean isPreviousLowerCase = false;
        StringBuilder resultBuilder = new StringBuilder();
        for (char character : name.toCharArray()) {
            // A separator goes only at a lower-to-upper boundary, so runs of capitals stay
            // together: "HTTPServer" becomes "HTTPSERVER" and "soAdPdu" becomes "SO_AD_PDU" with
            // "_".
            if (Character.isUpperCase(character) && isPreviousLowerCase && separator != null) {
                resultBuilder.append(separator);
            }
            resultBuilder.append(character);
            // Digits and other non-letters reset the flag, so "a1B" gets no separator before B.
            isPreviousLowerCase = Character.isLowerCase(character);
        }
        // The case is converted only after the separators have been placed, since placing them
        // depends on the original case.
        return resultBuilder.toString().toUpperCase();
    }

    /**
     * Convert string to long.
     * @param value string representation of long
     * @return long representation
     */
    public static Long convertStringToLong(String value) {
        // Throws NumberFormatException on a null or non-numeric string rather than returning null.
        return Long.valueOf(value);
    }

}
