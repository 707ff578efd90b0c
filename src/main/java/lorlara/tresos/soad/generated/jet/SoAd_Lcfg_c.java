/*
 * Builds the text of a C source file holding the SoAd link-time configuration from one data object
 * and returns it as a string. The constructor fixes the line separator used in all the template
 * fragments, and generate then writes those fragments in order into a buffer, filling the gaps
 * with values from that object. The output holds a configurable include list, three uint8 size
 * constants, three function pointer tables (interface, transport protocol and notification) and a
 * uint32 signature constant. Each table is written either from its list of entries or, when its
 * count is zero, as one placeholder row.
 */
package lorlara.tresos.soad.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.soad.generator.intermediate.linktime.api.IfApi;
import lorlara.tresos.soad.generator.intermediate.linktime.api.NotificationApi;
import lorlara.tresos.soad.generator.intermediate.linktime.api.TpApi;
import lorlara.tresos.soad.generator.output.AbstractFileGenerator;
import lorlara.tresos.soad.generator.output.linktime.LinkTimeData;

import java.io.IOException;

/**
 * Each TEXT_n field is a fixed piece of C text, and generate appends them in ascending order with
 * computed values placed between them, so changing the output layout means editing these pieces
 * together with the matching appends.
 */
public class SoAd_Lcfg_c extends AbstractFileGenerator
{
  /**
   * Read once per instance while fields are initialised, so it picks up whatever the static nl
   * holds at construction time and falls back to the platform line.separator property when that is
   * null.
   */
  public final String NL = (nl == null) ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * Written unconditionally: the C header comment, the MISRA 9.5 deviation note for the unsized
   * pointer arrays, and the two includes that come before the configurable ones.
   */
  protected final String TEXT_2 = 
  "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SoAd" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SoAd." + NL + " *" + NL + " * \\version 1.8.18" + NL + " *" + NL + " * \\author Sample Vendor Ltd, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2021 Sample Vendor Ltd" + NL + " * All rights exclusively reserved for Sample Vendor Ltd," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "" + NL + "/*" + NL + " * Misra-C:2012 Deviations:" + NL + " *" + NL + " * MISRAC2012-1) Deviated Rule: 9.5 (required)" + NL + " * Where designated initializers are used to initialize an array object" + NL + " * the size of the array shall be specified explicitly." + NL + " *" + NL + " * Reason:" + NL + " * Link-Time Configuration: Function pointer array with variable size" + NL + " * for configurable upper layer support" + NL + " */" + NL + " " + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <SoAd_Lcfg.h>" + NL + "#include <SoAd_PBRAMcfg.h>";
  protected final String TEXT_3 = NL + "#include <";
  protected final String TEXT_4 = ">";
  /**
   * The generated macro rounds the byte size up to whole 32-bit words, e.g. SOAD_DATA_MEM_SIZE 10
   * gives (10 + 3) / 4 = 3 words for SoAd_Mem; the #error guard stops the build if the name was
   * already defined.
   */
  protected final String TEXT_5 = NL + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "#if (defined SOAD_DATA_MEM_SIZE_32BIT_WORDS) /* To prevent double definition */" + NL + "#error SOAD_DATA_MEM_SIZE_32BIT_WORDS already defined!" + NL + "#endif /* (defined SOAD_DATA_MEM_SIZE_32BIT_WORDS) */" + NL + "" + NL + "/** \\brief Derived from SoAdDataMemSize */" + NL + "#define SOAD_DATA_MEM_SIZE_32BIT_WORDS ((SOAD_DATA_MEM_SIZE + 3U) / 4U)" + NL + "" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "#define SOAD_START_SEC_VAR_CLEARED_32" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "VAR(uint32, SOAD_VAR_CLEARED) SoAd_Mem[SOAD_DATA_MEM_SIZE_32BIT_WORDS];" + NL + "" + NL + "#define SOAD_STOP_SEC_VAR_CLEARED_32" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "" + NL + "/* start const section declaration */" + NL + "#define SOAD_START_SEC_CONST_8" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/**" + NL + " * API function pointer table size variable for modules with interface archetype" + NL + " */" + NL + "CONST(uint8, ";
  protected final String TEXT_6 = ") ";
  protected final String TEXT_7 = " = ";
  protected final String TEXT_8 = "U;" + NL + "" + NL + "/**" + NL + " * API function pointer table size variable for modules with TP archetype" + NL + " */" + NL + "CONST(uint8, ";
  protected final String TEXT_9 = ") ";
  protected final String TEXT_10 = " = ";
  protected final String TEXT_11 = "U;" + NL + "" + NL + "/**" + NL + " * API function pointer table size variable for modules that require notifications" + NL + " */" + NL + "CONST(uint8, ";
  protected final String TEXT_12 = ") ";
  protected final String TEXT_13 = " = ";
  protected final String TEXT_14 = "U;" + NL + "" + NL + "/* stop const section declaration */" + NL + "#define SOAD_STOP_SEC_CONST_8" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "" + NL + "/* start const section declaration */" + NL + "#define SOAD_START_SEC_CONST_UNSPECIFIED" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/**" + NL + " * API function pointer table for modules with interface communication module archetype" + NL + " */" + NL + "CONST(";
  protected final String TEXT_15 = ", ";
  protected final String TEXT_16 = ") ";
  protected final String TEXT_17 = "[] =" + NL + "{";
  protected final String TEXT_18 = NL + "    ";
  protected final String TEXT_19 = "{ /* [";
  protected final String TEXT_20 = "] ";
  protected final String TEXT_21 = " */";
  protected final String TEXT_22 = NL + "        ";
  protected final String TEXT_23 = ", /* TxConfirmation */";
  protected final String TEXT_24 = NL + "        ";
  protected final String TEXT_25 = ", /* RxIndication */";
  protected final String TEXT_26 = NL + "        ";
  protected final String TEXT_27 = " /* TriggerTransmit */" + NL + "    }";
  protected final String TEXT_28 = NL + "    {";
  protected final String TEXT_29 = NL + "        ";
  protected final String TEXT_30 = ",";
  protected final String TEXT_31 = NL + "        ";
  protected final String TEXT_32 = ",";
  protected final String TEXT_33 = NL + "        ";
  protected final String TEXT_34 = NL + "    }";
  protected final String TEXT_35 = NL + "/* Deviation MISRAC2012-1 */" + NL + "};" + NL + "" + NL + "/**" + NL + " * API function pointer table for modules with transport protocol module archetype" + NL + " */" + NL + "CONST(";
  protected final String TEXT_36 = ", ";
  protected final String TEXT_37 = ") ";
  protected final String TEXT_38 = "[] =" + NL + "{";
  protected final String TEXT_39 = NL + "   ";
  protected final String TEXT_40 = "{ /* [";
  protected final String TEXT_41 = "] ";
  protected final String TEXT_42 = " */";
  protected final String TEXT_43 = NL + "      ";
  protected final String TEXT_44 = ", /* TxConfirmation */";
  protected final String TEXT_45 = NL + "      ";
  protected final String TEXT_46 = ", /* RxIndication */";
  protected final String TEXT_47 = NL + "      ";
  protected final String TEXT_48 = ", /* CopyRxData */";
  protected final String TEXT_49 = NL + "      ";
  protected final String TEXT_50 = ", /* StartOfReception */";
  protected final String TEXT_51 = NL + "      ";
  protected final String TEXT_52 = " /* CopyTxData */" + NL + "   }";
  protected final String TEXT_53 = NL + "    {";
  protected final String TEXT_54 = NL + "        ";
  protected final String TEXT_55 = ",";
  protected final String TEXT_56 = NL + "        ";
  protected final String TEXT_57 = ",";
  protected final String TEXT_58 = NL + "        ";
  protected final String TEXT_59 = ",";
  protected final String TEXT_60 = NL + "        ";
  protected final String TEXT_61 = ",";
  protected final String TEXT_62 = NL + "        ";
  protected final String TEXT_63 = NL + "    }";
  protected final String TEXT_64 = NL + "/* Deviation MISRAC2012-1 */" + NL + "};" + NL + "" + NL + "/**" + NL + " * API function pointer table for modules that require notifications" + NL + " */" + NL + "CONST(";
  protected final String TEXT_65 = ", ";
  protected final String TEXT_66 = ") ";
  protected final String TEXT_67 = "[] =" + NL + "{";
  protected final String TEXT_68 = NL + "    ";
  protected final String TEXT_69 = "{ /* [";
  protected final String TEXT_70 = "] ";
  protected final String TEXT_71 = " */";
  protected final String TEXT_72 = NL + "        ";
  protected final String TEXT_73 = ", /* SoConModeChg */";
  protected final String TEXT_74 = NL + "        ";
  protected final String TEXT_75 = " /* LocalIpAddrAssignmentChg */" + NL + "    }";
  protected final String TEXT_76 = NL + "    {";
  protected final String TEXT_77 = NL + "        ";
  protected final String TEXT_78 = ",";
  protected final String TEXT_79 = NL + "        ";
  protected final String TEXT_80 = NL + "    }";
  protected final String TEXT_81 = NL + "/* Deviation MISRAC2012-1 */" + NL + "};" + NL + "" + NL + "/* stop const section declaration */" + NL + "#define SOAD_STOP_SEC_CONST_UNSPECIFIED" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/* start data section declaration */" + NL + "#define SOAD_START_SEC_CONST_32" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/* value used to validate post build configuration against link time configuration */" + NL + "CONST(uint32, SOAD_CONST) SoAd_LcfgSignature = ";
  protected final String TEXT_82 = "U;" + NL + "" + NL + "/* stop data section declaration */" + NL + "#define SOAD_STOP_SEC_CONST_32" + NL + "#include <SoAd_MemMap.h>" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL + "";
  protected final String TEXT_83 = NL;
  protected final String TEXT_84 = "/** @} doxygen end group definition */" + NL + "/*==================[end of file]===========================================*/";
  protected final String TEXT_85 = NL;

  /**
   * Static hand-off slot read by the NL initialiser; it holds a value only for the length of a
   * create call.
   */
  protected static String nl;

  /**
   * Sets nl, builds the instance so its NL takes that separator, then clears nl so later plain
   * constructor calls fall back to the system separator; synchronized keeps two concurrent calls
   * from swapping each other's separator in the shared static.
   */
  public static synchronized SoAd_Lcfg_c create(String lineSeparator)
  {
    nl = lineSeparator;
    SoAd_Lcfg_c result = new SoAd_Lcfg_c();
    nl = null;
    return result;
  }

  public SoAd_Lcfg_c()
  {
    super();
  }

  /**
   * Returns the whole file as one string, or an empty string if the generator context cannot be
   * obtained; the argument is only passed on to JavaGenContext.get.
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    {
      JavaGenContext context = null;
	  // On IOException the stack trace is printed and an empty string is returned, so the caller
	  // gets no partial file.
	  try { context = JavaGenContext.get(argument, stringBuffer); }
	    catch(IOException ex) { ex.printStackTrace(); return ""; } //$NON-NLS-1$
      // All values in the output come from this LinkTimeData, looked up under the key
      // "arg.SoAd.data.linktime" with null passed as the last argument.
      LinkTimeData data = context.gen.getVariable( "arg.SoAd.data.linktime", LinkTimeData.class,null);
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    
	   // Each configured name becomes its own "#include <name>" line after the fixed includes, in
	   // list order; an empty list adds nothing here.
	   for(String filename : data.getIncludes()) 
	   {
    stringBuffer.append(TEXT_3);
    stringBuffer.append(filename);
    stringBuffer.append(TEXT_4);
    
	   }
    
    // Memory class placed in every CONST(type, class) declaration below, both the size constants
    // and the three tables.
    String constVal = "SOAD_APPL_CONST";
    stringBuffer.append(TEXT_5);
    stringBuffer.append( constVal );
    stringBuffer.append(TEXT_6);
    stringBuffer.append( "SoAd_IfModuleAPISize" );
    stringBuffer.append(TEXT_7);
    // The counts are appended as plain integers and TEXT_8, TEXT_11 and TEXT_14 add the U suffix,
    // e.g. 3 interface modules give "SoAd_IfModuleAPISize = 3U;".
    stringBuffer.append( data.getIfApiCount() );
    stringBuffer.append(TEXT_8);
    stringBuffer.append( constVal );
    stringBuffer.append(TEXT_9);
    stringBuffer.append( "SoAd_TpModuleAPISize" );
    stringBuffer.append(TEXT_10);
    stringBuffer.append( data.getTpApiCount() );
    stringBuffer.append(TEXT_11);
    stringBuffer.append( constVal );
    stringBuffer.append(TEXT_12);
    stringBuffer.append( "SoAd_NotificationAPISize" );
    stringBuffer.append(TEXT_13);
    stringBuffer.append( data.getNotificationApiCount() );
    stringBuffer.append(TEXT_14);
    stringBuffer.append( "SoAd_IfModuleAPIType" );
    stringBuffer.append( ", " );
    stringBuffer.append( constVal );
    stringBuffer.append( ")" );
    stringBuffer.append( " " );
    stringBuffer.append( "SoAd_IfModuleAPI" );
    // The table is declared with empty brackets, so its C size comes from the number of rows
    // written next, which is why the MISRA deviation marker precedes the closing brace.
    stringBuffer.append(TEXT_17);
    // The branch depends on the count, while the rows themselves come from iterating getIfApis.
    if (data.getIfApiCount() > 0) 
        {
            int index = 0;
            for (IfApi api : data.getIfApis()) 
            {
    stringBuffer.append(TEXT_18);
    // The separator goes before a row rather than after it, so only rows after the first get a
    // leading ", " and no trailing comma follows the last one.
    stringBuffer.append( (index == 0) ? "" : ", " );
    stringBuffer.append(TEXT_19);
    stringBuffer.append( index++ );
    stringBuffer.append(TEXT_20);
    stringBuffer.append( api.getModuleConfigName() );
    stringBuffer.append(TEXT_21);
    stringBuffer.append(TEXT_22);
    // Rows keep a fixed field order (TxConfirmation, RxIndication, TriggerTransmit), since the C
    // initialiser fills the struct members by position.
    stringBuffer.append( makeFunctionPointerRepresentation( api.getTxConfirmation() ) );
    stringBuffer.append(TEXT_23);
    stringBuffer.append(TEXT_24);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getRxIndication() ) );
    stringBuffer.append(TEXT_25);
    stringBuffer.append(TEXT_26);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getTriggerTransmit() ) );
    stringBuffer.append(TEXT_27);
    
            }
        } else {
    // With no interface modules, one row built from the helper's null result is emitted so the
    // unsized array still has an element to size it; the size constant written above stays 0 in
    // this case.
    stringBuffer.append(TEXT_28);
    stringBuffer.append(TEXT_29);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_30);
    stringBuffer.append(TEXT_31);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_32);
    stringBuffer.append(TEXT_33);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_34);
    }
    stringBuffer.append(TEXT_35);
    stringBuffer.append( "SoAd_TpModuleAPIType" );
    stringBuffer.append( ", " );
    stringBuffer.append( constVal );
    stringBuffer.append( ")" );
    stringBuffer.append( " " );
    stringBuffer.append( "SoAd_TpModuleAPI" );
    stringBuffer.append(TEXT_38);
    // Same pattern as the interface table, but each row has five pointers in the order
    // TxConfirmation, RxIndication, CopyRxData, StartOfReception, CopyTxData.
    if (data.getTpApiCount() > 0) 
        {
            int index = 0;
            for (TpApi api : data.getTpApis()) 
            {
    stringBuffer.append(TEXT_39);
    stringBuffer.append( (index == 0) ? "" : ", " );
    stringBuffer.append(TEXT_40);
    stringBuffer.append( index++ );
    stringBuffer.append(TEXT_41);
    stringBuffer.append( api.getModuleConfigName() );
    stringBuffer.append(TEXT_42);
    stringBuffer.append(TEXT_43);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getTxConfirmation() ) );
    stringBuffer.append(TEXT_44);
    stringBuffer.append(TEXT_45);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getRxIndication() ) );
    stringBuffer.append(TEXT_46);
    stringBuffer.append(TEXT_47);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getCopyRxData() ) );
    stringBuffer.append(TEXT_48);
    stringBuffer.append(TEXT_49);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getStartOfReception() ) );
    stringBuffer.append(TEXT_50);
    stringBuffer.append(TEXT_51);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getCopyTxData() ) );
    stringBuffer.append(TEXT_52);
    
            }
        } else {
    // Placeholder row for zero TP modules, with five null-derived entries to match the five fields
    // of a normal row.
    stringBuffer.append(TEXT_53);
    stringBuffer.append(TEXT_54);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_55);
    stringBuffer.append(TEXT_56);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_57);
    stringBuffer.append(TEXT_58);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_59);
    stringBuffer.append(TEXT_60);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_61);
    stringBuffer.append(TEXT_62);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_63);
    }
    stringBuffer.append(TEXT_64);
    stringBuffer.append( "SoAd_NotificationAPIType" );
    stringBuffer.append( ", " );
    stringBuffer.append( constVal );
    stringBuffer.append( ")" );
    stringBuffer.append( " " );
    stringBuffer.append( "SoAd_NotificationAPI" );
    stringBuffer.append(TEXT_67);
    // Notification rows have two pointers, mode change first and IP address assignment change
    // second.
    if ( data.getNotificationApiCount() > 0) 
        {
            int index = 0;
            for (NotificationApi api : data.getNotificationApis()) 
            {
    stringBuffer.append(TEXT_68);
    stringBuffer.append( (index == 0) ? "" : ", " );
    stringBuffer.append(TEXT_69);
    stringBuffer.append( index++ );
    stringBuffer.append(TEXT_70);
    stringBuffer.append( api.getModuleConfigName() );
    stringBuffer.append(TEXT_71);
    stringBuffer.append(TEXT_72);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getSoConModeChgNotification() ) );
    stringBuffer.append(TEXT_73);
    stringBuffer.append(TEXT_74);
    stringBuffer.append( makeFunctionPointerRepresentation( api.getIpAddrAssignChgNotification() ) );
    stringBuffer.append(TEXT_75);
    
            }
        } else {
    // Placeholder row for zero notification modules, two entries wide like a normal row.
    stringBuffer.append(TEXT_76);
    stringBuffer.append(TEXT_77);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_78);
    stringBuffer.append(TEXT_79);
    stringBuffer.append( makeFunctionPointerRepresentation( null ) );
    stringBuffer.append(TEXT_80);
    }
    stringBuffer.append(TEXT_81);
    // TEXT_81 ends with the start of the SoAd_LcfgSignature definition and TEXT_82 adds the U
    // suffix and closes the const section, so the signature value is the only thing between them.
    stringBuffer.append( data.getLinktimeConfigSignature() );
    stringBuffer.append(TEXT_82);
    stringBuffer.append(TEXT_83);
    // Closing doxygen marker and end-of-file banner, each followed by a line separator.
    stringBuffer.append(TEXT_84);
    stringBuffer.append(TEXT_85);
    
	}
    return stringBuffer.toString();
  }
}
