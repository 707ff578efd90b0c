/*
 * Wraps the list of generated files that one generation run returns.
 */
package lorlara.tresos.e2epw.generator.output.entity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class Output {

    private final List<OutputElement> m_elements;
    
    /**
     * Copies the given elements into its own list, so later changes to the caller's collection are
     * not seen.
     */
    public Output(final Collection<OutputElement> elements) {
        m_elements = new LinkedList<OutputElement>();
        m_elements.addAll(elements);
    }

    /**
     * Returns the internal list itself, so callers can change its contents.
     */
    public List<OutputElement> getElements() {
        return m_elements;
    }
}
