// Stand-in for the host's static access to the system model (AUTOSAR system description) of the project.
package lorlara.tresos.tresosdb.api.model;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;

/**
 * The host keeps one system model per project. Here the launcher sets it once with {@link #load(File)} (or
 * {@link #setModel(Document)}) before it calls a plug-in; every DCtxt of the run belongs to that project, so
 * {@link #getRootFromAutosarModel} returns the root of that model, or null when none was loaded. A
 * configuration reference into the system model (DCtxt {@code ref.getValue()}) holds the target's AS path.
 */
public final class DataModelAccess {

	private static volatile SystemModel model;

	private DataModelAccess() {
	}

	// ---- host side (launcher) -----------------------------------------------------------------------------

	/** Loads the ARXML system description that later calls read. */
	public static void load(File arxml) {
		model = SystemModel.load(arxml);
	}

	/** Sets an already parsed ARXML document as the system model; null clears it. */
	public static void setModel(Document document) {
		model = document == null ? null : new SystemModel(document);
	}

	public static void clear() {
		model = null;
	}

	public static boolean isLoaded() {
		return model != null;
	}

	// ---- plug-in side -------------------------------------------------------------------------------------

	/** The AUTOSAR root of the project's system model as {@code type}, or null when there is none. */
	public static <T> T getRootFromAutosarModel(Class<T> type, DCtxt context) {
		SystemModel m = model;
		if (m == null) {
			return null;
		}
		Object root = m.proxy(m.getRoot(), type);
		return type.isInstance(root) ? type.cast(root) : null;
	}

	/** The entity at an AS path ("/Pkg/Name") in the model of {@code root}, or null. */
	@SuppressWarnings("unchecked")
	public static <T> T getEntityByASPath(IEntity root, String asPath) {
		SystemModel m = model;
		if (m == null || asPath == null) {
			return null;
		}
		return (T) m.proxy(m.find(asPath), null);
	}

	/** All entities below {@code root} (document order) that are instances of {@code type}. */
	public static Set<IEntity> getEntitiesByType(IEntity root, Class<?> type) {
		Set<IEntity> result = new LinkedHashSet<>();
		SystemModel m = model;
		Element start = EntityHandler.elementOf(root);
		if (m == null || start == null) {
			return result;
		}
		collect(m, start, type, result);
		return result;
	}

	private static void collect(SystemModel m, Element e, Class<?> type, Set<IEntity> result) {
		if (SystemModel.isOfType(e.getTagName(), type)) {
			result.add((IEntity) m.proxy(e, type.isInterface() ? type : null));
		}
		for (Element c : SystemModel.children(e)) {
			collect(m, c, type, result);
		}
	}

	/** The system-model entity that a configuration reference node points to, or null. */
	public static IEntity getReferencedEntity(DCtxt reference) {
		SystemModel m = model;
		if (m == null || reference == null) {
			return null;
		}
		return (IEntity) m.proxy(m.find(reference.ref.getValue()), null);
	}

	/** The AS path of an entity ("/Pkg/Name"), or null for an entity without a short name. */
	public static String getASPath(IEntity entity) {
		Element e = EntityHandler.elementOf(entity);
		return e == null ? null : SystemModel.asPath(e);
	}

	/** The path of an entity of the given kind; the kind callers use is "ASPath". */
	public static String getPath(IEntity entity, String kind) {
		if (!"ASPath".equals(kind)) {
			throw new IllegalArgumentException("system model stand-in: unknown path kind " + kind);
		}
		return getASPath(entity);
	}
}
