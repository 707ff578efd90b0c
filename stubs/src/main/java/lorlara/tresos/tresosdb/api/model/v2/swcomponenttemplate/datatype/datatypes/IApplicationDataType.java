// Stand-in for the host's model interface of AUTOSAR ApplicationDataType.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

public interface IApplicationDataType extends IAutosarDataType {
}
