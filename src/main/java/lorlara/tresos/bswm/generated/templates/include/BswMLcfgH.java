/*
 * Builds the text of the link-time configuration C header for the current partition. generate
 * reads the partition, its intermediate model and its link-time configuration model from the
 * generation context. It switches the context into header mode, redirects the writer into a local
 * buffer and opens a CDS file. It then emits the shared file header, the count macros, and
 * declarations wrapped in memory-section start/stop pairs, followed by the shared footer. The
 * header flag must be set before the header and footer templates run, because both use it to
 * decide on the include guard. The buffer is returned after the CDS file is closed and the
 * redirect ended.
 */
package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generated.templates.FileFooterTemplate;
import lorlara.tresos.bswm.generated.templates.FileHeaderTemplate;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.generator.model.context.BswM_LinkTimeContextType;
import lorlara.tresos.bswm.generator.model.lcfg.BswMLcfgCModel;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.MemorySectionGenerator;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.backend.CBackend;

import java.io.IOException;

public class BswMLcfgH
{
  /**
   * Holds a caller-chosen line separator only while create runs, so the field initializers below
   * pick it up; it is reset to null afterwards.
   */
  protected static String nlOverride;
  
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMLcfgH create(String lineSeparator)
  {
    nlOverride = lineSeparator;
    BswMLcfgH result = new BswMLcfgH();
    nlOverride = null;
    return result;
  }
  
  /**
   * Falls back to the system line.separator when no separator was passed to create.
   */
  public final String NL = BswMLcfgH.nlOverride == null ? System.getProperties().getProperty("line.separator") : BswMLcfgH.nlOverride;
       protected final String sectionHeaderMacros = "/* !LINKSTO BswM.Impl.SourceFile.BswM_Partition_Lcfg_h,1 */" + NL + "/*==================[inclusions]============================================*/" + NL + "" + NL + "/*==================[macros]================================================*/" + NL;protected final String ifDefinedPrefix = NL + "#if (defined ";
/**
 * Together these fragments form "#if (defined M)" NL "#error M is already defined" NL "#endif" NL
 * "#define M <n>U", so an earlier definition of the same macro stops compilation instead of being
 * silently redefined.
 */
protected final String ifDefinedSuffix = ")" + NL + "#error ";
protected final String alreadyDefinedEndif = " is already defined" + NL + "#endif" + NL + "#define ";
protected final String macroValueSeparator = " ";
protected final String unsignedSuffix = "U";
protected final String afterExpressionsMacro = NL;
/**
 * These hold the same text as the expression-count fragments; editing one set leaves the other
 * macro block unchanged.
 */
protected final String ifDefinedPrefixActions = NL + "#if (defined ";
protected final String ifDefinedSuffixActions = ")" + NL + "#error ";
protected final String alreadyDefinedEndifActions = " is already defined" + NL + "#endif" + NL + "#define ";
protected final String macroValueSeparatorActions = " ";
protected final String unsignedSuffixActions = "U";
protected final String typeDefinitionsSection = NL + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL;protected final String afterTypeSectionA = NL;
protected final String afterTypeSectionB = NL;
/**
 * Combined with the partition symbol, this gives "extern FUNC(Std_ReturnType, BSWM_CODE)
 * BswM_<symbol>HandleStaticRequest(...)". No separator is added around the symbol.
 */
protected final String staticRequestDeclarationPrefix = NL + "extern FUNC(Std_ReturnType, BSWM_CODE) BswM_";
protected final String staticRequestDeclarationSuffix = "HandleStaticRequest(uint32 channel, uint16 mode, uint8 source, uint8 sid, uint8 type);";
protected final String afterStaticRequestA = NL;
protected final String afterStaticRequestB = NL;
protected final String constantsAndDataSections = NL + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL;protected final String afterDataSectionA = NL;
protected final String externDataPrefix = NL + NL + "extern ";
protected final String externDataSuffix = ";" + NL;
protected final String externPrefix = NL + "extern ";
protected final String externSuffix = ";";
protected final String afterExternDataA = NL;
protected final String afterExternDataB = NL;
protected final String externFunctionDefinitionsSection = NL + NL + "/*==================[external function definitions]=========================*/" + NL;protected final String afterExternFunctionsA = NL;
protected final String afterExternFunctionsB = NL;
protected final String voidFunctionPrefix = NL + "extern FUNC(void, BSWM_CODE) ";
protected final String voidFunctionSuffix = "(void);" + NL;
protected final String afterVoidFunction = NL;
protected final String internalFunctionDefinitionsSection = NL + NL + "/*==================[internal function definitions]=========================*/" + NL;  
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    final BswMEcuCAccessor ecuc = bswmGenContext.getEcucAccessor().bswm;
    final BswMPartition currentPartition = bswmGenContext.getCurrentPartition();
    final BswMIntermediateModel model = currentPartition.getIntermediateModel();
    // The link-time context reference is cast directly, so a reference of any other type throws
    // ClassCastException here.
    final BswM_LinkTimeContextType ltCtx = (BswM_LinkTimeContextType) currentPartition.getPartitionContext().LinkTimeContext.getReference();
    final BswMLcfgCModel lcfgModel = ltCtx.getLcfgModel();
    
    // set header mode
    bswmGenContext.setHeader(true);
    
    // The writer is redirected into stringBuffer and the CDS file writes through that writer. Text
    // from cdsFile.typedIdentifier therefore lands in the same buffer, interleaved with the
    // appends below, so the order of appends and CDS calls sets the output order.
    bswmGenContext.getWriter().startRedirect( stringBuffer );
    final CDSGenFile cdsFile = context.cds.startFile( bswmGenContext.getWriter(), new CBackend());
    
    // Because header mode was set above, the header template also emits the include guard.
    context.jet.generate(FileHeaderTemplate.class, stringBuffer);
    
    stringBuffer.append( sectionHeaderMacros );
    
    // With a count of zero no macro is emitted, only the line break from afterExpressionsMacro.
    // With a count of 5 the block ends in "#define BSWM_NUM_LOGICAL_EXPRESSIONS<SYM> 5U", where
    // <SYM> is the upper-cased partition symbol.
    int usedExpressionsCount = GeneralHelpers.getNumExpressionsUsedInLcfg(model, ecuc);
    if (usedExpressionsCount > 0) {
      final String macroName = "BSWM_NUM_LOGICAL_EXPRESSIONS" + GeneralHelpers.getPartitionSymbol(currentPartition, false, true, false).toUpperCase();
      stringBuffer.append( ifDefinedPrefix );
      stringBuffer.append(macroName);
      stringBuffer.append( ifDefinedSuffix );
      stringBuffer.append(macroName);
      stringBuffer.append( alreadyDefinedEndif );
      stringBuffer.append(macroName);
      stringBuffer.append( macroValueSeparator );
      stringBuffer.append(usedExpressionsCount);
      stringBuffer.append( unsignedSuffix );
    }
    stringBuffer.append( afterExpressionsMacro );
    
    // Same pattern for the action count: a count of zero omits the whole block, and a count of 3
    // ends in "#define BSWM_NUM_ACTIONS<SYM> 3U".
    int usedActionsCount = GeneralHelpers.getNumActionsUsedInLcfg(model, ecuc);
    if (usedActionsCount > 0) {
      final String macroName = "BSWM_NUM_ACTIONS" + GeneralHelpers.getPartitionSymbol(currentPartition, false, true, false).toUpperCase();
      stringBuffer.append( ifDefinedPrefixActions );
      stringBuffer.append(macroName);
      stringBuffer.append( ifDefinedSuffixActions );
      stringBuffer.append(macroName);
      stringBuffer.append( alreadyDefinedEndifActions );
      stringBuffer.append(macroName);
      stringBuffer.append( macroValueSeparatorActions );
      stringBuffer.append(usedActionsCount);
      stringBuffer.append( unsignedSuffixActions );
    }
    
    stringBuffer.append( typeDefinitionsSection );
    
    stringBuffer.append( afterTypeSectionA );
    
    // Each memory-section start below is matched by a stop with the same section name before the
    // next section starts.
    stringBuffer.append( MemorySectionGenerator.generateBswStartMemorySection("CODE", currentPartition) );
    
    stringBuffer.append( afterTypeSectionB );
    
    // The static request handler is declared only when the partition has at least one mode request
    // port table entry; with none, the CODE section is emitted empty.
    if (lcfgModel.ptrModeRequestPortsTable.getLength() > 0) {      
      final String partitionSymbol = GeneralHelpers.getPartitionSymbol(currentPartition, false, false, true);
      stringBuffer.append( staticRequestDeclarationPrefix );
      stringBuffer.append(partitionSymbol);
      stringBuffer.append( staticRequestDeclarationSuffix );
    }
    
    stringBuffer.append( afterStaticRequestA );
    
    stringBuffer.append( afterStaticRequestB );
    
    stringBuffer.append( MemorySectionGenerator.generateBswStopMemorySection("CODE", currentPartition) );
    
    stringBuffer.append( constantsAndDataSections );
    
    stringBuffer.append( afterDataSectionA );
    
    // This VAR_INIT_UNSPECIFIED section wraps all extern data declarations: the partition context
    // first, then one entry per mode request source.
    stringBuffer.append( MemorySectionGenerator.generateBswStartMemorySection("VAR_INIT_UNSPECIFIED", currentPartition) );
    
    stringBuffer.append( externDataPrefix );
    // Emits the partition context's typed identifier through the redirected writer, so it appears
    // between the "extern " prefix and the ";" suffix.
    cdsFile.typedIdentifier(currentPartition.getPartitionContext());
    stringBuffer.append( externDataSuffix );
     
    // One extern declaration per mode request source key. Their order follows the map's keySet
    // iteration, so it depends on the map implementation.
    for (BswMModeRequestSourceEnum source : lcfgModel.modeRequestPortCDSTableMap.keySet()) {
      stringBuffer.append( externPrefix );
      cdsFile.typedIdentifier(lcfgModel.modeRequestPortCDSTableMap.get(source));
      stringBuffer.append( externSuffix );
    }
    
    stringBuffer.append( afterExternDataA );
    
    stringBuffer.append( afterExternDataB );
    stringBuffer.append(MemorySectionGenerator.generateBswStopMemorySection("VAR_INIT_UNSPECIFIED", currentPartition));
    
    stringBuffer.append( externFunctionDefinitionsSection );
    
    stringBuffer.append( afterExternFunctionsA );
    
    stringBuffer.append( MemorySectionGenerator.generateBswStartMemorySection("CODE", currentPartition) );
    
    stringBuffer.append( afterExternFunctionsB );
    
    // The link-time init function is declared as returning void and taking no parameters, inside
    // its own CODE section.
    final String ltInitFunctionName = GeneralHelpers.getLTInitFunctionName(currentPartition);
    stringBuffer.append( voidFunctionPrefix );
    stringBuffer.append(ltInitFunctionName);
    stringBuffer.append( voidFunctionSuffix );
    
    stringBuffer.append( afterVoidFunction );
    
    stringBuffer.append( MemorySectionGenerator.generateBswStopMemorySection("CODE", currentPartition) );
    
    stringBuffer.append( internalFunctionDefinitionsSection );
    
    // Header mode is still set, so the footer closes the include guard opened by the header
    // template, as well as the doxygen group.
    context.jet.generate(FileFooterTemplate.class, stringBuffer);
    
    // The CDS file is closed while the redirect is still active, and only then is the redirect
    // ended.
    context.cds.endFile( cdsFile );
    
    try {
      // An IOException here is only printed; the buffer built so far is still returned.
      bswmGenContext.getWriter().stopRedirected( false );
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    
    return stringBuffer.toString();
  }
}
