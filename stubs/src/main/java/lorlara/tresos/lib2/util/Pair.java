// Stand-in for the host library's pair of two values (the lib2.util name of the API pair).
package lorlara.tresos.lib2.util;

/** An immutable pair; see {@link lorlara.tresos.lib2.api.util.Pair}. */
public class Pair<F, L> extends lorlara.tresos.lib2.api.util.Pair<F, L> {

    public Pair(F first, L last) {
        super(first, last);
    }
}
