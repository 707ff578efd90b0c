package lorlara.tresos.pdur.generator.input.checker;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a list of the differences of destination pdus
 * 
 */
public class DestinationPduDifferences {

    /**
     * Differences keep the order in which they were added.
     */
    private List<String> m_differences = new ArrayList<String>();

    /**
     * adds a difference
     * 
     * @param difference
     *            add the message of difference
     */
    public void add(String difference) {
        m_differences.add(difference);
    }

    /**
     * get true if differences has been added
     * 
     * @return true if there was at least one difference or false outherwise
     */
    public boolean hasDifferences() {
        return !m_differences.isEmpty();
    }

    /**
     * get a joint string of all the differences strings added
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Entries are joined with ", " and no trailing separator. For example, "a" and "b" give
        // "a, b"; an empty list gives "".
        StringBuilder diffList = new StringBuilder();

        if (!m_differences.isEmpty()) {
            diffList.append(m_differences.get(0));
        }

        for (int i = 1; i < m_differences.size(); ++i) {
            diffList.append(", ");
            diffList.append(m_differences.get(i));
        }

        return diffList.toString();
    }
}
