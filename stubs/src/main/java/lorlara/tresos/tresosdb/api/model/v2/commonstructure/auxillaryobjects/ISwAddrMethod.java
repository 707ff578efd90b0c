// Stand-in for the host's model interface of AUTOSAR SwAddrMethod.
package lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects;

import java.util.List;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISwAddrMethod extends IIdentifiable {

	/** The OPTIONS entries. */
	List<String> getOptions();

	MemorySectionType getSectionType();

	boolean isSectionTypeValid();

	String getSectionInitializationPolicy();

	boolean isSectionInitializationPolicyValid();

	MemoryAllocationKeywordPolicyType getMemoryAllocationKeywordPolicy();

	boolean isMemoryAllocationKeywordPolicyValid();
}
