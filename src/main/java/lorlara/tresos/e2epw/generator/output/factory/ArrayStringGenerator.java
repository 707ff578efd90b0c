package lorlara.tresos.e2epw.generator.output.factory;

import java.util.Collection;

public class ArrayStringGenerator {

    /**
     * For example, width 2 yields "0x%1$02XU", and the value 10 then formats as "0x0AU".
     */
    private static final String META_FORMATSTRING_HEX_NUMBER = "0x%%1$0%1$dXU"; // Constructed as follows: we want leading zeroes. First %% will be replaced with %. Then, %1$ determines that the argument is first argument.
                                                                                 // Next, 0 enables ZERO padding, while %1$d determines the width. Finally, the trailing X determines that the argument is displayed as hex number.
                                                                               // After the call, the result looks as follows: 0x%1$02XU -> this is accepted as format argument
    public static StringBuffer makeHexArrayString(final Collection<? extends Long> array, final int width) {
        StringBuffer result = new StringBuffer();
        if (array == null || array.isEmpty()) return result; // Done
        
        String format = String.format(META_FORMATSTRING_HEX_NUMBER, width);
        boolean first = true;
        
        result.append("{ ");
        for (Long item: array) {
            if (item == null) continue;
            if (first) {
                first = false;
            } else {
                result.append(", ");
            }
            result.append(String.format(format, item));
        }
        result.append(" }");
        return result;
    }
}
