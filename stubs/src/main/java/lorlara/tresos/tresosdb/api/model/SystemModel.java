// Stand-in for the host's loaded system model: an ARXML DOM, its AS-path index and the proxies over it.
package lorlara.tresos.tresosdb.api.model;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One loaded ARXML file. Elements are read by their local tag (namespace-unaware), every element with a
 * SHORT-NAME is indexed by its AS path (/Pkg/Sub/Name). {@link #proxy(Element, Class)} wraps an element in a
 * {@link java.lang.reflect.Proxy} served by {@link EntityHandler}.
 *
 * <p>Which interfaces a proxy implements: {@link IEntity}; the declared model interface named after the tag
 * (FOO-BAR -> IFooBar, compared without hyphens and case, so I-SIGNAL-I-PDU -> IISignalIPdu and AUTOSAR ->
 * IAUTOSAR); the declared abstract interfaces that {@link #ABSTRACT_TYPES} lists for the tag; IIdentifiable
 * when the element has a SHORT-NAME; and the return type the caller asked for. Declared interfaces are found
 * by scanning the class path below {@code lorlara/tresos/tresosdb/api/model}.
 */
public final class SystemModel {

	private static final String MODEL_ROOT = "lorlara/tresos/tresosdb/api/model";

	/**
	 * AUTOSAR abstract meta-classes -> the concrete tags that are of that kind (from the AUTOSAR meta-model).
	 * Used for instanceOf and for the interfaces of a proxy when the concrete interface is not declared.
	 * Add a line when a caller tests or casts to another abstract type.
	 */
	static final Map<String, List<String>> ABSTRACT_TYPES = new HashMap<>();
	static {
		List<String> atomic = List.of("APPLICATION-SW-COMPONENT-TYPE", "SERVICE-SW-COMPONENT-TYPE",
				"COMPLEX-DEVICE-DRIVER-SW-COMPONENT-TYPE", "ECU-ABSTRACTION-SW-COMPONENT-TYPE",
				"SENSOR-ACTUATOR-SW-COMPONENT-TYPE", "NV-BLOCK-SW-COMPONENT-TYPE", "SERVICE-PROXY-SW-COMPONENT-TYPE",
				"PARAMETER-SW-COMPONENT-TYPE");
		ABSTRACT_TYPES.put("ATOMIC-SW-COMPONENT-TYPE", atomic);
		List<String> swc = new ArrayList<>(atomic);
		swc.add("COMPOSITION-SW-COMPONENT-TYPE");
		ABSTRACT_TYPES.put("SW-COMPONENT-TYPE", swc);
		ABSTRACT_TYPES.put("PORT-PROTOTYPE", List.of("P-PORT-PROTOTYPE", "R-PORT-PROTOTYPE", "PR-PORT-PROTOTYPE"));
		ABSTRACT_TYPES.put("PORT-INTERFACE", List.of("SENDER-RECEIVER-INTERFACE", "CLIENT-SERVER-INTERFACE",
				"MODE-SWITCH-INTERFACE", "PARAMETER-INTERFACE", "NV-DATA-INTERFACE", "TRIGGER-INTERFACE"));
		List<String> appTypes = List.of("APPLICATION-PRIMITIVE-DATA-TYPE", "APPLICATION-RECORD-DATA-TYPE",
				"APPLICATION-ARRAY-DATA-TYPE");
		ABSTRACT_TYPES.put("APPLICATION-DATA-TYPE", appTypes);
		List<String> dataTypes = new ArrayList<>(appTypes);
		dataTypes.add("IMPLEMENTATION-DATA-TYPE");
		ABSTRACT_TYPES.put("AUTOSAR-DATA-TYPE", dataTypes);
		ABSTRACT_TYPES.put("AUTOSAR-DATA-PROTOTYPE",
				List.of("VARIABLE-DATA-PROTOTYPE", "PARAMETER-DATA-PROTOTYPE", "ARGUMENT-DATA-PROTOTYPE"));
		ABSTRACT_TYPES.put("DATA-MAPPING", List.of("SENDER-RECEIVER-TO-SIGNAL-MAPPING",
				"SENDER-RECEIVER-TO-SIGNAL-GROUP-MAPPING", "CLIENT-SERVER-TO-SIGNAL-MAPPING"));
		ABSTRACT_TYPES.put("SENDER-REC-COMPOSITE-TYPE-MAPPING",
				List.of("SENDER-REC-RECORD-TYPE-MAPPING", "SENDER-REC-ARRAY-TYPE-MAPPING"));
		ABSTRACT_TYPES.put("IMPLEMENTATION", List.of("SWC-IMPLEMENTATION", "BSW-IMPLEMENTATION"));
		// a mode switch interface holds its mode declaration group prototype as MODE-GROUP
		ABSTRACT_TYPES.put("MODE-DECLARATION-GROUP-PROTOTYPE", List.of("MODE-GROUP"));
		ABSTRACT_TYPES.put("SW-CONNECTOR",
				List.of("ASSEMBLY-SW-CONNECTOR", "DELEGATION-SW-CONNECTOR", "PASS-THROUGH-SW-CONNECTOR"));
		ABSTRACT_TYPES.put("VALUE-SPECIFICATION", List.of("NUMERICAL-VALUE-SPECIFICATION",
				"TEXT-VALUE-SPECIFICATION", "APPLICATION-VALUE-SPECIFICATION", "CONSTANT-REFERENCE",
				"RECORD-VALUE-SPECIFICATION", "ARRAY-VALUE-SPECIFICATION", "REFERENCE-VALUE-SPECIFICATION"));
		ABSTRACT_TYPES.put("PORT-IN-COMPOSITION-TYPE-INSTANCE-REF",
				List.of("P-PORT-IN-COMPOSITION-INSTANCE-REF", "R-PORT-IN-COMPOSITION-INSTANCE-REF"));
		List<String> receiverComSpecs = List.of("NONQUEUED-RECEIVER-COM-SPEC", "QUEUED-RECEIVER-COM-SPEC");
		ABSTRACT_TYPES.put("RECEIVER-COM-SPEC", receiverComSpecs);
		List<String> rComSpecs = new ArrayList<>(receiverComSpecs);
		rComSpecs.addAll(List.of("MODE-SWITCH-RECEIVER-COM-SPEC", "CLIENT-COM-SPEC", "PARAMETER-REQUIRE-COM-SPEC",
				"NV-REQUIRE-COM-SPEC"));
		ABSTRACT_TYPES.put("R-PORT-COM-SPEC", rComSpecs);
		List<String> senderComSpecs = List.of("NONQUEUED-SENDER-COM-SPEC", "QUEUED-SENDER-COM-SPEC");
		ABSTRACT_TYPES.put("SENDER-COM-SPEC", senderComSpecs);
		List<String> pComSpecs = new ArrayList<>(senderComSpecs);
		pComSpecs.addAll(List.of("MODE-SWITCH-SENDER-COM-SPEC", "SERVER-COM-SPEC", "PARAMETER-PROVIDE-COM-SPEC",
				"NV-PROVIDE-COM-SPEC"));
		ABSTRACT_TYPES.put("P-PORT-COM-SPEC", pComSpecs);
	}

	/** Declared model interfaces by normalized name (IFooBar -> "foobar"); filled once from the class path. */
	private static volatile Map<String, Class<?>> interfaces;

	private final Document document;
	private final Element root;
	private final Map<String, Element> byPath = new HashMap<>();
	private final Map<String, Class<?>[]> proxyTypes = new ConcurrentHashMap<>();
	/** One proxy per element and interface set: the host hands out one object per model element (callers compare with ==). */
	private final Map<List<Object>, Object> proxies = new ConcurrentHashMap<>();

	public SystemModel(Document document) {
		this.document = document;
		this.root = document.getDocumentElement();
		index(root, "");
	}

	/** Parses one ARXML file. */
	public static SystemModel load(File arxml) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			f.setIgnoringComments(true);
			return new SystemModel(f.newDocumentBuilder().parse(arxml));
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read system description " + arxml + ": " + e.getMessage(), e);
		}
	}

	public Document getDocument() {
		return document;
	}

	public Element getRoot() {
		return root;
	}

	private void index(Element e, String parentPath) {
		String name = shortName(e);
		String path = parentPath;
		if (name != null) {
			path = parentPath + "/" + name;
			byPath.putIfAbsent(path, e);
		}
		for (Element c : children(e)) {
			index(c, path);
		}
	}

	/** The element at an AS path ("/Pkg/Name", an "ASPath:" prefix is accepted), or null. */
	public Element find(String asPath) {
		if (asPath == null) {
			return null;
		}
		String p = asPath.trim();
		if (p.startsWith("ASPath:")) {
			p = p.substring("ASPath:".length());
		}
		if (!p.startsWith("/")) {
			p = "/" + p;
		}
		return byPath.get(p);
	}

	/** The AS path of an element with a SHORT-NAME, else null. */
	public static String asPath(Element e) {
		if (shortName(e) == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Node n = e; n instanceof Element; n = n.getParentNode()) {
			String name = shortName((Element) n);
			if (name != null) {
				sb.insert(0, "/" + name);
			}
		}
		return sb.toString();
	}

	// ---- DOM helpers --------------------------------------------------------------------------------------

	public static List<Element> children(Element e) {
		List<Element> result = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				result.add((Element) n);
			}
		}
		return result;
	}

	public static Element child(Element e, String tag) {
		for (Element c : children(e)) {
			if (c.getTagName().equals(tag)) {
				return c;
			}
		}
		return null;
	}

	public static String shortName(Element e) {
		Element sn = child(e, "SHORT-NAME");
		return sn == null ? null : sn.getTextContent().trim();
	}

	/** A reference element: has a DEST attribute or ends in -REF/-TREF (not an -IREF instance ref). */
	public static boolean isRef(Element e) {
		String t = e.getTagName();
		return e.hasAttribute("DEST") || t.endsWith("-REF") || t.endsWith("-TREF");
	}

	/** Tag or interface name compared without hyphens, underscores, case and (for interfaces) the leading I. */
	public static String norm(String s) {
		return s.replace("-", "").replace("_", "").toLowerCase(Locale.ROOT);
	}

	// ---- proxies ------------------------------------------------------------------------------------------

	/** Wraps an element; {@code requested} is the caller's declared type (may be null or Object). */
	public Object proxy(Element e, Class<?> requested) {
		if (e == null) {
			return null;
		}
		String key = e.getTagName() + "|" + (requested == null ? "" : requested.getName())
				+ "|" + (shortName(e) != null);
		Class<?>[] types = proxyTypes.computeIfAbsent(key, k -> typesFor(e, requested));
		// all model interfaces live in the stubs source set, i.e. one class loader
		ClassLoader loader = requested != null && requested.getClassLoader() != null
				? requested.getClassLoader() : SystemModel.class.getClassLoader();
		return proxies.computeIfAbsent(List.of(e, List.of(types)),
				k -> Proxy.newProxyInstance(loader, types, new EntityHandler(this, e)));
	}

	private Class<?>[] typesFor(Element e, Class<?> requested) {
		Set<Class<?>> set = new LinkedHashSet<>(tagTypes(e.getTagName()));
		if (shortName(e) != null) {
			Class<?> ident = interfaces().get("identifiable");
			if (ident != null) {
				set.add(ident);
			}
		}
		if (requested != null && requested.isInterface()) {
			set.add(requested);
		}
		set.add(IEntity.class);
		// drop interfaces already implied by another one in the set
		List<Class<?>> list = new ArrayList<>(set);
		list.removeIf(c -> set.stream().anyMatch(o -> o != c && c.isAssignableFrom(o)));
		return list.toArray(new Class<?>[0]);
	}

	/** The declared interfaces that the tag itself stands for (its own and its abstract kinds). */
	static List<Class<?>> tagTypes(String tag) {
		List<Class<?>> result = new ArrayList<>();
		Class<?> own = interfaces().get(norm(tag));
		if (own != null) {
			result.add(own);
		}
		for (Map.Entry<String, List<String>> a : ABSTRACT_TYPES.entrySet()) {
			if (a.getValue().contains(tag)) {
				Class<?> abs = interfaces().get(norm(a.getKey()));
				if (abs != null) {
					result.add(abs);
				}
			}
		}
		return result;
	}

	/** True when an element with this tag is of the given interface type. */
	static boolean isOfType(String tag, Class<?> type) {
		String n = interfaceKey(type);
		if (n.equals(norm(tag))) {
			return true;
		}
		for (Map.Entry<String, List<String>> a : ABSTRACT_TYPES.entrySet()) {
			if (norm(a.getKey()).equals(n) && a.getValue().contains(tag)) {
				return true;
			}
		}
		for (Class<?> t : tagTypes(tag)) {
			if (type.isAssignableFrom(t)) {
				return true;
			}
		}
		return false;
	}

	/** IFooBar -> "foobar". */
	static String interfaceKey(Class<?> type) {
		String s = type.getSimpleName();
		if (s.length() > 1 && s.charAt(0) == 'I' && Character.isUpperCase(s.charAt(1))) {
			s = s.substring(1);
		}
		return norm(s);
	}

	static Map<String, Class<?>> interfaces() {
		Map<String, Class<?>> m = interfaces;
		if (m == null) {
			synchronized (SystemModel.class) {
				if (interfaces == null) {
					interfaces = scanInterfaces();
				}
				m = interfaces;
			}
		}
		return m;
	}

	private static Map<String, Class<?>> scanInterfaces() {
		Map<String, Class<?>> result = new HashMap<>();
		ClassLoader cl = SystemModel.class.getClassLoader();
		List<String> names = new ArrayList<>();
		try {
			Enumeration<URL> urls = cl.getResources(MODEL_ROOT);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("file".equals(url.getProtocol())) {
					Path dir = Paths.get(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8));
					Path base = dir;
					for (int i = 0; i < MODEL_ROOT.split("/").length; i++) {
						base = base.getParent();
					}
					final Path b = base;
					try (Stream<Path> s = Files.walk(dir)) {
						s.filter(p -> p.toString().endsWith(".class"))
								.forEach(p -> names.add(b.relativize(p).toString().replace(File.separatorChar, '/')));
					}
				} else if ("jar".equals(url.getProtocol())) {
					try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
						for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
							String n = en.nextElement().getName();
							if (n.startsWith(MODEL_ROOT + "/") && n.endsWith(".class")) {
								names.add(n);
							}
						}
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot scan the model interfaces: " + e.getMessage(), e);
		}
		for (String n : names) {
			if (n.contains("$")) {
				continue;
			}
			String cn = n.substring(0, n.length() - ".class".length()).replace('/', '.');
			try {
				Class<?> c = Class.forName(cn, false, cl);
				if (c.isInterface()) {
					result.putIfAbsent(interfaceKey(c), c);
				}
			} catch (ClassNotFoundException | LinkageError e) {
				// not a loadable model class; ignore
			}
		}
		return result;
	}
}
