// Stand-in for the host's model interface of AUTOSAR SwValues (V, VF, VT, VTF entries).
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.calibrationvalue;

import java.math.BigDecimal;
import java.util.List;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.INumericalOrText;

public interface ISwValues extends IEntity {

	List<BigDecimal> getVs();

	List<BigDecimal> getVfs();

	List<String> getVts();

	List<INumericalOrText> getVtfs();
}
