/*
 * Emits the C header that declares the PduR router's runtime types. The header has an
 * include-guarded preamble with state and configuration-ID typedefs, a block of link-time
 * structure types requested through the CDS C backend, callback function-pointer typedefs, and the
 * interface and transport-protocol module API structs. generate reads the PduRModel from the
 * generator context and builds a TypeVariantFactory from it for the two session type descriptions,
 * then appends fixed text pieces to one StringBuffer in a fixed order. Three model switches
 * (cancel-transmit, upper-layer change-parameter and cancel-receive) each add both a
 * function-pointer typedef and the matching member of the transport-protocol API struct. The text
 * pieces are instance fields built from NL, which create fixes per instance.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.backend.CBackend;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_BufDfInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_BufSbDynPyldInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_BufTfInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_GateTpQueueInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_GateTpSessionInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_MultiTpTxSessionInfoType;
import lorlara.tresos.pdur.generator.output.postbuild.type.AbstractRoutingTableType;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.io.IOException;

public class PduR_Types_h
{
  /**
   * Hand-off slot read only while an instance's field initializers run; create sets it,
   * constructs, then resets it to null, so a plain constructor call falls back to the system line
   * separator.
   */
  protected static String nl;
  /**
   * Synchronized because the separator travels through the shared static nl; without it, two
   * concurrent calls could build an instance with the other caller's separator.
   */
  public static synchronized PduR_Types_h create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_Types_h result = new PduR_Types_h();
    nl = null;
    return result;
  }

  /**
   * Resolved once per instance during construction, and declared before the TEXT_ fields so they
   * see it already set, since Java runs field initializers in declaration order. For example,
   * create("\n") yields Unix line ends on any platform.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * Ends with "#ifndef " so the guard name appended next completes the directive; together with
   * TEXT_3 this yields #ifndef PDUR_TYPES_H, a line break, and #define PDUR_TYPES_H.
   */
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Example Vendor Corp, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2024 Example Vendor Corp" + NL + " * All rights exclusively reserved for Example Vendor Corp," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String TEXT_3 = NL + "#define ";
  /**
   * Defines TS_RELOCATABLE_CFG_ENABLE and TS_PB_CFG_PTR_CLASS just before including
   * TSPBConfig_Types.h; TEXT_15 undefines both at the end of the header, so the two places must
   * stay matched.
   */
  protected final String TEXT_4 = NL + NL + "/*" + NL + " * MISRA-C:2004 Deviations:" + NL + " *" + NL + " * MISRA-1) Deviated Rule: 19.6 (required)" + NL + " *   '#undef' shall not be used." + NL + " *" + NL + " *   Reason:" + NL + " *   The macros TS_RELOCATABLE_CFG_ENABLE and TS_PB_CFG_PTR_CLASS might be used by more" + NL + " *   modules than the PduR modules. To avoid that this macro is used by other modules" + NL + " *   accidentally an undef is used here." + NL + " */" + NL + "" + NL + "#include <PduR_CfgTypes.h>  /* Generated types                   */" + NL + "#include <TSAutosar.h>      /* Vendor specific standard types    */" + NL + "#include <ComStack_Types.h> /* AUTOSAR Communication Stack types */" + NL + "#include <PduR_Cfg.h>       /* Pre-compile time configuration    */" + NL + "" + NL + "#define TS_RELOCATABLE_CFG_ENABLE PDUR_RELOCATABLE_CFG_ENABLE" + NL + "#define TS_PB_CFG_PTR_CLASS PDUR_APPL_CONST" + NL + "#include <TSPBConfig_Types.h> /* Post Build Config Types Helpers */" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/**" + NL + " * PduR_StateType" + NL + " */" + NL + "#define PDUR_UNINIT  0U" + NL + "#define PDUR_ONLINE  1U" + NL + "typedef uint8 PduR_StateType;" + NL + "" + NL + "/**" + NL + " * PduR_PBConfigIdType" + NL + " */" + NL + "typedef uint16 PduR_PBConfigIdType;" + NL;
  protected final String TEXT_5 = NL + NL + "/*------------------[function pointer types]--------------------------------*/" + NL + "" + NL + "/** \\brief Function pointer type used for indication functions of interface" + NL + " ** modules **/" + NL + "typedef P2FUNC(void, PDUR_APPL_CODE, PduR_IfRxIndFpType)" + NL + "(" + NL + "  PduIdType RxPduId," + NL + "  P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for confirmation functions of interface" + NL + " ** modules **/" + NL + "typedef P2FUNC(void, PDUR_APPL_CODE, PduR_IfTxConfFpType)" + NL + "(" + NL + "  PduIdType TxPduId" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for trigger transmit functions of" + NL + " ** interface modules **/" + NL + "typedef P2FUNC(Std_ReturnType, PDUR_APPL_CODE, PduR_IfTrTxFpType)" + NL + "(" + NL + "  PduIdType TxPduId," + NL + "  P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used by the transport protocol module at the start of receiving" + NL + " ** an I-PDU. **/" + NL + "typedef P2FUNC(BufReq_ReturnType, PDUR_APPL_CODE, PduR_StrtOfRcptnFpType)" + NL + "(" + NL + "  PduIdType RxPduId," + NL + "  PduLengthType TpSduLength," + NL + "  P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used when a transport protocol module has data to copy for the" + NL + " ** receiving module. **/" + NL + "typedef P2FUNC(BufReq_ReturnType, PDUR_APPL_CODE, PduR_CopyRxDataFpType)" + NL + "(" + NL + "  PduIdType RxPduId," + NL + "  P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "  P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) BufferSizePtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used by the transport protocol module after an I-PDU has been received" + NL + " ** successfully or when an error occurred. **/" + NL + "typedef P2FUNC(void, PDUR_APPL_CODE, PduR_TpRxIndFpType)" + NL + "(" + NL + "  PduIdType RxPduId," + NL + "  NotifResultType Result" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used by the transport protocol module to query the transmit data" + NL + " ** of an I-PDU segment. **/" + NL + "typedef P2FUNC(BufReq_ReturnType, PDUR_APPL_CODE, PduR_CopyTxDataFpType )" + NL + "(" + NL + "  PduIdType TxPduId," + NL + "  P2VAR(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr," + NL + "  P2VAR(RetryInfoType, AUTOMATIC, PDUR_APPL_DATA) RetryInfoPtr," + NL + "  P2VAR(PduLengthType, AUTOMATIC, PDUR_APPL_DATA) AvailableDataPtr" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used by a transport protocol module after the I-PDU has been" + NL + " ** transmitted on its network. **/" + NL + "typedef P2FUNC(void, PDUR_APPL_CODE, PduR_TpTxConfFpType)" + NL + "(" + NL + "  PduIdType TxPduId," + NL + "  NotifResultType Result" + NL + ");" + NL + "" + NL + "/** \\brief Function pointer type used for transmit functions provided to" + NL + " ** upper layer modules **/" + NL + "typedef P2FUNC(Std_ReturnType, PDUR_APPL_CODE, PduR_TransmitFpType)" + NL + "(" + NL + "  PduIdType TxPduId," + NL + "  P2CONST(PduInfoType, AUTOMATIC, PDUR_APPL_DATA) PduInfoPtr" + NL + ");" + NL;
  /**
   * Emitted only when cancel-transmit support is on; TEXT_12 declares a struct member of this type
   * under the same condition, so both must change together or the C struct names an undeclared
   * type.
   */
  protected final String TEXT_6 = NL + "/** \\brief Function pointer type used for cancel transmit functions provided to" + NL + " ** upper layer modules routing TP-PDUs **/" + NL + "typedef P2FUNC(Std_ReturnType, PDUR_APPL_CODE, PduR_CancelTransmitFpType)" + NL + "(" + NL + "  PduIdType TxPduId" + NL + ");";
  /**
   * Appended unconditionally as a separator; with all three optional features off, TEXT_5 is
   * followed by TEXT_7 and TEXT_9, two bare line breaks, and then TEXT_11.
   */
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = NL + "/** \\brief Function pointer types providing change parameter functionality **/" + NL + "typedef P2FUNC(Std_ReturnType, PDUR_APPL_CODE, PduR_ChangeParameterFpType)" + NL + "(" + NL + "  PduIdType id," + NL + "  TPParameterType parameter," + NL + "  uint16 value" + NL + ");";
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = NL + "/** \\brief Function pointer type providing cancel receive functionality **/" + NL + "typedef P2FUNC(Std_ReturnType, PDUR_APPL_CODE, PduR_CancelReceiveFpType)" + NL + "(" + NL + "  PduIdType RxPduId" + NL + ");";
  /**
   * Leaves PduR_TpModuleAPIType open after its six mandatory members so the optional members in
   * TEXT_12 to TEXT_14 can be inserted before TEXT_15 closes it.
   */
  protected final String TEXT_11 = NL + NL + "/*------------------[Module API table type]---------------------------------*/" + NL + "" + NL + "/**" + NL + " * type for If module API" + NL + " */" + NL + "typedef struct" + NL + "{" + NL + "  PduR_TransmitFpType IfTransmit; /**< pointer to xIf_Transmit() */" + NL + "  PduR_IfTrTxFpType IfTriggerTransmit; /**< pointer to x_TriggerTransmit() */" + NL + "  PduR_IfTxConfFpType IfTxConfirmation; /**< pointer to x_TxConfirmation() */" + NL + "  PduR_IfRxIndFpType IfRxIndication; /**< pointer to x_RxIndication() */" + NL + "} PduR_IfModuleAPIType;" + NL + "" + NL + "/**" + NL + " * type for Tp module API" + NL + " */" + NL + "typedef struct" + NL + "{" + NL + "  PduR_TransmitFpType TpTransmit; /**< pointer to xTp_Transmit() */" + NL + "  PduR_CopyTxDataFpType TpCopyTxData; /**< pointer to x_CopyTxData() */" + NL + "  PduR_TpTxConfFpType TpTxConfirmation; /**< pointer to x_TxConfirmation() */" + NL + "  PduR_CopyRxDataFpType TpCopyRxData; /**< pointer to x_CopyRxData() */" + NL + "  PduR_StrtOfRcptnFpType TpStartOfReception; /**< pointer to x_StartOfReception() */" + NL + "  PduR_TpRxIndFpType TpRxIndication; /**< pointer to x_RxIndication() */";
  protected final String TEXT_12 = NL + "    PduR_CancelTransmitFpType TpCancelTransmit; /**< pointer to x_CancelTransmit() */";
  protected final String TEXT_13 = NL + "    PduR_ChangeParameterFpType TpChangeParameter; /**< pointer to LoTp_ChangeParameter() */";
  protected final String TEXT_14 = NL + "    PduR_CancelReceiveFpType TpCancelReceive; /**< pointer to LoTp_CancelReceive() */";
  protected final String TEXT_15 = NL + "} PduR_TpModuleAPIType;" + NL + "" + NL + "/* Deviation MISRA-1 */" + NL + "#undef TS_RELOCATABLE_CFG_ENABLE" + NL + "" + NL + "/* Deviation MISRA-1 */" + NL + "#undef TS_PB_CFG_PTR_CLASS" + NL;
  protected final String TEXT_16 = NL;
  protected final String TEXT_17 = "#endif /* ifndef ";
  protected final String TEXT_18 = "  */";
  protected final String TEXT_19 = NL;
  protected final String TEXT_20 = "/*==================[end of file]===========================================*/" + NL;
  protected final String TEXT_21 = NL;

	/**
	 * Returns the complete header text, or an empty string when no generation context can be
	 * obtained for the argument. The output order is fixed: guard and preamble, link-time types,
	 * function pointers, API structs, then guard close and end marker.
	 */
	@SuppressWarnings("unchecked")
	public String generate(final Object argument) 
	{
		final StringBuffer stringBuffer = new StringBuffer();
		final JavaGenContext context;
		try {
		  context = JavaGenContext.get(argument, stringBuffer);
		} catch (final IOException e) {
		  // A context lookup failure is printed and turned into an empty result rather than an
		  // exception, so the caller receives no header text at all.
		  e.printStackTrace();
		  return "";
		}
			// The model decides every optional section below and also feeds the TypeVariantFactory
			// used by the two session type descriptions.
			final PduRModel pduR = context.gen.getVariable("PduRModel", lorlara.tresos.pdur.generator.model.entity.PduRModel.class, null);
			final TypeVariantFactory typeFactory = new lorlara.tresos.pdur.generator.output.type.TypeVariantFactory(pduR);
		stringBuffer.append(TEXT_1);
		// Kept in one local so the #ifndef, the #define and the closing #endif comment always
		// carry the same name.
		final String includeGuard = "PDUR_TYPES_H";
		stringBuffer.append(TEXT_2);
		stringBuffer.append(includeGuard);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(includeGuard);
		stringBuffer.append(TEXT_4);
		final CDSGenFile cds;
		try {
		    // Unlike the context lookup above, an IOException here aborts generation with an
		    // IllegalStateException that carries the exception's message.
		    cds = context.cds.startFile((context.getWriter()), new CBackend());
		} catch (final IOException e) {
			e.printStackTrace();
			throw new IllegalStateException("Exception occurred: " + e.getLocalizedMessage());
		}

		/* LINKTIME types */
		cds.type(PduR_GateTpSessionInfoType.getNamedInstance(typeFactory), false);
		// Requested after TEXT_4 and before TEXT_5, so in the generation sequence these link-time
		// types come after the state and configuration-ID typedefs and before the function pointer
		// types; the session types take the factory, the queue and buffer types do not.
		cds.type(PduR_GateTpQueueInfoType.getNamedInstance(), false);
		cds.type(PduR_BufDfInfoType.getNamedInstance(), false);
		cds.type(PduR_BufTfInfoType.getNamedInstance(), false);
		cds.type(PduR_BufSbDynPyldInfoType.getNamedInstance(), false);
		cds.type(PduR_MultiTpTxSessionInfoType.getNamedInstance(typeFactory), false);
		
		// Runs after all link-time types have been requested and before any further text is
		// appended, and receives this buffer together with the line separator in use.
		AbstractRoutingTableType.removeTypeDeclarationFromStringBuffer(stringBuffer, NL);

		stringBuffer.append(TEXT_5);
		// The same condition is tested again while the API struct is built, which keeps this
		// typedef and the TpCancelTransmit member in step.
		if (pduR.getCancelTransmitSupport()) {
		stringBuffer.append(TEXT_6);
		}
		stringBuffer.append(TEXT_7);
		// upperLayerChangeParameter is read as a field of the general-functions object, not
		// through a call; it gates both this typedef and the TpChangeParameter member.
		if (pduR.getGenUpTpGeneralFunctions().upperLayerChangeParameter){
		stringBuffer.append(TEXT_8);
		}
		stringBuffer.append(TEXT_9);
		// Gates the cancel-receive typedef here and the TpCancelReceive member below; both must
		// follow the same flag.
		if (pduR.getCancelReceiveSupport()) {
		stringBuffer.append(TEXT_10);
		}
		stringBuffer.append(TEXT_11);
		// Optional members always appear in the order cancel-transmit, change-parameter,
		// cancel-receive; a configuration with only cancel-receive enabled gets TpCancelReceive
		// directly after the six mandatory members.
		if (pduR.getCancelTransmitSupport()) {
		stringBuffer.append(TEXT_12);
		}
		if (pduR.getGenUpTpGeneralFunctions().upperLayerChangeParameter){
		stringBuffer.append(TEXT_13);
		}
		if (pduR.getCancelReceiveSupport()) {
		stringBuffer.append(TEXT_14);
		}
		stringBuffer.append(TEXT_15);
		// Closes the CDS file after the API structs have been appended and before the include
		// guard is closed.
		context.cds.endFile(cds);
		
		stringBuffer.append(TEXT_16);
		stringBuffer.append(TEXT_17);
		stringBuffer.append(includeGuard);
		stringBuffer.append(TEXT_18);
		stringBuffer.append(TEXT_19);
		stringBuffer.append(TEXT_20);
		stringBuffer.append(TEXT_21);
		return stringBuffer.toString();
	}
}
