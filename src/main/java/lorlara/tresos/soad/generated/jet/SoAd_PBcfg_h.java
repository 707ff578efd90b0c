/*
 * Produces the text of the SoAd post-build configuration C header by appending fixed template
 * fragments and a few computed values to one StringBuffer. generate first gets a JavaGenContext
 * bound to that buffer, reads the PostBuildData stored under arg.SoAd.data.postbuild, and opens a
 * CDS file on the context writer with the data's backend. It then writes the include guard, the
 * double-definition checks and macros for SoAd_ConfigLayout and the configuration name, and the
 * CDS-emitted layout types. It closes with the extern declaration, the #undef pair and the end of
 * the guard. The CDS file must be started before its type calls and ended after them.
 */
package lorlara.tresos.soad.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.soad.generator.output.AbstractFileGenerator;
import lorlara.tresos.soad.generator.output.postbuild.PostBuildData;

import java.io.IOException;

public class SoAd_PBcfg_h extends AbstractFileGenerator
{
  // line separator picked up by the instance built in create()
  protected static String nl;

  /**
   * Passes the separator to the new instance through the static nl, because the NL field
   * initializer runs inside the constructor and can read nothing else. synchronized stops two
   * concurrent calls from swapping each other's separator between the assignment and the
   * construction.
   */
  public static synchronized SoAd_PBcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    SoAd_PBcfg_h result = new SoAd_PBcfg_h();
    // Resetting to null makes any instance built later without create fall back to the system
    // line.separator property.
    nl = null;
    return result;
  }

  /**
   * Evaluated once per instance during construction. It must stay above the TEXT fields, since
   * Java runs instance initializers in textual order and every fragment below concatenates NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  protected final String TEXT_1 = "";
  /**
   * Ends with an open #ifndef, so the include guard name appended next completes the directive;
   * TEXT_3 then opens the matching #define.
   */
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SoAd" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SoAd." + NL + " *" + NL + " * \\version 1.8.18" + NL + " *" + NL + " * \\author Acme Vehicle Software Inc., 00000 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2021 Acme Vehicle Software Inc." + NL + " * All rights exclusively reserved for Acme Vehicle Software Inc.," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String TEXT_3 = NL + "#define ";
  /**
   * Ends inside an #if (defined ...) test. generate fills in the macro name, and TEXT_5 to TEXT_7
   * complete the #error check and the #endif; TEXT_9 to TEXT_11 repeat the pattern for the
   * configuration name.
   */
  protected final String TEXT_4 = NL + NL + "/*" + NL + " * Misra-C:2012 Deviations:" + NL + " *" + NL + " * MISRA-1) Deviated Rule: 20.5 (required)" + NL + " * \"#undef shall not be used\"" + NL + " *" + NL + " * Reason:" + NL + " * The macros TS_RELOCATABLE_CFG_ENABLE and TS_PB_CFG_PTR_CLASS" + NL + " * might be used by more modules than the SoAd module." + NL + " * To avoid that these macros are used by other modules accidentally," + NL + " * an undef is used here." + NL + " */" + NL + "" + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <TSAutosar.h>         /* EB AUTOSAR standard types */" + NL + "#include <ComStack_Types.h>    /* Com-stack types */" + NL + "#include <SoAd_Cfg.h>          /* module pre-compile config */" + NL + "#include <SoAd_Types.h>        /* types of configuration elements */" + NL + "#include <SoAd_Lcfg.h>         /* module link-time config */" + NL + "" + NL + "#define TS_RELOCATABLE_CFG_ENABLE SOAD_RELOCATABLE_CFG_ENABLE" + NL + "#define TS_PB_CFG_PTR_CLASS SOAD_APPL_DATA" + NL + "#include <TSPBConfig_Types.h>" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "#if (defined ";
  protected final String TEXT_5 = ") /* To prevent double definition */" + NL + "#error ";
  protected final String TEXT_6 = " already defined!" + NL + "#endif /* (defined ";
  protected final String TEXT_7 = ") */" + NL + "" + NL + "/*" + NL + " * Global Macros" + NL + " */" + NL + "#define ";
  protected final String TEXT_8 = " SoAd_Configuration" + NL + "" + NL + "" + NL + "#if (defined ";
  protected final String TEXT_9 = ") /* To prevent double definition */" + NL + "#error ";
  protected final String TEXT_10 = " already defined!" + NL + "#endif /* (defined ";
  protected final String TEXT_11 = ") */" + NL + "" + NL + "/*" + NL + " * Name of configuration structure that has to be passed to SoAd_Init()" + NL + " */" + NL + "#define ";
  protected final String TEXT_12 = " (";
  protected final String TEXT_13 = ".RootCfg)" + NL + "" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL;
  protected final String TEXT_14 = NL + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/* start data section declaration */" + NL + "#define SOAD_START_SEC_CONFIG_DATA_UNSPECIFIED" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/**" + NL + " * SoAd post build configuration. - Static code accesses this configuration" + NL + " * solely via this pointer which is passed to SoAd_Init()." + NL + " */" + NL + "extern SoAd_ConstConfigLayoutType SoAd_ConfigLayout;" + NL + "" + NL + "/* stop data section declaration */" + NL + "#define SOAD_STOP_SEC_CONFIG_DATA_UNSPECIFIED" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL + "" + NL + "/* Deviation MISRA-1 */" + NL + "#undef TS_RELOCATABLE_CFG_ENABLE" + NL + "/* Deviation MISRA-1 */" + NL + "#undef TS_PB_CFG_PTR_CLASS" + NL;
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = "/** @} doxygen end group definition */" + NL + "#endif /* ifndef ";
  protected final String TEXT_17 = "  */" + NL + "/*==================[end of file]===========================================*/";
  protected final String TEXT_18 = NL;

  /**
   * Returns the complete header text, or an empty string when no generator context can be built
   * from the argument.
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = null;
    try 
    {
        context = JavaGenContext.get(argument, stringBuffer);
    } 
    catch (IOException e) 
    {
    	e.printStackTrace();
        return "";
    }
	// Read with a null default, so the caller must have stored a PostBuildData under this key;
	// every later step calls methods on it.
	PostBuildData data = 
		context.gen.getVariable("arg.SoAd.data.postbuild", PostBuildData.class, null);
    
    // Computed once and used three times, in #ifndef, #define and the comment on the closing
    // #endif, so all three carry the same name. For a name such as SOAD_PBCFG_H, the output starts
    // with #ifndef SOAD_PBCFG_H followed by #define SOAD_PBCFG_H.
    String includeGuardName = getIncludeGuardName(context);

    CDSGenFile cdsFile = null;
    try
    {
    	cdsFile = context.cds.startFile(context.getWriter(), data.getBackend());
    }
    catch (IOException e)
    {
    	e.printStackTrace();
    	// A CDS file that cannot be opened aborts generation with an unchecked exception carrying
    	// the I/O message, unlike the context failure above, which yields an empty result.
    	throw new IllegalStateException("Exception occurred: " + e.getLocalizedMessage());
    }

    stringBuffer.append(TEXT_1);
 
    stringBuffer.append(TEXT_2);
    
    stringBuffer.append(includeGuardName);
    
    stringBuffer.append(TEXT_3);
    
    stringBuffer.append(includeGuardName);
    
    stringBuffer.append(TEXT_4);
    
    // Together with TEXT_4 to TEXT_8, this yields a check that raises #error if SoAd_ConfigLayout
    // is already defined, followed by #define SoAd_ConfigLayout SoAd_Configuration.
    stringBuffer.append("SoAd_ConfigLayout");
    
    stringBuffer.append(TEXT_5);
    
    stringBuffer.append("SoAd_ConfigLayout");
    
    stringBuffer.append(TEXT_6);
    
    stringBuffer.append("SoAd_ConfigLayout");
    
    stringBuffer.append(TEXT_7);
    
    stringBuffer.append("SoAd_ConfigLayout");
    
    stringBuffer.append(TEXT_8);
    
    // The configuration name gets the same #error check. For a name such as SoAdConfig_0, the
    // final define reads #define SoAdConfig_0 (SoAd_ConfigLayout.RootCfg), the name the header
    // documents as the structure passed to SoAd_Init().
    stringBuffer.append(data.getConfigName());
    
    stringBuffer.append(TEXT_9);
    
    stringBuffer.append(data.getConfigName());
    
    stringBuffer.append(TEXT_10);
    
    stringBuffer.append(data.getConfigName());
    
    stringBuffer.append(TEXT_11);
    
    stringBuffer.append(data.getConfigName());
    
    stringBuffer.append(" (");
    
    stringBuffer.append("SoAd_ConfigLayout");
    
    stringBuffer.append(TEXT_13);
    
    // Both type calls sit after TEXT_13, which opens the type definitions section, and before
    // TEXT_14. The plain layout is emitted before the const layout.
    cdsFile.type(data.getLayout(), false);
    
    cdsFile.type(data.getConstLayout(), false);
    
    stringBuffer.append(TEXT_14);
    
    // Ends the CDS file after the last text of its sections; the appends that follow only close
    // the include guard.
    context.cds.endFile(cdsFile); 
    
    stringBuffer.append(TEXT_15);
    
    stringBuffer.append(TEXT_16);
    
    // Repeats the guard name inside the comment on the closing #endif, matching the #ifndef
    // written after TEXT_2.
    stringBuffer.append(includeGuardName);
    
    stringBuffer.append(TEXT_17);
    
    stringBuffer.append(TEXT_18);
    return stringBuffer.toString();
  }
}
