// Stand-in for the host's model interface of AUTOSAR NumericalOrText (VTF).
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants;

import java.math.BigDecimal;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface INumericalOrText extends IEntity {

	BigDecimal getVf();

	String getVt();
}
