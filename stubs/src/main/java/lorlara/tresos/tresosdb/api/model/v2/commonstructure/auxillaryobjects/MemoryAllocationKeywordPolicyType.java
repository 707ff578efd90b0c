// Stand-in for the host's model enumeration of AUTOSAR MemoryAllocationKeywordPolicyType.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects;

public enum MemoryAllocationKeywordPolicyType {
	ADDRMETHODSHORTNAME("ADDR-METHOD-SHORT-NAME"), ADDRMETHODSHORTNAMEANDALIGNMENT("ADDR-METHOD-SHORT-NAME-AND-ALIGNMENT");

	private final String m_value;

	MemoryAllocationKeywordPolicyType(String value) {
		m_value = value;
	}

	/** The value as written in the ARXML, e.g. "ADDR-METHOD-SHORT-NAME". */
	public String getStringValue() {
		return m_value;
	}
}
