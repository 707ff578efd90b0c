// Stand-in for the host's implementation of the system-model interfaces: one generic proxy handler over the ARXML DOM.
package lorlara.tresos.tresosdb.api.model;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves every {@code lorlara.tresos.tresosdb.api.model.v2...} interface from the element it wraps.
 *
 * <h2>Rules</h2>
 * Names are compared without hyphens/underscores and case-insensitively: {@code getSwAddrMethod},
 * {@code getSwAddrmethod} and tag {@code SW-ADDR-METHOD} all match; so do {@code getISignalIPdu} and
 * {@code I-SIGNAL-I-PDU}. Children inside {@code X-VARIANTS/X-CONDITIONAL} count as direct children.
 * <ul>
 * <li>{@code getFooBar()} with a single return type: child {@code FOO-BAR}, else {@code FOO-BAR-REF} /
 * {@code FOO-BAR-TREF} (resolved by the AS path in its text), else {@code FOO-BAR-IREF} (the instance-ref
 * element itself), else the first entry of a {@code FOO-BARS} wrapper. Missing: null (0/false for primitives).
 * <li>{@code getFooBars()} returning List/Set/Collection/Map: the entries of {@code FOO-BARS} or
 * {@code FOO-BAR-REFS}/{@code -TREFS}/{@code -IREFS} (references resolved, {@code *-CONDITIONAL} entries
 * looked through), or, without a wrapper, all direct {@code FOO-BAR}/{@code FOO-BAR-REF} children. Map keys are
 * the entries' short names. Missing: an empty collection.
 * <li>Values: text is converted to String, int/long/short/double/float (and boxes), BigInteger, BigDecimal,
 * boolean ("true"/"1"), enums (constant name compared like tags). An interface (or Object/IEntity) result is
 * another proxy; when the found element is a role wrapper (like {@code INIT-VALUE}) whose only child is of
 * the asked type, that child is taken.
 * <li>{@code isFooBarValid()}: the matching {@code getFooBar()} would return non-null (non-empty).
 * {@code isFooBar()} without "Valid": the boolean value of FOO-BAR.
 * <li>{@code instanceOf(X.class)}: the tag is X's name (FOO-BAR for IFooBar), or an interface declared for
 * the tag extends X, or {@link SystemModel#ABSTRACT_TYPES} lists the tag under X.
 * <li>{@code getCustomAttribute("AdminDataSd.A0.B0")}: ADMIN-DATA/SDGS/SDG[GID=A][0]/SD[GID=B][0]; more
 * segments address nested SDGs; the trailing number is the index among equal GIDs (may be left out).
 * <li>default methods of an interface run as written; equals/hashCode go by element; toString shows the
 * tag and AS path.
 * </ul>
 *
 * <h2>Adding an interface</h2>
 * Declare it in its package below {@code ...model.v2}, named I + the AUTOSAR meta-class
 * ({@code ISwComponentType}), extending IIdentifiable (elements with a SHORT-NAME) or IEntity, with only the
 * members your code calls, named like the XML ({@code getSwDataDefProps}, {@code getModeDeclarations} as a
 * {@code Map<String, IModeDeclaration>}, {@code isContextPortValid}). Let concrete types extend their abstract
 * ones ({@code IPPortPrototype extends IPortPrototype}). Nothing is registered: the class-path scan finds it.
 * Only where the getter's name is not the XML name, add a line to {@link #EXCEPTIONS}; where a caller
 * tests an abstract type whose concrete interfaces are not declared, add to {@link SystemModel#ABSTRACT_TYPES}.
 */
public final class EntityHandler implements InvocationHandler {

	/**
	 * Getters whose name does not follow the XML name. Key: "Property" (any element) or "TAG.Property".
	 * Value: "NAME" - read as if the getter were named after NAME; "NAME[TAG|TAG]" - the same, keeping only
	 * entries (after reference resolution) with one of these tags; "^TAG" - the nearest enclosing TAG ("^TAG|TAG": of these).
	 */
	static final Map<String, String> EXCEPTIONS = new LinkedHashMap<>(Map.of(
			// the package that contains the element (IARPackage, IBswModuleDescription...)
			"ARPackage", "^AR-PACKAGE",
			// a System lists its ECU instances among its FIBEX-ELEMENTS
			"SYSTEM.EcuInstances", "FIBEX-ELEMENTS[ECU-INSTANCE]",
			// the element that contains a mode declaration, a mode group, a data element
			"MODE-DECLARATION.ModeDeclarationGroupOfModeDeclaration", "^MODE-DECLARATION-GROUP",
			"MODE-GROUP.ModeSwitchInterface", "^MODE-SWITCH-INTERFACE",
			"VARIABLE-DATA-PROTOTYPE.SenderReceiverInterface", "^SENDER-RECEIVER-INTERFACE",
			// the module description / atomic component type that contains a behavior
			"BSW-INTERNAL-BEHAVIOR.BswModuleDescription", "^BSW-MODULE-DESCRIPTION",
			"SWC-INTERNAL-BEHAVIOR.AtomicSwComponentType", "^APPLICATION-SW-COMPONENT-TYPE|SERVICE-SW-COMPONENT-TYPE|COMPLEX-DEVICE-DRIVER-SW-COMPONENT-TYPE|ECU-ABSTRACTION-SW-COMPONENT-TYPE|SENSOR-ACTUATOR-SW-COMPONENT-TYPE|NV-BLOCK-SW-COMPONENT-TYPE|SERVICE-PROXY-SW-COMPONENT-TYPE|PARAMETER-SW-COMPONENT-TYPE"));
	static { // more than Map.of takes
		// the port's component type; a protection profile's protection (E2EPW)
		EXCEPTIONS.put("SwComponentType", "^APPLICATION-SW-COMPONENT-TYPE|SERVICE-SW-COMPONENT-TYPE|COMPLEX-DEVICE-DRIVER-SW-COMPONENT-TYPE|ECU-ABSTRACTION-SW-COMPONENT-TYPE|SENSOR-ACTUATOR-SW-COMPONENT-TYPE|NV-BLOCK-SW-COMPONENT-TYPE|SERVICE-PROXY-SW-COMPONENT-TYPE|PARAMETER-SW-COMPONENT-TYPE|COMPOSITION-SW-COMPONENT-TYPE");
		EXCEPTIONS.put("END-TO-END-PROFILE.EndToEndProtection", "^END-TO-END-PROTECTION");
		// a package's protection sets and component types are among its ELEMENTS (E2EPW)
		EXCEPTIONS.put("AR-PACKAGE.EndToEndProtectionSets", "ELEMENTS[END-TO-END-PROTECTION-SET]");
		EXCEPTIONS.put("AR-PACKAGE.SwComponentTypes", "ELEMENTS[APPLICATION-SW-COMPONENT-TYPE|SERVICE-SW-COMPONENT-TYPE|COMPLEX-DEVICE-DRIVER-SW-COMPONENT-TYPE|ECU-ABSTRACTION-SW-COMPONENT-TYPE|SENSOR-ACTUATOR-SW-COMPONENT-TYPE|NV-BLOCK-SW-COMPONENT-TYPE|SERVICE-PROXY-SW-COMPONENT-TYPE|PARAMETER-SW-COMPONENT-TYPE|COMPOSITION-SW-COMPONENT-TYPE]");
		// an AUTOSAR-VARIABLE-IREF names its data prototype TARGET-DATA-PROTOTYPE-REF (E2EPW)
		EXCEPTIONS.put("AUTOSAR-VARIABLE-IREF.AutosarDataPrototype", "TargetDataPrototype");
	}

	private final SystemModel model;
	private final Element element;

	EntityHandler(SystemModel model, Element element) {
		this.model = model;
		this.element = element;
	}

	/** The element behind a model proxy, or null when the object is not one. */
	public static Element elementOf(Object entity) {
		if (entity != null && Proxy.isProxyClass(entity.getClass())
				&& Proxy.getInvocationHandler(entity) instanceof EntityHandler) {
			return ((EntityHandler) Proxy.getInvocationHandler(entity)).element;
		}
		return null;
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		String name = m.getName();
		int argc = args == null ? 0 : args.length;
		if (m.getDeclaringClass() == Object.class) {
			switch (name) {
				case "equals": return elementOf(args[0]) == element;
				case "hashCode": return System.identityHashCode(element);
				default: return element.getTagName() + " " + SystemModel.asPath(element);
			}
		}
		if (m.isDefault()) {
			return InvocationHandler.invokeDefault(proxy, m, args);
		}
		if (name.equals("instanceOf") && argc == 1) {
			return args[0] != null && SystemModel.isOfType(element.getTagName(), (Class<?>) args[0]);
		}
		if (name.equals("getCustomAttribute") && argc == 1) {
			return customAttribute((String) args[0]);
		}
		if (argc == 0 && name.startsWith("is") && name.endsWith("Valid") && name.length() > 7) {
			return isValid(proxy, name.substring(2, name.length() - 5));
		}
		Class<?> rt = m.getReturnType();
		String prop = argc != 0 ? null
				: name.startsWith("get") && name.length() > 3 ? name.substring(3)
				: name.startsWith("is") && name.length() > 2 && (rt == boolean.class || rt == Boolean.class)
						? name.substring(2) : null;
		if (prop == null) {
			throw new UnsupportedOperationException("system model stand-in: no rule for " + m);
		}
		Object v = get(prop, rt, m.getGenericReturnType());
		return v == null && rt.isPrimitive() ? primitiveDefault(rt) : v;
	}

	// ---- getters ------------------------------------------------------------------------------------------

	private Object get(String prop, Class<?> type, Type generic) {
		if (Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) {
			return collection(prop, type, generic);
		}
		return single(prop, type);
	}

	private boolean isValid(Object proxy, String prop) {
		for (Class<?> i : proxy.getClass().getInterfaces()) {
			try {
				Method g = i.getMethod("get" + prop);
				Object v = get(prop, g.getReturnType(), g.getGenericReturnType());
				return v != null && !(v instanceof Collection && ((Collection<?>) v).isEmpty())
						&& !(v instanceof Map && ((Map<?, ?>) v).isEmpty());
			} catch (NoSuchMethodException e) {
				// try the next interface
			}
		}
		return single(prop, Object.class) != null;
	}

	private String exception(String prop) {
		String v = EXCEPTIONS.get(element.getTagName() + "." + prop);
		return v != null ? v : EXCEPTIONS.get(prop);
	}

	private Object single(String prop, Class<?> type) {
		String alias = exception(prop);
		if (alias != null && alias.startsWith("^")) {
			String tag = alias.substring(1);
			for (Node n = element.getParentNode(); n instanceof Element; n = n.getParentNode()) {
				if (Arrays.asList(tag.split("\\|")).contains(((Element) n).getTagName())) {
					return convert((Element) n, type);
				}
			}
			return null;
		}
		String n = SystemModel.norm(alias != null ? stripFilter(alias) : prop);
		Element c = findChild(element, n, n + "ref", n + "tref", n + "iref");
		if (c != null) {
			return convert(c, type);
		}
		List<Element> entries = entries(alias != null ? alias : prop);
		return entries.isEmpty() ? null : convert(entries.get(0), type);
	}

	private Object collection(String prop, Class<?> type, Type generic) {
		boolean isMap = Map.class.isAssignableFrom(type);
		Class<?> elemType = rawClass(typeArgument(generic, isMap ? 1 : 0));
		String alias = exception(prop);
		Collection<Object> values = Set.class.isAssignableFrom(type) ? new LinkedHashSet<>() : new ArrayList<>();
		Map<String, Object> map = new LinkedHashMap<>();
		for (Element entry : entries(alias != null ? alias : prop)) {
			Object v = convert(entry, elemType);
			if (v == null) {
				continue;
			}
			if (isMap) {
				Element target = SystemModel.isRef(entry) ? model.find(text(entry)) : entry;
				map.put(target == null ? text(entry) : SystemModel.shortName(target), v);
			} else {
				values.add(v);
			}
		}
		return isMap ? map : values;
	}

	/** The entries named by prop ("FooBars", optionally with a "[TAG|TAG]" filter). */
	private List<Element> entries(String prop) {
		List<String> filter = null;
		int b = prop.indexOf('[');
		if (b >= 0) {
			filter = Arrays.asList(prop.substring(b + 1, prop.length() - 1).split("\\|"));
		}
		String n = SystemModel.norm(stripFilter(prop));
		String stem = n.endsWith("ies") ? n.substring(0, n.length() - 3) + "y"
				: n.endsWith("s") ? n.substring(0, n.length() - 1) : n;
		List<Element> raw = new ArrayList<>();
		Element wrapper = findChild(element, n, n + "s", stem + "refs", stem + "trefs", stem + "irefs");
		if (wrapper != null) {
			raw.addAll(SystemModel.children(wrapper));
		} else {
			for (Element c : transparentChildren(element)) {
				String t = SystemModel.norm(c.getTagName());
				if (t.equals(stem) || t.equals(stem + "ref") || t.equals(stem + "tref") || t.equals(stem + "iref")) {
					raw.add(c);
				}
			}
		}
		List<Element> result = new ArrayList<>();
		for (Element e : raw) {
			List<Element> items = e.getTagName().endsWith("-CONDITIONAL") ? SystemModel.children(e) : List.of(e);
			for (Element item : items) {
				if (item.getTagName().equals("VARIATION-POINT")) {
					continue;
				}
				if (filter != null) {
					Element target = SystemModel.isRef(item) ? model.find(text(item)) : item;
					if (target == null || !filter.contains(target.getTagName())) {
						continue;
					}
				}
				result.add(item);
			}
		}
		return result;
	}

	private static String stripFilter(String s) {
		int b = s.indexOf('[');
		return b >= 0 ? s.substring(0, b) : s;
	}

	/** Direct children, plus the children of X-VARIANTS/X-CONDITIONAL. */
	private static List<Element> transparentChildren(Element e) {
		List<Element> result = new ArrayList<>();
		for (Element c : SystemModel.children(e)) {
			result.add(c);
			if (c.getTagName().endsWith("-VARIANTS")) {
				for (Element cond : SystemModel.children(c)) {
					result.addAll(SystemModel.children(cond));
				}
			}
		}
		return result;
	}

	/** The first child whose normalized tag is one of the names (earlier names win). */
	private static Element findChild(Element e, String... normNames) {
		List<Element> children = transparentChildren(e);
		for (String n : normNames) {
			for (Element c : children) {
				if (SystemModel.norm(c.getTagName()).equals(n)) {
					return c;
				}
			}
		}
		return null;
	}

	// ---- conversion ---------------------------------------------------------------------------------------

	private Object convert(Element c, Class<?> type) {
		if (isValueType(type)) {
			return convertText(text(c), type, c);
		}
		Element target = c;
		if (SystemModel.isRef(c)) {
			target = model.find(text(c));
			if (target == null) {
				return null;
			}
		}
		return toEntity(target, type);
	}

	private Object toEntity(Element e, Class<?> type) {
		Class<?> requested = type.isInterface() ? type : null;
		if (requested != null && requested != IEntity.class && !SystemModel.isOfType(e.getTagName(), requested)
				&& SystemModel.shortName(e) == null) {
			List<Element> kids = SystemModel.children(e);
			if (kids.size() == 1 && SystemModel.isOfType(kids.get(0).getTagName(), requested)) {
				e = kids.get(0); // role wrapper such as INIT-VALUE around a NUMERICAL-VALUE-SPECIFICATION
			}
		}
		return model.proxy(e, requested);
	}

	private static boolean isValueType(Class<?> t) {
		return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class
				|| t.isEnum() || t == Character.class;
	}

	static String text(Element e) {
		return e.getTextContent().trim();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convertText(String s, Class<?> t, Element at) {
		if (t == String.class) {
			return s;
		}
		try {
			if (t == boolean.class || t == Boolean.class) {
				return "true".equalsIgnoreCase(s) || "1".equals(s);
			}
			if (t.isEnum()) {
				for (Object c : t.getEnumConstants()) {
					if (SystemModel.norm(((Enum) c).name()).equals(SystemModel.norm(s))) {
						return c;
					}
				}
				throw new IllegalArgumentException("no constant " + s + " in " + t.getName());
			}
			if (t == char.class || t == Character.class) {
				return s.isEmpty() ? null : s.charAt(0);
			}
			if (t == double.class || t == Double.class) {
				return Double.parseDouble(s);
			}
			if (t == float.class || t == Float.class) {
				return Float.parseFloat(s);
			}
			if (t == BigDecimal.class) {
				return new BigDecimal(s);
			}
			BigInteger i = parseInteger(s);
			if (t == int.class || t == Integer.class) {
				return i.intValue();
			}
			if (t == long.class || t == Long.class) {
				return i.longValue();
			}
			if (t == short.class || t == Short.class) {
				return i.shortValue();
			}
			if (t == byte.class || t == Byte.class) {
				return i.byteValue();
			}
			return i; // BigInteger, Number
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException("system model: cannot read '" + s + "' of " + at.getTagName() + " in "
					+ SystemModel.asPath((Element) at.getParentNode()) + " as " + t.getSimpleName(), e);
		}
	}

	/** AUTOSAR integer literals: decimal, 0x hex, 0b binary, 0 octal; a decimal fraction is truncated. */
	private static BigInteger parseInteger(String s) {
		String v = s.trim();
		boolean neg = v.startsWith("-");
		if (neg || v.startsWith("+")) {
			v = v.substring(1);
		}
		BigInteger r;
		if (v.startsWith("0x") || v.startsWith("0X")) {
			r = new BigInteger(v.substring(2), 16);
		} else if (v.startsWith("0b") || v.startsWith("0B")) {
			r = new BigInteger(v.substring(2), 2);
		} else if (v.length() > 1 && v.startsWith("0") && v.chars().allMatch(Character::isDigit)) {
			r = new BigInteger(v.substring(1), 8);
		} else if (v.chars().allMatch(Character::isDigit) && !v.isEmpty()) {
			r = new BigInteger(v);
		} else {
			r = new BigDecimal(v).toBigInteger();
		}
		return neg ? r.negate() : r;
	}

	private static Object primitiveDefault(Class<?> t) {
		if (t == boolean.class) {
			return false;
		}
		if (t == char.class) {
			return '\0';
		}
		if (t == void.class) {
			return null;
		}
		return convertText("0", t, null);
	}

	private static Type typeArgument(Type generic, int index) {
		if (generic instanceof ParameterizedType) {
			Type[] a = ((ParameterizedType) generic).getActualTypeArguments();
			if (index < a.length) {
				return a[index];
			}
		}
		return Object.class;
	}

	private static Class<?> rawClass(Type t) {
		if (t instanceof Class) {
			return (Class<?>) t;
		}
		if (t instanceof ParameterizedType) {
			return rawClass(((ParameterizedType) t).getRawType());
		}
		if (t instanceof WildcardType) {
			return rawClass(((WildcardType) t).getUpperBounds()[0]);
		}
		return Object.class;
	}

	// ---- ADMIN-DATA ---------------------------------------------------------------------------------------

	private String customAttribute(String name) {
		String[] seg = name.split("\\.");
		if (seg.length < 3 || !seg[0].equals("AdminDataSd")) {
			return null;
		}
		Element adminData = SystemModel.child(element, "ADMIN-DATA");
		Element container = adminData == null ? null : SystemModel.child(adminData, "SDGS");
		for (int i = 1; i < seg.length && container != null; i++) {
			Element found = pick(container, i == seg.length - 1 ? "SD" : "SDG", seg[i]);
			if (i == seg.length - 1) {
				return found == null ? null : text(found);
			}
			container = found;
		}
		return null;
	}

	/** Child TAG whose GID is the segment, with a trailing index among equal GIDs ("DLT0" = 1st GID "DLT"). */
	private static Element pick(Element container, String tag, String segment) {
		int digits = 0;
		while (digits < segment.length() && Character.isDigit(segment.charAt(segment.length() - 1 - digits))) {
			digits++;
		}
		for (int k = 1; k <= digits && k < segment.length(); k++) {
			String gid = segment.substring(0, segment.length() - k);
			int index = Integer.parseInt(segment.substring(segment.length() - k));
			List<Element> same = new ArrayList<>();
			for (Element c : SystemModel.children(container)) {
				if (c.getTagName().equals(tag) && gid.equals(c.getAttribute("GID"))) {
					same.add(c);
				}
			}
			if (index < same.size()) {
				return same.get(index);
			}
		}
		for (Element c : SystemModel.children(container)) {
			if (c.getTagName().equals(tag) && segment.equals(c.getAttribute("GID"))) {
				return c;
			}
		}
		return null;
	}
}
