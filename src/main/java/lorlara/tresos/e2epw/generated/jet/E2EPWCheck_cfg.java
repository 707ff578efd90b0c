/*
 * Builds the text of a check configuration: a --report= line naming the report file, an
 * --ecu-name= line, then one path per line for the optional xdis file, the config header, and a
 * header and source file for each software component. The context and model come from variables of
 * the JavaGenContext argument, and every path is written with forward slashes and with a
 * working-directory-derived prefix removed.
 */
package lorlara.tresos.e2epw.generated.jet;

import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.io.File;

public class E2EPWCheck_cfg {
  protected static String nl;
  public static synchronized E2EPWCheck_cfg create(String lineSeparator)
  {
    nl = lineSeparator;
    E2EPWCheck_cfg result = new E2EPWCheck_cfg();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "--report=";
  protected final String TEXT_2 = NL + "--ecu-name=";
  protected final String TEXT_3 = NL;
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();

	JavaGenContext jgc = (JavaGenContext) argument;
	GeneratorContext      context       = jgc.gen.getVariable("e2e.context",   GeneratorContext.class, null);
	Model         model         = jgc.gen.getVariable("e2e.Model",       Model.class,            null);
	String cwd = new File("").getAbsolutePath().replace('\\', '/').replace("util", "output/generated/");
	File outputDir = context.getOutputPath();
	String xdisFile = model.getXdisFile();
	File report = new File(outputDir, "E2EPWCheck.report");
	File cfg = new File(outputDir, E2EPW_Int_Cfg_h.CONFIG_FILE_NAME);


    stringBuffer.append(TEXT_1);
    stringBuffer.append(report.getPath().replace('\\', '/').replace(cwd, ""));
    stringBuffer.append(TEXT_2);
    stringBuffer.append(model.getEcuName());
    // The xdis line is written only for a non-null, non-empty name; otherwise the config header
    // path follows the ECU name directly.
    if (xdisFile != null && !xdisFile.isEmpty()) {
    stringBuffer.append(TEXT_3);
    stringBuffer.append(xdisFile.replace('\\', '/').replace(cwd, ""));
    }
    stringBuffer.append(TEXT_4);
    stringBuffer.append(cfg.getPath().replace('\\', '/').replace(cwd, ""));
    	for (SoftwareComponent component : model.getComponents()) {
    		File h = new File(outputDir, E2EPW_h.makeFilename(component.getName()));
    		File c = new File(outputDir, E2EPW_c.makeFilename(component.getName()));
    stringBuffer.append(TEXT_5);
    stringBuffer.append(h.getPath().replace('\\', '/').replace(cwd, ""));
    stringBuffer.append(TEXT_6);
    stringBuffer.append(c.getPath().replace('\\', '/').replace(cwd, ""));
    	}
    return stringBuffer.toString();
  }
}
