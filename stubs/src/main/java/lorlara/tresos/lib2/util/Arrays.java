// Stand-in for the host library's array helpers.
package lorlara.tresos.lib2.util;

import java.util.ArrayList;
import java.util.List;

public final class Arrays {
    private Arrays() {
    }

    /** A modifiable list of the array's elements, in order (empty for null). */
    public static <T> List<T> toTypedList(T[] array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            list.addAll(java.util.Arrays.asList(array));
        }
        return list;
    }
}
