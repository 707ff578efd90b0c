/*
 * Produces the text of a C header that declares the link-time SoAd tables: a cleared uint32 memory
 * array, three uint8 table-size constants, a uint32 signature constant and three API function
 * pointer tables, each wrapped in start/stop memory-section includes. An instance is obtained
 * through create, which fixes the line separator built into every string constant at construction.
 * generate then joins those constants in a fixed order, splicing in the include guard name and the
 * literal type, memory-class and identifier tokens between them, and returns the whole text. Most
 * constants end partway through a C declaration, so the order of the appends is what makes the
 * output valid C.
 */
package lorlara.tresos.soad.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.soad.generator.output.AbstractFileGenerator;

import java.io.IOException;

public class SoAd_Lcfg_h extends AbstractFileGenerator
{

  /**
   * Slot read only by the NL initializer while create constructs an instance, and null at all
   * other times, so calling the constructor directly falls back to the system separator.
   */
  protected static String nl;
  /**
   * Synchronized because the separator is passed through the shared static field, so without the
   * lock two concurrent calls could each construct with the other's separator. Resetting nl to
   * null after construction keeps the value out of later instances, and create(null) gives the
   * system line separator.
   */
  public static synchronized SoAd_Lcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    SoAd_Lcfg_h result = new SoAd_Lcfg_h();
    nl = null;
    return result;
  }

  /**
   * Must stay declared before every string constant below, because instance field initializers run
   * in textual order and each constant concatenates NL; for example create("\r\n") makes every
   * emitted line end in CR LF.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY_PREFIX = "";
  /**
   * Ends with "#ifndef ", so the next text appended must be the include guard name.
   */
  protected final String HEADER_BEGIN = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SoAd" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SoAd." + NL + " *" + NL + " * \\version 1.8.18" + NL + " *" + NL + " * \\author Example Vendor Inc., 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2021 Example Vendor Inc." + NL + " * All rights exclusively reserved for Example Vendor Inc.," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String GUARD_DEFINE = NL + "#define ";
  /**
   * Ends with "extern CONST(uint8, ", leaving the memory class, closing parenthesis and identifier
   * of the first size declaration to generate; the terminating semicolon comes from the start of
   * TP_SIZE_BEFORE.
   */
  protected final String BODY_BEFORE_IF_SIZE = NL + NL + "/*" + NL + " * Misra-C:2012 Deviations:" + NL + " *" + NL + " * MISRAC2012-1) Deviated Rule: 9.5 (required)" + NL + " * Where designated initializers are used to initialize an array object" + NL + " * the size of the array shall be specified explicitly." + NL + " *" + NL + " * Reason:" + NL + " * Link-Time Configuration: Function pointer array with variable size" + NL + " * for configurable upper layer support" + NL + " */" + NL + "" + NL + "" + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <TSAutosar.h>" + NL + "#include <ComStack_Types.h>" + NL + "#include <SoAd_Cfg.h>" + NL + "#include <SoAd_Types.h>" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "#define SOAD_START_SEC_VAR_CLEARED_32" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/* Deviation MISRAC2012-1 */" + NL + "extern VAR(uint32, SOAD_VAR_CLEARED) SoAd_Mem[];" + NL + "" + NL + "#define SOAD_STOP_SEC_VAR_CLEARED_32" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "" + NL + "/* start const section declaration */" + NL + "#define SOAD_START_SEC_CONST_8" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/**" + NL + " * API function pointer table size variable for modules with interface archetype" + NL + " */" + NL + "extern CONST(uint8, ";
  protected final String IF_SIZE_TYPE_END = ") ";
  protected final String TP_SIZE_BEFORE = ";" + NL + "" + NL + "/**" + NL + " * API function pointer table size variable for modules with TP archetype" + NL + " */" + NL + "extern CONST(uint8, ";
  protected final String TP_SIZE_TYPE_END = ") ";
  protected final String NOTIFY_SIZE_BEFORE = ";" + NL + "" + NL + "/**" + NL + " * API function pointer table size variable for modules that require notifications" + NL + " */" + NL + "extern CONST(uint8, ";
  protected final String NOTIFY_SIZE_TYPE_END = ") ";
  /**
   * Starts with the semicolon that closes the last size declaration, emits the signature constant
   * in its own 32-bit section, then opens the unspecified const section and stops at "extern
   * CONST(" so the first table's type can follow.
   */
  protected final String SIZE_DECLS_END = ";" + NL + "" + NL + "/* stop const section declaration */" + NL + "#define SOAD_STOP_SEC_CONST_8" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "" + NL + "/* start data section declaration */" + NL + "#define SOAD_START_SEC_CONST_32" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/* value used to validate post build configuration against link time configuration */" + NL + "extern CONST(uint32, SOAD_CONST) SoAd_LcfgSignature;" + NL + "" + NL + "/* stop data section declaration */" + NL + "#define SOAD_STOP_SEC_CONST_32" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "" + NL + "/* start const section declaration */" + NL + "#define SOAD_START_SEC_CONST_UNSPECIFIED" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/**" + NL + " * API function pointer table for modules with interface archetype" + NL + " */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "extern CONST(";
  protected final String IF_API_TYPE_SEP = ", ";
  protected final String IF_API_TYPE_END = ") ";
  protected final String IF_API_ARRAY_BEFORE_TP = "[];" + NL + "" + NL + "/**" + NL + " * API function pointer table for modules with TP archetype" + NL + " */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "extern CONST(";
  protected final String TP_API_TYPE_SEP = ", ";
  protected final String TP_API_TYPE_END = ") ";
  protected final String TP_API_ARRAY_BEFORE_NOTIFY = "[];" + NL + "" + NL + "/**" + NL + " * API function pointer table for modules that require notifications" + NL + " */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "extern CONST(";
  protected final String NOTIFY_API_TYPE_SEP = ", ";
  protected final String NOTIFY_API_TYPE_END = ") ";
  /**
   * Starts with "[];" so the notification table is declared as an unsized array, then closes the
   * const section before the remaining empty section banners.
   */
  protected final String NOTIFY_API_ARRAY_END = "[];" + NL + "" + NL + "/* stop const section declaration */" + NL + "#define SOAD_STOP_SEC_CONST_UNSPECIFIED" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String BEFORE_FOOTER_NL = NL;
  /**
   * Ends inside a C comment after "#ifndef ", so the guard name appended next is followed by
   * FOOTER_END, which closes that comment.
   */
  protected final String FOOTER_ENDGROUP_GUARD = "/** @} doxygen end group definition */" + NL + "#endif /* ifndef ";
  protected final String FOOTER_END = "  */" + NL + "/*==================[end of file]===========================================*/";
  protected final String TRAILING_NL = NL;

  /**
   * Returns the empty string when the generation context cannot be obtained, so the caller gets no
   * text rather than an exception; otherwise every append below is unconditional, and the only
   * value taken from the context is the guard name.
   */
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
    
    // Include Guard
    String IncludeGuardName = getIncludeGuardName(context);
    
    
    
    stringBuffer.append("");
    stringBuffer.append(HEADER_BEGIN);
    stringBuffer.append(IncludeGuardName);
    stringBuffer.append(GUARD_DEFINE);
    stringBuffer.append(IncludeGuardName);
    // Traced together, this and the next three appends produce "extern CONST(uint8,
    // SOAD_APPL_CONST) SoAd_IfModuleAPISize", and TP_SIZE_BEFORE supplies the semicolon; the TP
    // and notification size declarations follow the same pattern.
    stringBuffer.append(BODY_BEFORE_IF_SIZE);
    stringBuffer.append("SOAD_APPL_CONST");
    stringBuffer.append(") ");
    stringBuffer.append("SoAd_IfModuleAPISize");
    stringBuffer.append(TP_SIZE_BEFORE);
    stringBuffer.append("SOAD_APPL_CONST");
    stringBuffer.append(") ");
    stringBuffer.append("SoAd_TpModuleAPISize");
    stringBuffer.append(NOTIFY_SIZE_BEFORE);
    stringBuffer.append("SOAD_APPL_CONST");
    stringBuffer.append(") ");
    stringBuffer.append("SoAd_NotificationAPISize");
    stringBuffer.append(SIZE_DECLS_END);
    // SIZE_DECLS_END left the text at "extern CONST(", so these appends complete "extern
    // CONST(SoAd_IfModuleAPIType, SOAD_APPL_CONST) SoAd_IfModuleAPI" and IF_API_ARRAY_BEFORE_TP
    // adds "[];"; the TP and notification tables repeat this with their own type and name.
    stringBuffer.append("SoAd_IfModuleAPIType");
    stringBuffer.append(", ");
    stringBuffer.append("SOAD_APPL_CONST");
    stringBuffer.append(") ");
    stringBuffer.append("SoAd_IfModuleAPI");
    stringBuffer.append(IF_API_ARRAY_BEFORE_TP);
    stringBuffer.append("SoAd_TpModuleAPIType");
    stringBuffer.append(", ");
    stringBuffer.append("SOAD_APPL_CONST");
    stringBuffer.append(") ");
    stringBuffer.append("SoAd_TpModuleAPI");
    stringBuffer.append(TP_API_ARRAY_BEFORE_NOTIFY);
    stringBuffer.append("SoAd_NotificationAPIType");
    stringBuffer.append(", ");
    stringBuffer.append("SOAD_APPL_CONST");
    stringBuffer.append(") ");
    stringBuffer.append("SoAd_NotificationAPI");
    stringBuffer.append(NOTIFY_API_ARRAY_END);
    stringBuffer.append(BEFORE_FOOTER_NL);
    stringBuffer.append(FOOTER_ENDGROUP_GUARD);
    stringBuffer.append(IncludeGuardName);
    stringBuffer.append(FOOTER_END);
    stringBuffer.append(TRAILING_NL);
    return stringBuffer.toString();
  }
}
