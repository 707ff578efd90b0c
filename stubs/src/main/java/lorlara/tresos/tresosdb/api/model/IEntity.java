// Stand-in for the host's base interface of every system-model object (served by EntityHandler).
package lorlara.tresos.tresosdb.api.model;

public interface IEntity {

	/** True when this object's XML element is of the given model type (or one of its subtypes). */
	boolean instanceOf(Class<?> type);

	/** Reads an ADMIN-DATA special data value, e.g. {@code "AdminDataSd.DLT0.ArgumentDatatype0"}. */
	String getCustomAttribute(String name);
}
