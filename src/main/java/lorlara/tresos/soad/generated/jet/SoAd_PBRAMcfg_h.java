/*
 * Produces the text of a C header that defines SOAD_DATA_MEM_SIZE from the post-build data held in
 * the generation context. generate obtains the context, reads the PostBuildData variable and the
 * include guard name, then joins the fixed string constants around those two values in a fixed
 * order. The memory size is the only configuration-dependent value in the output.
 */
package lorlara.tresos.soad.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.soad.generator.output.AbstractFileGenerator;
import lorlara.tresos.soad.generator.output.postbuild.PostBuildData;

import java.io.IOException;

public class SoAd_PBRAMcfg_h extends AbstractFileGenerator
{

  protected static String nl;
  /**
   * Passes lineSeparator to the NL initializer through the static nl field for one construction
   * only; the lock keeps concurrent calls from seeing each other's separator, and null falls back
   * to the system line separator.
   */
  public static synchronized SoAd_PBRAMcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    SoAd_PBRAMcfg_h result = new SoAd_PBRAMcfg_h();
    nl = null;
    return result;
  }

  /**
   * Declared before the string constants because their initializers run in textual order and
   * concatenate NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY_PREFIX = "";
  protected final String HEADER_BEGIN = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SoAd" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SoAd." + NL + " *" + NL + " * \\version 1.8.18" + NL + " *" + NL + " * \\author Example Vendor Inc., 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2021 Example Vendor Inc." + NL + " * All rights exclusively reserved for Example Vendor Inc.," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String GUARD_DEFINE = NL + "#define ";
  /**
   * Ends with "#define SOAD_DATA_MEM_SIZE " so the size value is appended straight after it, with
   * AFTER_MEM_SIZE supplying the unsigned suffix.
   */
  protected final String BEFORE_MEM_SIZE = NL + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "#if (defined SOAD_DATA_MEM_SIZE) /* To prevent double definition */" + NL + "#error SOAD_DATA_MEM_SIZE already defined!" + NL + "#endif /* (defined SOAD_DATA_MEM_SIZE) */" + NL + "" + NL + "/**" + NL + " * Size of internal SoAd data in units of bytes (static memory" + NL + " * allocation) - Memory required by post-build config must at most equal" + NL + " * to this constant" + NL + " */" + NL + "#define SOAD_DATA_MEM_SIZE ";
  protected final String AFTER_MEM_SIZE = "U" + NL + "" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String BEFORE_FOOTER_NL = NL;
  protected final String FOOTER_ENDGROUP_GUARD = "/** @} doxygen end group definition */" + NL + "#endif /* ifndef ";
  protected final String FOOTER_END = "  */" + NL + "/*==================[end of file]===========================================*/";
  protected final String TRAILING_NL = NL;

  /**
   * Returns an empty string if the generation context cannot be obtained, before any post-build
   * data is read.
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
    
		// Post-build data is looked up under this variable name, and it supplies the memory size
		// appended below.
		PostBuildData data = context.gen.getVariable("arg.SoAd.data.postbuild", PostBuildData.class, null);
    
    
    // Include Guard
    String IncludeGuardName = getIncludeGuardName(context);
    
    
    
    stringBuffer.append("");
    stringBuffer.append(HEADER_BEGIN);
    stringBuffer.append(IncludeGuardName);
    stringBuffer.append(GUARD_DEFINE);
    stringBuffer.append(IncludeGuardName);
    stringBuffer.append(BEFORE_MEM_SIZE);
    // The value is appended as text and followed by the "U" that starts AFTER_MEM_SIZE, so a size
    // of 4096 gives "#define SOAD_DATA_MEM_SIZE 4096U".
    stringBuffer.append(data.getMemorySizeInBytes());
    stringBuffer.append(AFTER_MEM_SIZE);
    stringBuffer.append(BEFORE_FOOTER_NL);
    stringBuffer.append(FOOTER_ENDGROUP_GUARD);
    // Reuses the guard name so the closing #endif comment matches the #ifndef and #define lines
    // emitted at the top.
    stringBuffer.append(IncludeGuardName);
    stringBuffer.append(FOOTER_END);
    stringBuffer.append(TRAILING_NL);
    return stringBuffer.toString();
  }
}
