/*
 * Builds BswM_Trace.h. After the file header it appends an inclusions block that pulls in Dbg.h
 * only when BSWM_DBG_ENABLED is already defined. DbgTraceGeneratorHelper then appends the trace
 * macros straight into the same buffer, and the file closes with the banners and footer. The line
 * separator is fixed per instance through the static override that create sets and clears.
 */
package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.generated.templates.FileFooterTemplate;
import lorlara.tresos.bswm.generated.templates.FileHeaderTemplate;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.helpers.generators.DbgTraceGeneratorHelper;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

/**
 * Generates BswM_Trace.h: the debug entry and exit macros of the functions generated into the
 * link-time sources, so it has to run after them.
 */
public class BswMTraceH
{
  protected static String nlOverride;

  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMTraceH create(String lineSeparator)
  {
    nlOverride = lineSeparator;
    BswMTraceH result = new BswMTraceH();
    nlOverride = null;
    return result;
  }

  public final String NL = BswMTraceH.nlOverride == null ? System.getProperties().getProperty("line.separator") : BswMTraceH.nlOverride;
  /**
   * The preprocessor test makes Dbg.h a compile-time option of the built code rather than a
   * generator choice.
   */
  protected final String sectionInclusions = "/*==================[inclusions]============================================*/" + NL + NL + "#include <Std_Types.h>" + NL + NL + "/* Check if BSWM_DBG_ENABLED is already defined */" + NL + "#if (defined BSWM_DBG_ENABLED)" + NL + "#include <Dbg.h>" + NL + "#endif" + NL + NL + "/*==================[macros]================================================*/" + NL + NL;
  protected final String sectionRest = "/*==================[type definitions]======================================*/" + NL + NL + "/*==================[external function declarations]========================*/" + NL + NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    bswmGenContext.setHeader(true);
    context.jet.generate(FileHeaderTemplate.class, stringBuffer);
    stringBuffer.append(sectionInclusions);
    DbgTraceGeneratorHelper.generate(stringBuffer);
    // Unlike the other headers, the closing banners stop at the function declarations section,
    // with no constants or data banners.
    stringBuffer.append(sectionRest);
    context.jet.generate(FileFooterTemplate.class, stringBuffer);
    return stringBuffer.toString();
  }
}
