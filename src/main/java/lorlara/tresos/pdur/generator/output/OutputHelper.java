/*
 * Formats values as C preprocessor text. Booleans become STD_ON or STD_OFF, and numbers become hex
 * or decimal literals. All three defineMacro overloads end in the String variant, which emits a
 * guarded #define preceded by a brief doc comment that insertLineBreak wraps.
 */
package lorlara.tresos.pdur.generator.output;

/**
 * Some helper functions for the textual output of generated code.
 */
public final class OutputHelper {
    private OutputHelper() {
    }

    public static final String STD_ON = "STD_ON";
    public static final String STD_OFF = "STD_OFF";

    /**
     * Converts the value of a boolean platform type to either
     * {@link #STD_ON} or {@link #STD_OFF}.
     */
    public static String onoff(boolean bool) {
        return (bool) ? STD_ON : STD_OFF;
    }

    public static String hex (long val) {
        // Lowercase digits with no suffix, so 255 gives "0xff". Long.toHexString reads negative
        // values as unsigned, so -1 gives sixteen f digits.
        return "0x" + Long.toHexString(val);
    }

    public static String unsignedUpperCaseHex (long val) {
        // Same digits upper-cased with an unsigned suffix, so 255 gives "0xFFU".
        return "0x" + Long.toHexString(val).toUpperCase() + "U";
    }

    public static String defineMacro(String macroName, boolean macroValue, String comment, String nl) {
        return defineMacro(macroName, onoff(macroValue), comment, nl);
    }

    public static String defineMacro(String macroName, long macroValue, String comment, String nl) {
        // Decimal with an unsigned suffix, so 5 gives "5U".
        return defineMacro(macroName, Long.valueOf(macroValue).toString().concat("U"), comment, nl);
    }

    public static String defineMacro(String macroName, String macroValue, String comment, String nl) {
        final StringBuilder macro = new StringBuilder();
        // The #if/#error guard makes the C build fail if the macro already exists, instead of
        // letting it be silently redefined.
        macro.append(String.format("#if (defined %s) /* to prevent double declaration */%s", macroName, nl));
        macro.append(String.format("#error %s already defined%s", macroName, nl));
        macro.append(String.format("#endif /* if (defined %s) */%s", macroName, nl));
        macro.append(String.format("%s", nl));
        macro.append(insertLineBreak(
                String.format("/** \\brief %s */%s", comment, nl), nl));
        macro.append(String.format("#define %s %s%s", macroName, macroValue, nl));
        return macro.toString();
    }

    /**
     * Splits on single spaces and adds the space back after every word but the last. It keeps a
     * running length, and once a word brings the total to 100 or more, it starts a new line with
     * nl and the prefix.
     */
    private static String insertLineBreak(String comment, String nl) {
        int length = 0;
        int count = 0;
        int maxLength = 100;
        final String space = " ";
        final StringBuilder newComment = new StringBuilder();
        final String prefix = "  *        ";
        final String[] splitResult = comment.split(space);
        for (String part : splitResult) {
            count++;
            if (count < splitResult.length) {
                part = part.concat(space);
            }
            length = length + part.length();
            if (length < maxLength) {
                newComment.append(part);
            } else {
                newComment.append(nl);
                newComment.append(prefix);
                newComment.append(part);
                // After a wrap, the count restarts from the prefix plus the word just placed.
                length = prefix.length() + part.length();
            }
        }
        return newComment.toString();
    }
}
