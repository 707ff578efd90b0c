/*
 * Builds the text of a C header guarded by COM_PBCFG_H that includes one post-build configuration
 * header per variant name in the cached Com data, followed by empty section banners, the closing
 * #endif and an end-of-file marker. create sets the static nl only while the constructor runs, so
 * every constant string is built with the chosen line separator. generate appends those constants
 * and the guard name in a fixed order to the buffer bound to the generation context. Text is
 * returned only in a normal run, which also reports a generated-file message; a verifying run
 * returns an empty string.
 */
package lorlara.tresos.com.generated.jet;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.io.IOException;

public class Com_PBcfg_h_common
{
  protected static String nl;
  /**
   * The class lock keeps concurrent calls from mixing separators; clearing nl afterwards makes
   * plain constructor calls use the system separator.
   */
  public static synchronized Com_PBcfg_h_common create(String lineSeparator)
  {
    nl = lineSeparator;
    Com_PBcfg_h_common result = new Com_PBcfg_h_common();
    nl = null;
    return result;
  }

  /**
   * NL must be initialized before the fields below, which all embed it.
   */
  public final String NL = Com_PBcfg_h_common.nl == null ? (System.getProperties().getProperty("line.separator")) : Com_PBcfg_h_common.nl;
  protected final String EMPTY = "";
  protected final String IFNDEF_PREFIX = "#ifndef ";
  /**
   * The leading NL ends the #ifndef line, so #ifndef and #define land on separate lines.
   */
  protected final String DEFINE_PREFIX = "" + NL + "#define ";
  protected final String AFTER_DEFINE = "" + NL + "";
  protected final String BEFORE_HEADER_COMMENT = "" + NL + "";
  protected final String FILE_HEADER = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR Com" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module Com." + NL + " *" + NL + " * \\version 6.3.54" + NL + " *" + NL + " * \\author Sample Vendor Ltd, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2022 Sample Vendor Ltd" + NL + " * All rights exclusively reserved for Sample Vendor Ltd," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "" + NL + "/*==================[includes]==============================================*/" + NL;
  /**
   * Includes use angle brackets and have no #undef lines. INCLUDE_SUFFIX adds no newline because
   * the next prefix starts with NL, and SECTION_HEADERS begins with NL to end the last include.
   */
  protected final String INCLUDE_PREFIX = "" + NL + "#include <";
  protected final String INCLUDE_SUFFIX = ">";
  protected final String SECTION_HEADERS = NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL + "";
  protected final String LINE_BREAK = "" + NL + "";
  protected final String ENDIF_PREFIX = "/** @} doxygen end group definition */" + NL + "#endif /* ifndef ";
  protected final String ENDIF_SUFFIX = "  */";
  protected final String BEFORE_END_MARKER = "" + NL + "";
  protected final String END_OF_FILE_MARKER = "/*==================[end of file]===========================================*/";
  protected final String FINAL_NEWLINE = "" + NL + "";
  
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext ctx = null;
    try
    {
      ctx = JavaGenContext.get(argument, stringBuffer);
    }
    catch(IOException e)
    {
      e.printStackTrace();
      return "";
    }
    
    boolean isNormalGen = !ctx.gen.isVerifying();
    // The guard name is written three times (#ifndef, #define and the #endif comment), so changing
    // it here keeps all three consistent.
    final String h_guard = "COM_PBCFG_H";
    
    final Cache cache = ctx.gen.getVariable("Com.cache",Cache.class,null);
    
    stringBuffer.append(EMPTY);
    // These steps emit "#ifndef COM_PBCFG_H", a line break, "#define COM_PBCFG_H", then two line
    // breaks before the file header comment.
    stringBuffer.append(IFNDEF_PREFIX);
    stringBuffer.append(h_guard);
    stringBuffer.append(DEFINE_PREFIX);
    stringBuffer.append(h_guard);
    stringBuffer.append(AFTER_DEFINE);
    stringBuffer.append(BEFORE_HEADER_COMMENT);
    stringBuffer.append(FILE_HEADER);
    
    // For a variant "V1" the output gains a line #include <Com_V1_PBcfg.h>; an empty list leaves
    // the includes section empty.
    for (String VariantName : cache.PostBuildVariants) {
        stringBuffer.append(INCLUDE_PREFIX);
        stringBuffer.append("Com_" + VariantName + "_" + "PBcfg" + ".h");
        stringBuffer.append(INCLUDE_SUFFIX);
    }
    
    stringBuffer.append(SECTION_HEADERS);
    stringBuffer.append(LINE_BREAK);
    stringBuffer.append(ENDIF_PREFIX);
    stringBuffer.append(h_guard);
    stringBuffer.append(ENDIF_SUFFIX);
    stringBuffer.append(BEFORE_END_MARKER);
    // The marker carries no trailing newline; FINAL_NEWLINE is appended only in the normal-run
    // branch.
    stringBuffer.append(END_OF_FILE_MARKER);
    
    //Success status - report that the file was generated
    if (isNormalGen) {
        final String fileName = "Com_PBcfg.h";
        ctx.gen.addMessage(GeneratorOperationStatus.GENERATED_FILE(fileName));
        stringBuffer.append(FINAL_NEWLINE);
        return stringBuffer.toString();
    }
    // In a verifying run, nothing is reported and the built header text is discarded.
    return "";
  }
}
