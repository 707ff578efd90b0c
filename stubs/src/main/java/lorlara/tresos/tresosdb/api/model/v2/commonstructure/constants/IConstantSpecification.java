// Stand-in for the host's model interface of AUTOSAR ConstantSpecification.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IConstantSpecification extends IIdentifiable {

	IValueSpecification getValueSpec();
}
