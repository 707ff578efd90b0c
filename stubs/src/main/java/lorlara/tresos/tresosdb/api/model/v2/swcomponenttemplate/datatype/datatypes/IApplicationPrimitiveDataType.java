// Stand-in for the host's model interface of AUTOSAR ApplicationPrimitiveDataType.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

public interface IApplicationPrimitiveDataType extends IApplicationDataType {
}
