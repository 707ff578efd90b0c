package lorlara.tresos.bswm.generated.templates.xgen;

import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.XgenLayoutWriter;

/**
 * Generates xgen/BswM[_&lt;variant&gt;].xgen: the post-build layout (BswM_ConfigLayout) for the host's
 * xgen step, written by the framework's XgenLayoutWriter.
 */
public class BswMXgen
{
  protected static String nlOverride;

  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMXgen create(String lineSeparator)
  {
    // Same scheme as the other templates: the static field feeds the NL initializer during
    // construction and is cleared afterwards.
    nlOverride = lineSeparator;
    BswMXgen result = new BswMXgen();
    nlOverride = null;
    return result;
  }

  public final String NL = BswMXgen.nlOverride == null ? System.getProperties().getProperty("line.separator") : BswMXgen.nlOverride;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    // The whole file is the layout as XgenLayoutWriter writes it with this instance's NL. No
    // header or footer template runs.
    stringBuffer.append(XgenLayoutWriter.write(bswmGenContext.getLayoutType(), NL));
    return stringBuffer.toString();
  }
}
