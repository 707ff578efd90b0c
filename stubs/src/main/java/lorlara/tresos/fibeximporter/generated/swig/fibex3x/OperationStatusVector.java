// Stand-in for the generated Java face of the closed native FIBEX library (not here): the messages of an import run.
package lorlara.tresos.fibeximporter.generated.swig.fibex3x;

import java.util.ArrayList;
import java.util.List;

public class OperationStatusVector {
	private final List<OperationStatus> m_items = new ArrayList<>();

	public int size() {
		return m_items.size();
	}

	public OperationStatus get(int index) {
		return m_items.get(index);
	}

	public void add(OperationStatus status) {
		m_items.add(status);
	}
}
