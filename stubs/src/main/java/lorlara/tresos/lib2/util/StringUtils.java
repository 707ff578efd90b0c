// Stand-in for the host library's string helpers.
package lorlara.tresos.lib2.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** The elements' string values, separated by the separator. */
    public static String join(Iterable<?> elements, String separator) {
        StringBuilder text = new StringBuilder();
        for (Object element : elements) {
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(element);
        }
        return text.toString();
    }
}
