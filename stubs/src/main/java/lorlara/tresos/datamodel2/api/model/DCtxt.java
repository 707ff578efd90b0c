// Stand-in for the host's configuration data context (DCtxt), over an XML DOM.
package lorlara.tresos.datamodel2.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import lorlara.tresos.datamodel2.api.model.xpath.host.XPathHost;
import lorlara.tresos.datamodel2.data.DataModel;

/**
 * One node of the configuration data.
 *
 * <p><b>Configuration file format</b> (one XML file, see stubs/samples/foundation/config.xml):
 * the root element is {@code <AUTOSAR>} (attribute {@code variants="V1 V2"} declares the post-build
 * variants for {@code variant:all()}). Its children are AR packages (element name = package name),
 * each holding an {@code <ELEMENTS>} element with module configurations. A module configuration
 * element is named after the configuration and names its module definition in {@code def}
 * (e.g. {@code <PduR def="/AUTOSAR/EcucDefs/PduR">}; {@code as:modconf('PduR')} matches the last
 * segment). Below it, element name = node name: a container holds its parameters and
 * sub-containers; a list (multiplicity &gt; 1) is an element with {@code list="true"} whose child
 * elements are the entries (element name = entry short name; for lists of values the entry names
 * are free, e.g. {@code <e>}); a parameter's value is the element text (booleans
 * {@code true}/{@code false}, integers decimal or {@code 0x} hex). A reference's value is the target's
 * path {@code ASPath:/Package/ModConf/Container/Entry}: AS paths are the short names from the package
 * down, leaving out {@code ELEMENTS} and list elements; {@link #getPath(String) getPath("ASPath")},
 * {@link #getPath()} and {@code ref.getValue()} all use that same form. An unset reference is an
 * empty element. A choice container holds its chosen sub-container as its only child, or holds the
 * chosen sub-container's parameters itself and names it in the attribute {@code CHOICE} (e.g.
 * {@code <BswMModeRequestSource CHOICE="BswMComMIndication">}): get() of it gives the chosen container
 * (getName() answers the chosen name, chc.toContainer() the node itself), whose getParent() is the
 * choice container (element name; its parent is the element's parent). So for DCtxt navigation choice
 * and chosen container are two levels, for paths and XPath one element. Node
 * attributes are XML attributes with the names the code reads: {@code SHORT-NAME} (short name when it
 * differs from the element name), {@code ENABLED="false"} (optional node switched off: the element
 * stays visible to XPath but isExisting/isEnabled/isValid are false; leaving the element out is the
 * plain way), {@code OPTIONAL}, {@code EDITABLE}, {@code CONFIGCLASS} (PreCompile/Link/PostBuild/
 * PublishedInformation; inherited from the nearest ancestor that has it), {@code IMPORTER-INFO}
 * (integer, 2 = user provided), {@code variants="V1"} (variant condition of a node). The loader gives
 * every element an attribute {@code name} equal to its element name (so XPath {@code @name} works);
 * save leaves it out again.
 *
 * <p>Missing nodes: {@code get} returns null, string reads return null, typed reads
 * ({@code getInt/getBool/getFloat}) throw {@link CtxtException}, list reads give empty lists.
 * Writes change the DOM. The stand-in never consults a schema, so {@code opt} only records its
 * settings.
 */
public class DCtxt {

  static final String LIST = "list";
  static final String ELEMENTS = "ELEMENTS";
  static final String AS_PREFIX = "ASPath:";
  static final String CHOICE = "CHOICE";

  private final Element m_node;
  /** A CHOICE-form element seen as the choice container itself (its getParent() view). */
  private final boolean m_choiceLevel;

  public final Var var = new Var();
  public final Ref ref = new Ref();
  public final XPath xpath = new XPath();
  public final Attr attr = new Attr();
  public final Chc chc = new Chc();
  public final Ctr ctr = new Ctr();
  public final Any any = new Any();
  public final Opt opt = new Opt();

  /** Host side: a context on an element of a loaded configuration. */
  public DCtxt(Element node) {
    this(node, false);
  }

  private DCtxt(Element node, boolean choiceLevel) {
    if (node == null) {
      throw new CtxtException("no node");
    }
    m_node = node;
    m_choiceLevel = choiceLevel;
  }

  // ---------------------------------------------------------------- host side

  /** Host side: loads a configuration file; returns the context of its root element. */
  public static DCtxt load(File file) {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setIgnoringComments(true);
      Document doc = f.newDocumentBuilder().parse(file);
      prepare(doc.getDocumentElement());
      return new DCtxt(doc.getDocumentElement());
    } catch (Exception e) {
      throw new CtxtException("cannot load configuration " + file + ": " + e.getMessage(), e);
    }
  }

  /** Host side: writes the whole configuration that this node belongs to. */
  public void save(File file) {
    try {
      Document copy = (Document) m_node.getOwnerDocument().cloneNode(true);
      strip(copy.getDocumentElement());
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.transform(new DOMSource(copy), new StreamResult(file));
    } catch (Exception e) {
      throw new CtxtException("cannot save configuration " + file + ": " + e.getMessage(), e);
    }
  }

  /** Host side: the DOM element. */
  public Element getNode() {
    return m_node;
  }

  private static void prepare(Element e) {
    if (!e.hasAttribute("name")) {
      e.setAttribute("name", e.getTagName());
    }
    for (Node n = e.getFirstChild(); n != null;) {
      Node next = n.getNextSibling();
      if (n instanceof Element) {
        prepare((Element) n);
      } else if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty()
          && hasElementChild(e)) {
        e.removeChild(n);
      }
      n = next;
    }
  }

  private static void strip(Element e) {
    if (e.getTagName().equals(e.getAttribute("name"))) {
      e.removeAttribute("name");
    }
    for (Element c : elements(e)) {
      strip(c);
    }
  }

  private static boolean hasElementChild(Element e) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        return true;
      }
    }
    return false;
  }

  static List<Element> elements(Element e) {
    List<Element> ret = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        ret.add((Element) n);
      }
    }
    return ret;
  }

  private static List<DCtxt> wrap(List<Element> es) {
    List<DCtxt> ret = new ArrayList<>(es.size());
    for (Element e : es) {
      ret.add(new DCtxt(e));
    }
    return ret;
  }

  private static DCtxt wrap(Element e) {
    return e == null ? null : new DCtxt(e);
  }

  private DataModel model() {
    return DataModel.of(m_node.getOwnerDocument());
  }

  private static boolean isList(Element e) {
    return "true".equals(e.getAttribute(LIST));
  }

  private static boolean enabled(Element e) {
    return !"false".equals(e.getAttribute("ENABLED"));
  }

  private static String shortName(Element e) {
    return e.hasAttribute("SHORT-NAME") ? e.getAttribute("SHORT-NAME") : e.getTagName();
  }

  /** AS path without "ASPath:"; list elements and ELEMENTS are left out unless it is the node itself. */
  static String asPath(Element e) {
    StringBuilder sb = new StringBuilder();
    Element root = e.getOwnerDocument().getDocumentElement();
    for (Element cur = e; cur != null && cur != root; cur = parentElement(cur)) {
      if (cur == e || !(isList(cur) || ELEMENTS.equals(cur.getTagName()))) {
        sb.insert(0, "/" + shortName(cur));
      }
    }
    return sb.length() == 0 ? "/" : sb.toString();
  }

  private static Element parentElement(Element e) {
    Node p = e.getParentNode();
    return p instanceof Element ? (Element) p : null;
  }

  private static Element moduleConfiguration(Element e) {
    for (Element cur = e; cur != null; cur = parentElement(cur)) {
      if (cur.hasAttribute("def")) {
        return cur;
      }
    }
    return null;
  }

  /** Schema (definition) path: module definition path, then definition names; list entries take their list's name. */
  private static String schemaPath(Element e) {
    Element mod = moduleConfiguration(e);
    if (mod == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for (Element cur = e; cur != mod; cur = parentElement(cur)) {
      Element p = parentElement(cur);
      if (isList(cur) && cur != e) {
        continue;
      }
      sb.insert(0, "/" + (isList(p) && p != mod ? p.getTagName() : cur.getTagName()));
    }
    return mod.getAttribute("def") + sb;
  }

  private Element find(String path) {
    if (path == null) {
      return null;
    }
    if (path.startsWith(AS_PREFIX)) {
      return model().asPathIndex(DCtxt::asPath).get(path.substring(AS_PREFIX.length()));
    }
    List<Element> nodes = XPathHost.select(this, path);
    return nodes.isEmpty() ? null : nodes.get(0);
  }

  private Element findOrCreate(String path) {
    Element e = find(path);
    if (e == null && path.matches("[A-Za-z_][A-Za-z0-9_.-]*")) {
      e = m_node.getOwnerDocument().createElement(path);
      e.setAttribute("name", path);
      m_node.appendChild(e);
    }
    if (e == null) {
      throw new CtxtException("node not found: " + path + " at " + getPath());
    }
    return e;
  }

  private Element need(String path) {
    Element e = find(path);
    if (e == null) {
      throw new CtxtException("node not found: " + path + " at " + getPath());
    }
    return e;
  }

  private static long parseInt(Element e) {
    String s = XPathHost.text(e);
    try {
      if (s.startsWith("0x") || s.startsWith("0X")) {
        return Long.parseUnsignedLong(s.substring(2), 16);
      }
      return Long.parseLong(s);
    } catch (NumberFormatException ex) {
      throw new CtxtException("not an integer: '" + s + "' at " + asPath(e));
    }
  }

  private static Boolean parseBool(Element e) {
    String s = XPathHost.text(e);
    if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
      return Boolean.TRUE;
    }
    if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
      return Boolean.FALSE;
    }
    return null;
  }

  // ---------------------------------------------------------------- DCtxt members

  /** A context on the root of a new, empty configuration. */
  public static DCtxt create() {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("AUTOSAR");
      root.setAttribute("name", "AUTOSAR");
      doc.appendChild(root);
      return new DCtxt(root);
    } catch (Exception e) {
      throw new CtxtException("cannot create configuration", e);
    }
  }

  /** A new context on the same node. */
  public DCtxt get() {
    DCtxt c = new DCtxt(m_node, m_choiceLevel);
    c.opt.m_noSchema = opt.m_noSchema;
    c.opt.m_existingNodesOnly = opt.m_existingNodesOnly;
    return c;
  }

  /** The node at an XPath relative to this node, or at an "ASPath:/..." path; null if there is none. */
  public DCtxt get(String path) {
    return wrap(find(path));
  }

  /** The index-th (1-based) child node, or null. */
  public DCtxt get(int index) {
    List<Element> cs = elements(m_node);
    return index >= 1 && index <= cs.size() ? new DCtxt(cs.get(index - 1)) : null;
  }

  /** Like get(path), but throws CtxtException when the node does not exist. */
  public DCtxt to(String path) {
    return new DCtxt(need(path));
  }

  /** The parent node; for a CHOICE-form element the choice container (same element, element name). */
  public DCtxt getParent() {
    if (!m_choiceLevel && m_node.hasAttribute(CHOICE)) {
      return new DCtxt(m_node, true);
    }
    return wrap(parentElement(m_node));
  }

  public List<DCtxt> getChildren() {
    return wrap(elements(m_node));
  }

  /** The children of the node at path; empty when it does not exist. */
  public List<DCtxt> getChildren(String path) {
    Element e = find(path);
    return e == null ? new ArrayList<>() : wrap(elements(e));
  }

  public int getSize() {
    return elements(m_node).size();
  }

  /** The element name; for a CHOICE-form element the chosen name (its getParent() view: the element name). */
  public String getName() {
    return !m_choiceLevel && m_node.hasAttribute(CHOICE) ? m_node.getAttribute(CHOICE) : m_node.getTagName();
  }

  public String getShortName() {
    return shortName(m_node);
  }

  /** 1-based position among its siblings. */
  public int getIndex() {
    Element p = parentElement(m_node);
    return p == null ? 1 : elements(p).indexOf(m_node) + 1;
  }

  /** Same as getPath("ASPath"). */
  public String getPath() {
    return AS_PREFIX + asPath(m_node);
  }

  /** "ASPath" gives "ASPath:/Pkg/ModConf/..."; "XPath" gives the absolute element path in the file. */
  public String getPath(String type) {
    if ("ASPath".equals(type)) {
      return getPath();
    }
    if ("XPath".equals(type)) {
      StringBuilder sb = new StringBuilder();
      for (Element cur = m_node; cur != null; cur = parentElement(cur)) {
        sb.insert(0, "/" + cur.getTagName());
      }
      return sb.toString();
    }
    throw new CtxtException("unknown path type: " + type);
  }

  public String getPathWithoutType() {
    return asPath(m_node);
  }

  public String getSchemaPath() {
    return schemaPath(m_node);
  }

  /** All nodes of this configuration whose schema path is schemaPath (list elements left out), in document order. */
  public List<DCtxt> getFromSchema(String schemaPath) {
    List<DCtxt> ret = new ArrayList<>();
    collectSchema(m_node.getOwnerDocument().getDocumentElement(), schemaPath, ret);
    return ret;
  }

  private static void collectSchema(Element e, String schemaPath, List<DCtxt> out) {
    if (!isList(e) && schemaPath.equals(schemaPath(e))) {
      out.add(new DCtxt(e));
    }
    for (Element c : elements(e)) {
      collectSchema(c, schemaPath, out);
    }
  }

  /** The node exists and is enabled. */
  public boolean isExisting(String path) {
    Element e = find(path);
    return e != null && enabled(e);
  }

  /** The node exists (enabled or not). */
  public boolean isAccessible(String path) {
    return find(path) != null;
  }

  /** Enabled, and a parameter has a value. */
  public boolean isValid() {
    return enabled(m_node) && (hasElementChild(m_node) || isList(m_node) || !XPathHost.text(m_node).isEmpty());
  }

  public void startTransaction(String name) {
    model().startTransaction();
  }

  public void finishTransaction() {
    model().finishTransaction();
  }

  public void rollbackTransaction() {
    model().rollbackTransaction();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DCtxt && ((DCtxt) o).m_node == m_node;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(m_node);
  }

  @Override
  public String toString() {
    return getPath();
  }

  // ---------------------------------------------------------------- facets

  /** Parameter values. */
  public class Var {
    public String getString() {
      return XPathHost.text(m_node);
    }

    public String getString(String path) {
      Element e = find(path);
      return e == null ? null : XPathHost.text(e);
    }

    public String getValue() {
      return getString();
    }

    public String getValue(String path) {
      return getString(path);
    }

    public long getInt() {
      return parseInt(m_node);
    }

    public long getInt(String path) {
      return parseInt(need(path));
    }

    public boolean getBool() {
      return bool(m_node);
    }

    public boolean getBool(String path) {
      return bool(need(path));
    }

    private boolean bool(Element e) {
      Boolean b = parseBool(e);
      if (b == null) {
        throw new CtxtException("not a boolean: '" + XPathHost.text(e) + "' at " + asPath(e));
      }
      return b;
    }

    public double getFloat() {
      return dbl(m_node);
    }

    public double getFloat(String path) {
      return dbl(need(path));
    }

    private double dbl(Element e) {
      try {
        return Double.parseDouble(XPathHost.text(e));
      } catch (NumberFormatException ex) {
        throw new CtxtException("not a number: '" + XPathHost.text(e) + "' at " + asPath(e));
      }
    }

    /** The values of the list at path (a single parameter gives one value); null if it does not exist. */
    public String[] getStrings(String path) {
      Element e = find(path);
      if (e == null) {
        return null;
      }
      if (!hasElementChild(e) && !isList(e)) {
        return new String[] {XPathHost.text(e)};
      }
      List<Element> cs = elements(e);
      String[] ret = new String[cs.size()];
      for (int i = 0; i < ret.length; i++) {
        ret[i] = XPathHost.text(cs.get(i));
      }
      return ret;
    }

    /** The values of this list (a single parameter gives its one value). */
    public String[] getValues() {
      return getStrings(".");
    }

    public List<DCtxt> getEntries() {
      return getChildren();
    }

    public long getLstSize() {
      return getSize();
    }

    public boolean isBool() {
      return parseBool(m_node) != null;
    }

    public boolean isInt() {
      try {
        parseInt(m_node);
        return true;
      } catch (CtxtException e) {
        return false;
      }
    }

    public boolean isEnabled(String path) {
      return isExisting(path);
    }

    public boolean isExisting(String path) {
      return DCtxt.this.isExisting(path);
    }

    public boolean isValid(String path) {
      Element e = find(path);
      return e != null && new DCtxt(e).isValid();
    }

    /** Sets the value of the node at path; a missing direct child is created. */
    public void setString(String path, String value) {
      findOrCreate(path).setTextContent(value);
      model().changed();
    }

    public void setInt(String path, long value) {
      setString(path, Long.toString(value));
    }
  }

  /** References. */
  public class Ref {
    /** The reference value "ASPath:/..." ("" when unset). */
    public String getValue() {
      return XPathHost.text(m_node);
    }

    /** The values of a list of references (a single reference gives one value). */
    public String[] getValues() {
      return var.getStrings(".");
    }

    public List<DCtxt> getEntries() {
      return getChildren();
    }

    /** The referenced node, or null when unset or not resolvable. */
    public DCtxt getRef() {
      String v = XPathHost.text(m_node);
      return v.startsWith(AS_PREFIX) ? DCtxt.this.get(v) : null;
    }

    public DCtxt getRef(String path) {
      Element e = find(path);
      return e == null ? null : new DCtxt(e).ref.getRef();
    }

    /** Same as getRef(): null when not resolvable. */
    public DCtxt toRef() {
      return getRef();
    }

    /** The value is an AS path, or the node is an unset reference (empty, name ending in Ref/Refs). */
    public boolean isRef() {
      String v = XPathHost.text(m_node);
      return v.startsWith(AS_PREFIX)
          || (v.isEmpty() && !hasElementChild(m_node) && getName().matches(".*Refs?"));
    }

    public boolean isValidRef() {
      return getRef() != null;
    }

    public boolean isValid() {
      return isValidRef();
    }

    public boolean isEnabled(String path) {
      return isExisting(path);
    }
  }

  /** XPath evaluation relative to this node (commons-jxpath over the DOM, with the host's functions). */
  public class XPath {
    /** The first node selected, or null. */
    public DCtxt get(String expr) {
      List<Element> es = XPathHost.select(DCtxt.this, expr);
      return es.isEmpty() ? null : new DCtxt(es.get(0));
    }

    public List<DCtxt> getAll(String expr) {
      return wrap(XPathHost.select(DCtxt.this, expr));
    }

    /** The result as string (numbers as XPath numbers, e.g. "2.0"); null for an empty node set. */
    public String getValue(String expr) {
      List<String> vs = XPathHost.values(DCtxt.this, expr);
      return vs.isEmpty() ? null : vs.get(0);
    }

    public String[] getValues(String expr) {
      return XPathHost.values(DCtxt.this, expr).toArray(new String[0]);
    }

    /** Booleans as they are; a node set or string is true when its first value is "true" (or non-empty and not "false"). */
    public boolean isTrue(String expr) {
      return XPathHost.isTrue(DCtxt.this, expr);
    }
  }

  /** Node attributes (XML attributes of the element). */
  public class Attr {
    public boolean getBool(String name, boolean dflt) {
      return bool(m_node, name, dflt);
    }

    public boolean getBool(String name, String path, boolean dflt) {
      Element e = find(path);
      return e == null ? dflt : bool(e, name, dflt);
    }

    public String getString(String name, String path, String dflt) {
      Element e = find(path);
      return e == null || !e.hasAttribute(name) ? dflt : e.getAttribute(name);
    }

    private boolean bool(Element e, String name, boolean dflt) {
      return e.hasAttribute(name) ? Boolean.parseBoolean(e.getAttribute(name)) : dflt;
    }
  }

  /** Choice containers. */
  public class Chc {
    /** The chosen sub-container: the node itself in the CHOICE form, else the first enabled child; null if none. */
    public DCtxt toContainer() {
      if (m_node.hasAttribute(CHOICE)) {
        return new DCtxt(m_node);
      }
      for (Element c : elements(m_node)) {
        if (enabled(c)) {
          return new DCtxt(c);
        }
      }
      return null;
    }

    /** The chosen sub-container of the choice container at path, or null. */
    public DCtxt get(String path) {
      Element e = find(path);
      return e == null ? null : new DCtxt(e).chc.toContainer();
    }
  }

  /** Containers and list entries. */
  public class Ctr {
    public String getName() {
      return DCtxt.this.getName();
    }

    /** The child node with that name, or null. */
    public DCtxt get(String name) {
      for (Element c : elements(m_node)) {
        if (c.getTagName().equals(name)) {
          return new DCtxt(c);
        }
      }
      return null;
    }

    /** Adds an entry to this list; a null name gives a new unique one (list name + "_" + number). */
    public DCtxt addCtr(String name) {
      if (name == null) {
        int i = getSize();
        do {
          name = m_node.getTagName() + "_" + i++;
        } while (get(name) != null);
      }
      Element e = m_node.getOwnerDocument().createElement(name);
      e.setAttribute("name", name);
      m_node.appendChild(e);
      model().changed();
      return new DCtxt(e);
    }

    /** Removes the child with that name; false if there is none. */
    public boolean delete(String name) {
      DCtxt c = get(name);
      if (c == null) {
        return false;
      }
      m_node.removeChild(c.m_node);
      model().changed();
      return true;
    }
  }

  /** Generic access for any node kind. */
  public class Any {
    public List<DCtxt> getEntries() {
      return getChildren();
    }

    public boolean isEnabled() {
      return enabled(m_node);
    }

    /** Attribute IMPORTER-INFO (2 = user provided), 0 when absent. */
    public int getImporterInfo() {
      String v = m_node.getAttribute("IMPORTER-INFO");
      return v.isEmpty() ? 0 : Integer.parseInt(v.trim());
    }
  }

  /** Access options. The stand-in has no schema and never creates nodes on reads, which is what both options ask for. */
  public class Opt {
    boolean m_noSchema;
    boolean m_existingNodesOnly;

    public void setNoSchema(boolean value) {
      m_noSchema = value;
    }

    public void setExistingNodesOnly(boolean value) {
      m_existingNodesOnly = value;
    }
  }
}
