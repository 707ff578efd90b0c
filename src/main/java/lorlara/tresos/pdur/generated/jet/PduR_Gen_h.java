/*
 * Builds the text of a C header that declares the PduR functions one communication module calls or
 * is called through, and returns it as one string. create fixes the line separator that every text
 * fragment is built with. generate then reads the PduR model and the header name from the
 * generator context, and looks up the module's function names for its upper and lower IF and TP
 * roles. It appends fixed fragments and names in a set order. For each API it writes either an
 * extern prototype with its doc comment or, when zero-cost operation is on, a guarded macro that
 * maps the PduR name straight onto a partner module's function. Multi-core proxy prototypes are
 * added when multi-core support is on, and the include guard opened at the start is always closed
 * at the end.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.auxiliary.APIsOfAllActiveModules;
import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.ZeroCostInfo;

import java.util.List;

/**
 * Generates the PduR header file of a single module.
 */
public class PduR_Gen_h
{
  /**
   * Handoff slot that matters only while an instance is being constructed: create stores the
   * separator here, the NL initializer copies it, and create then clears it again.
   */
  protected static String nl;
  /**
   * Synchronized because the separator travels through the shared static nl; two overlapping calls
   * could otherwise let one instance pick up the other's separator. For example, create("\r\n")
   * yields an instance whose every TEXT fragment uses CRLF line breaks.
   */
  public static synchronized PduR_Gen_h create(String lineSeparator)
  {
    nl = lineSeparator;
    // Construction runs while nl still holds the argument, so the NL field initializer of this
    // instance sees it.
    PduR_Gen_h result = new PduR_Gen_h();
    // Reset to null so that an instance built later with new, not through create, takes the system
    // line separator instead of a stale value.
    nl = null;
    return result;
  }

  /**
   * Captured once per instance: the separator handed to create, else the line.separator system
   * property. It must stay declared above all TEXT fields, because field initializers run in
   * textual order and each fragment concatenates NL.
   */
  public final String NL = PduR_Gen_h.nl == null ? System.getProperties().getProperty("line.separator") : PduR_Gen_h.nl;
  protected final String TEXT_1 = "";
  /**
   * Fixed doc-comment prologue of the output; it ends with the #ifndef keyword so that generate
   * can append the include-guard name right after it, followed by TEXT_3 for the matching #define.
   */
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Sample Vendor Inc., 00000 Sampletown, Examplia" + NL + " *" + NL + " * Copyright 2005 - 2024 Sample Vendor Inc." + NL + " * All rights exclusively reserved for Sample Vendor Inc.," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String TEXT_3 = NL + "#define ";
  protected final String TEXT_4 = NL;
  /**
   * Opens the includes section with the standard type headers. It is written only when the
   * module-list check in generate passes, and is followed by one include line per header name from
   * the zero-cost info.
   */
  protected final String TEXT_5 = NL + "/*==================[includes]==============================================*/" + NL + "#include <TSAutosar.h> /* Sample Vendor specific standard types */" + NL + "#include <ComStack_Types.h> /* AUTOSAR Communication Stack types */";
  /**
   * Start of an include line; the header name and the closing comment are appended after it inside
   * the loop in generate.
   */
  protected final String TEXT_6 = NL + "#include <";
  protected final String TEXT_7 = "> /* Header provided to Generic Layer */";
  protected final String TEXT_8 = NL + "#include <PduR_WrapASR32.h> /* Generic wrapper to AUTOSAR 3.2 upper layer */" + NL;
  /**
   * Includes the post-build symbolic names header unless the including file defines either of the
   * two PDUR_NO_*_REQUIRED macros, then opens the macros banner.
   */
  protected final String TEXT_9 = NL + "/* Exclude post-build-time configuration include file if requested to do so */" + NL + "#if (!defined PDUR_NO_PBCFG_REQUIRED) && (!defined PDUR_NO_CFG_REQUIRED)" + NL + "#include <PduR_SymbolicNames_PBcfg.h>" + NL + "#endif /* PDUR_NO_PBCFG_REQUIRED */" + NL + "" + NL + "/*==================[macros]================================================*/" + NL;
  protected final String TEXT_10 = NL + "/* Maximum Rx PduId of the AUTOSAR 3.2 upper layer module with TP interface */" + NL + "#define PDUR_";
  protected final String TEXT_11 = "_WRAPASR32_RXPDUID_MAX ";
  /**
   * Starts with U so that the number appended just before it becomes an unsigned C literal, for
   * example 7 becomes 7U; the rest opens the Tx maximum define.
   */
  protected final String TEXT_12 = "U"
    + NL + "/* Maximum Tx PduId of the AUTOSAR 3.2 upper layer module with TP interface */" + NL + "#define PDUR_";
  protected final String TEXT_13 = "_WRAPASR32_TXPDUID_MAX ";
  protected final String TEXT_14 = "U" + NL;
  /**
   * Writes the empty section banners and opens the code memory section through
   * PDUR_START_SEC_CODE. TEXT_162 closes it with PDUR_STOP_SEC_CODE, and generate appends both
   * inside the same branch so the pair stays balanced.
   */
  protected final String TEXT_15 = NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "#define PDUR_START_SEC_CODE" + NL + "#include <PduR_MemMap.h>";
  /**
   * Opening of the double-declaration guard. With the name inserted twice, TEXT_16 to TEXT_18
   * produce #if (defined X), #error X already defined and #endif, so a clash with an existing
   * macro stops the C build instead of silently redefining it.
   */
  protected final String TEXT_16 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_17 = ")" + NL + "#error ";
  protected final String TEXT_18 = " already defined" + NL + "#endif";
  /**
   * Doc comment for an alias macro; the target function name is appended into the doc line before
   * TEXT_20 writes the #define keyword.
   */
  protected final String TEXT_19 = NL + NL + "/** \\brief Macro for zero cost call of the function" + NL + " **        ";
  protected final String TEXT_20 = " **/" + NL + "#define ";
  protected final String TEXT_21 = " ";
  protected final String TEXT_22 = NL + "/** \\brief Empty macro for zero cost. Transmit functionality not available in" + NL + " *         ";
  protected final String TEXT_23 = " **/" + NL + "#define ";
  /**
   * Gives the transmit macro two parameters and no body, so a call written as X(id, info) expands
   * to nothing.
   */
  protected final String TEXT_24 = "( x, y )";
  protected final String TEXT_25 = NL + NL + "/** \\brief This function is called by ";
  /**
   * Doc comment and return type for a PduR transmit prototype. The function name goes between this
   * and TEXT_27, which supplies the TxPduId and const PduInfoType pointer parameters.
   */
  protected final String TEXT_26 = " module to request transmission of an I-PDU." + NL + " **" + NL + " ** \\param[in]  TxPduId      Identification of the Tx-PDU ID." + NL + " ** \\param[in]  PduInfoPtr   Length and pointer to the buffer of the I-PDU" + NL + " **" + NL + " ** \\return Function execution success status" + NL + " ** \\retval E_OK        Request is accepted by the destination module." + NL + " ** \\retval E_NOT_OK    Request is not accepted by the destination module." + NL + " **" + NL + " ** \\ServiceID{0x14}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_27 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");";
  /**
   * TEXT_28 to TEXT_33 are the bare prototypes for upper IF proxies: void with an Rx PduId and an
   * info pointer, Std_ReturnType with a writable info pointer, and void with only the Tx PduId.
   */
  protected final String TEXT_28 = NL + "extern FUNC(void, PDUR_CODE) ";
  protected final String TEXT_29 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA)   PduInfoPtr" + NL + ");";
  protected final String TEXT_30 = NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_31 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");";
  protected final String TEXT_32 = NL + "extern FUNC(void, PDUR_CODE) ";
  protected final String TEXT_33 = NL + "(" + NL + "    PduIdType TxPduId" + NL + ");";
  protected final String TEXT_34 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_35 = ")" + NL + "#error ";
  protected final String TEXT_36 = " already defined" + NL + "#endif";
  protected final String TEXT_37 = NL + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_38 = " **/" + NL + "#define ";
  /**
   * Two spaces separate the alias name from its target here, against one space in the IF case; the
   * preprocessor treats both alike.
   */
  protected final String TEXT_39 = "  ";
  protected final String TEXT_40 = NL + "/** \\brief Empty macro for zero cost. Transmit functionality not available in" + NL + " *         ";
  protected final String TEXT_41 = " **/" + NL + "#define ";
  protected final String TEXT_42 = "( x, y )";
  protected final String TEXT_43 = NL + NL + "/** \\brief This function is called by ";
  protected final String TEXT_44 = " module to request transmission of an I-PDU." + NL + " **" + NL + " ** \\param[in]  TxPduId      Identification of the Tx-PDU ID." + NL + " ** \\param[in]  PduInfoPtr   Length and pointer to the buffer of the I-PDU" + NL + " **" + NL + " ** \\return Function execution success status" + NL + " ** \\retval E_OK        Request is accepted by the destination module." + NL + " ** \\retval E_NOT_OK    Request is not accepted by the destination module." + NL + " **" + NL + " ** \\ServiceID{0x14}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_45 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");";
  protected final String TEXT_46 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_47 = ")" + NL + "#error ";
  protected final String TEXT_48 = " already defined" + NL + "#endif";
  protected final String TEXT_49 = NL + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_50 = "_cancelTransmit **/" + NL + "#define ";
  /**
   * TEXT_82 to TEXT_91 are the bare prototypes for upper TP proxies, one return-type opening and
   * one parameter list per callback id, with no doc comments.
   */
  protected final String TEXT_51 = "  ";
  protected final String TEXT_52 = NL + "/** \\brief Empty macro for zero cost. Cancel transmit request functionality not available in" + NL + " *         ";
  protected final String TEXT_53 = " **/" + NL + "#define ";
  /**
   * One parameter and a body of E_NOT_OK, so a cancel call still yields a value the caller can
   * test; a call X(3) expands to (E_NOT_OK).
   */
  protected final String TEXT_54 = "( x ) (E_NOT_OK)";
  protected final String TEXT_55 = NL + NL + "/**" + NL + " ** \\brief This service is called by the ";
  protected final String TEXT_56 = " module for cancellation of an ongoing" + NL + " ** transmission of an transport protocol module I-PDU." + NL + " **" + NL + " ** \\param[in] TxPduId       Identification of the Tx-PDU ID to be canceled." + NL + " **" + NL + " ** \\return Function execution success status" + NL + " ** \\retval E_OK        Request is accepted by the destination module." + NL + " ** \\retval E_NOT_OK    Request is not accepted by the destination module." + NL + " **" + NL + " ** \\ServiceID{0x1C}" + NL + " ** \\Reentrancy{Reentrant}" + NL + " ** \\Synchronicity{Asynchronous}" + NL + " **/" + NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_57 = NL + "(" + NL + "    PduIdType TxPduId" + NL + ");";
  protected final String TEXT_58 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_59 = ")" + NL + "#error ";
  protected final String TEXT_60 = " already defined" + NL + "#endif";
  /**
   * For each lower-layer zero-cost alias, the PduR name is inserted three times (guard condition,
   * error text, macro name) and the target name twice (doc line, macro body) between these
   * fragments.
   */
  protected final String TEXT_61 = NL + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_62 = "() **/" + NL + "#define ";
  protected final String TEXT_63 = " ";
  protected final String TEXT_64 = NL + NL + "/** \\brief Empty macro for zero cost. Cancel transmit request functionality not available in" + NL + " *         ";
  protected final String TEXT_65 = " **/" + NL + "#define ";
  protected final String TEXT_66 = "( x ) (E_NOT_OK)";
  protected final String TEXT_67 = NL + NL + "/**" + NL + " ** \\brief  This service is called by the ";
  protected final String TEXT_68 = " module to request to change a specific transport" + NL + " ** protocol parameter (e.g. block-size). The affected transport protocol module is selected using the Rx I-PDU ID." + NL + " **" + NL + " ** \\param[in]  RxPduId           Identification of the Rx I-PDU to which the parameter the request shall affect." + NL + " ** \\param[in]  TPParameter       The selected parameter that the request shall changed." + NL + " ** \\param[in]  TPParameterValue  The value that the request shall change to." + NL + " **" + NL + " ** \\return Function execution success status" + NL + " ** \\retval E_OK        Request is accepted." + NL + " ** \\retval E_NOT_OK    Request is not accepted." + NL + " **" + NL + " ** \\ServiceID{0x1D}" + NL + " ** \\Reentrancy{Reentrant}" + NL + " ** \\Synchronicity{Asynchronous}" + NL + " **/" + NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_69 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    TPParameterType TPParameter," + NL + "    uint16 TPParameterValue" + NL + ");";
  protected final String TEXT_70 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_71 = ")" + NL + "#error ";
  protected final String TEXT_72 = " already defined" + NL + "#endif";
  protected final String TEXT_73 = NL + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_74 = "() **/" + NL + "#define ";
  protected final String TEXT_75 = " ";
  protected final String TEXT_76 = NL + NL + "/** \\brief Empty macro for zero cost. Cancel receive request functionality not available in" + NL + " *         ";
  protected final String TEXT_77 = " **/" + NL + "#define ";
  protected final String TEXT_78 = "( x ) (E_NOT_OK)";
  protected final String TEXT_79 = NL + NL + "/**" + NL + " ** \\brief This service is called by the ";
  protected final String TEXT_80 = " module to request cancellation from an" + NL + " ** upper layer module of an I-PDU in a lower layer transport protocol module." + NL + " **" + NL + " ** \\param[in]  RxPduId      Identification of the Rx I-PDU." + NL + " **" + NL + " ** \\return Function execution success status" + NL + " ** \\retval E_OK        Request accepted (but not yet performed)." + NL + " ** \\retval E_NOT_OK    Request not accepted (e.g. cancellation not possible)" + NL + " **" + NL + " ** \\ServiceID{0x21}" + NL + " ** \\Reentrancy{Reentrant}" + NL + " ** \\Synchronicity{Asynchronous}" + NL + " **/" + NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_81 = NL + "(" + NL + "    PduIdType RxPduId" + NL + ");";
  protected final String TEXT_82 = NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_83 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_CONST) PduInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ");";
  protected final String TEXT_84 = NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_85 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "    P2CONST(RetryInfoType, AUTOMATIC, PDUR_APPL_DATA) RetryInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) AvailableDataPtr" + NL + ");";
  protected final String TEXT_86 = NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_87 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    PduLengthType TpSduLength," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ");";
  /**
   * Each lower TP fragment from here on closes the previous prototype's parameter list and also
   * opens the next doc comment. The names must therefore be appended in exactly the order generate
   * uses; inserting or swapping one call would attach names to the wrong signatures.
   */
  protected final String TEXT_88 = NL + "extern FUNC(void, PDUR_CODE) ";
  protected final String TEXT_89 = NL + "(" + NL + "    PduIdType    RxPduId," + NL + "    NotifResultType  Result" + NL + ");";
  protected final String TEXT_90 = NL + "extern FUNC(void, PDUR_CODE) ";
  protected final String TEXT_91 = NL + "(" + NL + "    PduIdType    TxPduId," + NL + "    NotifResultType  Result" + NL + ");" + NL;
  protected final String TEXT_92 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_93 = ")" + NL + "#error ";
  protected final String TEXT_94 = " already defined" + NL + "#endif" + NL + "" + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_95 = "() **/" + NL + "#define ";
  protected final String TEXT_96 = " ";
  /**
   * TEXT_128 to TEXT_137 are the bare prototypes for lower TP and lower IF proxies; each parameter
   * list ends with an extra line break except the last one.
   */
  protected final String TEXT_97 = NL + NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_98 = ")" + NL + "#error ";
  protected final String TEXT_99 = " already defined" + NL + "#endif" + NL + "" + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_100 = "() **/" + NL + "#define ";
  protected final String TEXT_101 = " ";
  protected final String TEXT_102 = NL + NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_103 = ")" + NL + "#error ";
  protected final String TEXT_104 = " already defined" + NL + "#endif" + NL + "" + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_105 = "() **/" + NL + "#define ";
  protected final String TEXT_106 = " ";
  protected final String TEXT_107 = NL + NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_108 = ")" + NL + "#error ";
  protected final String TEXT_109 = " already defined" + NL + "#endif" + NL + "" + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_110 = "() **/" + NL + "#define ";
  protected final String TEXT_111 = " ";
  protected final String TEXT_112 = NL + NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_113 = ")" + NL + "#error ";
  protected final String TEXT_114 = " already defined" + NL + "#endif" + NL + "" + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_115 = "() **/" + NL + "#define ";
  protected final String TEXT_116 = " ";
  protected final String TEXT_117 = NL + NL + "/**" + NL + " ** \\brief This service is called by the receiving ";
  protected final String TEXT_118 = " module requesting a TP-buffer." + NL + " **" + NL + " ** \\param[in]  RxPduId             Identification of the received I-PDU." + NL + " ** \\param[in]  TpSduLength         Total length of the PDU to be received." + NL + " ** \\param[out] BufferSizePtr       Available receive buffer in the receiving module." + NL + " **                                 This parameter will be used to compute the Block Size (BS) in" + NL + " **                                 the transport protocol module." + NL + " **" + NL + " ** \\return Result of buffer request" + NL + " ** \\retval BUFREQ_OK        Connection has been accepted." + NL + " **                          BufferSizePtr indicates the available receive buffer." + NL + " **                          Reception is continued." + NL + " ** \\retval BUFREQ_E_OVFL    No Buffer of the required length can be provided. Reception is aborted." + NL + " **                          BufferSizePtr remains unchanged." + NL + " ** \\retval BUFREQ_E_NOT_OK  Connection has been rejected. Reception is aborted." + NL + " **                          BufferSizePtr remains unchanged." + NL + " **" + NL + " ** \\ServiceID{0x34}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_119 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    PduLengthType TpSduLength," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ");" + NL + "" + NL + "/**" + NL + " ** \\brief This service is called by the receiving ";
  protected final String TEXT_120 = " module requesting a TP-buffer." + NL + " **" + NL + " ** \\param[in]  RxPduId             Identification of the received I-PDU." + NL + " ** \\param[in]  PduInfoPtr          Pointer to the buffer (SduDataPtr) and its length (SduLength)" + NL + " **                                 containing the data to be copied by PDU Router module in" + NL + " **                                 case of gateway or upper layer module in case of reception." + NL + " ** \\param[out] BufferSizePtr       Available receive buffer after data has been copied." + NL + " **" + NL + " ** \\return Result of buffer request" + NL + " ** \\retval BUFREQ_OK        Data copied successfully." + NL + " ** \\retval BUFREQ_E_NOT_OK  Data was not copied because an error occurred." + NL + " **" + NL + " ** \\ServiceID{0x32}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_121 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_CONST) PduInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ");" + NL + "" + NL + "/**" + NL + " ** \\brief This service is called by the sending ";
  protected final String TEXT_122 = " module requesting a TP-buffer." + NL + " **" + NL + " ** \\param[in]  TxPduId             Identification of the transmitted I-PDU." + NL + " ** \\param[out] PduInfoPtr          Provides destination buffer and the number of bytes to copy." + NL + " **                                 In case of gateway the PDU Router module will copy," + NL + " **                                 otherwise the source upper layer module will copy the data." + NL + " **                                 If not enough transmit data is available, no data is copied." + NL + " **                                 The transport protocol module will retry." + NL + " **                                 A copy size of 0 can be used to indicate state changes in the" + NL + " **                                 retry parameter." + NL + " ** \\param[in]  RetryInfoPtr        This parameter is used to retransmit data because problems" + NL + " **                                 during the last service call." + NL + " **                                 If the I-PDU is transmitted from a local module (e.g. DCM) the" + NL + " **                                 PDU router module will just forward the parameter value" + NL + " **                                 without check. If the I-PDU is gatewayed from another bus," + NL + " **                                 the PDU Router module will make the following interpretation:" + NL + " **                                 If the transmitted TP I-PDU does not support the retry feature" + NL + " **                                 a NULL_PTR is provided. It indicates that the copied transmit" + NL + " **                                 data can be removed from the buffer after it has been copied." + NL + " **                                 If the retry feature is used by the Tx I-PDU, RetryInfoPtr must" + NL + " **                                 point to a valid RetryInfoType element." + NL + " **                                 If TpDataState indicates TP_CONFPENDING, the previously" + NL + " **                                 copied data must remain in the TP buffer to be available for" + NL + " **                                 error recovery." + NL + " **                                 TP_DATACONF indicates that all data that have been copied" + NL + " **                                 so far are confirmed and can be removed from the TP buffer." + NL + " **                                 Data copied by this API call are excluded and will be" + NL + " **                                 confirmed later." + NL + " **                                 TP_DATARETRY indicates that this API call shall copy" + NL + " **                                 already copied data in order to recover from an error. In this" + NL + " **                                 case AvailableDataPtr specifies the offset of the first byte to be" + NL + " **                                 copied by the API call." + NL + " ** \\param[out] AvailableDataPtr    Indicates the remaining number of bytes that are available in" + NL + " **                                 the PduR Tx buffer. AvailableDataPtr can be used by" + NL + " **                                 TP modules that support dynamic payload lengths (e.g. FlexRay" + NL + " **                                 ISO Transport Layer) to determine the size of the following CFs." + NL + " **" + NL + " ** \\return Result of buffer request" + NL + " ** \\retval BUFREQ_OK        Data has been copied to the transmit buffer completely as requested." + NL + " ** \\retval BUFREQ_E_BUSY    Request could not be fulfilled, because the required amount of" + NL + " **                          Tx data is not available. TP layer might retry later on." + NL + " **                          No data has been copied." + NL + " ** \\retval BUFREQ_E_NOT_OK  Data has not been copied. Request failed." + NL + " **" + NL + " ** \\ServiceID{0x36}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
  protected final String TEXT_123 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "    P2VAR(RetryInfoType, AUTOMATIC, PDUR_APPL_DATA) RetryInfoPtr," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) AvailableDataPtr" + NL + ");" + NL + "" + NL + "/**" + NL + " ** \\brief This service is called by the ";
  protected final String TEXT_124 = " module after an I-PDU has been received" + NL + " ** successfully or when an error occurred. It is also used to confirm cancellation of an I-PDU." + NL + " **" + NL + " ** \\param[in]  RxPduId   Identification of the received I-PDU." + NL + " ** \\param[in]  Result    Result of the reception." + NL + " **" + NL + " ** \\ServiceID{0x33}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(void, PDUR_CODE) ";
  protected final String TEXT_125 = NL + "(" + NL + "    PduIdType    RxPduId," + NL + "    NotifResultType  Result" + NL + ");" + NL + "" + NL + "/**" + NL + " ** \\brief This service is called by the ";
  protected final String TEXT_126 = " module after the I-PDU has been" + NL + " ** transmitted on its network, the result will reveal if the transmission was successful or not." + NL + " **" + NL + " ** \\param[in]  TxPduId  Identification of the transmitted I-PDU." + NL + " ** \\param[in]  Result   Result of the transmission of the I-PDU." + NL + " **" + NL + " ** \\ServiceID{0x37}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous }" + NL + " **/" + NL + "extern FUNC(void, PDUR_CODE) ";
  protected final String TEXT_127 = NL + "(" + NL + "    PduIdType    TxPduId," + NL + "    NotifResultType  Result" + NL + ");";
  protected final String TEXT_128 = NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_129 = NL + "(" + NL + "   PduIdType TxPduId," + NL + "   P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");" + NL;
  protected final String TEXT_130 = NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  /**
   * Closes the code memory section opened by TEXT_15 and writes the internal declarations banner.
   */
  protected final String TEXT_131 = NL + "(" + NL + "   PduIdType TxPduId" + NL + ");" + NL;
  protected final String TEXT_132 = NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  /**
   * Closing text of the include guard; the guard name goes between this fragment and TEXT_165.
   */
  protected final String TEXT_133 = NL + "(" + NL + "   PduIdType RxPduId" + NL + ");" + NL;
  protected final String TEXT_134 = NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_135 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    TPParameterType TPParameter," + NL + "    uint16 TPParameterValue" + NL + ");" + NL;
  protected final String TEXT_136 = NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_137 = NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");";
  protected final String TEXT_138 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_139 = ")" + NL + "#error ";
  protected final String TEXT_140 = " already defined" + NL + "#endif" + NL + "" + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_141 = "() **/" + NL + "#define ";
  protected final String TEXT_142 = " ";
  protected final String TEXT_143 = NL + NL + "/**" + NL + " ** \\brief  This service is called by the ";
  protected final String TEXT_144 = " module to indicate a received I-PDU." + NL + " **" + NL + " ** \\param[in]  RxPduId      ID of the received I-PDU." + NL + " ** \\param[in]  PduInfoPtr   Contains the length (SduLength) of the received I-PDU and a pointer to a" + NL + " **                          buffer (SduDataPtr) containing the I-PDU." + NL + " **" + NL + " ** \\ServiceID{0x42}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(void, PDUR_CODE) ";
  protected final String TEXT_145 = NL + "(" + NL + "    PduIdType    RxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA)   PduInfoPtr" + NL + ");";
  protected final String TEXT_146 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_147 = ")" + NL + "#error ";
  protected final String TEXT_148 = " already defined" + NL + "#endif" + NL + "" + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_149 = " **/" + NL + "#define ";
  protected final String TEXT_150 = " ";
  protected final String TEXT_151 = NL + NL + "/**" + NL + " ** \\brief  This service is called by the ";
  protected final String TEXT_152 = " module to request to change a specific transport" + NL + " ** protocol parameter (e.g. block-size). The affected transport protocol module is selected using the Rx I-PDU ID." + NL + " **" + NL + " ** \\param[in]  TxPduId      ID of the SDU that is requested to be transmitted." + NL + " ** \\param[in]  PduInfoPtr   Contains the length (SduLength) of the received I-PDU and a pointer to a" + NL + " **                          buffer (SduDataPtr) containing the I-PDU." + NL + " **" + NL + " ** \\return Function execution success status" + NL + " ** \\retval E_OK        SDU has been copied and SduLength indicates the number of copied bytes." + NL + " ** \\retval E_NOT_OK    No SDU has been copied. PduInfoPtr must not be used since it may contain a NULL pointer" + NL + " **                     or point to invalid data." + NL + " **" + NL + " ** \\ServiceID{0x41}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
  protected final String TEXT_153 = NL + "(" + NL + "    PduIdType    TxPduId," + NL + "    P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");";
  protected final String TEXT_154 = NL + NL + "/* to prevent double declaration */" + NL + "#if (defined ";
  protected final String TEXT_155 = ")" + NL + "#error ";
  protected final String TEXT_156 = " already defined" + NL + "#endif" + NL + "" + NL + "/** \\brief Macro for zero cost call of the function" + NL + " ** ";
  protected final String TEXT_157 = " **/" + NL + "#define ";
  protected final String TEXT_158 = " ";
  protected final String TEXT_159 = NL + NL + "/**" + NL + " ** \\brief  This service is called by the ";
  protected final String TEXT_160 = " module to confirm the" + NL + " ** transmission of an I-PDU." + NL + " **" + NL + " ** \\param[in]  TxPduId       ID of the I-PDU that has been transmitted." + NL + " **" + NL + " ** \\ServiceID{0x40}" + NL + " ** \\Reentrancy{Reentrant for different PduIds. Non reentrant for the same PduId.}" + NL + " ** \\Synchronicity{Synchronous}" + NL + " **/" + NL + "extern FUNC(void,PDUR_CODE) ";
  protected final String TEXT_161 = NL + "(" + NL + "    PduIdType    TxPduId" + NL + ");";
  protected final String TEXT_162 = NL + NL + "#define PDUR_STOP_SEC_CODE" + NL + "#include <PduR_MemMap.h>" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL;
  protected final String TEXT_163 = NL;
  protected final String TEXT_164 = "#endif /* ifndef ";
  protected final String TEXT_165 = "  */";
  protected final String TEXT_166 = NL;
  protected final String TEXT_167 = "/*==================[end of file]===========================================*/";
  protected final String TEXT_168 = NL;
    
  /**
   * Takes a JavaGenContext and returns the complete header text; an argument of any other type
   * fails the cast with ClassCastException. The method keeps no state between calls apart from the
   * final fragments, so one instance can produce headers for several modules in turn.
   */
  public String generate(Object argument)
  {
    // Collects all output; every branch below only appends, so the order of the text equals the
    // order of the append calls.
    final StringBuffer stringBuffer = new StringBuffer();
    
		JavaGenContext context = (JavaGenContext) argument;
		// The model and the module name come from the generator variables PduRModel and
		// HeaderFileName; every later step reads one of them, so both have to be set before the
		// call.
		PduRModel model = context.gen.getVariable("PduRModel",PduRModel.class, null);
		String moduleName = context.gen.getVariable("HeaderFileName",String.class, null);
		// The guard name is PDUR_ plus the upper-cased module name plus _H. For a module named
		// CanTp it becomes PDUR_CANTP_H, which is used for the #ifndef, the #define and the
		// comment of the closing #endif.
		String includeGuardName = "PduR_".toUpperCase();
		includeGuardName += moduleName.toUpperCase();
		includeGuardName += "_H";
    
		/* Retrieve model information. */
		ModuleKey upTpModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.TP);
		// The same module name is looked up in four roles, upper or lower layer times IF or TP
		// interface. Each of the four ApiFuncNames results is checked for null before its section
		// is written.
		ModuleKey loTpModuleKey = ModuleKey.create(moduleName, LayerType.LO, InterfaceType.TP);
		APIsOfAllActiveModules allApiS = model.getApiNamesOfAllModules();
		ApiFuncNames upTpApiFuncNames = allApiS.getApiFuncNames(upTpModuleKey);
		ApiFuncNames loTpApiFuncNames = allApiS.getApiFuncNames(loTpModuleKey);
		ModuleKey upIfModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.IF);
		ModuleKey loIfModuleKey = ModuleKey.create(moduleName, LayerType.LO, InterfaceType.IF);
		ApiFuncNames upIfApiFuncNames = allApiS.getApiFuncNames(upIfModuleKey);
		ApiFuncNames loIfApiFuncNames = allApiS.getApiFuncNames(loIfModuleKey);
		// For each role the model maps the module key to the keys of its multi-core proxy modules,
		// and their function names are resolved as one list. These lists are read only inside the
		// multi-core branches.
		List<ModuleKey> loMatrixProxyModuleKey = model.moduleKeysToProxyApiModuleKey.get(loIfModuleKey);
		List<ApiFuncNames> loIfMultiCoreProxyFuncNames = allApiS.getApiFuncNames(loMatrixProxyModuleKey);
		List<ModuleKey> upMatrixProxyModuleKeys = model.moduleKeysToProxyApiModuleKey.get(upIfModuleKey);
		List<ApiFuncNames> upIfMultiCoreProxyFuncNames = allApiS.getApiFuncNames(upMatrixProxyModuleKeys);
		List<ModuleKey> loTpMatrixProxyModuleKey = model.moduleKeysToProxyApiModuleKey.get(loTpModuleKey);
		List<ApiFuncNames> loTpMultiCoreProxyFuncNames = allApiS.getApiFuncNames(loTpMatrixProxyModuleKey);
		List<ModuleKey> upTpMatrixProxyModuleKeys = model.moduleKeysToProxyApiModuleKey.get(upTpModuleKey);
		List<ApiFuncNames> upTpMultiCoreProxyFuncNames = allApiS.getApiFuncNames(upTpMatrixProxyModuleKeys);
    
		// Gates all four proxy sections; when it is false, none of the proxy name lists fetched
		// above is iterated.
		boolean multiCore = model.isMultiCoreSupportEnabled();

		// The zero-cost info names one partner module per role, and the partner's function names
		// replace PduR's own in the zero-cost macros. Requests from upper modules are aliased to
		// the lower partner, and callbacks from lower modules to the upper partner.
		ZeroCostInfo zcInfo = model.getZeroCostInfo();
		// The four partner lookups run whether or not zero cost is enabled; their results are used
		// only inside the zero-cost branches.
		ApiFuncNames zcLoTpApiFuncNames = allApiS.getApiFuncNames(ModuleKey.create(zcInfo.getLoTp(), LayerType.LO, InterfaceType.TP));			
		ApiFuncNames zcUpTpApiFuncNames = allApiS.getApiFuncNames(ModuleKey.create(zcInfo.getUpTp(), LayerType.UP, InterfaceType.TP));
		ApiFuncNames zcLoIfApiFuncNames = allApiS.getApiFuncNames(ModuleKey.create(zcInfo.getLoIf(), LayerType.LO, InterfaceType.IF));
		ApiFuncNames zcUpIfApiFuncNames = allApiS.getApiFuncNames(ModuleKey.create(zcInfo.getUpIf(), LayerType.UP, InterfaceType.IF));
    
    stringBuffer.append("");
    // The prologue and include guard come first and are written for every module, independent of
    // the branch below.
    stringBuffer.append(TEXT_2);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(TEXT_4);
	
	// Everything between the guard lines depends on this check. If both the IF and TP API module
	// lists of the model are empty, the header holds only the prologue, the guard and the end
	// banner.
	if((model.getCopyOfIfApiModuleList().isEmpty()==false)||(model.getCopyOfTpApiModuleList().isEmpty()==false))
	{
    stringBuffer.append(TEXT_5);
    
			// One include line per header name that the zero-cost info yields for this module; an
			// empty set adds no line.
			for (String includeFileName : zcInfo.getIncludeFileNameSet(moduleName))
			{
    stringBuffer.append(TEXT_6);
    stringBuffer.append(includeFileName);
    // This literal carries the same closing text as TEXT_7, so each line reads #include <name>
    // followed by its comment.
    stringBuffer.append("> /* Header provided to Generic Layer */");
    
			}

		    // The AUTOSAR 3.2 wrapper include has to come before the post-build include written by
		    // TEXT_9, which is why the flag is checked here and then again below for the macros.
		    if (model.getModuleModel(moduleName).needsAutosar32Api()==true) {
    stringBuffer.append(TEXT_8);
    }
    stringBuffer.append(TEXT_9);
    
			// The second check of the same flag places the wrapper's PduId limits inside the
			// macros section that TEXT_9 has just opened.
			if (model.getModuleModel(moduleName).needsAutosar32Api()==true) {

    stringBuffer.append(TEXT_10);
    stringBuffer.append(moduleName.toUpperCase());
    stringBuffer.append("_WRAPASR32_RXPDUID_MAX ");
    // The maximum PduIds are appended as plain numbers and made unsigned by the U that starts
    // TEXT_12 and TEXT_14. A maximum Rx PduId of 12 for module CanTp gives #define
    // PDUR_CANTP_WRAPASR32_RXPDUID_MAX 12U.
    stringBuffer.append(model.getModuleModel(moduleName).getPduRMaxRxPduId());
    stringBuffer.append(TEXT_12);
    stringBuffer.append(moduleName.toUpperCase());
    stringBuffer.append("_WRAPASR32_TXPDUID_MAX ");
    stringBuffer.append(model.getModuleModel(moduleName).getPduRMaxTxPduId());
    stringBuffer.append(TEXT_14);

			}
    // From here on, all declarations fall inside the code memory section; the upper IF, upper TP,
    // lower TP and lower IF parts follow in that fixed order.
    stringBuffer.append(TEXT_15);
    
            // Upper IF role: the module calls PduR to transmit, so only the transmit entry is
            // declared or aliased here, followed by the proxies.
            if (upIfApiFuncNames != null) {
                // getMustGenerateApi decides per function id whether the entry is written at all;
                // when it returns false, nothing for IfTransmit appears, not even the guard.
                if (ApiFuncNames.getMustGenerateApi(upIfApiFuncNames,FunctionId.IfTransmit)) {
                    String transmit = upIfApiFuncNames.getApiFuncName(FunctionId.IfTransmit);
                    // With IF zero cost on, no prototype is written. Instead the PduR transmit
                    // name becomes a macro, preceded by a guard that stops compilation if that
                    // name is already defined.
                    if (zcInfo.isIfZeroCostOperationEnabled()) {
                        /* Zero Cost Transmit API */

						/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_16);
    stringBuffer.append(transmit);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(transmit);
    stringBuffer.append(TEXT_18);

						// If the zero-cost lower IF partner provides IfTransmit, the PduR name is
						// defined as that function's name. Otherwise an empty two-argument macro
						// is written, which turns each transmit call into nothing.
						if (ApiFuncNames.getMustGenerateApi(zcLoIfApiFuncNames,FunctionId.IfTransmit)) {

    stringBuffer.append(TEXT_19);
    stringBuffer.append(zcLoIfApiFuncNames.getApiFuncName(FunctionId.IfTransmit));
    stringBuffer.append(TEXT_20);
    // The alias is object-like, as in #define X Y, so a call X(a, b) becomes Y(a, b) with the same
    // arguments.
    stringBuffer.append(transmit);
    stringBuffer.append(" ");
    stringBuffer.append(zcLoIfApiFuncNames.getApiFuncName(FunctionId.IfTransmit));

						} else {
    stringBuffer.append(TEXT_22);
    stringBuffer.append(zcInfo.getLoTp());
    stringBuffer.append(TEXT_23);
    stringBuffer.append(transmit);
    stringBuffer.append("( x, y )");

						}
					} else {

    // Without zero cost the regular prototype is written: the module name fills the doc sentence
    // and the PduR transmit name becomes the function name.
    stringBuffer.append(TEXT_25);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_26);
    stringBuffer.append(transmit);
    stringBuffer.append(TEXT_27);

					}
				}

				// Multi-core proxies of the upper IF role get plain extern prototypes for
				// RxIndication, TriggerTransmit and TxConfirmation, each only where
				// getMustGenerateApi allows it. This loop runs only when upper IF names exist,
				// since it sits inside that null check.
				if (multiCore) {
					/* Multi Core IF API */
					for (ApiFuncNames afn : upIfMultiCoreProxyFuncNames) {
						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.IfRxIndication)) {
    stringBuffer.append(TEXT_28);
    stringBuffer.append(afn.getApiFuncName(FunctionId.IfRxIndication));
    stringBuffer.append(TEXT_29);

						}

						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.IfTriggerTransmit)) {
    stringBuffer.append(TEXT_30);
    stringBuffer.append(afn.getApiFuncName(FunctionId.IfTriggerTransmit));
    stringBuffer.append(TEXT_31);

						}

						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.IfTxConfirmation)) {
    stringBuffer.append(TEXT_32);
    stringBuffer.append(afn.getApiFuncName(FunctionId.IfTxConfirmation));
    stringBuffer.append(TEXT_33);

						}
					}					
				}
			}

			// Upper TP role: four requests (transmit, cancel transmit, change parameter, cancel
			// receive) are handled alike. Each is either declared or, with TP zero cost on,
			// aliased to the zero-cost lower TP partner.
			if (upTpApiFuncNames != null) {
				if (ApiFuncNames.getMustGenerateApi(upTpApiFuncNames,FunctionId.TpTransmit)) {
                    String transmit = upTpApiFuncNames.getApiFuncName(FunctionId.TpTransmit);
					if (zcInfo.isTpZeroCostOperationEnabled()) {
						/* Zero Cost Transmit API */

						/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_34);
    stringBuffer.append(transmit);
    stringBuffer.append(TEXT_35);
    stringBuffer.append(transmit);
    stringBuffer.append(TEXT_36);

						
						// The macro is created only when the zero cost lower TP module provides
						// TpTransmit. The alias target itself is taken from the zero cost lower TP
						// names.
						if (ApiFuncNames.getMustGenerateApi(zcLoTpApiFuncNames,FunctionId.TpTransmit)) {

    stringBuffer.append(TEXT_37);
    stringBuffer.append(zcLoTpApiFuncNames.getApiFuncName(FunctionId.TpTransmit));
    stringBuffer.append(TEXT_38);
    stringBuffer.append(transmit);
    stringBuffer.append(TEXT_39);
    stringBuffer.append(zcLoTpApiFuncNames.getApiFuncName(FunctionId.TpTransmit));

						} else {
    // When the partner lacks TpTransmit, the same empty two-argument macro as in the IF case is
    // written, so transmit calls vanish at compile time.
    stringBuffer.append(TEXT_40);
    stringBuffer.append(zcInfo.getLoTp());
    stringBuffer.append(TEXT_41);
    stringBuffer.append(transmit);
    stringBuffer.append("( x, y )");

						}

                    	

					} else {						
    stringBuffer.append(TEXT_43);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_44);
    stringBuffer.append(transmit);
    stringBuffer.append(TEXT_45);

					}

				}

				if (ApiFuncNames.getMustGenerateApi(upTpApiFuncNames,FunctionId.TpCancelTransmit)) {
                    String cancelTransmit = upTpApiFuncNames.getApiFuncName(FunctionId.TpCancelTransmit);
					// Cancel transmit follows the same pattern; the doc line of its alias macro is
					// built from the lower TP partner's module name plus _cancelTransmit, not from
					// the target function name.
					if (zcInfo.isTpZeroCostOperationEnabled()) {
						/* Zero Cost CancelTransmit API */
						/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_46);
    stringBuffer.append(cancelTransmit);
    stringBuffer.append(TEXT_47);
    stringBuffer.append(cancelTransmit);
    stringBuffer.append(TEXT_48);

						if (ApiFuncNames.getMustGenerateApi(zcLoTpApiFuncNames,FunctionId.TpCancelTransmit)) {
                            String zccancelTransmit = zcLoTpApiFuncNames.getApiFuncName(FunctionId.TpCancelTransmit);

    stringBuffer.append(TEXT_49);
    stringBuffer.append(zcInfo.getLoTp());
    stringBuffer.append(TEXT_50);
    stringBuffer.append(cancelTransmit);
    stringBuffer.append(TEXT_51);
    stringBuffer.append(zccancelTransmit);

						} else {
    // The fallback macro takes one argument and evaluates to E_NOT_OK, so a caller that tests the
    // result sees the request rejected.
    stringBuffer.append(TEXT_52);
    stringBuffer.append(zcInfo.getLoTp());
    stringBuffer.append(TEXT_53);
    stringBuffer.append(cancelTransmit);
    stringBuffer.append("( x ) (E_NOT_OK)");

						}
					} else {

    stringBuffer.append(TEXT_55);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_56);
    stringBuffer.append(cancelTransmit);
    stringBuffer.append(TEXT_57);

					}

				}

				// Change parameter uses the same guard and then either an alias to the partner's
				// TpChangeParameter function or the E_NOT_OK macro.
				if (ApiFuncNames.getMustGenerateApi(upTpApiFuncNames,FunctionId.TpChangeParameter)) {
					String changeParameter = upTpApiFuncNames.getApiFuncName(FunctionId.TpChangeParameter);
					if (zcInfo.isTpZeroCostOperationEnabled()) {
	                    /* Zero Cost ChangeParameter API */
						/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_58);
    stringBuffer.append(changeParameter);
    stringBuffer.append(TEXT_59);
    stringBuffer.append(changeParameter);
    stringBuffer.append(TEXT_60);

						if (ApiFuncNames.getMustGenerateApi(zcLoTpApiFuncNames,FunctionId.TpChangeParameter)) {

    stringBuffer.append(TEXT_61);
    stringBuffer.append(zcLoTpApiFuncNames.getApiFuncName(FunctionId.TpChangeParameter));
    stringBuffer.append(TEXT_62);
    stringBuffer.append(changeParameter);
    stringBuffer.append(" ");
    stringBuffer.append(zcLoTpApiFuncNames.getApiFuncName(FunctionId.TpChangeParameter));

						} else {
    stringBuffer.append(TEXT_64);
    stringBuffer.append(zcInfo.getLoTp());
    stringBuffer.append(TEXT_65);
    stringBuffer.append(changeParameter);
    stringBuffer.append("( x ) (E_NOT_OK)");

						}
					} else {

					
    stringBuffer.append(TEXT_67);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_68);
    stringBuffer.append(changeParameter);
    stringBuffer.append(TEXT_69);

					}

				}

				// Cancel receive is the last upper TP request, with the same three outcomes: a
				// guarded alias to the partner's TpCancelReceive, a guarded E_NOT_OK macro, or a
				// documented prototype.
				if (ApiFuncNames.getMustGenerateApi(upTpApiFuncNames,FunctionId.TpCancelReceive)) {
					String cancelReceive = upTpApiFuncNames.getApiFuncName(FunctionId.TpCancelReceive);
					if (zcInfo.isTpZeroCostOperationEnabled()) {
                        /* Zero Cost CancelReceive API */

						/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_70);
    stringBuffer.append(cancelReceive);
    stringBuffer.append(TEXT_71);
    stringBuffer.append(cancelReceive);
    stringBuffer.append(TEXT_72);

						if (ApiFuncNames.getMustGenerateApi(zcLoTpApiFuncNames,FunctionId.TpCancelReceive)) {

    stringBuffer.append(TEXT_73);
    stringBuffer.append(zcLoTpApiFuncNames.getApiFuncName(FunctionId.TpCancelReceive));
    stringBuffer.append(TEXT_74);
    stringBuffer.append(cancelReceive);
    stringBuffer.append(" ");
    stringBuffer.append(zcLoTpApiFuncNames.getApiFuncName(FunctionId.TpCancelReceive));

						} else {
    stringBuffer.append(TEXT_76);
    stringBuffer.append(zcInfo.getLoTp());
    stringBuffer.append(TEXT_77);
    stringBuffer.append(cancelReceive);
    stringBuffer.append("( x ) (E_NOT_OK)");

						}
					} else {

    stringBuffer.append(TEXT_79);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_80);
    stringBuffer.append(cancelReceive);
    stringBuffer.append(TEXT_81);

					}
				}

				// Upper TP proxies get extern prototypes for the five callback ids CopyRxData,
				// CopyTxData, StartOfReception, RxIndication and TxConfirmation. Each is gated by
				// getMustGenerateApi and written without a doc comment.
				if (multiCore) {

					/* Multi Core TP API */
					for (ApiFuncNames afn : upTpMultiCoreProxyFuncNames) {
						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpCopyRxData)) {
    stringBuffer.append(TEXT_82);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpCopyRxData));
    stringBuffer.append(TEXT_83);

						}

						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpCopyTxData)) {
    stringBuffer.append(TEXT_84);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpCopyTxData));
    stringBuffer.append(TEXT_85);

						}

						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpStartOfReception)) {
    stringBuffer.append(TEXT_86);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpStartOfReception));
    stringBuffer.append(TEXT_87);

						}
						 
						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpRxIndication)) {
    stringBuffer.append(TEXT_88);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpRxIndication));
    stringBuffer.append(TEXT_89);

						}

						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpTxConfirmation)) {
    stringBuffer.append(TEXT_90);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpTxConfirmation));
    stringBuffer.append(TEXT_91);

						}
        
					}
				}

			}

			// Lower TP role: the five callback names are read up front. Unlike the upper roles,
			// they are written without a getMustGenerateApi check, in both the zero-cost and the
			// regular branch.
			if (loTpApiFuncNames != null) {
                String copyRxData = loTpApiFuncNames.getApiFuncName(FunctionId.TpCopyRxData);
                String startOfReception = loTpApiFuncNames.getApiFuncName(FunctionId.TpStartOfReception);
                String rxIndication = loTpApiFuncNames.getApiFuncName(FunctionId.TpRxIndication);
				String copyTxData = loTpApiFuncNames.getApiFuncName(FunctionId.TpCopyTxData);
                String txConfirmation = loTpApiFuncNames.getApiFuncName(FunctionId.TpTxConfirmation);
				// With TP zero cost on, each callback becomes a guarded macro naming the zero-cost
				// upper TP partner's function with the same id. The order is StartOfReception,
				// CopyRxData, RxIndication, CopyTxData, TxConfirmation.
				if (zcInfo.isTpZeroCostOperationEnabled()) {
                    /* zero cost */
					
					/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_92);
    stringBuffer.append(startOfReception);
    stringBuffer.append(TEXT_93);
    stringBuffer.append(startOfReception);
    // TEXT_94 and its siblings join the guard's #endif and the alias doc comment in one fragment,
    // so the target name appended next lands inside that doc line and is then repeated as the
    // macro body.
    stringBuffer.append(TEXT_94);
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpStartOfReception));
    stringBuffer.append(TEXT_95);
    stringBuffer.append(startOfReception);
    stringBuffer.append(" ");
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpStartOfReception));
	
    // TEXT_97 begins with extra line breaks because the preceding #define ends without one; the
    // same holds for each block that follows.
    stringBuffer.append(TEXT_97);
    stringBuffer.append(copyRxData);
    stringBuffer.append(TEXT_98);
    stringBuffer.append(copyRxData);
    stringBuffer.append(TEXT_99);
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpCopyRxData));
    stringBuffer.append(TEXT_100);
    stringBuffer.append(copyRxData);
    stringBuffer.append(" ");
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpCopyRxData));
    stringBuffer.append(TEXT_102);
    stringBuffer.append(rxIndication);
    stringBuffer.append(TEXT_103);
    stringBuffer.append(rxIndication);
    stringBuffer.append(TEXT_104);
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpRxIndication));
    stringBuffer.append(TEXT_105);
    stringBuffer.append(rxIndication);
    stringBuffer.append(" ");
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpRxIndication));
    stringBuffer.append(TEXT_107);
    stringBuffer.append(copyTxData);
    stringBuffer.append(TEXT_108);
    stringBuffer.append(copyTxData);
    stringBuffer.append(TEXT_109);
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpCopyTxData));
    stringBuffer.append(TEXT_110);
    stringBuffer.append(copyTxData);
    stringBuffer.append(" ");
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpCopyTxData));
    stringBuffer.append(TEXT_112);
    stringBuffer.append(txConfirmation);
    stringBuffer.append(TEXT_113);
    stringBuffer.append(txConfirmation);
    stringBuffer.append(TEXT_114);
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpTxConfirmation));
    stringBuffer.append(TEXT_115);
    stringBuffer.append(txConfirmation);
    stringBuffer.append(" ");
    stringBuffer.append(zcUpTpApiFuncNames.getApiFuncName(FunctionId.TpTxConfirmation));

				} else {
    /* not zero cost */

    stringBuffer.append(TEXT_117);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_118);
    stringBuffer.append(startOfReception);
    stringBuffer.append(TEXT_119);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_120);
    stringBuffer.append(copyRxData);
    stringBuffer.append(TEXT_121);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_122);
    stringBuffer.append(copyTxData);
    stringBuffer.append(TEXT_123);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_124);
    stringBuffer.append(rxIndication);
    stringBuffer.append(TEXT_125);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_126);
    stringBuffer.append(txConfirmation);
    stringBuffer.append(TEXT_127);

				}

				// Lower TP proxies get extern prototypes for Transmit, CancelTransmit,
				// CancelReceive and ChangeParameter, each only where getMustGenerateApi allows it.
				if (multiCore) {
					/* Multi Core TP API */
					for (ApiFuncNames afn : loTpMultiCoreProxyFuncNames) {
						
						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpTransmit)) {					
    stringBuffer.append(TEXT_128);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpTransmit));
    stringBuffer.append(TEXT_129);

						}

						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpCancelTransmit)) {
    stringBuffer.append(TEXT_130);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpCancelTransmit));
    stringBuffer.append(TEXT_131);

						}
						 
						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpCancelReceive)) {
    stringBuffer.append(TEXT_132);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpCancelReceive));
    stringBuffer.append(TEXT_133);

						}
						 
						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.TpChangeParameter)) {
    stringBuffer.append(TEXT_134);
    stringBuffer.append(afn.getApiFuncName(FunctionId.TpChangeParameter));
    stringBuffer.append(TEXT_135);

						}
					}
				}
			}

			// Lower IF role: here the proxies are written before the module's own entries, whereas
			// in the TP roles they follow them.
			if (loIfApiFuncNames != null) {
				if (multiCore) {
					/* Multi Core IF API */
					for (ApiFuncNames afn : loIfMultiCoreProxyFuncNames) {						
						if (ApiFuncNames.getMustGenerateApi(afn,FunctionId.IfTransmit)) {
    stringBuffer.append(TEXT_136);
    stringBuffer.append(afn.getApiFuncName(FunctionId.IfTransmit));
    stringBuffer.append(TEXT_137);

						}
					}					
				}

				{
                    // RxIndication is read and written whenever lower IF names exist, without the
                    // getMustGenerateApi check applied to TriggerTransmit and TxConfirmation
                    // below. With IF zero cost on, it is aliased to the upper IF partner's
                    // IfRxIndication.
                    String rxIndication = loIfApiFuncNames.getApiFuncName(FunctionId.IfRxIndication);
					if (zcInfo.isIfZeroCostOperationEnabled()) {
                        /* Zero Cost RxIndication API */

						/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_138);
    stringBuffer.append(rxIndication);
    stringBuffer.append(TEXT_139);
    stringBuffer.append(rxIndication);
    stringBuffer.append(TEXT_140);
    stringBuffer.append(zcUpIfApiFuncNames.getApiFuncName(FunctionId.IfRxIndication));
    stringBuffer.append(TEXT_141);
    stringBuffer.append(rxIndication);
    stringBuffer.append(" ");
    stringBuffer.append(zcUpIfApiFuncNames.getApiFuncName(FunctionId.IfRxIndication));
	
					} else {
    /* not zero cost */

    stringBuffer.append(TEXT_143);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_144);
    stringBuffer.append(rxIndication);
    stringBuffer.append(TEXT_145);

					}
				}

				// When TriggerTransmit is required, it becomes a guarded alias to the upper IF
				// partner's function under zero cost, or else a documented prototype that takes a
				// writable PduInfoType pointer.
				if (ApiFuncNames.getMustGenerateApi(loIfApiFuncNames, FunctionId.IfTriggerTransmit)) {
					String triggerTransmit = loIfApiFuncNames.getApiFuncName(FunctionId.IfTriggerTransmit);
					if (zcInfo.isIfZeroCostOperationEnabled()) {
						/* Zero Cost TriggerTransmit API */

						/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_146);
    stringBuffer.append(triggerTransmit);
    stringBuffer.append(TEXT_147);
    stringBuffer.append(triggerTransmit);
    stringBuffer.append(TEXT_148);
    stringBuffer.append(zcUpIfApiFuncNames.getApiFuncName(FunctionId.IfTriggerTransmit));
    stringBuffer.append(TEXT_149);
    stringBuffer.append(triggerTransmit);
    stringBuffer.append(" ");
    stringBuffer.append(zcUpIfApiFuncNames.getApiFuncName(FunctionId.IfTriggerTransmit));

					} else {
    /* not zero cost */

    stringBuffer.append(TEXT_151);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_152);
    stringBuffer.append(triggerTransmit);
    stringBuffer.append(TEXT_153);

					}
				}

				// TxConfirmation follows the same two-way choice; its zero-cost branch writes no
				// fallback macro and always takes the target from the upper IF partner's names.
				if (ApiFuncNames.getMustGenerateApi(loIfApiFuncNames, FunctionId.IfTxConfirmation)) {					
					String txConfirmation = loIfApiFuncNames.getApiFuncName(FunctionId.IfTxConfirmation);

					if (zcInfo.isIfZeroCostOperationEnabled()) {
                        /* Zero Cost IfTxConfirmation API */

						/* Usage of macro instead of meaningless API */

    stringBuffer.append(TEXT_154);
    stringBuffer.append(txConfirmation);
    stringBuffer.append(TEXT_155);
    stringBuffer.append(txConfirmation);
    stringBuffer.append(TEXT_156);
    stringBuffer.append(zcUpIfApiFuncNames.getApiFuncName(FunctionId.IfTxConfirmation));
    stringBuffer.append(TEXT_157);
    stringBuffer.append(txConfirmation);
    stringBuffer.append(" ");
    stringBuffer.append(zcUpIfApiFuncNames.getApiFuncName(FunctionId.IfTxConfirmation));

					} else {
    /* not zero cost */

    stringBuffer.append(TEXT_159);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_160);
    stringBuffer.append(txConfirmation);
    stringBuffer.append(TEXT_161);

					}
				}
			}
    // Closing the code section here, still inside the outer check, keeps the START and STOP
    // sections paired in every output.
    stringBuffer.append(TEXT_162);
    
		}
    // The guard is closed for every module, including those that skipped the outer branch, so each
    // produced header has its #ifndef, #define and this #endif with the guard name in its comment.
    stringBuffer.append(TEXT_163);
    stringBuffer.append("#endif /* ifndef ");
    stringBuffer.append(includeGuardName);
    stringBuffer.append("  */");
    stringBuffer.append(TEXT_166);
    stringBuffer.append("/*==================[end of file]===========================================*/");
    stringBuffer.append(TEXT_168);
    // Returns the assembled header as a string; nothing is written to a file here, so the caller
    // decides where the text goes.
    return stringBuffer.toString();
  }
}
