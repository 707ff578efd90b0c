// Stand-in for the host's model interface of AUTOSAR Referrable (an element with a SHORT-NAME).
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface IReferrable extends IEntity {

	String getShortName();

	boolean isShortNameValid();
}
