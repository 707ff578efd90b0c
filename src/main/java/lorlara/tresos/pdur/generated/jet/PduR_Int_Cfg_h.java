/*
 * Builds the text of a C header whose include guard is PDUR_INT_CFG_H, declaring TP-related
 * functions for each module name known to the PduR model. The static create method passes a line
 * separator to a new instance through the shared static nl, and the NL field captures it during
 * construction. The TEXT_ fields are fixed fragments of the header built from NL. generate reads
 * the PduRModel from the generator context and appends those fragments in order, inserting
 * function names looked up in the model's API name table. It returns the finished header as one
 * string.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.auxiliary.APIsOfAllActiveModules;
import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;

import java.util.List;

/**
 * Each instance carries its own NL, and every TEXT_ fragment is derived from it when the instance
 * is built, so one instance always emits a single, consistent line separator.
 */
public class PduR_Int_Cfg_h
{
/**
 * Static handoff slot that is non-null only while create is running. The NL initializer reads it
 * during construction, and create then resets it to null so that instances built with the plain
 * constructor fall back to the system line separator.
 */
protected static String nl;
/**
 * Synchronized because nl is shared static state. Without the lock, two threads calling create
 * with different separators could interleave, and one instance could pick up the other's separator
 * or null. For example, create("\r\n") yields an instance whose every fragment uses CRLF line
 * ends.
 */
public static synchronized PduR_Int_Cfg_h create(String lineSeparator)
{
  nl = lineSeparator;
  PduR_Int_Cfg_h result = new PduR_Int_Cfg_h();
  nl = null;
  return result;
}

/**
 * Evaluated in the constructor before the TEXT_ initializers that use it. The TEXT_ fields must
 * stay declared after NL, because Java rejects a simple-name forward reference to a field in an
 * initializer. If nl is null, the system property line.separator is used instead.
 */
public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "";
/**
 * File documentation block, ending with the opening "#ifndef " directive. generate appends the
 * guard name directly after it, and TEXT_3 then supplies the matching "#define ".
 */
protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Sample Vendor Ltd, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2024 Sample Vendor Ltd" + NL + " * All rights exclusively reserved for Sample Vendor Ltd," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
protected final String TEXT_3 = NL + "#define ";
/**
 * Pulls in TSAutosar.h for the standard types and emits empty section banners up to the internal
 * function declarations banner. All per-module declarations produced by the loop in generate land
 * under that banner.
 */
protected final String TEXT_4 = NL + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <TSAutosar.h>              /* SV specific standard types */" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/";
/**
 * Documentation and return-type prefix for the gateway TP reception function. The module's
 * function name is appended immediately after it, and TEXT_6 then closes the declaration with an
 * RxPduId and PduInfoPtr parameter list.
 */
protected final String TEXT_5 = NL + NL + "/** \\brief This function is called by the TP gateway for reception of an I-PDU by the <ModuleName>." + NL + "**" + NL + "** \\param[in]  RxPduId     Identification of the Target-PDU ID." + NL + "** \\param[in]  PduInfoPtr  Length and pointer to the buffer of the I-PDU" + NL + "**" + NL + "** \\return Function execution success status" + NL + "** \\retval E_OK        Request is accepted by the destination module." + NL + "** \\retval E_NOT_OK    Request is not accepted by the destination module." + NL + "**" + NL + "** \\Reentrancy{Reentrant for different PDU IDs. Non reentrant for the same PDU ID.}" + NL + "** \\Synchronicity{Synchronous}" + NL + "**/" + NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
protected final String TEXT_6 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");" + NL;
/**
 * Same signature as the TEXT_5/TEXT_6 pair but without a documentation block, used for the
 * multi-core proxy variants. TEXT_8 ends without a trailing newline, so spacing relies on the next
 * fragment opening with its own NL.
 */
protected final String TEXT_7 = "\t\t" + NL + "extern FUNC(Std_ReturnType, PDUR_CODE) ";
protected final String TEXT_8 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");\t";
/**
 * TEXT_9 through TEXT_14 form one chain of five wrapper declarations. Each fragment closes the
 * previous parameter list and opens the next declaration up to its function name. They must be
 * appended in this exact order, with the StartOfReception, CopyRxData, RxIndication, CopyTxData
 * and TxConfirmation names placed between them, or names would be paired with the wrong
 * signatures.
 */
protected final String TEXT_9 = NL + "/**" + NL + " ** \\brief AUTOSAR 3.2 wrapper function" + NL + " **" + NL + " ** Wraps call of StartOfReception function to an AUTOSAR 3.2 upper layer module" + NL + " ** with TP interface." + NL + " **" + NL + " ** \\param[in]  RxPduId             Identification of the received I-PDU." + NL + " ** \\param[in]  TpSduLength         Total length of the PDU to be received." + NL + " ** \\param[out] BufferSizePtr       Available receive buffer in the receiving module." + NL + " **                                 This parameter will be used to compute the Block Size (BS) in" + NL + " **                                 the transport protocol module." + NL + " **" + NL + " ** \\return Result of buffer request" + NL + " ** \\retval BUFREQ_OK        Connection has been accepted." + NL + " **                          BufferSizePtr indicates the available receive buffer." + NL + " **                          Reception is continued." + NL + " ** \\retval BUFREQ_E_OVFL    No Buffer of the required length can be provided. Reception is aborted." + NL + " **                          BufferSizePtr remains unchanged." + NL + " ** \\retval BUFREQ_E_NOT_OK  Connection has been rejected. Reception is aborted." + NL + " **                          BufferSizePtr remains unchanged." + NL + " **" + NL + " **/" + NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
protected final String TEXT_10 = NL + "(" + NL + "    PduIdType RxPduId," + NL + "    PduLengthType TpSduLength," + NL + "    P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ");" + NL + "" + NL + "/**" + NL + " ** \\brief AUTOSAR 3.2 wrapper function" + NL + " **" + NL + " ** Wraps call of CopyRxData function to an AUTOSAR 3.2 upper layer module" + NL + " ** with TP interface." + NL + " **" + NL + " ** \\param[in]  RxPduId             Identification of the received I-PDU." + NL + " ** \\param[in]  PduInfoPtr          Pointer to the buffer (SduDataPtr) and its length (SduLength)" + NL + " **                                 containing the data to be copied by PDU Router module in" + NL + " **                                 case of gateway or upper layer module in case of reception." + NL + " ** \\param[out] BufferSizePtr       Available receive buffer after data has been copied." + NL + " **" + NL + " ** \\return Result of buffer request" + NL + " ** \\retval BUFREQ_OK        Data copied successfully." + NL + " ** \\retval BUFREQ_E_NOT_OK  Data was not copied because an error occurred." + NL + " **" + NL + " **/" + NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
protected final String TEXT_11 = NL + "(" + NL + "  PduIdType RxPduId," + NL + "  P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "  P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ");" + NL + "" + NL + "/**" + NL + " ** \\brief AUTOSAR 3.2 wrapper function" + NL + " **" + NL + " ** Wraps call of TpRxIndication function to an AUTOSAR 3.2 upper layer module" + NL + " ** with TP interface." + NL + " **" + NL + " ** \\param[in]  RxPduId      Identification of the received I-PDU." + NL + " ** \\param[in]  Result       Result of the reception." + NL + " **" + NL + " **/" + NL + "extern FUNC(void, PDUR_CODE) ";
protected final String TEXT_12 = NL + "(" + NL + "  PduIdType RxPduId," + NL + "  NotifResultType Result" + NL + ");" + NL + "" + NL + "/**" + NL + " ** \\brief AUTOSAR 3.2 wrapper function" + NL + " **" + NL + " ** Wraps call of CopyTxData function to an AUTOSAR 3.2 upper layer module" + NL + " ** with TP interface." + NL + " **" + NL + " ** \\param[in]  TxPduId             Identification of the transmitted I-PDU." + NL + " ** \\param[out] PduInfoPtr          Provides destination buffer and the number of bytes to copy." + NL + " **                                 In case of gateway the PDU Router module will copy," + NL + " **                                 otherwise the source upper layer module will copy the data." + NL + " **                                 If not enough transmit data is available," + NL + " **                                 no data is copied. The transport protocol module will retry." + NL + " **                                 A copy size of 0 can be used to indicate state changes in the" + NL + " **                                 retry parameter." + NL + " ** \\param[in]  RetryInfoPtr        This parameter is used to retransmit data because problems" + NL + " **                                 during the last service call." + NL + " **                                 If the I-PDU is transmitted from a local module (e.g. DCM) the" + NL + " **                                 PDU router module will just forward the parameter value" + NL + " **                                 without check. If the I-PDU is gatewayed from another bus," + NL + " **                                 the PDU Router module will make the following interpretation:" + NL + " **                                 If the transmitted TP I-PDU does not support the retry feature" + NL + " **                                 a NULL_PTR is provided. It indicates that the copied transmit" + NL + " **                                 data can be removed from the buffer after it has been copied." + NL + " **                                 If the retry feature is used by the Tx I-PDU, RetryInfoPtr must" + NL + " **                                 point to a valid RetryInfoType element." + NL + " **                                 If TpDataState indicates TP_CONFPENDING, the previously" + NL + " **                                 copied data must remain in the TP buffer to be available for" + NL + " **                                 error recovery." + NL + " **                                 TP_DATACONF indicates that all data that have been copied" + NL + " **                                 so far are confirmed and can be removed from the TP buffer." + NL + " **                                 Data copied by this API call are excluded and will be" + NL + " **                                 confirmed later." + NL + " **                                 TP_DATARETRY indicates that this API call shall copy" + NL + " **                                 already copied data in order to recover from an error. In this" + NL + " **                                 case AvailableDataPtr specifies the offset of the first byte to be" + NL + " **                                 copied by the API call." + NL + " ** \\param[out] AvailableDataPtr    Indicates the remaining number of bytes that are available in" + NL + " **                                 the PduR Tx buffer. AvailableDataPtr can be used by" + NL + " **                                 TP modules that support dynamic payload lengths (e.g. FlexRay" + NL + " **                                 ISO Transport Layer) to determine the size of the following CFs." + NL + " **" + NL + " ** \\return Result of buffer request" + NL + " ** \\retval BUFREQ_OK        Data has been copied to the transmit buffer completely as requested." + NL + " ** \\retval BUFREQ_E_BUSY    Request could not be fulfilled, because the required amount of" + NL + " **                          Tx data is not available. TP layer might retry later on." + NL + " **                          No data has been copied." + NL + " ** \\retval BUFREQ_E_NOT_OK  Data has not been copied. Request failed." + NL + " **" + NL + " **/" + NL + "extern FUNC(BufReq_ReturnType, PDUR_CODE) ";
protected final String TEXT_13 = NL + "(" + NL + "  PduIdType TxPduId," + NL + "  P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "  P2VAR(RetryInfoType, AUTOMATIC, PDUR_APPL_DATA) RetryInfoPtr," + NL + "  P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) AvailableDataPtr" + NL + ");" + NL + "" + NL + "/**" + NL + " ** \\brief AUTOSAR 3.2 wrapper function" + NL + " **" + NL + " ** Wraps call of TpTxConfirmation function to an AUTOSAR 3.2 upper layer module" + NL + " ** with TP interface." + NL + " **" + NL + " ** \\param[in]  TxPduId           Tx-PDU ID of LoTp Module." + NL + " ** \\param[in]  Result            Result of the TP transmission." + NL + " **/" + NL + "extern FUNC(void, PDUR_CODE) ";
protected final String TEXT_14 = NL + "(" + NL + "  PduIdType TxPduId," + NL + "  NotifResultType Result" + NL + ");";
/**
 * Closing banners and the #endif that balances the #ifndef/#define pair written at the top of the
 * header.
 */
protected final String TEXT_15 = NL + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL + "" + NL + "#endif /* ifndef PDUR_INT_CFG_H  */" + NL + "/*==================[end of file]===========================================*/";
protected final String TEXT_16 = NL;

  /**
   * Expects argument to be a JavaGenContext holding a PduRModel under the variable name
   * "PduRModel"; any other argument type fails the cast. The output is assembled in a fixed
   * sequence: header and guard, then per-module declarations, then the closing fragment.
   */
  public String generate(Object argument)
  {
    // Single accumulator for the whole header, converted to a String only once at the end.
    final StringBuffer stringBuffer = new StringBuffer();
    
    JavaGenContext scriptContext = (JavaGenContext) argument;
    PduRModel model = scriptContext.gen.getVariable("PduRModel", PduRModel.class, null);
    
    // Read once before the loop. It affects only the proxy declarations under gateway reception,
    // not the five wrapper declarations.
    boolean multiCore = model.isMultiCoreSupportEnabled();
    APIsOfAllActiveModules allApiS = model.getApiNamesOfAllModules();    	    

    String includeGuardName = "PDUR_INT_CFG_H";
    
    	
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    // The same literal is written to both #ifndef and #define, and it matches the name quoted in
    // the #endif comment inside TEXT_15.
    stringBuffer.append("PDUR_INT_CFG_H");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("PDUR_INT_CFG_H");
    stringBuffer.append(TEXT_4);
    
    // One pass per module name. The order of declarations in the header follows the iteration
    // order of the set the model returns. Every lookup in the body uses the module as an
    // upper-layer TP interface key.
    for (String moduleName : model.getAllModuleNamesSet()) {
      ApiFuncNames upTpApiFuncNames = allApiS.getApiFuncNames(ModuleKey.create(moduleName, LayerType.UP, InterfaceType.TP));
      
      ModuleKey upTpModuleKey = ModuleKey.create(moduleName, LayerType.UP, InterfaceType.TP);
      // The proxy keys for this module are looked up on every pass, but the resulting name list is
      // only walked when multiCore is true.
      List<ModuleKey> upTpMatrixProxyModuleKeys = model.moduleKeysToProxyApiModuleKey.get(upTpModuleKey);
      List<ApiFuncNames> upTpMultiCoreProxyFuncNames = allApiS.getApiFuncNames(upTpMatrixProxyModuleKeys);
	
      // The gateway declaration is emitted only when the helper decides this module needs
      // GateTpReception. The same helper then filters each proxy entry individually.
      if (ApiFuncNames.getMustGenerateApi(upTpApiFuncNames, FunctionId.GateTpReception)) {
      	
        stringBuffer.append(TEXT_5);
        stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.GateTpReception));
        stringBuffer.append(TEXT_6);
        
        // Proxy declarations are nested, so they appear only when multi-core support is on and the
        // module itself passed the gateway check. For example, a module with two proxy entries
        // where only one passes the check gets one documented declaration plus one undocumented
        // proxy declaration.
        if (multiCore) {
    		// Each proxy name list is checked on its own, so proxies that lack GateTpReception are
    		// skipped without affecting the others.
    		for (ApiFuncNames afn: upTpMultiCoreProxyFuncNames) {
    			if (ApiFuncNames.getMustGenerateApi(afn, FunctionId.GateTpReception)) {
    			    stringBuffer.append(TEXT_7);
    			    stringBuffer.append(afn.getApiFuncName(FunctionId.GateTpReception));
    			    stringBuffer.append(TEXT_8);
				}
			}
    	}
      }
      
      // Independent of the gateway block above, so a module can receive either, both, or neither
      // set of declarations. This single check, keyed on TpStartOfReception, decides all five
      // wrapper declarations, and the other four names are fetched without a check of their own.
      if (ApiFuncNames.getMustGenerate32SupportApi(upTpApiFuncNames, FunctionId.TpStartOfReception)) {
      	
      	stringBuffer.append(TEXT_9);
        stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpStartOfReception));
        stringBuffer.append(TEXT_10);
        stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpCopyRxData));
        stringBuffer.append(TEXT_11);
        stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpRxIndication));
        stringBuffer.append(TEXT_12);
        stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpCopyTxData));
        stringBuffer.append(TEXT_13);
        stringBuffer.append(upTpApiFuncNames.getApiFuncName(FunctionId.TpTxConfirmation));
        stringBuffer.append(TEXT_14);
      }
    }
    
    // Appended once after the loop. Even when no module produces declarations, the result is a
    // complete header with a balanced include guard and the full set of section banners.
    stringBuffer.append(TEXT_15);
    stringBuffer.append(TEXT_16);
    return stringBuffer.toString();
  }
}
