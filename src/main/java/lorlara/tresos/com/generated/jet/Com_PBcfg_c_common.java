/*
 * Builds the text of a C source file that includes one post-build configuration source per variant
 * name in the cached Com data, then appends empty section banners and an end-of-file marker.
 * create sets the static nl only while the constructor runs, so the field initializers build every
 * constant string with the chosen line separator. generate then appends those constants in a fixed
 * order to the buffer bound to the generation context. Text is returned only in a normal run,
 * which also reports a generated-file message; a verifying run builds the text but returns an
 * empty string.
 */
package lorlara.tresos.com.generated.jet;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.io.IOException;

public class Com_PBcfg_c_common
{
  protected static String nl;
  /**
   * The class lock covers setting nl, constructing, and clearing nl, so concurrent calls cannot
   * pick up each other's separator; because nl is cleared, a plain constructor call later falls
   * back to the system separator.
   */
  public static synchronized Com_PBcfg_c_common create(String lineSeparator)
  {
    nl = lineSeparator;
    Com_PBcfg_c_common result = new Com_PBcfg_c_common();
    nl = null;
    return result;
  }

  /**
   * NL is initialized before the strings below, which all embed it; with create("\r\n") every
   * emitted line ends in CRLF.
   */
  public final String NL = Com_PBcfg_c_common.nl == null ? (System.getProperties().getProperty("line.separator")) : Com_PBcfg_c_common.nl;
  protected final String EMPTY = "";
  protected final String FILE_HEADER = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR Com" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module Com." + NL + " *" + NL + " * \\version 6.3.54" + NL + " *" + NL + " * \\author Sample Vendor Ltd, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2022 Sample Vendor Ltd" + NL + " * All rights exclusively reserved for Sample Vendor Ltd," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "/*==================[includes]==============================================*/" + NL;
  /**
   * Each include is preceded by #undef of three TS_ macros, so every included variant file starts
   * with those names undefined.
   */
  protected final String INCLUDE_PREFIX = NL + "#undef TS_RELOCATABLE_CFG_ENABLE" + NL + "#undef TS_PB_CFG_NAME" + NL + "#undef TS_PB_CFG_LAYOUT_TYPE" + NL + "#include \"";
  protected final String INCLUDE_SUFFIX = "\"" + NL;
  protected final String SECTION_HEADERS = "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL + "";
  protected final String LINE_BREAK = "" + NL + "";
  protected final String END_OF_FILE_MARKER = "/*==================[end of file]===========================================*/";
  protected final String FINAL_NEWLINE = "" + NL + "";
  
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext ctx = null;
    try
    {
      // The context is bound to stringBuffer; if it cannot be obtained, the stack trace is printed
      // and empty output is returned.
      ctx = JavaGenContext.get(argument, stringBuffer);
    }
    catch(IOException e)
    {
      e.printStackTrace();
      return "";
    }
    
    boolean isNormalGen = !ctx.gen.isVerifying();
    
    final Cache cache = ctx.gen.getVariable("Com.cache",Cache.class,null);

    stringBuffer.append(EMPTY);
    
    stringBuffer.append(FILE_HEADER);
    
    // Includes follow the order of cache.PostBuildVariants; for a variant "V1" the emitted line is
    // #include "Com_V1_PBcfg.c". An empty list yields a file with a header and sections but no
    // includes.
    for (String VariantName : cache.PostBuildVariants) {
        stringBuffer.append(INCLUDE_PREFIX);
        stringBuffer.append("Com_" + VariantName + "_" + "PBcfg" + ".c");
        stringBuffer.append(INCLUDE_SUFFIX);
    }
    
    stringBuffer.append(SECTION_HEADERS);
    
    stringBuffer.append(LINE_BREAK);
    
    // The marker carries no trailing newline; FINAL_NEWLINE is appended only in the normal-run
    // branch.
    stringBuffer.append(END_OF_FILE_MARKER);
    
    //Success status - report that the file was generated
    if (isNormalGen) {
        final String fileName = "Com_PBcfg.c";
        ctx.gen.addMessage(GeneratorOperationStatus.GENERATED_FILE(fileName));
        stringBuffer.append(FINAL_NEWLINE);
        return stringBuffer.toString();
    }
    // In a verifying run, nothing is reported and the built text is discarded.
    return "";
  }
}
