// Stand-in for the generated Java face of the closed native FIBEX library (not here); the native importer is not rebuilt.
package lorlara.tresos.fibeximporter.generated.swig.fibex3x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads only what a FIBEX file plainly holds: its clusters' and ECUs' short names. Problems and the missing
 * conversion into a system database are reported through the status vector as SEVERITY_ERR messages.
 */
public final class Fibex3Importer {

	private Fibex3Importer() {
	}

	/** True for a FIBEX file (root element FIBEX); the clusters' short names go to the list. */
	public static boolean canImport(String inputFile, StringList clusters, OperationStatusVector status) {
		Element root = read(inputFile, status);
		if (root == null) {
			return false;
		}
		for (String name : shortNames(root, "CLUSTER")) {
			clusters.add(name);
		}
		return true;
	}

	/** The conversion is the native library's own work and is not rebuilt: reports that and returns false. */
	public static boolean doImport(String inputFile, String outputPath, OperationStatusVector status,
			ImportOptionsMap options) {
		status.add(new OperationStatus(OperationStatus.Severity.SEVERITY_ERR,
				"the native FIBEX importer is not available; " + inputFile + " was not converted"));
		return false;
	}

	/** The ECUs' short names of a FIBEX file. */
	public static boolean getEcuList(String inputFile, StringList ecus, OperationStatusVector status,
			ImportOptionsMap options) {
		Element root = read(inputFile, status);
		if (root == null) {
			return false;
		}
		for (String name : shortNames(root, "ECU")) {
			ecus.add(name);
		}
		return true;
	}

	public static void cleanUp() {
	}

	private static Element read(String file, OperationStatusVector status) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new File(file));
			if ("FIBEX".equals(doc.getDocumentElement().getLocalName())) {
				return doc.getDocumentElement();
			}
			status.add(new OperationStatus(OperationStatus.Severity.SEVERITY_ERR, file + " is no FIBEX file"));
		} catch (Exception e) {
			status.add(new OperationStatus(OperationStatus.Severity.SEVERITY_ERR,
					"cannot read " + file + ": " + e.getMessage()));
		}
		return null;
	}

	/** The SHORT-NAME of every element with that local name, in document order. */
	private static List<String> shortNames(Element root, String localName) {
		List<String> names = new ArrayList<>();
		for (Node n = root.getFirstChild(); n != null; n = next(n, root)) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c instanceof Element && "SHORT-NAME".equals(c.getLocalName())) {
						names.add(c.getTextContent().trim());
					}
				}
			}
		}
		return names;
	}

	private static Node next(Node n, Node root) {
		if (n.getFirstChild() != null) {
			return n.getFirstChild();
		}
		for (Node cur = n; cur != root; cur = cur.getParentNode()) {
			if (cur.getNextSibling() != null) {
				return cur.getNextSibling();
			}
		}
		return null;
	}
}
