package lorlara.tresos.com.tools;

import lorlara.tresos.com.generator.ComGeneratorException;

import java.util.List;

/**
 * This class has some helper methods which support the description work of the
 * FileGenerator.
 */
public final class FileGeneratorHelper {

    /**
     * Constants and parameter definition for preprocessor directives.
     */
    private static final String UNSIGNED_SUFFIX = "U";

    /**
     * Constants and parameter definition for preprocessor directives.
     */
    private static final String STD_ON = "STD_ON";

    /**
     * Constants and parameter definition for preprocessor directives.
     */
    private static final String STD_OFF = "STD_OFF";

    /**
     * Default constructor.
     */
    private FileGeneratorHelper() {}

    /**
     * Generates a string out of the value of 'flag' using the Std_On and
     * Std_Off macros. <br>
     * <br>
     * <b> Example define: define X STD_ON<br>
     * is done by calling: makeStringRepresentation(true). </b>
     * 
     * @param flag is an input define which shall be converted to a
     *            string representation of the Std_On or Std_off definition.
     * @return Returns the string value of STD_ON for a true parameter or
     *         STD_OFF for a false parameter.
     */
    public static String makeStringRepresentation(boolean flag) {
        // STD_ON and STD_OFF are emitted as plain macro names, so the generated code needs them
        // defined elsewhere.
        return flag ? STD_ON : STD_OFF;
    }

    /**
     * This method makes a hex representation of 'val' in "0x"-format, where
     * letters are in lower cases: e.g. 0x2aee.
     * 
     * @param val to be converted to string.
     * @return Returns the hex representation of 'val' in lower case letters as
     *         String.
     */
    public static String makeHexStringRepresentation(long val) {
        // Negative values come out in two's complement, for example -1 gives 0xffffffffffffffff,
        // with no "U" or "L" suffix.
        return "0x" + Long.toHexString(val);
    }

    /**
     * This method is similar to defineMacro, but used for evaluating some
     * signed values, hence no unsigned suffix is appended.
     */
    public static String defineMacroSignedValue(String macroName, long macroValue, String newLine) {
        return defineMacro(macroName, Long.toString(macroValue), newLine);
    }

    /**
     * This method defines an unsigned value for the macroName, defined before,
     * with the suffix "U".
     * 
     * @param macroName to be defined.
     * @param macroValue is unsigned Long value to be set to the macro.
     * @param newLine is the definition to the next line.
     * @return Returns the macroName with 'macroValue' and "U" suffix.
     */
    public static String defineMacro(String macroName, Long macroValue, String newLine) {
        // Unboxing throws a NullPointerException if macroValue is null.
        return defineMacro(macroName, macroValue.longValue(), newLine);
    }

    /**
     * This method defines an unsigned value for the macroName, defined before,
     * with the suffix "U".
     * 
     * @param macroName to be defined.
     * @param macroValue is unsigned Long value to be set to the macro.
     * @param newLine is the definition to the next line.
     * @return Returns the macroName with 'macroValue' and "U" suffix.
     */
    public static String defineMacro(String macroName, long macroValue, String newLine) {
        // The "U" suffix is appended even to negative values; defineMacroSignedValue is the
        // variant to use for those.
        return defineMacro(macroName, Long.toString(macroValue) + UNSIGNED_SUFFIX, newLine);
    }

    /**
     * This method defines the macroValue for the macroName, preceded by a
     * protection against double declaration.
     * <p>
     * example: <li>
     * 
     * <pre>
     * #if (defined macroName)
     * #error macroName already defined
     * #endif
     * 
     * #define macroName macroValue
     * </pre>
     * </li>
     * 
     * @param macroName to be defined.
     * @param macroValue is the value to be set to the macro.
     * @param newLine is the definition to the next line.
     * @return Returns the defined protected macroName with 'macroValue'
     */
    public static String defineMacro(String macroName, String macroValue, String newLine) {
        return defineDoubleDeclarationProtection(macroName, newLine) + defineMacroWithoutDeclarationProtection(macroName, macroValue, newLine);
    }

    /**
     * Defines macro protection against double declaration.
     * 
     * @param macroName is supposed to be defined
     * @param newLine if appended to end of line.
     * @return returns
     *         <p>
     *         #if (defined macroName) /* To prevent double declaration * / </>
     *         <li>#error "macroName" already defined</li>
     *         <li>#endif</li>
     */
    public static String defineDoubleDeclarationProtection(String macroName, String newLine) {
        // Ends with two newLines so the following #define is set off by a blank line.
        String output = "#if (defined " + macroName + ") /* To prevent double declaration */" + newLine //
                + "#error " + macroName + " already defined" + newLine //
                + "#endif /* #if (defined " + macroName + ") */" + newLine + newLine;
        return output;
    }

    /**
     * This method defines the handle Id macro of the given I-PDU.
     * 
     * @param pduName is the name of the I-PDU the macro is defined for.
     * @param handleId is the unsigned value to be set to the macro.
     * @param newLine is the definition to the next line.
     * @return Returns the variant pdu Id handle as macro.
     */
    public static String defineVariantIPduHandleIdMacro(String pduName, long handleId, String newLine) {
        // Unlike defineMacro, a repeated definition with the same value is accepted, and only a
        // conflicting value triggers the #error.
        String macroName = "ComConf_ComIPdu_" + pduName;
        String macroValue = Long.toString(handleId) + UNSIGNED_SUFFIX;

        // e.g.:
        // #ifndef ComConf_ComIPdu_ComIPdu4_RxIPdu
        // #define ComConf_ComIPdu_ComIPdu4_RxIPdu 18U
        // #elif ( ComConf_ComIPdu_ComIPdu4_RxIPdu != 18U )
        // #error ComConf_ComIPdu_ComIPdu4_RxIPdu already defined with invalid
        // value
        // #endif
        String output = "#ifndef " + macroName + newLine //
                + defineMacroWithoutDeclarationProtection(macroName, macroValue, newLine) //
                + "#elif ( " + macroName + " != " + macroValue + " )" + newLine //
                + "#error " + macroName + " already defined with invalid value" + newLine //
                + "#endif /* #ifndef (defined " + macroName + ") */" + newLine;
        return output;
    }

    /**
     * This method defines the value of the macroName without double declaration
     * protection.
     * <p>
     * Example: <li>
     * 
     * <pre>
     * #define macroName macroValue
     * </pre>
     * </li>
     * 
     * @param macroName to be defined
     * @param macroValue to be assigned.
     * @param newLine is the definition to the next line.
     * @return Returns the defined macro without declaration protection.
     */
    public static String defineMacroWithoutDeclarationProtection(String macroName, String macroValue, String newLine) {
        return "#define " + macroName + " " + macroValue + newLine;
    }

    /**
     * This methods comprises a special macro definition for the memory
     * size macro COM_DATA_MEM_SIZE.<br>
     * <br>
     * It defines the macro COM_DATA_MEM_SIZE depending on the size of the
     * com data of the different post build selectable partitions. The maximum
     * of the partition variants is used.
     * 
     * @param postBuildVariants comprises the list of all available post build
     *            selectable variants which are in the current configuration
     *            valid.
     * @param newLine is the definition to the next line.
     * @return Returns the definition macro for the COM_DATA_MEM_SIZE correct
     *         for the size of all post build variants.
     */
    public static String defineComDataMemSizeDeterminationMacro(List<String> postBuildVariants, String newLine) {
        StringBuilder output = new StringBuilder();

        // First check the sanity of the given parameter pbs.
        if (postBuildVariants.isEmpty()) {
            // With no variants there is nothing to take a maximum over, so generation is stopped.
            throw new ComGeneratorException("Input list of post build selectable variants must not be empty.");
        }

        // If there is only one variant, just set the macro based on it.
        if (postBuildVariants.size() == 1) {
            // One variant needs no comparison chain, so the macro is defined directly with its
            // protection.
            output.append(defineMacro("COM_DATA_MEM_SIZE", getComDataMemSizeMacroName(postBuildVariants.get(0)), newLine));
        } else {

            // Add additional protection against double declaration
            output.append(defineDoubleDeclarationProtection("COM_DATA_MEM_SIZE", newLine));

            // Make preprocessor statement, each variant is handled once.
            boolean isFirstBranch = true;
            // Each variant gets a branch whose condition is that its size is at least every other
            // size, so the first branch whose variant holds the maximum wins. With A, B, C the
            // first branch is "#if( (COM_DATA_MEM_SIZE_A >= COM_DATA_MEM_SIZE_B) &&
            // (COM_DATA_MEM_SIZE_A >= COM_DATA_MEM_SIZE_C) )".
            for (String currentVariant : postBuildVariants) {
                output.append("#");

                // Only the first branch is "#if"; every later one is "#elif", so at most one
                // definition is taken.
                if (isFirstBranch) {
                    isFirstBranch = false;
                } else {
                    output.append("el");
                }
                output.append("if( ");

                // Compare sizes of current and all others partitions
                int count = 0;
                for (String otherVariant : postBuildVariants) {
                    // Other variants are skipped by equal name, so a variant listed twice is never
                    // compared with its duplicate, and the comparison count then no longer matches
                    // size - 2.
                    if (!otherVariant.equals(currentVariant)) {
                        output.append("(");
                        output.append(getComDataMemSizeMacroName(currentVariant));
                        output.append(" >= ");
                        output.append(getComDataMemSizeMacroName(otherVariant));
                        output.append(")");

                        // If it's not the last comparison, add a line
                        // continuation and the next conjunction
                        if (count < postBuildVariants.size() - 2) {
                            output.append(" \\").append(newLine);
                            output.append("  && ");
                        }
                        count++;
                    }
                }
                output.append(" )").append(newLine).append(newLine).append(newLine);

                // Now define the macro, which is handled for the current
                // variant. The value is the variant specific variable.
                output.append(defineMacroWithoutDeclarationProtection("COM_DATA_MEM_SIZE", getComDataMemSizeMacroName(currentVariant), newLine));
                output.append(newLine).append(newLine);
            }
            // One #endif closes the whole #if/#elif chain.
            output.append("#endif").append(newLine);
        }
        return output.toString();
    }

    /**
     * This methods builds the name of a post specific com data mem size macro.
     * 
     * @param postBuildSelectableVariant is the current variant to be handled.
     * @return Returns the localization of COM_DATA_MEM_SIZE_
     *         <post_build_selectable>.
     */
    public static String getComDataMemSizeMacroName(String postBuildSelectableVariant) {
        return "COM_DATA_MEM_SIZE_" + postBuildSelectableVariant;
    }
}
