/*
 * Produces the opening text of a generated C file: for header output, an include guard whose
 * #ifndef and #define use a name derived from the output file name, then a fixed doxygen file
 * comment that opens a doxygen group. The generation context is read from the "bswm.genContext"
 * variable. The guard and the group it starts are closed by FileFooterTemplate. Both templates
 * must therefore run on the same file with the same header flag, or the #if/#endif and @{/@} pairs
 * will not match.
 */
package lorlara.tresos.bswm.generated.templates;

import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

public class FileHeaderTemplate
{
  /**
   * Holds a caller-chosen line separator only while create runs, so the instance field
   * initializers below pick it up; it is reset to null afterwards, and synchronized keeps
   * concurrent create calls from interfering.
   */
  protected static String nlOverride;
  
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized FileHeaderTemplate create(String lineSeparator)
  {
    nlOverride = lineSeparator;
    FileHeaderTemplate result = new FileHeaderTemplate();
    nlOverride = null;
    return result;
  }
  
  public final String NL = FileHeaderTemplate.nlOverride == null ? System.getProperties().getProperty("line.separator") : FileHeaderTemplate.nlOverride;
  protected final String ifndefPrefix = "#ifndef ";
  protected final String defineMiddle = NL + "#define ";
  protected final String afterDefine = NL;
  protected final String afterIfndefBlock = NL;
  /**
   * Built once per instance with NL embedded, so the whole banner uses the separator fixed at
   * creation; its trailing "@{" opens the doxygen group that the footer's "@}" closes.
   */
  protected final String fileHeaderComment = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR BswM" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module BswM." + NL + " *" + NL + " * \\version 1.17.5" + NL + " *" + NL + " * \\author Sample Vendor Ltd, 00000 Sampletown, Nowhere" + NL + " *" + NL + " * Copyright 2005 - 2024 Sample Vendor Ltd" + NL + " * All rights exclusively reserved for Sample Vendor Ltd," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "  " + NL + " /* \\addtogroup Mode Management Stack" + NL + "  * @{ */" + NL + NL + NL + NL;
  protected final String endOfHeader = NL;
  
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    final String fileName = bswmGenContext.getOutputFileName();
    final String incProt = GeneralHelpers.getIncProtFileName(fileName);
    
    // The guard name is written twice so #ifndef and #define agree; with guard name G this yields
    // "#ifndef G" NL "#define G" NL.
    if (bswmGenContext.isHeader()) {
      stringBuffer.append( ifndefPrefix );
      stringBuffer.append(incProt);
      stringBuffer.append( defineMiddle );
      stringBuffer.append(incProt);
      stringBuffer.append( afterDefine );
    }
    // Appended whether or not the guard was written, so source files also get a blank line before
    // the file comment.
    stringBuffer.append( afterIfndefBlock );
    
    stringBuffer.append( fileHeaderComment );
    stringBuffer.append( endOfHeader );
    
    return stringBuffer.toString();
  }
}
