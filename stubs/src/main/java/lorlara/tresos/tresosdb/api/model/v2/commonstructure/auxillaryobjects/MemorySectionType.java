// Stand-in for the host's model enumeration of AUTOSAR MemorySectionType (the values of SECTION-TYPE).
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects;

public enum MemorySectionType {
	CALIBRATIONOFFLINE("CALIBRATION-OFFLINE"), CALIBRATIONONLINE("CALIBRATION-ONLINE"),
	CALIBRATIONVARIABLES("CALIBRATION-VARIABLES"), CALPRM("CALPRM"), CODE("CODE"), CONFIGDATA("CONFIG-DATA"),
	CONST("CONST"), EXCLUDEFROMFLASH("EXCLUDE-FROM-FLASH"), USERDEFINED("USER-DEFINED"), VAR("VAR"),
	VARFAST("VAR-FAST"), VARNOINIT("VAR-NO-INIT"), VARPOWERONINIT("VAR-POWER-ON-INIT");

	private final String m_value;

	MemorySectionType(String value) {
		m_value = value;
	}

	/** The value as written in the ARXML, e.g. "VAR-FAST". */
	public String getStringValue() {
		return m_value;
	}
}
