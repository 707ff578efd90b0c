// Stand-in for the host library's list helpers.
package lorlara.tresos.lib2.util;

import java.util.List;
import java.util.Objects;

/** Static list helpers. */
public final class Lists {
    private Lists() {
    }

    /** Element-wise equality; with {@code ignoreOrder}, the same elements in any order. */
    public static boolean equals(List<?> a, List<?> b, boolean ignoreOrder) {
        if (a.size() != b.size()) {
            return false;
        }
        if (ignoreOrder) {
            return a.containsAll(b) && b.containsAll(a);
        }
        for (int i = 0; i < a.size(); i++) {
            if (!Objects.equals(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }
}
