/*
 * Holds per-module API data: a module name, include files, and IF, TP and notification API
 * indexes, each of which may be null, all fixed at construction.
 */
package lorlara.tresos.soad.generator.intermediate.linktime;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.EnumSet;

public final class ApiInfo {

	private final String m_moduleName;
	private final Iterable<String> m_includeFiles;
	private final Integer m_ifApiIndex;
	private final Integer m_tpApiIndex;
	private final Integer m_notifApiIndex;

	public ApiInfo (
		String moduleName,
		Iterable<String> includeFiles,
		Integer ifApiIndex,
		Integer tpApiIndex,
		Integer notifApiIndex
	) {
		m_moduleName = moduleName;
		m_includeFiles = includeFiles;
		m_ifApiIndex = ifApiIndex;
		m_tpApiIndex = tpApiIndex;
		m_notifApiIndex = notifApiIndex;
	}

	/**
	 * Picks the IF index for IF and the TP index for TP; any other type is rejected by the
	 * assertion before selection, and the result can be null if that index was not given.
	 */
	public Integer getApiIndex (ApiTypeType apiType) {
		Assert.assertNotNull ("apiType", apiType);
		Assert.assertTrue ("Api type must either be IF or TP", EnumSet.of (ApiTypeType.IF, ApiTypeType.TP).contains (apiType));
		return apiType == ApiTypeType.IF
			? m_ifApiIndex
			: m_tpApiIndex;
	}

	public Iterable<String> getIncludeFiles () {
		return m_includeFiles;
	}

	public String getModuleName () {
		return m_moduleName;
	}

	public Integer getNotifApiIndex () {
		return m_notifApiIndex;
	}

}
