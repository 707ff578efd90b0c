/*
 * Builds the text of a C header that declares per-core RTE mode-switch functions for the watchdog
 * manager, reading settings from the data model context. generate wraps a buffer in a
 * JavaGenContext, asks WdgMRteUsage and WdgMCoreAllocation for the configuration, then appends the
 * constant TEXT_ fragments in a fixed order. The banner, the opening include guard and the closing
 * guard are always written. The inclusions and external sections appear only when RTE usage and at
 * least one service API are enabled, and declarations appear only when the core count is not 1.
 */
package lorlara.tresos.wdgm.generated.jet;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.wdgm.generator.WdgMCoreAllocation;
import lorlara.tresos.wdgm.generator.WdgMRteUsage;

import java.io.IOException;

public class WdgM_Rte_Lcfg_h
{
  
  protected static String nl;
  /**
   * nl is static and is read by the NL initializer while the new instance is built, so it is set
   * before construction and cleared after. synchronized keeps concurrent callers from picking up
   * each other's separator, and once nl is null again a plain constructor falls back to the system
   * line separator.
   */
  public static synchronized WdgM_Rte_Lcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    WdgM_Rte_Lcfg_h result = new WdgM_Rte_Lcfg_h();
    nl = null;
    return result;
  }
  
  /**
   * Field initializers run in textual order, so every TEXT_ field below sees this NL; moving them
   * above it would leave NL unset while they are built.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR WdgM" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module WdgM." + NL + " *" + NL + " * \\version 6.1.43" + NL + " *" + NL + " * \\author Example Vendor Inc., Sample Street 1, Exampletown" + NL + " *" + NL + " * Copyright 2005 - 2022 Example Vendor Inc." + NL + " * All rights exclusively reserved for Example Vendor Inc.," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef WDGM_RTE_LCFG_H" + NL + "#define WDGM_RTE_LCFG_H" + NL;
  protected final String TEXT_2 = NL + "/*==================[inclusions]=================================================================*/" + NL + "/* !LINKSTO WDGM.EB.Design.IncludeFileStructure04,1 */" + NL + "#include <WdgM.h>                                    /* WdgM types and APIs */" + NL + "/* !LINKSTO WDGM.EB.Design.IncludeFileStructure06,1 */" + NL + "#include <WdgM_Int.h>                                /* For internal macros */" + NL + "/*==================[macros]=====================================================================*/" + NL + "" + NL + "/*==================[type definitions]===========================================================*/" + NL + "" + NL + "/*==================[external function declarations]=============================================*/";
  protected final String TEXT_3 = NL + "#define WDGM_START_SEC_CODE_ASIL_D" + NL + "#include <WdgM_MemMap.h>" + NL;
  protected final String TEXT_4 = NL + "extern FUNC(void, WDGM_CODE) WdgM_RteIndividualModeSwitch";
  protected final String TEXT_5 = "(WdgM_SupervisedEntityIdType SEID, WdgM_LocalStatusType LocalStatus);";
  protected final String TEXT_6 = NL + "extern FUNC(void, WDGM_CODE) WdgM_ASR40_RteIndividualModeSwitch";
  protected final String TEXT_7 = "(WdgM_SupervisedEntityIdType SEID, WdgM_LocalStatusType LocalStatus);";
  protected final String TEXT_8 = NL + "extern FUNC(void, WDGM_CODE) WdgM_ASR43_RteIndividualModeSwitch";
  protected final String TEXT_9 = "(WdgM_SupervisedEntityIdType SEID, WdgM_LocalStatusType LocalStatus);";
  protected final String TEXT_10 = NL + "extern FUNC(void, WDGM_CODE) WdgM_ASR32_RteIndividualModeSwitch";
  protected final String TEXT_11 = "(WdgM_SupervisedEntityIdType SEID, WdgM_LocalStatusType LocalStatus);";
  protected final String TEXT_12 = NL + NL + "#define WDGM_STOP_SEC_CODE_ASIL_D" + NL + "#include <WdgM_MemMap.h>";
  protected final String TEXT_13 = NL + NL + "/*==================[external constants]=========================================================*/" + NL + "" + NL + "" + NL + "/*==================[external data]==============================================================*/" + NL;
  protected final String TEXT_14 = NL + "#endif /* ifndef WDGM_RTE_LCFG_H  */" + NL + "/*==================[end of file]================================================================*/";
  protected final String TEXT_15 = NL;

  /**
   * Returns an empty string when the context cannot be obtained, so the caller gets no header text
   * at all.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = null;
    try {
        context = JavaGenContext.get(argument, stringBuffer);
    } catch (IOException e) {
        e.printStackTrace();
        return "";
    }
    final DCtxt ctxt = context.gen.getDCtxtVariable();
    WdgMRteUsage wdgmRTE = new WdgMRteUsage();
    // Cleared only when the count is exactly 1. getWdgMNumCores also yields 1 when the parameter
    // is absent.
    Boolean multicoreEnabled = true;
    Integer numberOfCores = WdgMCoreAllocation.getWdgMNumCores(ctxt);
    Boolean rteAPIUsage = false;

    // A missing default-API parameter reads as "NONE", so it counts the same as an explicit "NONE"
    // here.
    if (wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt) || wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt) 
    || wdgmRTE.getWdgMEnableASR43ServiceAPI(ctxt) || !wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("NONE"))
         {rteAPIUsage = true;}
  
    if (numberOfCores.equals(1)){
        multicoreEnabled = false;
    }

    stringBuffer.append(TEXT_1);
    // If either condition fails, the header holds only the banner and the include guard.
    if(wdgmRTE.getWdgMRteUsage(ctxt) && rteAPIUsage){
    stringBuffer.append(TEXT_2);
    // With 0 cores the loop below never runs, so only the memory-section start and stop lines are
    // written.
    if (multicoreEnabled){
    stringBuffer.append(TEXT_3);
    // Per core, declarations follow the order default, ASR40, ASR43, ASR32. For example, with 2
    // cores and only ASR40 enabled, this emits WdgM_ASR40_RteIndividualModeSwitch_CORE_0 and then
    // _CORE_1.
    for(Integer j=0; j<numberOfCores; j++) { StringBuilder coreSuffix = new StringBuilder(); coreSuffix.append("_CORE_"); coreSuffix.append(j.toString()); 
    if(!wdgmRTE.getWdgMDefaultASRServiceAPI(ctxt).equals("NONE")){
    stringBuffer.append(TEXT_4);
    stringBuffer.append(coreSuffix);
    stringBuffer.append(TEXT_5);
    }
    if(wdgmRTE.getWdgMEnableASR40ServiceAPI(ctxt)){
    stringBuffer.append(TEXT_6);
    stringBuffer.append(coreSuffix);
    stringBuffer.append(TEXT_7);
    }
    if(wdgmRTE.getWdgMEnableASR43ServiceAPI(ctxt)){
    stringBuffer.append(TEXT_8);
    stringBuffer.append(coreSuffix);
    stringBuffer.append(TEXT_9);
    }
    if(wdgmRTE.getWdgMEnableASR32ServiceAPI(ctxt)){
    stringBuffer.append(TEXT_10);
    stringBuffer.append(coreSuffix);
    stringBuffer.append(TEXT_11);
    }} 
    // Closes the memory section opened by TEXT_3. Both sit inside the same branch, so start and
    // stop are always paired.
    stringBuffer.append(TEXT_12);
    }
    stringBuffer.append(TEXT_13);
    }
    // Closes the include guard opened in TEXT_1 on every path.
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    return stringBuffer.toString();
  }
}
