// Stand-in for the generated Java face of the closed native FIBEX library (not here): one message of an import run.
package lorlara.tresos.fibeximporter.generated.swig.fibex3x;

public class OperationStatus {

	public enum Severity {
		SEVERITY_INF, SEVERITY_WRN, SEVERITY_ERR
	}

	private final Severity m_severity;
	private final String m_text;

	public OperationStatus(Severity severity, String text) {
		m_severity = severity;
		m_text = text;
	}

	public Severity getM_Severity() {
		return m_severity;
	}

	public String getM_Text() {
		return m_text;
	}
}
