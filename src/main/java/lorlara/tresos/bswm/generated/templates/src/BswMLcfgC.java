/*
 * Builds the text of one partition's BswM link-time configuration C source and returns it as a
 * string. generate() reads the shared generation context, the current partition's intermediate
 * model and its link-time table model. It then appends the fixed C fragments held in the TEXT_n
 * fields to one StringBuffer, interleaved with names, counts and helper output. Tables modelled as
 * CDS variables are written through a CDSGenFile on a writer redirected into that same buffer, so
 * the order of appends and cdsFile.var calls fixes where each piece lands. The redirect must start
 * before the CDS file opens and stop only after it ends.
 */
package lorlara.tresos.bswm.generated.templates.src;

import static lorlara.tresos.bswm.helpers.methods.GeneralHelpers.getInitialValueTableIndexType;
import static lorlara.tresos.bswm.helpers.methods.GeneralHelpers.getLCfgHeaderFileName;
import static lorlara.tresos.bswm.helpers.methods.GeneralHelpers.getPartitionContextName;
import static lorlara.tresos.bswm.helpers.methods.GeneralHelpers.getPartitionSymbol;
import static lorlara.tresos.bswm.helpers.methods.GeneralHelpers.getPortInstanceVariableName;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generated.templates.FileHeaderTemplate;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.generator.model.context.BswM_LinkTimeContextType;
import lorlara.tresos.bswm.generator.model.lcfg.BswMLcfgCModel;
import lorlara.tresos.bswm.generator.model.ports.BswMPtrModeRequestPortType;
import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.helpers.generators.ActionGenerator;
import lorlara.tresos.bswm.helpers.generators.ExpressionGenerator;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMInterfacesEnum;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.BswMSwitchPort;
import lorlara.tresos.bswm.model.BswModeNotificationHandler;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.SwcModeNotificationHandler;
import lorlara.tresos.bswm.model.SwcModeRequestHandler;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.bswm.model.partition.MemorySectionGenerator;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.backend.CBackend;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BswMLcfgC {
  /**
   * Holds a caller-chosen line separator only while create() runs, so that the NL instance field
   * initializer can pick it up during construction.
   */
  protected static String nl;

  /**
   * Sets the static nl, constructs the instance so NL copies it, then clears nl so a later plain
   * constructor call falls back to the system separator. The method is synchronized because two
   * concurrent calls could otherwise overwrite nl between assignment and construction and produce
   * an instance with the other caller's separator.
   */
  public static synchronized BswMLcfgC create(String lineSeparator) {
    nl = lineSeparator;
    BswMLcfgC result = new BswMLcfgC();
    nl = null;
    return result;
  }

  /**
   * Resolved once per instance, when the object is constructed. Every TEXT_n field below
   * concatenates NL, and Java runs instance initializers in textual order, so NL must stay
   * declared above them or they would embed the string "null".
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
      : nl;
  /**
   * Appended first, ahead of the file header, so the returned text always begins with these two
   * spaces.
   */
  protected final String TEXT_1 = "  ";
  /**
   * Preamble placed right after the file header. Its MISRA deviation entry documents the rewrite
   * of the mode parameter that TEXT_263 emits inside the generated HandleStaticRequest function.
   */
  protected final String TEXT_2 = NL
      + NL
      + "/* !LINKSTO BswM.ASR403.BswM0024,1 */"
      + NL
      + "/* The BswM_Lcfg.c contains all link-time configuration parameters. */"
      + NL + "" + NL
      + "/* !LINKSTO BswM.Impl.SourceFile.BswM_Partition_Lcfg_c,1 */" + NL
      + "" + NL + "/* MISRA-C:2012 Deviation List" + NL + " *" + NL
      + " * MISRAC2012-1) Deviated Rule: 17.8 (advisory)" + NL
      + " * A function parameter should not be modified." + NL + " *" + NL
      + " * Reason:" + NL
      + " * For BswMJ1939DcmBroadcastStatus ports the mode parameter has no significance"
      + NL
      + " * and it intentionally set to 0 when calling the HandleStaticRequest function."
      + NL
      + " * It is then directly modified in order to call the BswM_HandleRequest function"
      + NL
      + " * with the correct mode (depending on the current channel) in order to avoid"
      + NL + " * creating a new stack variable." + NL + " */" + NL;
  /**
   * Compiler deviation block, appended only when one of the generated loops runs over exactly one
   * element, because only those loops carry the matching "Deviation TASKING-1" marker (TEXT_136,
   * TEXT_150, TEXT_164, TEXT_185, TEXT_206).
   */
  protected final String TEXT_3 = NL + "/* tasking Deviation List" + NL
      + " *" + NL + " * TASKING-1) Deviated Rule: W549" + NL
      + " * W549: condition is always true" + NL + " *" + NL
      + " * Reason:" + NL
      + " * The warning \"condition is always true\" is a tasking compiler issue (TCVX-41885)."
      + NL + " * If the condition were always true then an infinite loop would occur."
      + NL + " */";
  /**
   * Fixed include list that every generated file gets, independent of configuration.
   */
  protected final String TEXT_4 = NL
      + "/*==================[inclusions]============================================*/"
      + NL + "" + NL + "#include <BswM_Trace.h>       /* Dbg macros */"
      + NL + "#include <BswM.h>" + NL + "#include <BswM_Int_Cfg.h>"
      + NL + "#include <BswM_Int.h>" + NL
      + "#include <TSMem.h>            /* Used for TS_MemSet */";
  /**
   * TEXT_5 and TEXT_6 wrap the SchM header name that generate() builds from the partition symbol.
   */
  protected final String TEXT_5 = NL + "#include <";
  protected final String TEXT_6 = ">        /* SchM API for BswM         */"
      + NL;
  /**
   * TEXT_7 and TEXT_8 wrap the Rte header name, which is emitted only when the RTE is enabled.
   */
  protected final String TEXT_7 = NL + "#include <";
  protected final String TEXT_8 = ">         /* RTE-generated BswM header */";
  /**
   * Wraps the link-time configuration header name and then opens the macros section of the output.
   */
  protected final String TEXT_9 = NL + NL + "#include <";
  protected final String TEXT_10 = ">" + NL + "" + NL
      + "/*==================[macros]================================================*/"
      + NL;
  /**
   * Sentinel for a 16-bit initial-value index. The generated init loops compare mapping entries
   * against it to decide whether a port has an initial value.
   */
  protected final String TEXT_11 = NL
      + "#define BSWM_INVALID_INITIAL_VALUE_INDEX 0xFFFFU";
  /**
   * 8-bit form of the same sentinel, chosen when the layout gives 8-bit indices, so that the
   * literal fits the element type of the mapping array.
   */
  protected final String TEXT_12 = NL
      + "#define BSWM_INVALID_INITIAL_VALUE_INDEX 0xFFU";
  /**
   * Section banners that come before the code memory section holding the internal declarations.
   */
  protected final String TEXT_13 = NL + NL
      + "/*==================[type definitions]======================================*/"
      + NL + "" + NL
      + "/*==================[internal function declarations]========================*/"
      + NL + "" + NL
      + "/* !LINKSTO BswM.Impl.MemoryMapping.InstanceCode,1 */";
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL;
  /**
   * Forward declaration of the pointer-table accessor. It is appended under the same non-empty
   * pointer-table condition as its definition in TEXT_246, so the declaration and definition
   * appear together or not at all.
   */
  protected final String TEXT_16 = NL
      + "STATIC FUNC(void, BSWM_CODE) BswM_GetPtrTableArrayFields(uint8 source, uint16 i, BswMBasicPortType** base, uint32* channel, void** mode, void** ptr);";
  protected final String TEXT_17 = NL;
  protected final String TEXT_18 = NL;
  protected final String TEXT_19 = NL;
  protected final String TEXT_20 = NL;
  protected final String TEXT_21 = NL;
  /**
   * TEXT_22 and TEXT_23 declare the partition-specific ExprGetState and ExprGetResult wrappers.
   * generate() inserts the partition symbol after each "BswM_".
   */
  protected final String TEXT_22 = NL
      + "STATIC FUNC(BswMResultType, BSWM_CODE) BswM_";
  protected final String TEXT_23 = "ExprGetState(uint16 exprIndex);"
      + NL
      + "STATIC FUNC(BswMResultType, BSWM_CODE) BswM_";
  protected final String TEXT_24 = "ExprGetResult(uint16 exprIndex);";
  protected final String TEXT_25 = NL;
  /**
   * Declaration of the partition-specific ExecuteAction wrapper, emitted only when the action
   * table has entries.
   */
  protected final String TEXT_26 = NL
      + "STATIC FUNC(Std_ReturnType, BSWM_CODE) BswM_";
  protected final String TEXT_27 = "ExecuteAction(uint16 actionIndex);";
  protected final String TEXT_28 = NL;
  /**
   * Declaration of the RTE mode request port initializer. Its definition in TEXT_133 and its call
   * in TEXT_181 use the same three-array condition.
   */
  protected final String TEXT_29 = NL
      + "STATIC FUNC(void, BSWM_CODE) BswM_";
  protected final String TEXT_30 = "InitRteModeRequestPorts(void);";
  protected final String TEXT_31 = NL;
  protected final String TEXT_32 = NL;
  /**
   * Banners that close the declaration part and open the internal data section.
   */
  protected final String TEXT_33 = NL
      + NL
      + "/*==================[external function declarations]========================*/"
      + NL + "" + NL
      + "/*==================[internal constants]====================================*/"
      + NL + "" + NL
      + "/*==================[external constants]====================================*/"
      + NL + "" + NL
      + "/*==================[internal data]=========================================*/"
      + NL;
  protected final String TEXT_34 = NL;
  protected final String TEXT_35 = NL;
  protected final String TEXT_36 = NL;
  /**
   * TEXT_37 through TEXT_46 assemble the initial-value mapping array as "STATIC CONST(type,
   * AUTOMATIC) name[count] = {", then one commented entry per mode request port, then "};".
   */
  protected final String TEXT_37 = NL + NL
      + "STATIC CONST(";
  protected final String TEXT_38 = ", AUTOMATIC) ";
  protected final String TEXT_39 = "[";
  protected final String TEXT_40 = "] = {";
  protected final String TEXT_41 = NL + "  /* ";
  protected final String TEXT_42 = " */";
  /**
   * Entry written for a port without an initial value when indices are 8-bit, so that it matches
   * the 0xFFU sentinel from TEXT_12.
   */
  protected final String TEXT_43 = NL + "  0xFFU,";
  /**
   * TEXT_44 and TEXT_45 surround a numeric index, so index 3 becomes "  3U,".
   */
  protected final String TEXT_44 = NL + "  ";
  protected final String TEXT_45 = "U,";
  protected final String TEXT_46 = NL + "};" + NL;
  protected final String TEXT_47 = NL;
  protected final String TEXT_48 = NL;
  protected final String TEXT_49 = NL;
  protected final String TEXT_50 = NL;
  protected final String TEXT_51 = NL + NL;
  protected final String TEXT_52 = NL;
  protected final String TEXT_53 = NL;
  protected final String TEXT_54 = NL;
  /**
   * Explanatory comment written above the logical expression table, which is emitted through the
   * CDS file.
   */
  protected final String TEXT_55 = NL + NL + NL + "/*" + NL
      + " * The logical expressions table contains both the state" + NL
      + " * and the result function pointers for each defined logical"
      + NL + " * expression configured in the current BswM instance." + NL
      + " */" + NL;
  protected final String TEXT_56 = NL;
  protected final String TEXT_57 = NL;
  protected final String TEXT_58 = NL;
  /**
   * Explanatory comment written above the action table, which is emitted through the CDS file.
   */
  protected final String TEXT_59 = NL + NL + NL + NL + "/*" + NL
      + " * The action table contains function pointers to all configured"
      + NL + " * actions within the current BswM instance." + NL + " */"
      + NL;
  protected final String TEXT_60 = NL;
  protected final String TEXT_61 = NL + NL
      + "/* !LINKSTO BswM.Impl.MemoryMapping.InstanceData,1 */";
  protected final String TEXT_62 = NL;
  /**
   * Heading written before the per-type RTE port arrays and the per-source port tables.
   */
  protected final String TEXT_63 = NL + NL
      + "/* Dynamically Generated Mode Request Ports */" + NL;
  protected final String TEXT_64 = NL;
  protected final String TEXT_65 = NL;
  protected final String TEXT_66 = NL;
  protected final String TEXT_67 = NL;
  protected final String TEXT_68 = NL;
  protected final String TEXT_69 = NL;
  protected final String TEXT_70 = NL;
  protected final String TEXT_71 = NL;
  protected final String TEXT_72 = NL + NL
      + "/*==================[external data]=========================================*/"
      + NL;
  protected final String TEXT_73 = NL;
  protected final String TEXT_74 = NL;
  protected final String TEXT_75 = NL;
  protected final String TEXT_76 = NL;
  protected final String TEXT_77 = NL;
  protected final String TEXT_78 = NL + NL
      + "/*==================[external function definitions]=========================*/"
      + NL;
  /**
   * Opens the external function definitions section, which holds the RTE runnables and the init
   * function.
   */
  protected final String TEXT_79 = NL;
  protected final String TEXT_80 = NL;
  /**
   * TEXT_81 through TEXT_94 form a SWC mode notification runnable. Only while the partition
   * context reports initialized, it reads the previous and next mode through
   * Rte_Mode_<port>_<group> and forwards the next mode to BswM_HandleRequest. It passes the
   * context, the port symbol, an arbitration type constant, BSWM_SID_INVALID and the port's
   * isImmediate flag.
   */
  protected final String TEXT_81 = NL + "FUNC(void, ";
  protected final String TEXT_82 = ") ";
  protected final String TEXT_83 = "(void)"
      + NL
      + "{"
      + NL
      + "  /* !LINKSTO BswM.SWS_BswM_00266,1 */"
      + NL
      + "  if (TRUE == ";
  protected final String TEXT_84 = ".RunTimeContext.IsInitialized)"
      + NL + "  {";
  protected final String TEXT_85 = NL + "    ";
  protected final String TEXT_86 = " prevMode;";
  protected final String TEXT_87 = NL + "    ";
  protected final String TEXT_88 = " nextMode;"
      + NL
      + "    (void)Rte_Mode_";
  protected final String TEXT_89 = "_";
  protected final String TEXT_90 = "(&prevMode, &nextMode);"
      + NL
      + "    BswM_HandleRequest(&";
  protected final String TEXT_91 = ", &";
  protected final String TEXT_92 = ", nextMode, ";
  protected final String TEXT_93 = ", BSWM_SID_INVALID, ";
  protected final String TEXT_94 = ".base.isImmediate);" + NL + "  }"
      + NL + "  else" + NL + "  {" + NL
      + "    /* No arbitration shall be performed if BswM is not initialized */"
      + NL + "  }" + NL + "}";
  protected final String TEXT_95 = NL;
  /**
   * TEXT_96 through TEXT_107 form a SWC mode request runnable. It differs from the notification
   * runnable in reading a single value through Rte_Read_ModeRequestPort_<port>_<element> and
   * forwarding that value as the mode.
   */
  protected final String TEXT_96 = NL + "FUNC(void, ";
  protected final String TEXT_97 = ") ";
  protected final String TEXT_98 = "(void)" + NL
      + "{" + NL
      + "  if (TRUE == ";
  protected final String TEXT_99 = ".RunTimeContext.IsInitialized)" + NL
      + "  {";
  protected final String TEXT_100 = NL + "    ";
  protected final String TEXT_101 = " mode;"
      + NL
      + "   (void)Rte_Read_ModeRequestPort_";
  protected final String TEXT_102 = "_";
  protected final String TEXT_103 = "(&mode);" + NL
      + "" + NL + "    BswM_HandleRequest(&";
  protected final String TEXT_104 = ", &";
  protected final String TEXT_105 = ", mode, ";
  protected final String TEXT_106 = ", BSWM_SID_INVALID, ";
  protected final String TEXT_107 = ".base.isImmediate);" + NL + "  }"
      + NL + "  else" + NL + "  {" + NL
      + "    /* No arbitration shall be performed if BswM is not initialized */"
      + NL + "  }" + NL + "}";
  protected final String TEXT_108 = NL;
  /**
   * Heading appended only when the model reports that mode switch acknowledgement runnables exist.
   */
  protected final String TEXT_109 = NL
      + "/* Mode switch acknowledgements runnables */";
  protected final String TEXT_110 = NL;
  /**
   * TEXT_111 through TEXT_123 form a switch-acknowledgement runnable. The current mode is read and
   * forwarded to BswM_HandleRequest only when Rte_SwitchAck returns RTE_E_TRANSMIT_ACK. Any other
   * result, or an uninitialized partition, leaves the arbitration untouched.
   */
  protected final String TEXT_111 = NL
      + "/* !LINKSTO BswM.Impl.ModeSwitchAckRunnable,1 */"
      + NL + "FUNC(void, RTE_CODE) ";
  protected final String TEXT_112 = " (void)" + NL
      + "{" + NL + "  if (TRUE == ";
  protected final String TEXT_113 = ".RunTimeContext.IsInitialized)"
      + NL
      + "  {"
      + NL
      + "    Std_ReturnType ret_SwitchAck;";
  protected final String TEXT_114 = NL + "    ";
  protected final String TEXT_115 = " mode;"
      + NL
      + "    ret_SwitchAck = Rte_SwitchAck_";
  protected final String TEXT_116 = "_";
  protected final String TEXT_117 = "();" + NL
      + "    /* !LINKSTO BswM.Impl.ModeSwitchAckRunnable.PortUpdated,1 */"
      + NL
      + "    if (ret_SwitchAck == RTE_E_TRANSMIT_ACK)"
      + NL
      + "    {"
      + NL
      + "      mode = Rte_Mode_";
  protected final String TEXT_118 = "_";
  protected final String TEXT_119 = "();" + NL
      + "      BswM_HandleRequest(&";
  protected final String TEXT_120 = ", &";
  protected final String TEXT_121 = ", mode, ";
  protected final String TEXT_122 = ", BSWM_SID_INVALID, ";
  protected final String TEXT_123 = ".base.isImmediate);" + NL
      + "    }" + NL + "  }" + NL + "}";
  protected final String TEXT_124 = NL;
  protected final String TEXT_125 = NL;
  protected final String TEXT_126 = NL;
  protected final String TEXT_127 = NL;
  protected final String TEXT_128 = NL;
  /**
   * TEXT_129 through TEXT_131 form a per-OS-partition main function named BswM_1_<partition
   * id>_MainFunction, which delegates to BswM_MainFunction. generate() emits it only when the
   * partition model is not single-instance.
   */
  protected final String TEXT_129 = NL + "/*"
      + NL
      + " *  The declaration of this function is provided by the Rte." + NL
      + " */"
      + NL
      + "/* !LINKSTO BswM.Impl.Api.BswM_MainFunction_Partition,1 */"
      + NL
      + "FUNC(void, ";
  protected final String TEXT_130 = ") BswM_1_";
  protected final String TEXT_131 = "_MainFunction(void)"
      + NL + "{" + NL + "  BswM_MainFunction();" + NL + "}";
  protected final String TEXT_132 = NL;
  /**
   * Opens the RTE port initializer definition. The three blocks that follow (uint8, uint16,
   * uint32) are appended only for non-empty arrays, and TEXT_176 closes the function.
   */
  protected final String TEXT_133 = NL
      + "STATIC FUNC(void, BSWM_CODE) BswM_";
  protected final String TEXT_134 = "InitRteModeRequestPorts(void)"
      + NL + "{";
  /**
   * Each block loops over one port array and uses port.base.id to look up the port's index in the
   * mapping array. For the sentinel the port is marked undefined. Otherwise its mode is loaded
   * from the initial values table of the matching width at that index and the port is marked
   * defined. For example, id 2 mapping to 5 loads entry 5.
   */
  protected final String TEXT_135 = NL + "  {" + NL
      + "    BswM_IndexType i;";
  /**
   * Appended only when the uint8 array has exactly one element, which is the single-iteration loop
   * covered by the compiler deviation block.
   */
  protected final String TEXT_136 = NL + "    /* Deviation TASKING-1 */";
  protected final String TEXT_137 = NL + "    for ( i = 0; i < ";
  protected final String TEXT_138 = "U; i++)" + NL + "    {"
      + NL + "      uint16 table_index = ";
  protected final String TEXT_139 = "[";
  protected final String TEXT_140 = "[i].base.id];"
      + NL
      + "      if (table_index != BSWM_INVALID_INITIAL_VALUE_INDEX)"
      + NL + "      {";
  protected final String TEXT_141 = NL + "        ";
  protected final String TEXT_142 = "[i].mode = BSWM_GET_UINT8_INITIAL_VALUES_TABLE(&";
  protected final String TEXT_143 = ")[table_index];";
  protected final String TEXT_144 = NL + "        ";
  protected final String TEXT_145 = "[i].base.isDefined = TRUE;" + NL
      + "      }" + NL + "      else" + NL + "      {";
  protected final String TEXT_146 = NL + "        ";
  protected final String TEXT_147 = "[i].base.isDefined = FALSE;" + NL
      + "      }" + NL + "    }" + NL + "  }";
  protected final String TEXT_148 = NL;
  protected final String TEXT_149 = NL + "  {" + NL
      + "    BswM_IndexType i;";
  protected final String TEXT_150 = NL + "    /* Deviation TASKING-1 */";
  protected final String TEXT_151 = NL + "    for ( i = 0; i < ";
  protected final String TEXT_152 = "U; i++)" + NL + "    {"
      + NL + "      uint16 table_index = ";
  protected final String TEXT_153 = "[";
  protected final String TEXT_154 = "[i].base.id];"
      + NL
      + "      if (table_index != BSWM_INVALID_INITIAL_VALUE_INDEX)"
      + NL + "      {";
  protected final String TEXT_155 = NL + "        ";
  /**
   * Same lookup as the uint8 block, but the mode comes from the 16-bit initial values table.
   */
  protected final String TEXT_156 = "[i].mode = BSWM_GET_UINT16_INITIAL_VALUES_TABLE(&";
  protected final String TEXT_157 = ")[table_index];";
  protected final String TEXT_158 = NL + "        ";
  protected final String TEXT_159 = "[i].base.isDefined = TRUE;" + NL
      + "      }" + NL + "      else" + NL + "      {";
  protected final String TEXT_160 = NL + "        ";
  protected final String TEXT_161 = "[i].base.isDefined = FALSE;" + NL
      + "      }" + NL + "    }" + NL + "  }";
  protected final String TEXT_162 = NL;
  protected final String TEXT_163 = NL + "  {" + NL
      + "    BswM_IndexType i;";
  protected final String TEXT_164 = NL + "    /* Deviation TASKING-1 */";
  protected final String TEXT_165 = NL + "    for ( i = 0; i < ";
  protected final String TEXT_166 = "U; i++)" + NL + "    {"
      + NL + "      uint16 table_index = ";
  protected final String TEXT_167 = "[";
  protected final String TEXT_168 = "[i].base.id];"
      + NL
      + "      if (table_index != BSWM_INVALID_INITIAL_VALUE_INDEX)"
      + NL + "      {";
  protected final String TEXT_169 = NL + "        ";
  /**
   * Same lookup again, using the 32-bit initial values table for the widest port arrays.
   */
  protected final String TEXT_170 = "[i].mode = BSWM_GET_UINT32_INITIAL_VALUES_TABLE(&";
  protected final String TEXT_171 = ")[table_index];";
  protected final String TEXT_172 = NL + "        ";
  protected final String TEXT_173 = "[i].base.isDefined = TRUE;" + NL
      + "      }" + NL + "      else" + NL + "      {";
  protected final String TEXT_174 = NL + "        ";
  protected final String TEXT_175 = "[i].base.isDefined = FALSE;" + NL
      + "      }" + NL + "    }" + NL + "  }";
  protected final String TEXT_176 = NL + "}";
  protected final String TEXT_177 = NL;
  /**
   * TEXT_178 through TEXT_219 form the link-time init function. It is bracketed by
   * DBG_<NAME>_ENTRY and DBG_<NAME>_EXIT, with <NAME> being the function name in upper case.
   */
  protected final String TEXT_178 = NL
      + "FUNC(void, BSWM_CODE) ";
  protected final String TEXT_179 = "(void)" + NL
      + "{" + NL + "  DBG_";
  protected final String TEXT_180 = "_ENTRY();" + NL;
  protected final String TEXT_181 = NL + "  BswM_";
  protected final String TEXT_182 = "InitRteModeRequestPorts();";
  protected final String TEXT_183 = NL;
  /**
   * Generic init over the pointer table. The outer loop runs over the sources i and the inner loop
   * over that source's ports j. BswM_GetPtrTableArrayFields is asked only for the base and mode
   * pointers, so the channel and ptr arguments are NULL_PTR.
   */
  protected final String TEXT_184 = NL + "  {" + NL
      + "    uint8 i;" + NL + "    BswM_IndexType j;";
  protected final String TEXT_185 = NL + "    /* Deviation TASKING-1 */";
  protected final String TEXT_186 = NL + "    for (i = 0U; i < ";
  protected final String TEXT_187 = "U; i++)" + NL + "    {";
  protected final String TEXT_188 = NL + "      if ( ";
  /**
   * The NULL_PTR guard on a source's port array is emitted only when generate() finds an empty
   * entry in the pointer table.
   */
  protected final String TEXT_189 = "[i] != NULL_PTR)";
  protected final String TEXT_190 = NL + "      {"
      + NL + "        for (j = 0U; j < ";
  protected final String TEXT_191 = "[i]; j++)" + NL + "        {"
      + NL + "          void* mode;" + NL
      + "          BswMBasicPortType* basicPort;" + NL
      + "          BswM_GetPtrTableArrayFields(i, j, &basicPort, NULL_PTR, &mode, NULL_PTR);";
  protected final String TEXT_192 = NL + "          if (";
  protected final String TEXT_193 = "[basicPort->id] != BSWM_INVALID_INITIAL_VALUE_INDEX)"
      + NL + "          {";
  /**
   * The branch on BSWM_GENERIC_REQUEST appears only when the generic interface is enabled and the
   * table has more than one source. Generic ports get a 16-bit mode, and all other sources get an
   * 8-bit mode.
   */
  protected final String TEXT_194 = NL
      + "            if ( i == BSWM_GENERIC_REQUEST)";
  protected final String TEXT_195 = NL + "            {" + NL
      + "              *((uint16*) mode) = BSWM_GET_UINT16_INITIAL_VALUES_TABLE(&";
  protected final String TEXT_196 = ")[";
  protected final String TEXT_197 = "[basicPort->id]];"
      + NL + "            }";
  protected final String TEXT_198 = NL + "            else";
  protected final String TEXT_199 = NL + "            {" + NL
      + "              *((uint8*) mode) = BSWM_GET_UINT8_INITIAL_VALUES_TABLE(&";
  protected final String TEXT_200 = ")[";
  protected final String TEXT_201 = "[basicPort->id]];"
      + NL + "            }";
  protected final String TEXT_202 = NL
      + "            basicPort->isDefined = TRUE;" + NL
      + "          }" + NL + "          else";
  protected final String TEXT_203 = NL + "          {" + NL
      + "            basicPort->isDefined = FALSE;" + NL
      + "          }" + NL + "        }" + NL + "      }" + NL
      + "    }" + NL + "  }";
  protected final String TEXT_204 = NL;
  /**
   * Timer ports start in the stopped state and are marked defined, so they take part in
   * arbitration from initialization on.
   */
  protected final String TEXT_205 = NL + "  {" + NL
      + "    BswM_IndexType i;";
  protected final String TEXT_206 = NL + "    /* Deviation TASKING-1 */";
  protected final String TEXT_207 = NL + "    for(i = 0U; i < ";
  protected final String TEXT_208 = "U;i++)" + NL + "    {";
  protected final String TEXT_209 = NL + "      ";
  protected final String TEXT_210 = "[i].mode = BSWM_TIMER_STOPPED;";
  protected final String TEXT_211 = NL + "      ";
  protected final String TEXT_212 = "[i].base.isDefined = TRUE;"
      + NL + "    }" + NL + "  }";
  /**
   * Event request ports start cleared and defined. generate() appends one pair of assignments per
   * port.
   */
  protected final String TEXT_213 = NL + NL
      + "/* !LINKSTO BswM.SWS_BswM_00251,1 */";
  protected final String TEXT_214 = NL;
  protected final String TEXT_215 = ".mode = BSWM_EVENT_IS_CLEARED;";
  protected final String TEXT_216 = NL;
  protected final String TEXT_217 = ".base.isDefined = TRUE;";
  protected final String TEXT_218 = NL + NL + "  DBG_";
  protected final String TEXT_219 = "_EXIT();" + NL + "}" + NL;
  /**
   * TEXT_220 through TEXT_230 form a BSW mode notification function. It reads the previous and
   * next mode through SchM_Mode_BswM_<symbol><port> and forwards the next mode, widened to uint32,
   * only while the partition is initialized.
   */
  protected final String TEXT_220 = NL + "FUNC(void, ";
  protected final String TEXT_221 = ") ";
  protected final String TEXT_222 = "(void)"
      + NL
      + "{"
      + NL
      + "  if (TRUE == ";
  protected final String TEXT_223 = ".RunTimeContext.IsInitialized)"
      + NL + "  {";
  protected final String TEXT_224 = NL + "    ";
  protected final String TEXT_225 = " prevMode, nextMode;"
      + NL
      + "    (void) SchM_Mode_BswM_";
  protected final String TEXT_226 = "(&prevMode, &nextMode);" + NL
      + "    BswM_HandleRequest(&";
  protected final String TEXT_227 = ", &";
  protected final String TEXT_228 = ", (uint32) nextMode, ";
  protected final String TEXT_229 = ", BSWM_SID_INVALID, ";
  protected final String TEXT_230 = ".base.isImmediate);" + NL + "  }"
      + NL + "  else" + NL + "  {" + NL
      + "    /* No arbitration shall be performed if BswM is not initialized */"
      + NL + "  }" + NL + "}";
  /**
   * Opens the internal function definitions. The INDENT markers in TEXT_231 and TEXT_233 enclose
   * the expression definitions written by ExpressionGenerator.
   */
  protected final String TEXT_231 = NL
      + NL
      + "/*==================[internal function definitions]=========================*/"
      + NL + "" + NL + "/* INDENT:OFF */";
  protected final String TEXT_232 = NL;
  protected final String TEXT_233 = NL + "/* INDENT:ON */" + NL;
  protected final String TEXT_234 = NL;
  protected final String TEXT_235 = NL;
  /**
   * Dispatch wrappers that index the logical expression table by exprIndex and call that entry's
   * GetState or GetResult function pointer.
   */
  protected final String TEXT_236 = NL
      + "STATIC FUNC(BswMResultType, BSWM_CODE) BswM_";
  protected final String TEXT_237 = "ExprGetState(uint16 exprIndex)"
      + NL + "{" + NL + "  return ";
  protected final String TEXT_238 = "[exprIndex].GetState();" + NL
      + "}" + NL
      + "" + NL
      + "STATIC FUNC(BswMResultType, BSWM_CODE) BswM_";
  protected final String TEXT_239 = "ExprGetResult(uint16 exprIndex)"
      + NL + "{" + NL + "  return ";
  protected final String TEXT_240 = "[exprIndex].GetResult();" + NL
      + "}";
  protected final String TEXT_241 = NL;
  /**
   * Dispatch wrapper that calls the action table entry at actionIndex and returns its
   * Std_ReturnType.
   */
  protected final String TEXT_242 = NL
      + "STATIC FUNC(Std_ReturnType, BSWM_CODE) BswM_";
  protected final String TEXT_243 = "ExecuteAction(uint16 actionIndex)"
      + NL + "{" + NL + "  return ";
  protected final String TEXT_244 = "[actionIndex]();" + NL + "}";
  protected final String TEXT_245 = NL;
  /**
   * TEXT_246 through TEXT_253 form BswM_GetPtrTableArrayFields. It takes the source's port array
   * from the pointer table, casts it to that source's port layout, and writes only the outputs
   * whose pointer is non-NULL. The channel is widened to uint32 so that every layout returns it
   * the same way.
   */
  protected final String TEXT_246 = NL
      + NL
      + "STATIC FUNC(void, BSWM_CODE) BswM_GetPtrTableArrayFields(uint8 source, uint16 i, BswMBasicPortType** base, uint32* channel, void** mode, void** ptr)"
      + NL + "{" + NL + "  void* portArr = ";
  protected final String TEXT_247 = "[source];"
      + NL
      + "  switch(source)"
      + NL + "  {";
  /**
   * ComM PNC, J1939 NM and the three SD state sources share the U16-channel, U8-mode layout
   * through fall-through into the TEXT_251 body.
   */
  protected final String TEXT_248 = NL
      + "    case BSWM_COMM_PNC_REQUEST:";
  protected final String TEXT_249 = NL
      + "    case BSWM_J1939_NM_INDICATION:";
  protected final String TEXT_250 = NL
      + "    case BSWM_SD_EVENT_HANDLER_CURRENT_STATE:"
      + NL
      + "    case BSWM_SD_CONSUMED_EVENT_GROUP_CURRENT_STATE:"
      + NL + "    case BSWM_SD_CLIENT_SERVICE_CURRENT_STATE:";
  protected final String TEXT_251 = NL + "    {" + NL
      + "      if (base != NULL_PTR)" + NL + "      {" + NL
      + "        *base = &(((BswMU16ChannelU8ModePortType*)portArr)[i].base);"
      + NL + "      }" + NL + "      if (channel != NULL_PTR)"
      + NL + "      {" + NL
      + "        *channel = (uint32)(((BswMU16ChannelU8ModePortType*)portArr)[i].channel);"
      + NL + "      }" + NL + "      if (mode != NULL_PTR)"
      + NL + "      {" + NL
      + "        *mode = &(((BswMU16ChannelU8ModePortType*)portArr)[i].mode);"
      + NL + "      }" + NL + "      if (ptr != NULL_PTR)" + NL
      + "      {" + NL
      + "        *ptr = &(((BswMU16ChannelU8ModePortType*)portArr)[i]);"
      + NL + "      }" + NL + "      break;" + NL + "    }";
  /**
   * Generic request ports have their own layout, whose mode is 16-bit, as the init loop's uint16
   * write assumes.
   */
  protected final String TEXT_252 = NL
      + "    case BSWM_GENERIC_REQUEST:" + NL + "    {" + NL
      + "      if (base != NULL_PTR)" + NL + "      {" + NL
      + "        *base = &(((BswMGenericRequestPortType*)portArr)[i].base);"
      + NL + "      }" + NL + "      if (channel != NULL_PTR)"
      + NL + "      {" + NL
      + "        *channel = (uint32)(((BswMGenericRequestPortType*)portArr)[i].channel);"
      + NL + "      }" + NL + "      if (mode != NULL_PTR)"
      + NL + "      {" + NL
      + "        *mode = &(((BswMGenericRequestPortType*)portArr)[i].mode);"
      + NL + "      }" + NL + "      if (ptr != NULL_PTR)" + NL
      + "      {" + NL
      + "        *ptr = &(((BswMGenericRequestPortType*)portArr)[i]);"
      + NL + "      }" + NL + "      break;" + NL + "    }";
  /**
   * Every source without a case label, including the grouped ones when their interfaces are
   * disabled, is read as the U8-channel, U8-mode layout.
   */
  protected final String TEXT_253 = NL + "    default:" + NL + "    {"
      + NL + "      if (base != NULL_PTR)" + NL + "      {" + NL
      + "        *base = &(((BswMU8ChannelU8ModePortType*)portArr)[i].base);"
      + NL + "      }" + NL + "      if (channel != NULL_PTR)"
      + NL + "      {" + NL
      + "        *channel = (uint32)(((BswMU8ChannelU8ModePortType*)portArr)[i].channel);"
      + NL + "      }" + NL + "      if (mode != NULL_PTR)"
      + NL + "      {" + NL
      + "        *mode = &(((BswMU8ChannelU8ModePortType*)portArr)[i].mode);"
      + NL + "      }" + NL + "      if (ptr != NULL_PTR)" + NL
      + "      {" + NL
      + "        *ptr = &(((BswMU8ChannelU8ModePortType*)portArr)[i]);"
      + NL + "      }" + NL + "      break;" + NL + "    }" + NL
      + "  }" + NL + "}" + NL;
  protected final String TEXT_254 = NL;
  /**
   * TEXT_255 through TEXT_273 form BswM_<symbol>HandleStaticRequest. While the partition is
   * initialized, it visits every port of the given source, decides whether the port matches, and
   * calls BswM_HandleRequest for each match. The generated function returns E_OK on every path.
   */
  protected final String TEXT_255 = NL + NL
      + "FUNC(Std_ReturnType, BSWM_CODE) BswM_";
  protected final String TEXT_256 = "HandleStaticRequest(uint32 channel, uint16 mode, uint8 source, uint8 sid, uint8 type)"
      + NL + "{" + NL + "  if (";
  protected final String TEXT_257 = ".RunTimeContext.IsInitialized == TRUE)"
      + NL + "  {" + NL + "    uint16 i;";
  /**
   * Declared only when both the generic request interface and DET are enabled, the same condition
   * that governs TEXT_268 and TEXT_271.
   */
  protected final String TEXT_258 = NL
      + "    boolean found = FALSE;";
  protected final String TEXT_259 = NL + "    for (i = 0U; i < ";
  protected final String TEXT_260 = "[source]; i++)" + NL + "    {"
      + NL + "      boolean eval;" + NL + "      void* currentPort;"
      + NL + "      uint32 currentChannel;" + NL
      + "      BswMBasicPortType* basicPort;" + NL
      + "      BswM_GetPtrTableArrayFields(source, i, &basicPort, &currentChannel, NULL_PTR, &currentPort);"
      + NL;
  protected final String TEXT_261 = NL + "      switch(source)" + NL
      + "      {";
  /**
   * EcuM wakeup channels are a bitmask. With currentChannel 3 and channel 0x0A, (1U << 3) & 0x0A
   * is 8, which is non-zero, so the port matches. With channel 0x02 the result is 0 and the port
   * does not match.
   */
  protected final String TEXT_262 = NL
      + "        case BSWM_ECUM_WAKEUP_SOURCE:" + NL
      + "          eval = ((((uint32)1U << currentChannel) & channel) != 0U);"
      + NL + "          break;";
  /**
   * For J1939 DCM every port matches, and mode becomes that port's bit of channel. With channel
   * 0x05 and currentChannel 2, (5 & 4) >> 2 gives mode 1, and with currentChannel 1 it gives 0.
   */
  protected final String TEXT_263 = NL
      + "        case BSWM_J1939_DCM_BROADCAST_STATUS:"
      + NL
      + "          /* !LINKSTO BswM.SWS_BswM_00249,1 */"
      + NL
      + "          /* rewriting mode as 0 if the network is disabled and 1 if the network is enabled */"
      + NL
      + "          /* Deviation MISRAC2012-1 */"
      + NL
      + "          mode = ((uint16)channel & ((uint16)1U << currentChannel)) >> currentChannel;"
      + NL + "          eval = TRUE;" + NL
      + "          break;";
  /**
   * The default label is appended only when the switch was opened. Otherwise TEXT_265 stands alone
   * as the unconditional equality test.
   */
  protected final String TEXT_264 = NL + "        default:";
  protected final String TEXT_265 = NL
      + "        eval = (currentChannel == channel);";
  protected final String TEXT_266 = NL + "        break;" + NL
      + "      }";
  protected final String TEXT_267 = NL
      + "      if (eval == TRUE)" + NL + "      {";
  protected final String TEXT_268 = NL + "        found = TRUE;";
  protected final String TEXT_269 = NL + "        BswM_HandleRequest(&";
  protected final String TEXT_270 = ", currentPort, mode, type, sid, basicPort->isImmediate);"
      + NL + "      }" + NL + "    }";
  /**
   * Reports a DET error when a RequestMode call matched no port of its source.
   */
  protected final String TEXT_271 = NL
      + "    if((sid == BSWM_SID_REQUESTMODE) && (found == FALSE))"
      + NL + "    {" + NL
      + "      /* specific handling for generic request ports */"
      + NL + "      BSWM_DET_REPORT_ERROR(";
  protected final String TEXT_272 = ".ID, BSWM_SID_REQUESTMODE, BSWM_E_REQ_USER_OUT_OF_RANGE);"
      + NL + "    }";
  protected final String TEXT_273 = NL + "  }" + NL
      + "  return E_OK;" + NL + "}" + NL;
  protected final String TEXT_274 = NL;
  protected final String TEXT_275 = NL;
  /**
   * Closing doxygen group marker and end-of-file banner.
   */
  protected final String TEXT_276 = NL + NL + NL
      + "/** @} doxygen end group definition */" + NL
      + "/*==================[end of file]===========================================*/" + NL;

  /**
   * Runs through the output sections in file order. Every conditional append is paired with the
   * same condition elsewhere, so declarations, definitions and calls stay consistent with each
   * other.
   */
  public String generate(Object argument) {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // The argument must be a JavaGenContext. Any other object makes this cast throw
    // ClassCastException before anything is written.
    JavaGenContext context = (JavaGenContext)argument;
    BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext",
                                                                             BswMGenContext.class, null);
    // Sets the shared context's header flag to false before any helper that receives the context
    // or partition is called.
    bswmGenContext.setHeader(false);
    BswMPartition currentPartition = bswmGenContext.getCurrentPartition();
    BswmPartitionModel partitionModel = bswmGenContext.getPartitionModel();
    BswMIntermediateModel model = currentPartition.getIntermediateModel();
    BswMEcuCAccessor ecuc = bswmGenContext.getEcucAccessor().bswm;

    // Most conditions below read the table lengths on the link-time model, and an empty table
    // means its declarations, data and code are left out.
    BswM_LinkTimeContextType linkTimeContext = (BswM_LinkTimeContextType) currentPartition.getPartitionContext().LinkTimeContext.getReference();
    BswMLcfgCModel lcfgModel = linkTimeContext.getLcfgModel();
    // The flag triple (false, false, true) gives the symbol used in the BswM_ function names. The
    // SchM header, the Rte header and the BSW notification use other combinations of the same
    // helper.
    String partitionSymbol = getPartitionSymbol(currentPartition, false, false, true);
    String partitionContextName = getPartitionContextName(currentPartition);

    //count all Timer request ports; they are set to stopped in the LT init function
    int numTimers = model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_TIMER)
            .getModeRequestPorts().size();

    // The buffer is handed to the writer before the CDS file starts on it, so that cdsFile.var
    // output lands between the surrounding appends.
    bswmGenContext.getWriter().startRedirect(stringBuffer);
    CDSGenFile cdsFile = context.cds.startFile(bswmGenContext.getWriter(), new CBackend());
    context.jet.generate(FileHeaderTemplate.class, stringBuffer);
    stringBuffer.append(TEXT_2);
    // Each of these five counts drives a loop that carries the "Deviation TASKING-1" marker when
    // it has one element. For example, a single uint8 RTE port yields "for ( i = 0; i < 1U; i++)",
    // which needs the deviation block.
    if ((lcfgModel.ptrModeRequestPortsTable.getLength() == 1)
        || (lcfgModel.uint8RteModeRequestPorts.getLength() == 1)
        || (lcfgModel.uint16RteModeRequestPorts.getLength() == 1)
        || (lcfgModel.uint32RteModeRequestPorts.getLength() == 1)
        || (numTimers == 1)) {      
      stringBuffer.append(TEXT_3);
     }
    stringBuffer.append(TEXT_4);
    // The SchM include is emitted for every partition, whatever the RTE setting.
    String schMHeaderFileName = "SchM_BswM" + getPartitionSymbol(currentPartition, true, true, false) + ".h";
    stringBuffer.append(TEXT_5);
    stringBuffer.append(schMHeaderFileName);
    stringBuffer.append(TEXT_6);
    // The Rte header is included only with the RTE enabled, matching the SWC code section that is
    // opened only under the same setting.
    if(ecuc.isRTEEnabled()) {
     String rteHeaderFileName = "Rte_BswM" + getPartitionSymbol(currentPartition, false, true, false) + ".h";
    stringBuffer.append(TEXT_7);
    stringBuffer.append(rteHeaderFileName);
    stringBuffer.append(TEXT_8);
    }
    stringBuffer.append(TEXT_9);
    stringBuffer.append(getLCfgHeaderFileName(currentPartition));
    stringBuffer.append(TEXT_10);
     // The sentinel's width follows the index type of the layout, the same type used below for the
     // mapping array elements.
     if (getInitialValueTableIndexType(bswmGenContext.getLayoutType()) == TypeEnum.UINT16) { 
    stringBuffer.append(TEXT_11);
     } else { 
    stringBuffer.append(TEXT_12);
     } 
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    // Each generateBswStartMemorySection call has a matching stop call with the same section name
    // further down, and nothing is appended between a start and a stop that belongs to another
    // section.
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("CODE",
                                                                    currentPartition));
    stringBuffer.append(TEXT_15);
     if (lcfgModel.ptrModeRequestPortsTable.getLength() > 0) { 
    stringBuffer.append(TEXT_16);
     } 
    stringBuffer.append(TEXT_17);
    stringBuffer.append(TEXT_18);
    // Expression and action helpers supply the prototypes that their definition counterparts,
    // appended near the end, implement.
    stringBuffer.append(ExpressionGenerator.getDeclarations(currentPartition, ecuc));
    stringBuffer.append(TEXT_19);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(ActionGenerator.getDeclarations(currentPartition));
    stringBuffer.append(TEXT_21);
     // The result wrapper's prototype tail is appended as a literal string after the second
     // partition symbol.
     if (lcfgModel.logicalExpressionTable.getLength() > 0) { 
    stringBuffer.append(TEXT_22);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append(TEXT_23);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append("ExprGetResult(uint16 exprIndex);");
     } 
    stringBuffer.append(TEXT_25);
     if (lcfgModel.actionTable.getLength() > 0) { 
    stringBuffer.append(TEXT_26);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append("ExecuteAction(uint16 actionIndex);");
     } 
    stringBuffer.append(TEXT_28);
     // The same three-array test guards the declaration, the definition and the call of
     // InitRteModeRequestPorts.
     if ((lcfgModel.uint8RteModeRequestPorts.getLength() > 0) 
         || (lcfgModel.uint16RteModeRequestPorts.getLength() > 0)
         || (lcfgModel.uint32RteModeRequestPorts.getLength() > 0)) { 
    stringBuffer.append(TEXT_29);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append("InitRteModeRequestPorts(void);");
     } 
    stringBuffer.append(TEXT_31);
    stringBuffer.append(TEXT_32);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("CODE",
                                                                    currentPartition));
    stringBuffer.append(TEXT_33);
 
    // The mapping array name, e.g. BswM_<symbol>InitialValueMappings. The init code below indexes
    // this array by port id.
    String   initialValueMappingsVar = "BswM_" + getPartitionSymbol(currentPartition, false, false, true) + "InitialValueMappings";
    TypeEnum initialValueMappingsType = GeneralHelpers.getInitialValueTableIndexType(bswmGenContext.getLayoutType());
    stringBuffer.append(TEXT_34);
     
        // The mapping array exists only when the model has mode request ports. The pointer-table
        // init loop checks the same count before it references the array.
        if(model.getModeRequestPorts().size() != 0) { 
    stringBuffer.append(TEXT_35);
    stringBuffer.append(TEXT_36);
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("CONST_" + initialValueMappingsType.getBits(), currentPartition));
    stringBuffer.append(TEXT_37);
    stringBuffer.append(initialValueMappingsType.getName());
    stringBuffer.append(TEXT_38);
    stringBuffer.append(initialValueMappingsVar);
    stringBuffer.append(TEXT_39);
    // The array length is the port count, and one entry follows for each port in the order
    // getModeRequestPorts returns them.
    stringBuffer.append(model.getModeRequestPorts().size());
    stringBuffer.append(TEXT_40);

  for (ModeRequestPort port:model.getModeRequestPorts()) { 
    stringBuffer.append(TEXT_41);
    stringBuffer.append(port.getName());
    stringBuffer.append(TEXT_42);
    // The model marks "no initial value" with 0xFFFF. With 8-bit indices that entry becomes
    // "0xFFU,". With 16-bit indices it is written as "65535U,", which equals the 0xFFFFU sentinel.
    // Any other index, e.g. 3, becomes "3U,".
    if ((port.getInitialValueIndex() == 0xFFFF) && (GeneralHelpers.getInitialValueTableIndexType(bswmGenContext.getLayoutType()) == TypeEnum.UINT8)) {
    stringBuffer.append(TEXT_43);
     }
     else { 
    stringBuffer.append(TEXT_44);
    stringBuffer.append(port.getInitialValueIndex());
    stringBuffer.append(TEXT_45);
     } 
     } 
    stringBuffer.append(TEXT_46);
    stringBuffer.append(TEXT_47);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("CONST_" + initialValueMappingsType.getBits(), currentPartition));
    stringBuffer.append(TEXT_48);
     } 
    stringBuffer.append(TEXT_49);
     // The per-source port count table goes into a 16-bit constant section, and it is written only
     // when it has entries.
     if (   lcfgModel.numModeRequestPortsTable.getLength() > 0) {
    stringBuffer.append(TEXT_50);
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("CONST_16",
                                                                    currentPartition));
    stringBuffer.append(TEXT_51);
    
    // Code generation for CDS-based lcfgModel.numModeRequestPortsTable
    cdsFile.var(lcfgModel.numModeRequestPortsTable);

    stringBuffer.append(TEXT_52);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("CONST_16",
                                                                    currentPartition));
     } 
    stringBuffer.append(TEXT_53);
     // The logical expression and action tables share the unspecified-constant section kind, but
     // each gets its own start and stop pair.
     if (lcfgModel.logicalExpressionTable.getLength() > 0) {
    stringBuffer.append(TEXT_54);
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("CONST_UNSPECIFIED",
                                                                    currentPartition));
    stringBuffer.append(TEXT_55);
    
    // Code generation for CDS-based lcfgModel.logicalExpressionTable
    cdsFile.var(lcfgModel.logicalExpressionTable);

    stringBuffer.append(TEXT_56);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("CONST_UNSPECIFIED",
                                                                    currentPartition));
     } 
    stringBuffer.append(TEXT_57);
     if (lcfgModel.actionTable.getLength() > 0) { 
    stringBuffer.append(TEXT_58);
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("CONST_UNSPECIFIED",
                                                                    currentPartition));
    stringBuffer.append(TEXT_59);
    
    // Code generation for CDS-based lcfgModel.actionTable
    cdsFile.var(lcfgModel.actionTable);

    stringBuffer.append(TEXT_60);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("CONST_UNSPECIFIED",
                                                                    currentPartition));
     } 
    // The port arrays are placed in initialized variable data because the generated init and
    // runtime code write into them.
    stringBuffer.append(TEXT_61);
    stringBuffer.append(TEXT_62);
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("VAR_INIT_UNSPECIFIED",
                                                                    currentPartition));
    stringBuffer.append(TEXT_63);
    
    // Code generation for CDS-based lcfgModel.uint8RteModeRequestPorts
    if (lcfgModel.uint8RteModeRequestPorts.getLength() > 0) {
      cdsFile.var(lcfgModel.uint8RteModeRequestPorts);
    }
    

    // Code generation for CDS-based lcfgModel.uint16RteModeRequestPorts
    if (lcfgModel.uint16RteModeRequestPorts.getLength() > 0) {
      cdsFile.var(lcfgModel.uint16RteModeRequestPorts);
    }
    

    // Code generation for CDS-based lcfgModel.uint32RteModeRequestPorts
    if (lcfgModel.uint32RteModeRequestPorts.getLength() > 0) {
      cdsFile.var(lcfgModel.uint32RteModeRequestPorts);
    }
    stringBuffer.append(TEXT_64);
    
    // One CDS variable is written for each per-source port table in the map. The timer block
    // further down looks its table up in this map by name.
    for(BswMModeRequestSourceEnum source : lcfgModel.modeRequestPortCDSTableMap.keySet()) {
      
      // Code generation for CDS-based lcfgModel.modeRequestPortCDSTableMap
      cdsFile.var(lcfgModel.modeRequestPortCDSTableMap.get(source));
    }
    stringBuffer.append(TEXT_65);
    stringBuffer.append(TEXT_66);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("VAR_INIT_UNSPECIFIED",
                                                                    currentPartition));
    stringBuffer.append(TEXT_67);
    stringBuffer.append(TEXT_68);
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("CONST_UNSPECIFIED",
                                                                    currentPartition));
    // The pointer table is written only when non-empty, but its constant section is opened and
    // closed in either case.
    stringBuffer.append(TEXT_69);
    
    // Code generation for CDS-based lcfgModel.ptrModeRequestPortsTable
    if (lcfgModel.ptrModeRequestPortsTable.getLength() > 0) {
      cdsFile.var(lcfgModel.ptrModeRequestPortsTable);
    }
    stringBuffer.append(TEXT_70);
    stringBuffer.append(TEXT_71);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("CONST_UNSPECIFIED",
                                                                    currentPartition));
    stringBuffer.append(TEXT_72);
    stringBuffer.append(TEXT_73);
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("VAR_INIT_UNSPECIFIED",
                                                                    currentPartition));
    stringBuffer.append(TEXT_74);
    
    // Code generation for CDS-based currentPartition.getPartitionContext().LinkTimeContext
    cdsFile.var(currentPartition.getPartitionContext().LinkTimeContext.getReference());
    stringBuffer.append(TEXT_75);
    
    // Code generation for CDS-based currentPartition.getPartitionContext()
    cdsFile.var(currentPartition.getPartitionContext());
    stringBuffer.append(TEXT_76);
    stringBuffer.append(TEXT_77);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("VAR_INIT_UNSPECIFIED",
                                                                    currentPartition));
    stringBuffer.append(TEXT_78);
     // The SWC runnables are wrapped in an SWC code section only with the RTE enabled, and the
     // stop call at the end of this group is guarded the same way.
     if(ecuc.isRTEEnabled()) { 
    stringBuffer.append(TEXT_79);
    stringBuffer.append(MemorySectionGenerator.generateSwcStartMemorySection("CODE", currentPartition));
     } 
    stringBuffer.append(TEXT_80);
     // One runnable is written for each SWC mode notification handler, named by the helper for
     // this partition and handler.
     for (SwcModeNotificationHandler mnh : model.getSwcModeNotificationHandlers()) {
                String funcName     = GeneralHelpers.getRteModeRequestPortFunctionName(currentPartition, mnh);
                String memoryClass = GeneralHelpers.getSwcCompilerAbstractionName(currentPartition, "CODE");
    stringBuffer.append(TEXT_81);
    stringBuffer.append(memoryClass);
    stringBuffer.append(TEXT_82);
    stringBuffer.append(funcName);
    stringBuffer.append(TEXT_83);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_84);
    stringBuffer.append(TEXT_85);
    stringBuffer.append(mnh.getModeRequestValueType().getName());
    stringBuffer.append(TEXT_86);
    stringBuffer.append(TEXT_87);
    stringBuffer.append(mnh.getModeRequestValueType().getName());
    stringBuffer.append(TEXT_88);
    stringBuffer.append(mnh.getRPortName());
    stringBuffer.append(TEXT_89);
    stringBuffer.append(mnh.getModeDeclarationGroupPrototypeName());
    stringBuffer.append(TEXT_90);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_91);
    stringBuffer.append(mnh.getModeRequestPort().getSymbol());
    stringBuffer.append(TEXT_92);
    // The arbitration constant is BSWM_ARBITRATION_RTE_PORT_ followed by the enum constant name of
    // the port's mode variable type.
    stringBuffer.append("BSWM_ARBITRATION_RTE_PORT_" + mnh.getModeRequestPort().getModeVariableType().name());
    stringBuffer.append(TEXT_93);
    stringBuffer.append(mnh.getModeRequestPort().getSymbol());
    stringBuffer.append(TEXT_94);
     } 
    stringBuffer.append(TEXT_95);
     for (SwcModeRequestHandler mrh : model.getSwcModeRequestHandlers()) {
                String funcName   = GeneralHelpers.getRteModeRequestPortFunctionName(currentPartition, mrh);
                String mdgOrVdp    = mrh.getModeDeclarationGroupPrototypeName();
                // A handler without a mode declaration group prototype is read through its
                // variable data prototype instead.
                if(mdgOrVdp == null) {
                  mdgOrVdp = mrh.getVariableDataPrototypeName();
                }
                ModeRequestPort    port  = mrh.getModeRequestPort();
                String memoryClass = GeneralHelpers.getSwcCompilerAbstractionName(currentPartition, "CODE");
    stringBuffer.append(TEXT_96);
    stringBuffer.append(memoryClass);
    stringBuffer.append(TEXT_97);
    stringBuffer.append(funcName);
    stringBuffer.append(TEXT_98);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_99);
    stringBuffer.append(TEXT_100);
    stringBuffer.append(mrh.getModeRequestPort().getModeVariableType().getName());
    stringBuffer.append(TEXT_101);
    stringBuffer.append(port.getName());
    stringBuffer.append(TEXT_102);
    stringBuffer.append(mdgOrVdp);
    stringBuffer.append(TEXT_103);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_104);
    stringBuffer.append(mrh.getModeRequestPort().getSymbol());
    stringBuffer.append(TEXT_105);
    stringBuffer.append("BSWM_ARBITRATION_RTE_PORT_" + mrh.getModeRequestPort().getModeVariableType().name());
    stringBuffer.append(TEXT_106);
    stringBuffer.append(mrh.getModeRequestPort().getSymbol());
    stringBuffer.append(TEXT_107);
     } 
    stringBuffer.append(TEXT_108);
     if (GeneralHelpers.modeSwitchAckRunnablesExist(model)) { 
    stringBuffer.append(TEXT_109);
     } 
    stringBuffer.append(TEXT_110);
     // Only switch ports that have RTE switch actions and require acknowledgement get an ack
     // runnable. All other ports produce no output here.
     for (BswMSwitchPort port : model.getBswMSwitchPorts().values()) {
                  if (!port.getRteSwitchActions().isEmpty() 
                      && port.requiresAck()) { 
    stringBuffer.append(TEXT_111);
    stringBuffer.append(GeneralHelpers.getRteSwitchAckRunnableName(currentPartition, port.getPPortName()));
    stringBuffer.append(TEXT_112);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_113);
    stringBuffer.append(TEXT_114);
    stringBuffer.append(port.getRteSwitchAckNotificationPort().getModeVariableType().getName());
    stringBuffer.append(TEXT_115);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_116);
    stringBuffer.append(port.getModeDeclarationGroupPrototypeName());
    stringBuffer.append(TEXT_117);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_118);
    stringBuffer.append(port.getModeDeclarationGroupPrototypeName());
    stringBuffer.append(TEXT_119);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_120);
    stringBuffer.append(port.getRteSwitchAckNotificationPort().getSymbol());
    stringBuffer.append(TEXT_121);
    stringBuffer.append("BSWM_ARBITRATION_RTE_PORT_" + port.getRteSwitchAckNotificationPort().getModeVariableType().name());
    stringBuffer.append(TEXT_122);
    stringBuffer.append(port.getRteSwitchAckNotificationPort().getSymbol());
    stringBuffer.append(TEXT_123);
                  } 
                } 
    stringBuffer.append(TEXT_124);
     if(ecuc.isRTEEnabled()) { 
    stringBuffer.append(TEXT_125);
    stringBuffer.append(MemorySectionGenerator.generateSwcStopMemorySection("CODE", currentPartition));
      } 
    stringBuffer.append(TEXT_126);
    stringBuffer.append(TEXT_127);
    stringBuffer.append(MemorySectionGenerator.generateBswStartMemorySection("CODE", currentPartition));
    stringBuffer.append(TEXT_128);
     // The partition-specific main function wrapper is written only for multi-instance
     // configurations, using the OS partition id in its name.
     if (!partitionModel.isSingleInstance()) { 
    stringBuffer.append(TEXT_129);
    stringBuffer.append(GeneralHelpers.getBswCompilerAbstractionName(currentPartition, "CODE"));
    stringBuffer.append(TEXT_130);
    stringBuffer.append(currentPartition.getOsPartitionId());
    stringBuffer.append(TEXT_131);
     } 
    stringBuffer.append(TEXT_132);
     if ((lcfgModel.uint8RteModeRequestPorts.getLength() > 0) 
         || (lcfgModel.uint16RteModeRequestPorts.getLength() > 0)
         || (lcfgModel.uint32RteModeRequestPorts.getLength() > 0)) { 
    stringBuffer.append(TEXT_133);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append(TEXT_134);
     // Each width block is appended only for a non-empty array, and its deviation marker only when
     // that array holds a single port.
     if (lcfgModel.uint8RteModeRequestPorts.getLength() > 0) { 
    stringBuffer.append(TEXT_135);
     if (lcfgModel.uint8RteModeRequestPorts.getLength() == 1) { 
    stringBuffer.append(TEXT_136);
     } 
    stringBuffer.append(TEXT_137);
    stringBuffer.append(lcfgModel.uint8RteModeRequestPorts.getLength());
    stringBuffer.append(TEXT_138);
    stringBuffer.append(initialValueMappingsVar);
    stringBuffer.append(TEXT_139);
    stringBuffer.append(lcfgModel.uint8RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_140);
    stringBuffer.append(TEXT_141);
    stringBuffer.append(lcfgModel.uint8RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_142);
    stringBuffer.append(GeneralHelpers.getPartitionContextName(model.getBswMPartition()));
    stringBuffer.append(TEXT_143);
    stringBuffer.append(TEXT_144);
    stringBuffer.append(lcfgModel.uint8RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_145);
    stringBuffer.append(TEXT_146);
    stringBuffer.append(lcfgModel.uint8RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_147);
     } 
    stringBuffer.append(TEXT_148);
     if (lcfgModel.uint16RteModeRequestPorts.getLength() > 0) { 
    stringBuffer.append(TEXT_149);
     if (lcfgModel.uint16RteModeRequestPorts.getLength() == 1) { 
    stringBuffer.append(TEXT_150);
     } 
    stringBuffer.append(TEXT_151);
    stringBuffer.append(lcfgModel.uint16RteModeRequestPorts.getLength());
    stringBuffer.append(TEXT_152);
    stringBuffer.append(initialValueMappingsVar);
    stringBuffer.append(TEXT_153);
    stringBuffer.append(lcfgModel.uint16RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_154);
    stringBuffer.append(TEXT_155);
    stringBuffer.append(lcfgModel.uint16RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_156);
    stringBuffer.append(GeneralHelpers.getPartitionContextName(model.getBswMPartition()));
    stringBuffer.append(TEXT_157);
    stringBuffer.append(TEXT_158);
    stringBuffer.append(lcfgModel.uint16RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_159);
    stringBuffer.append(TEXT_160);
    stringBuffer.append(lcfgModel.uint16RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_161);
     } 
    stringBuffer.append(TEXT_162);
     if (lcfgModel.uint32RteModeRequestPorts.getLength() > 0) { 
    stringBuffer.append(TEXT_163);
     if (lcfgModel.uint32RteModeRequestPorts.getLength() == 1) { 
    stringBuffer.append(TEXT_164);
     } 
    stringBuffer.append(TEXT_165);
    stringBuffer.append(lcfgModel.uint32RteModeRequestPorts.getLength());
    stringBuffer.append(TEXT_166);
    stringBuffer.append(initialValueMappingsVar);
    stringBuffer.append(TEXT_167);
    stringBuffer.append(lcfgModel.uint32RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_168);
    stringBuffer.append(TEXT_169);
    stringBuffer.append(lcfgModel.uint32RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_170);
    stringBuffer.append(GeneralHelpers.getPartitionContextName(model.getBswMPartition()));
    stringBuffer.append(TEXT_171);
    stringBuffer.append(TEXT_172);
    stringBuffer.append(lcfgModel.uint32RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_173);
    stringBuffer.append(TEXT_174);
    stringBuffer.append(lcfgModel.uint32RteModeRequestPorts.getName());
    stringBuffer.append(TEXT_175);
     } 
    stringBuffer.append(TEXT_176);
     } 
    stringBuffer.append(TEXT_177);
 // The link-time init function is written for every partition, even when it would contain only the
 // DBG entry and exit calls.
 String ltInitFunctionName = GeneralHelpers.getLTInitFunctionName(currentPartition); 
    stringBuffer.append(TEXT_178);
    stringBuffer.append(ltInitFunctionName);
    stringBuffer.append(TEXT_179);
    stringBuffer.append(ltInitFunctionName.toUpperCase());
    stringBuffer.append(TEXT_180);
     // RTE ports are initialized first through their own function, before the pointer-table, timer
     // and event ports.
     if ((lcfgModel.uint8RteModeRequestPorts.getLength() > 0) 
         || (lcfgModel.uint16RteModeRequestPorts.getLength() > 0)
         || (lcfgModel.uint32RteModeRequestPorts.getLength() > 0)) { 
    stringBuffer.append(TEXT_181);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append(TEXT_182);
     } 
    stringBuffer.append(TEXT_183);
     if (  lcfgModel.ptrModeRequestPortsTable.getLength() > 0) { 
    stringBuffer.append(TEXT_184);
     if (  lcfgModel.ptrModeRequestPortsTable.getLength() == 1) { 
    stringBuffer.append(TEXT_185);
     } 
    stringBuffer.append(TEXT_186);
    stringBuffer.append(lcfgModel.ptrModeRequestPortsTable.getLength());
    stringBuffer.append(TEXT_187);
 // The scan for an empty pointer-table entry stops at the first null reference. The generated loop
 // gets its NULL_PTR guard only when such an entry exists.
 boolean foundNull = false; 
    for (int i=0; i< lcfgModel.ptrModeRequestPortsTable.getLength(); i++) {
      Ptr<BswMPtrModeRequestPortType> ptr = lcfgModel.ptrModeRequestPortsTable.get(i);
      if (ptr.getReference() == null) {
        foundNull = true;
        break;
      }
    }
        if (foundNull) { 
    stringBuffer.append(TEXT_188);
    stringBuffer.append(lcfgModel.ptrModeRequestPortsTable.getName());
    stringBuffer.append(TEXT_189);
     } 
    stringBuffer.append(TEXT_190);
    stringBuffer.append(lcfgModel.numModeRequestPortsTable.getName());
    stringBuffer.append(TEXT_191);
     // With no mode request ports there is no mapping array. TEXT_203 is still appended without
     // the "else", so its braces become a plain block that marks every pointer-table port
     // undefined.
     if(model.getModeRequestPorts().size() != 0) { 
    stringBuffer.append(TEXT_192);
    stringBuffer.append(initialValueMappingsVar);
    stringBuffer.append(TEXT_193);
     // Three outcomes follow. With the generic interface on and several sources, the code branches
     // on i. With the generic interface on and a single source, only the uint16 write is emitted,
     // since that source must be generic. With the generic interface off, only the uint8 write is
     // emitted.
     if(ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST)) { 
     if(lcfgModel.ptrModeRequestPortsTable.getLength() > 1 ) { 
    stringBuffer.append(TEXT_194);
     } 
    stringBuffer.append(TEXT_195);
    stringBuffer.append(GeneralHelpers.getPartitionContextName(model.getBswMPartition()));
    stringBuffer.append(TEXT_196);
    stringBuffer.append(initialValueMappingsVar);
    stringBuffer.append(TEXT_197);
     } 
     if(ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST) && (lcfgModel.ptrModeRequestPortsTable.getLength() > 1 ) ) { 
    stringBuffer.append(TEXT_198);
     } 
     if((!ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST)) || 
          (ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST) &&  (lcfgModel.ptrModeRequestPortsTable.getLength() > 1 ) ))
      { 
    stringBuffer.append(TEXT_199);
    stringBuffer.append(GeneralHelpers.getPartitionContextName(model.getBswMPartition()));
    stringBuffer.append(TEXT_200);
    stringBuffer.append(initialValueMappingsVar);
    stringBuffer.append(TEXT_201);
     } 
    stringBuffer.append(TEXT_202);
     } 
    stringBuffer.append(TEXT_203);
     } 
    stringBuffer.append(TEXT_204);
     // The timer block depends on the per-source table map holding a BSWM_TIMER entry whenever
     // numTimers is positive.
     if (numTimers > 0) {
                String timerPortTableName = lcfgModel.modeRequestPortCDSTableMap.get(BswMModeRequestSourceEnum.BSWM_TIMER).getName();
    stringBuffer.append(TEXT_205);
     if (numTimers == 1) { 
    stringBuffer.append(TEXT_206);
     } 
    stringBuffer.append(TEXT_207);
    stringBuffer.append(numTimers);
    stringBuffer.append(TEXT_208);
    stringBuffer.append(TEXT_209);
    stringBuffer.append(timerPortTableName);
    stringBuffer.append(TEXT_210);
    stringBuffer.append(TEXT_211);
    stringBuffer.append(timerPortTableName);
    stringBuffer.append(TEXT_212);
     } 
    stringBuffer.append(TEXT_213);
     // Every port of every event request source gets the cleared-event and defined assignments.
     for (BswMModeRequestSourceEnum value : BswMModeRequestSourceEnum.getEventRequestPorts()) {
                  for (ModeRequestPort port : model.getStaticHandler(value).getModeRequestPorts()) { 
    stringBuffer.append(TEXT_214);
    stringBuffer.append(getPortInstanceVariableName(port, currentPartition));
    stringBuffer.append(TEXT_215);
    stringBuffer.append(TEXT_216);
    stringBuffer.append(getPortInstanceVariableName(port, currentPartition));
    stringBuffer.append(TEXT_217);
                  } 
                } 
    stringBuffer.append(TEXT_218);
    stringBuffer.append(ltInitFunctionName.toUpperCase());
    stringBuffer.append(TEXT_219);
     // The BSW notification functions are deduplicated by executable name, and the first handler
     // seen for a name wins. For example, handlers A and B on executable X and C on Y produce
     // functions for A and C only.
     if (!model.getBswModeNotificationHandlers().isEmpty()) {
                Set<String> uniqueExecutables = new HashSet<>();
                ArrayList<BswModeNotificationHandler> uniqueHandlers = new ArrayList<>();
                for (BswModeNotificationHandler handler : currentPartition.getIntermediateModel().getBswModeNotificationHandlers()) {
                  if (!uniqueExecutables.contains(handler.getExecutableName())) {
                    uniqueExecutables.add(handler.getExecutableName());
                    uniqueHandlers.add(handler);
                  }
                }
                for (BswModeNotificationHandler mrh : uniqueHandlers) {
                String funcName    = GeneralHelpers.getRteModeRequestPortFunctionName(currentPartition, mrh);
                String memoryClass = GeneralHelpers.getBswCompilerAbstractionName(currentPartition, "CODE");
    stringBuffer.append(TEXT_220);
    stringBuffer.append(memoryClass);
    stringBuffer.append(TEXT_221);
    stringBuffer.append(funcName);
    stringBuffer.append(TEXT_222);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_223);
    stringBuffer.append(TEXT_224);
    stringBuffer.append(mrh.getModeRequestValueType().getName());
    stringBuffer.append(TEXT_225);
    stringBuffer.append(getPartitionSymbol(currentPartition, true, false, true));
    stringBuffer.append(mrh.getRPortName());
    stringBuffer.append(TEXT_226);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_227);
    stringBuffer.append(mrh.getModeRequestPort().getSymbol());
    stringBuffer.append(TEXT_228);
    stringBuffer.append("BSWM_ARBITRATION_RTE_PORT_" + mrh.getModeRequestPort().getModeVariableType().name());
    stringBuffer.append(TEXT_229);
    stringBuffer.append(mrh.getModeRequestPort().getSymbol());
    stringBuffer.append(TEXT_230);
                }} 
    // The expression and action definitions go between the INDENT markers and the dispatch
    // wrappers that call them.
    stringBuffer.append(TEXT_231);
    stringBuffer.append(TEXT_232);
    stringBuffer.append(ExpressionGenerator.getDefinitions(currentPartition, ecuc));
    stringBuffer.append(TEXT_233);
    stringBuffer.append(TEXT_234);
    stringBuffer.append(ActionGenerator.getDefinitions(currentPartition));
    stringBuffer.append(TEXT_235);
     if (lcfgModel.logicalExpressionTable.getLength() > 0) { 
    stringBuffer.append(TEXT_236);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append(TEXT_237);
    stringBuffer.append(lcfgModel.logicalExpressionTable.getName());
    stringBuffer.append(TEXT_238);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append(TEXT_239);
    stringBuffer.append(lcfgModel.logicalExpressionTable.getName());
    stringBuffer.append(TEXT_240);
     } 
    stringBuffer.append(TEXT_241);
     if (lcfgModel.actionTable.getLength() > 0) { 
    stringBuffer.append(TEXT_242);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append(TEXT_243);
    stringBuffer.append(lcfgModel.actionTable.getName());
    stringBuffer.append(TEXT_244);
     } 
    stringBuffer.append(TEXT_245);
     if (lcfgModel.ptrModeRequestPortsTable.getLength() > 0) { 
    stringBuffer.append(TEXT_246);
    stringBuffer.append(lcfgModel.ptrModeRequestPortsTable.getName());
    stringBuffer.append(TEXT_247);
 // The shared channel/mode case is emitted only if at least one of SD, ComM or J1939 NM is
 // enabled, with case labels for the enabled ones only.
 if(ecuc.isInterfaceEnabled(BswMInterfacesEnum.SD) 
                       || ecuc.isInterfaceEnabled(BswMInterfacesEnum.COMM) 
                       || ecuc.isInterfaceEnabled(BswMInterfacesEnum.J1939NM)) { 
                  if(ecuc.isInterfaceEnabled(BswMInterfacesEnum.COMM)) { 
    stringBuffer.append(TEXT_248);
     }
                  if(ecuc.isInterfaceEnabled(BswMInterfacesEnum.J1939NM)) {  
    stringBuffer.append(TEXT_249);
     }
                  if(ecuc.isInterfaceEnabled(BswMInterfacesEnum.SD)) {      
    stringBuffer.append(TEXT_250);
     }
    stringBuffer.append(TEXT_251);
     } 
                if (ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST)) {  
    stringBuffer.append(TEXT_252);
     } 
    // The default case is always emitted, so every source, including one without a label, gets a
    // layout.
    stringBuffer.append(TEXT_253);
     } 
    stringBuffer.append(TEXT_254);
     if (lcfgModel.ptrModeRequestPortsTable.getLength() > 0) { 
    stringBuffer.append(TEXT_255);
    stringBuffer.append(partitionSymbol);
    stringBuffer.append(TEXT_256);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_257);
     // The found flag, its assignment and the DET report share one condition, so the generated
     // code never references an undeclared variable.
     if (ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST) && ecuc.isDETEnabled()) { 
    stringBuffer.append(TEXT_258);
     } 
    stringBuffer.append(TEXT_259);
    stringBuffer.append(lcfgModel.numModeRequestPortsTable.getName());
    stringBuffer.append(TEXT_260);
     // The switch is opened only when EcuM or J1939 DCM needs a special match rule. Otherwise only
     // the equality test is emitted.
     if (ecuc.isInterfaceEnabled(BswMInterfacesEnum.ECUM)
         || ecuc.isInterfaceEnabled(BswMInterfacesEnum.J1939DCM)) { 
    stringBuffer.append(TEXT_261);
     } 
                if(ecuc.isInterfaceEnabled(BswMInterfacesEnum.ECUM)) { 
    stringBuffer.append(TEXT_262);
     } 
                if(ecuc.isInterfaceEnabled(BswMInterfacesEnum.J1939DCM)) { 
    stringBuffer.append(TEXT_263);
     }  
      if (ecuc.isInterfaceEnabled(BswMInterfacesEnum.ECUM)
          || ecuc.isInterfaceEnabled(BswMInterfacesEnum.J1939DCM)) {        
    stringBuffer.append(TEXT_264);
     } 
    stringBuffer.append(TEXT_265);
     if (ecuc.isInterfaceEnabled(BswMInterfacesEnum.ECUM)
         || ecuc.isInterfaceEnabled(BswMInterfacesEnum.J1939DCM)) { 
    stringBuffer.append(TEXT_266);
     } 
    stringBuffer.append(TEXT_267);
     if (ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST) && ecuc.isDETEnabled()) { 
    stringBuffer.append(TEXT_268);
     } 
    stringBuffer.append(TEXT_269);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_270);
                if (ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST) && ecuc.isDETEnabled()) { 
    stringBuffer.append(TEXT_271);
    stringBuffer.append(partitionContextName);
    stringBuffer.append(TEXT_272);
     } 
    stringBuffer.append(TEXT_273);
     } 
    stringBuffer.append(TEXT_274);
    stringBuffer.append(TEXT_275);
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("CODE", currentPartition));
    stringBuffer.append(TEXT_276);
    
    // The CDS file is ended before the redirect is stopped, so its output is flushed into the
    // buffer first.
    context.cds.endFile(cdsFile);

    // An IOException from stopping the redirect is only printed, and the buffer built so far is
    // still returned.
    try {
      bswmGenContext.getWriter().stopRedirected(false);
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Returns the whole file text, starting with the two spaces from TEXT_1 and then the file
    // header.
    return stringBuffer.toString();
  }
}
