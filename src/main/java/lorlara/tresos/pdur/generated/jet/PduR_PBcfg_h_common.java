/*
 * Builds the text of a common post-build C header that, inside the include guard PDUR_PBCFG_H,
 * includes the generated post-build header of every post-build variant. create hands the line
 * separator to the instance through the static nl before the text fields are built from NL.
 * generate appends the header, the guard, one include line per variant, the empty section banners,
 * the closing #endif and the footer. Failure to obtain the generator context yields an empty
 * string.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;

import java.io.IOException;

public class PduR_PBcfg_h_common
{
  protected static String nl;
  /**
   * Synchronized because the static nl is shared between calls; resetting it to null makes a plain
   * constructor call use the system separator.
   */
  public static synchronized PduR_PBcfg_h_common create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_PBcfg_h_common result = new PduR_PBcfg_h_common();
    nl = null;
    return result;
  }

  /**
   * Must stay above the other text fields, which are initialized in source order and all
   * concatenate NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY_START = "";
  /**
   * Ends with an open #ifndef, so the guard name must be appended directly after it, followed by
   * DEFINE_GUARD and the same name.
   */
  protected final String FILE_HEADER = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL
      + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL
      + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Acme Embedded Corp, 12345 Sampletown, Examplia" + NL
      + " *" + NL + " * Copyright 2005 - 2024 Acme Embedded Corp" + NL
      + " * All rights exclusively reserved for Acme Embedded Corp," + NL
      + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String DEFINE_GUARD = NL + "#define ";
  protected final String INCLUDES_SECTION = NL + "/*==================[includes]==============================================*/" + NL;
  protected final String INCLUDE_PREFIX = NL + "#include <";
  protected final String INCLUDE_SUFFIX = ">";
  protected final String SECTIONS = NL + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String BEFORE_ENDIF = NL;
  protected final String ENDIF_PREFIX = "#endif /* ifndef ";
  protected final String ENDIF_SUFFIX = "  */";
  protected final String AFTER_ENDIF = NL;
  protected final String FOOTER = "/*==================[end of file]===========================================*/";
  protected final String TRAILING_NEWLINE = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = null;
    try
    {
      // On IOException the stack trace is printed and an empty string is returned instead of a
      // partial header.
      context = JavaGenContext.get(argument, stringBuffer);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return "";
    }
    // The same name is written three times, in the #ifndef, the #define and the #endif comment, so
    // all three stay consistent.
    String includeGuardName = new String("PDUR_" + "PBCFG" + "_H");
    PduRModel model = context.gen.getVariable("PduRModel", PduRModel.class, null);
    String fileExtension = ".h";

    stringBuffer.append(EMPTY_START);
    stringBuffer.append(FILE_HEADER); stringBuffer.append(includeGuardName);
    stringBuffer.append(DEFINE_GUARD); stringBuffer.append(includeGuardName);
    stringBuffer.append(INCLUDES_SECTION);

    // generate includes for each post-build variant
    for (String pbVariant : model.getPostBuildVariants())
    {
      // Example: a variant V1 yields #include <PduR_V1_PBcfg.h> on its own line; unlike the common
      // source, no macros are undefined between variant includes, and no variants means no include
      // lines.
      stringBuffer.append(INCLUDE_PREFIX); stringBuffer.append("PduR_"); stringBuffer.append(pbVariant); stringBuffer.append("_"); stringBuffer.append("PBcfg"); stringBuffer.append(fileExtension); stringBuffer.append(INCLUDE_SUFFIX);
    }

    stringBuffer.append(SECTIONS);
    stringBuffer.append(BEFORE_ENDIF);
    // Closes the guard opened in the header; ENDIF_SUFFIX only ends the trailing C comment that
    // repeats the guard name.
    stringBuffer.append(ENDIF_PREFIX); stringBuffer.append(includeGuardName); stringBuffer.append(ENDIF_SUFFIX);
    stringBuffer.append(AFTER_ENDIF);
    stringBuffer.append(FOOTER);
    stringBuffer.append(TRAILING_NEWLINE);
    return stringBuffer.toString();
  }
}
