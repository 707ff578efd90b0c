/*
 * Builds BswM_Cfg.c. Most text is appended to a buffer directly, but the queue initializer comes
 * from a CDS C file whose writer is redirected into that same buffer. The redirect must therefore
 * start before the CDS file and stop only after it ends. The two constant tables are filled by the
 * same core-then-partition walk, which keeps their indexes aligned. The queue is sized by the same
 * helper BswMIntCfgH uses for BSWM_DEFERRED_ACTIONS_QUEUE_SIZE.
 */
package lorlara.tresos.bswm.generated.templates.src;

import lorlara.tresos.bswm.generated.templates.FileFooterTemplate;
import lorlara.tresos.bswm.generated.templates.FileHeaderTemplate;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.backend.CBackend;

import java.io.IOException;

/**
 * Generates BswM_Cfg.c: the table of the partition contexts ordered by core with the core of each,
 * and the RAM queue of the deferred actions (left out when no action is deferred).
 */
public class BswMCfgC
{
  protected static String nlOverride;

  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMCfgC create(String lineSeparator)
  {
    nlOverride = lineSeparator;
    BswMCfgC result = new BswMCfgC();
    nlOverride = null;
    return result;
  }

  public final String NL = BswMCfgC.nlOverride == null ? System.getProperties().getProperty("line.separator") : BswMCfgC.nlOverride;
  protected final String sectionInclusions = "/* !LINKSTO BswM.Impl.SourceFile.BswM_Cfg_c,1 */" + NL + "/*==================[inclusions]============================================*/" + NL + NL + "#include <BswM_Int_Cfg.h>" + NL;
  protected final String includePrefix = "#include <";
  protected final String includeSuffix = ">" + NL;
  /**
   * The table dimension is BSWM_NUM_PARTITIONS from BswM_Int_Cfg.h, included above, which
   * BswMIntCfgH sets to the size of the partition list.
   */
  protected final String sectionConstants = NL + "/*==================[external constants]====================================*/" + NL + NL + "#define BSWM_START_SEC_CONST_UNSPECIFIED" + NL + "#include <BswM_MemMap.h>" + NL + NL + "CONSTP2VAR(BswM_PartitionContextType, BSWM_CONST, BSWM_VAR) BswM_PartitionContexts[BSWM_NUM_PARTITIONS] =" + NL + "{";
  protected final String contextEntryPrefix = NL + "  &";
  protected final String tableEnd = NL + "};" + NL + NL;
  protected final String coreIdsStart = "CONST(uint8, BSWM_CONST) BswM_PartitionCoreIds[BSWM_NUM_PARTITIONS] =" + NL + "{";
  protected final String coreIdEntryPrefix = NL + "  ";
  protected final String constantsEnd = "#define BSWM_STOP_SEC_CONST_UNSPECIFIED" + NL + "#include <BswM_MemMap.h>" + NL + NL + "/*==================[external data]=========================================*/" + NL + NL;
  protected final String queueStart = "#define BSWM_START_SEC_VAR_INIT_16" + NL + "#include <BswM_MemMap.h>" + NL + NL + "VAR(uint16, BSWM_VAR) BswM_DeferredActionsQueue[BSWM_DEFERRED_ACTIONS_QUEUE_SIZE] = ";
  protected final String queueEnd = ";" + NL + NL + "#define BSWM_STOP_SEC_VAR_INIT_16" + NL + "#include <BswM_MemMap.h>" + NL + NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    final BswmPartitionModel partitionModel = bswmGenContext.getPartitionModel();
    // This is a source file, so the flag that the header templates set to true is cleared before
    // the file header template runs.
    bswmGenContext.setHeader(false);

    bswmGenContext.getWriter().startRedirect(stringBuffer);
    final CDSGenFile cdsFile = context.cds.startFile(bswmGenContext.getWriter(), new CBackend());
    context.jet.generate(FileHeaderTemplate.class, stringBuffer);
    stringBuffer.append(sectionInclusions);
    // One include line per partition, named by getLCfgHeaderFileName, in partition list order.
    for (BswMPartition partition : partitionModel.getPartitionList()) {
      stringBuffer.append(includePrefix);
      stringBuffer.append(GeneralHelpers.getLCfgHeaderFileName(partition));
      stringBuffer.append(includeSuffix);
    }

    stringBuffer.append(sectionConstants);
    // Entries go core by core and, within a core, in getPartitionsByCore order; each entry ends
    // with a comma, including the last.
    for (int coreId : partitionModel.getCoreIds()) {
      for (BswMPartition partition : partitionModel.getPartitionsByCore(coreId)) {
        stringBuffer.append(contextEntryPrefix);
        stringBuffer.append(GeneralHelpers.getPartitionContextName(partition));
        stringBuffer.append(",");
      }
    }
    stringBuffer.append(tableEnd);
    stringBuffer.append(coreIdsStart);
    // The same walk emits one core id per partition, so index i of both tables refers to the same
    // partition: core 0 holding A and B and core 1 holding C give &A, &B, &C and 0U, 0U, 1U.
    for (int coreId : partitionModel.getCoreIds()) {
      for (int i = 0; i < partitionModel.getPartitionsByCore(coreId).size(); i++) {
        stringBuffer.append(coreIdEntryPrefix);
        stringBuffer.append(coreId);
        stringBuffer.append("U,");
      }
    }
    stringBuffer.append(tableEnd);
    stringBuffer.append(constantsEnd);

    final int queueSize = GeneralHelpers.getDeferredActionsQueueSize(partitionModel.getIntermediateModelList());
    // With no deferred action, the array and its memory section are left out entirely.
    if (queueSize > 0) {
      stringBuffer.append(queueStart);
      // The CDS file writes the initializer for queueSize 16-bit entries through the redirected
      // writer, placing it between queueStart and queueEnd.
      cdsFile.initializer(GeneralHelpers.buildEmptyArray16(queueSize));
      stringBuffer.append(queueEnd);
    }

    context.jet.generate(FileFooterTemplate.class, stringBuffer);
    // Ending the CDS file before stopping the redirect keeps its output going into the buffer.
    context.cds.endFile(cdsFile);
    try {
      // A failing stop is only printed, and the buffer built so far is still returned.
      bswmGenContext.getWriter().stopRedirected(false);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    return stringBuffer.toString();
  }
}
