/*
 * Copies an existing config layout type under a name built from the layout base name with the
 * post-build variant as infix. The copy is marked with the COM_APPL_CONST compiler abstraction.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;

public class Com_ConstConfigLayoutType extends Com_ConfigLayoutType {
	private static final String POSTBUILD_LAYOUT_TYPE_NAME = "Com_ConfigLayout";

	public Com_ConstConfigLayoutType(final Com_ConfigLayoutType that) {
        super(that, AuxiliaryMethods.getAddInfix(POSTBUILD_LAYOUT_TYPE_NAME + "", that.m_Cache.PbVariant));

        setCompilerAbstraction(new CompilerAbstraction(true, "COM_APPL_CONST"));
	}
}
