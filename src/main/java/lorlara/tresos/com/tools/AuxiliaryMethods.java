package lorlara.tresos.com.tools;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * This class comprises some general auxiliary method for the purpose of pure
 * functionality and not in a way related to input arguments as {@link String}.
 * Some methods are also useful in any project and not related to the COM
 * implementation itself.
 * <p>
 * The class has only static methods. Hence one should not instantiate the
 * class. This is the reason for setting the Constructor to private.
 */
public final class AuxiliaryMethods {

    /**
     * Default constructor has to be private to avoid that the class gets
     * instantiated.
     */
    private AuxiliaryMethods() {}

    /**
     * This method adds the given infix including separators "_" to the
     * surrounding name. If the 'input' is null or the 'infix' is empty 'input'
     * is returned.
     * 
     * @param input originating string where the infix shall be appended
     * @param infix string to be inserted after the first "_" of the input.
     *            The infix is nevertheless surrounded with "_", hence in
     *            total the infix in the new string has the format
     *            "_" + "infix" + "_". E.g. with input = "input_COM_XY" and
     *            infix = "TestString" the result will be
     *            "input_TestString_COM_XY".
     * @return Returns the generated string.
     */
    public static String getAddInfix(String input, String infix) {
        return getAddInfix(input, infix, "_");
    }

    /**
     * This method adds the given infix including separators to the surrounding
     * name. If the 'input' is null or the 'infix' is empty 'input' is returned.
     * 
     * @param input originating string where the infix shall be appended
     * @param infix string to be inserted after the first separator of the input.
     *            The infix is nevertheless surrounded with separators, hence in
     *            total the infix in the new string has the format
     *            "separator" + "infix" + "separator". E.g. with input =
     *            "input_COM_XY" and infix = "TestString" and separator = "_" then
     *            the result will be "input_TestString_COM_XY".
     * @param separator string to limit the start and end of the infix, see above.
     * @return Returns the generated string.
     */
    public static String getAddInfix(String input, String infix, String separator) {
        String output = input;
        // A null separator or infix, or an empty infix, leaves input untouched, so null input
        // returns null.
        if (input != null && separator != null && infix != null && !infix.isEmpty()) {
            // The separator is read as a regular expression by replaceFirst, so a separator such
            // as "." or "|" matches more than its literal text; if the separator does not occur in
            // input, the string comes back unchanged.
            output = input.replaceFirst(separator, separator + infix + separator);
        }
        return output;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null compared with a non-null value is
     * never equal, whichever side the null is on.
     */
    public static <T> boolean areObjectsEqual(T a, T b) {
        boolean equal = false;
        
        // make a shallow equal check first
        if (a == b) {
            equal = true;
        } else if (a != null) {

            // call the deep equal method
            equal = a.equals(b);
        }

        return equal;
    }

    /**
     * This method evaluates if a given String is valid by checking if it is not
     * a) null and b) not empty.
     * 
     * @param input string to be checked.
     * @return Returns true if 'input' not null and not empty.
     */
    public static boolean isValidString(String input) {
        return (input != null) && !input.isEmpty();
    }

    /**
     * This method evaluates the minimum amount of bytes which is required to
     * serialize N bits. It is calculated by: bytes = (N + 7) / 8
     * 
     * @param bitCount Number of bits for which the number of bytes shall be
     *            evaluated.
     * @return Returns the number of requested bytes.
     */
    public static long getNumberOfBytes(long bitCount) {
        // Rounds up to whole bytes: 1 bit gives 1, 8 bits give 1, 9 bits give 2, and 0 bits give
        // 0. A negative count or one within 7 of Long.MAX_VALUE gives a meaningless result.
        return (bitCount + 7L) / 8L;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    // /////////// Methods related to enums
    // ///////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Checks if the given string is a valid one for the given enumeration.
     * 
     * @param stringValue is the string to be checked.
     * @param enumClass has to be the Java representation of the enum.
     * @return Returns true if stringValue is a string representation of a
     *         constant of the given enum.
     */
    public static <E extends Enum<E>> boolean isRepresentationOfEnum(String stringValue, Class<E> enumClass) {
        boolean isEnumRepresentation = false;
        // Compares against toString, not name, so an enum that overrides toString is matched on
        // that text; a null stringValue never matches.
        for (E constant : enumClass.getEnumConstants()) {
            if (constant.toString().equals(stringValue)) {
                isEnumRepresentation = true;
                break;
            }
        }
        return isEnumRepresentation;
    }

    /**
     * Creates a map with some defined enum values 'enumClass' and assigns to
     * each enum-key an empty collection of type 'C' in which the elements can
     * be added later.
     * 
     * @param enumClass is the Java representation of an enum.
     * @param collectionFactory defines which collection type shall be supplied
     *            to map. An example is a supplier which returns an instance of
     *            'ArrayList' via the notion "ArrayList<XYZ>::new".
     * @return Returns a map with all given enum values keys each assigned to an
     *         empty collection.
     */
    public static <T, E extends Enum<E>, C extends Collection<T>> Map<E, C> getMapWithEmptyCollectionForEachEnumKey(Class<E> enumClass,
            Supplier<C> collectionFactory) {

        // An EnumMap keeps keys in declaration order, and every constant gets its own fresh
        // collection from the factory, so the factory must not hand back one shared instance.
        Map<E, C> output = new EnumMap<>(enumClass);
        for (E enumValue : enumClass.getEnumConstants()) {
            output.put(enumValue, collectionFactory.get());
        }
        return output;
    }

}
