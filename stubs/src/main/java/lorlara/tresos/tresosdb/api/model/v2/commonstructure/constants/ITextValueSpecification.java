// Stand-in for the host's model interface of AUTOSAR TextValueSpecification.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants;

public interface ITextValueSpecification extends IValueSpecification {

	String getValue();
}
