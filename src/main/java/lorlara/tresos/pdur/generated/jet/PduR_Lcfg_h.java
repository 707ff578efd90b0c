/*
 * Builds the text of the link-time PduR C header as one string. The static create method passes a
 * line separator into a new instance through the shared static nl, and every text constant is then
 * built from the resulting NL. generate reads the PduR model and the post-build layout from the
 * generator context. It then appends the constants in a fixed order, filling in the include guard,
 * the memory size, per-module extern declarations and array sizes between them. When the model
 * reports full zero cost, only the header comment and the include guard are written.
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

public class PduR_Lcfg_h
{
  /**
   * Handoff slot read once by the NL initializer of each new instance; it is null outside create,
   * so a plain constructor call falls back to the system line separator.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state: two concurrent calls could otherwise build
   * instances with each other's separator. Resetting nl to null after construction keeps later
   * instances from inheriting this separator.
   */
  public static synchronized PduR_Lcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_Lcfg_h result = new PduR_Lcfg_h();
    nl = null;
    return result;
  }

  /**
   * Declared before all other text fields because instance initializers run in source order and
   * every later constant concatenates NL; placed below them, those constants would read NL as null
   * and embed the text "null".
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY_START = "";
  /**
   * Ends with an open #ifndef directive, so generate must append the guard name right after it.
   */
  protected final String FILE_HEADER = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL
      + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL
      + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Acme Embedded Corp, 12345 Sampletown, Examplia" + NL
      + " *" + NL + " * Copyright 2005 - 2024 Acme Embedded Corp" + NL
      + " * All rights exclusively reserved for Acme Embedded Corp," + NL
      + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String DEFINE_GUARD = NL + "#define ";
  protected final String INCLUDES_SECTION = NL + NL
      + "/*==================[includes]==============================================*/" + NL + "" + NL
      + "#include <PduR_Cfg.h>" + NL + "#include <PduR_Types.h>" + NL + "#include <PduR_Lcfg_Static.h>";
  protected final String API_HOOKS_INCLUDE = NL + "#include <PduR_ApiHooks.h>";
  /**
   * Ends mid-directive; generate appends the numeric memory size to complete the PDUR_MEM_SIZE
   * define.
   */
  protected final String MACROS_SECTION = NL + NL
      + "/*==================[macros]================================================*/" + NL + "" + NL
      + "/* Size of internal PduR data in units of bytes (static memory allocation)." + NL
      + " * Memory required by post-build configuration must be smaller than this constant." + NL + " */" + NL
      + "#define PDUR_MEM_SIZE ";
  /**
   * The emitted #error stops C compilation when the size written just before exceeds
   * PDUR_MEM_SIZE_MAX. This text also opens the 8-bit constant memory section that
   * TARGET_API_SECTION closes, so the index declarations appended in between land inside it.
   */
  protected final String MEM_SIZE_CHECK_SECTION = NL + NL + "#if (PDUR_MEM_SIZE_MAX < PDUR_MEM_SIZE)" + NL
      + "#error (PDUR_MEM_SIZE_MAX < PDUR_MEM_SIZE)" + NL + "#endif /* #if (PDUR_MEM_SIZE_MAX < PDUR_MEM_SIZE) */" + NL
      + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL
      + "/*==================[external function declarations]========================*/" + NL + "" + NL
      + "/*==================[internal function declarations]========================*/" + NL + "" + NL
      + "/*==================[external constants]====================================*/" + NL + "" + NL
      + "/*==================[internal constants]====================================*/" + NL + "" + NL
      + "/*==================[external data]=========================================*/" + NL + "" + NL
      + "/*==================[internal data]=========================================*/" + NL + "" + NL
      + "/* start const section declaration */" + NL + "#define PDUR_START_SEC_CONST_8" + NL
      + "#include <PduR_MemMap.h>" + NL + "" + NL + "/* Index referring to the configuration of a module */";
  /**
   * Each prefix, a module name and the matching suffix form one declaration; a module named Abc
   * gives extern CONST(uint8, PDUR_CONST) PduR_AbcRTabLoIfConfigIdx; on its own line.
   */
  protected final String RTAB_LO_IF_DECL_PREFIX = NL + "extern CONST(uint8, PDUR_CONST) PduR_";
  protected final String RTAB_LO_IF_DECL_SUFFIX = "RTabLoIfConfigIdx;";
  protected final String RTAB_UP_IF_TX_DECL_PREFIX = NL + "extern CONST(uint8, PDUR_CONST) PduR_";
  protected final String RTAB_UP_IF_TX_DECL_SUFFIX = "RTabUpIfTxConfigIdx;";
  protected final String RTAB_LO_TP_DECL_PREFIX = NL + "extern CONST(uint8, PDUR_CONST) PduR_";
  protected final String RTAB_LO_TP_DECL_SUFFIX = "RTabLoTpConfigIdx;";
  protected final String RTAB_UP_TP_DECL_PREFIX = NL + "extern CONST(uint8, PDUR_CONST) PduR_";
  protected final String RTAB_UP_TP_DECL_SUFFIX = "RTabUpTpConfigIdx;";
  /**
   * Closes the 8-bit section, then opens the 16-bit one that SIGNATURE_SECTION closes; the start
   * and stop pairs only balance when the sections are appended in the order generate uses.
   */
  protected final String TARGET_API_SECTION = NL + NL + "/* stop const section declaration */" + NL
      + "#define PDUR_STOP_SEC_CONST_8" + NL + "#include <PduR_MemMap.h>" + NL + "" + NL
      + "/* start data section declaration */" + NL + "#define PDUR_START_SEC_CONST_16" + NL
      + "#include <PduR_MemMap.h>" + NL + "" + NL + "/* Target module API reference */";
  protected final String TARGET_API_DECL_PREFIX = NL + "extern CONST(PduR_RefToModuleAPI, PDUR_CONST) PduR_";
  protected final String TARGET_API_DECL_SUFFIX = "TargetModuleAPIRef;";
  /**
   * Opens and closes the 32-bit section around the signature declaration, then opens the
   * unspecified section that FUNCTION_DEFINITIONS_SECTION closes.
   */
  protected final String SIGNATURE_SECTION = NL + NL + "/* stop const section declaration */" + NL
      + "#define PDUR_STOP_SEC_CONST_16" + NL + "#include <PduR_MemMap.h>" + NL + "" + NL
      + "/* start data section declaration */" + NL + "#define PDUR_START_SEC_CONST_32" + NL
      + "#include <PduR_MemMap.h>" + NL + "" + NL
      + "/* value used to validate post build configuration against link time configuration */" + NL
      + "extern CONST(uint32, PDUR_CONST) PduRLcfgSignature;" + NL + "" + NL + "/* stop data section declaration */"
      + NL + "#define PDUR_STOP_SEC_CONST_32" + NL + "#include <PduR_MemMap.h>" + NL + ""
      + NL + "/* start const section declaration */" + NL + "#define PDUR_START_SEC_CONST_UNSPECIFIED" + NL
      + "#include <PduR_MemMap.h>" + NL;
  /**
   * Ends with an open bracket; generate supplies the element count and IF_API_TABLE_SUFFIX closes
   * it.
   */
  protected final String IF_API_TABLE_PREFIX = NL + "/**" + NL + " * API function pointer table for modules with interface archetype"
      + NL + " */" + NL + "extern CONST(PduR_IfModuleAPIType, PDUR_CONST) PduR_IfModuleAPI[";
  protected final String IF_API_TABLE_SUFFIX = "];";
  protected final String TP_API_TABLE_PREFIX = NL + "/**" + NL + " * API function pointer table for modules with TP archetype"
      + NL + " */" + NL + "extern CONST(PduR_TpModuleAPIType, PDUR_CONST) PduR_TpModuleAPI[";
  protected final String TP_API_TABLE_SUFFIX = "];";
  protected final String NEWLINE_ONLY = NL;
  /**
   * The three hook arrays are chained: each later prefix begins with the bracket close for the
   * previous array, so a count must be appended after each prefix, and HOOKS_TABLE_SUFFIX closes
   * the last one.
   */
  protected final String HOOKS_START_PREFIX = NL
      + "/* Hook function pointer table for modules with Tp archetype */" + NL
      + "extern CONSTP2VAR(PduR_StartOfReceptionHookType, AUTOMATIC, PDUR_APPL_CODE) PduR_StartOfReceptionHooks[";
  protected final String COPY_RX_HOOKS_PREFIX = "];" + NL
      + "extern CONSTP2VAR(PduR_CopyRxDataHookType, AUTOMATIC, PDUR_APPL_CODE) PduR_CopyRxDataHooks[";
  protected final String TP_RX_HOOKS_PREFIX = "];" + NL
      + "extern CONSTP2VAR(PduR_TpRxIndicationHookType, AUTOMATIC, PDUR_APPL_CODE) PduR_TpRxIndicationHooks[";
  protected final String HOOKS_TABLE_SUFFIX = "];";
  protected final String FUNCTION_DEFINITIONS_SECTION = NL + NL + "/* stop const section declaration */" + NL
      + "#define PDUR_STOP_SEC_CONST_UNSPECIFIED" + NL + "#include <PduR_MemMap.h>" + NL + ""
      + NL + "/*==================[external function definitions]=========================*/" + NL + ""
      + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String FILE_FOOTER = NL + "#endif /* ifndef PDUR_LCFG_H  */" + NL
      + "/*==================[end of file]===========================================*/";
  protected final String TRAILING_NEWLINE = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // A direct cast, so an argument of any other type throws ClassCastException here rather than
    // yielding empty output.
    JavaGenContext context = (JavaGenContext)argument;
    PduRModel model = context.gen.getVariable("PduRModel", PduRModel.class, null);
    // Neither variable is checked for null, and the post-build layout is dereferenced just below
    // even when full zero cost later skips all output that uses it.
    PduR_ConfigLayoutType postbuildConfig = context.gen.getVariable("PduR_PBConfigLayout", PduR_ConfigLayoutType.class, null);

    // Use the configured maximum RAM size if present, otherwise the size
    // required by the post-build configuration.
    long requiredRAMSizeInBytes = postbuildConfig.getRequiredRamSize();
    // Example: with a configured maximum of 4096 the header gets PDUR_MEM_SIZE 4096 whatever the
    // layout requires; without one and a required size of 1200 it gets 1200.
    long pduRMemSize_pb = model.isRamSizeMaxConfigured() ? model.getRamSizeMax() : requiredRAMSizeInBytes;

    // Matches the name written literally in the closing #endif comment of FILE_FOOTER.
    String includeGuardName = new String("PDUR_" + "LCFG" + "_H");
    stringBuffer.append(EMPTY_START);
    stringBuffer.append(FILE_HEADER); stringBuffer.append(includeGuardName);
    stringBuffer.append(DEFINE_GUARD); stringBuffer.append(includeGuardName);

    // if full zero cost, nothing to be generated in terms of function declarations
    if (!model.getZeroCostInfo().isFullZeroCost())
    {
      stringBuffer.append(INCLUDES_SECTION);
      // The same flag gates the hook table declarations further down, so the include and those
      // declarations appear together or not at all.
      if(!model.getPduRApiHooksDisabledForAllBswModules())
      {
        stringBuffer.append(API_HOOKS_INCLUDE);
      }
      stringBuffer.append(MACROS_SECTION);
      stringBuffer.append(pduRMemSize_pb);
      stringBuffer.append(MEM_SIZE_CHECK_SECTION);

      // Each of the four routing table kinds is optional in the layout; a null table yields no
      // declarations, and so does an empty one.
      if (postbuildConfig.PduR_RootConfig.PduR_RTabLoIfConfig != null)
      {
        Collection<PduR_RTabLoIfConfigType> PduR_LoIfList = postbuildConfig.PduR_RootConfig.PduR_RTabLoIfConfig.get();
        for(PduR_RTabLoIfConfigType PduR_RTabLoIfConfig : PduR_LoIfList )
        {
          stringBuffer.append(RTAB_LO_IF_DECL_PREFIX); stringBuffer.append(PduR_RTabLoIfConfig.getSourceKey().getModuleKey().getStrName()); stringBuffer.append(RTAB_LO_IF_DECL_SUFFIX);
        }
      }

      if (postbuildConfig.PduR_RootConfig.PduR_RTabUpIfTxConfig != null)
      {
        Collection<PduR_RTabUpIfTxConfigType> PduR_UpIfTxList = postbuildConfig.PduR_RootConfig.PduR_RTabUpIfTxConfig.get();
        for(PduR_RTabUpIfTxConfigType PduR_RTabUpIfTxConfig : PduR_UpIfTxList )
        {
          stringBuffer.append(RTAB_UP_IF_TX_DECL_PREFIX); stringBuffer.append(PduR_RTabUpIfTxConfig.getSourceKey().getModuleKey().getStrName()); stringBuffer.append(RTAB_UP_IF_TX_DECL_SUFFIX);
        }
      }

      if (postbuildConfig.PduR_RootConfig.PduR_RTabLoTpConfig != null)
      {
        Collection<PduR_RTabLoTpConfigType> PduR_LoTpList = postbuildConfig.PduR_RootConfig.PduR_RTabLoTpConfig.get();
        for(PduR_RTabLoTpConfigType PduR_RTabLoTpConfig : PduR_LoTpList )
        {
          stringBuffer.append(RTAB_LO_TP_DECL_PREFIX); stringBuffer.append(PduR_RTabLoTpConfig.getSourceKey().getModuleKey().getStrName()); stringBuffer.append(RTAB_LO_TP_DECL_SUFFIX);
        }
      }

      if (postbuildConfig.PduR_RootConfig.PduR_RTabUpTpConfig != null)
      {
        Collection<PduR_RTabUpTpConfigType> PduR_UpTpList = postbuildConfig.PduR_RootConfig.PduR_RTabUpTpConfig.get();
        for(PduR_RTabUpTpConfigType PduR_RTabUpTpConfig : PduR_UpTpList )
        {
          stringBuffer.append(RTAB_UP_TP_DECL_PREFIX); stringBuffer.append(PduR_RTabUpTpConfig.getSourceKey().getModuleKey().getStrName()); stringBuffer.append(RTAB_UP_TP_DECL_SUFFIX);
        }
      }

      stringBuffer.append(TARGET_API_SECTION);

      // Filter example: a multi TP module is skipped even if it is an upper TP; a plain TP module
      // is declared only when its layer is SRC_PROXY; an upper TP module is declared whatever its
      // layer.
      for (TpApi tpApi : model.getCopyOfTpApiModuleList())
      {
        // Upper TP modules and source-proxy TP modules, excluding multi TPs
        if (!(tpApi instanceof MultiTpApi) && (tpApi.getModuleKey().isUpTp() || (tpApi.getModuleKey().isTp()
            && tpApi.getModuleKey().getLayer().equals(LayerType.SRC_PROXY))))
        {
          // The declared name comes from the module's toString, not from a module key name as in
          // the routing index declarations above.
          stringBuffer.append(TARGET_API_DECL_PREFIX); stringBuffer.append(tpApi.toString()); stringBuffer.append(TARGET_API_DECL_SUFFIX);
        }
      }

      stringBuffer.append(SIGNATURE_SECTION);

      Collection<IfApi> ifApiCollection = model.getCopyOfIfApiModuleList();
      // A table is declared only when at least one module exists, so no array is declared with
      // size 0.
      if( ifApiCollection.size() > 0 )
      {
        stringBuffer.append(IF_API_TABLE_PREFIX); stringBuffer.append(ifApiCollection.size()); stringBuffer.append(IF_API_TABLE_SUFFIX);
      }

      // Sized from the whole TP module list, multi TP modules included, unlike the filtered target
      // API declarations; three TP modules of which one is multi TP give PduR_TpModuleAPI[3] but
      // at most two TargetModuleAPIRef declarations.
      Collection<TpApi> tpApiCollection = model.getCopyOfTpApiModuleList();
      if( tpApiCollection.size() > 0 )
      {
        stringBuffer.append(TP_API_TABLE_PREFIX); stringBuffer.append(tpApiCollection.size()); stringBuffer.append(TP_API_TABLE_SUFFIX);
      }

      stringBuffer.append(NEWLINE_ONLY);

      if(!model.getPduRApiHooksDisabledForAllBswModules())
      {
        // Example: with 2, 3 and 1 hooks this writes declarations for
        // PduR_StartOfReceptionHooks[2], PduR_CopyRxDataHooks[3] and PduR_TpRxIndicationHooks[1],
        // each size taken from the matching post-build hook list.
        stringBuffer.append(HOOKS_START_PREFIX); stringBuffer.append(postbuildConfig.getStartOfReceptionHooks().size());
        stringBuffer.append(COPY_RX_HOOKS_PREFIX); stringBuffer.append(postbuildConfig.getCopyRxDataHooks().size());
        stringBuffer.append(TP_RX_HOOKS_PREFIX); stringBuffer.append(postbuildConfig.getTpRxIndicationHooks().size()); stringBuffer.append(HOOKS_TABLE_SUFFIX);
      }

      // Closes the unspecified constant section opened by SIGNATURE_SECTION; without it that
      // memory section would stay open at the end of the header.
      stringBuffer.append(FUNCTION_DEFINITIONS_SECTION);
    } // if full zero cost

    // Appended outside the zero-cost branch, so the #endif matching the guard opened above is
    // always written.
    stringBuffer.append(FILE_FOOTER);
    stringBuffer.append(TRAILING_NEWLINE);
    return stringBuffer.toString();
  }
}
