// Stand-in for the host's model interface of AUTOSAR ConstantReference.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants;

public interface IConstantReference extends IValueSpecification {

	IConstantSpecification getConstant();
}
