/*
 * Holds a set of enum flags that subclass factories fill with checkedSetFlag; callers read it only
 * by iterating.
 */
package lorlara.tresos.soad.generator.output.flags;

import java.util.Iterator;
import java.util.Set;

public class Flags<T extends Enum<T>> implements Iterable<T> {

	/**
	 * Adds flag only when input is true, never removes one, and returns input so a caller can
	 * branch on it.
	 */
	protected static <E extends Enum<E>> boolean checkedSetFlag(final Set<E> flags, final E flag, final boolean input) {
		if (input)
			flags.add(flag);
		return input;
	}

	private final Set<T> m_flags;

	protected Flags(Set<T> flags) {
		m_flags = flags;
	}

	public Iterator<T> iterator() {
		return m_flags.iterator();
	}

}
