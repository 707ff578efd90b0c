package lorlara.tresos.com.generated.jet;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.Com_ConstConfigLayoutType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.XgenLayoutWriter;

/**
 * Template class that renders the post-build xgen file of the active variant: the post-build
 * layout "Com_ConfigLayout[_&lt;variant&gt;]" written by the framework's xgen writer.
 */
public class Com_xgen
{
  protected static String nl;

  public static synchronized Com_xgen create(String lineSeparator)
  {
    // The static field feeds the NL initializer during construction and is cleared afterwards;
    // synchronized keeps parallel create calls apart.
    nl = lineSeparator;
    Com_xgen result = new Com_xgen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  /**
   * Expects a JavaGenContext whose generator holds the "comPBCfgDataModel" variable and, as the file
   * name, "arg.file".
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = (JavaGenContext) argument;
    Com_ConstConfigLayoutType layout = context.gen.getVariable("comPBCfgDataModel",
        Com_ConstConfigLayoutType.class, null);
    stringBuffer.append(XgenLayoutWriter.write(layout, NL));
    // In verify mode no file is written, so no generated-file message is added. The message names
    // only the part after the last '/': "xgen/Com_V1.xgen" gives "Com_V1.xgen", and a name without
    // '/' is kept whole.
    if (!context.gen.isVerifying()) {
      String file = context.gen.getStringVariable(JavaGenContext.ARG_FILE, null);
      context.gen.addMessage(GeneratorOperationStatus.GENERATED_FILE(file.substring(file.lastIndexOf('/') + 1)));
    }
    return stringBuffer.toString();
  }
}
