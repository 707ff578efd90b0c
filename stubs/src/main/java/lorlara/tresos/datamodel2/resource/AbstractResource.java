// Stand-in for the host data model's input resource (a file the importer reads).
package lorlara.tresos.datamodel2.resource;

import java.io.File;

public abstract class AbstractResource {
	private final ResourceURI m_uri;

	protected AbstractResource(File file) {
		m_uri = new ResourceURI(file);
	}

	public ResourceURI getURI() {
		return m_uri;
	}

	/** The file's modification time (ms), 0 when it does not exist. */
	public long lastModified() {
		return m_uri.getFile().lastModified();
	}

	/** Where the resource lies. */
	public static final class ResourceURI {
		private final File m_file;

		ResourceURI(File file) {
			m_file = file;
		}

		public File getFile() {
			return m_file;
		}
	}
}
