/*
 * Writes the xgen text of the post-build configuration types. create fixes the line separator that
 * this instance keeps in NL. generate then looks up the PostBuildData variable in the generator
 * context and returns what XgenLayoutWriter makes of its layout with that separator. When the
 * context cannot be obtained, the stack trace is printed and an empty string is returned.
 */
package lorlara.tresos.soad.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.XgenLayoutWriter;
import lorlara.tresos.soad.generator.output.AbstractFileGenerator;
import lorlara.tresos.soad.generator.output.postbuild.PostBuildData;

import java.io.IOException;

/**
 * Generates the xgen file of the configuration types: the configuration layout with its
 * member types, written by the framework's xgen writer.
 */
public class SoAd_CfgTypes_xgen extends AbstractFileGenerator
{

  protected static String nl;
  public static synchronized SoAd_CfgTypes_xgen create(String lineSeparator)
  {
    nl = lineSeparator;
    SoAd_CfgTypes_xgen result = new SoAd_CfgTypes_xgen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY_PREFIX = "";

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

    // getLayout is the variable-free layout, unlike the variant-named getConstLayout that
    // SoAd_xgen writes.
    PostBuildData data = context.gen.getVariable(PostBuildData.ARG_NAME, PostBuildData.class, null);

    stringBuffer.append(XgenLayoutWriter.write(data.getLayout(), NL));
    return stringBuffer.toString();
  }
}
