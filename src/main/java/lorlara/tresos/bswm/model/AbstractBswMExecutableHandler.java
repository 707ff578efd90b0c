/*
 * Adds an executable name and an owning partition to the mode request handler, both kept in plain
 * accessors with no checks.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.model.partition.BswMPartition;

public abstract class AbstractBswMExecutableHandler extends BswMModeRequestHandler {

	private String m_executableName;
	private BswMPartition partition;

	public void setExecutableName(String executableName) {
		m_executableName = executableName;
	}

	public String getExecutableName() {
		return m_executableName;
	}

	public BswMPartition getPartition() {
		return partition;
	}

	public void setPartition(BswMPartition partition) {
		this.partition = partition;
	}



}
