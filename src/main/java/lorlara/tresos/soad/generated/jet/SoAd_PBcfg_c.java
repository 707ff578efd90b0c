/*
 * Produces the text of a C source file holding the SoAd post-build constant configuration layout.
 * generate reads the PostBuildData variable from the generation context, opens a CDS output file
 * on the context's writer with the data's backend, and interleaves fixed banner text with the
 * layout variable written through that file. The layout is written between the opening and the
 * closing of the config-data memory section, and the CDS file is ended only after the section's
 * closing text has been appended. This output carries no include guard.
 */
package lorlara.tresos.soad.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.soad.generator.output.AbstractFileGenerator;
import lorlara.tresos.soad.generator.output.postbuild.PostBuildData;

import java.io.IOException;

public class SoAd_PBcfg_c extends AbstractFileGenerator
{

  protected static String nl;
  /**
   * Passes lineSeparator to the NL initializer through the static nl field for one construction
   * only; the lock keeps concurrent calls from mixing separators, and null falls back to the
   * system line separator.
   */
  public static synchronized SoAd_PBcfg_c create(String lineSeparator)
  {
    nl = lineSeparator;
    SoAd_PBcfg_c result = new SoAd_PBcfg_c();
    nl = null;
    return result;
  }

  /**
   * Declared before the string constants because their initializers run in textual order and
   * concatenate NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY_PREFIX = "";
  /**
   * Besides the banner, this text includes SoAd_PBcfg.h and defines the three TS_ macros before
   * including TSPBConfig_Init.h, so those macros are already defined when that header is
   * processed; it ends right after the MemMap include that opens the config-data section, where
   * the layout goes.
   */
  protected final String HEADER_BEGIN = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SoAd" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SoAd." + NL + " *" + NL + " * \\version 1.8.18" + NL + " *" + NL + " * \\author Example Vendor Inc., 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2021 Example Vendor Inc." + NL + " * All rights exclusively reserved for Example Vendor Inc.," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "" + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <SoAd_PBcfg.h>" + NL + "" + NL + "#define TS_RELOCATABLE_CFG_ENABLE SOAD_RELOCATABLE_CFG_ENABLE" + NL + "#define TS_PB_CFG_LAYOUT_TYPE SoAd_ConstConfigLayoutType" + NL + "#define TS_PB_CFG_NAME SoAd_ConfigLayout" + NL + "#include <TSPBConfig_Init.h>" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/* start data section declaration */" + NL + "#define SOAD_START_SEC_CONFIG_DATA_UNSPECIFIED" + NL + "#include <SoAd_MemMap.h>" + NL;
  protected final String BODY_END = NL + NL + "/* stop data section declaration */" + NL + "#define SOAD_STOP_SEC_CONFIG_DATA_UNSPECIFIED" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String BEFORE_FOOTER_NL = NL;
  /**
   * Contains no #endif because HEADER_BEGIN opens no include guard.
   */
  protected final String FOOTER_END = "/** @} doxygen end group definition */" + NL + "/*==================[end of file]===========================================*/";
  protected final String TRAILING_NL = NL;

  /**
   * The two failure paths differ: if the context cannot be obtained an empty string is returned,
   * while a failure to start the CDS file is rethrown as IllegalStateException carrying the
   * exception's localized message.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = null;
    try
    {
      context = JavaGenContext.get(argument, stringBuffer);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return EMPTY_PREFIX;
    }
    
		PostBuildData data = context.gen.getVariable("arg.SoAd.data.postbuild", PostBuildData.class, null);
    
    CDSGenFile cdsFile;
    try 
    {
      // The CDS file writes through the context's writer, in the form selected by
      // data.getBackend().
      cdsFile = context.cds.startFile(context.getWriter(), data.getBackend());
    } 
    catch (IOException e)
    {
      e.printStackTrace();
      throw new IllegalStateException("Exception occurred: " + e.getLocalizedMessage());
    }
    
    
    stringBuffer.append("");
    stringBuffer.append(HEADER_BEGIN);
    // The layout is emitted through cdsFile between HEADER_BEGIN and BODY_END. This keeps it inside
    // the START/STOP CONFIG_DATA section, so these calls must not be reordered.
    cdsFile.var(data.getConstLayout());
    stringBuffer.append(BODY_END);
    // Ends the CDS file started above, after BODY_END has been appended; the footer text is
    // appended after this call.
    context.cds.endFile(cdsFile);
    stringBuffer.append(BEFORE_FOOTER_NL);
    stringBuffer.append(FOOTER_END);
    stringBuffer.append(TRAILING_NL);
    return stringBuffer.toString();
  }
}
