/*
 * Adapts the XPath call's CurrentContext to the generator's AbstractContext, so generator code can
 * read the data model of the configuration being evaluated.
 */
package lorlara.tresos.e2epw.xpath;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.e2epw.wizard.Logger;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;

public class XPathContext extends AbstractContext {

	private final CurrentContext m_context;

	public XPathContext(final CurrentContext context) {
		super(new Logger());
		m_context = context;
	}

	@Override
	public DCtxt getDCtxtVariable() {
		return m_context.getDCtxt();
	}

	@Override
	public DCtxt getModuleConfiguration() {
		// Looks up the module configuration by evaluating
		// GeneratorContext.MODULE_CONFIGURATION_PATH against the context's DCtxt.
		return getDCtxtVariable().xpath.get(GeneratorContext.MODULE_CONFIGURATION_PATH);
	}

	@Override
	public void assertNoErrors() {
	}

	@Override
	public String getEcuId() {
		// Reads the ECU id from the ECUConfigContext singleton rather than from the XPath context;
		// the cast throws ClassCastException if the attribute holds a non-String.
		return (String) ECUConfigContext.getInstance().getAttribute("ecuid");
	}

}
