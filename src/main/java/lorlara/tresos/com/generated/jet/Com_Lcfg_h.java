/*
 * Builds the text of the Com_Lcfg.h C header from configuration objects that generate reads out of
 * the generator context: the Com cache, the Com data model and the post-build layout. The class
 * holds fixed text fragments (the TEXT_ fields) and appends them in a fixed order to one buffer,
 * filling the gaps with values from those objects. Depending on configuration flags it adds or
 * leaves out the deviation list, the per-variant data-size macro and the main-function and
 * signal-gateway declarations. The finished text is returned only when the context is not in
 * verification mode; otherwise, or when the context cannot be obtained, the result is an empty
 * string.
 */
package lorlara.tresos.com.generated.jet;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComCfgDataModel;
import lorlara.tresos.com.generator.ComMainfunctionRxType;
import lorlara.tresos.com.generator.ComMainfunctionTxType;
import lorlara.tresos.com.generator.Com_ConfigLayoutType;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.tools.FileGeneratorHelper;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.io.IOException;

/**
 * Instances hold no per-call state beyond the line separator and text fragments, so one instance
 * can run generate more than once.
 */
public class Com_Lcfg_h
{
  /**
   * Handoff slot read only while an instance is being built: create sets it before construction
   * and clears it afterwards, so the NL field initializer can pick it up.
   */
  protected static String nl;
  /**
   * Synchronized because the separator travels through the shared static nl; without the lock two
   * concurrent calls could build an instance with the other call's separator, or with null, which
   * falls back to the system separator.
   */
  public static synchronized Com_Lcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    Com_Lcfg_h result = new Com_Lcfg_h();
    nl = null;
    return result;
  }

  /**
   * Declared before every TEXT_ field on purpose: fields initialize in source order, so the
   * fragments that embed NL would contain the word null if this line moved below them. A plain new
   * Com_Lcfg_h() sees nl as null and uses the line.separator system property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * With TEXT_3 and the macro name appended twice, this forms the include guard "#ifndef
   * COM_LCFG_H", new line, "#define COM_LCFG_H", which TEXT_56 closes at the end of the output.
   */
  protected final String TEXT_2 = "#ifndef ";
  protected final String TEXT_3 = NL + "#define ";
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR Com" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module Com." + NL + " *" + NL + " * \\version 6.3.54" + NL + " *" + NL + " * \\author Example Vendor GmbH, 00000 Sampletown" + NL + " *" + NL + " * Copyright 2005 - 2022 Example Vendor GmbH" + NL + " * All rights exclusively reserved for Example Vendor GmbH," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + NL;
  /**
   * Deviation list that the main-function declarations below refer to through their "Deviation
   * MISRAC2012-1" and "Deviation MGCC62-n" markers; generate emits it under the same time-base
   * condition as those declarations, so a marker is never written without its list.
   */
  protected final String TEXT_7 = NL + "/* mgcc62 Deviation List" + NL + " *" + NL + " * MGCC62-1) Deviated Rule: redundant-decls" + NL + " * warning: redundant redeclaration of 'Com_MainFunctionTx_X' [-Wredundant-decls]" + NL + " *" + NL + " * Reason:" + NL + " * AUTOSAR declares Com_MainFunctionTx also in SchM_Com.h" + NL + " *" + NL + " * MGCC62-2) Deviated Rule: redundant-decls" + NL + " * warning: redundant redeclaration of 'Com_MainFunctionRouteSignals_Src_Com_MainFunctionRx_X' [-Wredundant-decls]" + NL + " *" + NL + " * Reason:" + NL + " * AUTOSAR declares Com_MainFunctionRouteSignals also in SchM_Com.h" + NL + " *" + NL + " * MGCC62-3) Deviated Rule: redundant-decls" + NL + " * warning: redundant redeclaration of 'Com_MainFunctionRouteSignals_Src_Com_MainFunctionRx_X_Dest_Com_MainFunctionTx_X' [-Wredundant-decls]" + NL + " *" + NL + " * Reason:" + NL + " * AUTOSAR declares Com_MainFunctionRouteSignals also in SchM_Com.h" + NL + " *" + NL + " * MGCC62-4) Deviated Rule: redundant-decls" + NL + " * warning: redundant redeclaration of 'Com_MainFunctionRx_X' [-Wredundant-decls]" + NL + " *" + NL + " * Reason:" + NL + " * AUTOSAR declares Com_MainFunctionRx also in SchM_Com.h" + NL + " */" + NL + "" + NL + "/* MISRA-C:2012 Deviation List" + NL + " *" + NL + " *" + NL + " * MISRAC2012-1) Deviated Rule: 8.5 (Required)" + NL + " * An external object or function shall be declared once in one and only one file." + NL + " *" + NL + " * Reason:" + NL + " * AUTOSAR declares Com_MainFunctionTx, Com_MainFunctionRouteSignals and Com_MainFunctionRx" + NL + " * also in SchM_Com.h" + NL + " *" + NL + " */";
  protected final String TEXT_8 = NL + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <TSAutosar.h>         /* EV specific standard types */" + NL + "#include <Com_Api.h>           /* Module interface */" + NL + "#include <Com_Callout.h>" + NL + "#include <Com_Cbk.h>" + NL + "#include <Com_Cfg.h>" + NL;
  /**
   * Together with TEXT_10 this wraps one per-variant header name into an include line, written
   * once per post-build variant.
   */
  protected final String TEXT_9 = NL + "#include <";
  protected final String TEXT_10 = ">";
  protected final String TEXT_11 = NL + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/**" + NL + " * Size of internal Com data in units of bytes (static memory allocation)." + NL + " * Memory required by post-build configuration must be smaller than this constant." + NL + " */";
  /**
   * Opening marker around the variant-dependent COM_DATA_MEM_SIZE block; TEXT_15 and TEXT_16 write
   * the matching closing marker with the same macro name.
   */
  protected final String TEXT_12 = NL + "/* --------------------------- [START] ";
  protected final String TEXT_13 = " ---------------------------*/";
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL + "/* --------------------------- [END] ";
  protected final String TEXT_16 = " ---------------------------*/" + NL;
  protected final String TEXT_17 = NL + "#define ";
  /**
   * Makes the C build fail when COM_DATA_MEM_SIZE exceeds COM_RAM_SIZE_MAX, and for each
   * array-size macro first stops the build if the macro is already defined. This fragment ends
   * just after a macro name, so a count must be appended right after it.
   */
  protected final String TEXT_18 = NL + NL + "#if (COM_RAM_SIZE_MAX < COM_DATA_MEM_SIZE)" + NL + "#error (COM_RAM_SIZE_MAX < COM_DATA_MEM_SIZE)" + NL + "#endif /* #if (COM_RAM_SIZE_MAX < COM_DATA_MEM_SIZE) */" + NL + "" + NL + "" + NL + "#if (defined COM_TX_CALL_OUT_FUNC_PTR_ARRAY_SIZE) /* To prevent double declaration */" + NL + "#error COM_TX_CALL_OUT_FUNC_PTR_ARRAY_SIZE already defined" + NL + "#endif /* if (defined COM_TX_CALL_OUT_FUNC_PTR_ARRAY_SIZE) */" + NL + "" + NL + "/** \\brief Define COM_TX_CALL_OUT_FUNC_PTR_ARRAY_SIZE */" + NL + "#define COM_TX_CALL_OUT_FUNC_PTR_ARRAY_SIZE ";
  /**
   * Starts with the U suffix for the count appended just before it, so the C macro becomes an
   * unsigned literal; for example, 3 Tx callouts give "#define COM_TX_CALL_OUT_FUNC_PTR_ARRAY_SIZE
   * 3U". The following fragments up to TEXT_26 repeat this pattern.
   */
  protected final String TEXT_19 = "U" + NL + "" + NL + "#if (defined COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE) /* To prevent double declaration */" + NL + "#error COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE already defined" + NL + "#endif /* if (defined COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE) */" + NL + "" + NL + "/** \\brief Define COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE */" + NL + "#define COM_RX_CALL_OUT_FUNC_PTR_ARRAY_SIZE ";
  protected final String TEXT_20 = "U" + NL + "" + NL + "" + NL + "#if (defined COM_CBK_TX_ACK_PTR_ARRAY_SIZE) /* To prevent double declaration */" + NL + "#error COM_CBK_TX_ACK_PTR_ARRAY_SIZE already defined" + NL + "#endif /* if (defined COM_CBK_TX_ACK_PTR_ARRAY_SIZE) */" + NL + "" + NL + "/** \\brief Define COM_CBK_TX_ACK_PTR_ARRAY_SIZE */" + NL + "#define COM_CBK_TX_ACK_PTR_ARRAY_SIZE ";
  protected final String TEXT_21 = "U" + NL + "" + NL + "" + NL + "#if (defined COM_CBK_RX_ACK_PTR_ARRAY_SIZE) /* To prevent double declaration */" + NL + "#error COM_CBK_RX_ACK_PTR_ARRAY_SIZE already defined" + NL + "#endif /* if (defined COM_CBK_RX_ACK_PTR_ARRAY_SIZE) */" + NL + "" + NL + "/** \\brief Define COM_CBK_RX_ACK_PTR_ARRAY_SIZE */" + NL + "#define COM_CBK_RX_ACK_PTR_ARRAY_SIZE ";
  protected final String TEXT_22 = "U" + NL + "" + NL + "" + NL + "#if (defined COM_CBK_TX_T_OUT_ARRAY_SIZE) /* To prevent double declaration */" + NL + "#error COM_CBK_TX_T_OUT_ARRAY_SIZE already defined" + NL + "#endif /* if (defined COM_CBK_TX_T_OUT_ARRAY_SIZE) */" + NL + "" + NL + "/** \\brief Define COM_CBK_TX_T_OUT_ARRAY_SIZE */" + NL + "#define COM_CBK_TX_T_OUT_ARRAY_SIZE ";
  protected final String TEXT_23 = "U" + NL + "" + NL + "" + NL + "#if (defined COM_CBK_RX_T_OUT_ARRAY_SIZE) /* To prevent double declaration */" + NL + "#error COM_CBK_RX_T_OUT_ARRAY_SIZE already defined" + NL + "#endif /* if (defined COM_CBK_RX_T_OUT_ARRAY_SIZE) */" + NL + "" + NL + "/** \\brief Define COM_CBK_RX_T_OUT_ARRAY_SIZE */" + NL + "#define COM_CBK_RX_T_OUT_ARRAY_SIZE ";
  protected final String TEXT_24 = "U" + NL + "" + NL + "" + NL + "#if (defined COM_CBK_TX_ERR_PTR_ARRAY_SIZE) /* To prevent double declaration */" + NL + "#error COM_CBK_TX_ERR_PTR_ARRAY_SIZE already defined" + NL + "#endif /* if (defined COM_CBK_TX_ERR_PTR_ARRAY_SIZE) */" + NL + "" + NL + "/** \\brief Define COM_CBK_TX_ERR_PTR_ARRAY_SIZE */" + NL + "#define COM_CBK_TX_ERR_PTR_ARRAY_SIZE ";
  /**
   * Ends with the COM_LCFG_SIGNATURE macro name; generate appends the link-time signature in
   * hexadecimal form, and TEXT_26 adds its U suffix and the remaining empty section banners.
   */
  protected final String TEXT_25 = "U" + NL + "" + NL + "" + NL + "#if (defined COM_LCFG_SIGNATURE) /* To prevent double declaration */" + NL + "#error COM_LCFG_SIGNATURE already defined" + NL + "#endif /* if (defined COM_LCFG_SIGNATURE) */" + NL + "" + NL + "/** \\brief Define COM_LCFG_SIGNATURE */" + NL + "#define COM_LCFG_SIGNATURE ";
  protected final String TEXT_26 = "U" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL;
  /**
   * Opens the COM_START_SEC_CODE memory-mapping section; TEXT_53 closes it, and both are written
   * inside the same time-base check so they always appear as a pair.
   */
  protected final String TEXT_27 = NL + "/* start data section declaration */" + NL + "#define COM_START_SEC_CODE" + NL + "#include <Com_MemMap.h>" + NL + "" + NL + "/*------------------[Com_Main_Funcs_Rx]-----------------------------------*/" + NL;
  protected final String TEXT_28 = NL + "/**" + NL + " * \\brief ";
  /**
   * The main-function name is inserted twice around this fragment, once after "brief" in the doc
   * comment and once as the declared function name.
   */
  protected final String TEXT_29 = NL + " * - handles Rx I-Pdus and the related signals and signal groups which are" + NL + " * mapped to the function." + NL + " *" + NL + " * This function implements the functionality of Com_MainFunctionRx() for the mapped I-Pdus only." + NL + " * Preconditions:" + NL + " * - COM must be initialized" + NL + " *" + NL + " * \\param[in] None" + NL + " *" + NL + " *" + NL + " * \\ServiceID{0x18}" + NL + " * \\Reentrancy{Non re-entrant}" + NL + " * \\Synchronicity{Synchronous}" + NL + " */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "/* Deviation MGCC62-4 */" + NL + "extern FUNC(void, COM_CODE) ";
  protected final String TEXT_30 = "(void);";
  protected final String TEXT_31 = NL + NL + "/*------------------[Com_Main_Funcs_Tx]-----------------------------------*/" + NL;
  protected final String TEXT_32 = NL + "/**" + NL + " * \\brief ";
  protected final String TEXT_33 = NL + " * - handles Tx I-Pdus and the related signals and signal groups which are" + NL + " * mapped to the function." + NL + " *" + NL + " * This function implements the functionality of Com_MainFunctionTx() for the mapped I-Pdus only." + NL + " * Preconditions:" + NL + " * - COM must be initialized" + NL + " *" + NL + " * \\param[in] None" + NL + " *" + NL + " *" + NL + " * \\ServiceID{0x19}" + NL + " * \\Reentrancy{Non re-entrant}" + NL + " * \\Synchronicity{Synchronous}" + NL + " */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "/* Deviation MGCC62-1 */" + NL + "extern FUNC(void, COM_CODE) ";
  protected final String TEXT_34 = "(void);";
  protected final String TEXT_35 = NL;
  protected final String TEXT_36 = NL + "/*------------------[Com_Main_Funcs_Route]--------------------------------*/";
  protected final String TEXT_37 = NL + NL + "/**" + NL + " * \\brief Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_38 = NL + " * - handles source related part for signal gateway" + NL + " * for source I-Pdus which are assigned to Rx main function ";
  /**
   * Ends the Src doc comment's precondition sentence; generate follows it with one line per Tx
   * main function naming each Dest routing function for this Rx function.
   */
  protected final String TEXT_39 = NL + " *" + NL + " * This function copies values of the gated source I-Pdus to a signal gateway shadow buffer" + NL + " * Preconditions:" + NL + " * - COM must be initialized" + NL + " * - must not be interrupted by or interrupt";
  protected final String TEXT_40 = NL + " *   Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_41 = "_Dest_";
  protected final String TEXT_42 = "()";
  protected final String TEXT_43 = NL + " *" + NL + " * \\param[in] None" + NL + " *" + NL + " *" + NL + " * \\ServiceID{0x1A}" + NL + " * \\Reentrancy{Non re-entrant}" + NL + " * \\Synchronicity{Synchronous}" + NL + " */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "/* Deviation MGCC62-3 */" + NL + "extern FUNC(void, COM_CODE) Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_44 = "(void);";
  protected final String TEXT_45 = NL + NL + "/**" + NL + " * \\brief Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_46 = "_Dest_";
  protected final String TEXT_47 = NL + " * - handles destination related part for" + NL + " * signal gateway for source I-Pdus which are assigned to Rx main function ";
  protected final String TEXT_48 = NL + " * and destination I-Pdus which are assigned to Tx main function ";
  protected final String TEXT_49 = NL + " *" + NL + " * This function copies values from the source signal gateway shadow buffer to the destination" + NL + " * I-Pdus which are assigned to Tx main function with the Id ComMainFunctionsTx_Idx" + NL + " * Preconditions:" + NL + " * - COM must be initialized" + NL + " * - must not be interrupted by or interrupt Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_50 = "()" + NL + " *" + NL + " * \\param[in] None" + NL + " *" + NL + " *" + NL + " * \\ServiceID{0x1A}" + NL + " * \\Reentrancy{Non re-entrant}" + NL + " * \\Synchronicity{Synchronous}" + NL + " */" + NL + "/* Deviation MISRAC2012-1 */" + NL + "/* Deviation MGCC62-2 */" + NL + "extern FUNC(void, COM_CODE) Com_MainFunctionRouteSignals_Src_";
  protected final String TEXT_51 = "_Dest_";
  protected final String TEXT_52 = "(void);";
  /**
   * Closes the code memory section opened by TEXT_27.
   */
  protected final String TEXT_53 = NL + NL + NL + "/* stop data section declaration */" + NL + "#define COM_STOP_SEC_CODE" + NL + "#include <Com_MemMap.h>";
  protected final String TEXT_54 = NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String TEXT_55 = NL;
  /**
   * Closes the include guard opened at the top; generate appends the guard name and TEXT_57 ends
   * the trailing comment.
   */
  protected final String TEXT_56 = "/** @} doxygen end group definition */" + NL + "#endif /* ifndef ";
  protected final String TEXT_57 = "  */";
  protected final String TEXT_58 = NL;
  protected final String TEXT_59 = "/*==================[end of file]===========================================*/";
  protected final String TEXT_60 = NL;

  /**
   * Appends every part of the header in file order to one buffer and returns it whole, or returns
   * an empty string on the failure and verification paths below. The cache, comCfgDataModel and
   * comPBCfgDataModel variables must be present in the context, because they are used without null
   * checks.
   */
  public String generate(Object argument)
    {
        final StringBuffer stringBuffer = new StringBuffer();
        JavaGenContext context = null;
        try {
            // If the context cannot be obtained, the stack trace is printed and an empty string is
            // returned before anything is read or appended.
            context = JavaGenContext.get(argument, stringBuffer);
        }catch(IOException ex) {
            ex.printStackTrace();
            return "";
        }
        // Set to false when the generator only verifies; the buffer is still filled, but the end
        // of the method then drops it and returns an empty string.
        boolean comGenerationSuccessful = context.gen.isVerifying() ? false : true;
    
        final String COM_LCFG_H = "COM_LCFG_H";
        Cache cache = context.gen.getVariable("Com.cache", Cache.class, null);
        ComCfgDataModel comCfgDataModel = context.gen.getVariable("comCfgDataModel", ComCfgDataModel.class, null);
        Com_ConfigLayoutType comPBCfgDataModel = context.gen.getVariable("comPBCfgDataModel", Com_ConfigLayoutType.class, null);
        // A positive configured data size takes precedence; zero or a negative value falls back to
        // the size required by the post-build layout. For example, a configured 0 with a required
        // 4096 gives 4096. The value is used only when variant handling is off.
        long comPBRAMSize;
        if(comCfgDataModel.getComDataMemSize() > 0) {
            comPBRAMSize = comCfgDataModel.getComDataMemSize();
        }
        else {
            comPBRAMSize = comPBCfgDataModel.getRequiredPBRAMSize();
        }
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(COM_LCFG_H);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(COM_LCFG_H);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    // When the time base is enabled, both the deviation list here and all main-function and
    // gateway declarations further down are left out.
    if(!comCfgDataModel.isComTimeBaseEnabled()) {
    stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    // The include order follows the iteration order of PostBuildVariants; an empty collection
    // writes no variant includes.
    for (String variant: cache.PostBuildVariants)
    {
    stringBuffer.append(TEXT_9);
    // Builds the per-variant header name; a variant named A gives Com_A_Lcfg.h.
    stringBuffer.append(new StringBuilder().append("Com_").append(variant).append("_").append("Lcfg").append(".h").toString());
    stringBuffer.append(TEXT_10);
    } 
    stringBuffer.append(TEXT_11);
    // With variant handling on, COM_DATA_MEM_SIZE comes from a macro block built by the helper for
    // all variants; otherwise it is a single plain define of comPBRAMSize.
    if (cache.isVariantHandlingEnabled())
    {
    stringBuffer.append(TEXT_12);
    stringBuffer.append("COM_DATA_MEM_SIZE");
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(FileGeneratorHelper.defineComDataMemSizeDeterminationMacro(cache.PostBuildVariants, NL));
    stringBuffer.append(TEXT_15);
    stringBuffer.append("COM_DATA_MEM_SIZE");
    stringBuffer.append(TEXT_16);
    }
    else
    {
    // TEXT_17 already starts a new line with "#define ", so this writes for example "#define
    // COM_DATA_MEM_SIZE 4096".
    stringBuffer.append(TEXT_17);
    stringBuffer.append("COM_DATA_MEM_SIZE " + comPBRAMSize);
    }
    stringBuffer.append(TEXT_18);
    // Each count is the size of one list in the post-build layout, and it is appended between the
    // fragment ending in the macro name and the next fragment starting with its U suffix, so the
    // order of these pairs must not change.
    stringBuffer.append(comPBCfgDataModel.getTxIPDUCallOuts().size());
    stringBuffer.append(TEXT_19);
    stringBuffer.append(comPBCfgDataModel.getRxIPDUCallOuts().size());
    stringBuffer.append(TEXT_20);
    stringBuffer.append(comPBCfgDataModel.getSigTxAckNotifications().size());
    stringBuffer.append(TEXT_21);
    stringBuffer.append(comPBCfgDataModel.getSigRxAckNotifications().size());
    stringBuffer.append(TEXT_22);
    stringBuffer.append(comPBCfgDataModel.getSigTxTOutNotifications().size());
    stringBuffer.append(TEXT_23);
    stringBuffer.append(comPBCfgDataModel.getSigRxTOutNotifications().size());
    stringBuffer.append(TEXT_24);
    stringBuffer.append(comPBCfgDataModel.getSigTxErrNotifications().size());
    stringBuffer.append(TEXT_25);
    // The link-time signature from the cache properties becomes the value of COM_LCFG_SIGNATURE.
    stringBuffer.append(FileGeneratorHelper.makeHexStringRepresentation(cache.properties.signatures.linktimeSignature));
    stringBuffer.append(TEXT_26);
    if(!comCfgDataModel.isComTimeBaseEnabled()) {
    stringBuffer.append(TEXT_27);
    // A null list from get() skips the Rx declarations, while the Tx section banner after this
    // block is still written.
    if (comPBCfgDataModel.getComRxMainFunctions().get() != null)
    {
        // Each Rx main function gets one extern void declaration with its own doc comment, named
        // after getMainfunctionName.
        for (ComMainfunctionRxType rxMainFunction : comPBCfgDataModel.getComRxMainFunctions().get()) {
        stringBuffer.append(TEXT_28);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_29);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_30);
        }
    }
    stringBuffer.append(TEXT_31);
    if (comPBCfgDataModel.getComTxMainFunctions().get() != null)
    {
        // Tx main functions follow the same pattern as Rx, using the Tx fragments and Tx deviation
        // markers.
        for (ComMainfunctionTxType txMainFunction : comPBCfgDataModel.getComTxMainFunctions().get()) {
        stringBuffer.append(TEXT_32);
        stringBuffer.append(txMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_33);
        stringBuffer.append(txMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_34);
        }
    }
    stringBuffer.append(TEXT_35);
    // signal gateway routing functions: one per Rx main function and one per Rx/Tx pair
    if(comCfgDataModel.isComMultSignalGwEnable()) {
    stringBuffer.append(TEXT_36);
    if (comPBCfgDataModel.getComRxMainFunctions().get() != null)
    {
        for (ComMainfunctionRxType rxMainFunction : comPBCfgDataModel.getComRxMainFunctions().get()) {
        stringBuffer.append(TEXT_37);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_38);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_39);
        // Both inner loops check the Tx list for null on their own; a null list leaves each Src
        // declaration without Dest lines and gives no Dest declarations.
        if (comPBCfgDataModel.getComTxMainFunctions().get() != null)
        {
            for (ComMainfunctionTxType txMainFunction : comPBCfgDataModel.getComTxMainFunctions().get()) {
        // Lists every Dest function of this Rx function inside the Src doc comment's precondition
        // text, before the Src declaration itself is written.
        stringBuffer.append(TEXT_40);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_41);
        stringBuffer.append(txMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_42);
            }
        }
        stringBuffer.append(TEXT_43);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_44);
        if (comPBCfgDataModel.getComTxMainFunctions().get() != null)
        {
            for (ComMainfunctionTxType txMainFunction : comPBCfgDataModel.getComTxMainFunctions().get()) {
        // One Dest declaration per Rx/Tx pair; its doc comment names both main functions, and its
        // precondition names the matching Src function.
        stringBuffer.append(TEXT_45);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_46);
        stringBuffer.append(txMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_47);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_48);
        stringBuffer.append(txMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_49);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_50);
        stringBuffer.append(rxMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_51);
        stringBuffer.append(txMainFunction.getMainfunctionName());
        stringBuffer.append(TEXT_52);
            }
        }
        }
    }
    }
    // Closes the memory section only on the path that opened it.
    stringBuffer.append(TEXT_53);
    }
    // Written whatever the flags are, so the guard and end-of-file banner always close the header.
    stringBuffer.append(TEXT_54);
    stringBuffer.append(TEXT_55);
    stringBuffer.append(TEXT_56);
    stringBuffer.append(COM_LCFG_H);
    stringBuffer.append(TEXT_57);
    stringBuffer.append(TEXT_58);
    stringBuffer.append(TEXT_59);
    // On success, records Com_Lcfg.h as a produced file with the generator and adds a final line
    // break before returning the text.
    if (comGenerationSuccessful) {
        context.gen.addMessage(GeneratorOperationStatus.GENERATED_FILE("Com_Lcfg.h"));
        stringBuffer.append(TEXT_60);
        return stringBuffer.toString();	
    } else {
        // Verification mode returns nothing and records no produced file, even though the buffer
        // was built.
        return "";
    }
  }
}
