// Stand-in for the host's model interface of AUTOSAR SwBaseType.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.basetypes;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISwBaseType extends IIdentifiable {

	int getBaseTypeSize();
}
