// Stand-in for the host's model interface of AUTOSAR Identifiable (SHORT-NAME, CATEGORY, ADMIN-DATA).
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable;

public interface IIdentifiable extends IReferrable {

	String getCategory();

	boolean isCategoryValid();
}
