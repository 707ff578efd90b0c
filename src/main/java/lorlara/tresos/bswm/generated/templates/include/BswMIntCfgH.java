/*
 * Builds BswM_Int_Cfg.h from two inputs held by the shared generation context: the BswM
 * configuration accessor and the partition model. generate appends the file header, then the
 * inclusions followed directly by the user include lines. Next come guarded macros through
 * CMacro.define in a fixed order: counts, per-partition macros, initial value table accessors and
 * the optional LIN check. The file ends with the closing banners and footer. The line separator is
 * chosen once per instance through the static override that create sets and clears.
 */
package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generated.templates.CMacro;
import lorlara.tresos.bswm.generated.templates.FileFooterTemplate;
import lorlara.tresos.bswm.generated.templates.FileHeaderTemplate;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMInterfacesEnum;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.bswm.model.partition.SchMFunctionsGenerator;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.util.LinkedHashSet;
import java.util.Set;

import static lorlara.tresos.bswm.helpers.methods.GeneralHelpers.bool2STD;
import static lorlara.tresos.bswm.helpers.methods.GeneralHelpers.getPartitionSymbol;

/**
 * Generates BswM_Int_Cfg.h, the internal configuration: user includes, the partition and core
 * counts, the deferred action queue size, which action kinds and request ports are used, the
 * per-partition initialization and request processor exclusive area macros, the access macros of
 * the post-build initial value tables, and the LIN schedule range check.
 */
public class BswMIntCfgH
{
  protected static String nlOverride;

  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMIntCfgH create(String lineSeparator)
  {
    nlOverride = lineSeparator;
    BswMIntCfgH result = new BswMIntCfgH();
    nlOverride = null;
    return result;
  }

  public final String NL = BswMIntCfgH.nlOverride == null ? System.getProperties().getProperty("line.separator") : BswMIntCfgH.nlOverride;
  /**
   * Ends with a single separator so the user include lines follow the fixed includes directly;
   * sectionMacros then supplies the blank lines before the macros banner.
   */
  protected final String sectionInclusions = "/* !LINKSTO BswM.Impl.SourceFile.BswM_Int_Cfg_h,1 */" + NL + "/*==================[inclusions]============================================*/" + NL + NL + "#include <TSAutosar.h>" + NL + "#include <BswM_Cfg.h>" + NL;
  protected final String sectionMacros = NL + NL + "/*==================[macros]================================================*/" + NL + NL;
  protected final String sectionRest = "/*==================[type definitions]======================================*/" + NL + NL + "/*==================[external function declarations]========================*/" + NL + NL + "/*==================[external constants]====================================*/" + NL + NL + "/*==================[external data]=========================================*/" + NL + NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    final BswMEcuCAccessor ecuc = bswmGenContext.getEcucAccessor().bswm;
    final BswmPartitionModel partitionModel = bswmGenContext.getPartitionModel();
    bswmGenContext.setHeader(true);

    context.jet.generate(FileHeaderTemplate.class, stringBuffer);
    stringBuffer.append(sectionInclusions);
    stringBuffer.append(GeneralHelpers.getGeneratedHeaderFileIncludes(ecuc.getBswMUserIncludeFiles()));
    stringBuffer.append(sectionMacros);

    stringBuffer.append(CMacro.define(NL, "BSWM_NUM_PARTITIONS", partitionModel.getPartitionList().size() + "U"));
    // Core macros use the core id values, which need not be consecutive: cores 0 and 2 holding two
    // partitions and one partition give BSWM_NUM_CORES 2U, BSWM_NUM_PARTITIONS_CORE_0 2U and
    // BSWM_NUM_PARTITIONS_CORE_2 1U.
    stringBuffer.append(CMacro.define(NL, "BSWM_NUM_CORES", partitionModel.getCoreIds().size() + "U"));
    for (int coreId : partitionModel.getCoreIds()) {
      stringBuffer.append(CMacro.define(NL, "BSWM_NUM_PARTITIONS_CORE_" + coreId, partitionModel.getPartitionsByCore(coreId).size() + "U"));
    }
    // BswMCfgC calls the same helper on the same list to size BswM_DeferredActionsQueue, which
    // uses this macro as its dimension; when the size is 0 the macro is still defined as 0U while
    // that array is left out.
    stringBuffer.append(CMacro.define(NL, "BSWM_DEFERRED_ACTIONS_QUEUE_SIZE", GeneralHelpers.getDeferredActionsQueueSize(partitionModel.getIntermediateModelList()) + "U"));
    stringBuffer.append(CMacro.define(NL, "BSWM_COM_ACTIONS_USED", bool2STD(GeneralHelpers.isComActionUsed(partitionModel.getIntermediateModelList()))));
    stringBuffer.append(CMacro.define(NL, "BSWM_COMM_PNC_REQUEST_PORTS_EXIST", bool2STD(GeneralHelpers.comMPncRequestPortsExist(partitionModel))));

    for (BswMPartition partition : partitionModel.getPartitionList()) {
      // The upper-cased symbol is joined to each suffix with nothing between them, so any
      // separator has to come from getPartitionSymbol itself.
      final String symbol = getPartitionSymbol(partition, false, false, true).toUpperCase();
      // The parentheses keep the initialization expression grouped wherever the macro is expanded
      // inside a larger expression.
      stringBuffer.append(CMacro.define(NL, "BSWM_" + symbol + "IS_INITIALIZED", "(" + GeneralHelpers.getIsInitializedExpr(partition) + ")"));
      // The name carries an empty parameter list, so CMacro.define guards on the bare name and
      // defines a function-like macro that calls the generated SchM function.
      stringBuffer.append(CMacro.define(NL, "BSWM_" + symbol + "ENTER_REQUEST_PROCESSOR_EXCLUSIVE_AREA()", SchMFunctionsGenerator.generateRequestProcessorExclusiveAreaEnterFunctionName(partition, ecuc) + "()"));
      stringBuffer.append(CMacro.define(NL, "BSWM_" + symbol + "EXIT_REQUEST_PROCESSOR_EXCLUSIVE_AREA()", SchMFunctionsGenerator.generateRequestProcessorExclusiveAreaExitFunctionName(partition, ecuc) + "()"));
    }

    // the generic request port reads the 8 and 16 bit tables, the RTE ports the tables of their types
    final Set<TypeEnum> initialValueTypes = new LinkedHashSet<TypeEnum>();
    // A LinkedHashSet keeps UINT8 and UINT16 first and emits each type only once, even when an RTE
    // port also uses one of them.
    initialValueTypes.add(TypeEnum.UINT8);
    initialValueTypes.add(TypeEnum.UINT16);
    initialValueTypes.addAll(GeneralHelpers.getRtePortTypeSet(partitionModel));
    for (TypeEnum type : initialValueTypes) {
      final String macroName = GeneralHelpers.getInitialValueTablePBAccessMacroName(type);
      // Types for which the helper gives no access macro name are skipped.
      if (macroName != null) {
        // ctx is parenthesised at each use so that an expression argument expands correctly; the
        // already-defined guard tests only the name before "(ctx)".
        stringBuffer.append(CMacro.define(NL, macroName + "(ctx)", "TS_UNCHECKEDGETCFG((ctx)->PostBuildConfig->" + type.getAltName() + "InitialValuesTable, " + type.getName() + ", BSWM, (ctx)->PostBuildConfig)"));
      }
    }

    // The LIN schedule range check exists only when the LINSM interface is enabled; its arguments
    // are passed in parentheses for the same expansion reason, and the check covers all LIN
    // channels of the LinIf configuration.
    if (ecuc.isInterfaceEnabled(BswMInterfacesEnum.LINSM)) {
      stringBuffer.append(CMacro.define(NL, "BSWM_LINSM_SCHEDULE_OUT_OF_RANGE(network, schedule)", "(" + GeneralHelpers.getLinIfScheduleTableRangeCheck("(network)", "(schedule)", bswmGenContext.getEcucAccessor().linIf.getAllLinChannels()) + ")"));
    }

    stringBuffer.append(sectionRest);

    context.jet.generate(FileFooterTemplate.class, stringBuffer);
    return stringBuffer.toString();
  }
}
