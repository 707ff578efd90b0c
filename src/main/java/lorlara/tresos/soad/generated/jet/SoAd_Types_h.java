/*
 * Produces the text of the SoAd types C header in the same template style: fixed fragments are
 * appended to a StringBuffer around the include guard name and around types emitted by a CDS file.
 * generate gets a JavaGenContext on the buffer, reads the PostBuildData stored under
 * arg.SoAd.data.postbuild, and opens a CDS file with its backend. Between the includes and the
 * fixed function pointer typedefs, it has the CDS file emit the ring buffer access type. It then
 * emits, from the dummy RAM layout, the type of one soConTxData element followed by the layout
 * type itself. Generation fails with an exception when that layout has no such element.
 */
package lorlara.tresos.soad.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.soad.generator.output.AbstractFileGenerator;
import lorlara.tresos.soad.generator.output.postbuild.PostBuildData;
import lorlara.tresos.soad.generator.output.postbuild.ram.SoAd_PBRAMLayoutType;

import java.io.IOException;

public class SoAd_Types_h extends AbstractFileGenerator
{
  // line separator picked up by the instance built in create()
  protected static String nl;

  /**
   * The separator reaches the constructor only through the static nl, which the NL initializer
   * reads. synchronized stops concurrent calls from mixing up which separator a new instance picks
   * up.
   */
  public static synchronized SoAd_Types_h create(String lineSeparator)
  {
    nl = lineSeparator;
    SoAd_Types_h result = new SoAd_Types_h();
    // After the reset, instances made without create use the system line.separator property.
    nl = null;
    return result;
  }

  /**
   * Must stay declared ahead of the TEXT fields, because instance initializers run top to bottom
   * and each fragment below embeds NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SoAd" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SoAd." + NL + " *" + NL + " * \\version 1.8.18" + NL + " *" + NL + " * \\author Acme Vehicle Software Inc., 00000 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2021 Acme Vehicle Software Inc." + NL + " * All rights exclusively reserved for Acme Vehicle Software Inc.," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String TEXT_3 = NL + "#define ";
  /**
   * Closes with the type definitions banner, so the CDS types emitted next follow it and come
   * before the fixed typedefs in TEXT_5.
   */
  protected final String TEXT_4 = NL + NL + "/*" + NL + " * Misra-C:2012 Deviations:" + NL + " *" + NL + " * MISRA-1) Deviated Rule: 20.5 (required)" + NL + " * \"#undef shall not be used\"" + NL + " *" + NL + " * Reason:" + NL + " * The macros TS_RELOCATABLE_CFG_ENABLE and TS_PB_CFG_PTR_CLASS" + NL + " * might be used by more modules than the SoAd module." + NL + " * To avoid that these macros are used by other modules accidentally," + NL + " * an undef is used here." + NL + " */" + NL + "" + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <SoAd_CfgTypes.h>     /* Generated types by XGEN */" + NL + "#include <TSAutosar.h>         /* EB AUTOSAR standard types */" + NL + "#include <ComStack_Types.h>    /* Com-stack types */" + NL + "#include <TcpIp.h>             /* TODO declare SoAd_TcpIp types instead */" + NL + "#include <SoAd_Cfg.h>          /* module pre-compile config */" + NL + "" + NL + "#define TS_RELOCATABLE_CFG_ENABLE SOAD_RELOCATABLE_CFG_ENABLE" + NL + "#define TS_PB_CFG_PTR_CLASS SOAD_APPL_DATA" + NL + "#include <TSPBConfig_Types.h>" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL;
  /**
   * Fixed part of the header: the callback function pointer typedefs and the three API table
   * structs built from them. It also holds the empty section banners and the #undef pair matching
   * the two #defines placed before TSPBConfig_Types.h in TEXT_4.
   */
  protected final String TEXT_5 = NL + NL + "/*------------------[function pointer types]--------------------------------*/" + NL + "" + NL + "/** \\brief Function pointer type used for indication functions of interface" + NL + " ** modules **/" + NL + "typedef P2FUNC(void,SOAD_APPL_CODE,SoAd_IfRxIndFpType)" + NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2VAR(PduInfoType,AUTOMATIC,SOAD_APPL_DATA) PduInfoPtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for confirmation functions of interface" + NL + " ** modules **/" + NL + "typedef P2FUNC(void,SOAD_APPL_CODE,SoAd_IfTxConfFpType)" + NL + "(" + NL + "    PduIdType TxPduId" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for trigger functions of interface" + NL + " ** modules **/" + NL + "typedef P2FUNC(Std_ReturnType,SOAD_APPL_CODE,SoAd_IfTrigTxFpType)" + NL + "(" + NL + "    PduIdType TxPduId," + NL + "    P2VAR(PduInfoType,AUTOMATIC,SOAD_APPL_DATA) PduInfoPtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for indication functions" + NL + " ** of TP modules **/" + NL + "typedef P2FUNC(void,SOAD_APPL_CODE,SoAd_TpRxIndFpType)" + NL + "(" + NL + "    PduIdType id," + NL + "    NotifResultType result" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for CopyRxData functions of TP" + NL + " ** modules **/" + NL + "typedef P2FUNC(BufReq_ReturnType,SOAD_APPL_CODE,SoAd_TpCopyRxDataFpType)" + NL + "(" + NL + "    PduIdType id," + NL + "    P2CONST(PduInfoType,AUTOMATIC,SOAD_APPL_CONST) info," + NL + "    P2VAR(PduLengthType,AUTOMATIC,SOAD_APPL_DATA) bufferSizePtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for StartOfReception functions of TP" + NL + " ** modules **/" + NL + "typedef P2FUNC(BufReq_ReturnType,SOAD_APPL_CODE,SoAd_TpStartOfReceptionFpType)" + NL + "(" + NL + "    PduIdType id," + NL + "    PduLengthType TpSduLength," + NL + "    P2VAR(PduLengthType,AUTOMATIC,SOAD_APPL_DATA) bufferSizePtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for CopyTxData functions of TP" + NL + " ** modules **/" + NL + "typedef P2FUNC(BufReq_ReturnType,SOAD_APPL_CODE,SoAd_TpCopyTxDataFpType)" + NL + "(" + NL + "    PduIdType id," + NL + "    P2VAR(PduInfoType,AUTOMATIC,SOAD_APPL_DATA) info," + NL + "    P2VAR(RetryInfoType,AUTOMATIC,SOAD_APPL_DATA) retry," + NL + "    P2VAR(PduLengthType,AUTOMATIC,SOAD_APPL_DATA) availableDataPtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for confirmation functions" + NL + " ** of TP modules **/" + NL + "typedef P2FUNC(void,SOAD_APPL_CODE,SoAd_TpTxConfFpType)" + NL + "(" + NL + "    PduIdType id," + NL + "    NotifResultType result" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for SoConModeChg functions **/" + NL + "typedef P2FUNC(void,SOAD_APPL_CODE,SoAd_SoConModeChgFpType)" + NL + "(" + NL + "    SoAd_SoConIdType SoConId," + NL + "    SoAd_SoConModeType Mode" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for LocalIpAddrAssignmentChg functions **/" + NL + "typedef P2FUNC(void,SOAD_APPL_CODE,SoAd_LocalIpAddrAssignmentChgFpType)" + NL + "(" + NL + "    SoAd_SoConIdType SoConId," + NL + "    TcpIp_IpAddrStateType State" + NL + ");" + NL + "" + NL + "" + NL + "" + NL + "/*------------------[Module API table type]---------------------------------*/" + NL + "" + NL + "/**" + NL + " * type for If module API" + NL + " */" + NL + "typedef struct" + NL + "{" + NL + "    SoAd_IfTxConfFpType IfTxConfirmation; /**< pointer to x_TxConfirmation() */" + NL + "    SoAd_IfRxIndFpType IfRxIndication; /**< pointer to x_RxIndication() */" + NL + "    SoAd_IfTrigTxFpType IfTriggerTransmit; /**< pointer to x_TriggerTransmit() */" + NL + "} SoAd_IfModuleAPIType;" + NL + "" + NL + "/**" + NL + " * type for Tp module API" + NL + " */" + NL + "typedef struct" + NL + "{" + NL + "    SoAd_TpTxConfFpType TpTxConfirmation; /**< pointer to x_TxConfirmation() */" + NL + "    SoAd_TpRxIndFpType TpRxIndication; /**< pointer to x_RxIndication() */" + NL + "    SoAd_TpCopyRxDataFpType TpCopyRxData; /**< pointer to x_CopyRxData() */" + NL + "    SoAd_TpStartOfReceptionFpType TpStartOfReception; /**< pointer to x_StartOfReception() */" + NL + "    SoAd_TpCopyTxDataFpType TpCopyTxData; /**< pointer to x_CopyTxData() */" + NL + "} SoAd_TpModuleAPIType;" + NL + "" + NL + "/**" + NL + " * type for notification API" + NL + " */" + NL + "typedef struct" + NL + "{" + NL + "    SoAd_SoConModeChgFpType SoConModeChg; /**< pointer to x_SoConModeChg() */" + NL + "    SoAd_LocalIpAddrAssignmentChgFpType LocalIpAddrAssignmentChg; /**< pointer to x_LocalIpAddrAssignmentChg() */" + NL + "} SoAd_NotificationAPIType;" + NL + "" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL + "" + NL + "/* Deviation MISRA-1 */" + NL + "#undef TS_RELOCATABLE_CFG_ENABLE" + NL + "/* Deviation MISRA-1 */" + NL + "#undef TS_PB_CFG_PTR_CLASS" + NL;
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = "/** @} doxygen end group definition */" + NL + "#endif /* ifndef ";
  protected final String TEXT_8 = "  */" + NL + "/*==================[end of file]===========================================*/";
  protected final String TEXT_9 = NL;

  /**
   * Returns the full header text, or an empty string if the context cannot be obtained. It throws
   * IllegalStateException if the CDS file cannot be opened or if the dummy layout has no
   * soConTxData element.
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
    	// A context failure is only printed; the caller receives an empty string instead of an
    	// exception.
    	e.printStackTrace();
        return "";
    }
	// Read with a null default, so the caller must have stored a PostBuildData under this key;
	// each later step calls methods on it.
	PostBuildData postBuildData = 
		context.gen.getVariable("arg.SoAd.data.postbuild", PostBuildData.class, null);
    
    // One name feeds the #ifndef, the #define and the comment on the closing #endif.
    String includeGuardName = getIncludeGuardName(context);

    CDSGenFile cdsGenFile = null;
    try
    {
    	// Opened on the context writer before any type call. An I/O failure here becomes an
    	// IllegalStateException carrying the original message.
    	cdsGenFile = context.cds.startFile(context.getWriter(), postBuildData.getBackend());
    }
    catch (IOException e)
    {
    	e.printStackTrace();
    	throw new IllegalStateException("Exception occurred: " + e.getLocalizedMessage());
    }

    stringBuffer.append(TEXT_1);
 
    stringBuffer.append(TEXT_2);
    
    stringBuffer.append(includeGuardName);
    
    stringBuffer.append(TEXT_3);
    
    stringBuffer.append(includeGuardName);
    
    stringBuffer.append(TEXT_4);
    
    // The ring buffer access type is emitted first, right after the type definitions banner that
    // ends TEXT_4.
    cdsGenFile.type(postBuildData.getRingBufferAccess(), false);
    
    // The dummy layout is used here only for its types: one element of soConTxData supplies the
    // element type, and the layout supplies the enclosing type.
    SoAd_PBRAMLayoutType dummyMemoryLayout = postBuildData.getDummyMemoryLayout();
    // Requires a non-null soConTxData with at least one element, since element 0 is read. With a
    // length of 3, only element 0 is passed to type; with a length of 0 or a null soConTxData, the
    // else branch throws.
    if(dummyMemoryLayout.soConTxData != null && dummyMemoryLayout.soConTxData.getLength() > 0)
    {    
        // The element type is emitted before the layout type, so it appears earlier in the header
        // than the layout that contains soConTxData.
        cdsGenFile.type(dummyMemoryLayout.soConTxData.get(0), false);
        
        cdsGenFile.type(dummyMemoryLayout, false);
    }
    else
    {
        // The message embeds the layout's toString. By this point the opening text is already in
        // the buffer and the CDS file is open, but endFile is not reached and no header text is
        // returned.
        throw new IllegalStateException("The "+ dummyMemoryLayout.toString()+ " must have atleast one SoAd_SoConTxDataType!");
    }
    
    // TEXT_5 follows the emitted types, so the function pointer typedefs and API tables come after
    // them in the header.
    stringBuffer.append(TEXT_5);
    
    // Ends the CDS file once the generated types and the fixed typedef section are written; what
    // follows only closes the include guard.
    context.cds.endFile(cdsGenFile); 
    
    stringBuffer.append(TEXT_6);
    
    stringBuffer.append(TEXT_7);
    
    // Repeats the guard name in the comment after the closing #endif, matching the #ifndef written
    // after TEXT_2.
    stringBuffer.append(includeGuardName);
    
    stringBuffer.append(TEXT_8);
    
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
