/*
 * Renders one variant's post-build C source into a string. generate reads the BswMGenContext
 * stored under "bswm.genContext" and points its writer at a local buffer. It then writes, in
 * order, the file header, the inclusion and memory-section text, the constant layout emitted
 * through a CDS C backend, the closing section and the footer, and returns the buffer.
 */
package lorlara.tresos.bswm.generated.templates.src;

import lorlara.tresos.bswm.generated.templates.FileFooterTemplate;
import lorlara.tresos.bswm.generated.templates.FileHeaderTemplate;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.backend.CBackend;

import java.io.IOException;

/**
 * Generates BswM_PBcfg.c, the post-build configuration of one variant: the constant layout with the
 * root configurations and all post-build tables.
 */
public class BswMPBcfgC
{
  /**
   * Read only by the NL initializer while create constructs an instance; create is synchronized so
   * concurrent callers don't see each other's value.
   */
  protected static String nlOverride;

  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMPBcfgC create(String lineSeparator)
  {
    nlOverride = lineSeparator;
    BswMPBcfgC result = new BswMPBcfgC();
    // Reset so a later direct construction falls back to the system line separator.
    nlOverride = null;
    return result;
  }

  public final String NL = BswMPBcfgC.nlOverride == null ? System.getProperties().getProperty("line.separator") : BswMPBcfgC.nlOverride;
  protected final String sectionInclusions = "/* !LINKSTO BswM.Impl.SourceFile.BswM_PBcfg_c,1 */" + NL + "/*==================[inclusions]============================================*/" + NL + NL + "#include <TSAutosar.h>" + NL + "#include <BswM_Int_Cfg.h>" + NL + NL + "/*==================[external constants]====================================*/" + NL + NL + "#define BSWM_START_SEC_CONFIG_DATA_UNSPECIFIED" + NL + "#include <BswM_MemMap.h>" + NL + NL;
  protected final String sectionEnd = NL + NL + "#define BSWM_STOP_SEC_CONFIG_DATA_UNSPECIFIED" + NL + "#include <BswM_MemMap.h>" + NL + NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    // A source file, not a header, so the header flag is cleared before the file templates run.
    bswmGenContext.setHeader(false);

    // Redirected so the CDS output lands in this buffer between the inclusion and end sections.
    bswmGenContext.getWriter().startRedirect(stringBuffer);
    final CDSGenFile cdsFile = context.cds.startFile(bswmGenContext.getWriter(), new CBackend());
    context.jet.generate(FileHeaderTemplate.class, stringBuffer);
    stringBuffer.append(sectionInclusions);
    cdsFile.var(bswmGenContext.getConstLayoutType());
    stringBuffer.append(sectionEnd);
    context.jet.generate(FileFooterTemplate.class, stringBuffer);
    context.cds.endFile(cdsFile);
    try {
      bswmGenContext.getWriter().stopRedirected(false);
    }
    catch (IOException e) {
      // A failure to stop the redirect is only printed; the buffer is still returned.
      e.printStackTrace();
    }
    return stringBuffer.toString();
  }
}
