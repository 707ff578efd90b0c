// Stand-in for the host data model's content type of an input resource.
package lorlara.tresos.datamodel2.resource;

public class ContentType {
	private final String m_id;

	public ContentType(String id) {
		m_id = id;
	}

	public String getId() {
		return m_id;
	}
}
