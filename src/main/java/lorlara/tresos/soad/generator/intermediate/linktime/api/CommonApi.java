/*
 * Base for per-module API records, holding the module configuration name, which the constructor
 * asserts is not empty.
 */
package lorlara.tresos.soad.generator.intermediate.linktime.api;

import lorlara.tresos.lib2.api.internal.Assert;

public class CommonApi {

	private final String m_moduleConfigName;

	protected CommonApi (String moduleConfigName) {
		Assert.assertNotEmpty ("moduleConfigName", moduleConfigName);
		m_moduleConfigName = moduleConfigName;
	}

	public String getModuleConfigName () {
		return m_moduleConfigName;
	}

}
