// Stand-in for the host's model interface of AUTOSAR CompuMethod.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ICompuMethod extends IIdentifiable {

	ICompu getCompuInternalToPhys();
}
