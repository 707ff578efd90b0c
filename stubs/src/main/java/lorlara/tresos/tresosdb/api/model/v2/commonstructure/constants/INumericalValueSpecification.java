// Stand-in for the host's model interface of AUTOSAR NumericalValueSpecification.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants;

import java.math.BigDecimal;

public interface INumericalValueSpecification extends IValueSpecification {

	BigDecimal getValue();
}
