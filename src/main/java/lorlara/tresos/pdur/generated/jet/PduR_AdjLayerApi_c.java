/*
 * Builds the text of the PduR adjacent-layer C source from a PduRModel and returns it as one
 * string from generate. The fixed C fragments sit in the TEXT_n fields, whose line breaks come
 * from NL. generate appends those fragments in a fixed order and splices module names, API
 * function names and vendor infixes between them. A full zero-cost configuration yields only the
 * header, a single include and an empty-unit guard. Otherwise the output holds includes, macros,
 * types, AUTOSAR 3.2 session arrays and, per module, TP and IF wrapper functions, with multicore
 * proxy, skeleton and dummy functions added when multicore support is on.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.auxiliary.APIsOfAllActiveModules;
import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.proxy.TpProxyModuleKeyApiFuncNames;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.ZeroCostInfo;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

import java.util.List;
import java.util.Set;

public class PduR_AdjLayerApi_c
{
  /**
   * Static hand-off slot for the line separator. create fills it right before constructing an
   * instance and clears it right after, so only the NL initializer of that one construction reads
   * it.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state. Without the lock, a second thread could
   * overwrite nl between the assignment and the constructor's read, and the first instance would
   * get the wrong separator. Passing null is allowed and makes NL fall back to the system
   * line.separator property.
   */
  public static synchronized PduR_AdjLayerApi_c create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_AdjLayerApi_c result = new PduR_AdjLayerApi_c();
    // Resetting nl to null means a later plain new PduR_AdjLayerApi_c(), made without create, uses
    // the system separator instead of a stale value.
    nl = null;
    return result;
  }

  /**
   * Fixed once per instance and declared before every TEXT_n field. Java runs field initializers
   * in declaration order, so each fragment that concatenates NL sees this value. Example:
   * create("\n") makes every emitted C line end with a single newline character.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * File header comment block, appended first in every output whatever the zero-cost mode.
   */
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Acme Systems Ltd, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2024 Acme Systems Ltd" + NL + " * All rights exclusively reserved for Acme Systems Ltd," + NL + " * unless expressly agreed to otherwise." + NL + " */";
  /**
   * Emitted only for full zero-cost configurations. No functions follow, so the file includes just
   * the compiler abstraction header and the macro that keeps the C translation unit from being
   * empty.
   */
  protected final String TEXT_3 = NL + NL + "/*==================[includes]==============================================*/" + NL + "#include <TSCompiler.h>" + NL + "" + NL + "/* Avoid empty translation unit according to ISO C90 */" + NL + "TS_PREVENTEMPTYTRANSLATIONUNIT" + NL;
  /**
   * Blank line that starts the non-zero-cost output, placed before whichever deviation list
   * follows.
   */
  protected final String TEXT_4 = NL;
  /**
   * Multicore deviation list. It justifies the const-removing casts in the skeleton CopyTxData and
   * IfRxIndication bodies (TEXT_204, TEXT_207, TEXT_274) and the recursion rule flagged at the
   * gate calls, together with the matching gcc cast-qual warning.
   */
  protected final String TEXT_5 = NL + "/* MISRA-C:2012 Deviation List" + NL + " *" + NL + " * MISRAC2012-1) Deviated Rule: 11.8 (required)" + NL + " *    A cast shall not remove any const or volatile qualification from" + NL + " *    the type pointed to by a pointer." + NL + " *" + NL + " *    Reason:" + NL + " *    In order to be consistent with the adjacent modules of PduR which are" + NL + " *    implemented according to AUTOSAR 4.0.3, the const qualifier does not apply" + NL + " *    for parameter PduInfoPtr and RetryInfoPtr of <UpTp>_CopyTxData and parameter" + NL + " *    PduInfoPtr of <UpIf>_RxIndication." + NL + " *    Furthermore, Schm calls APIs <UpTp>_SkeletonCopyTxData and <UpIf>_SkeletonIfRxIndication according" + NL + " *    to definitions in BSWMD, where the above mentioned parameters are defined as IN parameters" + NL + " *    (i.e. with const qualifier). This saves resources as RTE is not forced to generate" + NL + " *    additional locks and return queues as necessary for INOUT parameters." + NL + " *" + NL + " * MISRAC2012-2) Deviated Rule: 17.2 (required)" + NL + " *    Functions shall not call themselves, either directly or indirectly." + NL + " *" + NL + " *    Reason:" + NL + " *    This is a false positive." + NL + " *    The tool cannot identify the correct call sequence for function calls via function pointers." + NL + " *    The reported functions are not calling themselves, either directly or indirectly." + NL + " *" + NL + " */" + NL + "" + NL + " /* mgcc62 Deviation List" + NL + " *" + NL + " * MGCC62-1) Deviated Rule: cast-qual" + NL + " * warning: cast discards 'const' qualifier from pointer target type [-Wcast-qual]" + NL + " *" + NL + " * Reason:" + NL + " * In order to be consistent with the adjacent modules of PduR which are" + NL + " * implemented according to AUTOSAR 4.0.3, the const qualifier does not apply" + NL + " * for parameter PduInfoPtr and RetryInfoPtr of <UpTp>_CopyTxData and parameter" + NL + " * PduInfoPtr of <UpIf>_RxIndication." + NL + " * Furthermore, Schm calls APIs <UpTp>_SkeletonCopyTxData and <UpIf>_SkeletonIfRxIndication according" + NL + " * to definitions in BSWMD, where the above mentioned parameters are defined as IN parameters" + NL + " * (i.e. with const qualifier). This saves resources as RTE is not forced to generate" + NL + " * additional locks and return queues as necessary for INOUT parameters." + NL + " *" + NL + " */";
  /**
   * Single-core deviation list. Only the recursion rule is listed, because the const-removing
   * skeleton casts are emitted only when multiCore is set.
   */
  protected final String TEXT_6 = NL + "  /* MISRA-C:2012 Deviation List" + NL + "  *" + NL + "  * MISRAC2012-2) Deviated Rule: 17.2 (required)" + NL + "  * Functions shall not call themselves, either directly or indirectly." + NL + "  *" + NL + "  * Reason:" + NL + "  * This is a false positive." + NL + "  * The tool cannot identify the correct call sequence for function calls via function pointers." + NL + "  * The reported functions are not calling themselves, either directly or indirectly." + NL + "  *" + NL + "  */";
  /**
   * Core include block for the non-zero-cost case. The trailing #ifdef/#undef clears
   * PDUR_NO_PBCFG_REQUIRED, so each per-module header include that follows starts with the macro
   * in a known, undefined state.
   */
  protected final String TEXT_7 = NL + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "" + NL + "#include <TSAutosar.h> /* Acme specific standard types */" + NL + "#include <ComStack_Types.h> /* AUTOSAR Communication Stack types */" + NL + "#include <PduR_Internal_Static.h> /* Internal API (static part) */" + NL + "#ifdef PDUR_NO_PBCFG_REQUIRED" + NL + "  #undef PDUR_NO_PBCFG_REQUIRED" + NL + "#endif";
  /**
   * With TEXT_9, wraps one module name per pass. The macro is defined, PduR_<module>.h is included
   * and the macro is undefined again. Example: module name M gives "#define
   * PDUR_NO_PBCFG_REQUIRED", "#include <PduR_M.h>", "#undef PDUR_NO_PBCFG_REQUIRED".
   */
  protected final String TEXT_8 = NL + "#define PDUR_NO_PBCFG_REQUIRED /* This prevents the inclusion of the symbolic name value header */" + NL + "#include <PduR_";
  protected final String TEXT_9 = ".h> /* Header provided to Generic Upper Layer */" + NL + "#undef PDUR_NO_PBCFG_REQUIRED";
  /**
   * With TEXT_11, emits one include line per entry of the model's include file set. Used only in
   * multicore builds.
   */
  protected final String TEXT_10 = NL + "#include <";
  protected final String TEXT_11 = "> /* Adjacent layer header */";
  /**
   * Scheduler header included once before the per-core SchM header pairs. Like TEXT_40, it is
   * multicore only.
   */
  protected final String TEXT_12 = NL + "#include <SchM_PduR.h>";
  /**
   * TEXT_13 through TEXT_36 come in eight identical triples, one triple per include kind. Each
   * triple emits two SchM headers: the first built from the client infix, the second from the
   * server infix. Example: client infix A and server infix B give "#include <SchM_PduR_A.h>"
   * followed by "#include <SchM_PduR_B.h>".
   */
  protected final String TEXT_13 = NL + "#include <SchM_PduR_";
  protected final String TEXT_14 = ".h>" + NL + "#include <SchM_PduR_";
  protected final String TEXT_15 = ".h>";
  protected final String TEXT_16 = NL + "#include <SchM_PduR_";
  protected final String TEXT_17 = ".h>" + NL + "#include <SchM_PduR_";
  protected final String TEXT_18 = ".h>";
  protected final String TEXT_19 = NL + "#include <SchM_PduR_";
  protected final String TEXT_20 = ".h>" + NL + "#include <SchM_PduR_";
  protected final String TEXT_21 = ".h>";
  protected final String TEXT_22 = NL + "#include <SchM_PduR_";
  protected final String TEXT_23 = ".h>" + NL + "#include <SchM_PduR_";
  protected final String TEXT_24 = ".h>";
  protected final String TEXT_25 = NL + "#include <SchM_PduR_";
  protected final String TEXT_26 = ".h>" + NL + "#include <SchM_PduR_";
  protected final String TEXT_27 = ".h>";
  protected final String TEXT_28 = NL + "#include <SchM_PduR_";
  protected final String TEXT_29 = ".h>" + NL + "#include <SchM_PduR_";
  protected final String TEXT_30 = ".h>";
  protected final String TEXT_31 = NL + "#include <SchM_PduR_";
  protected final String TEXT_32 = ".h>" + NL + "#include <SchM_PduR_";
  protected final String TEXT_33 = ".h>";
  protected final String TEXT_34 = NL + "#include <SchM_PduR_";
  protected final String TEXT_35 = ".h>" + NL + "#include <SchM_PduR_";
  protected final String TEXT_36 = ".h>";
  /**
   * Link-time configuration and PduR type headers, emitted in every non-zero-cost output whatever
   * the multicore mode.
   */
  protected final String TEXT_37 = NL + "#include <PduR_Lcfg.h> /* Link-time configurable data */" + NL + "#include <PduR_Types.h> /* PduR specific types */";
  /**
   * Public dependent API header, emitted unless the model disables API hooks for all BSW modules.
   */
  protected final String TEXT_38 = NL + "#include <PduR_Api_Depend.h>      /* Public API (depend part) */";
  /**
   * Internal TP API header, emitted when multicast from lower TP to upper TP is enabled, when
   * AUTOSAR 3.2 support is on, or both.
   */
  protected final String TEXT_39 = NL + "#include <PduR_Int_Cfg.h> /* Internal TP API for upper layer */";
  /**
   * Generic AUTOSAR 3.2 wrapper header. It is appended once for each module that needs the 3.2
   * API, so several such modules repeat this include line.
   */
  protected final String TEXT_40 = NL + "#include <PduR_WrapASR32.h> /* Generic wrapper to AUTOSAR 3.2 upper layer */";
  /**
   * With TEXT_42, emits one include per header listed in the module model of a module that needs
   * the AUTOSAR 3.2 API.
   */
  protected final String TEXT_41 = NL + "#include <";
  protected final String TEXT_42 = "> /* AUTOSAR 3.2 upper layer */";
  protected final String TEXT_43 = NL + NL + "/*==================[macros]================================================*/";
  /**
   * Result filters used only by the multicore proxy bodies. The API's own result passes through
   * only when the SchM call returned E_OK; any other SchM result becomes BUFREQ_E_NOT_OK or
   * E_NOT_OK. Example: SchM returns E_OK and the API wrote BUFREQ_E_BUSY, so BUFREQ_E_BUSY is
   * returned; SchM returns anything else, so BUFREQ_E_NOT_OK is returned whatever the API wrote.
   */
  protected final String TEXT_44 = NL + "#define RetValSynchronousBufReqConv(RetValSchMCall, RetValBufReqApi) ((RetValSchMCall) == (E_OK) ? (RetValBufReqApi) : (BUFREQ_E_NOT_OK))" + NL + "" + NL + "#define RetValSynchronousStdConv(RetValSchMCall, RetValStdApi) ((RetValSchMCall) == (E_OK) ? (RetValStdApi) : (E_NOT_OK))";
  protected final String TEXT_45 = NL + NL + "/*==================[type definitions]======================================*/";
  /**
   * Non-const pointer types that the skeleton CopyTxData and IfRxIndication bodies cast their
   * const parameters to before calling the upper-layer functions. Emitted only for multicore
   * builds, matching the casts that use them.
   */
  protected final String TEXT_46 = NL + NL + "typedef P2VAR(PduInfoType, AUTOMATIC, TYPEDEF) PduR_PduInfoPtrType;" + NL + "typedef P2VAR(RetryInfoType, AUTOMATIC, TYPEDEF) PduR_RetryInfoPtrType;";
  /**
   * Empty section markers for constants and data, emitted unconditionally so the output keeps the
   * same section layout whether or not session arrays follow.
   */
  protected final String TEXT_47 = NL + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL;
  /**
   * Opens the cleared variable memory section. It is emitted only when at least one module needs
   * the AUTOSAR 3.2 API, so the start and stop pair never wraps an empty section.
   */
  protected final String TEXT_48 = NL + "#define PDUR_START_SEC_VAR_CLEARED_UNSPECIFIED" + NL + "#include <PduR_MemMap.h>" + NL;
  /**
   * TEXT_49 to TEXT_53 declare, per module, one receive and one transmit session array. Each is
   * sized by the module's upper-cased maximum-ID macro plus one, so the largest PDU ID is still a
   * valid index. Example: module M gives PduR_MWrapASR32RxSessionInfo[PDUR_M_WRAPASR32_RXPDUID_MAX
   * + 1U].
   */
  protected final String TEXT_49 = NL + "/* Array of AUTOSAR 3.2 wrapper sessions for reception */" + NL + "STATIC PduR_WrapASR32RxSessionInfoType PduR_";
  protected final String TEXT_50 = "WrapASR32RxSessionInfo[PDUR_";
  protected final String TEXT_51 = "_WRAPASR32_RXPDUID_MAX + 1U];" + NL + "/* Array of AUTOSAR 3.2 wrapper sessions for transmission */" + NL + "STATIC PduR_WrapASR32TxSessionInfoType PduR_";
  protected final String TEXT_52 = "WrapASR32TxSessionInfo[PDUR_";
  protected final String TEXT_53 = "_WRAPASR32_TXPDUID_MAX + 1U];";
  /**
   * Closes the variable section opened by TEXT_48. It is appended inside the same condition, so
   * the two always appear as a pair.
   */
  protected final String TEXT_54 = NL + NL + "#define PDUR_STOP_SEC_VAR_CLEARED_UNSPECIFIED" + NL + "#include <PduR_MemMap.h>";
  /**
   * Opens the code memory section. TEXT_331 closes it, and both are emitted only in the
   * non-zero-cost branch, so every wrapper, proxy, skeleton and dummy function lands inside this
   * section.
   */
  protected final String TEXT_55 = NL + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/* AUTOSAR Memory Mapping - start section for code */" + NL + "#define PDUR_START_SEC_CODE" + NL + "#include <PduR_MemMap.h>";
  /**
   * With TEXT_57, a per-module banner. It is printed when the lower or upper TP names for that
   * module exist.
   */
  protected final String TEXT_56 = NL + NL + "/*****************************************************************************" + NL + "    TP API for generic layer ";
  protected final String TEXT_57 = NL + "*****************************************************************************/";
  /**
   * Start of the lower-layer TP StartOfReception wrapper. The function name comes from the
   * module's lower TP names and is placed between this return type and the parameter list in
   * TEXT_59.
   */
  protected final String TEXT_58 = NL + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_59 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    PduLengthType TpSduLength," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ")" + NL + "{";
  /**
   * Hooked StartOfReception body. RetVal starts as BUFREQ_OK and both hooks get its address, so an
   * entry hook returning FALSE skips the generic call and leaves whatever it stored. The exit hook
   * runs on every path that reaches the table lookups and can still change the result. With
   * PDUR_DEV_ERROR_DETECT off, the #if removes the PDU ID range check and the Det reports, leaving
   * only the uninitialized-state guard before the lookups.
   */
  protected final String TEXT_60 = NL + "    /* initialize return value with BUFREQ_OK for I-PDU callout use case without generic function call */" + NL + "    BufReq_ReturnType RetVal = BUFREQ_OK;" + NL + "" + NL + "    /* pointer to configuration */" + NL + "    CONSTP2CONST(PduR_RTabLoTpConfigType, AUTOMATIC, PDUR_APPL_CONST) pRTabLoTpConfig =" + NL + "        &PduR_GConfigPtr->PduR_RTabLoTpConfig[PduR_";
  protected final String TEXT_61 = "RTabLoTpConfigIdx];" + NL + "" + NL + "    /* check if PDU Router is initialized */" + NL + "    if(PduR_State == PDUR_UNINIT)" + NL + "    {" + NL + "        /* according to SWS_PduR_00330, no routing shall be performed in the uninitialized state */" + NL + "        RetVal = BUFREQ_E_NOT_OK;" + NL + "" + NL + "#if (PDUR_DEV_ERROR_DETECT == STD_ON)" + NL + "        /* reported to Det in development mode */" + NL + "        PDUR_DET_REPORT_ERROR(PDUR_SID_LOTP_STRT_OF_RCPTN, PDUR_E_INVALID_REQUEST);" + NL + "    }" + NL + "    /* range check of PDU ID */" + NL + "    else if (RxPduId >= pRTabLoTpConfig->RTabRxCount)" + NL + "    {" + NL + "        PDUR_DET_REPORT_ERROR(PDUR_SID_LOTP_STRT_OF_RCPTN, PDUR_E_PDU_ID_INVALID);" + NL + "        RetVal = BUFREQ_E_NOT_OK;" + NL + "#endif /* #if (PDUR_DEV_ERROR_DETECT == STD_ON) */" + NL + "    }" + NL + "    else" + NL + "    {" + NL + "        /* pointer to routing table */" + NL + "        CONSTP2CONST(PduR_RTabLoTpType, AUTOMATIC, PDUR_APPL_CONST) pTpRTabRx =" + NL + "            PDUR_GET_CONFIG_ADDR(PduR_RTabLoTpType, pRTabLoTpConfig->RTabRxRef);" + NL + "" + NL + "        const uint8 HookFunctionTargetApi = pTpRTabRx[RxPduId].HookFunctionTargetApi;" + NL + "" + NL + "        /* pointer to hook function table */" + NL + "        CONSTP2CONST(PduR_ApiHookTabTpRxType, AUTOMATIC, PDUR_APPL_CONST) pApiHookTabTpRxConfigRef =" + NL + "            PDUR_GET_CONFIG_ADDR(PduR_ApiHookTabTpRxType, PduR_GConfigPtr->PduR_ApiHookTabTpRxConfigRef);" + NL + "" + NL + "        /* Index of entry and exit hook */" + NL + "        const uint8 EntryTargetApiIndex = pApiHookTabTpRxConfigRef[HookFunctionTargetApi].StartOfReceptionEntryHookId;" + NL + "        const uint8 ExitTargetApiIndex = pApiHookTabTpRxConfigRef[HookFunctionTargetApi].StartOfReceptionExitHookId;" + NL + "" + NL + "        P2VAR(PduR_StartOfReceptionHookType, AUTOMATIC, PDUR_APPL_CODE) FPtrEntry = PduR_StartOfReceptionHooks[EntryTargetApiIndex];" + NL + "        P2VAR(PduR_StartOfReceptionHookType, AUTOMATIC, PDUR_APPL_CODE) FPtrExit = PduR_StartOfReceptionHooks[ExitTargetApiIndex];" + NL + "" + NL + "        boolean entryHookRetVal = FPtrEntry(RxPduId, TpSduLength, BufferSizePtr, &RetVal);" + NL + "" + NL + "        if (TRUE == entryHookRetVal)" + NL + "        {" + NL + "            /* Call generic StartOfReception function with index PduR_";
  protected final String TEXT_62 = "RTabLoTpConfigIdx" + NL + "             * to select the proper configuration */" + NL + "            RetVal = PduR_GenericTpStartOfReception(RxPduId, TpSduLength, BufferSizePtr, PduR_";
  protected final String TEXT_63 = "RTabLoTpConfigIdx);" + NL + "        }" + NL + "" + NL + "        (void)FPtrExit(RxPduId, TpSduLength, BufferSizePtr, &RetVal);" + NL + "    }";
  /**
   * Plain StartOfReception body, chosen when the module has no API hook. It forwards straight to
   * the generic function with the module's lower TP configuration index; this variant emits no
   * state or range check.
   */
  protected final String TEXT_64 = NL + "    BufReq_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic StartOfReception function with index PduR_";
  protected final String TEXT_65 = "RTabLoTpConfigIdx" + NL + "     * to select the proper configuration */" + NL + "    RetVal = PduR_GenericTpStartOfReception(RxPduId, TpSduLength, BufferSizePtr, PduR_";
  protected final String TEXT_66 = "RTabLoTpConfigIdx);";
  /**
   * Shared tail for both StartOfReception variants: returns RetVal and closes the function.
   */
  protected final String TEXT_67 = NL + "    return RetVal;" + NL + "}";
  /**
   * Proxy StartOfReception for one upper TP proxy entry. The banner names the module and the
   * function's default name, and the body comes from TEXT_72 to TEXT_75.
   */
  protected final String TEXT_68 = NL + "/*****************************************************************************" + NL + "    TP Proxy/Skeleton APIs for ";
  protected final String TEXT_69 = " module for Function ";
  protected final String TEXT_70 = NL + "*****************************************************************************/" + NL + "/* ";
  protected final String TEXT_71 = " Proxy API */" + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  /**
   * The proxy calls SchM_Call_<fragment> with the address of RetValBufReqApi as the first
   * argument, so the API result comes back through that pointer. RetValSynchronousBufReqConv then
   * discards it if the SchM call itself failed.
   */
  protected final String TEXT_72 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    PduLengthType TpSduLength," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetValSchMCall;" + NL + "    BufReq_ReturnType RetValBufReqApi;" + NL + "" + NL + "    /* Call SchM_Call for ";
  protected final String TEXT_73 = " to ";
  protected final String TEXT_74 = " module */" + NL + "    RetValSchMCall = SchM_Call_";
  protected final String TEXT_75 = "(&RetValBufReqApi, RxPduId, TpSduLength, BufferSizePtr);" + NL + "" + NL + "    return RetValSynchronousBufReqConv(RetValSchMCall, RetValBufReqApi);" + NL + "}" + NL;
  /**
   * Skeleton StartOfReception. Its memory class uses the server vendor infix, so infix S gives
   * FUNC(BufReq_ReturnType, PDUR_S_CODE). The body calls the module's own upper TP
   * StartOfReception directly and returns its result unchanged.
   */
  protected final String TEXT_76 = NL + "FUNC(BufReq_ReturnType, PDUR_";
  protected final String TEXT_77 = "_CODE) ";
  protected final String TEXT_78 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    PduLengthType TpSduLength," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ")" + NL + "{" + NL + "    BufReq_ReturnType RetVal;" + NL + "" + NL + "    /* Call ";
  protected final String TEXT_79 = " for ";
  protected final String TEXT_80 = " module */" + NL + "    RetVal = ";
  protected final String TEXT_81 = "(RxPduId, TpSduLength, BufferSizePtr);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * TpTransmit wrapper called by an upper module. It uses the upper TP configuration index
   * (RTabUpTpConfigIdx), unlike the lower-layer receive functions, which use RTabLoTpConfigIdx.
   */
  protected final String TEXT_82 = NL + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_83 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic Transmit function with index PduR_";
  protected final String TEXT_84 = "RTabUpTpConfigIdx" + NL + "     * to select the proper configuration */" + NL + "    RetVal = PduR_GenericTpTransmit(TxPduId, PduInfoPtr, PduR_";
  protected final String TEXT_85 = "RTabUpTpConfigIdx);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Proxy TpTransmit for one lower TP proxy entry. The SchM result is filtered through
   * RetValSynchronousStdConv, so a failed scheduler call always yields E_NOT_OK.
   */
  protected final String TEXT_86 = NL + "/*****************************************************************************" + NL + "    TP Proxy/Skeleton APIs for ";
  protected final String TEXT_87 = " module for Function ";
  protected final String TEXT_88 = NL + "*****************************************************************************/" + NL + "/* ";
  protected final String TEXT_89 = " Proxy API */" + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_90 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetValSchMCall;" + NL + "    Std_ReturnType RetValStdApi;" + NL + "" + NL + "    RetValSchMCall = SchM_Call_";
  protected final String TEXT_91 = "(&RetValStdApi, TxPduId, PduInfoPtr);" + NL + "" + NL + "    return RetValSynchronousStdConv(RetValSchMCall, RetValStdApi);" + NL + "}";
  /**
   * Skeleton TpTransmit in the server infix's code section. It calls the lower TP module's
   * transmit function named by the module's lower TP names.
   */
  protected final String TEXT_92 = NL + NL + "FUNC(Std_ReturnType, PDUR_";
  protected final String TEXT_93 = "_CODE) ";
  protected final String TEXT_94 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call ";
  protected final String TEXT_95 = " for ";
  protected final String TEXT_96 = " module */" + NL + "    RetVal = ";
  protected final String TEXT_97 = "(TxPduId, PduInfoPtr);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * CancelTransmit wrapper. It passes only the PDU ID and the upper TP configuration index to the
   * generic cancel function.
   */
  protected final String TEXT_98 = NL + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_99 = NL + "(" + NL + "    PduIdType TxPduId" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic CancelTransmit function with index PduR_";
  protected final String TEXT_100 = "RTabUpTpConfigIdx" + NL + "     * to select the proper configuration */" + NL + "    RetVal = PduR_GenericTpCancelTransmit(TxPduId, PduR_";
  protected final String TEXT_101 = "RTabUpTpConfigIdx);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Proxy CancelTransmit. The banner and function name are emitted without the separate "Proxy
   * API" comment line that the StartOfReception and Transmit proxies carry.
   */
  protected final String TEXT_102 = NL + "/*****************************************************************************" + NL + "    TP Proxy/Skeleton APIs for ";
  protected final String TEXT_103 = " module for Function ";
  protected final String TEXT_104 = NL + "*****************************************************************************/" + NL + "" + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_105 = NL + "(" + NL + "    PduIdType TxPduId" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetValSchMCall;" + NL + "    Std_ReturnType RetValStdApi;" + NL + "" + NL + "    RetValSchMCall = SchM_Call_";
  protected final String TEXT_106 = "(&RetValStdApi, TxPduId);" + NL + "" + NL + "    return RetValSynchronousStdConv(RetValSchMCall, RetValStdApi);" + NL + "}";
  /**
   * Skeleton CancelTransmit. It forwards the single TxPduId to the lower TP module's cancel
   * function and returns its result.
   */
  protected final String TEXT_107 = NL + "FUNC(Std_ReturnType, PDUR_";
  protected final String TEXT_108 = "_CODE) ";
  protected final String TEXT_109 = NL + "(" + NL + "    PduIdType TxPduId" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call ";
  protected final String TEXT_110 = " for ";
  protected final String TEXT_111 = " module */" + NL + "    RetVal = ";
  protected final String TEXT_112 = "(TxPduId);" + NL + "" + NL + "    return RetVal;" + NL + "}" + NL;
  /**
   * ChangeParameter wrapper. It passes the parameter kind and value through unchanged, together
   * with the upper TP configuration index.
   */
  protected final String TEXT_113 = NL + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_114 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    TPParameterType TPParameter," + NL + "    uint16 TPParameterValue" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic ChangeParameter function with index PduR_";
  protected final String TEXT_115 = "RTabUpTpConfigIdx" + NL + "     * to select the proper configuration */" + NL + "    RetVal = PduR_GenericTpChangeParameter(RxPduId, TPParameter, TPParameterValue," + NL + "                                                  PduR_";
  protected final String TEXT_116 = "RTabUpTpConfigIdx);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Proxy ChangeParameter. It passes all three arguments after the result pointer to
   * SchM_Call_<fragment>.
   */
  protected final String TEXT_117 = NL + "/*****************************************************************************" + NL + "    TP Proxy/Skeleton APIs for ";
  protected final String TEXT_118 = " module for Function ";
  protected final String TEXT_119 = NL + "*****************************************************************************/" + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_120 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    TPParameterType TPParameter," + NL + "    uint16 TPParameterValue" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetValSchMCall;" + NL + "    Std_ReturnType RetValStdApi;" + NL + "" + NL + "    RetValSchMCall = SchM_Call_";
  protected final String TEXT_121 = "(&RetValStdApi, RxPduId, TPParameter, TPParameterValue);" + NL + "" + NL + "    return RetValSynchronousStdConv(RetValSchMCall, RetValStdApi);" + NL + "}";
  /**
   * Skeleton ChangeParameter. It calls the lower TP module's ChangeParameter with the same three
   * arguments.
   */
  protected final String TEXT_122 = NL + "FUNC(Std_ReturnType, PDUR_";
  protected final String TEXT_123 = "_CODE) ";
  protected final String TEXT_124 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    TPParameterType TPParameter," + NL + "    uint16 TPParameterValue" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call ";
  protected final String TEXT_125 = " for ";
  protected final String TEXT_126 = " module */" + NL + "    RetVal = ";
  protected final String TEXT_127 = "(RxPduId, TPParameter, TPParameterValue);" + NL + "" + NL + "    return RetVal;" + NL + "}" + NL;
  /**
   * CancelReceive wrapper. It forwards RxPduId and the upper TP configuration index to the generic
   * cancel-receive function.
   */
  protected final String TEXT_128 = NL + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_129 = NL + "(" + NL + "    PduIdType RxPduId" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic CancelReceive function with index PduR_";
  protected final String TEXT_130 = "RTabUpTpConfigIdx" + NL + "     * to select the proper configuration */" + NL + "    RetVal = PduR_GenericTpCancelReceive(RxPduId, PduR_";
  protected final String TEXT_131 = "RTabUpTpConfigIdx);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Proxy CancelReceive, following the same SchM call and result-filter pattern as the other
   * Std_ReturnType proxies.
   */
  protected final String TEXT_132 = NL + "/*****************************************************************************" + NL + "    TP Proxy/Skeleton APIs for ";
  protected final String TEXT_133 = " module for Function ";
  protected final String TEXT_134 = NL + "*****************************************************************************/" + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_135 = NL + "(" + NL + "    PduIdType RxPduId" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetValSchMCall;" + NL + "    Std_ReturnType RetValStdApi;" + NL + "" + NL + "    RetValSchMCall = SchM_Call_";
  protected final String TEXT_136 = "(&RetValStdApi, RxPduId);" + NL + "" + NL + "    return RetValSynchronousStdConv(RetValSchMCall, RetValStdApi);" + NL + "}" + NL;
  /**
   * Skeleton CancelReceive. It calls the lower TP module's CancelReceive with RxPduId only.
   */
  protected final String TEXT_137 = NL + "FUNC(Std_ReturnType, PDUR_";
  protected final String TEXT_138 = "_CODE) ";
  protected final String TEXT_139 = NL + "(" + NL + "    PduIdType RxPduId" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call ";
  protected final String TEXT_140 = " for ";
  protected final String TEXT_141 = " module */" + NL + "    RetVal = ";
  protected final String TEXT_142 = "(RxPduId);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Gate reception function. It hands the module's TargetModuleAPIRef to PduR_GateTpUpReception,
   * which selects the target API set. The deviation marker refers to the recursion rule listed in
   * TEXT_5 and TEXT_6.
   */
  protected final String TEXT_143 = NL + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_144 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic reception function with PduR_";
  protected final String TEXT_145 = "TargetModuleAPIRef to select the proper APIs */" + NL + "    /* Deviation MISRAC2012-2 */" + NL + "    RetVal = PduR_GateTpUpReception(RxPduId, PduInfoPtr, PduR_";
  protected final String TEXT_146 = "TargetModuleAPIRef );" + NL + "    return RetVal;" + NL + "}" + NL;
  /**
   * Multicore gate variant, emitted once per upper TP proxy entry. The API reference name is built
   * from the proxy's upper key instead of the plain module name.
   */
  protected final String TEXT_147 = NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_148 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic reception function with PduR_";
  protected final String TEXT_149 = "TargetModuleAPIRef to select the proper APIs */" + NL + "    /* Deviation MISRAC2012-2 */" + NL + "    RetVal = PduR_GateTpUpReception(RxPduId, PduInfoPtr, PduR_";
  protected final String TEXT_150 = "TargetModuleAPIRef );" + NL + "    return RetVal;" + NL + "}" + NL;
  /**
   * Single ASR 4.0 to 3.2 wrapper run. StartOfReception passes two mapped function addresses, and
   * CopyRxData and RxIndication one each, all sharing the receive session entry at index RxPduId.
   * CopyTxData and TxConfirmation share the transmit entry at index TxPduId. Indexing by PDU ID
   * relies on the arrays being sized to the MAX macro plus one.
   */
  protected final String TEXT_151 = NL + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_152 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    PduLengthType TpSduLength," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ")" + NL + "{" + NL + "    /* Call the generic ASR 4.0 to ASR 3.2 wrapper function */" + NL + "    return PduR_WrapASR32StartOfReception((PduR_PduIdType) RxPduId," + NL + "           TpSduLength," + NL + "           BufferSizePtr," + NL + "           &";
  protected final String TEXT_153 = "," + NL + "           &";
  protected final String TEXT_154 = "," + NL + "           &PduR_";
  protected final String TEXT_155 = "WrapASR32RxSessionInfo[RxPduId] );" + NL + "}" + NL + "" + NL + "" + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_156 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ")" + NL + "{" + NL + "    /* Call the generic AUTOSAR 4.0 to AUTOSAR 3.2 wrapper function */" + NL + "    return PduR_WrapASR32CopyRxData((PduR_PduIdType) RxPduId," + NL + "           PduInfoPtr," + NL + "           BufferSizePtr," + NL + "           &";
  protected final String TEXT_157 = "," + NL + "           &PduR_";
  protected final String TEXT_158 = "WrapASR32RxSessionInfo[RxPduId] );" + NL + "}" + NL + "" + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_159 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    NotifResultType Result" + NL + ")" + NL + "{" + NL + "    /* Call the generic AUTOSAR 4.0 to AUTOSAR 3.2 wrapper function */" + NL + "    PduR_WrapASR32RxIndication((PduR_PduIdType) RxPduId," + NL + "           Result," + NL + "           &";
  protected final String TEXT_160 = "," + NL + "           &PduR_";
  protected final String TEXT_161 = "WrapASR32RxSessionInfo[RxPduId] );" + NL + "}" + NL + "" + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_162 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "    P2VAR(RetryInfoType, AUTOMATIC, PDUR_APPL_DATA) RetryInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) AvailableDataPtr" + NL + ")" + NL + "{" + NL + "    /* Call the generic AUTOSAR 4.0 to AUTOSAR 3.2 wrapper function */" + NL + "    return PduR_WrapASR32CopyTxData((PduR_PduIdType) TxPduId," + NL + "           PduInfoPtr," + NL + "           RetryInfoPtr," + NL + "           AvailableDataPtr," + NL + "           &";
  protected final String TEXT_163 = "," + NL + "           &PduR_";
  protected final String TEXT_164 = "WrapASR32TxSessionInfo[TxPduId] );" + NL + "}" + NL + "" + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_165 = NL + "(" + NL + "  PduIdType TxPduId," + NL + "  NotifResultType Result" + NL + ")" + NL + "{" + NL + "    /* Call the generic AUTOSAR 4.0 to AUTOSAR 3.2 wrapper function */" + NL + "    PduR_WrapASR32TxConfirmation((PduR_PduIdType) TxPduId," + NL + "           Result," + NL + "           &";
  protected final String TEXT_166 = "," + NL + "           &PduR_";
  protected final String TEXT_167 = "WrapASR32TxSessionInfo[TxPduId] );" + NL + "}" + NL;
  /**
   * Lower-layer CopyRxData signature. Its PduInfoPtr is const in the PDUR_APPL_CONST class, while
   * BufferSizePtr is writable so the callee can report the remaining buffer.
   */
  protected final String TEXT_168 = NL + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_169 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_CONST) PduInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ")" + NL + "{";
  /**
   * Hooked CopyRxData body, with the same entry/exit hook protocol as StartOfReception but looked
   * up through the CopyRxData hook IDs and hook table. Unlike StartOfReception, it emits no
   * uninitialized-state or PDU ID range check before indexing pTpRTabRx with RxPduId.
   */
  protected final String TEXT_170 = NL + "    /* initialize return value with BUFREQ_OK for I-PDU callout use case without generic function call */" + NL + "    BufReq_ReturnType RetVal = BUFREQ_OK;" + NL + "" + NL + "    /* pointer to hook function table */" + NL + "    CONSTP2CONST(PduR_ApiHookTabTpRxType, AUTOMATIC, PDUR_APPL_CONST) pApiHookTabTpRxConfigRef =" + NL + "        PDUR_GET_CONFIG_ADDR(PduR_ApiHookTabTpRxType, PduR_GConfigPtr->PduR_ApiHookTabTpRxConfigRef);" + NL + "" + NL + "    /* pointer to configuration */" + NL + "    CONSTP2CONST(PduR_RTabLoTpConfigType, AUTOMATIC, PDUR_APPL_CONST) pRTabLoTpConfig =" + NL + "        &PduR_GConfigPtr->PduR_RTabLoTpConfig[PduR_";
  protected final String TEXT_171 = "RTabLoTpConfigIdx];" + NL + "" + NL + "    /* pointer to routing table */" + NL + "    CONSTP2CONST(PduR_RTabLoTpType, AUTOMATIC, PDUR_APPL_CONST) pTpRTabRx =" + NL + "        PDUR_GET_CONFIG_ADDR(PduR_RTabLoTpType, pRTabLoTpConfig->RTabRxRef);" + NL + "" + NL + "    const uint8 HookFunctionTargetApi = pTpRTabRx[RxPduId].HookFunctionTargetApi;" + NL + "" + NL + "    /* Index of entry and exit hook */" + NL + "    const uint8 EntryTargetApiIndex = pApiHookTabTpRxConfigRef[HookFunctionTargetApi].CopyRxDataEntryHookId;" + NL + "    const uint8 ExitTargetApiIndex = pApiHookTabTpRxConfigRef[HookFunctionTargetApi].CopyRxDataExitHookId;" + NL + "" + NL + "    P2VAR(PduR_CopyRxDataHookType, AUTOMATIC, PDUR_APPL_CODE) FPtrEntry = PduR_CopyRxDataHooks[EntryTargetApiIndex];" + NL + "    P2VAR(PduR_CopyRxDataHookType, AUTOMATIC, PDUR_APPL_CODE) FPtrExit = PduR_CopyRxDataHooks[ExitTargetApiIndex];" + NL + "" + NL + "" + NL + "    boolean entryHookRetVal = FPtrEntry(RxPduId, PduInfoPtr, BufferSizePtr, &RetVal);" + NL + "" + NL + "    if (TRUE == entryHookRetVal)" + NL + "    {" + NL + "        /* Call generic CopyRxData function with index PduR_";
  protected final String TEXT_172 = "RTabLoTpConfigIdx for" + NL + "         * selecting the proper configuration */" + NL + "        RetVal = PduR_GenericTpCopyRxData(RxPduId, PduInfoPtr, BufferSizePtr, PduR_";
  protected final String TEXT_173 = "RTabLoTpConfigIdx);" + NL + "    }" + NL + "" + NL + "    (void)FPtrExit(RxPduId, PduInfoPtr, BufferSizePtr, &RetVal);" + NL;
  /**
   * Plain CopyRxData body for modules without an API hook. It is a direct call to the generic copy
   * function with the lower TP configuration index.
   */
  protected final String TEXT_174 = NL + "    BufReq_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic CopyRxData function with index PduR_";
  protected final String TEXT_175 = "RTabLoTpConfigIdx for" + NL + "    * selecting the proper configuration */" + NL + "    RetVal = PduR_GenericTpCopyRxData(RxPduId, PduInfoPtr, BufferSizePtr, PduR_";
  protected final String TEXT_176 = "RTabLoTpConfigIdx);";
  /**
   * Shared CopyRxData tail: returns RetVal and closes the function. It ends with a blank line,
   * unlike the StartOfReception tail in TEXT_67.
   */
  protected final String TEXT_177 = NL + "    return RetVal;" + NL + "}" + NL;
  /**
   * Proxy CopyRxData. The SchM call receives the result pointer first, followed by all three
   * original arguments.
   */
  protected final String TEXT_178 = NL + "/*****************************************************************************" + NL + "    TP  Proxy/Skeleton APIs for ";
  protected final String TEXT_179 = " module for Function ";
  protected final String TEXT_180 = NL + "*****************************************************************************/" + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_181 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_CONST) PduInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetValSchMCall;" + NL + "    BufReq_ReturnType RetValBufReqApi;" + NL + "" + NL + "    RetValSchMCall = SchM_Call_";
  protected final String TEXT_182 = "(&RetValBufReqApi,RxPduId, PduInfoPtr, BufferSizePtr);" + NL + "" + NL + "    return RetValSynchronousBufReqConv(RetValSchMCall, RetValBufReqApi);" + NL + "}" + NL;
  /**
   * Skeleton CopyRxData. It calls the upper TP module's CopyRxData by name from the module's upper
   * TP names.
   */
  protected final String TEXT_183 = NL + "FUNC(BufReq_ReturnType, PDUR_";
  protected final String TEXT_184 = "_CODE) ";
  protected final String TEXT_185 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_CONST) PduInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ")" + NL + "{" + NL + "    BufReq_ReturnType RetVal;" + NL + "" + NL + "    /* Call ";
  protected final String TEXT_186 = " for ";
  protected final String TEXT_187 = " module */" + NL + "    RetVal = ";
  protected final String TEXT_188 = "(RxPduId, PduInfoPtr, BufferSizePtr);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Lower-layer CopyTxData wrapper. It has no hook variant and always forwards to the generic
   * function with the lower TP configuration index.
   */
  protected final String TEXT_189 = NL + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_190 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "    P2VAR(RetryInfoType, AUTOMATIC, PDUR_APPL_DATA) RetryInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) AvailableDataPtr" + NL + ")" + NL + "{" + NL + "    BufReq_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic CopyTxData function with index PduR_";
  protected final String TEXT_191 = "RTabLoTpConfigIdx" + NL + "     * for selecting the proper configuration */" + NL + "    RetVal = PduR_GenericTpCopyTxData(TxPduId, PduInfoPtr, RetryInfoPtr, AvailableDataPtr, PduR_";
  protected final String TEXT_192 = "RTabLoTpConfigIdx);" + NL + "" + NL + "    return RetVal;" + NL + "}" + NL;
  /**
   * Proxy CopyTxData. A NULL RetryInfoPtr is replaced by the address of a local RetryInfoType
   * whose TpDataState is EB_TP_RETRYINFONULL, so the SchM call always gets a valid pointer. The
   * same SchM fragment is spliced into both branches.
   */
  protected final String TEXT_193 = NL + "/*****************************************************************************" + NL + "    TP  Proxy/Skeleton APIs for ";
  protected final String TEXT_194 = " module for Function ";
  protected final String TEXT_195 = NL + "*****************************************************************************/" + NL + "FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_196 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "    P2CONST(RetryInfoType, AUTOMATIC, PDUR_APPL_DATA) RetryInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) AvailableDataPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetValSchMCall;" + NL + "    BufReq_ReturnType RetValBufReqApi;" + NL + "" + NL + "    if(NULL_PTR != RetryInfoPtr)" + NL + "    {" + NL + "      RetValSchMCall = SchM_Call_";
  protected final String TEXT_197 = "(&RetValBufReqApi, TxPduId, PduInfoPtr, RetryInfoPtr, AvailableDataPtr);" + NL + "    }" + NL + "    else" + NL + "    {" + NL + "      const RetryInfoType RetryInfoNull = {EB_TP_RETRYINFONULL, 0U};" + NL + "      RetValSchMCall = SchM_Call_";
  protected final String TEXT_198 = "(&RetValBufReqApi, TxPduId, PduInfoPtr, &RetryInfoNull, AvailableDataPtr);" + NL + "    }" + NL + "" + NL + "    return RetValSynchronousBufReqConv(RetValSchMCall, RetValBufReqApi);" + NL + "}" + NL;
  /**
   * Skeleton CopyTxData, the reverse of the proxy's substitution. A retry info marked
   * EB_TP_RETRYINFONULL becomes NULL_PTR again before the upper-layer call. It reads
   * RetryInfoPtr->TpDataState directly, so it requires a non-NULL RetryInfoPtr, which the proxy in
   * TEXT_196 to TEXT_198 always supplies.
   */
  protected final String TEXT_199 = NL + "FUNC(BufReq_ReturnType, PDUR_";
  protected final String TEXT_200 = "_CODE) ";
  protected final String TEXT_201 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "    P2CONST(RetryInfoType, AUTOMATIC, PDUR_APPL_DATA) RetryInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) AvailableDataPtr" + NL + ")" + NL + "{" + NL + "    BufReq_ReturnType RetVal;" + NL + "" + NL + "    if(EB_TP_RETRYINFONULL != RetryInfoPtr->TpDataState)" + NL + "    {" + NL + "      /* Call ";
  protected final String TEXT_202 = " for ";
  protected final String TEXT_203 = " module with RetryInfoPtr passed through */" + NL + "      /* Deviation MISRAC2012-1, MGCC62-1 */" + NL + "      RetVal = ";
  protected final String TEXT_204 = "(TxPduId, (PduR_PduInfoPtrType)PduInfoPtr, (PduR_RetryInfoPtrType)RetryInfoPtr, AvailableDataPtr);" + NL + "    }" + NL + "    else" + NL + "    {" + NL + "      /* Call ";
  protected final String TEXT_205 = " for ";
  protected final String TEXT_206 = " module reintroduced NULL_PTR for RetryInfoPtr */" + NL + "      /* Deviation MISRAC2012-1, MGCC62-1 */" + NL + "      RetVal = ";
  protected final String TEXT_207 = "(TxPduId, (PduR_PduInfoPtrType)PduInfoPtr, (PduR_RetryInfoPtrType)NULL_PTR, AvailableDataPtr);" + NL + "    }" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Lower-layer TP RxIndication, a void function. The three leading newlines separate it from the
   * preceding CopyTxData output.
   */
  protected final String TEXT_208 = NL + NL + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_209 = NL + "(" + NL + "    PduIdType    RxPduId," + NL + "    NotifResultType  Result" + NL + ")" + NL + "{";
  /**
   * Hooked RxIndication body. These hooks take only RxPduId and Result, so a FALSE entry hook just
   * skips the generic indication. The exit hook's boolean result is discarded, since the function
   * returns nothing.
   */
  protected final String TEXT_210 = NL + "    /* pointer to hook function table */" + NL + "    CONSTP2CONST(PduR_ApiHookTabTpRxType, AUTOMATIC, PDUR_APPL_CONST) pApiHookTabTpRxConfigRef =" + NL + "        PDUR_GET_CONFIG_ADDR(PduR_ApiHookTabTpRxType, PduR_GConfigPtr->PduR_ApiHookTabTpRxConfigRef);" + NL + "" + NL + "    /* pointer to configuration */" + NL + "    CONSTP2CONST(PduR_RTabLoTpConfigType, AUTOMATIC, PDUR_APPL_CONST) pRTabLoTpConfig =" + NL + "        &PduR_GConfigPtr->PduR_RTabLoTpConfig[PduR_";
  protected final String TEXT_211 = "RTabLoTpConfigIdx];" + NL + "" + NL + "    /* pointer to routing table */" + NL + "    CONSTP2CONST(PduR_RTabLoTpType, AUTOMATIC, PDUR_APPL_CONST) pTpRTabRx =" + NL + "        PDUR_GET_CONFIG_ADDR(PduR_RTabLoTpType, pRTabLoTpConfig->RTabRxRef);" + NL + "" + NL + "    const uint8 HookFunctionTargetApi = pTpRTabRx[RxPduId].HookFunctionTargetApi;" + NL + "" + NL + "    /* reference to set of target Tp-module API-functions */" + NL + "    const uint8 EntryTargetApiIndex = pApiHookTabTpRxConfigRef[HookFunctionTargetApi].TpRxIndicationEntryHookId;" + NL + "    const uint8 ExitTargetApiIndex = pApiHookTabTpRxConfigRef[HookFunctionTargetApi].TpRxIndicationExitHookId;" + NL + "" + NL + "    P2VAR(PduR_TpRxIndicationHookType, AUTOMATIC, PDUR_APPL_CODE) FPtrEntry = PduR_TpRxIndicationHooks[EntryTargetApiIndex];" + NL + "    P2VAR(PduR_TpRxIndicationHookType, AUTOMATIC, PDUR_APPL_CODE) FPtrExit = PduR_TpRxIndicationHooks[ExitTargetApiIndex];" + NL + "" + NL + "    boolean entryHookRetVal = FPtrEntry(RxPduId, Result);" + NL + "" + NL + "    if (TRUE == entryHookRetVal)" + NL + "    {" + NL + "        /* Call generic RxIndication function with index PduR_";
  protected final String TEXT_212 = "RTabLoTpConfigIdx" + NL + "         * to select the proper configuration */" + NL + "        PduR_GenericTpRxIndication(RxPduId, Result, PduR_";
  protected final String TEXT_213 = "RTabLoTpConfigIdx);" + NL + "    }" + NL + "" + NL + "    (void)FPtrExit(RxPduId, Result);" + NL;
  /**
   * Plain RxIndication body. It is a direct generic call; TEXT_217 adds the closing brace for both
   * variants.
   */
  protected final String TEXT_214 = NL + "    /* Call generic RxIndication function with index PduR_";
  protected final String TEXT_215 = "RTabLoTpConfigIdx" + NL + "    * to select the proper configuration */" + NL + "    PduR_GenericTpRxIndication(RxPduId, Result, PduR_";
  protected final String TEXT_216 = "RTabLoTpConfigIdx);";
  protected final String TEXT_217 = NL + "}" + NL;
  /**
   * Proxy TP RxIndication. Both the SchM call's return value and any API outcome are dropped
   * because the interface is void.
   */
  protected final String TEXT_218 = NL + "/*****************************************************************************" + NL + "    TP  Proxy/Skeleton APIs for ";
  protected final String TEXT_219 = " module for Function ";
  protected final String TEXT_220 = NL + "*****************************************************************************/" + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_221 = NL + "(" + NL + "    PduIdType    RxPduId," + NL + "    NotifResultType  Result" + NL + ")" + NL + "{" + NL + "    (void)SchM_Call_";
  protected final String TEXT_222 = "(RxPduId, Result);" + NL + "" + NL + "}";
  /**
   * Skeleton TP RxIndication. The comment line and the call to the upper TP module's RxIndication
   * are appended separately via TEXT_227 and TEXT_228.
   */
  protected final String TEXT_223 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_224 = "_CODE) ";
  protected final String TEXT_225 = NL + "(" + NL + "    PduIdType    RxPduId," + NL + "    NotifResultType  Result" + NL + ")" + NL + "{" + NL + "" + NL + "    /* Call ";
  protected final String TEXT_226 = " for ";
  protected final String TEXT_227 = " module */";
  protected final String TEXT_228 = NL + "    ";
  protected final String TEXT_229 = "(RxPduId, Result);" + NL + "" + NL + "}";
  /**
   * Lower-layer TP TxConfirmation. It always forwards to the generic confirmation with the lower
   * TP configuration index; no hook variant exists.
   */
  protected final String TEXT_230 = NL + NL + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_231 = NL + "(" + NL + "    PduIdType    TxPduId," + NL + "    NotifResultType  Result" + NL + ")" + NL + "{" + NL + "    /* Call generic TxConfirmation function with index PduR_";
  protected final String TEXT_232 = "RTabLoTpConfigIdx" + NL + "     * for selecting the proper configuration */" + NL + "    PduR_GenericTpTxConfirmation(TxPduId, Result, PduR_";
  protected final String TEXT_233 = "RTabLoTpConfigIdx);" + NL + "}" + NL + NL;
  /**
   * Proxy TP TxConfirmation. It discards the SchM return value like the RxIndication proxy.
   */
  protected final String TEXT_234 = NL + "/*****************************************************************************" + NL + "    TP  Proxy/Skeleton APIs for ";
  protected final String TEXT_235 = " module for Function ";
  protected final String TEXT_236 = NL + "*****************************************************************************/" + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_237 = NL + "(" + NL + "    PduIdType    TxPduId," + NL + "    NotifResultType  Result" + NL + ")" + NL + "{" + NL + "" + NL + "    (void)SchM_Call_";
  protected final String TEXT_238 = "(TxPduId, Result);" + NL + "" + NL + "}";
  /**
   * Skeleton TP TxConfirmation. It calls the upper TP module's TxConfirmation with TxPduId and
   * Result.
   */
  protected final String TEXT_239 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_240 = "_CODE) ";
  protected final String TEXT_241 = NL + "(" + NL + "    PduIdType    TxPduId," + NL + "    NotifResultType  Result" + NL + ")" + NL + "{" + NL + "" + NL + "    /* Call ";
  protected final String TEXT_242 = " for ";
  protected final String TEXT_243 = " module */";
  protected final String TEXT_244 = NL + "    ";
  protected final String TEXT_245 = "(TxPduId, Result);" + NL + "" + NL + "}";
  /**
   * With TEXT_247, the IF banner per module. It is printed when lower or upper IF names exist for
   * that module.
   */
  protected final String TEXT_246 = NL + NL + "/*****************************************************************************" + NL + "    IF APIs for generic layer ";
  protected final String TEXT_247 = NL + "*****************************************************************************/";
  /**
   * IF Transmit wrapper called by an upper module. It uses the module's upper IF transmit
   * configuration index, RTabUpIfTxConfigIdx.
   */
  protected final String TEXT_248 = NL + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_249 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic Transmit function with index PduR_";
  protected final String TEXT_250 = "RTabUpIfTxConfigIdx" + NL + "     * to select the proper configuration */" + NL + "    RetVal = PduR_GenericIfTransmit(TxPduId, PduInfoPtr, PduR_";
  protected final String TEXT_251 = "RTabUpIfTxConfigIdx);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Proxy IfTransmit. Its banner text names the function as Transmit literally instead of
   * inserting a function ID's default name.
   */
  protected final String TEXT_252 = NL + "/*****************************************************************************" + NL + "    IF Proxy/Skeleton APIs for ";
  protected final String TEXT_253 = " module for Function Transmit" + NL + "*****************************************************************************/" + NL + "" + NL + "/* IfTransmit Proxy API */" + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_254 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetValSchMCall;" + NL + "    Std_ReturnType RetValStdApi;" + NL + "" + NL + "    RetValSchMCall = SchM_Call_";
  protected final String TEXT_255 = "(&RetValStdApi, TxPduId, PduInfoPtr);" + NL + "" + NL + "    return RetValSynchronousStdConv(RetValSchMCall, RetValStdApi);" + NL + "}";
  /**
   * Skeleton IfTransmit. It calls the lower IF module's transmit function and returns its
   * Std_ReturnType unchanged.
   */
  protected final String TEXT_256 = NL + "/* IfTransmit Skeleton API */" + NL + "FUNC(Std_ReturnType, PDUR_";
  protected final String TEXT_257 = "_CODE) ";
  protected final String TEXT_258 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "    /* Call IfTransmit to ";
  protected final String TEXT_259 = " module */" + NL + "    RetVal = ";
  protected final String TEXT_260 = "(TxPduId, PduInfoPtr);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Lower-layer IfRxIndication. Here PduInfoPtr is a non-const P2VAR, and it is forwarded to the
   * generic IF indication with the lower IF configuration index.
   */
  protected final String TEXT_261 = NL + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_262 = NL + "(" + NL + "    PduIdType    RxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    /* Call generic RxIndication function with index PduR_";
  protected final String TEXT_263 = "RTabLoIfConfigIdx for" + NL + "     * selecting the proper configuration */" + NL + "    PduR_GenericIfRxIndication(RxPduId, PduInfoPtr, PduR_";
  protected final String TEXT_264 = "RTabLoIfConfigIdx);" + NL + "}";
  /**
   * Proxy IfRxIndication. It receives a const PduInfoPtr and discards the SchM return value.
   */
  protected final String TEXT_265 = NL + "/*****************************************************************************" + NL + "    IF Proxy/Skeleton APIs for ";
  protected final String TEXT_266 = " module for Function RxIndication" + NL + "*****************************************************************************/" + NL + "" + NL + "/* IfRxIndication Proxy API */" + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_267 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "            (void)SchM_Call_";
  protected final String TEXT_268 = "(RxPduId, PduInfoPtr);" + NL + "" + NL + "}";
  /**
   * Skeleton IfRxIndication. It casts the const PduInfoPtr to PduR_PduInfoPtrType before calling
   * the upper IF module's RxIndication; this cast is covered by deviations MISRAC2012-1 and
   * MGCC62-1.
   */
  protected final String TEXT_269 = NL + "/* IfRxIndication Skeleton API */" + NL + "FUNC(void, PDUR_";
  protected final String TEXT_270 = "_CODE) ";
  protected final String TEXT_271 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    /* Call IfRxIndication to ";
  protected final String TEXT_272 = " module */" + NL + "    /* Deviation MISRAC2012-1, MGCC62-1 */";
  protected final String TEXT_273 = NL + "    ";
  protected final String TEXT_274 = "(RxPduId, (PduR_PduInfoPtrType)PduInfoPtr);" + NL + "}";
  /**
   * Lower-layer IfTriggerTransmit. It returns the generic function's result, selected with the
   * lower IF configuration index.
   */
  protected final String TEXT_275 = NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_276 = NL + "(" + NL + "    PduIdType    TxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "    Std_ReturnType RetVal;" + NL + "" + NL + "    /* Call generic TriggerTransmit function with index PduR_";
  protected final String TEXT_277 = "RTabLoIfConfigIdx for" + NL + "     * selecting the proper configuration */" + NL + "    RetVal = PduR_GenericIfTriggerTransmit(TxPduId, PduInfoPtr, PduR_";
  protected final String TEXT_278 = "RTabLoIfConfigIdx);" + NL + "" + NL + "    return RetVal;" + NL + "}";
  /**
   * Multicore IfTriggerTransmit proxy and skeleton (TEXT_311 and TEXT_314) both refuse the
   * request. Each passes its parameters to TS_PARAM_UNUSED, reports PDUR_E_INVALID_REQUEST to Det
   * when development error detection is on, and returns E_NOT_OK.
   */
  protected final String TEXT_279 = NL + "/*****************************************************************************" + NL + "    IF Proxy/Skeleton APIs for ";
  protected final String TEXT_280 = " module for Function IfTriggerTransmit" + NL + "*****************************************************************************/" + NL + "" + NL + "/* IfTriggerTransmit Proxy API  */" + NL + "FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_281 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "   TS_PARAM_UNUSED(TxPduId);" + NL + "   TS_PARAM_UNUSED(PduInfoPtr);" + NL + "" + NL + "#if (PDUR_DEV_ERROR_DETECT == STD_ON)" + NL + "   /* reported to Det in development mode */" + NL + "   PDUR_DET_REPORT_ERROR(PDUR_SID_LO_TRIGTX, PDUR_E_INVALID_REQUEST);" + NL + "#endif /* #if (PDUR_DEV_ERROR_DETECT == STD_ON) */" + NL + "" + NL + "   return E_NOT_OK;" + NL + "}";
  protected final String TEXT_282 = NL + "/* IfTriggerTransmit Skeleton API */" + NL + "FUNC(Std_ReturnType, PDUR_";
  protected final String TEXT_283 = "_CODE) ";
  protected final String TEXT_284 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ")" + NL + "{" + NL + "   TS_PARAM_UNUSED(TxPduId);" + NL + "   TS_PARAM_UNUSED(PduInfoPtr);" + NL + "" + NL + "#if (PDUR_DEV_ERROR_DETECT == STD_ON)" + NL + "   /* reported to Det in development mode */" + NL + "   PDUR_DET_REPORT_ERROR(PDUR_SID_LO_TRIGTX, PDUR_E_INVALID_REQUEST);" + NL + "#endif /* #if (PDUR_DEV_ERROR_DETECT == STD_ON) */" + NL + "" + NL + "   return E_NOT_OK;" + NL + "}";
  /**
   * Lower-layer IfTxConfirmation. It takes only TxPduId and forwards it with the lower IF
   * configuration index.
   */
  protected final String TEXT_285 = NL + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_286 = NL + "(" + NL + "    PduIdType    TxPduId" + NL + ")" + NL + "{" + NL + "    /* Call generic TxConfirmation function with index PduR_";
  protected final String TEXT_287 = "RTabLoIfConfigIdx" + NL + "     * to select the proper configuration */" + NL + "    PduR_GenericIfTxConfirmation(TxPduId, PduR_";
  protected final String TEXT_288 = "RTabLoIfConfigIdx);" + NL + "}";
  /**
   * Proxy IfTxConfirmation. It issues one SchM call with TxPduId and ignores its return value.
   */
  protected final String TEXT_289 = NL + "/*****************************************************************************" + NL + "    IF Proxy/Skeleton APIs for ";
  protected final String TEXT_290 = " module for Function IfTxConfirmation" + NL + "*****************************************************************************/" + NL + "" + NL + "/* IfTxConfirmation Proxy API  */" + NL + "FUNC(void, PDUR_CODE) ";
  protected final String TEXT_291 = NL + "(" + NL + "    PduIdType    TxPduId" + NL + ")" + NL + "{" + NL + "" + NL + "    (void)SchM_Call_";
  protected final String TEXT_292 = "(TxPduId);" + NL + "" + NL + "}";
  /**
   * Skeleton IfTxConfirmation. It calls the upper IF module's TxConfirmation with TxPduId.
   */
  protected final String TEXT_293 = NL + "/* IfTxConfirmation Skeleton API */" + NL + "FUNC(void, PDUR_";
  protected final String TEXT_294 = "_CODE) ";
  protected final String TEXT_295 = NL + "(" + NL + "    PduIdType    TxPduId" + NL + ")" + NL + "{" + NL + "    /* Call IfTxConfirmation to ";
  protected final String TEXT_296 = " module */";
  protected final String TEXT_297 = NL + "    ";
  protected final String TEXT_298 = "(TxPduId);" + NL + "" + NL + "}";
  /**
   * TEXT_299 to TEXT_330 build empty dummy functions named PduR_<infix>_<module> with a TpUL,
   * TpLL, IfUL or IfLL suffix, in the infix's code section. Example: infix C and module M give
   * FUNC(void, PDUR_C_CODE) PduR_C_MTpULDummy(void) followed by an empty body.
   */
  protected final String TEXT_299 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_300 = "_CODE) PduR_";
  protected final String TEXT_301 = "_";
  protected final String TEXT_302 = "TpULDummy(void)" + NL + "{" + NL + "}";
  protected final String TEXT_303 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_304 = "_CODE) PduR_";
  protected final String TEXT_305 = "_";
  protected final String TEXT_306 = "TpLLDummy(void)" + NL + "{" + NL + "}";
  protected final String TEXT_307 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_308 = "_CODE) PduR_";
  protected final String TEXT_309 = "_";
  protected final String TEXT_310 = "TpULDummy(void)" + NL + "{" + NL + "}";
  protected final String TEXT_311 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_312 = "_CODE) PduR_";
  protected final String TEXT_313 = "_";
  protected final String TEXT_314 = "TpLLDummy(void)" + NL + "{" + NL + "}";
  protected final String TEXT_315 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_316 = "_CODE) PduR_";
  protected final String TEXT_317 = "_";
  protected final String TEXT_318 = "IfULDummy(void)" + NL + "{" + NL + "}";
  protected final String TEXT_319 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_320 = "_CODE) PduR_";
  protected final String TEXT_321 = "_";
  protected final String TEXT_322 = "IfLLDummy(void)" + NL + "{" + NL + "}";
  protected final String TEXT_323 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_324 = "_CODE) PduR_";
  protected final String TEXT_325 = "_";
  protected final String TEXT_326 = "IfULDummy(void)" + NL + "{" + NL + "}";
  protected final String TEXT_327 = NL + "FUNC(void, PDUR_";
  protected final String TEXT_328 = "_CODE) PduR_";
  protected final String TEXT_329 = "_";
  protected final String TEXT_330 = "IfLLDummy(void)" + NL + "{" + NL + "}";
  /**
   * Closes the code section opened by TEXT_55 and adds the marker for internal function
   * definitions, under which nothing is emitted.
   */
  protected final String TEXT_331 = NL + NL + "/* AUTOSAR Memory Mapping - stop section for code */" + NL + "#define PDUR_STOP_SEC_CODE" + NL + "#include <PduR_MemMap.h>" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String TEXT_332 = NL;
  /**
   * End-of-file marker. It is appended in both the zero-cost and the normal branch, each time
   * after TEXT_332.
   */
  protected final String TEXT_333 = "/*==================[end of file]===========================================*/";
  protected final String TEXT_334 = NL;

  /**
   * argument must be a JavaGenContext whose generator variable "PduRModel" holds the model; any
   * other argument type makes the cast throw ClassCastException. Output is built in one pass, and
   * its text follows strictly from the order of the append calls below.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    final PduRModel model = context.gen.getVariable("PduRModel", PduRModel.class, null);
    // The model values read here stay constant for the whole call. multiCore gates every proxy,
    // skeleton, SchM include and dummy, while coreCount bounds the per-core loops.
    final boolean multiCore = model.isMultiCoreSupportEnabled();
    final APIsOfAllActiveModules allApiS = model.getApiNamesOfAllModules();
    // Partition count as a long. The int coreid loops below compare against it, so a count of 0
    // emits no per-core includes or dummies.
    final long coreCount = model.getPartitionCount();
    final ZeroCostInfo zcInfo = model.getZeroCostInfo();
    // Header text is appended before the zero-cost decision, so even the minimal file carries it.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    
// Full zero-cost produces only TEXT_3, skipping includes, data and the entire code section.
if (zcInfo.isFullZeroCost())
{

    stringBuffer.append(TEXT_3);

} // zcInfo.isFullZeroCost()
else
{

    // Every remaining part of the file, up to TEXT_331, is built in this branch.
    stringBuffer.append(TEXT_4);
     // The deviation list depends on multiCore, because the const-discarding casts it justifies
     // appear only in multicore skeletons.
     if (multiCore) 
{
    stringBuffer.append(TEXT_5);
    }
    else
    {
    stringBuffer.append(TEXT_6);
    }
    stringBuffer.append(TEXT_7);
    // Per-module headers from getAllModuleNamesSet, the same set that later drives the function
    // loop. Each module's functions therefore have its header included.
    for (final String moduleName : model.getAllModuleNamesSet()) { 
    stringBuffer.append(TEXT_8);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_9);
     } 
    // All multicore include generation: adjacent-layer headers, SchM_PduR.h and the per-core or
    // per-proxy SchM header pairs.
    if(multiCore) {
    for (final String includeFile : model.getIncludeFileNameSet()) { 
    stringBuffer.append(TEXT_10);
    stringBuffer.append(includeFile);
    stringBuffer.append(TEXT_11);
     } 
    stringBuffer.append(TEXT_12);
     /*Generate includes to support Autosar Interface APIs */
    for (final String moduleName : model.getModuleNameSet()) {
        // Per module, both layer keys are built for TP and for IF, and their API name sets are
        // fetched. The four checks below decide whether that module gets SchM header pairs for
        // each core.
        final ModuleKey upTpModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.TP);
        final ModuleKey loTpModuleKey = ModuleKey.create(moduleName, LayerType.LO, InterfaceType.TP);
        final ApiFuncNames upTpApiFuncNames = allApiS.getApiFuncNames(upTpModuleKey);
        final ApiFuncNames loTpApiFuncNames = allApiS.getApiFuncNames(loTpModuleKey);
                    
        final ModuleKey upIfModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.IF);
        final ModuleKey loIfModuleKey = ModuleKey.create(moduleName, LayerType.LO, InterfaceType.IF);
        final ApiFuncNames upIfApiFuncNames = allApiS.getApiFuncNames(upIfModuleKey);
        final ApiFuncNames loIfApiFuncNames = allApiS.getApiFuncNames(loIfModuleKey);
        // check whether any up tp api function has to be generated
        if ( ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpStartOfReception) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCancelReceive) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpChangeParameter) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCancelTransmit) ||
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCopyRxData) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCopyTxData) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpRxIndication) ||
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpTxConfirmation))
        {
            // generate includes for upTp Apis
            for(int coreid = 0; coreid < coreCount; coreid++) {
                // Emits one client/server header pair per core whenever any of the eight upper TP
                // functions is needed. Both infixes are always derived from TpStartOfReception,
                // whichever function triggered the check. Example: coreCount 2 emits pairs for
                // coreid 0 and 1.
                final String infixClient = 
                    MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.TpStartOfReception, coreid, true );
                final String infixServer = 
                    MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.TpStartOfReception, coreid, false );

    stringBuffer.append(TEXT_13);
    stringBuffer.append(infixClient);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(infixServer);
    stringBuffer.append(TEXT_15);
     
            } // for
        }
        // generate includes for loTp Apis
        if ( ApiFuncNames.getMustGenerateApi(loTpApiFuncNames, FunctionId.TpTransmit))
        {
            // Lower TP SchM headers depend on TpTransmit alone. Infixes come from that function ID
            // for each core.
            for(int coreid = 0; coreid < coreCount; coreid++) {
                final String infixClient = 
                    MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.TpTransmit, coreid, true );
                final String infixServer = 
                    MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.TpTransmit, coreid, false );

    stringBuffer.append(TEXT_16);
    stringBuffer.append(infixClient);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(infixServer);
    stringBuffer.append(TEXT_18);
     
            } // for
        }
        // check whether any up if api function has to be generated
        if ( ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfRxIndication) || 
            ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfTriggerTransmit) || 
            ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfTxConfirmation))
        {
            // generate includes for upIfApis
            for(int coreid = 0; coreid < coreCount; coreid++) {
                // Upper IF SchM headers are triggered by any of three IF functions. The infix is
                // always taken from IfRxIndication.
                final String infixClient =
                    MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.IfRxIndication, coreid, true );
                final String infixServer =
                    MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.IfRxIndication, coreid, false );

    stringBuffer.append(TEXT_19);
    stringBuffer.append(infixClient);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(infixServer);
    stringBuffer.append(TEXT_21);
            } // for
        }
        // generate includes for loIf Apis
        if ( ApiFuncNames.getMustGenerateApi(loIfApiFuncNames, FunctionId.IfTransmit))
        {
            // Lower IF SchM headers depend on IfTransmit alone, one pair per core.
            for(int coreid = 0; coreid < coreCount; coreid++) {
                final String infixClient =
                    MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.IfTransmit, coreid, true );
                final String infixServer =
                    MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.IfTransmit, coreid, false );

    stringBuffer.append(TEXT_22);
    stringBuffer.append(infixClient);
    stringBuffer.append(TEXT_23);
    stringBuffer.append(infixServer);
    stringBuffer.append(TEXT_24);
     
            } // for
        }
    }
    /* Proxy and skeleton includes for the IF interfaces of matrix modules */
    for (final String moduleName : model.getMatrixModuleNameSet()) {
        // Matrix modules take their infixes from the ApiFuncNames of their proxy module keys
        // instead of computing them per core. So the number of header pairs equals the number of
        // proxy entries, not coreCount.
        final ModuleKey upIfModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.IF);
        final ModuleKey loIfModuleKey = ModuleKey.create(moduleName, LayerType.LO, InterfaceType.IF);
        final ApiFuncNames upIfApiFuncNames = allApiS.getApiFuncNames(upIfModuleKey);
        final ApiFuncNames loIfApiFuncNames = allApiS.getApiFuncNames(loIfModuleKey);
        // get the proxy multicore names for the current upKey
      List<ModuleKey> upMatrixProxyModuleKeys = model.moduleKeysToProxyApiModuleKey.get(upIfModuleKey);
        List<ApiFuncNames> upIfMultiCoreMatrixProxyFuncNames = allApiS.getApiFuncNames(upMatrixProxyModuleKeys);
        if (ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfRxIndication) || 
            ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfTriggerTransmit) || 
            ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfTxConfirmation))
        {
            for(ApiFuncNames afn : upIfMultiCoreMatrixProxyFuncNames)
            {
                final String infixClient = afn.getClientVendorInfix(FunctionId.IfRxIndication);
                final String infixServer = afn.getServerVendorInfix(FunctionId.IfRxIndication);

    stringBuffer.append(TEXT_25);
    stringBuffer.append(infixClient);
    stringBuffer.append(TEXT_26);
    stringBuffer.append(infixServer);
    stringBuffer.append(TEXT_27);
     
            }
        }
        // The IfTransmit pairs also iterate the upper IF proxy list, reading each entry's
        // IfTransmit client and server infixes.
        if(ApiFuncNames.getMustGenerateApi(loIfApiFuncNames, FunctionId.IfTransmit))
        {
            for(ApiFuncNames afn : upIfMultiCoreMatrixProxyFuncNames)
            {
                final String infixClient = afn.getClientVendorInfix(FunctionId.IfTransmit);
                final String infixServer = afn.getServerVendorInfix(FunctionId.IfTransmit);

    stringBuffer.append(TEXT_28);
    stringBuffer.append(infixClient);
    stringBuffer.append(TEXT_29);
    stringBuffer.append(infixServer);
    stringBuffer.append(TEXT_30);
     
            }
        }
    }

    for (final String moduleName : model.getMatrixModuleNameSet()) {
        // Matrix module TP includes, following the same per-proxy pattern as the IF includes
        // above. The upper TP infixes are always taken from TpStartOfReception.
        final ModuleKey upTpModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.TP);
        final ModuleKey loTpModuleKey = ModuleKey.create(moduleName, LayerType.LO, InterfaceType.TP);
        final ApiFuncNames upTpApiFuncNames = allApiS.getApiFuncNames(upTpModuleKey);
        final ApiFuncNames loTpApiFuncNames = allApiS.getApiFuncNames(loTpModuleKey);
        // get the proxy multicore names for the current upKey
      List<ModuleKey> upMatrixProxyModuleKeys = model.moduleKeysToProxyApiModuleKey.get(upTpModuleKey);
        List<ApiFuncNames> upTpMultiCoreMatrixProxyFuncNames = allApiS.getApiFuncNames(upMatrixProxyModuleKeys);
        if (ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpStartOfReception) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCancelReceive) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpChangeParameter) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCancelTransmit) ||
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCopyRxData) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCopyTxData) || 
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpRxIndication) ||
            ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpTxConfirmation))
        {
            // generate includes for upTp Apis
            for(ApiFuncNames afn : upTpMultiCoreMatrixProxyFuncNames)
            {
                final String infixClient = afn.getClientVendorInfix(FunctionId.TpStartOfReception);
                final String infixServer = afn.getServerVendorInfix(FunctionId.TpStartOfReception);

    stringBuffer.append(TEXT_31);
    stringBuffer.append(infixClient);
    stringBuffer.append(TEXT_32);
    stringBuffer.append(infixServer);
    stringBuffer.append(TEXT_33);
     
            } // for
        }
        // generate includes for loTp Apis
        if(ApiFuncNames.getMustGenerateApi(loTpApiFuncNames, FunctionId.TpTransmit))
        {
            // TpTransmit header pairs iterate the upper TP proxy list and read each entry's
            // TpTransmit infixes.
            for(ApiFuncNames afn : upTpMultiCoreMatrixProxyFuncNames)
            {
                final String infixClient = afn.getClientVendorInfix(FunctionId.TpTransmit);
                final String infixServer = afn.getServerVendorInfix(FunctionId.TpTransmit);

    stringBuffer.append(TEXT_34);
    stringBuffer.append(infixClient);
    stringBuffer.append(TEXT_35);
    stringBuffer.append(infixServer);
    stringBuffer.append(TEXT_36);
     
            }
        }
    }
    } // if(multiCore)

    // Emitted in every non-zero-cost output, after all multicore includes, so SchM headers always
    // precede the configuration headers.
    stringBuffer.append(TEXT_37);
        if (!model.getPduRApiHooksDisabledForAllBswModules())
    {

    stringBuffer.append(TEXT_38);

    }
        // The internal TP API header serves both multicast routing and the AUTOSAR 3.2 wrappers,
        // so either flag alone is enough to include it.
        if (model.isMulticastFromLoTp2UpTpSupportEnabled() || model.getAutosar32Support())
    {

    stringBuffer.append(TEXT_39);

    }
         // Loops over all modules and asks each module model whether it needs the AUTOSAR 3.2 API.
         // For every such module, the generic wrapper include and the module's own 3.2 headers are
         // emitted.
         for (final String moduleName : model.getAllModuleNamesSet()) { 
        if (model.getModuleModel(moduleName).needsAutosar32Api())
        {

    stringBuffer.append(TEXT_40);
     for (final String includeFileName : model.getModuleModel(moduleName).getIncludeFileNameSet()) { 
    stringBuffer.append(TEXT_41);
    stringBuffer.append(includeFileName);
    stringBuffer.append(TEXT_42);
     } 
            }
        } 
    // Macro section header is always written; the conversion macros inside it follow only for
    // multicore builds.
    stringBuffer.append(TEXT_43);
    if (multiCore) {
    stringBuffer.append(TEXT_44);
     } 
    stringBuffer.append(TEXT_45);
    // Non-const pointer typedefs, added only for multicore builds, as only multicore skeletons
    // cast to them.
    if (multiCore) {
    stringBuffer.append(TEXT_46);
     } 
    stringBuffer.append(TEXT_47);
    // This set drives the session arrays, so a module absent from it gets no array. Any AUTOSAR
    // 3.2 wrapper emitted for a module expects its arrays to be declared here.
    final Set<String> modulesWithAutosar32Api = model.getModulesWhichRequireAutosar32Api();
    if (!modulesWithAutosar32Api.isEmpty())
    {

    stringBuffer.append(TEXT_48);
     for (final String moduleName : modulesWithAutosar32Api) { 
    stringBuffer.append(TEXT_49);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_50);
    stringBuffer.append(moduleName.toUpperCase());
    stringBuffer.append(TEXT_51);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_52);
    stringBuffer.append(moduleName.toUpperCase());
    stringBuffer.append(TEXT_53);
     } 
    stringBuffer.append(TEXT_54);

    }
    // Opens the code section before the per-module loop. Every function text appended in the loop
    // lands between this and TEXT_331.
    stringBuffer.append(TEXT_55);
    // Main loop: per module, it emits TP functions, then IF functions, then the multicore dummies,
    // all in that fixed order.
    for (final String moduleName : model.getAllModuleNamesSet()) { 
    final ModuleKey upTpModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.TP);
    final ModuleKey loTpModuleKey = ModuleKey.create(moduleName, LayerType.LO, InterfaceType.TP);
    final ApiFuncNames upTpApiFuncNames = allApiS.getApiFuncNames(upTpModuleKey);
    final ApiFuncNames loTpApiFuncNames = allApiS.getApiFuncNames(loTpModuleKey);

    final ModuleKey upIfModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.IF);
    final ModuleKey loIfModuleKey = ModuleKey.create(moduleName, LayerType.LO, InterfaceType.IF);
    final ApiFuncNames upIfApiFuncNames = allApiS.getApiFuncNames(upIfModuleKey);
    final ApiFuncNames loIfApiFuncNames = allApiS.getApiFuncNames(loIfModuleKey);

    // Proxy and skeleton lists for each layer and interface. The key-list locals are reused, so
    // each ApiFuncNames list is fetched right after its key list is read and before the local is
    // overwritten.
    List<ModuleKey> upMatrixProxyModuleKeys = model.moduleKeysToProxyApiModuleKey.get(upIfModuleKey);
    List<ApiFuncNames> upIfMultiCoreProxyFuncNames = allApiS.getApiFuncNames(upMatrixProxyModuleKeys);
    List<ModuleKey> upMatrixSkeletonModuleKeys = model.moduleKeysToSkeletonApiModuleKey.get(upIfModuleKey);
    List<ApiFuncNames> upIfMultiCoreSkeletonFuncNames = allApiS.getApiFuncNames(upMatrixSkeletonModuleKeys);

    upMatrixProxyModuleKeys = model.moduleKeysToProxyApiModuleKey.get(upTpModuleKey);
    List<ApiFuncNames> upTpMultiCoreProxyFuncNames = allApiS.getApiFuncNames(upMatrixProxyModuleKeys);
    upMatrixSkeletonModuleKeys = model.moduleKeysToSkeletonApiModuleKey.get(upTpModuleKey);
    List<ApiFuncNames> upTpMultiCoreSkeletonFuncNames = allApiS.getApiFuncNames(upMatrixSkeletonModuleKeys);

    List<ModuleKey> loMatrixProxyModuleKey = model.moduleKeysToProxyApiModuleKey.get(loIfModuleKey);
    List<ApiFuncNames> loIfMultiCoreProxyFuncNames = allApiS.getApiFuncNames(loMatrixProxyModuleKey);
    List<ModuleKey> loMatrixSkeletonModuleKey = model.moduleKeysToSkeletonApiModuleKey.get(loIfModuleKey);
    List<ApiFuncNames> loIfMultiCoreSkeletonFuncNames = allApiS.getApiFuncNames(loMatrixSkeletonModuleKey);

    loMatrixProxyModuleKey = model.moduleKeysToProxyApiModuleKey.get(loTpModuleKey);
    List<ApiFuncNames> loTpMultiCoreProxyFuncNames = allApiS.getApiFuncNames(loMatrixProxyModuleKey);
    loMatrixSkeletonModuleKey = model.moduleKeysToSkeletonApiModuleKey.get(loTpModuleKey);
    List<ApiFuncNames> loTpMultiCoreSkeletonFuncNames = allApiS.getApiFuncNames(loMatrixSkeletonModuleKey);


                                        /* TP-Interfaces */
                                        /* --- StartOfReception --- */
   if(!zcInfo.isTpZeroCostOperationEnabled()) { 
   // The whole TP block is skipped when TP zero-cost operation is on. The banner needs at least
   // one of the two TP name sets to be non-null.
   if(loTpApiFuncNames != null || upTpApiFuncNames != null) {
    stringBuffer.append(TEXT_56);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_57);
     } 
   // StartOfReception is a lower-layer callback, so its wrapper exists only when the lower TP
   // names require it.
   if(ApiFuncNames.getMustGenerateApi(loTpApiFuncNames, FunctionId.TpStartOfReception)) {
    stringBuffer.append(TEXT_58);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(FunctionId.TpStartOfReception));
    stringBuffer.append(TEXT_59);
    // Only an entry equal to Boolean.TRUE selects the hooked body. A missing map entry, or FALSE,
    // selects the plain generic call.
    if ( model.m_moduleKeysToBswModuleApiHook.get(loTpModuleKey) == Boolean.TRUE ) { 
    stringBuffer.append(TEXT_60);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_61);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_62);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_63);
    } else { 
    stringBuffer.append(TEXT_64);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_65);
    stringBuffer.append(moduleName);
    // Appends the closing text of the generic call as a literal, so the plain StartOfReception
    // body ends with the configuration index and ");".
    stringBuffer.append("RTabLoTpConfigIdx);");
     } 
    // Both variants share this tail, so the function always ends with "return RetVal;" and a
    // closing brace.
    stringBuffer.append(TEXT_67);
     } 
                                                            if(multiCore) {
                                                // Proxies iterate the upper TP proxy list and
                                                // skeletons the upper TP skeleton list. Each entry
                                                // is checked separately, so an entry whose names do
                                                // not require StartOfReception emits nothing.
                                                final FunctionId         fId = FunctionId.TpStartOfReception;
                                                for(ApiFuncNames         afn : upTpMultiCoreProxyFuncNames) {
                                                if(ApiFuncNames.getMustGenerateApi(afn, fId)){

    stringBuffer.append(TEXT_68);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_70);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_71);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_72);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" to ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_74);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_75);

                                                }
                                                }
                                                for(ApiFuncNames         afn : upTpMultiCoreSkeletonFuncNames) {
                                                if(ApiFuncNames.getMustGenerateApi(afn, fId)){

    stringBuffer.append(TEXT_76);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_78);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_80);
    // Skeleton bodies call the module's real upper TP function, so the call target always comes
    // from upTpApiFuncNames, not from the skeleton entry itself.
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_81);

                                                } } }
     /* --- TxFunction --- */
    if(ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpTransmit)) {

    // TpTransmit is requested by the upper module, so its wrapper depends on the upper TP names.
    // Its proxies and skeletons, however, come from the lower TP lists.
    stringBuffer.append(TEXT_82);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpTransmit));
    stringBuffer.append(TEXT_83);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_84);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_85);

                                                            } if(multiCore) {
                                            // Proxy and skeleton TpTransmit come from the lower TP
                                            // lists, and each skeleton calls the lower module's
                                            // transmit function.
                                            final FunctionId fId = FunctionId.TpTransmit;
                                            for(ApiFuncNames afn : loTpMultiCoreProxyFuncNames) {
                                            if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_86);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_88);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_89);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_90);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_91);

                                            }
                                            }
                                            for(ApiFuncNames afn : loTpMultiCoreSkeletonFuncNames) {
                                            if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_92);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_94);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_96);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_97);

                                            } } }
     /* --- CancelTransmit --- */
    if(ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCancelTransmit)) {

    // CancelTransmit, with the same layering as TpTransmit: the wrapper is checked against the
    // upper TP names, and the proxies and skeletons come from the lower TP lists.
    stringBuffer.append(TEXT_98);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpCancelTransmit));
    stringBuffer.append(TEXT_99);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_100);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_101);

                                                            } if(multiCore) {
                        // Skeleton bodies for this function ID call the lower TP module's
                        // CancelTransmit named in loTpApiFuncNames.
                        final FunctionId fId = FunctionId.TpCancelTransmit;
                        for(ApiFuncNames afn : loTpMultiCoreProxyFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_102);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_104);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_105);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_106);

                        }
                        }
                        for(ApiFuncNames afn : loTpMultiCoreSkeletonFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_107);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_109);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_111);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_112);

                        } } }
     /* --- ChangeParameter --- */
    if(ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpChangeParameter)) {

    // ChangeParameter follows the same split between layers as TpTransmit and CancelTransmit.
    stringBuffer.append(TEXT_113);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpChangeParameter));
    stringBuffer.append(TEXT_114);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_115);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_116);

                                                            } if(multiCore) {
                        final FunctionId fId = FunctionId.TpChangeParameter;
                        for(ApiFuncNames afn : loTpMultiCoreProxyFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_117);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_119);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_120);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_121);

                        }
                        }
                        for(ApiFuncNames afn : loTpMultiCoreSkeletonFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_122);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_124);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_126);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_127);

                        } } }
     /* --- CancelReceive --- */
    if(ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCancelReceive)) {

    // CancelReceive, again checked against upper TP names, with proxies and skeletons from the
    // lower TP lists.
    stringBuffer.append(TEXT_128);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpCancelReceive));
    stringBuffer.append(TEXT_129);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_130);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_131);

                                                            } if(multiCore) {
                        final FunctionId fId = FunctionId.TpCancelReceive;
                        for(ApiFuncNames afn : loTpMultiCoreProxyFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_132);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_134);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_135);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_136);

                        }
                        }
                        for(ApiFuncNames afn : loTpMultiCoreSkeletonFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_137);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_139);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_141);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_142);

                        } } }
     /* Gate function for TP reception; the target module API reference is passed as parameter */
    if(ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.GateTpReception)) {
    // The gate function and its multicore variants are nested under one check on the upper TP
    // names. Without a gate API, no multicore gate variant is emitted either.
    final String         modulekeyName = moduleName;

    stringBuffer.append(TEXT_143);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.GateTpReception));
    stringBuffer.append(TEXT_144);
    stringBuffer.append(modulekeyName);
    stringBuffer.append(TEXT_145);
    stringBuffer.append(modulekeyName);
    stringBuffer.append(TEXT_146);
     if(multiCore) { 
     // Each entry of the upper TP proxy list is cast to TpProxyModuleKeyApiFuncNames, so it must
     // be that subtype or the cast throws. The API reference base name joins the upper key's name
     // and layer with an underscore.
     for(ApiFuncNames afn : upTpMultiCoreProxyFuncNames) { final TpProxyModuleKeyApiFuncNames tpafn = (TpProxyModuleKeyApiFuncNames) afn;
                                    final String modulekeyBaseName = tpafn.getUpKey().getStrName() + "_" + tpafn.getUpKey().getLayer();

    stringBuffer.append(TEXT_147);
    stringBuffer.append(tpafn.getApiFuncName(FunctionId.GateTpReception));
    stringBuffer.append(TEXT_148);
    stringBuffer.append(modulekeyBaseName);
    stringBuffer.append(TEXT_149);
    stringBuffer.append(modulekeyBaseName);
    stringBuffer.append(TEXT_150);

                                            } }  }
     /* AUTOSAR 3.2 support for TP interfaces */
    if(ApiFuncNames.getMustGenerate32SupportApi(upTpApiFuncNames, FunctionId.TpStartOfReception)) {

    // One check on StartOfReception support decides all five AUTOSAR 3.2 wrappers, so they are
    // emitted together or not at all. Each pairs the module's ASR 4.0 name with its WrapMapTo
    // targets and the module's session arrays.
    stringBuffer.append(TEXT_151);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpStartOfReception));
    stringBuffer.append(TEXT_152);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpStartOfReception_WrapMapTo));
    stringBuffer.append(TEXT_153);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpStartOfReception_WrapMapTo2));
    stringBuffer.append(TEXT_154);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_155);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpCopyRxData));
    stringBuffer.append(TEXT_156);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpCopyRxData_WrapMapTo));
    stringBuffer.append(TEXT_157);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_158);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpRxIndication));
    stringBuffer.append(TEXT_159);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpRxIndication_WrapMapTo));
    stringBuffer.append(TEXT_160);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_161);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpCopyTxData));
    stringBuffer.append(TEXT_162);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpCopyTxData_WrapMapTo));
    stringBuffer.append(TEXT_163);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_164);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpTxConfirmation));
    stringBuffer.append(TEXT_165);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpTxConfirmation_WrapMapTo));
    stringBuffer.append(TEXT_166);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_167);
     }
                                        /* --- copy functions  --- */
    if(ApiFuncNames.getMustGenerateApi(loTpApiFuncNames, FunctionId.TpCopyRxData)) {

    // Lower-layer CopyRxData wrapper, with the same hook selection as StartOfReception.
    stringBuffer.append(TEXT_168);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(FunctionId.TpCopyRxData));
    stringBuffer.append(TEXT_169);
    // Only Boolean.TRUE selects the hooked body. Otherwise the plain body is used and closed by
    // the literal ");" below.
    if ( model.m_moduleKeysToBswModuleApiHook.get(loTpModuleKey) == Boolean.TRUE ) { 
    stringBuffer.append(TEXT_170);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_171);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_172);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_173);
    } else { 
    stringBuffer.append(TEXT_174);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_175);
    stringBuffer.append(moduleName);
    stringBuffer.append("RTabLoTpConfigIdx);");
     } 
    stringBuffer.append(TEXT_177);
     } 
                         // Multicore CopyRxData proxies and skeletons both come from the upper TP
                         // lists, as for StartOfReception.
                         if(multiCore) {
                        final FunctionId fId = FunctionId.TpCopyRxData;
                        for(ApiFuncNames         afn : upTpMultiCoreProxyFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)){

    stringBuffer.append(TEXT_178);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_180);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_181);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_182);

                        }
                        }
                        for(ApiFuncNames         afn  : upTpMultiCoreSkeletonFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)){

    stringBuffer.append(TEXT_183);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_185);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_187);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_188);

                        } } }
    // CopyTxData emits a single generic wrapper body, with no hook check.
    if (ApiFuncNames.getMustGenerateApi(loTpApiFuncNames, FunctionId.TpCopyTxData))
    {

    stringBuffer.append(TEXT_189);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(FunctionId.TpCopyTxData));
    stringBuffer.append(TEXT_190);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_191);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_192);
    } if(multiCore) {
                        // The SchM fragment is appended twice because the proxy body holds two
                        // SchM calls, one per RetryInfoPtr branch.
                        final FunctionId         fId = FunctionId.TpCopyTxData;
                        for(ApiFuncNames         afn : upTpMultiCoreProxyFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)){

    stringBuffer.append(TEXT_193);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_195);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_196);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_197);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_198);

                        }
                        }
                        for(ApiFuncNames         afn : upTpMultiCoreSkeletonFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)){

    stringBuffer.append(TEXT_199);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_201);
    // The function ID's default name, the module name and the upper target function are each
    // spliced twice, once per RetryInfo branch of the skeleton body.
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_203);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_204);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_206);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_207);

                        } } }
                                        /* --- RxIndication --- */
    if(ApiFuncNames.getMustGenerateApi(loTpApiFuncNames, FunctionId.TpRxIndication))
    {

    // Lower-layer TP RxIndication, a void function with the same hook selection as the other
    // receive callbacks.
    stringBuffer.append(TEXT_208);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(FunctionId.TpRxIndication));
    stringBuffer.append(TEXT_209);
    if ( model.m_moduleKeysToBswModuleApiHook.get(loTpModuleKey) == Boolean.TRUE ) {
    stringBuffer.append(TEXT_210);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_211);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_212);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_213);
    } else {
    stringBuffer.append(TEXT_214);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_215);
    stringBuffer.append(moduleName);
    stringBuffer.append("RTabLoTpConfigIdx);");
     } 
    stringBuffer.append(TEXT_217);
     } 
                                                        // Void proxies and skeletons for TP RxIndication,
                                                        // from the upper TP lists.
                                                        if(multiCore) {
                                                final FunctionId         fId = FunctionId.TpRxIndication;
                                                for(ApiFuncNames         afn : upTpMultiCoreProxyFuncNames) {
                                                if(ApiFuncNames.getMustGenerateApi(afn, fId)){

    stringBuffer.append(TEXT_218);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_220);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_221);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_222);

                                                }
                                                }
                                                for(ApiFuncNames         afn  : upTpMultiCoreSkeletonFuncNames) {
                                                if(ApiFuncNames.getMustGenerateApi(afn, fId)){

    stringBuffer.append(TEXT_223);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_225);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(" module */");
    stringBuffer.append(TEXT_228);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_229);

                                                } } }
                                        /* --- TxConfirmation --- */
    if (ApiFuncNames.getMustGenerateApi(loTpApiFuncNames, FunctionId.TpTxConfirmation))
    {

    // TP TxConfirmation emits a generic wrapper with no hook variant.
    stringBuffer.append(TEXT_230);
    stringBuffer.append(loTpApiFuncNames.getApiFuncName(FunctionId.TpTxConfirmation));
    stringBuffer.append(TEXT_231);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_232);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_233);
     } if(multiCore) {
                                                            final FunctionId         fId = FunctionId.TpTxConfirmation;
                                                            for(ApiFuncNames         afn : upTpMultiCoreProxyFuncNames) {
                                                            if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_234);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module for Function ");
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(TEXT_236);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_237);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_238);

                                                            }
                                                            }
                                                            for(ApiFuncNames afn : upTpMultiCoreSkeletonFuncNames)
                                                            {
                                                            if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_239);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_241);
    stringBuffer.append(fId.getDefaultName());
    stringBuffer.append(" for ");
    stringBuffer.append(moduleName);
    stringBuffer.append(" module */");
    stringBuffer.append(TEXT_244);
    stringBuffer.append(upTpApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_245);

                                                            } } }
    } // if(!zcInfo.isTpZeroCostOperationEnabled())
   // The whole IF block is skipped when IF zero-cost operation is on. TP and IF zero-cost are
   // checked separately, so either block can appear alone.
   if(!zcInfo.isIfZeroCostOperationEnabled()) {
                                        /* IF-Interfaces */
                                        /* --- TxFunction --- */
   if(loIfApiFuncNames != null || upIfApiFuncNames != null) {
    stringBuffer.append(TEXT_246);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_247);
     } 
                                        // IfTransmit is requested by the upper module, so its
                                        // wrapper name comes from the upper IF names.
                                        if (ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfTransmit))
                                                        {
                        final String         transmitFunctionName = upIfApiFuncNames.getApiFuncName(FunctionId.IfTransmit);

    stringBuffer.append(TEXT_248);
    stringBuffer.append(transmitFunctionName);
    stringBuffer.append(TEXT_249);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_250);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_251);

                                        } if(multiCore) {
                                        // IfTransmit proxies and skeletons come from the lower IF
                                        // lists, and each skeleton calls the lower module's
                                        // transmit function.
                                        final FunctionId fId = FunctionId.IfTransmit;
                                        for(ApiFuncNames afn : loIfMultiCoreProxyFuncNames) {
                                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_252);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_253);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_254);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_255);

                                        }
                                        }
                                        for(ApiFuncNames afn : loIfMultiCoreSkeletonFuncNames) {
                                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_256);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_258);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_259);
    stringBuffer.append(loIfApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_260);

                                        } } }
     /* --- RxIndication --- */
                                        if(ApiFuncNames.getMustGenerateApi(loIfApiFuncNames, FunctionId.IfRxIndication))
                                        {
                        // IfRxIndication is a lower-layer callback, named from the lower IF set.
                        final String         rxIndicationFuncName = loIfApiFuncNames.getApiFuncName(FunctionId.IfRxIndication);

    stringBuffer.append(TEXT_261);
    stringBuffer.append(rxIndicationFuncName);
    stringBuffer.append(TEXT_262);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_263);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_264);

                                        } if(multiCore) {
                        // Multicore IfRxIndication uses the upper IF lists, and each skeleton
                        // calls the upper module's RxIndication.
                        final FunctionId fId = FunctionId.IfRxIndication;
                        for(ApiFuncNames afn : upIfMultiCoreProxyFuncNames)
                        {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_265);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_266);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_267);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_268);

                        }
                        }
                        for(ApiFuncNames         afn : upIfMultiCoreSkeletonFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_269);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_271);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_272);
    stringBuffer.append(TEXT_273);
    stringBuffer.append(upIfApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_274);

                        } } }
                                        /* --- TriggerTransmit --- */
                                        if (ApiFuncNames.getMustGenerateApi(loIfApiFuncNames, FunctionId.IfTriggerTransmit))
                                        {
                        // Lower-layer IfTriggerTransmit wrapper.
                        final String         ifTriggerTransmitFuncName = loIfApiFuncNames.getApiFuncName(FunctionId.IfTriggerTransmit);

    stringBuffer.append(TEXT_275);
    stringBuffer.append(ifTriggerTransmitFuncName);
    stringBuffer.append(TEXT_276);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_277);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_278);

                                        } if(multiCore) {
                        // Multicore IfTriggerTransmit bodies splice in only the function name and
                        // infix; neither a SchM fragment nor a target function name appears, since
                        // both bodies just refuse the request.
                        final FunctionId fId = FunctionId.IfTriggerTransmit;
                        for(ApiFuncNames afn : upIfMultiCoreProxyFuncNames)
                        {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_279);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_280);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_281);

                        } } for(ApiFuncNames afn : upIfMultiCoreSkeletonFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_282);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_284);

                        } } }
                                        /* --- TxConfirmation --- */
                                        if (ApiFuncNames.getMustGenerateApi(loIfApiFuncNames, FunctionId.IfTxConfirmation))
                                        {
                        // Lower-layer IfTxConfirmation wrapper.
                        final String         txConfirmationFuncName = loIfApiFuncNames.getApiFuncName(FunctionId.IfTxConfirmation);

    stringBuffer.append(TEXT_285);
    stringBuffer.append(txConfirmationFuncName);
    stringBuffer.append(TEXT_286);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_287);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_288);

                                        } if(multiCore) {
                        // The IfTxConfirmation proxy calls SchM_Call_<fragment>, and the skeleton
                        // calls the upper IF module's TxConfirmation.
                        final FunctionId fId = FunctionId.IfTxConfirmation;
                        for(ApiFuncNames afn : upIfMultiCoreProxyFuncNames)
                        {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_289);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_290);
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_291);
    stringBuffer.append(afn.getSchMApiFuncNameFragment(fId));
    stringBuffer.append(TEXT_292);

                        } } for(ApiFuncNames afn : upIfMultiCoreSkeletonFuncNames) {
                        if(ApiFuncNames.getMustGenerateApi(afn, fId)) {

    stringBuffer.append(TEXT_293);
    stringBuffer.append(afn.getServerVendorInfix(fId));
    stringBuffer.append("_CODE) ");
    stringBuffer.append(afn.getApiFuncName(fId));
    stringBuffer.append(TEXT_295);
    stringBuffer.append(moduleName);
    stringBuffer.append(" module */");
    stringBuffer.append(TEXT_297);
    stringBuffer.append(upIfApiFuncNames.getApiFuncName(fId));
    stringBuffer.append(TEXT_298);

                        } } }
    } // if(!zcInfo.isIfZeroCostOperationEnabled())
                                            // Multicore TP dummies. Modules in getModuleNameSet
                                            // get one per core; matrix modules get one per proxy
                                            // entry. A module in both sets gets both kinds.
                                            if (multiCore) {
                                            if ( model.getModuleNameSet().contains(moduleName) )
                                            {
                                                /* Skeleton definitions corresponding the current upKey */
                                            if( ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpStartOfReception) ||
                                                ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCancelReceive) ||
                                                ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpChangeParameter) ||
                                                ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCancelTransmit) ||
                                                ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCopyRxData) ||
                                                ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpCopyTxData) ||
                                                ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpRxIndication) ||
                                                ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.TpTxConfirmation)) {
                                                // One upper TP dummy per core, named with the client
                                                // infix of TpStartOfReception for that core.
                                                // Example: coreCount 3 emits three dummies.
                                                for(int coreid = 0; coreid < coreCount; coreid++) {
                                                    final String infixClient = MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.TpStartOfReception, coreid, true );


    stringBuffer.append(TEXT_299);
    stringBuffer.append(infixClient);
    stringBuffer.append("_CODE) PduR_");
    stringBuffer.append(infixClient);
    stringBuffer.append("_");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_302);

                                                } /* for */ } /* if(MustGenerateApi(...)) */
                                            // Lower TP dummies depend on TpTransmit, one per core.
                                            if(ApiFuncNames.getMustGenerateApi(loTpApiFuncNames, FunctionId.TpTransmit)) {
                                                for(int coreid = 0; coreid < coreCount; coreid++) {
                                                    final String infixClient = MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.TpTransmit, coreid, true );


    stringBuffer.append(TEXT_303);
    stringBuffer.append(infixClient);
    stringBuffer.append("_CODE) PduR_");
    stringBuffer.append(infixClient);
    stringBuffer.append("_");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_306);

                                                } } }
                                            if(model.getMatrixModuleNameSet().contains(moduleName))
                                            {
                                                /* Proxy definitions for the connected up-layer modules */
                                                    for(ApiFuncNames         afn : upTpMultiCoreProxyFuncNames) {
                                                        // Skips proxy entries that need none of the eight
                                                        // upper TP functions, so a dummy is emitted only for
                                                        // entries with real traffic.
                                                        if( !ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpStartOfReception) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpCancelReceive) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpChangeParameter) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpCancelTransmit) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpCopyRxData) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpCopyTxData) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpRxIndication) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpTxConfirmation)) {
                                                            continue;
                                                        }
                                                        final String infixClient = afn.getClientVendorInfix( FunctionId.TpStartOfReception );


    stringBuffer.append(TEXT_307);
    stringBuffer.append(infixClient);
    stringBuffer.append("_CODE) PduR_");
    stringBuffer.append(infixClient);
    stringBuffer.append("_");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_310);

                                                    } /* for */
                                                    // Lower TP proxy entries get a dummy only when they
                                                    // need TpTransmit.
                                                    for(ApiFuncNames afn : loTpMultiCoreProxyFuncNames)
                                                {
                                                if(ApiFuncNames.getMustGenerateApi(afn, FunctionId.TpTransmit)) {
                                                    final String infixClient = afn.getClientVendorInfix( FunctionId.TpTransmit );


    stringBuffer.append(TEXT_311);
    stringBuffer.append(infixClient);
    stringBuffer.append("_CODE) PduR_");
    stringBuffer.append(infixClient);
    stringBuffer.append("_");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_314);

                                                } } } } if (multiCore){


                                            // Second multicore block for the IF dummies, with the
                                            // same split between module set and matrix set as the
                                            // TP block above.
                                            if (model.getModuleNameSet().contains(moduleName) )
                                            {
                                                /* Upper IF-Layer Skeleton definitions */
                                                if(ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfRxIndication) ||
                                                    ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfTriggerTransmit) ||
                                                    ApiFuncNames.getMustGenerateApi(upIfApiFuncNames, FunctionId.IfTxConfirmation)) {
                                                    // Upper IF dummies, one per core whenever any of the
                                                    // three upper IF functions is needed.
                                                    for(int coreid = 0; coreid < coreCount; coreid ++) {
                                                        final String infixClient = MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.IfRxIndication, coreid, true );


    stringBuffer.append(TEXT_315);
    stringBuffer.append(infixClient);
    stringBuffer.append("_CODE) PduR_");
    stringBuffer.append(infixClient);
    stringBuffer.append("_");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_318);

                                                    } /* for */ } /* if(MustGenerateApi(...)) */
                                                // Lower IF dummies depend on IfTransmit, one per
                                                // core.
                                                if(ApiFuncNames.getMustGenerateApi(loIfApiFuncNames, FunctionId.IfTransmit)) {
                                                    for(int coreid = 0; coreid < coreCount; coreid++) {
                                                        final String infixClient = MultiCoreFunctionNames.createVendorInfix( moduleName, FunctionId.IfTransmit, coreid, true );


    stringBuffer.append(TEXT_319);
    stringBuffer.append(infixClient);
    stringBuffer.append("_CODE) PduR_");
    stringBuffer.append(infixClient);
    stringBuffer.append("_");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_322);

                                                } } }
                                            if(model.getMatrixModuleNameSet().contains( moduleName ))
                                            {
                                                /* Upper IF-Layer proxy definitions */
                                                    for(ApiFuncNames         afn : upIfMultiCoreProxyFuncNames) {
                                                        // Skips upper IF proxy entries that need none of the
                                                        // three IF functions.
                                                        if(!ApiFuncNames.getMustGenerateApi(afn, FunctionId.IfRxIndication) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.IfTriggerTransmit) &&
                                                            !ApiFuncNames.getMustGenerateApi(afn, FunctionId.IfTxConfirmation)) {
                                                            continue;
                                                        }
                                                        final String infixClient = afn.getClientVendorInfix( FunctionId.IfRxIndication );


    stringBuffer.append(TEXT_323);
    stringBuffer.append(infixClient);
    stringBuffer.append("_CODE) PduR_");
    stringBuffer.append(infixClient);
    stringBuffer.append("_");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_326);

                                                    } /* for */
                                                    // Lower IF proxy entries get a dummy only when they
                                                    // need IfTransmit.
                                                    for(ApiFuncNames         afn : loIfMultiCoreProxyFuncNames) {
                                                    if(ApiFuncNames.getMustGenerateApi(afn, FunctionId.IfTransmit)) {
                                                        final String infixClient = afn.getClientVendorInfix( FunctionId.IfTransmit );


    stringBuffer.append(TEXT_327);
    stringBuffer.append(infixClient);
    stringBuffer.append("_CODE) PduR_");
    stringBuffer.append(infixClient);
    stringBuffer.append("_");
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_330);

                                                    } } } } 


    } 
    // Closes the code section after all modules. It is emitted only in the non-zero-cost branch,
    // matching TEXT_55.
    stringBuffer.append(TEXT_331);
    }
    
    // The closing lines are shared by both branches, so every output ends with the end-of-file
    // marker and a newline.
    stringBuffer.append(TEXT_332);
    stringBuffer.append(TEXT_333);
    stringBuffer.append(TEXT_334);
    return stringBuffer.toString();
  }
}
