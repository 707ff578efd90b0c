// Stand-in for the host's "asc:" XPath functions (signatures, platform data type sizes and alignment).
package lorlara.tresos.datamodel2.api.model.xpath.host;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;

/**
 * Host XPath functions with prefix "asc". The platform table is the element {@code <PLATFORM>}
 * below the root: one child per data type, named after it, with attributes {@code size} and
 * {@code alignment} (bytes), e.g. {@code <uint16 size="2" alignment="2"/>}; {@code <ARRAY>} and
 * {@code <STRUCT>} give {@code alignment} only. Types the table leaves out have the sizes of a
 * 32-bit platform (alignment = size; arrays and structs 4). A signature is the CRC-32 of the
 * selected values, returned as a decimal string.
 */
public final class AscFunctions {
  private static final String[] TYPES = {"boolean", "uint8", "uint16", "uint32", "sint8", "sint16",
      "sint32", "float32", "float64", "farpointer", "ARRAY", "STRUCT"};

  private AscFunctions() {
  }

  /** asc:getDataTypeSize('uint16'): the size of the data type in bytes. */
  public static String getDataTypeSize(CurrentContext context, String type) {
    return Long.toString(platform(context, type, "size"));
  }

  /** asc:getDataTypeAlignment('uint16'): the alignment of the data type in bytes. */
  public static String getDataTypeAlignment(CurrentContext context, String type) {
    return Long.toString(platform(context, type, "alignment"));
  }

  /** asc:getArrayAlignment(): the alignment of arrays in bytes. */
  public static String getArrayAlignment(CurrentContext context) {
    return Long.toString(platform(context, "ARRAY", "alignment"));
  }

  /** asc:getStructAlignment(): the alignment of structs in bytes. */
  public static String getStructAlignment(CurrentContext context) {
    return Long.toString(platform(context, "STRUCT", "alignment"));
  }

  /** asc:getPlatformSignature(): the signature of the platform table (sizes and alignments of all types). */
  public static String getPlatformSignature(CurrentContext context) {
    StringBuilder sb = new StringBuilder();
    for (String type : TYPES) {
      sb.append(type).append(':').append(platform(context, type, "size")).append(':')
          .append(platform(context, type, "alignment")).append(';');
    }
    return crc(sb.toString());
  }

  /** asc:getConfigSignature(set): the signature of the paths and values of the nodes in the set, in order. */
  public static String getConfigSignature(CurrentContext context, Object nodes) {
    StringBuilder sb = new StringBuilder();
    for (DCtxt c : NodeFunctions.list(nodes)) {
      sb.append(c.getPath()).append('=').append(XPathHost.text(c.getNode())).append('\n');
    }
    return crc(sb.toString());
  }

  /**
   * asc:calculateConfigSignature(node, configClass[, excluded]): the signature of the paths and values of the
   * leaf nodes below node whose configuration class (as node:configclass()) is configClass, leaving out the
   * subtree of excluded.
   */
  public static String calculateConfigSignature(CurrentContext context, Object node, String configClass) {
    return calculateConfigSignature(context, node, configClass, null);
  }

  public static String calculateConfigSignature(CurrentContext context, Object node, String configClass,
      Object excluded) {
    java.util.List<DCtxt> excludedNodes = excluded == null ? new java.util.ArrayList<>() : NodeFunctions.list(excluded);
    StringBuilder sb = new StringBuilder();
    for (DCtxt top : NodeFunctions.list(node)) {
      signatureText(top.getNode(), configClass, excludedNodes, sb);
    }
    return crc(sb.toString());
  }

  private static void signatureText(Element e, String configClass, java.util.List<DCtxt> excludedNodes, StringBuilder sb) {
    DCtxt c = new DCtxt(e);
    if (excludedNodes.contains(c)) {
      return;
    }
    java.util.List<Element> kids = new java.util.ArrayList<>();
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        kids.add((Element) n);
      }
    }
    if (kids.isEmpty() && configClass.equals(NodeFunctions.configclass(new CurrentContext(c)))) {
      sb.append(c.getPath()).append('=').append(XPathHost.text(e)).append('\n');
    }
    for (Element kid : kids) {
      signatureText(kid, configClass, excludedNodes, sb);
    }
  }

  /** asc:getEndianness(): attribute {@code endianness} of {@code <PLATFORM>} ("LE" or "BE"); "LE" when the table leaves it out. */
  public static String getEndianness(CurrentContext context) {
    Element root = context.getDCtxt().getNode().getOwnerDocument().getDocumentElement();
    for (Element table : children(root, "PLATFORM")) {
      if (table.hasAttribute("endianness")) {
        return table.getAttribute("endianness").trim();
      }
    }
    return "LE";
  }

  /*
   * The adjacent-layer interfaces that modules offer (getApiFunctionName, getIncludes, getXPathPduRef,
   * getXPathPduId) come from the element <MODULE-INTERFACES> below the root: one child per module
   * (named as the caller names it, e.g. PduR), holding <FUNCTIONS> (one child per generic function
   * name, its text the C function name) and, per interface kind and API type (e.g. ForLowerLayer/If),
   * <INCLUDES> (entries: header names) and <RxPduRef>/<TxPduRef> (an XPath selecting the module's PDU
   * references) and <RxPduId>/<TxPduId> (an XPath from such a reference to its handle id). Each
   * function returns the table node, so its XPath value is the node's text; an absent entry gives an
   * empty node set.
   */

  /** asc:getApiFunctionName(caller, module, genericName): the C function the module offers under that generic name. */
  public static Object getApiFunctionName(CurrentContext context, String caller, String module, String genericName) {
    return moduleInterface(context, module, "FUNCTIONS/" + genericName);
  }

  /** asc:getIncludes(caller, module, kind, apiType): the header files of the module's interface of that kind and API type. */
  public static Object getIncludes(CurrentContext context, String caller, String module, String kind, String apiType) {
    DCtxt includes = first(moduleInterface(context, module, kind + "/" + apiType + "/INCLUDES"));
    return includes == null ? new java.util.ArrayList<DCtxt>() : includes.getChildren();
  }

  /** asc:getXPathPduRef(kind, module, apiType, direction, index): the XPath selecting the module's PDU references. */
  public static Object getXPathPduRef(CurrentContext context, String kind, String module, String apiType,
      String direction, long index) {
    return moduleInterface(context, module, kind + "/" + apiType + "/" + direction + "PduRef");
  }

  /** asc:getXPathPduId(kind, module, apiType, direction): the XPath from a PDU reference to its handle id. */
  public static Object getXPathPduId(CurrentContext context, String kind, String module, String apiType,
      String direction) {
    return moduleInterface(context, module, kind + "/" + apiType + "/" + direction + "PduId");
  }

  private static java.util.List<DCtxt> moduleInterface(CurrentContext context, String module, String path) {
    java.util.List<DCtxt> ret = new java.util.ArrayList<>();
    Element root = context.getDCtxt().getNode().getOwnerDocument().getDocumentElement();
    for (Element table : children(root, "MODULE-INTERFACES")) {
      for (Element entry : children(table, module)) {
        DCtxt node = new DCtxt(entry).get(path);
        if (node != null) {
          ret.add(node);
          return ret;
        }
      }
    }
    return ret;
  }

  private static DCtxt first(java.util.List<DCtxt> nodes) {
    return nodes.isEmpty() ? null : nodes.get(0);
  }

  private static String crc(String text) {
    CRC32 crc = new CRC32();
    crc.update(text.getBytes(StandardCharsets.UTF_8));
    return Long.toString(crc.getValue());
  }

  private static long platform(CurrentContext context, String type, String attribute) {
    Element root = context.getDCtxt().getNode().getOwnerDocument().getDocumentElement();
    for (Element table : children(root, "PLATFORM")) {
      for (Element entry : children(table, type)) {
        if (entry.hasAttribute(attribute)) {
          return Long.decode(entry.getAttribute(attribute).trim());
        }
      }
    }
    switch (type) {
      case "boolean": case "uint8": case "sint8":
        return 1;
      case "uint16": case "sint16":
        return 2;
      case "float64":
        return 8;
      default:
        return 4;
    }
  }

  private static java.util.List<Element> children(Element parent, String name) {
    java.util.List<Element> ret = new java.util.ArrayList<>();
    for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
        ret.add((Element) n);
      }
    }
    return ret;
  }
}
