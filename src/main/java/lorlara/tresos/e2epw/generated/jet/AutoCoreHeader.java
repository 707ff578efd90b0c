/*
 * Builds a fixed C block-comment file header for the E2EPW core file, followed by one line
 * separator; the argument to generate is ignored.
 */
package lorlara.tresos.e2epw.generated.jet;

public class AutoCoreHeader {
  protected static String nl;
  public static synchronized AutoCoreHeader create(String lineSeparator)
  {
    // The static nl holds the requested separator only while the constructor runs, so the NL field
    // initializer picks it up; resetting it to null makes later instances fall back to the system
    // line separator.
    nl = lineSeparator;
    AutoCoreHeader result = new AutoCoreHeader();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR E2EPW" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module E2EPW." + NL + " *" + NL + " * \\version 2.3.17" + NL + " *" + NL + " * \\author Sample Vehicle Software Ltd., 00000 Exampletown, Germany" + NL + " *" + NL + " * Copyright 2005 - 2022 Sample Vehicle Software Ltd." + NL + " * All rights exclusively reserved for Sample Vehicle Software Ltd.," + NL + " * unless expressly agreed to otherwise." + NL + " */";
  protected final String TEXT_3 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();

//
// E2EPW core file header content
//

    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
