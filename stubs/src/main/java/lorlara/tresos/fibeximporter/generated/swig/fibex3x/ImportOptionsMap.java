// Stand-in for the generated Java face of the closed native FIBEX library (not here): the options of an import run.
package lorlara.tresos.fibeximporter.generated.swig.fibex3x;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImportOptionsMap {
	private final Map<String, String> m_options = new LinkedHashMap<>();

	public void set(String name, String value) {
		m_options.put(name, value);
	}
}
