package lorlara.tresos.generator.ng.api.cds.abstraction;

import lorlara.tresos.generator.ng.api.cds.CDSGenScope;
import lorlara.tresos.lib2.api.internal.Assert;

/**
 * Represents information required to apply proprietary compiler abstraction
 *
 */
public class MemAbstraction extends CDSGenScope.Attribute {
	/** The section start identifier. */
	private String m_startIdentifier = null;
	/** The section end identifier. */
	private String m_endIdentifier = null;

	/**
	 *
	 * @param startIdentifier standardized pre-processor macro identifier for section start
	 * @param endIdentifier standardized pre-processor macro identifier for section end
	 */
	public MemAbstraction(String startIdentifier, String endIdentifier) {
		// Both identifiers must be non-null; the getters return them unchanged.
		Assert.assertNotNull("startIdentifier", startIdentifier);
		Assert.assertNotNull("endIdentifier", endIdentifier);
		m_startIdentifier = startIdentifier;
		m_endIdentifier = endIdentifier;
	}

	/**
	 *
	 * @param module module name
	 * @param memTypePostfix memory type name identifier
	 * @return MemAbstraction instance with attributes set according to caller specification
	 */
	public static MemAbstraction createDefault(String module, String memTypePostfix) {
		Assert.assertNotNull("module", module);
		Assert.assertNotNull("memTypePostfix", memTypePostfix);
		// For module "Foo" and postfix "VAR_8" this yields "Foo_START_VAR_8" and "Foo_STOP_VAR_8";
		// the end marker uses STOP, not END.
		return new MemAbstraction(module + "_START_" + memTypePostfix, module + "_STOP_" + memTypePostfix);
	}

	/**
	 * Retrieve the start identifier
	 * @return start identifier
	 */
	public String getStartIdentifier() {
		return m_startIdentifier;
	}

	/**
	 * Retrieve the end identifier
	 * @return end identifier
	 */
	public String getEndIdentifier() {
		return m_endIdentifier;
	}
}
