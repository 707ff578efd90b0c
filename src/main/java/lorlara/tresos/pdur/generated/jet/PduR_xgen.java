package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.XgenLayoutWriter;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConfigLayoutType;

/**
 * Template class that renders the post-build xgen file of the active variant: the post-build
 * layout "PduR_PBConfigLayout" written by the framework's xgen writer.
 */
public class PduR_xgen
{
  protected static String nl;

  /**
   * Synchronized because the static nl is shared by all creates.
   */
  public static synchronized PduR_xgen create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_xgen result = new PduR_xgen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  /**
   * Expects a JavaGenContext whose generator holds the "PduR_PBConfigLayout" variable.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = (JavaGenContext) argument;
    PduR_ConfigLayoutType layout = context.gen.getVariable("PduR_PBConfigLayout",
        PduR_ConfigLayoutType.class, null);
    // Line ends follow this instance's NL, i.e. the separator given to create.
    stringBuffer.append(XgenLayoutWriter.write(layout, NL));
    return stringBuffer.toString();
  }
}
