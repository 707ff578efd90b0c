/*
 * Produces the closing text of a generated C file: a doxygen group terminator, then, for header
 * output only, the #endif that closes the include guard named after the output file, then an
 * end-of-file banner and a final line break. The generation context is read from the
 * "bswm.genContext" variable, so that variable must be set before generate runs.
 */
package lorlara.tresos.bswm.generated.templates;

import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

public class FileFooterTemplate
{
  /**
   * Holds a caller-chosen line separator only while create runs, so the instance field
   * initializers below pick it up; it is reset to null afterwards, and synchronized keeps
   * concurrent create calls from seeing each other's value.
   */
  protected static String nlOverride;
  
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized FileFooterTemplate create(String lineSeparator)
  {
    nlOverride = lineSeparator;
    FileFooterTemplate result = new FileFooterTemplate();
    nlOverride = null;
    return result;
  }
  
  /**
   * Falls back to the system line.separator when the instance is built with new directly or when
   * create was given null.
   */
  public final String NL = FileFooterTemplate.nlOverride == null ? System.getProperties().getProperty("line.separator") : FileFooterTemplate.nlOverride;
  protected final String doxygenGroupEnd = "/** @} doxygen end group definition */";
  protected final String ifndefEndPrefix = NL + "#endif /* ifndef ";
  protected final String ifndefEndSuffix = " */";
  protected final String endOfFileBanner = NL + "/*==================[end of file]============================================*/" + NL;
  protected final String trailingNewLine = NL;
  
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append( doxygenGroupEnd );
    final JavaGenContext context = (JavaGenContext) argument;
    
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    final String fileName = bswmGenContext.getOutputFileName();
    final String incProt = GeneralHelpers.getIncProtFileName(fileName);
    
    if (bswmGenContext.isHeader()) {
      stringBuffer.append( ifndefEndPrefix );
      stringBuffer.append(incProt);
      stringBuffer.append( ifndefEndSuffix );
    }
    stringBuffer.append( endOfFileBanner );
    stringBuffer.append( trailingNewLine );
    
    return stringBuffer.toString();
  }
}
