package lorlara.tresos.soad.tools;

public class AuxiliaryMethods {

    /**
     * Creates a new string from the given name with the infix separated by the '_' character.
     *
     * @param name the name without ending (prefix or suffix)
     * @param infix the ending that should be attached from the inside
     * @return the new string if the given name or infix is null, it returns the input (maybe with the added infix)
     */
    public static String getAddInfix(final String name, final String infix) {
        // The default separator is "_", which has no special meaning as a regular expression.
        return getAddInfix(name, infix, "_");
    }

    /**
     * Creates a new string from the given name with the infix, separated by a given separator string.
     * Separators are placed around the infix. The first instance of the separator in the input is
     * replaced by the given infix (with separators around it).
     *
     * @param name the name without ending (prefix or suffix)
     * @param infix the infix that should be attached from the inside
     * @return the new string if the given name or infix is null, it returns the input (maybe with the added infix)
     */
    public static String getAddInfix(final String name, final String infix, final String separator) {
        String output = name;
        // A null or empty infix leaves the name as it is, and a null name is returned as null.
        if (name != null && separator != null && infix != null && !infix.isEmpty()) {
            // The separator is used as a regular expression, so characters such as '.' or '|'
            // match more than themselves. Only the first match is replaced, and a name without the
            // separator comes back unchanged; e.g. "Pdu_Tx" with infix "A" gives "Pdu_A_Tx".
            output = name.replaceFirst(separator, separator + infix + separator);
        }
        return output;
    }

}
