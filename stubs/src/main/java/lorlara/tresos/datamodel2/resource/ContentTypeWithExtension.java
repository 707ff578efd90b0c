// Stand-in for the host data model's content type that is recognised by file extensions.
package lorlara.tresos.datamodel2.resource;

public class ContentTypeWithExtension extends ContentType {
	private final String[] m_extensions;

	public ContentTypeWithExtension(String id, String[] extensions) {
		super(id);
		m_extensions = extensions;
	}

	public String[] getExtensions() {
		return m_extensions;
	}
}
