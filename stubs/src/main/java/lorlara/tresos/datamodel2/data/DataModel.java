// Stand-in for the host's loaded configuration data model: one XML DOM document with its change count.
package lorlara.tresos.datamodel2.data;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Host side: one per loaded configuration document, kept as the document's user data. Holds the
 * change count (for Cache), the AS-path index and the transaction snapshot, and free properties
 * that other host parts (system model, launcher) may attach.
 */
public class DataModel {
  private static final String KEY = DataModel.class.getName();

  private final Document m_doc;
  private long m_version;
  private Map<String, Element> m_asPathIndex;
  private long m_indexVersion = -1;
  private Element m_snapshot;
  private final Map<String, Object> m_properties = new HashMap<>();

  private DataModel(Document doc) {
    m_doc = doc;
  }

  /** Host side: the model of a document, created on first use. */
  public static synchronized DataModel of(Document doc) {
    DataModel dm = (DataModel) doc.getUserData(KEY);
    if (dm == null) {
      dm = new DataModel(doc);
      doc.setUserData(KEY, dm, null);
    }
    return dm;
  }

  public Document getDocument() { return m_doc; }

  /** Host side: changes with every write through DCtxt. */
  public long getVersion() { return m_version; }

  public void changed() { m_version++; }

  public Object getProperty(String key) { return m_properties.get(key); }

  public void setProperty(String key, Object value) { m_properties.put(key, value); }

  /** AS path (without "ASPath:") to element, rebuilt after changes. */
  public synchronized Map<String, Element> asPathIndex(java.util.function.Function<Element, String> pathOf) {
    if (m_asPathIndex == null || m_indexVersion != m_version) {
      m_asPathIndex = new HashMap<>();
      index(m_doc.getDocumentElement(), pathOf);
      m_indexVersion = m_version;
    }
    return m_asPathIndex;
  }

  private void index(Element e, java.util.function.Function<Element, String> pathOf) {
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        m_asPathIndex.putIfAbsent(pathOf.apply((Element) n), (Element) n);
        index((Element) n, pathOf);
      }
    }
  }

  public void startTransaction() {
    m_snapshot = (Element) m_doc.getDocumentElement().cloneNode(true);
  }

  public void finishTransaction() {
    m_snapshot = null;
  }

  /**
   * Puts the content back as it was at startTransaction. The root element stays the same node;
   * contexts on nodes below it that the transaction changed are no longer part of the data.
   */
  public void rollbackTransaction() {
    if (m_snapshot != null) {
      Element root = m_doc.getDocumentElement();
      while (root.getFirstChild() != null) {
        root.removeChild(root.getFirstChild());
      }
      while (root.getAttributes().getLength() > 0) {
        root.removeAttribute(root.getAttributes().item(0).getNodeName());
      }
      org.w3c.dom.NamedNodeMap attrs = m_snapshot.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        root.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
      }
      while (m_snapshot.getFirstChild() != null) {
        root.appendChild(m_snapshot.getFirstChild());
      }
      m_snapshot = null;
      changed();
    }
  }
}
