/*
 * Builds the text of the C source Com_Lcfg.c from two configuration models taken out of the
 * generator context: a link-time model (comCfgDataModel) and a post-build layout
 * (comPBCfgDataModel). generate appends the fixed TEXT_n blocks, interleaved with names and
 * indices from the models, into one StringBuffer in a fixed order: header and RAM buffer, extern
 * declarations of callouts and callbacks, per-main-function wrappers, function-pointer tables,
 * then the link-time signature. One set of names, shared by all declaration loops, makes sure each
 * name gets one real extern and later repeats come out commented out. Every block uses one line
 * separator, fixed when the instance is built.
 */
package lorlara.tresos.com.generated.jet;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComCfgDataModel;
import lorlara.tresos.com.generator.ComMainfunctionRxType;
import lorlara.tresos.com.generator.ComMainfunctionTxType;
import lorlara.tresos.com.generator.Com_ConfigLayoutType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class Com_Lcfg_c
{

  /**
   * Hand-off slot read only by the field initializers of an instance under construction; it is set
   * by create just before the constructor runs and cleared right after.
   */
  protected static String nl;
  /**
   * Builds an instance whose NL, and therefore every TEXT_n block built from it, uses the given
   * line separator. The method is synchronized because the separator travels through the shared
   * static nl, so two concurrent calls could otherwise read each other's value.
   */
  public static synchronized Com_Lcfg_c create(String lineSeparator)
  {
    nl = lineSeparator;
    Com_Lcfg_c result = new Com_Lcfg_c();
    // Clearing the slot makes later instances built with plain new fall back to the system line
    // separator instead of inheriting this call's value.
    nl = null;
    return result;
  }

  /**
   * Evaluated once per instance, before the TEXT_n fields that concatenate it, because field
   * initializers run in declaration order; moving this below them would leave NL null inside those
   * strings.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL;
  /**
   * Fixed head of the output: file comment, MISRA deviation notes, includes, the aligned RAM array
   * Com_DataMem sized by COM_DATA_MEM_SIZE, the constant pointer Com_gDataMemPtr to it, and the
   * start of the callout code section. That section stays open until TEXT_44 closes it, so every
   * declaration appended between the two lands inside it.
   */
  protected final String TEXT_3 = "/**" + NL
    + " * \\file" + NL
    + " *" + NL
    + " * \\brief AUTOSAR Com" + NL
    + " *" + NL
    + " * This file contains the implementation of the AUTOSAR" + NL
    + " * module Com." + NL
    + " *" + NL
    + " * \\version 6.3.54" + NL
    + " *" + NL
    + " * \\author Example Vendor Ltd, 12345 Sampletown, Exampleland" + NL
    + " *" + NL
    + " * Copyright 2005 - 2022 Example Vendor Ltd" + NL
    + " * All rights exclusively reserved for Example Vendor Ltd," + NL
    + " * unless expressly agreed to otherwise." + NL
    + " */" + NL
    + "" + NL
    + "/* MISRA-C:2012 Deviation List" + NL
    + " *" + NL
    + " *" + NL
    + " * MISRAC2012-1) Deviated Rule: 11.5 (advisory)" + NL
    + " * A conversion should not be performed from pointer to" + NL
    + " * void into pointer to object." + NL
    + " *" + NL
    + " * Reason:" + NL
    + " * The memory routines are optimized for dealing with aligned" + NL
    + " * memory sections." + NL
    + " *" + NL
    + " *" + NL
    + " * MISRAC2012-2) Deviated Rule: 8.5 (Required)" + NL
    + " * An external object or function shall be declared once in one and only one file." + NL
    + " *" + NL
    + " * Reason:" + NL
    + " * The callout and callback functions are declared within the file since" + NL
    + " * the header files which declare the functions are in general not known." + NL
    + " *" + NL
    + " */" + NL
    + "" + NL
    + "/*==================[inclusions]============================================*/" + NL
    + "" + NL
    + "#include <Com_Lcfg.h>" + NL
    + "#include <Com_Lcfg_Static.h>" + NL
    + "#include <TSAutosar.h>" + NL
    + "" + NL
    + "/* start data section declaration */" + NL
    + "#define COM_START_SEC_VAR_CLEARED_UNSPECIFIED" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "/**" + NL
    + " * Internal memory statically allocated upon link-time. Size depends on" + NL
    + " * post build configuration. Memory requirements of post build configuration" + NL
    + " * must be smaller than COM_RAM_SIZE_MAX in order to avoid buffer" + NL
    + " * overflows. Memory is aligned to the most stringent alignment requirement" + NL
    + " * of any simple data type available on the respective platform, e.g. uint32." + NL
    + " */" + NL
    + "STATIC TS_DefMaxAlignedByteArray(Com_DataMem, COM, VAR_CLEARED, COM_DATA_MEM_SIZE);" + NL
    + "" + NL
    + "/* stop data section declaration */" + NL
    + "#define COM_STOP_SEC_VAR_CLEARED_UNSPECIFIED" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "" + NL
    + "" + NL
    + "/* start data section declaration */" + NL
    + "#define COM_START_SEC_CONST_UNSPECIFIED" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "/**" + NL
    + " * Pointer to statically allocated RAM." + NL
    + " */" + NL
    + "/* Deviation MISRAC2012-1 <+3> */" + NL
    + "CONSTP2VAR(uint8, COM_CONST, COM_VAR_CLEARED) Com_gDataMemPtr =" + NL
    + "  (P2VAR(uint8, COM_CONST, COM_VAR_CLEARED))" + NL
    + "  ((P2VAR(void, COM_CONST, COM_VAR_CLEARED)) Com_DataMem);" + NL
    + "" + NL
    + "/* stop data section declaration */" + NL
    + "#define COM_STOP_SEC_CONST_UNSPECIFIED" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "" + NL
    + "" + NL
    + "#define COM_START_SEC_CALLOUT_CODE" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "/* receive callouts */";
  /**
   * TEXT_4 and TEXT_5 wrap a receive callout name that was already declared, giving a
   * commented-out declaration so the C file never declares the same extern twice.
   */
  protected final String TEXT_4 = NL + "/* extern FUNC(boolean, COM_APPL_CODE) ";
  protected final String TEXT_5 = NL + "(" + NL
    + "  PduIdType ID," + NL
    + "  P2CONST(PduInfoType, AUTOMATIC, COM_APPL_DATA) PduInfoPtr" + NL
    + "); (extern declaration already generated) */";
  /**
   * TEXT_6 and TEXT_7 wrap a receive callout name seen for the first time, giving a real extern
   * preceded by the MISRAC2012-2 deviation marker; the PduInfoPtr parameter is P2CONST here.
   */
  protected final String TEXT_6 = NL + "/* Deviation MISRAC2012-2 <+1> */" + NL
    + "extern FUNC(boolean, COM_APPL_CODE) ";
  protected final String TEXT_7 = NL + "(" + NL
    + "  PduIdType ID," + NL
    + "  P2CONST(PduInfoType, AUTOMATIC, COM_APPL_DATA) PduInfoPtr" + NL
    + ");";
  protected final String TEXT_8 = NL
    + NL + "/* send callouts */";
  protected final String TEXT_9 = NL + "/* extern FUNC(boolean, COM_APPL_CODE) ";
  /**
   * Send callouts differ from receive callouts only in taking PduInfoPtr through P2VAR, so the
   * callee may write to the PDU info.
   */
  protected final String TEXT_10 = NL + "(" + NL
    + "  PduIdType ID," + NL
    + "  P2VAR(PduInfoType, AUTOMATIC, COM_VAR_CLEARED) PduInfoPtr" + NL
    + "); (extern declaration already generated) */";
  protected final String TEXT_11 = NL + "/* Deviation MISRAC2012-2 <+1> */" + NL
    + "extern FUNC(boolean, COM_APPL_CODE) ";
  protected final String TEXT_12 = NL + "(" + NL
    + "  PduIdType ID," + NL
    + "  P2VAR(PduInfoType, AUTOMATIC, COM_VAR_CLEARED) PduInfoPtr" + NL
    + ");";
  protected final String TEXT_13 = NL
    + NL + "/* TX acknowledge callbacks */";
  /**
   * From here on each callback kind has the same trio: a commented-out form for a repeated name, a
   * real extern for a new name, and a section heading; all these callbacks take and return void.
   */
  protected final String TEXT_14 = NL + "/* extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_15 = "(void); (extern declaration already generated)*/";
  protected final String TEXT_16 = NL + "/* Deviation MISRAC2012-2 <+1> */" + NL
    + "extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_17 = "(void);";
  protected final String TEXT_18 = NL
    + NL + "/* TX timeout callbacks */";
  protected final String TEXT_19 = NL + "/* extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_20 = "(void); (extern declaration already generated)*/";
  protected final String TEXT_21 = NL + "/* Deviation MISRAC2012-2 <+1> */" + NL
    + "extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_22 = "(void);";
  protected final String TEXT_23 = NL
    + NL + "/* TX error callbacks */";
  protected final String TEXT_24 = NL + "/* extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_25 = "(void); (extern declaration already generated)*/";
  protected final String TEXT_26 = NL + "/* Deviation MISRAC2012-2 <+1> */" + NL
    + "extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_27 = "(void);";
  protected final String TEXT_28 = NL
    + NL + "/* RX timeout callbacks */";
  protected final String TEXT_29 = NL + "/* extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_30 = "(void); (extern declaration already generated)*/";
  protected final String TEXT_31 = NL + "/* Deviation MISRAC2012-2 <+1> */" + NL
    + "extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_32 = "(void);";
  protected final String TEXT_33 = NL
    + NL + "/* RX acknowledge callbacks */";
  protected final String TEXT_34 = NL + "/* extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_35 = "(void); (extern declaration already generated)*/";
  protected final String TEXT_36 = NL + "/* Deviation MISRAC2012-2 <+1> */" + NL
    + "extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_37 = "(void);";
  protected final String TEXT_38 = NL
    ;
  /**
   * Heading for the Tx preparation callback declarations; generate emits it and the declarations
   * below it only when the time base is disabled.
   */
  protected final String TEXT_39 = NL
    + "/* Tx Prep callbacks */" + NL;
  protected final String TEXT_40 = NL + "/* extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_41 = "(void);  (extern declaration already generated)*/";
  protected final String TEXT_42 = NL + "/* Deviation MISRAC2012-2 <+1> */" + NL
    + "extern FUNC(void, COM_APPL_CODE) ";
  protected final String TEXT_43 = "(void);";
  /**
   * Closes the callout code section opened at the end of TEXT_3; generate appends it even when the
   * Tx Prep part is skipped, so the start and stop defines always pair.
   */
  protected final String TEXT_44 = NL
    + "#define COM_STOP_SEC_CALLOUT_CODE" + NL
    + "#include <Com_MemMap.h>";
  /**
   * Opens the code section for the generated main-function wrappers; TEXT_76 closes it, and
   * generate appends both only when the time base is disabled.
   */
  protected final String TEXT_45 = NL
    + NL
    + NL
    + "/* start data section declaration */" + NL
    + "#define COM_START_SEC_CODE" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "/*------------------[Com_Main_Funcs_Rx]-----------------------------------*/" + NL;
  protected final String TEXT_46 = NL + "/**" + NL
    + " * \\brief ";
  protected final String TEXT_47 = NL + " * - handles Rx I-Pdus and the related signals and signal groups which are" + NL
    + " * mapped to the function." + NL
    + " *" + NL
    + " * This function implements the functionality of Com_MainFunctionRx() for the mapped I-Pdus only." + NL
    + " * Preconditions:" + NL
    + " * - COM must be initialized" + NL
    + " *" + NL
    + " * \\param[in] None" + NL
    + " *" + NL
    + " *" + NL
    + " * \\ServiceID{0x18}" + NL
    + " * \\Reentrancy{Non re-entrant}" + NL
    + " * \\Synchronicity{Synchronous}" + NL
    + " */" + NL
    + "" + NL
    + "FUNC(void, COM_CODE) ";
  /**
   * TEXT_48 and TEXT_49 enclose the zero-based Rx main function index, so index 2 yields the body
   * line Com_MainFunctionRx_Generic(2U);.
   */
  protected final String TEXT_48 = "(void)" + NL
    + "{" + NL
    + "" + NL
    + "    Com_MainFunctionRx_Generic(";
  protected final String TEXT_49 = "U);" + NL
    + "" + NL
    + "}";
  protected final String TEXT_50 = NL
    + NL
    + "/*------------------[Com_Main_Funcs_Tx]-----------------------------------*/" + NL;
  protected final String TEXT_51 = NL + "/**" + NL
    + " * \\brief ";
  protected final String TEXT_52 = NL + " * - handles Tx I-Pdus and the related signals and signal groups which are" + NL
    + " * mapped to the function." + NL
    + " *" + NL
    + " * This function implements the functionality of Com_MainFunctionTx() for the mapped I-Pdus only." + NL
    + " * Preconditions:" + NL
    + " * - COM must be initialized" + NL
    + " *" + NL
    + " * \\param[in] None" + NL
    + " *" + NL
    + " *" + NL
    + " * \\ServiceID{0x19}" + NL
    + " * \\Reentrancy{Non re-entrant}" + NL
    + " * \\Synchronicity{Synchronous}" + NL
    + " */" + NL
    + "" + NL
    + "FUNC(void, COM_CODE) ";
  /**
   * Same pattern as the Rx wrapper: the Tx index goes between TEXT_53 and TEXT_54, giving for
   * example Com_MainFunctionTx_Generic(0U);.
   */
  protected final String TEXT_53 = "(void)" + NL
    + "{" + NL
    + "" + NL
    + "    Com_MainFunctionTx_Generic(";
  protected final String TEXT_54 = "U);" + NL
    + "" + NL
    + "}";
  protected final String TEXT_55 = NL
    ;
  /**
   * Heading of the signal gateway wrappers, emitted only when isComMultSignalGwEnable is true.
   */
  protected final String TEXT_56 = NL
    + "/*------------------[Com_Main_Funcs_Route]--------------------------------*/";
  protected final String TEXT_57 = NL
    + NL + "/**" + NL
    + " * \\brief Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_58 = NL
    + " * - handles source related part for signal gateway" + NL
    + " * for source I-Pdus which are assigned to Rx main function ";
  protected final String TEXT_59 = NL
    + " *" + NL
    + " * This function copies values of the gated source I-Pdus to a signal gateway shadow buffer" + NL
    + " * Preconditions:" + NL
    + " * - COM must be initialized" + NL
    + " * - must not be interrupted by or interrupt";
  /**
   * TEXT_60 to TEXT_62 form one line of the Src function's comment per Tx main function, naming
   * every Src_Dest function it must not interrupt or be interrupted by.
   */
  protected final String TEXT_60 = NL
    + " *   Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_61 = "_Dest_";
  protected final String TEXT_62 = "()";
  protected final String TEXT_63 = NL
    + " *" + NL
    + " * \\param[in] None" + NL
    + " *" + NL
    + " *" + NL
    + " * \\ServiceID{0x1A}" + NL
    + " * \\Reentrancy{Non re-entrant}" + NL
    + " * \\Synchronicity{Synchronous}" + NL
    + " */" + NL
    + "FUNC(void, COM_CODE) Com_MainFunctionRouteSignals_Src_";
  /**
   * TEXT_64 and TEXT_65 enclose the Rx main function index passed to
   * Com_MainFunctionRouteSignals_Src_Generic.
   */
  protected final String TEXT_64 = "(void)" + NL
    + "{" + NL
    + "" + NL
    + "    Com_MainFunctionRouteSignals_Src_Generic(";
  protected final String TEXT_65 = "U);" + NL
    + "" + NL
    + "}";
  /**
   * Start of one Src_Dest wrapper, produced once per pair of Rx and Tx main functions; the Rx name
   * and then the Tx name fill the gaps up to TEXT_73.
   */
  protected final String TEXT_66 = NL
    + NL + "/**" + NL
    + " * \\brief Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_67 = "_Dest_";
  protected final String TEXT_68 = NL
    + " * - handles destination related part for" + NL
    + " * signal gateway for source I-Pdus which are assigned to Rx main function ";
  protected final String TEXT_69 = NL
    + " * and destination I-Pdus which are assigned to Tx main function ";
  protected final String TEXT_70 = NL
    + " *" + NL
    + " * This function copies values from the source signal gateway shadow buffer to the destination" + NL
    + " * I-Pdus which are assigned to Tx main function with the Id ComMainFunctionsTx_Idx" + NL
    + " * Preconditions:" + NL
    + " * - COM must be initialized" + NL
    + " * - must not be interrupted by or interrupt Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_71 = "()" + NL
    + " *" + NL
    + " * \\param[in] None" + NL
    + " *" + NL
    + " *" + NL
    + " * \\ServiceID{0x1A}" + NL
    + " * \\Reentrancy{Non re-entrant}" + NL
    + " * \\Synchronicity{Synchronous}" + NL
    + " */" + NL
    + "FUNC(void, COM_CODE) Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_72 = "_Dest_";
  /**
   * TEXT_73 to TEXT_75 enclose two indices, Rx first then Tx, so the pair (1, 0) becomes
   * Com_MainFunctionRouteSignals_Src_Dest_Generic(1U, 0U);.
   */
  protected final String TEXT_73 = "(void)" + NL
    + "{" + NL
    + "" + NL
    + "    Com_MainFunctionRouteSignals_Src_Dest_Generic(";
  protected final String TEXT_74 = "U, ";
  protected final String TEXT_75 = "U);" + NL
    + "" + NL
    + "}";
  protected final String TEXT_76 = NL
    + NL
    + "/* stop data section declaration */" + NL
    + "#define COM_STOP_SEC_CODE" + NL
    + "#include <Com_MemMap.h>" + NL
    + NL;
  /**
   * Opens the configuration data section and the send callout table; the entries come from
   * generate's loop, and TEXT_79 supplies the closing brace.
   */
  protected final String TEXT_77 = NL
    + NL
    + "#define COM_START_SEC_CONFIG_DATA_UNSPECIFIED" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "" + NL
    + "#if (COM_CALL_OUT_FUNC_PTR_ARRAY_SIZE_MAX != COM_INDEX_NONE)" + NL
    + "#if (COM_TX_CALL_OUT_FUNC_PTR_ARRAY_SIZE > 0)" + NL
    + "/* send callouts */" + NL
    + "CONSTP2VAR(Com_TxCalloutType, AUTOMATIC, COM_APPL_CODE) Com_TxCallouts[COM_TX_CALL_OUT_FUNC_PTR_ARRAY_SIZE] =" + NL
    + "{";
  /**
   * Each table entry begins on a new line indented by four spaces; the separator and name follow
   * from generate.
   */
  protected final String TEXT_78 = NL
    + "    ";
  /**
   * The #else branch gives a one-element array holding NULL_PTR, so the symbol still exists in C
   * when the configured size is zero and the entry loop produced nothing.
   */
  protected final String TEXT_79 = NL
    + "};" + NL
    + "#else /* (COM_CALL_OUT_FUNC_PTR_ARRAY_SIZE > 0) */" + NL
    + "CONSTP2VAR(Com_TxCalloutType, AUTOMATIC, COM_APPL_CODE) Com_TxCallouts[1] =" + NL
    + "{" + NL
    + "    NULL_PTR" + NL
    + "};" + NL
    + "#endif /* (COM_CALL_OUT_FUNC_PTR_ARRAY_SIZE > 0) */" + NL
    + "" + NL
    + "" + NL
    + "#if (COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE > 0)" + NL
    + "/* receive callouts */" + NL
    + "CONSTP2VAR(Com_RxCalloutType, AUTOMATIC, COM_APPL_CODE) Com_RxCallouts[COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE] =" + NL
    + "{";
  protected final String TEXT_80 = NL
    + "    ";
  protected final String TEXT_81 = NL
    + "};" + NL
    + "#else /* (COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE > 0) */" + NL
    + "CONSTP2VAR(Com_RxCalloutType, AUTOMATIC, COM_APPL_CODE) Com_RxCallouts[1] =" + NL
    + "{" + NL
    + "    NULL_PTR" + NL
    + "};" + NL
    + "#endif /* (COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE > 0) */" + NL
    + "#endif /* (COM_CALL_OUT_FUNC_PTR_ARRAY_SIZE_MAX != COM_INDEX_NONE) */" + NL
    + "" + NL
    + "" + NL
    + "#if (COM_CBK_TX_ACK_PTR_ARRAY_SIZE_MAX != COM_INDEX_NONE)" + NL
    + "#if (COM_CBK_TX_ACK_PTR_ARRAY_SIZE > 0)" + NL
    + "CONSTP2VAR(Com_CbkTxAck_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkTxAck_Array[COM_CBK_TX_ACK_PTR_ARRAY_SIZE] =" + NL
    + "{";
  protected final String TEXT_82 = NL
    + "    ";
  protected final String TEXT_83 = NL
    + "};" + NL
    + "#else /* (COM_CBK_TX_ACK_PTR_ARRAY_SIZE > 0) */" + NL
    + "CONSTP2VAR(Com_CbkTxAck_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkTxAck_Array[1] =" + NL
    + "{" + NL
    + "    NULL_PTR" + NL
    + "};" + NL
    + "#endif /* (COM_CBK_TX_ACK_PTR_ARRAY_SIZE > 0) */" + NL
    + "#endif /* (COM_CBK_TX_ACK_PTR_ARRAY_SIZE_MAX != COM_INDEX_NONE) */" + NL
    + "" + NL
    + "" + NL
    + "#if (COM_CBK_TX_T_OUT_ARRAY_SIZE_MAX != COM_INDEX_NONE)" + NL
    + "#if (COM_CBK_TX_T_OUT_ARRAY_SIZE > 0)" + NL
    + "CONSTP2VAR(Com_CbkTxTOut_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkTxTOut_Array[COM_CBK_TX_T_OUT_ARRAY_SIZE] =" + NL
    + "{";
  protected final String TEXT_84 = NL
    + "    ";
  protected final String TEXT_85 = NL
    + "};" + NL
    + "#else /* (COM_CBK_TX_T_OUT_ARRAY_SIZE > 0) */" + NL
    + "CONSTP2VAR(Com_CbkTxTOut_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkTxTOut_Array[1] =" + NL
    + "{" + NL
    + "    NULL_PTR" + NL
    + "};" + NL
    + "#endif /* (COM_CBK_TX_T_OUT_ARRAY_SIZE > 0) */" + NL
    + "#endif /* (COM_CBK_TX_T_OUT_ARRAY_SIZE_MAX != COM_INDEX_NONE) */" + NL
    + "" + NL
    + "" + NL
    + "#if (COM_CBK_TX_ERR_PTR_ARRAY_SIZE_MAX != COM_INDEX_NONE)" + NL
    + "#if (COM_CBK_TX_ERR_PTR_ARRAY_SIZE > 0)" + NL
    + "CONSTP2VAR(Com_CbkTxErr_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkTxErr_Array[COM_CBK_TX_ERR_PTR_ARRAY_SIZE] =" + NL
    + "{";
  protected final String TEXT_86 = NL
    + "    ";
  protected final String TEXT_87 = NL
    + "};" + NL
    + "#else /* (COM_CBK_TX_ERR_PTR_ARRAY_SIZE > 0) */" + NL
    + "CONSTP2VAR(Com_CbkTxErr_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkTxErr_Array[1] =" + NL
    + "{" + NL
    + "    NULL_PTR" + NL
    + "};" + NL
    + "#endif /* (COM_CBK_TX_ERR_PTR_ARRAY_SIZE > 0) */" + NL
    + "#endif /* (COM_CBK_TX_ERR_PTR_ARRAY_SIZE_MAX != COM_INDEX_NONE) */" + NL
    + "" + NL
    + "" + NL
    + "#if (COM_CBK_RX_ACK_PTR_ARRAY_SIZE_MAX != COM_INDEX_NONE)" + NL
    + "#if (COM_CBK_RX_ACK_PTR_ARRAY_SIZE > 0)" + NL
    + "CONSTP2VAR(Com_CbkRxAck_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkRxAck_Array[COM_CBK_RX_ACK_PTR_ARRAY_SIZE] =" + NL
    + "{";
  protected final String TEXT_88 = NL
    + "    ";
  protected final String TEXT_89 = NL
    + "};" + NL
    + "#else /* (COM_CBK_RX_ACK_PTR_ARRAY_SIZE > 0)) */" + NL
    + "CONSTP2VAR(Com_CbkRxAck_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkRxAck_Array[1] =" + NL
    + "{" + NL
    + "    NULL_PTR" + NL
    + "};" + NL
    + "#endif /* (COM_CBK_RX_ACK_PTR_ARRAY_SIZE > 0)) */" + NL
    + "#endif /* (COM_CBK_RX_ACK_PTR_ARRAY_SIZE_MAX != COM_INDEX_NONE) */" + NL
    + "" + NL
    + "" + NL
    + "#if (COM_CBK_RX_T_OUT_ARRAY_SIZE_MAX != COM_INDEX_NONE)" + NL
    + "#if (COM_CBK_RX_T_OUT_ARRAY_SIZE > 0)" + NL
    + "CONSTP2VAR(Com_CbkRxTOut_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkRxTOut_Array[COM_CBK_RX_T_OUT_ARRAY_SIZE] =" + NL
    + "{";
  protected final String TEXT_90 = NL
    + "    ";
  protected final String TEXT_91 = NL
    + "};" + NL
    + "#else /* (COM_CBK_RX_T_OUT_ARRAY_SIZE > 0) */" + NL
    + "CONSTP2VAR(Com_CbkRxTOut_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkRxTOut_Array[1] =" + NL
    + "{" + NL
    + "    NULL_PTR" + NL
    + "};" + NL
    + "#endif /* (COM_CBK_RX_T_OUT_ARRAY_SIZE > 0) */" + NL
    + "#endif /* (COM_CBK_RX_T_OUT_ARRAY_SIZE_MAX != COM_INDEX_NONE) */" + NL
    + "";
  /**
   * Tx Prep table sized by COM_MAIN_FUNCS_TX; unlike the other tables it has no #if fallback, and
   * generate fills it from a single preformatted string.
   */
  protected final String TEXT_92 = NL
    + "CONSTP2VAR(Com_CbkTxPrep_Type, AUTOMATIC, COM_RTE_CODE) Com_CbkTxPrep_Array[COM_MAIN_FUNCS_TX] =" + NL
    + "{";
  protected final String TEXT_93 = NL
    ;
  protected final String TEXT_94 = NL
    + "};" + NL
    ;
  /**
   * Closes the configuration data section, then places Com_LcfgSignature, set from
   * COM_LCFG_SIGNATURE, in a 32-bit constant section.
   */
  protected final String TEXT_95 = NL
    + NL
    + "#define COM_STOP_SEC_CONFIG_DATA_UNSPECIFIED" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "" + NL
    + "/* start data section declaration */" + NL
    + "#define COM_START_SEC_CONST_32" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "/**" + NL
    + " * Variable holding link-time configuration" + NL
    + " */" + NL
    + "CONST(uint32, COM_CONST) Com_LcfgSignature = COM_LCFG_SIGNATURE;" + NL
    + "" + NL
    + "/* stop data section declaration */" + NL
    + "#define COM_STOP_SEC_CONST_32" + NL
    + "#include <Com_MemMap.h>" + NL
    + "" + NL
    + "/** @} doxygen end group definition */";
  protected final String TEXT_96 = NL;
  protected final String TEXT_97 = "/*==================[end of file]===========================================*/";
  protected final String TEXT_98 = NL;

  public String generate(Object argument)
  {
    
    // Single output buffer; JavaGenContext.get receives it too, so the context is tied to the same
    // text being built.
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = null;
    
  try {
    // If the context cannot be obtained the IOException is printed and an empty string is
    // returned, so no partial output is produced.
    context = JavaGenContext.get(argument, stringBuffer);
  } catch (IOException e) {
    e.printStackTrace();
    return "";
  }
    // True only when the generator is not in verify mode; it decides at the end whether the text
    // is returned or discarded.
    final boolean comGenerationSuccessful = !context.gen.isVerifying();
    // Both models are looked up by variable name with a null default; the code below dereferences
    // them without a check, so both variables must be set before generate runs.
    final ComCfgDataModel comCfgDataModel = context.gen.getVariable("comCfgDataModel", ComCfgDataModel.class, null );
    final Com_ConfigLayoutType comPBCfgDataModel = context.gen.getVariable( "comPBCfgDataModel", Com_ConfigLayoutType.class, null);
    // Names that already have a real extern in the output; contains decides between the real and
    // the commented-out declaration, and the order kept by LinkedHashSet does not affect that
    // test.
    final HashSet<String> alreadyGeneratedCallouts = new LinkedHashSet<String>();
    final String dummyCbkName = "Com_EB_TxDMDummyCbk";
    final String dummyCbkTxPrepName = "Com_EB_CbkTxPrepDummyCbk";
    // The two dummy callbacks are entered up front, so wherever they appear in the lists below
    // only the commented-out declaration is written and no extern is produced for them.
    alreadyGeneratedCallouts.add(dummyCbkName);
    alreadyGeneratedCallouts.add(dummyCbkTxPrepName);
    stringBuffer.append("");
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    // Receive callouts first: a name met for the first time gets a real extern and is added to the
    // set, so a second occurrence, here or in any later list, gets the commented-out form.
    for (String callout : comPBCfgDataModel.getRxIPDUCallOuts())
    {
      if (alreadyGeneratedCallouts.contains(callout))
      {
        stringBuffer.append(TEXT_4);
        stringBuffer.append(callout);
        stringBuffer.append(TEXT_5);
      }
      else
      {
        stringBuffer.append(TEXT_6);
        stringBuffer.append(callout);
        stringBuffer.append(TEXT_7);
        alreadyGeneratedCallouts.add(callout);
      }
    }
    stringBuffer.append(TEXT_8);
    // The set is not reset between lists, so a name already declared as a receive callout is only
    // commented out here, even though the send prototype differs.
    for (String callout : comPBCfgDataModel.getTxIPDUCallOuts())
    {
      if (alreadyGeneratedCallouts.contains(callout))
      {
        stringBuffer.append(TEXT_9);
        stringBuffer.append(callout);
        stringBuffer.append(TEXT_10);
      }
      else
      {
        stringBuffer.append(TEXT_11);
        stringBuffer.append(callout);
        stringBuffer.append(TEXT_12);
        alreadyGeneratedCallouts.add(callout);
      }
    }
    stringBuffer.append(TEXT_13);
    // Each of the following five loops repeats the same rule for one notification list, all
    // sharing the same set; for example a name listed for both Tx acknowledge and Tx error gets
    // its extern in the earlier block only.
    for (String notification : comPBCfgDataModel.getSigTxAckNotifications())
    {
      if (alreadyGeneratedCallouts.contains(notification))
      {
        stringBuffer.append(TEXT_14);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_15);
      }
      else
      {
        stringBuffer.append(TEXT_16);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_17);
        alreadyGeneratedCallouts.add(notification);
      }
    }
    stringBuffer.append(TEXT_18);
    for (String notification : comPBCfgDataModel.getSigTxTOutNotifications())
    {
      if (alreadyGeneratedCallouts.contains(notification))
      {
        stringBuffer.append(TEXT_19);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_20);
      }
      else
      {
        stringBuffer.append(TEXT_21);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_22);
        alreadyGeneratedCallouts.add(notification);
      }
    }
    stringBuffer.append(TEXT_23);
    for (String notification : comPBCfgDataModel.getSigTxErrNotifications())
    {
      if (alreadyGeneratedCallouts.contains(notification))
      {
        stringBuffer.append(TEXT_24);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_25);
      }
      else
      {
        stringBuffer.append(TEXT_26);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_27);
        alreadyGeneratedCallouts.add(notification);
      }
    }
    stringBuffer.append(TEXT_28);
    for (String notification : comPBCfgDataModel.getSigRxTOutNotifications())
    {
      if (alreadyGeneratedCallouts.contains(notification))
      {
        stringBuffer.append(TEXT_29);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_30);
      }
      else
      {
        stringBuffer.append(TEXT_31);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_32);
        alreadyGeneratedCallouts.add(notification);
      }
    }
    stringBuffer.append(TEXT_33);
    for (String notification : comPBCfgDataModel.getSigRxAckNotifications())
    {
      if (alreadyGeneratedCallouts.contains(notification))
      {
        stringBuffer.append(TEXT_34);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_35);
      }
      else
      {
        stringBuffer.append(TEXT_36);
        stringBuffer.append(notification);
        stringBuffer.append(TEXT_37);
        alreadyGeneratedCallouts.add(notification);
      }
    }
    stringBuffer.append(TEXT_38);
    // Tx Prep declarations are emitted only when the time base is disabled; the set is consulted
    // but this loop does not add to it.
    if(!comCfgDataModel.isComTimeBaseEnabled())
    {
      stringBuffer.append(TEXT_39);
      for (String prepareNotificationCallback : comPBCfgDataModel.getUniquePreparationNotificationCallbackFunctionNames())
      {
        if (alreadyGeneratedCallouts.contains(prepareNotificationCallback))
        {
          stringBuffer.append(TEXT_40);
          stringBuffer.append(prepareNotificationCallback);
          stringBuffer.append(TEXT_41);
        }
        else
        {
          stringBuffer.append(TEXT_42);
          stringBuffer.append(prepareNotificationCallback);
          stringBuffer.append(TEXT_43);
        }
      }
    }
    // Appended unconditionally to close the callout section opened in TEXT_3.
    stringBuffer.append(TEXT_44);
    // The whole block of main-function wrappers, including their code section defines, is skipped
    // when the time base is enabled.
    if(!comCfgDataModel.isComTimeBaseEnabled())
    {
      stringBuffer.append(TEXT_45);
      // The index follows the iteration position, so the first Rx main function is passed 0U, the
      // second 1U, and so on; the wrappers rely on the list order staying stable.
      int comRxMainFuncIdx = 0;
      // A null Rx list skips the wrappers but keeps the surrounding section text, so the output
      // stays well formed.
      if(comPBCfgDataModel.getComRxMainFunctions().get() != null)
      {
        for( ComMainfunctionRxType rxMainFunction : comPBCfgDataModel.getComRxMainFunctions().get())
        {
          stringBuffer.append(TEXT_46);
          stringBuffer.append(rxMainFunction.getMainfunctionName());
          stringBuffer.append(TEXT_47);
          stringBuffer.append(rxMainFunction.getMainfunctionName());
          stringBuffer.append(TEXT_48);
          stringBuffer.append(comRxMainFuncIdx);
          stringBuffer.append(TEXT_49);
          comRxMainFuncIdx++;
        }
      }
      stringBuffer.append(TEXT_50);
      int comTxMainFuncIdx = 0;
      if(comPBCfgDataModel.getComTxMainFunctions().get() != null)
      {
        for( ComMainfunctionTxType txMainFunction : comPBCfgDataModel.getComTxMainFunctions().get())
        {
          stringBuffer.append(TEXT_51);
          stringBuffer.append(txMainFunction.getMainfunctionName());
          stringBuffer.append(TEXT_52);
          stringBuffer.append(txMainFunction.getMainfunctionName());
          stringBuffer.append(TEXT_53);
          stringBuffer.append(comTxMainFuncIdx);
          stringBuffer.append(TEXT_54);
          comTxMainFuncIdx++;
        }
      }
      stringBuffer.append(TEXT_55);
      // Gateway wrappers are added only when the multiple signal gateway is enabled; with 2 Rx and
      // 3 Tx main functions this produces 2 Src functions and 6 Src_Dest functions.
      if(comCfgDataModel.isComMultSignalGwEnable())
      {
        stringBuffer.append(TEXT_56);
        // Reset because the Rx index counted up to the list length in the loop above and must
        // restart at 0 for the gateway wrappers.
        comRxMainFuncIdx = 0;
        if(comPBCfgDataModel.getComRxMainFunctions().get() != null)
        {
          for( ComMainfunctionRxType rxMainFunction : comPBCfgDataModel.getComRxMainFunctions().get())
          {
            // The Tx index restarts for each Rx main function, so every Rx/Tx pair is numbered
            // from the Tx list position, for example (1, 0), (1, 1).
            comTxMainFuncIdx = 0;
            stringBuffer.append(TEXT_57);
            stringBuffer.append(rxMainFunction.getMainfunctionName());
            stringBuffer.append(TEXT_58);
            stringBuffer.append(rxMainFunction.getMainfunctionName());
            stringBuffer.append(TEXT_59);
            // First pass over the Tx list only writes comment lines for the Src function; the
            // second pass below writes the Src_Dest functions themselves.
            for( ComMainfunctionTxType txMainFunction : comPBCfgDataModel.getComTxMainFunctions().get())
            {
              stringBuffer.append(TEXT_60);
              stringBuffer.append(rxMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_61);
              stringBuffer.append(txMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_62);
            }
            stringBuffer.append(TEXT_63);
            stringBuffer.append(rxMainFunction.getMainfunctionName());
            stringBuffer.append(TEXT_64);
            stringBuffer.append(comRxMainFuncIdx);
            stringBuffer.append(TEXT_65);
            for( ComMainfunctionTxType txMainFunction : comPBCfgDataModel.getComTxMainFunctions().get())
            {
              stringBuffer.append(TEXT_66);
              stringBuffer.append(rxMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_67);
              stringBuffer.append(txMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_68);
              stringBuffer.append(rxMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_69);
              stringBuffer.append(txMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_70);
              stringBuffer.append(rxMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_71);
              stringBuffer.append(rxMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_72);
              stringBuffer.append(txMainFunction.getMainfunctionName());
              stringBuffer.append(TEXT_73);
              stringBuffer.append(comRxMainFuncIdx);
              stringBuffer.append(TEXT_74);
              stringBuffer.append(comTxMainFuncIdx);
              stringBuffer.append(TEXT_75);
              comTxMainFuncIdx++;
            }
            comRxMainFuncIdx++;
          }
        }
      }
      stringBuffer.append(TEXT_76);
    }
    stringBuffer.append(TEXT_77);
    // The first entry is prefixed with a space and an ampersand and later ones with a comma and an
    // ampersand, so names [A, B] give the lines "     &A" and "    ,&B" with no trailing comma.
    String sequenceSeperator = " &";   
    for (String callout : comPBCfgDataModel.getTxIPDUCallOuts())
    { 
      stringBuffer.append(TEXT_78);
      stringBuffer.append( sequenceSeperator + callout);
      // Switched after the first entry; each following table resets it to " &" before its own
      // loop.
      sequenceSeperator = ",&";   
    }
    stringBuffer.append(TEXT_79);
    // Tables list every name in each model list in order, duplicates included, since the set used
    // for declarations is not consulted here.
    sequenceSeperator = " &";   
    for (String callout: comPBCfgDataModel.getRxIPDUCallOuts())
    {   
      stringBuffer.append(TEXT_80);
      stringBuffer.append( sequenceSeperator + callout);
      sequenceSeperator = ",&";   
    }
    stringBuffer.append(TEXT_81);
    sequenceSeperator = " &";   
    for (String notification: comPBCfgDataModel.getSigTxAckNotifications())
    {   
      stringBuffer.append(TEXT_82);
      stringBuffer.append( sequenceSeperator + notification);
      sequenceSeperator = ",&";
    }
    stringBuffer.append(TEXT_83);
    sequenceSeperator = " &";   
    for (String notification: comPBCfgDataModel.getSigTxTOutNotifications())
    {   
      stringBuffer.append(TEXT_84);
      stringBuffer.append( sequenceSeperator + notification);
      sequenceSeperator = ",&"; 
    }
    stringBuffer.append(TEXT_85);
    sequenceSeperator = " &";   
    for (String notification: comPBCfgDataModel.getSigTxErrNotifications())
    {   
      stringBuffer.append(TEXT_86);
      stringBuffer.append( sequenceSeperator + notification);
      sequenceSeperator = ",&";
    }
    stringBuffer.append(TEXT_87);
    sequenceSeperator = " &";   
    for (String notification: comPBCfgDataModel.getSigRxAckNotifications())
    {   
      stringBuffer.append(TEXT_88);
      stringBuffer.append( sequenceSeperator + notification);
      sequenceSeperator = ",&";
    }
    stringBuffer.append(TEXT_89);
    sequenceSeperator = " &";   
    for (String notification: comPBCfgDataModel.getSigRxTOutNotifications())
    {   
      stringBuffer.append(TEXT_90);
      stringBuffer.append( sequenceSeperator + notification);
      sequenceSeperator = ",&";
    }
    stringBuffer.append(TEXT_91);
    // The Tx Prep table exists only when the time base is disabled, matching the skipped Tx Prep
    // declarations above.
    if(!comCfgDataModel.isComTimeBaseEnabled())
    {
      stringBuffer.append(TEXT_92);
      stringBuffer.append(TEXT_93);
      // NL is passed in so the preformatted pointer list uses the same line separator as the rest
      // of the output.
      stringBuffer.append(comPBCfgDataModel.getPreparationNotificationCallbackFunctionPointers(NL));
      stringBuffer.append(TEXT_94);
    }
    stringBuffer.append(TEXT_95);
    stringBuffer.append(TEXT_96);
    // The end-of-file marker is written as a literal with the same text as TEXT_97.
    stringBuffer.append( "/*==================[end of file]===========================================*/");
    // Only outside verify mode is the file reported to the generator as Com_Lcfg.c and the full
    // text, ending with a line separator, returned.
    if(comGenerationSuccessful)
    {
        // report the generated file
        context.gen.addMessage(GeneratorOperationStatus.GENERATED_FILE ("Com_Lcfg.c"));
      stringBuffer.append(TEXT_98);
      return stringBuffer.toString();
    }
    else
    {
      // In verify mode the built text is discarded and nothing is reported.
      return "";
    }
  }
}
