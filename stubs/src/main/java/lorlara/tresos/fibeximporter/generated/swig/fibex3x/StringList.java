// Stand-in for the generated Java face of the closed native FIBEX library (not here): a list of names.
package lorlara.tresos.fibeximporter.generated.swig.fibex3x;

import java.util.ArrayList;
import java.util.List;

public class StringList {
	private final List<String> m_items = new ArrayList<>();

	public int size() {
		return m_items.size();
	}

	public String get(int index) {
		return m_items.get(index);
	}

	public void add(String value) {
		m_items.add(value);
	}
}
