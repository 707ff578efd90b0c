/*
 * Builds the text of the PduR link-time configuration C source from a PduR model and a post-build
 * layout, both fetched by name from the context passed to generate. A static factory fixes the
 * line separator that every constant text fragment is built with. generate then appends those
 * fragments in a fixed order, splicing in names, indexes, counts and a signature read from the two
 * objects. When the model reports full zero cost, all output except the banner and final line end
 * is replaced by one placeholder typedef. The three hook sections are all guarded by the same
 * model flag, so hook declarations, pointer arrays and dummy definitions appear together or not at
 * all.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.MultiTpApi;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConfigLayoutType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabLoIfConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabLoTpConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabUpIfTxConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabUpTpConfigType;

import java.util.Collection;

/**
 * Holds no mutable instance state, only final text fragments, so one instance can serve repeated
 * generate calls; each call builds its own buffer.
 */
public class PduR_Lcfg_c
{
  /**
   * Hand-off slot read while a new instance's field initializers run; create fills it just before
   * construction and sets it back to null right after.
   */
  protected static String nl;
  /**
   * Synchronized because the separator travels through the shared static nl: without the lock, two
   * concurrent calls could each construct an instance with the other's separator. Passing null
   * yields the system line separator, since NL falls back to it when nl is null.
   */
  public static synchronized PduR_Lcfg_c create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_Lcfg_c result = new PduR_Lcfg_c();
    // Clearing the slot makes a later direct construction, outside create, use the system
    // separator instead of a leftover value.
    nl = null;
    return result;
  }

  /**
   * Initialized before every TEXT field below because Java runs instance initializers in
   * declaration order, so each fragment that mentions NL embeds this separator. create with a
   * line-feed string gives line-feed endings throughout, while calling the constructor directly
   * uses the line.separator system property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Empty lead-in fragment; appending it adds nothing to the output.
   */
  protected final String TEXT_1 = "";
  /**
   * Banner comment written at the top of every output, in both the zero-cost and the normal
   * branch.
   */
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Acme Embedded Ltd, 00000 Exampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2024 Acme Embedded Ltd" + NL + " * All rights exclusively reserved for Acme Embedded Ltd," + NL + " * unless expressly agreed to otherwise." + NL + " */";
  protected final String TEXT_3 = NL;
  /**
   * MISRA deviation note, written only when multicore support is enabled; the explicit casts it
   * describes are the ones added to _PROXY rows of the two API tables further down.
   */
  protected final String TEXT_4 = NL + "/* MISRA-C:2012 Deviation List" + NL + " *" + NL + " * MISRAC2012-1) Deviated Rule: 11.1 (required)" + NL +
" *    Conversions shall not be performed between a pointer to a function" + NL +
" *    and any other type." + NL + " *" + NL + " *    Reason:" + NL +
" *    In order to be consistent with the adjacent modules of PduR which are" + NL +
" *    implemented according to AUTOSAR 4.0.3, the const qualifier does not apply" + NL +
" *    for parameter PduInfoPtr and RetryInfoPtr of <UpTp>_CopyTxData and parameter" + NL +
" *    PduInfoPtr of <UpIf>_RxIndication." + NL +
" *    Hence, explicit function pointer type casts are added to the function pointer" + NL +
" *    table entries of the above mentioned functions." + NL +
" *    Furthermore, Schm calls APIs <UpTp>_SkeletonCopyTxData and <UpIf>_SkeletonIfRxIndication according" + NL +
" *    to definitions in BSWMD, where the above mentioned parameters are defined as IN parameters" + NL +
" *    (i.e. with const qualifier). This saves resources as RTE is not forced to generate" + NL +
" *    additional locks and return queues as necessary for INOUT parameters." + NL +
" *" + NL +
" */";
  /**
   * Fixed include block; the pre-compile and link-time headers always come before any optional or
   * adjacent-layer header.
   */
  protected final String TEXT_5 = NL + NL + "/*==================[includes]==============================================*/" + NL +
"" + NL +
"#include <PduR_Cfg.h> /* Pre compile time configuration header */" + NL +
"#include <PduR_Lcfg.h> /* Link time configuration header  */";
  /**
   * Written only when multicast from lower TP to upper TP or AUTOSAR 3.2 support is enabled.
   */
  protected final String TEXT_6 = NL + "#include <PduR_Int_Cfg.h> /* Internal TP API for upper layer */";
  /**
   * TEXT_7 and TEXT_8 wrap one module name into an include of PduR_<module>.h; the macro defined
   * before each include is repeated per module with identical text, which C accepts as an
   * identical redefinition.
   */
  protected final String TEXT_7 = NL + "#define PDUR_NO_PBCFG_REQUIRED /* This prevents the inclusion of the symbolic name value header */" + NL +
"#include <PduR_";
  protected final String TEXT_8 = ".h> /* Header provided to Generic Upper Layer */";
  /**
   * TEXT_9 and TEXT_10 wrap each adjacent-layer include file name in angle brackets.
   */
  protected final String TEXT_9 = NL + "#include <";
  protected final String TEXT_10 = "> /* Adjacent layer header */";
  /**
   * The internal static header is included under a C preprocessor condition, so this part of the
   * output does not depend on the Java model; the section banners after it are always written.
   */
  protected final String TEXT_11 = NL + NL + "#if ((PDUR_TPGATEWAY_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_IFGATEWAY_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_MULTICAST_TOIF_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_MULTICAST_FROMIF_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_MULTICAST_UPTOLOTP_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_MULTICAST_LOTPTOUP_SUPPORT == STD_ON))" + NL +
"" + NL +
"#include <PduR_Internal_Static.h>" + NL +
"" + NL +
"#endif /* ((PDUR_TPGATEWAY_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_IFGATEWAY_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_MULTICAST_TOIF_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_MULTICAST_FROMIF_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_MULTICAST_UPTOLOTP_SUPPORT == STD_ON) \\" + NL +
"    || (PDUR_MULTICAST_LOTPTOUP_SUPPORT == STD_ON)) */" + NL +
"" + NL +
"/*==================[macros]================================================*/" + NL +
"" + NL +
"/*==================[type definitions]======================================*/" + NL +
"" + NL +
"/*==================[external function declarations]========================*/";
  /**
   * Opens the callout code section holding the hook declarations; TEXT_21 closes it, and both are
   * written only when hooks are enabled.
   */
  protected final String TEXT_12 = NL + "#define PDUR_START_SEC_CALLOUT_CODE" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* PduR_StartOfReception Entry and Exit Hook functions */";
  /**
   * TEXT_13 and TEXT_14 form one extern StartOfReception hook prototype around a function name,
   * repeated for each name in the post-build list; TEXT_16/17 and TEXT_19/20 do the same for
   * CopyRxData and TpRxIndication.
   */
  protected final String TEXT_13 = NL + "extern FUNC(boolean, PDUR_APPL_CODE) ";
  protected final String TEXT_14 = NL + "(" + NL +
"    PduIdType RxPduId," + NL +
"    PduLengthType TpSduLength," + NL +
"    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr," + NL +
"    P2VAR(BufReq_ReturnType, AUTOMATIC, PDUR_APPL_DATA) RetVal" + NL +
");" + NL;
  protected final String TEXT_15 = NL + NL + "/* PduR_CopyRxData Entry and Exit Hook functions */";
  protected final String TEXT_16 = NL + "extern FUNC(boolean, PDUR_APPL_CODE) ";
  protected final String TEXT_17 = NL + "(" + NL +
"    PduIdType RxPduId," + NL +
"    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_CONST) PduInfoPtr," + NL +
"    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr," + NL +
"    P2VAR(BufReq_ReturnType, AUTOMATIC, PDUR_APPL_DATA) RetVal" + NL +
");" + NL;
  protected final String TEXT_18 = NL + NL + "/* PduR_TpRxIndication Entry and Exit Hook functions */";
  protected final String TEXT_19 = NL + "extern FUNC(boolean, PDUR_APPL_CODE) ";
  protected final String TEXT_20 = NL + "(" + NL +
"    PduIdType RxPduId," + NL +
"    NotifResultType Result" + NL +
");" + NL;
  protected final String TEXT_21 = NL + "#define PDUR_STOP_SEC_CALLOUT_CODE" + NL +
"#include <PduR_MemMap.h>";
  /**
   * Defines the internal memory pool and its pointer; the C preprocessor chooses between pointing
   * at the pool and NULL_PTR from PDUR_MEM_SIZE, so no Java decision is involved. It ends by
   * opening the 8-bit constant section that receives the routing table index constants.
   */
  protected final String TEXT_22 = NL + NL + NL + "/*==================[internal function declarations]========================*/" + NL +
"" + NL +
"/*==================[external constants]====================================*/" + NL +
"" + NL +
"/*==================[internal constants]====================================*/" + NL +
"" + NL +
"/* start data section declaration */" + NL +
"#define PDUR_START_SEC_VAR_CLEARED_UNSPECIFIED" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* Internal memory statically allocated upon link-time. Size depends on" + NL +
" * post build configuration. Memory requirements of post build configuration" + NL +
" * must be smaller than PDUR_MEM_SIZE_MAX in order to avoid buffer" + NL +
" * overflows. Memory is aligned to the most stringent alignment requirement" + NL +
" * of any simple data type available on the respective platform, e.g. uint32." + NL +
" */" + NL +
"#if (PDUR_MEM_SIZE > 0) /* To prevent empty arrays */" + NL +
"static TS_DefMaxAlignedByteArray(PduR_Mem, PDUR, VAR_CLEARED, PDUR_MEM_SIZE);" + NL +
"#endif /* (PDUR_MEM_SIZE > 0) */" + NL +
"" + NL +
"/* stop data section declaration */" + NL +
"#define PDUR_STOP_SEC_VAR_CLEARED_UNSPECIFIED" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"" + NL +
"/* start const section declaration */" + NL +
"#define PDUR_START_SEC_CONST_UNSPECIFIED" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/**" + NL +
" * Pointer to internal memory" + NL +
" */" + NL +
"#if (PDUR_MEM_SIZE > 0) /* To prevent empty arrays */" + NL +
"CONSTP2VAR(uint8, PDUR_CONST, PDUR_VAR_CLEARED) PduR_GMemPtr =" + NL +
"  (P2VAR(uint8, PDUR_CONST, PDUR_VAR_CLEARED))" + NL +
"  ((P2VAR(void, PDUR_CONST, PDUR_VAR_CLEARED)) PduR_Mem);" + NL +
"#else /* (PDUR_MEM_SIZE > 0) */" + NL +
"CONSTP2VAR(uint8, PDUR_CONST, PDUR_VAR_CLEARED) PduR_GMemPtr = NULL_PTR;" + NL +
"#endif /* (PDUR_MEM_SIZE > 0) */" + NL +
"" + NL +
"/* stop const section declaration */" + NL +
"#define PDUR_STOP_SEC_CONST_UNSPECIFIED" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/*==================[external data]=========================================*/" + NL +
"" + NL +
"/*==================[internal data]=========================================*/" + NL +
"" + NL +
"/* start const section declaration */" + NL +
"#define PDUR_START_SEC_CONST_8" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* Index referring to the configuration of a module */";
  /**
   * TEXT_23 to TEXT_34 form the four kinds of index constant, one per routing table entry, each
   * built from a module name prefix, a table-specific suffix and an unsigned literal.
   */
  protected final String TEXT_23 = NL + "CONST(uint8, PDUR_CONST) PduR_";
  protected final String TEXT_24 = "RTabLoIfConfigIdx = ";
  protected final String TEXT_25 = "U;";
  protected final String TEXT_26 = NL + "CONST(uint8, PDUR_CONST) PduR_";
  protected final String TEXT_27 = "RTabUpIfTxConfigIdx = ";
  protected final String TEXT_28 = "U;";
  protected final String TEXT_29 = NL + "CONST(uint8, PDUR_CONST) PduR_";
  protected final String TEXT_30 = "RTabLoTpConfigIdx = ";
  protected final String TEXT_31 = "U;";
  protected final String TEXT_32 = NL + "CONST(uint8, PDUR_CONST) PduR_";
  protected final String TEXT_33 = "RTabUpTpConfigIdx = ";
  protected final String TEXT_34 = "U;";
  /**
   * Closes the 8-bit section and opens the 16-bit one for the target module API references.
   */
  protected final String TEXT_35 = NL + NL + "/* stop const section declaration */" + NL +
"#define PDUR_STOP_SEC_CONST_8" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* start data section declaration */" + NL +
"#define PDUR_START_SEC_CONST_16" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* Target module API reference */";
  /**
   * TEXT_36 to TEXT_38 form one TargetModuleAPIRef constant around a TP API name and its index.
   */
  protected final String TEXT_36 = NL + "CONST(PduR_RefToModuleAPI, PDUR_CONST) PduR_";
  protected final String TEXT_37 = "TargetModuleAPIRef = ";
  protected final String TEXT_38 = "U;";
  /**
   * Moves to the 32-bit section and leaves the signature assignment open; generate appends the
   * number, and TEXT_40 adds the U suffix and closes the section.
   */
  protected final String TEXT_39 = NL + NL + "/* stop const section declaration */" + NL +
"#define PDUR_STOP_SEC_CONST_16" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* start data section declaration */" + NL +
"#define PDUR_START_SEC_CONST_32" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* value used to validate post build configuration against link time configuration */" + NL +
"CONST(uint32, PDUR_CONST) PduRLcfgSignature = ";
  /**
   * Also opens the unspecified-size constant section that holds the API tables and hook arrays,
   * which TEXT_97 closes again.
   */
  protected final String TEXT_40 = "U;" + NL +
"" + NL +
"/* stop data section declaration */" + NL +
"#define PDUR_STOP_SEC_CONST_32" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* start const section declaration */" + NL +
"#define PDUR_START_SEC_CONST_UNSPECIFIED" + NL +
"#include <PduR_MemMap.h>" + NL;
  /**
   * Start of the interface API table; TEXT_42 to TEXT_52 form one row and TEXT_53 closes the
   * array.
   */
  protected final String TEXT_41 = NL + "/**" + NL +
" * API function pointer table for modules with interface communication module archetype" + NL +
" */" + NL +
"CONST(PduR_IfModuleAPIType, PDUR_CONST) PduR_IfModuleAPI[] =" + NL +
"{";
  protected final String TEXT_42 = NL + "    ";
  protected final String TEXT_43 = "{ /* [";
  protected final String TEXT_44 = "] ";
  protected final String TEXT_45 = " */";
  protected final String TEXT_46 = NL + "        ";
  protected final String TEXT_47 = " /* Transmit */" + NL + "        , ";
  protected final String TEXT_48 = " /* TriggerTransmit */" + NL + "        , ";
  protected final String TEXT_49 = " /* TxConfirmation */";
  /**
   * Deviation note placed on its own line before the RxIndication member, written only on _PROXY
   * rows.
   */
  protected final String TEXT_50 = NL + "        /* Deviation MISRAC2012-1 */";
  protected final String TEXT_51 = NL + "        , ";
  protected final String TEXT_52 = " /* RxIndication */" + NL + "    }";
  protected final String TEXT_53 = NL + "};";
  protected final String TEXT_54 = NL;
  /**
   * Start of the transport API table; TEXT_56 to TEXT_75 form one row, TEXT_69 to TEXT_74 being
   * optional members, and TEXT_76 closes the array.
   */
  protected final String TEXT_55 = NL + "/**" + NL +
" * API function pointer table for modules with transport protocol module archetype" + NL +
" */" + NL +
"CONST(PduR_TpModuleAPIType, PDUR_CONST) PduR_TpModuleAPI[] =" + NL +
"{";
  protected final String TEXT_56 = NL + "    ";
  protected final String TEXT_57 = "{ /* [";
  protected final String TEXT_58 = "] ";
  protected final String TEXT_59 = " */";
  protected final String TEXT_60 = NL + "        ";
  protected final String TEXT_61 = " /* TpTransmit */";
  protected final String TEXT_62 = NL + "        /* Deviation MISRAC2012-1 */";
  protected final String TEXT_63 = NL + "        , ";
  protected final String TEXT_64 = " /* CopyTxData */" + NL + "        , ";
  protected final String TEXT_65 = " /* TpTxConfirmation */" + NL + "        , ";
  protected final String TEXT_66 = " /* CopyRxData */" + NL + "        , ";
  protected final String TEXT_67 = " /* StartOfReception */" + NL + "        , ";
  protected final String TEXT_68 = " /* TpRxIndication */";
  protected final String TEXT_69 = NL + "        , ";
  protected final String TEXT_70 = " /* TpCancelTransmit */";
  protected final String TEXT_71 = NL + "        , ";
  protected final String TEXT_72 = " /* ChangeParameter */";
  protected final String TEXT_73 = NL + "        , ";
  protected final String TEXT_74 = " /* CancelReceive */";
  protected final String TEXT_75 = NL + "    }";
  protected final String TEXT_76 = NL + "};";
  protected final String TEXT_77 = NL;
  /**
   * TEXT_78 to TEXT_96 form three hook pointer arrays, each sized by a count that generate inserts
   * before the closing bracket, with one &name entry per hook.
   */
  protected final String TEXT_78 = NL + "/* PduR_StartOfReception Entry and Exit Hook function pointer array */" + NL +
"CONSTP2VAR(PduR_StartOfReceptionHookType, AUTOMATIC, PDUR_APPL_CODE) PduR_StartOfReceptionHooks[";
  protected final String TEXT_79 = "] =" + NL +
"{";
  protected final String TEXT_80 = NL + "    ";
  protected final String TEXT_81 = "&";
  protected final String TEXT_82 = " /* PduR_StartOfReceptionHooks[";
  protected final String TEXT_83 = "] */";
  protected final String TEXT_84 = NL + "};" + NL +
"" + NL +
"/* PduR_CopyRxData Entry and Exit Hook function pointer array */" + NL +
"CONSTP2VAR(PduR_CopyRxDataHookType, AUTOMATIC, PDUR_APPL_CODE) PduR_CopyRxDataHooks[";
  protected final String TEXT_85 = "] =" + NL +
"{";
  protected final String TEXT_86 = NL + "    ";
  protected final String TEXT_87 = "&";
  protected final String TEXT_88 = " /* PduR_CopyRxDataHooks[";
  protected final String TEXT_89 = "] */";
  protected final String TEXT_90 = NL + "};" + NL +
"" + NL +
"/* PduR_TpRxIndication Entry and Exit Hook function pointer array */" + NL +
"CONSTP2VAR(PduR_TpRxIndicationHookType, AUTOMATIC, PDUR_APPL_CODE) PduR_TpRxIndicationHooks[";
  protected final String TEXT_91 = "] =" + NL +
"{";
  protected final String TEXT_92 = NL + "    ";
  protected final String TEXT_93 = "&";
  protected final String TEXT_94 = " /* PduR_TpRxIndicationHooks[";
  protected final String TEXT_95 = "] */";
  protected final String TEXT_96 = NL + "};";
  protected final String TEXT_97 = NL + "/* stop const section declaration */" + NL +
"#define PDUR_STOP_SEC_CONST_UNSPECIFIED" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/*==================[external function definitions]=========================*/" + NL;
  /**
   * Dummy hook definitions; each body marks every parameter unused and returns TRUE, and generate
   * names each one after the first entry of the matching hook list.
   */
  protected final String TEXT_98 = NL + "#define PDUR_START_SEC_CALLOUT_CODE" + NL +
"#include <PduR_MemMap.h>" + NL +
"" + NL +
"/* PduR_StartOfReception dummy Entry and Exit Hook function */" + NL +
"extern FUNC(boolean, PDUR_APPL_CODE) ";
  protected final String TEXT_99 = NL + "(" + NL +
"    PduIdType RxPduId," + NL +
"    PduLengthType TpSduLength," + NL +
"    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr," + NL +
"    P2VAR(BufReq_ReturnType, AUTOMATIC, PDUR_APPL_DATA) RetVal" + NL +
")" + NL +
"{" + NL +
"    TS_PARAM_UNUSED(RxPduId);" + NL +
"    TS_PARAM_UNUSED(TpSduLength);" + NL +
"    TS_PARAM_UNUSED(BufferSizePtr);" + NL +
"    TS_PARAM_UNUSED(RetVal);" + NL +
"" + NL +
"    return TRUE;" + NL +
"}" + NL +
"" + NL +
"/* PduR_CopyRxData dummy Entry and Exit Hook function */" + NL +
"" + NL +
"extern FUNC(boolean, PDUR_APPL_CODE) ";
  protected final String TEXT_100 = NL + "(" + NL +
"    PduIdType RxPduId," + NL +
"    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_CONST) PduInfoPtr," + NL +
"    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr," + NL +
"    P2VAR(BufReq_ReturnType, AUTOMATIC, PDUR_APPL_DATA) RetVal" + NL +
")" + NL +
"{" + NL +
"    TS_PARAM_UNUSED(RxPduId);" + NL +
"    TS_PARAM_UNUSED(PduInfoPtr);" + NL +
"    TS_PARAM_UNUSED(BufferSizePtr);" + NL +
"    TS_PARAM_UNUSED(RetVal);" + NL +
"" + NL +
"    return TRUE;" + NL +
"}" + NL +
"" + NL +
"/* PduR_TpRxIndication dummy Entry and Exit Hook function */" + NL +
"extern FUNC(boolean, PDUR_APPL_CODE) ";
  protected final String TEXT_101 = NL + "(" + NL +
"    PduIdType RxPduId," + NL +
"    NotifResultType Result" + NL +
")" + NL +
"{" + NL +
"    TS_PARAM_UNUSED(RxPduId);" + NL +
"    TS_PARAM_UNUSED(Result);" + NL +
"" + NL +
"    return TRUE;" + NL +
"}" + NL +
"" + NL +
"#define PDUR_STOP_SEC_CALLOUT_CODE" + NL +
"#include <PduR_MemMap.h>";
  /**
   * TEXT_102 to TEXT_104 end a normal output with the internal definitions banner and the
   * end-of-file marker.
   */
  protected final String TEXT_102 = NL + NL + NL + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String TEXT_103 = NL;
  protected final String TEXT_104 = "/*==================[end of file]===========================================*/";
  /**
   * Used only for full zero cost, so the C translation unit still contains a declaration.
   */
  protected final String TEXT_105 = NL + "typedef void* this_Lcfg_file_is_not_empty;" + NL;
  /**
   * Trailing line separator written at the end of every output.
   */
  protected final String TEXT_106 = NL;

  /**
   * Expects a JavaGenContext as argument; any other type fails the cast. Returns the whole file
   * text; nothing is written back to the context here.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
JavaGenContext    context                = (JavaGenContext)argument;
// Both objects are looked up by variable name in the generator context and must be present before
// this call, since both are used below without a null test.
PduRModel         model                  = context.gen.getVariable("PduRModel", PduRModel.class, null);
PduR_ConfigLayoutType postbuildConfig = context.gen.getVariable("PduR_PBConfigLayout", PduR_ConfigLayoutType.class, null);

    stringBuffer.append(TEXT_1);
    // The banner precedes the zero-cost check, so it appears in both branches.
    stringBuffer.append(TEXT_2);
    
// Everything up to the end-of-file marker belongs to the normal branch; full zero cost skips all
// of it.
if (!model.getZeroCostInfo().isFullZeroCost())
{

    stringBuffer.append(TEXT_3);
    
    // The deviation list appears only in multicore builds.
    if (model.isMultiCoreSupportEnabled())
    {
    
    stringBuffer.append(TEXT_4);
    
    }
    
    stringBuffer.append(TEXT_5);
    
if (model.isMulticastFromLoTp2UpTpSupportEnabled() || model.getAutosar32Support())
{

    stringBuffer.append(TEXT_6);
    
}

    
    // Per-module headers are included only in multicore builds, one include for each name in the
    // module name set.
    if (model.isMultiCoreSupportEnabled())
    {
        for (String moduleName : model.getAllModuleNamesSet())
        {
    
    stringBuffer.append(TEXT_7);
    stringBuffer.append(moduleName);
    stringBuffer.append(TEXT_8);
    
        }
    }
    
    
    // One include line per name in the include file set, in that set's iteration order.
    for (String includeFile : model.getIncludeFileNameSet())
    {
    
    stringBuffer.append(TEXT_9);
    stringBuffer.append(includeFile);
    stringBuffer.append(TEXT_10);
    
    }
    
    stringBuffer.append(TEXT_11);
    
// This flag is tested again before the hook arrays and before the dummy definitions, keeping the
// three hook sections consistent.
if (!model.getPduRApiHooksDisabledForAllBswModules())
{

    stringBuffer.append(TEXT_12);
    
    // Every hook name is declared extern here, including the first one, which later also gets a
    // dummy body.
    for (String fctname : postbuildConfig.getStartOfReceptionHooks())
    {
    
    stringBuffer.append(TEXT_13);
    stringBuffer.append(fctname);
    stringBuffer.append(TEXT_14);
    
    }
    
    stringBuffer.append(TEXT_15);
    
    for (String fctname : postbuildConfig.getCopyRxDataHooks())
    {
    
    stringBuffer.append(TEXT_16);
    stringBuffer.append(fctname);
    stringBuffer.append(TEXT_17);
    
    }
    
    stringBuffer.append(TEXT_18);
    
    for (String fctname : postbuildConfig.getTpRxIndicationHooks())
    {
    
    stringBuffer.append(TEXT_19);
    stringBuffer.append(fctname);
    stringBuffer.append(TEXT_20);
    
    }
    
    stringBuffer.append(TEXT_21);
    
}

    // Written for every normal output; everything from here up to TEXT_35 lands in the 8-bit
    // constant section.
    stringBuffer.append(TEXT_22);
    
  // Each of the four blocks numbers its table's entries from 0 in iteration order, so the constant
  // carries a module name and its value is the entry's position; entries from modules X then Y
  // give PduR_XRTabLoIfConfigIdx = 0U and PduR_YRTabLoIfConfigIdx = 1U. A null table writes
  // nothing.
  if (postbuildConfig.PduR_RootConfig.PduR_RTabLoIfConfig != null) {
    int index = 0;
   for (PduR_RTabLoIfConfigType config : postbuildConfig.PduR_RootConfig.PduR_RTabLoIfConfig.get()) {

    stringBuffer.append(TEXT_23);
    stringBuffer.append(config.getSourceKey().getModuleKey().getStrName());
    stringBuffer.append(TEXT_24);
    // Post-increment writes the current position and advances the counter for the next entry.
    stringBuffer.append(index++);
    stringBuffer.append(TEXT_25);
    
    } }
    
  // Same numbering for the upper-layer interface transmit table.
  if (postbuildConfig.PduR_RootConfig.PduR_RTabUpIfTxConfig != null) {
    int index = 0;
   for (PduR_RTabUpIfTxConfigType config : postbuildConfig.PduR_RootConfig.PduR_RTabUpIfTxConfig.get()) {

    stringBuffer.append(TEXT_26);
    stringBuffer.append(config.getSourceKey().getModuleKey().getStrName());
    stringBuffer.append(TEXT_27);
    stringBuffer.append(index++);
    stringBuffer.append(TEXT_28);
    
    } }
    
  // Same numbering for the lower-layer TP table.
  if (postbuildConfig.PduR_RootConfig.PduR_RTabLoTpConfig != null) {
    int index = 0;
   for (PduR_RTabLoTpConfigType config : postbuildConfig.PduR_RootConfig.PduR_RTabLoTpConfig.get()) {

    stringBuffer.append(TEXT_29);
    stringBuffer.append(config.getSourceKey().getModuleKey().getStrName());
    stringBuffer.append(TEXT_30);
    stringBuffer.append(index++);
    stringBuffer.append(TEXT_31);
    
    } }
    
  // Same numbering for the upper-layer TP table.
  if (postbuildConfig.PduR_RootConfig.PduR_RTabUpTpConfig != null) {
    int index = 0;
   for (PduR_RTabUpTpConfigType config : postbuildConfig.PduR_RootConfig.PduR_RTabUpTpConfig.get()) {

    stringBuffer.append(TEXT_32);
    stringBuffer.append(config.getSourceKey().getModuleKey().getStrName());
    stringBuffer.append(TEXT_33);
    stringBuffer.append(index++);
    stringBuffer.append(TEXT_34);
    
    } }
    // Closes the index constants whether or not any table existed.
    stringBuffer.append(TEXT_35);
    
for (TpApi api : model.getCopyOfTpApiModuleList()) {
    // Multi-TP APIs get no reference constant.
    if (api instanceof MultiTpApi) {
        continue;
    }
    
    // Only upper-layer TP modules and TP modules on the source proxy layer get a reference; the
    // value is the API's own index rather than the loop position, so skipped entries do not shift
    // the numbers.
    if (api.getModuleKey().isUpTp() || (api.getModuleKey().isTp() && api.getModuleKey().getLayer().equals(LayerType.SRC_PROXY))) {
        
    stringBuffer.append(TEXT_36);
    stringBuffer.append(api.toString());
    stringBuffer.append(TEXT_37);
    stringBuffer.append(api.getIndex());
    stringBuffer.append(TEXT_38);
    
    }
}

    stringBuffer.append(TEXT_39);
    // The signature sits between TEXT_39 and TEXT_40, so the C constant reads as an unsigned
    // literal.
    stringBuffer.append(model.getLcfgSignature());
    stringBuffer.append(TEXT_40);
    
Collection<IfApi> ifApiCollection = model.getCopyOfIfApiModuleList();
// An empty list writes no table at all, which avoids an empty C array initializer; TEXT_54 still
// follows.
if (ifApiCollection.size() > 0) {

    stringBuffer.append(TEXT_41);
    int index = 0;
    for (IfApi api : ifApiCollection) {

    stringBuffer.append(TEXT_42);
    // The separator comes before every entry but the first, so rows with indexes 0, 1 and 2 begin
    // with "{", ", {" and ", {", and the list needs no trailing comma.
    stringBuffer.append((index == 0) ? "" : ", ");
    stringBuffer.append(TEXT_43);
    stringBuffer.append(index);
    stringBuffer.append(TEXT_44);
    stringBuffer.append(api.toString());
    stringBuffer.append(TEXT_45);
    stringBuffer.append(TEXT_46);
    stringBuffer.append(api.getTransmit());
    stringBuffer.append(TEXT_47);
    stringBuffer.append(api.getTriggerTransmit());
    stringBuffer.append(TEXT_48);
    stringBuffer.append(api.getTxConfirmation());
    stringBuffer.append(TEXT_49);
    // Rows for APIs whose name contains _PROXY get the deviation note here and a
    // PduR_IfRxIndFpType cast on RxIndication below; other rows get neither.
    if (api.toString().contains("_PROXY")) {
    stringBuffer.append(TEXT_50);
    }
    stringBuffer.append(TEXT_51);
    // The cast prefix is joined to the function name before appending, giving the cast followed by
    // the name for a _PROXY row and just the name otherwise.
    stringBuffer.append((api.toString().contains("_PROXY") ? "(PduR_IfRxIndFpType)" : "") + api.getRxIndication());
    stringBuffer.append(TEXT_52);
    
        // The index only feeds the leading separator and the [n] comment; row order is the
        // collection's iteration order.
        index++;
    }
    stringBuffer.append(TEXT_53);
    
}

    // Written even when the interface table is skipped, keeping a line break before the transport
    // table.
    stringBuffer.append(TEXT_54);
    
Collection<TpApi> tpApiCollection = model.getCopyOfTpApiModuleList();
// Unlike the reference loop above, this table keeps MultiTpApi entries, so its row numbers count
// every TP API; an empty list writes no table.
if (tpApiCollection.size() > 0) {

    stringBuffer.append(TEXT_55);
    int index = 0;
    for (TpApi api : tpApiCollection) {

    stringBuffer.append(TEXT_56);
    stringBuffer.append((index == 0) ? "" : ", ");
    stringBuffer.append(TEXT_57);
    stringBuffer.append(index);
    stringBuffer.append(TEXT_58);
    stringBuffer.append(api.toString());
    stringBuffer.append(TEXT_59);
    stringBuffer.append(TEXT_60);
    stringBuffer.append(api.getTransmit());
    stringBuffer.append(TEXT_61);
    // Same _PROXY rule as the interface table, here casting CopyTxData to PduR_CopyTxDataFpType.
    if (api.toString().contains("_PROXY")) {
    stringBuffer.append(TEXT_62);
    }
    stringBuffer.append(TEXT_63);
    stringBuffer.append((api.toString().contains("_PROXY") ? "(PduR_CopyTxDataFpType)" : "") + api.getCopyTxData());
    stringBuffer.append(TEXT_64);
    stringBuffer.append(api.getTxConfirmation());
    stringBuffer.append(TEXT_65);
    stringBuffer.append(api.getCopyRxData());
    stringBuffer.append(TEXT_66);
    stringBuffer.append(api.getStartOfReception());
    stringBuffer.append(TEXT_67);
    stringBuffer.append(api.getRxIndication());
    stringBuffer.append(TEXT_68);
    
        // The three optional members are added in this fixed order, each controlled by one model
        // flag shared by all rows, so every row of one output has the same member count; with only
        // cancel receive on, a row ends with TpRxIndication then CancelReceive.
        if (model.getCancelTransmitSupport()) {
    stringBuffer.append(TEXT_69);
    stringBuffer.append(api.getCancelTransmit());
    stringBuffer.append(TEXT_70);
    
        }
    
        if (model.getGenUpTpGeneralFunctions().upperLayerChangeParameter) {
    stringBuffer.append(TEXT_71);
    stringBuffer.append(api.getChangeParameter());
    stringBuffer.append(TEXT_72);
    
        }
    
        if (model.getCancelReceiveSupport()) {
    stringBuffer.append(TEXT_73);
    stringBuffer.append(api.getCancelReceive());
    stringBuffer.append(TEXT_74);
    
        }
    
    // Closes the row after whichever optional members were written.
    stringBuffer.append(TEXT_75);
    
        index++;
    }
    stringBuffer.append(TEXT_76);
    
}

    stringBuffer.append(TEXT_77);
    
// Same flag as the declarations above; each array's declared size matches the number of entries
// its loop writes, since both come from the same list.
if (!model.getPduRApiHooksDisabledForAllBswModules()) 
{

    stringBuffer.append(TEXT_78);
    // The size goes inside the brackets before the entries, so three names give [3] followed by
    // entries commented [0] to [2].
    stringBuffer.append(postbuildConfig.getStartOfReceptionHooks().size());
    stringBuffer.append(TEXT_79);
    
        // One counter serves all three arrays and is reset to 0 before each, so every array's
        // comments start at [0].
        int index = 0;
        for (String fctname : postbuildConfig.getStartOfReceptionHooks()) {
    
    stringBuffer.append(TEXT_80);
    stringBuffer.append((index == 0) ? "" : ", ");
    stringBuffer.append(TEXT_81);
    stringBuffer.append(fctname);
    stringBuffer.append(TEXT_82);
    stringBuffer.append(index);
    stringBuffer.append(TEXT_83);
    
            index++;
        }
    
    // TEXT_84 closes the StartOfReception array and opens the CopyRxData one, so the next size
    // goes straight into its brackets.
    stringBuffer.append(TEXT_84);
    stringBuffer.append(postbuildConfig.getCopyRxDataHooks().size());
    stringBuffer.append(TEXT_85);
    
        index = 0;
        for (String fctname : postbuildConfig.getCopyRxDataHooks()) {
    
    stringBuffer.append(TEXT_86);
    stringBuffer.append((index == 0) ? "" : ", ");
    stringBuffer.append(TEXT_87);
    stringBuffer.append(fctname);
    stringBuffer.append(TEXT_88);
    stringBuffer.append(index);
    stringBuffer.append(TEXT_89);
    
            index++;
        }
    
    stringBuffer.append(TEXT_90);
    stringBuffer.append(postbuildConfig.getTpRxIndicationHooks().size());
    stringBuffer.append(TEXT_91);
    
        index = 0;
        for (String fctname : postbuildConfig.getTpRxIndicationHooks()) {
    
    stringBuffer.append(TEXT_92);
    stringBuffer.append((index == 0) ? "" : ", ");
    stringBuffer.append(TEXT_93);
    stringBuffer.append(fctname);
    stringBuffer.append(TEXT_94);
    stringBuffer.append(index);
    stringBuffer.append(TEXT_95);
    
            index++;
        }
    
    stringBuffer.append(TEXT_96);
    
}

    // Always closes the constant section opened in TEXT_40, whether or not hook arrays were
    // written.
    stringBuffer.append(TEXT_97);
    
// Third test of the hook flag; the dummy definitions follow the constant section close and open
// their own callout section.
if (!model.getPduRApiHooksDisabledForAllBswModules())
{

    stringBuffer.append(TEXT_98);
    // get(0) takes the first name of each hook list; that name, already declared extern and listed
    // in its array, gets the default body here.
    stringBuffer.append(postbuildConfig.getStartOfReceptionHooks().get(0));
    stringBuffer.append(TEXT_99);
    stringBuffer.append(postbuildConfig.getCopyRxDataHooks().get(0));
    stringBuffer.append(TEXT_100);
    stringBuffer.append(postbuildConfig.getTpRxIndicationHooks().get(0));
    stringBuffer.append(TEXT_101);
    
}

    // TEXT_103 adds the line break before the end-of-file marker.
    stringBuffer.append(TEXT_102);
    stringBuffer.append(TEXT_103);
    stringBuffer.append(TEXT_104);
    
}
else
{
    // full zero cost: only a placeholder typedef keeps the C file non-empty
    stringBuffer.append(TEXT_105);
    
}

    // Appended after both branches, so every output ends with a line separator.
    stringBuffer.append(TEXT_106);
    // The buffer is local to this call, so results never accumulate across calls.
    return stringBuffer.toString();
  }
}
