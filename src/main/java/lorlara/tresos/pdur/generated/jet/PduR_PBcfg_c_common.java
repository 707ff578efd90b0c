/*
 * Builds the text of a common post-build C source that includes the generated post-build C file of
 * every post-build variant in turn. create hands the line separator to the new instance through
 * the static nl, and the text constants are built from NL at construction. generate appends the
 * header, one include block per variant, the empty section banners and the footer. When the
 * context cannot be obtained, the result is an empty string.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;

import java.io.IOException;

public class PduR_PBcfg_c_common
{
  protected static String nl;
  /**
   * Synchronized because the static nl is shared; it is reset to null so later instances fall back
   * to the system separator.
   */
  public static synchronized PduR_PBcfg_c_common create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_PBcfg_c_common result = new PduR_PBcfg_c_common();
    nl = null;
    return result;
  }

  /**
   * Must stay above the other text fields, which are initialized in source order and all
   * concatenate NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY_START = "";
  protected final String FILE_HEADER = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL
      + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL
      + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Acme Embedded Corp, 12345 Sampletown, Examplia" + NL
      + " *" + NL + " * Copyright 2005 - 2024 Acme Embedded Corp" + NL
      + " * All rights exclusively reserved for Acme Embedded Corp," + NL
      + " * unless expressly agreed to otherwise." + NL + " */" + NL
      + "/*==================[includes]==============================================*/" + NL;
  /**
   * Clears three macros before every include so each variant file starts without values a
   * previously included variant file may have defined; generate appends the file name and
   * INCLUDE_SUFFIX closes the quoted include.
   */
  protected final String UNDEF_INCLUDE_PREFIX = NL + "#undef TS_RELOCATABLE_CFG_ENABLE" + NL + "#undef TS_PB_CFG_NAME" + NL + "#undef TS_PB_CFG_LAYOUT_TYPE" + NL + "#include \"";
  protected final String INCLUDE_SUFFIX = "\"" + NL;
  protected final String SECTIONS = NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String BEFORE_FOOTER = NL;
  protected final String FOOTER = "/*==================[end of file]===========================================*/";
  protected final String TRAILING_NEWLINE = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = null;
    try
    {
      // JavaGenContext.get also receives the output buffer; on IOException the stack trace is
      // printed and an empty string is returned, so none of the header reaches the output.
      context = JavaGenContext.get(argument, stringBuffer);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return "";
    }
    PduRModel model = context.gen.getVariable("PduRModel", PduRModel.class, null);
    String fileExtension = ".c";
    stringBuffer.append(EMPTY_START);
    stringBuffer.append(FILE_HEADER);

    // generate includes for each post-build variant
    for (String pbVariant : model.getPostBuildVariants())
    {
      // Example: variants V1 and V2 give two blocks, each with the three #undef lines, ending in
      // #include "PduR_V1_PBcfg.c" and #include "PduR_V2_PBcfg.c" respectively; with no variants
      // only the header, banners and footer are written.
      stringBuffer.append(UNDEF_INCLUDE_PREFIX); stringBuffer.append("PduR_"); stringBuffer.append(pbVariant); stringBuffer.append("_"); stringBuffer.append("PBcfg"); stringBuffer.append(fileExtension); stringBuffer.append(INCLUDE_SUFFIX);
    }

    stringBuffer.append(SECTIONS);
    stringBuffer.append(BEFORE_FOOTER);
    stringBuffer.append(FOOTER);
    stringBuffer.append(TRAILING_NEWLINE);
    return stringBuffer.toString();
  }
}
