/*
 * Plain holder of six independent string properties: a path, a name, a provided interface path, a
 * P-port name, and the name and path of a data prototype. Each starts as null and changes only
 * through its own setter, with no validation and no derived state.
 */
package lorlara.tresos.bswm.model;

public class BswMRteModeRequestPort {

	private String asPath;
	private String name;
	private String variableDataPrototypeName;
	private String m_providedInterfacePath;
	private String m_PPortName;
	private String m_variableDataPrototypePath;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setVariableDataPrototypeName(String variableDataPrototypeName) {
		this.variableDataPrototypeName = variableDataPrototypeName;
	}

	public String getProvidedInterfacePath() {
		return m_providedInterfacePath;
	}

	public void setProvidedInterfacePath(String providedInterfacePath) {
		m_providedInterfacePath = providedInterfacePath;
	}

	public String getVariableDataPrototypeName() {
		return variableDataPrototypeName;
	}

	/**
	 * @return the asPath
	 */
	public String getAsPath() {
		return asPath;
	}

	/**
	 * @param asPath
	 *            the asPath to set
	 */
	public void setAsPath(String asPath) {
		this.asPath = asPath;
	}

	public void setPPortName(String pPortName) {
		m_PPortName = pPortName;		
	}

	public String getPPortName() {
		return m_PPortName;
	}

	/**
	 * The data prototype path and the data prototype name are stored separately, so setting one
	 * never updates the other.
	 */
	public void setVariableDataPrototypePath(String variableDataPrototypePath) {
		m_variableDataPrototypePath = variableDataPrototypePath;		
	}

	public String getVariableDataPrototypePath() {
		return m_variableDataPrototypePath;
	}

}
