// Stand-in for the host's model interface of AUTOSAR SwValueCont.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.calibrationvalue;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface ISwValueCont extends IEntity {

	ISwValues getSwValuesPhys();
}
