// Stand-in for the host's model interface of AUTOSAR ApplicationValueSpecification.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.calibrationvalue.ISwValueCont;

public interface IApplicationValueSpecification extends IValueSpecification {

	ISwValueCont getSwValueCont();
}
