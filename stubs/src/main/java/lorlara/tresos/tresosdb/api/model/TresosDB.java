// Stand-in for the host's system database (a file holding a system model); here an ARXML file.
package lorlara.tresos.tresosdb.api.model;

import java.io.File;

public final class TresosDB {

	public enum Mode {
		OPEN
	}

	private final SystemModel m_model;
	private boolean m_deleteOnClose;

	private TresosDB(SystemModel model) {
		m_model = model;
	}

	/** Opens the database file; the stand-in reads it as an ARXML system description. */
	public static TresosDB newTresosDB(Object factory, File file, Mode mode) {
		return new TresosDB(SystemModel.load(file));
	}

	public void setDeleteOnClose(boolean deleteOnClose) {
		m_deleteOnClose = deleteOnClose;
	}

	/** Host side: the model in the database. */
	public SystemModel getModel() {
		return m_model;
	}
}
