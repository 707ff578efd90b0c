/*
 * Emits a header that replaces three PduR API calls with macros. PduR_Init becomes an empty macro,
 * PduR_GetConfigurationId becomes a constant taken from the model, and PduR_GetVersionInfo becomes
 * a block that fills a version structure from the PDUR_ version macros. generate appends fixed
 * text pieces around the guard name and the configuration ID in a single pass.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;

public class PduR_Zc_Cfg_h
{
  /**
   * Same hand-off as in the types generator: create sets it only for the duration of construction,
   * then clears it.
   */
  protected static String nl;
  public static synchronized PduR_Zc_Cfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_Zc_Cfg_h result = new PduR_Zc_Cfg_h();
    nl = null;
    return result;
  }

  /**
   * Must stay above the TEXT_ fields, which embed it while they are initialized.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Example Vendor Corp, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2024 Example Vendor Corp" + NL + " * All rights exclusively reserved for Example Vendor Corp," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String TEXT_3 = NL + "#define ";
  /**
   * Each macro is preceded by an #error check, so the build fails if the name is already defined.
   * The text stops right at the PduR_GetConfigurationId() expansion so the configuration ID
   * appended next becomes its value.
   */
  protected final String TEXT_4 = NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/* to prevent double declaration */" + NL + "#if (defined PduR_Init)" + NL + "#error PduR_Init already defined" + NL + "#endif /* if (defined PduR_Init) */" + NL + "" + NL + "/** \\brief Empty function like macro for PduR initialization */" + NL + "#define PduR_Init(ConfigPtr)" + NL + "" + NL + "" + NL + "/* to prevent double declaration */" + NL + "#if (defined PduR_GetConfigurationId)" + NL + "#error PduR_GetConfigurationId already defined" + NL + "#endif /* if (defined PduR_GetConfigurationId) */" + NL + "" + NL + "/** \\brief Function like macro returning the configuration ID */" + NL + "#define PduR_GetConfigurationId() ";
  /**
   * Starts with the U suffix that makes the ID an unsigned literal; an ID of 3 expands to 3U. It
   * also holds the closing #endif with PDUR_ZC_CFG_H written out, so a change to includeGuard in
   * generate must be mirrored here. The do-while(0U) wrapper lets PduR_GetVersionInfo be used as
   * one statement followed by a semicolon.
   */
  protected final String TEXT_5 = "U" + NL + "" + NL + "" + NL + "/* to prevent double declaration */" + NL + "#if (defined PduR_GetVersionInfo)" + NL + "#error PduR_GetVersionInfo already defined" + NL + "#endif /* if (defined PduR_GetVersionInfo) */" + NL + "" + NL + "/** \\brief Function like macro returning the version information */" + NL + "#define PduR_GetVersionInfo(VersionInfo) \\" + NL + "do{ \\" + NL + "   (VersionInfo)->vendorID = PDUR_VENDOR_ID; \\" + NL + "   (VersionInfo)->moduleID = PDUR_MODULE_ID; \\" + NL + "   (VersionInfo)->sw_major_version = PDUR_SW_MAJOR_VERSION; \\" + NL + "   (VersionInfo)->sw_minor_version = PDUR_SW_MINOR_VERSION; \\" + NL + "   (VersionInfo)->sw_patch_version = PDUR_SW_PATCH_VERSION; \\" + NL + "}while(0U)" + NL + "" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL + "" + NL + "#endif /* ifndef PDUR_ZC_CFG_H  */" + NL + "/*==================[end of file]===========================================*/";
  protected final String TEXT_6 = NL;

	/**
	 * Casts the argument straight to JavaGenContext, so an argument of any other type ends in a
	 * ClassCastException rather than an empty result.
	 */
	public String generate(Object argument)
	{
	  final StringBuffer stringBuffer = new StringBuffer();
		JavaGenContext context = (JavaGenContext) argument;
			PduRModel pduR = context.gen.getVariable("PduRModel", lorlara.tresos.pdur.generator.model.entity.PduRModel.class, null);
		stringBuffer.append(TEXT_1);
		// Fills only the opening #ifndef and #define; the closing #endif is fixed text inside
		// TEXT_5.
		final String includeGuard = "PDUR_ZC_CFG_H";
		stringBuffer.append(TEXT_2);
		stringBuffer.append(includeGuard);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(includeGuard);
		stringBuffer.append(TEXT_4);
		// Placed between TEXT_4 and TEXT_5, the model's configuration ID becomes the numeric body
		// of PduR_GetConfigurationId().
		stringBuffer.append(pduR.getConfigurationId() );
		stringBuffer.append(TEXT_5);
		stringBuffer.append(TEXT_6);
		return stringBuffer.toString();
	}
}
