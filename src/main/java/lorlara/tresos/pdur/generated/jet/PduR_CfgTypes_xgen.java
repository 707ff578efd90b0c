package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.XgenLayoutWriter;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConstConfigLayoutType;

/**
 * Template class that renders the xgen file of the configuration types: the constant layout
 * "PduR_PBConstConfigLayout" (the post-build tables under the const layout type) written by the
 * framework's xgen writer.
 */
public class PduR_CfgTypes_xgen
{
  protected static String nl;

  /**
   * Synchronized because the static nl is shared by all creates.
   */
  public static synchronized PduR_CfgTypes_xgen create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_CfgTypes_xgen result = new PduR_CfgTypes_xgen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  /**
   * Expects a JavaGenContext whose generator holds the "PduR_PBConstConfigLayout" variable.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = (JavaGenContext) argument;
    PduR_ConstConfigLayoutType layout = context.gen.getVariable("PduR_PBConstConfigLayout",
        PduR_ConstConfigLayoutType.class, null);
    // Written with this instance's NL, so the file uses the separator given to create.
    stringBuffer.append(XgenLayoutWriter.write(layout, NL));
    return stringBuffer.toString();
  }
}
