/*
 * Builds the C source of the WdgM module's RTE glue for one core and returns it as a string.
 * Before it appends any text, generate reads configuration flags through WdgMRteUsage and gets the
 * supervised-entity list that WdgMCoreAllocation assigns to the requested core. It derives name
 * fragments from the core id, then appends text constants in output-file order. The default
 * service API setting and the 3.2, 4.0 and 4.3 flavour flags decide which typedefs, status map
 * tables, switch-function arrays and wrapper functions appear. When the RTE is not used, only a
 * placeholder typedef sits between the header and the end banner.
 */
package lorlara.tresos.wdgm.generated.jet;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.wdgm.generator.WdgMCoreAllocation;
import lorlara.tresos.wdgm.generator.WdgMRteUsage;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Instances hold only final text fragments plus NL. All per-call state lives in locals of
 * generate, so one instance can serve several generate calls.
 */
public class WdgM_Rte_Lcfg_c
{
  /**
   * Static hand-off slot that the NL initialiser of a new instance reads. It holds a value only
   * while create is running.
   */
  protected static String nl;
  /**
   * Sets nl, constructs the instance, then clears nl. The lock is needed because nl is static:
   * without it, two threads calling create with different separators could each build an instance
   * with the other's value. Clearing nl afterwards makes a plain constructor call fall back to the
   * system separator. For example, create("\n") yields NL equal to "\n" even where the platform
   * separator is "\r\n".
   */
  public static synchronized WdgM_Rte_Lcfg_c create(String lineSeparator)
  {
    nl = lineSeparator;
    WdgM_Rte_Lcfg_c result = new WdgM_Rte_Lcfg_c();
    nl = null;
    return result;
  }

  /**
   * Must stay above every TEXT_ field, because their initialisers read NL. Java runs instance
   * initialisers in textual order and rejects a simple-name read of a field that is declared
   * later.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Header comment block that begins every output, single-core or multicore, whether or not the
   * RTE is used.
   */
  protected final String TEXT_1 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR WdgM" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module WdgM." + NL + " *" + NL + " * \\version 6.1.43" + NL + " *" + NL + " * \\author Sample Vendor Corp, 00000 Sampletown, Nowhereland" + NL + " *" + NL + " * Copyright 2005 - 2022 Sample Vendor Corp" + NL + " * All rights exclusively reserved for Sample Vendor Corp," + NL + " * unless expressly agreed to otherwise." + NL + " */";
  /**
   * Deviation note for single-core output, covering argument-name mismatches only. TEXT_3 is the
   * multicore alternative and adds the typedef-uniqueness deviation, because each per-core file
   * repeats the typedefs.
   */
  protected final String TEXT_2 = NL + "/*" + NL + " * Misra-C:2012 Deviations:" + NL + " *" + NL + " * MISRAC2012-1) Deviated Rule: 8.3 (required)" + NL + " * All declarations of an object or function shall use the same names and type qualifiers." + NL + " *" + NL + " * Reason:" + NL + " * AUTOSAR provides the specification of a PortDefinedArgumentValue via" + NL + " * a RunnableEntityArgument only till version 4.0.3. In older versions," + NL + " * this specification was not possible leading to the generation" + NL + " * of vendor-specific argument names which may differ to the argument names" + NL + " * defined in the BSW." + NL + " */";
  protected final String TEXT_3 = NL + "/*" + NL + " * Misra-C:2012 Deviations:" + NL + " *" + NL + " * MISRAC2012-1) Deviated Rule: 8.3 (required)" + NL + " * All declarations of an object or function shall use the same names and type qualifiers." + NL + " *" + NL + " * Reason:" + NL + " * AUTOSAR provides the specification of a PortDefinedArgumentValue via" + NL + " * a RunnableEntityArgument only till version 4.0.3. In older versions," + NL + " * this specification was not possible leading to the generation" + NL + " * of vendor-specific argument names which may differ to the argument names" + NL + " * defined in the BSW." + NL + " *" + NL + " * MISRAC2012-2) Deviated Rule: 5.6 (required)" + NL + " * A typedef name shall be a unique identifier." + NL + " *" + NL + " * Reason:" + NL + " * Rte_ModeType_WdgMMode are needed for the WdgM_RteSwitchFunc type in all core WdgM_Rte_Lcfg_Core_X.c files" + NL + " * because RTE only allows one inclusion of the service header file, where Rte_ModeType_WdgMMode is available." + NL + " * Because AUTOSAR deny inclusion of c files, the type is only once defined per each c file and it is unique." + NL + " */";
  /**
   * First constant of the block that is written only when the RTE is used and at least one service
   * API is configured.
   */
  protected final String TEXT_4 = NL + "/*==================[inclusions]=================================================================*/" + NL + "/* !LINKSTO WDGM.EB.Design.IncludeFileStructure03,1 */" + NL + "/* !LINKSTO WDGM.EB.Dbg3,1 */" + NL + "#include <WdgM_Trace_Stc.h>";
  /**
   * Written only for the master core. It is placed before the WdgM_Rte_Lcfg.h include so the
   * define is already set when that header is read.
   */
  protected final String TEXT_5 = NL + "/* Prevent redeclarations of symbols from Rte_WdgM.h by our public headers */" + NL + "#define WDGM_INTERNAL_USAGE";
  protected final String TEXT_6 = NL + "#include <WdgM_Rte_Lcfg.h>                           /* Module internal Rte declarations and API */";
  /**
   * TEXT_7 and TEXT_8 wrap the upper-cased includeSuffix to name a per-core RTE header in
   * multicore output. TEXT_9 is the single-core alternative.
   */
  protected final String TEXT_7 = NL + "#include <Rte_WdgM_";
  protected final String TEXT_8 = ".h>";
  protected final String TEXT_9 = NL + "#include <Rte_WdgM.h>";
  /**
   * The #error checks fix each WdgM status value at 0 through 4. This matters because every status
   * map table has WDGM_EB_RTE_NUM_STATUS (5) entries and is indexed directly by the status value:
   * an EXPIRED status of 2 selects the third entry, the EXPIRED mode. If a status value moved,
   * preprocessing would stop instead of a lookup returning the wrong mode.
   */
  protected final String TEXT_10 = NL + "/*==================[macros]=====================================================================*/" + NL + "" + NL + "#if (defined WDGM_EB_RTE_NUM_STATUS)" + NL + "#error WDGM_EB_RTE_NUM_STATUS already defined" + NL + "#endif" + NL + "/* \\brief number of status mappings */" + NL + "#define WDGM_EB_RTE_NUM_STATUS  5U" + NL + "" + NL + "/* Internal sanity check  that WdgM Global/Local Status values are correctly" + NL + " * mapped to Rte status values */" + NL + "#if ((WDGM_LOCAL_STATUS_OK != 0U) || (WDGM_GLOBAL_STATUS_OK != 0U))" + NL + "#error WDGM_LOCAL_STATUS_OK/WDGM_GLOBAL_STATUS_OK must equal 0U" + NL + "#endif" + NL + "#if ((WDGM_LOCAL_STATUS_FAILED != 1U) || (WDGM_GLOBAL_STATUS_FAILED != 1U))" + NL + "#error WDGM_LOCAL_STATUS_FAILED/WDGM_GLOBAL_STATUS_FAILED must equal 1U" + NL + "#endif" + NL + "#if ((WDGM_LOCAL_STATUS_EXPIRED != 2U) || (WDGM_GLOBAL_STATUS_EXPIRED != 2U))" + NL + "#error WDGM_LOCAL_STATUS_EXPIRED/WDGM_GLOBAL_STATUS_EXPIRED must equal 2U" + NL + "#endif" + NL + "#if (WDGM_GLOBAL_STATUS_STOPPED != 3U) /* There is no WDGM_LOCAL_STATUS_STOPPED */" + NL + "#error WDGM_GLOBAL_STATUS_STOPPED must equal 3U" + NL + "#endif" + NL + "#if ((WDGM_LOCAL_STATUS_DEACTIVATED != 4U) || (WDGM_GLOBAL_STATUS_DEACTIVATED != 4U))" + NL + "#error WDGM_LOCAL_STATUS_DEACTIVATED/WDGM_GLOBAL_STATUS_DEACTIVATED must equal 4U" + NL + "#endif" + NL + "" + NL + "/*==================[type definitions]===========================================================*/" + NL;
  /**
   * Opens the default switch-function typedef, which is written only when the default service API
   * is not "NONE". TEXT_12 adds the deviation marker in multicore output, then TEXT_13 or TEXT_14
   * supplies the signature.
   */
  protected final String TEXT_11 = NL + "/** \\brief Default function pointer type for mode switch request functions of the" + NL + " * RTE */";
  protected final String TEXT_12 = NL + "/* Deviation MISRAC2012-2 */";
  /**
   * Mode-typed parameter, used for default APIs other than AUTOSAR_43, whose callers pass values
   * converted through WdgM_EB_RteStatusMap. TEXT_14 takes a plain uint8 because the AUTOSAR_43
   * path hands the raw status to the switch function.
   */
  protected final String TEXT_13 = NL + "typedef P2FUNC(Std_ReturnType, RTE_APPL_CODE, WdgM_RteSwitchFunc)(" + NL + "    Rte_ModeType_WdgMMode mode);";
  protected final String TEXT_14 = NL + "typedef P2FUNC(Std_ReturnType, RTE_APPL_CODE, WdgM_RteSwitchFunc)(" + NL + "    uint8 mode);";
  /**
   * The per-flavour typedef blocks share one shape: TEXT_15 to TEXT_17 for 3.2, TEXT_18 to TEXT_20
   * for 4.0 and TEXT_21 to TEXT_23 for 4.3. Each carries the deviation line only in multicore
   * output. Only the 4.3 typedef takes uint8, which matches its raw-status call in TEXT_118.
   */
  protected final String TEXT_15 = NL + NL + " /** \\brief AUTOSAR 3.2 function pointer type for mode switch request functions of the" + NL + " * RTE */";
  protected final String TEXT_16 = NL + "/* Deviation MISRAC2012-2 */";
  protected final String TEXT_17 = NL + "typedef P2FUNC(Std_ReturnType, RTE_APPL_CODE, WdgM_ASR32_RteSwitchFunc)(" + NL + "    Rte_ModeType_WdgM_ASR32_Mode mode);";
  protected final String TEXT_18 = NL + NL + "/** \\brief AUTOSAR 4.0 function pointer type for mode switch request functions of the" + NL + " * RTE */";
  protected final String TEXT_19 = NL + "/* Deviation MISRAC2012-2 */";
  protected final String TEXT_20 = NL + "typedef P2FUNC(Std_ReturnType, RTE_APPL_CODE, WdgM_ASR40_RteSwitchFunc)(" + NL + "    Rte_ModeType_WdgM_ASR40_Mode mode);";
  protected final String TEXT_21 = NL + NL + "/** \\brief AUTOSAR 4.3 function pointer type for mode switch request functions of the" + NL + " * RTE */";
  protected final String TEXT_22 = NL + "/* Deviation MISRAC2012-2 */";
  protected final String TEXT_23 = NL + "typedef P2FUNC(Std_ReturnType, RTE_APPL_CODE, WdgM_ASR43_RteSwitchFunc)(" + NL + "    uint8 mode);";
  /**
   * Section banners. The constant region after them is filled by the status map tables and the
   * switch-function arrays.
   */
  protected final String TEXT_24 = NL + NL + "/*==================[internal function declarations]=============================================*/" + NL + "" + NL + "/*==================[internal data]==============================================================*/" + NL + "" + NL + "/*==================[external data]==============================================================*/" + NL + "" + NL + "/*==================[internal constants]=========================================================*/";
  /**
   * TEXT_25 to TEXT_29 form one wrapped table. generate splices memmapSuffix after each "WDGM_"
   * and "WdgM_", so the START define, its MemMap include, the table, the STOP define and its
   * include all name the same section. With suffix "2_CORE_2_" the include reads
   * <WdgM_2_CORE_2_MemMap.h>; for the master core, whose suffix is cleared, it reads
   * <WdgM_MemMap.h>.
   */
  protected final String TEXT_25 = NL + "#define WDGM_";
  protected final String TEXT_26 = "START_SEC_CONST_ASIL_D_8" + NL + "#include <WdgM_";
  /**
   * Default map table for AUTOSAR_32: position i holds the mode for status value i, so the entry
   * order must follow the 0 to 4 numbering checked in TEXT_10. TEXT_32 is the AUTOSAR_40
   * counterpart with the same C name. At most one of the two is written, because the default API
   * selects one branch of an if/else-if.
   */
  protected final String TEXT_27 = "MemMap.h>" + NL + "" + NL + "/* \\brief map WdgM global supervision status to the AUTOSAR 3.2 specific" + NL + " *  Rte_ModeType_WdgMMode if default service API is set to AUTOSAR 3.2." + NL + " *" + NL + " * This mapping table is needed as RTE mode type is generated in alphabetical" + NL + " * order whereas the WdgM state has \"logical\" order */" + NL + "static CONST(Rte_ModeType_WdgMMode, WDGM_CONST) WdgM_EB_RteStatusMap[WDGM_EB_RTE_NUM_STATUS] =" + NL + "{" + NL + "  RTE_MODE_WdgMMode_ALIVE_OK,          /* WDGM_GLOBAL/LOCAL_STATUS_OK */" + NL + "  RTE_MODE_WdgMMode_ALIVE_FAILED,      /* WDGM_GLOBAL/LOCAL_STATUS_FAILED */" + NL + "  RTE_MODE_WdgMMode_ALIVE_EXPIRED,     /* WDGM_GLOBAL/LOCAL_STATUS_EXPIRED */" + NL + "  RTE_MODE_WdgMMode_ALIVE_STOPPED,     /* WDGM_GLOBAL_STATUS_STOPPED */" + NL + "  RTE_MODE_WdgMMode_ALIVE_DEACTIVATED  /* WDGM_GLOBAL/LOCAL_STATUS_DEACTIVATED */" + NL + "};" + NL + "" + NL + "#define WDGM_";
  protected final String TEXT_28 = "STOP_SEC_CONST_ASIL_D_8" + NL + "#include <WdgM_";
  protected final String TEXT_29 = "MemMap.h>" + NL;
  protected final String TEXT_30 = NL + NL + "#define WDGM_";
  protected final String TEXT_31 = "START_SEC_CONST_ASIL_D_8" + NL + "#include <WdgM_";
  protected final String TEXT_32 = "MemMap.h>" + NL + "" + NL + "/* \\brief map WdgM global supervision status to the AUTOSAR 4.0 specific" + NL + " *  Rte_ModeType_WdgMMode if default service API is set to AUTOSAR 4.0." + NL + " *" + NL + " * This mapping table is needed as RTE mode type is generated in alphabetical" + NL + " * order whereas the WdgM state has \"logical\" order */" + NL + "static CONST(Rte_ModeType_WdgMMode, WDGM_CONST) WdgM_EB_RteStatusMap[WDGM_EB_RTE_NUM_STATUS] =" + NL + "{" + NL + "  RTE_MODE_WdgMMode_SUPERVISION_OK,          /* WDGM_GLOBAL/LOCAL_STATUS_OK */" + NL + "  RTE_MODE_WdgMMode_SUPERVISION_FAILED,      /* WDGM_GLOBAL/LOCAL_STATUS_FAILED */" + NL + "  RTE_MODE_WdgMMode_SUPERVISION_EXPIRED,     /* WDGM_GLOBAL/LOCAL_STATUS_EXPIRED */" + NL + "  RTE_MODE_WdgMMode_SUPERVISION_STOPPED,     /* WDGM_GLOBAL_STATUS_STOPPED */" + NL + "  RTE_MODE_WdgMMode_SUPERVISION_DEACTIVATED  /* WDGM_GLOBAL/LOCAL_STATUS_DEACTIVATED */" + NL + "};" + NL + "" + NL + "#define WDGM_";
  protected final String TEXT_33 = "STOP_SEC_CONST_ASIL_D_8" + NL + "#include <WdgM_";
  protected final String TEXT_34 = "MemMap.h>" + NL;
  protected final String TEXT_35 = NL + "#define WDGM_";
  protected final String TEXT_36 = "START_SEC_CONST_ASIL_D_8" + NL + "#include <WdgM_";
  /**
   * Separate 4.0 map table with its own name and type. It is written whenever the 4.0 flavour is
   * enabled, so it can sit beside the default table. TEXT_42 is the 3.2 equivalent. No 4.3 table
   * exists, because 4.3 calls pass the status unchanged.
   */
  protected final String TEXT_37 = "MemMap.h>" + NL + "" + NL + "/* \\brief map WdgM global supervision status to the AUTOSAR 4.0 specific" + NL + " *  Rte_ModeType_WdgM_ASR40_Mode" + NL + " *" + NL + " * This mapping table is needed as RTE mode type is generated in alphabetical" + NL + " * order whereas the WdgM state has \"logical\" order */" + NL + "static CONST(Rte_ModeType_WdgM_ASR40_Mode, WDGM_CONST)" + NL + "  WdgM_EB_ASR40_RteStatusMap[WDGM_EB_RTE_NUM_STATUS] =" + NL + "{" + NL + "  RTE_MODE_WdgM_ASR40_Mode_SUPERVISION_OK,          /* WDGM_GLOBAL/LOCAL_STATUS_OK */" + NL + "  RTE_MODE_WdgM_ASR40_Mode_SUPERVISION_FAILED,      /* WDGM_GLOBAL/LOCAL_STATUS_FAILED */" + NL + "  RTE_MODE_WdgM_ASR40_Mode_SUPERVISION_EXPIRED,     /* WDGM_GLOBAL/LOCAL_STATUS_EXPIRED */" + NL + "  RTE_MODE_WdgM_ASR40_Mode_SUPERVISION_STOPPED,     /* WDGM_GLOBAL_STATUS_STOPPED */" + NL + "  RTE_MODE_WdgM_ASR40_Mode_SUPERVISION_DEACTIVATED  /* WDGM_GLOBAL/LOCAL_STATUS_DEACTIVATED */" + NL + "};" + NL + "" + NL + "#define WDGM_";
  protected final String TEXT_38 = "STOP_SEC_CONST_ASIL_D_8" + NL + "#include <WdgM_";
  protected final String TEXT_39 = "MemMap.h>" + NL;
  protected final String TEXT_40 = NL + "#define WDGM_";
  protected final String TEXT_41 = "START_SEC_CONST_ASIL_D_8" + NL + "#include <WdgM_";
  protected final String TEXT_42 = "MemMap.h>" + NL + "" + NL + "/* \\brief map WdgM global supervision status to the AUTOSAR 3.2 specific" + NL + " *  Rte_ModeType_WdgM_ASR32_Mode" + NL + " *" + NL + " * This mapping table is needed as RTE mode type is generated in alphabetical" + NL + " * order whereas the WdgM state has \"logical\" order */" + NL + "static CONST(Rte_ModeType_WdgM_ASR32_Mode, WDGM_CONST)" + NL + "  WdgM_EB_ASR32_RteStatusMap[WDGM_EB_RTE_NUM_STATUS] =" + NL + "{" + NL + "  RTE_MODE_WdgM_ASR32_Mode_ALIVE_OK,          /* WDGM_GLOBAL/LOCAL_STATUS_OK */" + NL + "  RTE_MODE_WdgM_ASR32_Mode_ALIVE_FAILED,      /* WDGM_GLOBAL/LOCAL_STATUS_FAILED */" + NL + "  RTE_MODE_WdgM_ASR32_Mode_ALIVE_EXPIRED,     /* WDGM_GLOBAL/LOCAL_STATUS_EXPIRED */" + NL + "  RTE_MODE_WdgM_ASR32_Mode_ALIVE_STOPPED,     /* WDGM_GLOBAL_STATUS_STOPPED */" + NL + "  RTE_MODE_WdgM_ASR32_Mode_ALIVE_DEACTIVATED  /* WDGM_GLOBAL/LOCAL_STATUS_DEACTIVATED */" + NL + "};" + NL + "" + NL + "#define WDGM_";
  protected final String TEXT_43 = "STOP_SEC_CONST_ASIL_D_8" + NL + "#include <WdgM_";
  protected final String TEXT_44 = "MemMap.h>" + NL;
  protected final String TEXT_45 = NL + "#define WDGM_";
  /**
   * Opens the unspecified-size constant section that holds every switch-function array. The
   * section is opened even when no array follows, and TEXT_72 and TEXT_73 close it.
   */
  protected final String TEXT_46 = "START_SEC_CONST_ASIL_D_UNSPECIFIED" + NL + "#include <WdgM_";
  protected final String TEXT_47 = "MemMap.h>";
  /**
   * coreNamePrefix completes the array name and numCores completes its size macro. Each entry is
   * built from TEXT_51, a supervised-entity name and "_currentMode,", and TEXT_53 closes the
   * initialiser. C accepts the trailing comma after the last entry.
   */
  protected final String TEXT_48 = NL + NL + "/* \\brief Array with all mode switch functions for all the Supervised Entities from this core */" + NL + "static CONST(WdgM_RteSwitchFunc, WDGM_CONST) WdgM_";
  protected final String TEXT_49 = "RteSwitch[WDGM_EB_SE_NUM";
  protected final String TEXT_50 = "] =" + NL + "{";
  protected final String TEXT_51 = NL + "  &Rte_Switch_mode_";
  protected final String TEXT_52 = "_currentMode,";
  protected final String TEXT_53 = NL + "};";
  /**
   * The 3.2, 4.0 and 4.3 arrays repeat the default pattern with a flavour infix and their own
   * element type. Each individual switch function therefore indexes an array whose pointers match
   * its own typedef.
   */
  protected final String TEXT_54 = NL + NL + "/* \\brief Array with all ASR32 mode switch functions for all the Supervised Entities from this core */" + NL + "static CONST(WdgM_ASR32_RteSwitchFunc, WDGM_CONST) WdgM_ASR32_";
  protected final String TEXT_55 = "RteSwitch[WDGM_EB_SE_NUM";
  protected final String TEXT_56 = "] =" + NL + "{";
  protected final String TEXT_57 = NL + "  &Rte_Switch_mode_ASR32_";
  protected final String TEXT_58 = "_currentMode,";
  protected final String TEXT_59 = NL + "};";
  protected final String TEXT_60 = NL + NL + "/* \\brief Array with all ASR40 mode switch functions for all the Supervised Entities from this core */" + NL + "static CONST(WdgM_ASR40_RteSwitchFunc, WDGM_CONST) WdgM_ASR40_";
  protected final String TEXT_61 = "RteSwitch[WDGM_EB_SE_NUM";
  protected final String TEXT_62 = "] =" + NL + "{";
  protected final String TEXT_63 = NL + "  &Rte_Switch_mode_ASR40_";
  protected final String TEXT_64 = "_currentMode,";
  protected final String TEXT_65 = NL + "};";
  protected final String TEXT_66 = NL + NL + "/* \\brief Array with all ASR43 mode switch functions for all the Supervised Entities from this core */" + NL + "static CONST(WdgM_ASR43_RteSwitchFunc, WDGM_CONST) WdgM_ASR43_";
  protected final String TEXT_67 = "RteSwitch[WDGM_EB_SE_NUM";
  protected final String TEXT_68 = "] =" + NL + "{";
  protected final String TEXT_69 = NL + "  &Rte_Switch_mode_ASR43_";
  protected final String TEXT_70 = "_currentMode,";
  protected final String TEXT_71 = NL + "};";
  protected final String TEXT_72 = NL + NL + "#define WDGM_";
  protected final String TEXT_73 = "STOP_SEC_CONST_ASIL_D_UNSPECIFIED" + NL + "#include <WdgM_";
  /**
   * Ends the constant section, prints the remaining banners and starts the code-section define.
   * generate inserts memmapSuffix between these constants so that the STOP define, both MemMap
   * includes and the START define all carry the same suffix.
   */
  protected final String TEXT_74 = "MemMap.h>" + NL + "" + NL + "/*==================[external constants]=========================================================*/" + NL + "" + NL + "/*==================[external function definitions]==============================================*/" + NL + "#define WDGM_";
  protected final String TEXT_75 = "START_SEC_CODE_ASIL_D" + NL + "#include <WdgM_";
  protected final String TEXT_76 = "MemMap.h>";
  /**
   * Together with TEXT_78, forms a per-core main function that forwards to WdgM_MainFunction. The
   * upper-cased apiSuffix completes the name, so core "Rte_Core_2" gets
   * WdgM_1_CORE_2_MainFunction.
   */
  protected final String TEXT_77 = NL + "FUNC(void, RTE_CODE) WdgM_1";
  protected final String TEXT_78 = "_MainFunction(void)" + NL + "{" + NL + "   WdgM_MainFunction();" + NL + "}";
  /**
   * Start of the default individual mode switch. The apiSuffix spliced after the name, for example
   * "_CORE_1", gives each core's definition its own symbol. TEXT_80 ends after LocalStatus so
   * generate can insert the CoreID parameter of TEXT_81, which only single-core output has.
   */
  protected final String TEXT_79 = NL + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, WDGM_CODE) WdgM_RteIndividualModeSwitch";
  protected final String TEXT_80 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType       SEID," + NL + "  WdgM_LocalStatusType              LocalStatus";
  protected final String TEXT_81 = "," + NL + "  WdgM_EB_CoreIdType                CoreID";
  /**
   * The debug macro name is also completed with apiSuffix, and its argument list mirrors the
   * parameter list. generate adds ",CoreID" under the same single-core test that adds the
   * parameter, so the macro never names a parameter that was not written.
   */
  protected final String TEXT_82 = NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTEINDIVIDUALMODESWITCH";
  protected final String TEXT_83 = "_ENTRY(SEID,LocalStatus";
  protected final String TEXT_84 = ",CoreID";
  protected final String TEXT_85 = ");" + NL;
  /**
   * Single-core only. It marks CoreID as used, since the body does not otherwise read it.
   */
  protected final String TEXT_86 = NL + "  WDGM_EB_PARAM_UNUSED(CoreID);" + NL + "    ";
  protected final String TEXT_87 = NL + "  /* Return value is ignored because mode switch indication to Rte is compliant to a" + NL + "   * fire and forget policy from WdgM's point of view. */";
  /**
   * TEXT_88/89 and TEXT_90/91 are alternative call lines: the first maps LocalStatus through
   * WdgM_EB_RteStatusMap, the second passes it raw for AUTOSAR_43. Both index the switch array by
   * SEID, so SEID n calls the function in slot n of the array built from seList.
   */
  protected final String TEXT_88 = NL + "  (void)WdgM_";
  protected final String TEXT_89 = "RteSwitch[SEID](WdgM_EB_RteStatusMap[LocalStatus]);";
  protected final String TEXT_90 = NL + "  (void)WdgM_";
  protected final String TEXT_91 = "RteSwitch[SEID](LocalStatus);";
  protected final String TEXT_92 = NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTEINDIVIDUALMODESWITCH";
  protected final String TEXT_93 = "_EXIT(SEID,LocalStatus";
  protected final String TEXT_94 = ",CoreID";
  protected final String TEXT_95 = ");" + NL + "}" + NL;
  /**
   * The 4.0, 4.3 and 3.2 individual switch functions follow the default layout with
   * flavour-specific names and SEID types. The 4.0 and 3.2 versions convert through their own map
   * tables, while 4.3 passes the status unchanged in TEXT_118.
   */
  protected final String TEXT_96 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, WDGM_CODE) WdgM_ASR40_RteIndividualModeSwitch";
  protected final String TEXT_97 = NL + "(" + NL + "  WdgM_ASR40_SupervisedEntityIdType SEID," + NL + "  WdgM_LocalStatusType              LocalStatus";
  protected final String TEXT_98 = "," + NL + "  WdgM_EB_CoreIdType                CoreID";
  protected final String TEXT_99 = NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR40_RTEINDIVIDUALMODESWITCH";
  protected final String TEXT_100 = "_ENTRY(SEID,LocalStatus";
  protected final String TEXT_101 = ",CoreID";
  protected final String TEXT_102 = ");" + NL;
  protected final String TEXT_103 = NL + "  WDGM_EB_PARAM_UNUSED(CoreID);" + NL + "    ";
  protected final String TEXT_104 = NL + "  /* Return value is ignored because mode switch indication to Rte is compliant to a" + NL + "   * fire and forget policy from WdgM's point of view. */" + NL + "  (void)WdgM_ASR40_";
  protected final String TEXT_105 = "RteSwitch[SEID](WdgM_EB_ASR40_RteStatusMap[LocalStatus]);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR40_RTEINDIVIDUALMODESWITCH";
  protected final String TEXT_106 = "_EXIT(SEID,LocalStatus";
  protected final String TEXT_107 = ",CoreID";
  protected final String TEXT_108 = ");" + NL + "}" + NL;
  protected final String TEXT_109 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, WDGM_CODE) WdgM_ASR43_RteIndividualModeSwitch";
  protected final String TEXT_110 = NL + "(" + NL + "  WdgM_ASR43_SupervisedEntityIdType       SEID," + NL + "  WdgM_LocalStatusType              LocalStatus";
  protected final String TEXT_111 = "," + NL + "  WdgM_EB_CoreIdType                CoreID";
  protected final String TEXT_112 = NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTEINDIVIDUALMODESWITCH";
  protected final String TEXT_113 = "_ENTRY(SEID,LocalStatus";
  protected final String TEXT_114 = ",CoreID";
  protected final String TEXT_115 = ");" + NL;
  protected final String TEXT_116 = NL + "  WDGM_EB_PARAM_UNUSED(CoreID);" + NL + "    ";
  protected final String TEXT_117 = NL + "  /* Return value is ignored because mode switch indication to Rte is compliant to a" + NL + "   * fire and forget policy from WdgM's point of view. */" + NL + "  (void)WdgM_ASR43_";
  protected final String TEXT_118 = "RteSwitch[SEID](LocalStatus);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTEINDIVIDUALMODESWITCH";
  protected final String TEXT_119 = "_EXIT(SEID,LocalStatus";
  protected final String TEXT_120 = ",CoreID";
  protected final String TEXT_121 = ");" + NL + "}" + NL;
  protected final String TEXT_122 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, WDGM_CODE) WdgM_ASR32_RteIndividualModeSwitch";
  protected final String TEXT_123 = NL + "(" + NL + "  WdgM_ASR32_SupervisedEntityIdType       SEID," + NL + "  WdgM_LocalStatusType              LocalStatus";
  protected final String TEXT_124 = "," + NL + "  WdgM_EB_CoreIdType                CoreID";
  protected final String TEXT_125 = NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTEINDIVIDUALMODESWITCH";
  protected final String TEXT_126 = "_ENTRY(SEID,LocalStatus";
  protected final String TEXT_127 = ",CoreID";
  protected final String TEXT_128 = ");" + NL;
  protected final String TEXT_129 = NL + "  WDGM_EB_PARAM_UNUSED(CoreID);" + NL + "    ";
  protected final String TEXT_130 = NL + "  /* Return value is ignored because mode switch indication to Rte is compliant to a" + NL + "   * fire and forget policy from WdgM's point of view. */" + NL + "  (void)WdgM_ASR32_";
  protected final String TEXT_131 = "RteSwitch[SEID](WdgM_EB_ASR32_RteStatusMap[LocalStatus]);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTEINDIVIDUALMODESWITCH";
  protected final String TEXT_132 = "_EXIT(SEID,LocalStatus";
  protected final String TEXT_133 = ",CoreID";
  protected final String TEXT_134 = ");" + NL + "}" + NL;
  protected final String TEXT_135 = NL;
  /**
   * Global mode switch for the default API. It has no core suffix, and generate writes it only for
   * the master core, so the symbol is defined once. TEXT_137 maps the status through
   * WdgM_EB_RteStatusMap; TEXT_138 passes it raw when the default is AUTOSAR_43.
   */
  protected final String TEXT_136 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, WDGM_CODE) WdgM_RteGlobalModeSwitch" + NL + "(" + NL + "  WdgM_GlobalStatusType GlobalStatus" + NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTEGLOBALMODESWITCH_ENTRY(GlobalStatus);" + NL + "" + NL + "  /* Return value is ignored because mode switch indication to Rte is compliant to a" + NL + "   * fire and forget policy from WdgM's point of view. */";
  protected final String TEXT_137 = NL + "  (void)Rte_Switch_globalMode_currentMode(WdgM_EB_RteStatusMap[GlobalStatus]);";
  protected final String TEXT_138 = NL + "  (void)Rte_Switch_globalMode_currentMode(GlobalStatus);";
  protected final String TEXT_139 = NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTEGLOBALMODESWITCH_EXIT(GlobalStatus);" + NL + "}" + NL;
  /**
   * TEXT_140 to TEXT_142 are complete flavour global switches with no splice points. The 4.3
   * version takes its own global status type and passes it without mapping.
   */
  protected final String TEXT_140 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, WDGM_CODE) WdgM_ASR40_RteGlobalModeSwitch" + NL + "(" + NL + "  WdgM_GlobalStatusType GlobalStatus" + NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR40_RTEGLOBALMODESWITCH_ENTRY(GlobalStatus);" + NL + "" + NL + "  /* Return value is ignored because mode switch indication to Rte is compliant to a" + NL + "   * fire and forget policy from WdgM's point of view. */" + NL + "  (void)Rte_Switch_WdgM_ASR40_globalMode_currentMode(WdgM_EB_ASR40_RteStatusMap[GlobalStatus]);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR40_RTEGLOBALMODESWITCH_EXIT(GlobalStatus);" + NL + "}" + NL;
  protected final String TEXT_141 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, WDGM_CODE) WdgM_ASR43_RteGlobalModeSwitch" + NL + "(" + NL + "  WdgM_ASR43_GlobalStatusType GlobalStatus" + NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTEGLOBALMODESWITCH_ENTRY(GlobalStatus);" + NL + "" + NL + "  /* Return value is ignored because mode switch indication to Rte is compliant to a" + NL + "   * fire and forget policy from WdgM's point of view. */" + NL + "  (void)Rte_Switch_WdgM_ASR43_globalMode_currentMode(GlobalStatus);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTEGLOBALMODESWITCH_EXIT(GlobalStatus);" + NL + "}" + NL;
  protected final String TEXT_142 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, WDGM_CODE) WdgM_ASR32_RteGlobalModeSwitch" + NL + "(" + NL + "  WdgM_GlobalStatusType GlobalStatus" + NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTEGLOBALMODESWITCH_ENTRY(GlobalStatus);" + NL + "" + NL + "  /* Return value is ignored because mode switch indication to Rte is compliant to a" + NL + "   * fire and forget policy from WdgM's point of view. */" + NL + "  (void)Rte_Switch_WdgM_ASR32_globalMode_currentMode(WdgM_EB_ASR32_RteStatusMap[GlobalStatus]);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTEGLOBALMODESWITCH_EXIT(GlobalStatus);" + NL + "}" + NL;
  /**
   * The AUTOSAR_32 wrappers in TEXT_143 to TEXT_154 share one shape: name plus apiSuffix,
   * parameter list, entry trace, delegated call, exit trace, and a return of the delegate's
   * result. The activate and deactivate variants call macros rather than named WdgM functions.
   */
  protected final String TEXT_143 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_UpdateAliveCounter";
  protected final String TEXT_144 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_UPDATEALIVECOUNTER";
  protected final String TEXT_145 = "_ENTRY(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR32.WDGM111,2 */" + NL + "  RetVal = WdgM_UpdateAliveCounter(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_UPDATEALIVECOUNTER";
  protected final String TEXT_146 = "_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}" + NL;
  protected final String TEXT_147 = NL + "/* !LINKSTO WDGM.EB.ASR32.WDGM115,2 */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_ActivateAliveSupervision";
  protected final String TEXT_148 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_ACTIVATEALIVESUPERVISION";
  protected final String TEXT_149 = "_ENTRY(SEID);" + NL + "" + NL + "  RetVal = WDGM_EB_ASR32_ACTALIVESUPERV_API(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_ACTIVATEALIVESUPERVISION";
  protected final String TEXT_150 = "_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}";
  protected final String TEXT_151 = NL + "/* !LINKSTO WDGM.EB.ASR32.WDGM116,2 */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_DeactivateAliveSupervision";
  protected final String TEXT_152 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_DEACTIVATEALIVESUPERVISION";
  protected final String TEXT_153 = "_ENTRY(SEID);" + NL + "" + NL + "  RetVal = WDGM_EB_ASR32_DEACTALIVESUPERV_API(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_DEACTIVATEALIVESUPERVISION";
  protected final String TEXT_154 = "_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}";
  protected final String TEXT_155 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_UpdateAliveCounter";
  protected final String TEXT_156 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_UPDATEALIVECOUNTER";
  protected final String TEXT_157 = "_ENTRY(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR32.WDGM110,2 */" + NL + "  RetVal = WdgM_UpdateAliveCounter(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_UPDATEALIVECOUNTER";
  /**
   * Ends the AUTOSAR_40 UpdateAliveCounter wrapper and begins CheckpointReached in the same
   * constant. generate therefore splices apiSuffix into both functions in sequence, and the two
   * are never written apart.
   */
  protected final String TEXT_158 = "_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}" + NL + "" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_CheckpointReached";
  protected final String TEXT_159 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID," + NL + "  WdgM_CheckpointIdType       CheckpointID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_CHECKPOINTREACHED";
  protected final String TEXT_160 = "_ENTRY(SEID,CheckpointID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR32.WDGM110,2 */" + NL + "  RetVal = WdgM_CheckpointReached(SEID, CheckpointID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_CHECKPOINTREACHED";
  protected final String TEXT_161 = "_EXIT(RetVal,SEID,CheckpointID);" + NL + "  return RetVal;" + NL + "}" + NL;
  protected final String TEXT_162 = NL + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_CheckpointReached";
  protected final String TEXT_163 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID," + NL + "  WdgM_CheckpointIdType       CheckpointID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_CHECKPOINTREACHED";
  protected final String TEXT_164 = "_ENTRY(SEID,CheckpointID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM126,1 */" + NL + "  RetVal = WdgM_CheckpointReached(SEID, CheckpointID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_CHECKPOINTREACHED";
  protected final String TEXT_165 = "_EXIT(RetVal,SEID,CheckpointID);" + NL + "  return RetVal;" + NL + "}" + NL;
  /**
   * Has no suffix splice point, which is why generate writes it only for the master core.
   */
  protected final String TEXT_166 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_GetGlobalStatus" + NL + "(" + NL + "  P2VAR(WdgM_GlobalStatusType, AUTOMATIC, RTE_APPL_DATA) Status" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_GETGLOBALSTATUS_ENTRY(Status);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM126,1 */" + NL + "  RetVal = WdgM_GetGlobalStatus(Status);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_GETGLOBALSTATUS_EXIT(RetVal,Status);" + NL + "  return RetVal;" + NL + "}";
  protected final String TEXT_167 = NL + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_GetLocalStatus";
  protected final String TEXT_168 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID," + NL + "  P2VAR(WdgM_LocalStatusType, AUTOMATIC, RTE_APPL_DATA) Status" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_GETLOCALSTATUS";
  protected final String TEXT_169 = "_ENTRY(SEID,Status);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM126,1 */" + NL + "  RetVal = WdgM_GetLocalStatus(SEID, Status);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_GETLOCALSTATUS";
  protected final String TEXT_170 = "_EXIT(RetVal,SEID,Status);" + NL + "  return RetVal;" + NL + "}" + NL;
  /**
   * Holds two complete wrappers, GetFirstExpiredSEID and GetMode. Neither can be written without
   * the other, and neither carries a core suffix.
   */
  protected final String TEXT_171 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_GetFirstExpiredSEID" + NL + "(" + NL + "  P2VAR(WdgM_SupervisedEntityIdType, AUTOMATIC, RTE_APPL_DATA) SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_GETFIRSTEXPIREDSEID_ENTRY(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM126,1 */" + NL + "  RetVal = WdgM_GetFirstExpiredSEID(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_GETFIRSTEXPIREDSEID_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}" + NL + "" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_GetMode" + NL + "(" + NL + "  P2VAR(WdgM_ModeType, AUTOMATIC, RTE_APPL_DATA) Mode" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_GETMODE_ENTRY(Mode);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM126,1 */" + NL + "  RetVal = WdgM_GetMode(Mode);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_GETMODE_EXIT(RetVal,Mode);" + NL + "  return RetVal;" + NL + "}" + NL;
  /**
   * TEXT_172 to TEXT_183 build SetMode piece by piece. TEXT_173 adds a uint16 CallerID parameter,
   * and the paired alternatives TEXT_175/176, TEXT_178/179 and TEXT_181/182 either use CallerID or
   * trace 0U and make a one-argument call. generate tests the same compatibility-mode value for
   * every pair, so the body names CallerID only when the parameter exists.
   */
  protected final String TEXT_172 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_Rte_SetMode" + NL + "(" + NL + "  WdgM_ModeType Mode";
  protected final String TEXT_173 = "," + NL + "  uint16 CallerID";
  protected final String TEXT_174 = NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */";
  protected final String TEXT_175 = NL + "  DBG_WDGM_RTE_SETMODE_ENTRY(Mode,CallerID);";
  protected final String TEXT_176 = NL + "  DBG_WDGM_RTE_SETMODE_ENTRY(Mode,0U);";
  protected final String TEXT_177 = NL + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM126,1 */";
  protected final String TEXT_178 = NL + "  RetVal = WdgM_SetMode(Mode, CallerID);";
  protected final String TEXT_179 = NL + "  RetVal = WdgM_SetMode(Mode);";
  protected final String TEXT_180 = NL + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */";
  protected final String TEXT_181 = NL + "    DBG_WDGM_RTE_SETMODE_EXIT(RetVal,Mode,CallerID);";
  protected final String TEXT_182 = NL + "    DBG_WDGM_RTE_SETMODE_EXIT(RetVal,Mode,0U);";
  protected final String TEXT_183 = NL + "  return RetVal;" + NL + "}";
  protected final String TEXT_184 = NL + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, RTE_CODE) WdgM_Rte_PerformReset" + NL + "(" + NL + "  void" + NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_PERFORMRESETE_ENTRY();" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM126,1 */" + NL + "  WdgM_PerformReset();" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_RTE_PERFORMRESET_EXIT();" + NL + "}";
  protected final String TEXT_185 = NL;
  /**
   * The 4.0 wrappers for UpdateAliveCounter and CheckpointReached take 4.0-specific ID types but
   * forward to the common WdgM functions.
   */
  protected final String TEXT_186 = NL + NL + "/* !LINKSTO WDGM.EB.ASR32.WDGM109,2 */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR40_Rte_UpdateAliveCounter";
  protected final String TEXT_187 = NL + "(" + NL + "  WdgM_ASR40_SupervisedEntityIdType SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR40_RTE_UPDATEALIVECOUNTER";
  protected final String TEXT_188 = "_ENTRY(SEID);" + NL + "" + NL + "  RetVal = WdgM_UpdateAliveCounter(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR40_RTE_UPDATEALIVECOUNTER";
  protected final String TEXT_189 = "_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}" + NL + "" + NL + "/* !LINKSTO WDGM.EB.ASR32.WDGM109,2 */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR40_Rte_CheckpointReached";
  protected final String TEXT_190 = NL + "(" + NL + "  WdgM_ASR40_SupervisedEntityIdType SEID," + NL + "  WdgM_ASR40_CheckpointIdType       CheckpointID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR40_RTE_CHECKPOINTREACHED";
  protected final String TEXT_191 = "_ENTRY(SEID,CheckpointID);" + NL + "" + NL + "  RetVal = WdgM_CheckpointReached(SEID, CheckpointID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR40_RTE_CHECKPOINTREACHED";
  protected final String TEXT_192 = "_EXIT(RetVal,SEID,CheckpointID);" + NL + "  return RetVal;" + NL + "}" + NL;
  protected final String TEXT_193 = NL + NL + "/* !LINKSTO WDGM.EB.ASR32.WDGM109,2 */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR43_Rte_CheckpointReached";
  protected final String TEXT_194 = NL + "(" + NL + "  WdgM_ASR43_SupervisedEntityIdType       SEID," + NL + "  WdgM_ASR43_CheckpointIdType             CheckpointID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_CHECKPOINTREACHED";
  protected final String TEXT_195 = "_ENTRY(SEID,CheckpointID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM125,1 */" + NL + "  RetVal = WdgM_CheckpointReached(SEID, CheckpointID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_CHECKPOINTREACHED";
  protected final String TEXT_196 = "_EXIT(RetVal,SEID,CheckpointID);" + NL + "  return RetVal;" + NL + "}" + NL;
  protected final String TEXT_197 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR43_Rte_GetGlobalStatus" + NL + "(" + NL + "  P2VAR(WdgM_ASR43_GlobalStatusType, AUTOMATIC, RTE_APPL_DATA) Status" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_GETGLOBALSTATUS_ENTRY(Status);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM125,1 */" + NL + "  RetVal = WdgM_GetGlobalStatus(Status);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_GETGLOBALSTATUS_EXIT(RetVal,Status);" + NL + "  return RetVal;" + NL + "}";
  protected final String TEXT_198 = NL + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR43_Rte_GetLocalStatus";
  protected final String TEXT_199 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID," + NL + "  P2VAR(WdgM_ASR43_LocalStatusType, AUTOMATIC, RTE_APPL_DATA) Status" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_GETLOCALSTATUS";
  protected final String TEXT_200 = "_ENTRY(SEID,Status);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM125,1 */" + NL + "  RetVal = WdgM_GetLocalStatus(SEID, Status);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_GETLOCALSTATUS";
  protected final String TEXT_201 = "_EXIT(RetVal,SEID,Status);" + NL + "  return RetVal;" + NL + "}" + NL;
  protected final String TEXT_202 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR43_Rte_GetFirstExpiredSEID" + NL + "(" + NL + "  P2VAR(WdgM_ASR43_SupervisedEntityIdType, AUTOMATIC, RTE_APPL_DATA) SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_GETFIRSTEXPIREDSEID_ENTRY(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM125,1 */" + NL + "  RetVal = WdgM_GetFirstExpiredSEID(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_GETFIRSTEXPIREDSEID_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}" + NL + "" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR43_Rte_GetMode" + NL + "(" + NL + "  P2VAR(WdgM_ASR43_ModeType, AUTOMATIC, RTE_APPL_DATA) Mode" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_GETMODE_ENTRY(Mode);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM125,1 */" + NL + "  RetVal = WdgM_GetMode(Mode);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_GETMODE_EXIT(RetVal,Mode);" + NL + "  return RetVal;" + NL + "}" + NL;
  /**
   * SetMode for the 4.3 flavour, built like TEXT_172 to TEXT_183 but with the 4.3 mode type and
   * 4.3 trace macro names.
   */
  protected final String TEXT_203 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR43_Rte_SetMode" + NL + "(" + NL + "  WdgM_ASR43_ModeType Mode";
  protected final String TEXT_204 = "," + NL + "  uint16 CallerID";
  protected final String TEXT_205 = NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */";
  protected final String TEXT_206 = NL + "  DBG_WDGM_ASR43_RTE_SETMODE_ENTRY(Mode,CallerID);";
  protected final String TEXT_207 = NL + "  DBG_WDGM_ASR43_RTE_SETMODE_ENTRY(Mode,0U);";
  protected final String TEXT_208 = NL + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM126,1 */";
  protected final String TEXT_209 = NL + "  RetVal = WdgM_SetMode(Mode, CallerID);";
  protected final String TEXT_210 = NL + "  RetVal = WdgM_SetMode(Mode);";
  protected final String TEXT_211 = NL + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */";
  protected final String TEXT_212 = NL + "    DBG_WDGM_ASR43_RTE_SETMODE_EXIT(RetVal,Mode,CallerID);";
  protected final String TEXT_213 = NL + "    DBG_WDGM_ASR43_RTE_SETMODE_EXIT(RetVal,Mode,0U);";
  protected final String TEXT_214 = NL + "  return RetVal;" + NL + "}" + NL;
  protected final String TEXT_215 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(void, RTE_CODE) WdgM_ASR43_Rte_PerformReset" + NL + "(" + NL + "  void" + NL + ")" + NL + "{" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_PERFORMRESETE_ENTRY();" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR43.WDGM125,1 */" + NL + "  WdgM_PerformReset();" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR43_RTE_PERFORMRESET_EXIT();" + NL + "}";
  protected final String TEXT_216 = NL;
  /**
   * The 3.2 wrappers mirror the AUTOSAR_32 default ones under ASR32 names. UpdateAliveCounter
   * takes the 3.2 SEID type, while activate and deactivate keep WdgM_SupervisedEntityIdType.
   */
  protected final String TEXT_217 = NL + "/* !LINKSTO WDGM.EB.ASR32.WDGM108,2 */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR32_Rte_UpdateAliveCounter";
  protected final String TEXT_218 = NL + "(" + NL + "  WdgM_ASR32_SupervisedEntityIdType SEID" + NL + ")" + NL + "{" + NL + "" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTE_UPDATEALIVECOUNTER";
  protected final String TEXT_219 = "_ENTRY(SEID);" + NL + "" + NL + "  RetVal = WdgM_UpdateAliveCounter(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTE_UPDATEALIVECOUNTER";
  protected final String TEXT_220 = "_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}";
  protected final String TEXT_221 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR32_Rte_ActivateAliveSupervision";
  protected final String TEXT_222 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTE_ACTIVATEALIVESUPERVISION";
  protected final String TEXT_223 = "_ENTRY(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR32.WDGM113,2 */" + NL + "  RetVal = WDGM_EB_ASR32_ACTALIVESUPERV_API(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTE_ACTIVATEALIVESUPERVISION";
  protected final String TEXT_224 = "_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}";
  protected final String TEXT_225 = NL + "/* Deviation MISRAC2012-1 */" + NL + "FUNC(Std_ReturnType, RTE_CODE) WdgM_ASR32_Rte_DeactivateAliveSupervision";
  protected final String TEXT_226 = NL + "(" + NL + "  WdgM_SupervisedEntityIdType SEID" + NL + ")" + NL + "{" + NL + "  Std_ReturnType RetVal;" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTE_DEACTIVATEALIVESUPERVISION";
  protected final String TEXT_227 = "_ENTRY(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.ASR32.WDGM114,2 */" + NL + "  RetVal = WDGM_EB_ASR32_DEACTALIVESUPERV_API(SEID);" + NL + "" + NL + "  /* !LINKSTO WDGM.EB.Dbg4,1 */" + NL + "  DBG_WDGM_ASR32_RTE_DEACTIVATEALIVESUPERVISION";
  protected final String TEXT_228 = "_EXIT(RetVal,SEID);" + NL + "  return RetVal;" + NL + "}";
  /**
   * Closes the code section opened in TEXT_75, using the same suffix, and then prints the
   * internal-definitions banner.
   */
  protected final String TEXT_229 = NL + "#define WDGM_";
  protected final String TEXT_230 = "STOP_SEC_CODE_ASIL_D" + NL + "#include <WdgM_";
  protected final String TEXT_231 = "MemMap.h>" + NL + "" + NL + "/*==================[internal function definitions]==============================================*/";
  /**
   * Replaces everything above when the RTE is unused. The typedef name ends with wdgmEmpty:
   * single-core output gives TSPreventEmptyTranslationUnit_WdgMRteLcfg_Type, and core "Rte_Core_1"
   * gives ..._Rte_Core_1_Type, so each core's name differs.
   */
  protected final String TEXT_232 = NL + NL + NL + "/* Avoid empty translation unit according to ISO C90 */" + NL + "typedef void TSPreventEmptyTranslationUnit_WdgMRteLcfg_";
  protected final String TEXT_233 = ";";
  protected final String TEXT_234 = NL + NL + "/*==================[end of file]================================================================*/";
  protected final String TEXT_235 = NL;

  /**
   * Returns the full C text for the core named by the "arg.coreId" string variable. All
   * configuration reads and name fragments come first; after that, one pass of appends runs in
   * output-file order, so moving an append block moves that code within the generated file.
   */
  public String generate(Object argument) {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = null;
    try {
      // If no context can be obtained, the stack trace is printed and an empty string is returned,
      // so nothing partial is produced.
      context = JavaGenContext.get(argument,stringBuffer);
    } catch (IOException e) {
      e.printStackTrace();
      return "";
   }
  // The master-core test compares this id with "Rte_Core_" plus a number, and the name fragments
  // below drop its first four characters.
  String coreID = context.gen.getStringVariables().get("arg.coreId");
  DCtxt ctxt = context.gen.getDCtxtVariable();
  
  // Configuration reader. Every query below passes ctxt again, and the default-API string is read
  // afresh at each test.
  WdgMRteUsage wdgmRTE = new WdgMRteUsage();
  
  IAUTOSAR rootElement = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, ctxt );
  
  // Supervised entities allocated to this core. The loop below keeps the part of each entry before
  // the first colon, and the list order becomes the slot order of every switch array.
  ArrayList<String> mapList = WdgMCoreAllocation.getCoreAllocation(rootElement, ctxt).get(coreID);
  ArrayList<String> seList = new ArrayList<String>();
  // In single-core builds these fragments stay empty, which gives unprefixed names such as
  // WdgM_RteSwitch[WDGM_EB_SE_NUM] and no suffix on any function. wdgmEmpty feeds only the
  // placeholder typedef, includeSuffix only the per-core RTE include, and memmapSuffix only the
  // section and MemMap names.
  StringBuilder coreName = new StringBuilder();
  StringBuilder coreNamePrefix = new StringBuilder();
  StringBuilder numCores = new StringBuilder();
  StringBuilder includeSuffix = new StringBuilder();
  StringBuilder memmapSuffix = new StringBuilder();
  StringBuilder wdgmEmpty = new StringBuilder();
  Boolean multicoreEnabled = true;
  Boolean rteAPIUsage = false;
  Boolean isMasterCore = false;
  
  // rteAPIUsage becomes true when any flavour is enabled or a default API other than "NONE" is
  // set. It is later combined with getWdgMRteUsage. For example, with RTE usage on, default "NONE"
  // and all three flavours off, it stays false and only the placeholder typedef is written.
  if (wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt)
      || wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt)
      || wdgmRTE.getWdgMEnableASR43ServiceAPI(ctxt)
      || !wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("NONE")) {
    rteAPIUsage = true;
  }
  
  // Only a core count equal to 1 selects single-core naming; any other count takes the multicore
  // branch.
  if (WdgMCoreAllocation.getWdgMNumCores(ctxt).equals(1)) {
    multicoreEnabled = false;
  }
  
  if (!multicoreEnabled) {
    numCores.append("");
    coreName.append("");
    wdgmEmpty.append("Type");
    includeSuffix.append("");
    memmapSuffix.append("");
  } else {
    // Worked example for coreID "Rte_Core_1". wdgmEmpty becomes "Rte_Core_1_Type". Dropping the
    // first four characters gives coreName "Core_1" and coreNamePrefix "Core_1_". includeSuffix
    // "Core_1" produces <Rte_WdgM_CORE_1.h>. memmapSuffix "1_CORE_1_" produces
    // WDGM_1_CORE_1_START_SEC_.... numCores goes from "CORE_1" to "CORE1" to "_CORE1", giving
    // WDGM_EB_SE_NUM_CORE1.
    wdgmEmpty.append(coreID);
    wdgmEmpty.append("_Type");
    coreName.append(coreID);
    // Removes the first four characters, which leaves the core part of an id in the "Rte_" form.
    coreName.replace(0,4,"");
    coreNamePrefix.append(coreName);
    includeSuffix.append(coreNamePrefix);
    coreNamePrefix.append("_");
    // numCores briefly holds the upper-cased core name, because memmapSuffix needs that form
    // before the separator is removed.
    numCores.append(coreName.toString().toUpperCase());
    memmapSuffix.append("1_");
    memmapSuffix.append(numCores);
    memmapSuffix.append("_");
    // Deletes the character at index 4, the underscore in a name such as "CORE_12", giving
    // "CORE12" and then "_CORE12". If the core name is shorter than five characters, deleteCharAt
    // throws StringIndexOutOfBoundsException.
    numCores.deleteCharAt(4);
    numCores.insert(0,"_");
  }
  
  // An entry without a colon makes indexOf return -1, and substring then throws. Duplicate names
  // are kept, and each fills its own array slot.
  for (String se : mapList) {
    int index = se.indexOf(":");
    se = se.substring(0, index);
    seList.add(se);
  }
  
  if (multicoreEnabled) {
    // The master is the core whose id equals "Rte_Core_" followed by getMasterCoreId; master id 0
    // gives "Rte_Core_0".
    Integer masterCore = WdgMCoreAllocation.getMasterCoreId(ctxt);
    StringBuilder masterCoreId = new StringBuilder();
    masterCoreId.append("Rte_Core_");
    masterCoreId.append(masterCore.toString());
    if (masterCoreId.toString().equals(coreID)) {
      isMasterCore = true;
      // Clearing memmapSuffix gives the master unprefixed sections, such as
      // WDGM_START_SEC_CODE_ASIL_D with <WdgM_MemMap.h>. coreNamePrefix, numCores and apiSuffix
      // are left as they are, so the master's arrays and functions keep core-specific names.
      memmapSuffix.setLength(0);
    }
  } else {
    // With one core, that core receives every master-only part: the internal-usage define, the
    // global mode switches, and the global-status, expired-SEID, mode and reset wrappers where
    // their flags allow.
    isMasterCore = true;
  }

    stringBuffer.append(TEXT_1);
    // Chooses the deviation header; only multicore output needs the typedef-uniqueness deviation.
    if (!multicoreEnabled) {
    stringBuffer.append(TEXT_2);
    } else {
    stringBuffer.append(TEXT_3);
    }
    
    // Every remaining part of the output depends on this test. The else branch near the end writes
    // only the placeholder typedef.
    if (wdgmRTE.getWdgMRteUsage(ctxt) && rteAPIUsage) {
    stringBuffer.append(TEXT_4);
    
      if (isMasterCore) {
    stringBuffer.append(TEXT_5);
      }
    
    stringBuffer.append(TEXT_6);
    
      if (multicoreEnabled) {
    stringBuffer.append(TEXT_7);
    stringBuffer.append( includeSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_8);
      } else {
    stringBuffer.append(TEXT_9);
      }
    stringBuffer.append(TEXT_10);
    
      // The default typedef has the same guard as the default switch array and the default
      // individual switch function, which both use it.
      if (!wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("NONE")) {
    stringBuffer.append(TEXT_11);
    
        if (multicoreEnabled) {
    stringBuffer.append(TEXT_12);
        }
    
        if (!wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("AUTOSAR_43")) {
    stringBuffer.append(TEXT_13);
        } else {
    stringBuffer.append(TEXT_14);
        }
      }
    
      if (wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_15);
    
          if (multicoreEnabled) {
    stringBuffer.append(TEXT_16);
          }
    stringBuffer.append(TEXT_17);
      }
    
      if (wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_18);
    
          if (multicoreEnabled) {
    stringBuffer.append(TEXT_19);
          }
    stringBuffer.append(TEXT_20);
      }
    
      if (wdgmRTE.getWdgMEnableASR43ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_21);
    
          if (multicoreEnabled) {
    stringBuffer.append(TEXT_22);
          }
    stringBuffer.append(TEXT_23);
      }
    stringBuffer.append(TEXT_24);
    
      // Writes the default map table only for AUTOSAR_32 or AUTOSAR_40. With AUTOSAR_43 no
      // WdgM_EB_RteStatusMap exists, which is why every AUTOSAR_43 call path passes status values
      // unmapped.
      if (wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("AUTOSAR_32")) {
    stringBuffer.append(TEXT_25);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_26);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_27);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_28);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_29);
      } else if (wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_30);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_31);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_32);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_33);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_34);
      }
    
      // Each flavour table is guarded by the same flag as the 4.0 or 3.2 switch functions that
      // read it, so a table is present whenever its reader is.
      if (wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_35);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_36);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_37);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_38);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_39);
      }
    
      if (wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_40);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_41);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_42);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_43);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_44);
      }
    // Opens the section for the switch arrays. The MemMap include is finished with a literal
    // string equal to TEXT_47.
    stringBuffer.append(TEXT_45);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_46);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append("MemMap.h>");
    
      // The switch-function array type and array name use coreNamePrefix, for example
      // WdgM_Core_1_RteSwitch, and its size uses numCores, for example WDGM_EB_SE_NUM_CORE1. An
      // empty seList produces an array with no initialisers.
      if (!wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("NONE")) { 
    stringBuffer.append(TEXT_48);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append("RteSwitch[WDGM_EB_SE_NUM");
    stringBuffer.append( numCores);
    stringBuffer.append(TEXT_50);
    
        // One entry per name, in seList order. An empty seList leaves an array with no
        // initialisers.
        for (String seName : seList) {
    stringBuffer.append(TEXT_51);
    stringBuffer.append( seName );
    stringBuffer.append("_currentMode,");
        }
    stringBuffer.append(TEXT_53);
      }
    
      if (wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt)) { 
    stringBuffer.append(TEXT_54);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append("RteSwitch[WDGM_EB_SE_NUM");
    stringBuffer.append( numCores );
    stringBuffer.append(TEXT_56);
    
        for (String seName : seList) {
    stringBuffer.append(TEXT_57);
    stringBuffer.append( seName );
    stringBuffer.append("_currentMode,");
        }
    stringBuffer.append(TEXT_59);
      }
    
      if (wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt)) { 
    stringBuffer.append(TEXT_60);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append("RteSwitch[WDGM_EB_SE_NUM");
    stringBuffer.append( numCores );
    stringBuffer.append(TEXT_62);
    
        for (String seName : seList) {
    stringBuffer.append(TEXT_63);
    stringBuffer.append( seName );
    stringBuffer.append("_currentMode,");
        }
    stringBuffer.append(TEXT_65);
      }
    
      if (wdgmRTE.getWdgMEnableASR43ServiceAPI(ctxt)) { 
    stringBuffer.append(TEXT_66);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append("RteSwitch[WDGM_EB_SE_NUM");
    stringBuffer.append( numCores );
    stringBuffer.append(TEXT_68);
    
        for (String seName : seList) {
    stringBuffer.append(TEXT_69);
    stringBuffer.append( seName );
    stringBuffer.append("_currentMode,");
        }
    stringBuffer.append(TEXT_71);
      }
    // Closes the array section and opens the code section. Both sections use the same
    // memmapSuffix, so a non-master core includes only its own MemMap header.
    stringBuffer.append(TEXT_72);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_73);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_74);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_75);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append("MemMap.h>");
    
    // Built for multicore only: "_" plus coreName, upper-cased at each use. Core "Rte_Core_1"
    // gives "_CORE_1" on every wrapper and trace macro, while single-core output keeps it empty
    // and the names bare.
    StringBuilder apiSuffix = new StringBuilder();
      if (multicoreEnabled) {
    apiSuffix.append("_");
    apiSuffix.append(coreName);
        /* Create WdgM_MainFunction of all multicore cores calling */
        /* WdgM_MainFunction of master core */
        if (!isMasterCore) {
    // Non-master cores only; the master keeps the plain WdgM_MainFunction.
    stringBuffer.append(TEXT_77);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_78);
        }
      }
    
      // The default individual switch follows the default-API guard, so it exists exactly when its
      // typedef and switch array do.
      if (!wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("NONE")) { 
    stringBuffer.append(TEXT_79);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_80);
        if (!multicoreEnabled) {
    stringBuffer.append(TEXT_81);
        }
    stringBuffer.append(TEXT_82);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append("_ENTRY(SEID,LocalStatus");
            if (!multicoreEnabled) {
    stringBuffer.append(",CoreID");
            }
    stringBuffer.append(TEXT_85);
        if (!multicoreEnabled) {
    stringBuffer.append(TEXT_86);
        }
    stringBuffer.append(TEXT_87);
            // The AUTOSAR_43 default has no map table, so its status goes to the switch function
            // unchanged. Every other default looks the mode up by status value, for example FAILED
            // 1 selects the second table entry.
            if (!wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("AUTOSAR_43")) {
    stringBuffer.append(TEXT_88);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append("RteSwitch[SEID](WdgM_EB_RteStatusMap[LocalStatus]);");
            } else {
    stringBuffer.append(TEXT_90);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append("RteSwitch[SEID](LocalStatus);");
            }
    stringBuffer.append(TEXT_92);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append("_EXIT(SEID,LocalStatus");
            if (!multicoreEnabled) {
    stringBuffer.append(",CoreID");
            }
    stringBuffer.append(TEXT_95);
      }
    
      // The 4.0, 4.3 and 3.2 individual switches are independent of the default API, so a
      // configuration can contain several of them side by side.
      if (wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt)) { 
    stringBuffer.append(TEXT_96);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_97);
        if (!multicoreEnabled) {
    stringBuffer.append(TEXT_98);
        }
    stringBuffer.append(TEXT_99);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append("_ENTRY(SEID,LocalStatus");
            if (!multicoreEnabled) {
    stringBuffer.append(",CoreID");
            }
    stringBuffer.append(TEXT_102);
        if (!multicoreEnabled) {
    stringBuffer.append(TEXT_103);
        }
    stringBuffer.append(TEXT_104);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append(TEXT_105);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append("_EXIT(SEID,LocalStatus");
            if (!multicoreEnabled) {
    stringBuffer.append(",CoreID");
            }
    stringBuffer.append(TEXT_108);
      }
    
      if (wdgmRTE.getWdgMEnableASR43ServiceAPI(ctxt)) { 
    stringBuffer.append(TEXT_109);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_110);
        if (!multicoreEnabled) {
    stringBuffer.append(TEXT_111);
        }
    stringBuffer.append(TEXT_112);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append("_ENTRY(SEID,LocalStatus");
            if (!multicoreEnabled) {
    stringBuffer.append(",CoreID");
            }
    stringBuffer.append(TEXT_115);
        if (!multicoreEnabled) {
    stringBuffer.append(TEXT_116);
        }
    stringBuffer.append(TEXT_117);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append(TEXT_118);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append("_EXIT(SEID,LocalStatus");
            if (!multicoreEnabled) {
    stringBuffer.append(",CoreID");
            }
    stringBuffer.append(TEXT_121);
      }
    
      if (wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_122);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_123);
        if (!multicoreEnabled) {
    stringBuffer.append(TEXT_124);
        }
    stringBuffer.append(TEXT_125);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append("_ENTRY(SEID,LocalStatus");
            if (!multicoreEnabled) {
    stringBuffer.append(",CoreID");
            }
    stringBuffer.append(TEXT_128);
        if (!multicoreEnabled) {
    stringBuffer.append(TEXT_129);
        }
    stringBuffer.append(TEXT_130);
    stringBuffer.append( coreNamePrefix );
    stringBuffer.append(TEXT_131);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append("_EXIT(SEID,LocalStatus");
            if (!multicoreEnabled) {
    stringBuffer.append(",CoreID");
            }
    stringBuffer.append(TEXT_134);
      }
    stringBuffer.append(TEXT_135);
    
      // Global mode switches carry no core suffix, so writing them only for the master core keeps
      // each symbol defined once across the per-core files.
      if (isMasterCore) {
          if (!wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("NONE")) { 
    stringBuffer.append(TEXT_136);
        if (!wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("AUTOSAR_43")) {
    stringBuffer.append(TEXT_137);
        } else {
    stringBuffer.append(TEXT_138);
        }
    stringBuffer.append(TEXT_139);
          }
    
          if (wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_140);
          }
    
          if (wdgmRTE.getWdgMEnableASR43ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_141);
          }
    
          if (wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_142);
          }
      }
    
      // AUTOSAR_32 default wrappers. UpdateAliveCounter is always written here, while activate and
      // deactivate each need their own flag.
      if (wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("AUTOSAR_32")) {
    stringBuffer.append(TEXT_143);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_144);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_145);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_146);
            if (wdgmRTE.getWdgMEnableASR32ActivateAliveSupervisionAPI(ctxt)) {
    stringBuffer.append(TEXT_147);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_148);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_149);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_150);
            }
            if (wdgmRTE.getWdgMEnableASR32DeactivateAliveSupervisionAPI(ctxt)) {
    stringBuffer.append(TEXT_151);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_152);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_153);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_154);
            }
      }
    
      // The AUTOSAR_40 default gets UpdateAliveCounter and CheckpointReached together, because
      // TEXT_158 joins them.
      if (wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_155);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_156);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_157);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_158);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_159);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_160);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_161);
      }
    
      // For the AUTOSAR_43 default, suffixed wrappers are written for every core, and suffix-free
      // ones only for the master.
      if (wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("AUTOSAR_43")) {
    stringBuffer.append(TEXT_162);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_163);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_164);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_165);
          // GetGlobalStatus has no suffix, so only the master core defines it.
          if (isMasterCore) {
    stringBuffer.append(TEXT_166);
          }
    stringBuffer.append(TEXT_167);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_168);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_169);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_170);
            // GetFirstExpiredSEID and GetMode are written only when the expired-SEID feature is on
            // and this is the master. PerformReset sits inside the same block, so it shares both
            // conditions.
            if (wdgmRTE.getWdgMGetFirstExpiredEnable(ctxt) && isMasterCore) {
    stringBuffer.append(TEXT_171);
                // SetMode is written only when the expected-mode callout name is the empty string.
                if (wdgmRTE.getWdgMGetExpectedWdgMModeCallout(ctxt).equals("")) {
    stringBuffer.append(TEXT_172);
                        // The compatibility mode is tested four times; each test must give the
                        // same answer, so the CallerID parameter, its trace and its call argument
                        // appear together or not at all.
                        if (wdgmRTE.getWdgMBSWCompatibilityMode(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_173);
                        }
    stringBuffer.append(TEXT_174);
                    if (wdgmRTE.getWdgMBSWCompatibilityMode(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_175);
                    } else {
    stringBuffer.append(TEXT_176);
                    }
    stringBuffer.append(TEXT_177);
                    if (wdgmRTE.getWdgMBSWCompatibilityMode(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_178);
                    } else {
    stringBuffer.append(TEXT_179);
                    }
    stringBuffer.append(TEXT_180);
                    if (wdgmRTE.getWdgMBSWCompatibilityMode(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_181);
                    } else {
    stringBuffer.append(TEXT_182);
                    }
    stringBuffer.append(TEXT_183);
                }
    stringBuffer.append(TEXT_184);
            }
    stringBuffer.append(TEXT_185);
      }
    
      // 4.0 flavour wrappers, written whenever that flavour is enabled, whatever the default API.
      if (wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_186);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_187);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_188);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_189);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_190);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_191);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_192);
      }
    
      // 4.3 flavour wrappers follow the AUTOSAR_43 default layout. GetGlobalStatus,
      // GetFirstExpiredSEID, GetMode, SetMode and PerformReset are again limited to the master
      // core.
      if (wdgmRTE.getWdgMEnableASR43ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_193);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_194);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_195);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_196);
          if (isMasterCore) {
    stringBuffer.append(TEXT_197);
          }
    stringBuffer.append(TEXT_198);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_199);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_200);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_201);
            if (wdgmRTE.getWdgMGetFirstExpiredEnable(ctxt) && isMasterCore) {
    stringBuffer.append(TEXT_202);
                if (wdgmRTE.getWdgMGetExpectedWdgMModeCallout(ctxt).equals("")) {
    stringBuffer.append(TEXT_203);
                        if (wdgmRTE.getWdgMBSWCompatibilityMode(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_204);
                        }
    stringBuffer.append(TEXT_205);
                    if (wdgmRTE.getWdgMBSWCompatibilityMode(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_206);
                    } else {
    stringBuffer.append(TEXT_207);
                    }
    stringBuffer.append(TEXT_208);
                    if (wdgmRTE.getWdgMBSWCompatibilityMode(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_209);
                    } else {
    stringBuffer.append(TEXT_210);
                    }
    stringBuffer.append(TEXT_211);
                    if (wdgmRTE.getWdgMBSWCompatibilityMode(ctxt).equals("AUTOSAR_40")) {
    stringBuffer.append(TEXT_212);
                    } else {
    stringBuffer.append(TEXT_213);
                    }
    stringBuffer.append(TEXT_214);
                }
    stringBuffer.append(TEXT_215);
            }
    stringBuffer.append(TEXT_216);
      }
    
      // 3.2 flavour wrappers. As with the AUTOSAR_32 default, activate and deactivate each depend
      // on their own flag.
      if (wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt)) {
    stringBuffer.append(TEXT_217);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_218);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_219);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_220);
            if (wdgmRTE.getWdgMEnableASR32ActivateAliveSupervisionAPI(ctxt)) {
    stringBuffer.append(TEXT_221);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_222);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_223);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_224);
            }
            if (wdgmRTE.getWdgMEnableASR32DeactivateAliveSupervisionAPI(ctxt)) {
    stringBuffer.append(TEXT_225);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_226);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_227);
    stringBuffer.append( apiSuffix.toString().toUpperCase() );
    stringBuffer.append(TEXT_228);
            }
      }
    // Closes the code section opened after the arrays, using the same memmapSuffix.
    stringBuffer.append(TEXT_229);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_230);
    stringBuffer.append( memmapSuffix );
    stringBuffer.append(TEXT_231);
    } else {
    // Placeholder path when the RTE is unused or no service API is set. No include, macro or
    // function is written.
    stringBuffer.append(TEXT_232);
    stringBuffer.append(wdgmEmpty);
    stringBuffer.append(TEXT_233);
    }
    // The end banner and the final newline are written in both branches, so every output ends the
    // same way.
    stringBuffer.append(TEXT_234);
    stringBuffer.append(TEXT_235);
    return stringBuffer.toString();
  }
}
