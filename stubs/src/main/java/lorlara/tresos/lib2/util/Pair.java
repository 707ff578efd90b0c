// Stand-in for the host library's pair of two values.
package lorlara.tresos.lib2.util;

import java.util.Objects;

/** An immutable pair; equal when both values are equal. */
public class Pair<F, L> {
    private final F m_first;
    private final L m_last;

    public Pair(F first, L last) {
        m_first = first;
        m_last = last;
    }

    public F getFirst() {
        return m_first;
    }

    public L getLast() {
        return m_last;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Pair && Objects.equals(m_first, ((Pair<?, ?>) other).m_first)
                && Objects.equals(m_last, ((Pair<?, ?>) other).m_last);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_first, m_last);
    }

    @Override
    public String toString() {
        return "(" + m_first + ", " + m_last + ")";
    }
}
