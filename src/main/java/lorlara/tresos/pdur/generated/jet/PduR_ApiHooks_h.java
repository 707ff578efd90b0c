/*
 * Renders a C header that declares the hook function types of the TP reception APIs and extern
 * declarations of the hook functions configured in the post-build layout. create puts the
 * requested line separator into the static nl just long enough for the new instance's NL field to
 * copy it. The string constants are then built from NL. generate reads the layout from the
 * context's variables and appends the header, the three API sections in fixed order with their
 * declarations, and the footer.
 */
package lorlara.tresos.pdur.generated.jet;

import java.util.List;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConfigLayoutType;

/**
 * Template class that renders the C header PDUR_APIHOOKS_H: the types of the entry and exit hook
 * functions of the TP reception APIs (StartOfReception, CopyRxData, TpRxIndication) and the
 * declarations of the hook functions configured for the modules with API hooks, as the post-build
 * layout lists them. PduR_Lcfg.h includes it for the hook function pointer tables.
 */
public class PduR_ApiHooks_h
{
  /**
   * Non-null only while create runs; the NL initializer reads it during construction.
   */
  protected static String nl;

  /**
   * Synchronized because nl is shared static state: two concurrent calls could otherwise hand one
   * instance the other's separator.
   */
  public static synchronized PduR_ApiHooks_h create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_ApiHooks_h result = new PduR_ApiHooks_h();
    // Cleared so an instance built with plain new falls back to the system line.separator.
    nl = null;
    return result;
  }

  /**
   * Fields initialize in textual order, so NL must stay above every constant that concatenates it;
   * moved below them, those constants would contain "null".
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String FILE_HEADER = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL
      + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL
      + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Acme Embedded Corp, 12345 Sampletown, Examplia" + NL
      + " *" + NL + " * Copyright 2005 - 2024 Acme Embedded Corp" + NL
      + " * All rights exclusively reserved for Acme Embedded Corp," + NL
      + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef PDUR_APIHOOKS_H" + NL
      + "#define PDUR_APIHOOKS_H" + NL + NL
      + "/*==================[includes]==============================================*/" + NL + NL
      + "#include <ComStack_Types.h>" + NL + NL
      + "/*==================[macros]================================================*/" + NL + NL
      + "/*==================[type definitions]======================================*/" + NL + NL
      + "/** \\brief Entry and exit hook of StartOfReception; returns FALSE to skip the generic call */" + NL
      + "typedef FUNC(boolean, PDUR_APPL_CODE) PduR_StartOfReceptionHookType" + NL
      + "(" + NL + "    PduIdType RxPduId," + NL + "    PduLengthType TpSduLength," + NL
      + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr," + NL
      + "    P2VAR(BufReq_ReturnType, AUTOMATIC, PDUR_APPL_DATA) RetVal" + NL + ");" + NL + NL
      + "/** \\brief Entry and exit hook of CopyRxData; returns FALSE to skip the generic call */" + NL
      + "typedef FUNC(boolean, PDUR_APPL_CODE) PduR_CopyRxDataHookType" + NL
      + "(" + NL + "    PduIdType RxPduId," + NL
      + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_CONST) PduInfoPtr," + NL
      + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr," + NL
      + "    P2VAR(BufReq_ReturnType, AUTOMATIC, PDUR_APPL_DATA) RetVal" + NL + ");" + NL + NL
      + "/** \\brief Entry and exit hook of TpRxIndication; returns FALSE to skip the generic call */" + NL
      + "typedef FUNC(boolean, PDUR_APPL_CODE) PduR_TpRxIndicationHookType" + NL
      + "(" + NL + "    PduIdType RxPduId," + NL + "    NotifResultType Result" + NL + ");" + NL + NL
      + "/*==================[external function declarations]========================*/" + NL + NL
      + "#define PDUR_START_SEC_CALLOUT_CODE" + NL + "#include <PduR_MemMap.h>" + NL;
  /**
   * FILE_HEADER already ends with NL, so this single leading NL leaves one blank line before the
   * comment.
   */
  protected final String START_OF_RECEPTION = NL + "/* PduR_StartOfReception Entry and Exit Hook functions */";
  /**
   * Two leading NLs because the last declaration before this section has no trailing line end.
   */
  protected final String COPY_RX_DATA = NL + NL + "/* PduR_CopyRxData Entry and Exit Hook functions */";
  protected final String TP_RX_INDICATION = NL + NL + "/* PduR_TpRxIndication Entry and Exit Hook functions */";
  /**
   * Each declaration opens with its own line end, so the list never ends with a trailing one. For
   * example, api "CopyRxData" and hook "MyHook" give NL + "extern PduR_CopyRxDataHookType
   * MyHook;".
   */
  protected final String EXTERN_PREFIX = NL + "extern PduR_";
  protected final String EXTERN_MIDDLE = "HookType ";
  protected final String EXTERN_SUFFIX = ";";
  protected final String FILE_FOOTER = NL + NL + "#define PDUR_STOP_SEC_CALLOUT_CODE" + NL + "#include <PduR_MemMap.h>" + NL + NL
      + "/*==================[internal function declarations]========================*/" + NL + NL
      + "/*==================[external constants]====================================*/" + NL + NL
      + "/*==================[external data]=========================================*/" + NL + NL
      + "#endif /* ifndef PDUR_APIHOOKS_H */" + NL
      + "/*==================[end of file]===========================================*/" + NL;

  /**
   * Expects a JavaGenContext whose generator holds the "PduR_PBConfigLayout" variable.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = (JavaGenContext) argument;
    // The variable must be set before generate runs, because all three hook lists are read from
    // the layout below.
    PduR_ConfigLayoutType postbuildConfig = context.gen.getVariable("PduR_PBConfigLayout",
        PduR_ConfigLayoutType.class, null);

    // The extern lines end up between the PDUR_START_SEC_CALLOUT_CODE include at the end of
    // FILE_HEADER and the STOP include in FILE_FOOTER.
    stringBuffer.append(FILE_HEADER);
    stringBuffer.append(START_OF_RECEPTION);
    appendDeclarations(stringBuffer, "StartOfReception", postbuildConfig.getStartOfReceptionHooks());
    stringBuffer.append(COPY_RX_DATA);
    appendDeclarations(stringBuffer, "CopyRxData", postbuildConfig.getCopyRxDataHooks());
    stringBuffer.append(TP_RX_INDICATION);
    appendDeclarations(stringBuffer, "TpRxIndication", postbuildConfig.getTpRxIndicationHooks());
    stringBuffer.append(FILE_FOOTER);
    return stringBuffer.toString();
  }

  /**
   * An empty list appends nothing, so that API's section holds only its comment line.
   */
  private void appendDeclarations(StringBuffer stringBuffer, String api, List<String> hooks)
  {
    for (String fctname : hooks)
    {
      stringBuffer.append(EXTERN_PREFIX);
      stringBuffer.append(api);
      stringBuffer.append(EXTERN_MIDDLE);
      stringBuffer.append(fctname);
      stringBuffer.append(EXTERN_SUFFIX);
    }
  }
}
