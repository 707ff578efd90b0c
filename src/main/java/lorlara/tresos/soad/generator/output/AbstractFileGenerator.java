/*
 * Helpers for generator subclasses that emit C files as text: include guard names derived from the
 * output file name, and formatting of booleans, numbers and pointers as C tokens. Every
 * defineMacro overload turns its value into a string and ends in the four-string version, which
 * prepends a block that stops compilation with #error if the macro is already defined.
 * defineMacroWithoutDeclarationProtection then writes an optional brief doc comment, wrapped by
 * insertLineBreak, followed by the #define line.
 */
package lorlara.tresos.soad.generator.output;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;

public abstract class AbstractFileGenerator {
    
    private static final String NULL_PTR = "NULL_PTR";
    private static final String STD_ON = "STD_ON";
    private static final String STD_OFF = "STD_OFF";
    
    private static final String UNSIGNED_SUFFIX = "U";
    
    /**
     * Returns null when the file name variable is unset; otherwise keeps the part after the last
     * forward or back slash, e.g. "out/SoAd_Cfg.h" becomes "SOAD_CFG_H".
     */
    protected String getIncludeGuardName(JavaGenContext context) {
        String fileName = context.gen.getStringVariable(AbstractData.ARG_FILENAME, null);
        if (fileName == null) {
            return null;
        }

        String[] parts = fileName.split("[/\\\\]");
        return parts[parts.length - 1].replace('.', '_').toUpperCase();
    }
    
    /**
     * A null argument is emitted as the C null pointer macro.
     */
    protected static String makeFunctionPointerRepresentation(String arg) {
        return (arg == null) ? NULL_PTR : arg;
    }
    
    protected static String makeStringRepresentation(PrimitiveType number) {
        Assert.assertNotNull("number", number);
        
        // Negative values are rejected by the assertion; e.g. 255 is emitted as "0xFFU".
        Assert.assertFalse("Unsigned integer must be non-negative", number.getValue() < 0l);
        
        return "0x" + Long.toHexString(number.getValue()).toUpperCase() + UNSIGNED_SUFFIX;
    }
    
    protected static String defineMacro(String macroName, boolean macroValue, String comment, String newLine) {
        return defineMacro(macroName, makeStringRepresentation(macroValue), comment, newLine);
    }
    
    protected static String makeStringRepresentation(boolean flag) {
        return flag ? STD_ON : STD_OFF;
    }
    
    /**
     * Decimal with the unsigned suffix, e.g. 5 becomes "5U".
     */
    protected static String defineMacro(String macroName, int macroValue, String comment, String newLine) {
        return defineMacro(macroName, Integer.toString(macroValue) + UNSIGNED_SUFFIX, comment, newLine);
    }
    
    protected static String defineMacro(String macroName, long macroValue, String comment, String newLine) {
        return defineMacro(macroName, Long.toString(macroValue) + UNSIGNED_SUFFIX, comment, newLine);
    }
    
    protected static String defineMacro(String macroName, PrimitiveType macroValue, String comment, String newLine) {
        return defineMacro(macroName, makeStringRepresentation(macroValue), comment, newLine);
    }
    
    protected static String defineMacro(String macroName, String macroValue, String newLine) {
        return defineMacro(macroName, macroValue, "", newLine);
    }
    
    /**
     * Output is the defined/#error/#endif block, a blank line, then the optional comment and the
     * #define, each line ended by newLine.
     */
    protected static String defineMacro(String macroName, String macroValue, String comment, String newLine) {
        StringBuffer macro = new StringBuffer();
        macro.append(String.format("#if (defined %s) /* To prevent double definition */%s", macroName, newLine));
        macro.append(String.format("#error %s already defined!%s", macroName, newLine));
        macro.append(String.format("#endif /* (defined %s) */%s", macroName, newLine));
        macro.append(String.format("%s", newLine));
        macro.append(defineMacroWithoutDeclarationProtection(macroName, macroValue, comment, newLine));
        return macro.toString();
    }
    
    protected static String defineMacroWithoutDeclarationProtection(
        String macroName, String macroValue, String comment, String newLine
    ) {
        StringBuffer macro = new StringBuffer();
        // An empty comment omits the doc line; comment must not be null, since isEmpty is called
        // on it.
        if (!comment.isEmpty()) {
            macro.append(insertLineBreak(String.format("/** \\brief %s */%s", comment, newLine), newLine));
        }
        macro.append(String.format("#define %s %s%s", macroName, macroValue, newLine));
        return macro.toString();
    }
    
    /**
     * Splits on single spaces and re-adds a space to every word but the last, summing lengths;
     * once the running length reaches 120 the word starts a new line behind an 11-character "  *"
     * indent. E.g. at 118 a 5-character word gives 123, so it wraps and the count restarts at 11 +
     * 5 = 16.
     */
    private static String insertLineBreak(String comment, String newLine) {
        int length = 0;
        int count = 0;
        int maxLength = 120;
        String space = " ";
        StringBuffer newComment = new StringBuffer();
        String prefix = space + space + "*" + space + space + space + space + space + space + space + space;
        String[] splitResult = comment.split(space);
        for (String part : splitResult) {
            count++;
            if (count < splitResult.length) {
                part = part.concat(space);
            }
            
            {
                length += part.length();
                if (length < maxLength) {
                    newComment.append(part);
                } else {
                    newComment.append(newLine);
                    newComment.append(prefix);
                    newComment.append(part);
                    length = prefix.length() + part.length();
                }
            }
            
        }
        return newComment.toString();
    }
}
