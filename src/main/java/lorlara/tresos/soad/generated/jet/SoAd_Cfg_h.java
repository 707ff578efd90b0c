/*
 * Writes the SoAd pre-compile configuration header as one string: a fixed banner and include
 * guard, three macro sections (feature switches, invalid and maximum values, signatures), empty
 * standard section headings and the closing guard. Instances come from create, which fixes the
 * line separator that every text constant is built with. generate looks up the PreCompileData
 * variable and appends the constants and defineMacro results in a fixed order. Each defineMacro
 * result is followed by NL except the last of a section, whose gap comes from the NL that starts
 * the next section constant.
 */
package lorlara.tresos.soad.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.soad.generator.output.AbstractFileGenerator;
import lorlara.tresos.soad.generator.output.precompile.PreCompileData;

import java.io.IOException;

/**
 * Generates the SoAd pre-compile configuration header: the switches, the invalid and maximum
 * values of the configured types and the signatures, all taken from the pre-compile data.
 */
public class SoAd_Cfg_h extends AbstractFileGenerator
{

  /**
   * Handed from create to the NL initializer of the instance being built, then cleared. Because it
   * is static, it is shared by all instances.
   */
  protected static String nl;
  /**
   * synchronized keeps a concurrent create from changing the static nl while this constructor's NL
   * initializer reads it.
   */
  public static synchronized SoAd_Cfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    SoAd_Cfg_h result = new SoAd_Cfg_h();
    nl = null;
    return result;
  }

  /**
   * Read once at construction: the separator given to create, or the system line.separator for
   * plain new or create(null). The constants below are built from it, so they must stay declared
   * after this field; field initializers run in textual order, and an earlier one would see null.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Returned instead of the header text when the generator context cannot be obtained.
   */
  protected final String EMPTY_PREFIX = "";
  /**
   * Fixed banner comment ending in "#ifndef " with a space, so the guard name appended next
   * completes the directive.
   */
  protected final String HEADER_BEGIN = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SoAd" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SoAd." + NL + " *" + NL + " * \\version 1.8.18" + NL + " *" + NL + " * \\author Example Vendor Inc., 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2021 Example Vendor Inc." + NL + " * All rights exclusively reserved for Example Vendor Inc.," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  /**
   * Starts the #define line; generate appends the same guard name here as after #ifndef.
   */
  protected final String GUARD_DEFINE = NL + "#define ";
  /**
   * Ends the guard line, adds a blank line, the TSAutosar.h include and the macros and switches
   * headings; the first switch macro follows directly.
   */
  protected final String BEFORE_SWITCHES = NL + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <TSAutosar.h>" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*------------------[switches]----------------------------------------------*/" + NL + "" + NL;
  protected final String BEFORE_VALUES = NL + "/*------------------[invalid and maximum values]----------------------------*/" + NL + "" + NL;
  protected final String BEFORE_SIGNATURES = NL + "/*------------------[signatures]--------------------------------------------*/" + NL + "" + NL;
  /**
   * Closes the macro part with the remaining section headings, each followed by a blank line;
   * these sections stay empty in this header.
   */
  protected final String AFTER_MACROS = NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String BEFORE_FOOTER_NL = NL;
  protected final String FOOTER_ENDGROUP_GUARD = "/** @} doxygen end group definition */" + NL + "#endif /* ifndef ";
  protected final String FOOTER_END = "  */" + NL + "/*==================[end of file]===========================================*/";
  protected final String TRAILING_NL = NL;

  /**
   * Builds the whole header in stringBuffer, which is also handed to JavaGenContext.get; the
   * returned string is the result.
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
      // A failing context lookup is printed and gives an empty header instead of an exception.
      e.printStackTrace();
      return EMPTY_PREFIX;
    }

    // Every macro value below comes from this pre-compile data, looked up under
    // PreCompileData.ARG_NAME with null as the default.
    PreCompileData data = context.gen.getVariable(PreCompileData.ARG_NAME, PreCompileData.class, null);

    // Include Guard
    String IncludeGuardName = getIncludeGuardName(context);

    // The guard name is written three times (after #ifndef, after #define and in the #endif
    // comment), so the one value computed above is reused each time.
    stringBuffer.append(HEADER_BEGIN);
    stringBuffer.append(IncludeGuardName);
    stringBuffer.append(GUARD_DEFINE);
    stringBuffer.append(IncludeGuardName);
    stringBuffer.append(BEFORE_SWITCHES);
    // Boolean switches: defineMacro gets the macro name, the flag, a description and NL. The order
    // of these calls is the order of the macros in the header.
    stringBuffer.append(defineMacro("SOAD_DEV_ERROR_DETECT", data.isDevelopmentErrorDetectionEnabled(), "Development error detection", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_VERSION_INFO_API", data.isVersionApiSupportEnabled(), "SoAd_GetVersionInfo() API", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_REPORT_INV_PDU_HEADER_ID_TO_DET", data.isReportInvPDUHeaderIdToDetEnabled(), "Report invalid PDU header ids to Det", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_IPV6_SUPPORT", data.isIpV6Enabled(), "IPv6 addresses", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_META_DATA_HANDLING", data.isEcucMetaDataHandlingEnabled(), "PDU meta data handling", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_ENABLE_MAIN_FUNCTION_TX", data.isSoAdEnableMainFunctionTxEnabled(), "Separate Tx main function", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_TLS_SUPPORT", data.isSoAdTlsEnabled(), "TLS connections", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_GET_AND_RESET_MEASUREMENT_DATA_API", data.isSoAdGetAndResetMeasurementDataApiEnabled(), "SoAd_GetAndResetMeasurementData() API", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_PBCFGM_SUPPORT_ENABLED", data.isPostBuildSupportEnabled(), "Post-build configuration through PbcfgM", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_RELOCATABLE_CFG_ENABLE", data.isRelocatableConfigEnabled(), "Relocatable post-build configuration", NL));
    stringBuffer.append(NL);
    // Unlike the switches above, this value goes through makeStringRepresentation and gets no
    // description. No NL follows because BEFORE_VALUES begins with one.
    stringBuffer.append(defineMacro("SOAD_PBCFGM_MAP_IS_VALID_FUNCTION_TO_MEM_SECTION", makeStringRepresentation(data.isPbcfgMMapIsValidFunctionToMemSection()), NL));
    stringBuffer.append(BEFORE_VALUES);
    // The invalid ids and timer values are passed as the data returns them; only the two maximum
    // values below are converted with longValue first.
    stringBuffer.append(defineMacro("SOAD_INVALID_ROUTE_ID", data.getInvalidRouteId(), "Invalid route id", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_SOCKETROUTEDEST_ID", data.getInvalidSocketRouteDestId(), "Invalid socket route destination id", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_PDUROUTEDESTVIRTUAL_ID", data.getInvalidVirtualRouteId(), "Invalid virtual PDU route destination id", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_PDUTXDATA_ID", data.getInvalidPduTxDataId(), "Invalid id of the PDU Tx data", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_PDUTXTCPDATA_ID", data.getInvalidPduTxTcpDataId(), "Invalid id of the PDU Tx TCP data", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_PDUTXUDPDATA_ID", data.getInvalidPduTxUdpDataId(), "Invalid id of the PDU Tx UDP data", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_SOCON_ID", data.getInvalidSoConId(), "Invalid socket connection id", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_ROUTINGGROUP_ID", data.getInvalidRoutingGroupId(), "Invalid routing group id", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_TIMER", data.getInvalidTimerVal(), "Invalid (stopped) timer value", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_TLS_CONNECTION_ID", data.getInvalidTlsConnectionIdVal(), "Invalid TLS connection id", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_INVALID_UNIQUE_REMOTE_ADDR_CNT", data.getInvalidSetUniqueRemoteAddrCntVal(), "Invalid count of SoAd_SetUniqueRemoteAddr() calls", NL));
    stringBuffer.append(NL);
    // longValue turns the returned number into a long before defineMacro formats it.
    stringBuffer.append(defineMacro("SOAD_MAX_TIMER", data.getMaxTimerVal().longValue(), "Maximum timer value", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_MAX_UNIQUE_REMOTE_ADDR_CNT", data.getMaxSetUniqueRemoteAddrCntVal().longValue(), "Maximum count of SoAd_SetUniqueRemoteAddr() calls", NL));
    stringBuffer.append(BEFORE_SIGNATURES);
    // The four signatures are written in this order; the last has no NL after it because
    // AFTER_MACROS starts with one.
    stringBuffer.append(defineMacro("SOAD_CFG_SIGNATURE", data.getConfigSignature(), "Signature of the pre-compile configuration", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_LCFG_SIGNATURE", data.getLinktimeConfigSignature(), "Signature of the link-time configuration", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_PLATFORM_SIGNATURE", data.getPlatformSignature(), "Signature of the platform", NL));
    stringBuffer.append(NL);
    stringBuffer.append(defineMacro("SOAD_PUBLIC_INFO_SIGNATURE", data.getPublicInfoSignature(), "Signature of the published information", NL));
    stringBuffer.append(AFTER_MACROS);
    // One more line break after the last heading's blank line, so the footer starts on its own
    // line.
    stringBuffer.append(BEFORE_FOOTER_NL);
    stringBuffer.append(FOOTER_ENDGROUP_GUARD);
    stringBuffer.append(IncludeGuardName);
    stringBuffer.append(FOOTER_END);
    stringBuffer.append(TRAILING_NL);
    return stringBuffer.toString();
  }
}
