// Stand-in for the host's model interface of AUTOSAR MemorySection.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.memorysectionusage;

import java.util.List;

import lorlara.tresos.datamodel2.data.node.classmodel.IClassEntity;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;

public interface IMemorySection extends IIdentifiable, IClassEntity {

	/** The SwAddrMethod referenced by SW-ADDRMETHOD-REF. */
	ISwAddrMethod getSwAddrmethod();

	String getSymbol();

	boolean isSymbolValid();

	/** The OPTIONS entries. */
	List<String> getOptions();

	/** The SectionNamePrefix referenced by PREFIX-REF. */
	ISectionNamePrefix getPrefix();

	boolean isPrefixValid();

	String getAlignment();
}
