/*
 * Builds the text of a C configuration header as one string from a generator context. generate
 * casts its argument to a JavaGenContext, reads two configuration models from it and builds a
 * TypeVariantFactory over the first. It then appends fixed text blocks in a set order, with macro
 * definitions produced by OutputHelper.defineMacro placed between them. The include guard opens
 * first and closes last. Some blocks appear only when configuration flags enable them. The line
 * separator inside every fixed block is fixed per instance at construction, passed in through
 * create by way of a shared static field.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.PduRCfgDataModel;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.OutputHelper;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Iterator;

/**
 * Holds no state beyond the separator and the fixed text blocks derived from it, so one instance
 * can call generate repeatedly and each call builds a fresh buffer.
 */
public class PduR_Cfg_h
{
  /**
   * Shared by all instances and set only while create runs the constructor; create resets it to
   * null afterwards, so an instance built with plain new falls back to the system line separator.
   */
  protected static String nl;
  /**
   * Synchronized because the static nl is briefly set for the constructor to read; without the
   * lock, two callers with different separators could each pick up the other's value. Example:
   * create("\n") sets nl to "\n", the new instance captures "\n" into NL, then nl goes back to
   * null.
   */
  public static synchronized PduR_Cfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_Cfg_h result = new PduR_Cfg_h();
    nl = null;
    return result;
  }

  /**
   * Must stay declared above every TEXT_ field, because instance field initializers run in
   * declaration order and those fields concatenate NL. If it were moved below them, they would be
   * built while NL is still null.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * Ends with "#ifndef " so that the header name appended right after it completes the guard line;
   * TEXT_3 likewise ends with "#define " for the second use of the name.
   */
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Northwind Vehicle Software, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2024 Northwind Vehicle Software" + NL + " * All rights exclusively reserved for Northwind Vehicle Software," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String TEXT_3 = NL + "#define ";
  /**
   * Emits the includes section and the macros heading; each macro block that follows is preceded
   * by one or two of the short separator fields below.
   */
  protected final String TEXT_4 = NL + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <TSAutosar.h>              /* NVS specific standard types */" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + NL;
  /**
   * Most of the following fields are a lone separator; the exact blank-line layout of the output
   * depends on which of them generate appends between macro blocks. TEXT_11 and TEXT_42 also add
   * indentation after the break.
   */
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = NL;
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = NL;
  protected final String TEXT_11 = NL + "      ";
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = "  ";
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = NL;
  protected final String TEXT_17 = NL;
  protected final String TEXT_18 = NL;
  protected final String TEXT_19 = NL;
  protected final String TEXT_20 = NL;
  protected final String TEXT_21 = NL;
  protected final String TEXT_22 = NL;
  protected final String TEXT_23 = NL;
  protected final String TEXT_24 = NL;
  protected final String TEXT_25 = NL;
  protected final String TEXT_26 = NL;
  protected final String TEXT_27 = NL;
  protected final String TEXT_28 = NL;
  protected final String TEXT_29 = NL;
  protected final String TEXT_30 = NL;
  protected final String TEXT_31 = NL;
  protected final String TEXT_32 = NL;
  protected final String TEXT_33 = NL;
  protected final String TEXT_34 = NL;
  protected final String TEXT_35 = NL;
  protected final String TEXT_36 = NL;
  protected final String TEXT_37 = NL;
  protected final String TEXT_38 = NL;
  protected final String TEXT_39 = NL;
  protected final String TEXT_40 = NL;
  protected final String TEXT_41 = NL;
  protected final String TEXT_42 = NL + "        ";
  protected final String TEXT_43 = NL;
  protected final String TEXT_44 = NL;
  protected final String TEXT_45 = NL;
  protected final String TEXT_46 = NL;
  protected final String TEXT_47 = NL;
  /**
   * Section heading placed after the variant-handling macro and before the module presence macros.
   */
  protected final String TEXT_48 = NL + NL + "/*------------------[module support]----------------------------------------*/" + NL + " ";
  protected final String TEXT_49 = NL;
  protected final String TEXT_50 = NL;
  protected final String TEXT_51 = NL;
  protected final String TEXT_52 = NL;
  protected final String TEXT_53 = NL;
  protected final String TEXT_54 = NL;
  protected final String TEXT_55 = NL;
  protected final String TEXT_56 = NL;
  protected final String TEXT_57 = NL;
  protected final String TEXT_58 = NL;
  protected final String TEXT_59 = NL;
  protected final String TEXT_60 = NL;
  protected final String TEXT_61 = NL;
  /**
   * Section heading placed before the gateway and buffer support macros.
   */
  protected final String TEXT_62 = NL + NL + "/*------------------[gateway operation]-------------------------------------*/" + NL;
  protected final String TEXT_63 = NL;
  protected final String TEXT_64 = NL;
  protected final String TEXT_65 = NL;
  protected final String TEXT_66 = NL;
  protected final String TEXT_67 = NL;
  protected final String TEXT_68 = NL;
  protected final String TEXT_69 = NL;
  protected final String TEXT_70 = NL;
  protected final String TEXT_71 = NL;
  protected final String TEXT_72 = NL;
  protected final String TEXT_73 = NL;
  protected final String TEXT_74 = NL;
  protected final String TEXT_75 = NL;
  /**
   * Section heading placed before the multicast macros.
   */
  protected final String TEXT_76 = NL + NL + "/*------------------[Multicast operations]-------------------------------------*/" + NL;
  protected final String TEXT_77 = NL;
  protected final String TEXT_78 = NL;
  protected final String TEXT_79 = NL;
  protected final String TEXT_80 = NL;
  protected final String TEXT_81 = NL;
  protected final String TEXT_82 = NL;
  protected final String TEXT_83 = NL;
  protected final String TEXT_84 = NL;
  protected final String TEXT_85 = NL;
  protected final String TEXT_86 = NL;
  protected final String TEXT_87 = NL;
  protected final String TEXT_88 = NL;
  /**
   * Opens a function-like macro. It is preceded by a check that stops compilation if the name is
   * already defined. The text ends with a backslash, so the comparison terms that generate appends
   * next continue the macro body.
   */
  protected final String TEXT_89 = NL + "#if (defined PDUR_GATETP_CALL_UPPER_LAYER) /* to prevent double declaration */" + NL + "#error PDUR_GATETP_CALL_UPPER_LAYER already defined" + NL + "#endif /* if (defined PDUR_GATETP_CALL_UPPER_LAYER) */" + NL + "" + NL + "/** \\brief This function like macro defines one part of the conditions to receive" + NL + " *         an I-PDU by an upper layer module via the TP gateway. */" + NL + "#define PDUR_GATETP_CALL_UPPER_LAYER(TargetAPIRef) \\";
  /**
   * Together with TEXT_91, wraps one upper layer name into a comparison. Name Foo gives
   * ((TargetAPIRef) == PduR_FooTargetModuleAPIRef) on its own continuation line.
   */
  protected final String TEXT_90 = NL + "    ((TargetAPIRef) == PduR_";
  protected final String TEXT_91 = "TargetModuleAPIRef) ";
  protected final String TEXT_92 = NL + NL + NL + "/*-----------[Change Parameter and Cancel Receive/Transmit Functionality]--------------*/" + NL;
  protected final String TEXT_93 = NL;
  protected final String TEXT_94 = NL;
  protected final String TEXT_95 = NL;
  protected final String TEXT_96 = NL;
  protected final String TEXT_97 = NL;
  /**
   * Emits a run of section headings with no content between them; the buffer type macros, when
   * enabled, follow right after.
   */
  protected final String TEXT_98 = NL + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/";
  protected final String TEXT_99 = NL;
  protected final String TEXT_100 = NL;
  protected final String TEXT_101 = NL;
  protected final String TEXT_102 = NL;
  protected final String TEXT_103 = NL;
  protected final String TEXT_104 = NL;
  protected final String TEXT_105 = NL;
  protected final String TEXT_106 = NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String TEXT_107 = NL;
  /**
   * TEXT_108 and TEXT_109 close the include guard and repeat the header name inside a C comment.
   */
  protected final String TEXT_108 = "#endif /* ifndef ";
  protected final String TEXT_109 = "  */";
  protected final String TEXT_110 = NL;
  protected final String TEXT_111 = "/*==================[end of file]===========================================*/";
  protected final String TEXT_112 = NL;

  /**
   * Returns the whole header text. The argument must be a JavaGenContext, or the cast on the first
   * statement throws ClassCastException. Each call starts its own buffer, so earlier calls leave
   * no trace in the result.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
	/* get related data models */
	final JavaGenContext context = (JavaGenContext)argument;
	// Both models are looked up by fixed names. Later steps call methods on model and cfgModel
	// without checks, so if either lookup gives null, generation stops with a NullPointerException
	// at its first use.
	final PduRModel model       = context.gen.getVariable("PduRModel", PduRModel.class, null);
	final PduRCfgDataModel cfgModel = context.gen.getVariable("PduRCfgDataModel", PduRCfgDataModel.class, null);
	// Built from the model for a single purpose: finding the RAM reference type maximum for
	// PDUR_MEM_SIZE_MAX. The other type factories used below are static fields of
	// TypeVariantFactory.
	final TypeVariantFactory typeFactory = new TypeVariantFactory(model);

	/* generate output */
    final String HEADER_NAME = "PDUR_CFG_H";

	// Together with the next four appends, this writes the leading comment block and then "#ifndef
	// PDUR_CFG_H" and "#define PDUR_CFG_H" on separate lines; the matching #endif is written at
	// the very end.
	stringBuffer.append("");
    stringBuffer.append(TEXT_2);
    stringBuffer.append(HEADER_NAME);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(HEADER_NAME);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    // The value passed to create is not what ends up in the output. The macro takes getMaxValue of
    // the created instance, written by unsignedUpperCaseHex as upper-case unsigned hex.
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_MEM_SIZE_MAX",
			OutputHelper.unsignedUpperCaseHex(
				typeFactory.refToRAMFactory.create(0).getMaxValue()),
			"This macro specifies the maximum RAM size of the PduR module.",
			NL)
	);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_DEV_ERROR_DETECT",
			model.getErrorDetect(),
			"This macro specifies if development error detection is provided.",
			NL)
	);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    // The largest value of the PDU-ID type is emitted as the invalid marker, so the value range
    // left for real ids ends one below it.
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_INVALID_PDUID",
			TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0).getMaxValue(),
			"This macro specifies an invalid value of a PDU-ID.",
			NL)
    );
    // Both routing path group macros are emitted only under this flag.
    // PDUR_ROUTINGPATHGROUPS_SUPPORT, written later from the same getter, tells the C side whether
    // these names exist.
    if (cfgModel.isPduRRoutingPathGroupSupportEnabled()) {
    stringBuffer.append(TEXT_10);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_ROUTINGPATHGROUP_GO_THROUGH_ID",
			TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue().getValue(),
			"This macro specifies an invalid value of a Routing Path Group Id.",
			NL)
    );
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_ROUTINGPATHGROUP_INVALID_BUF_ID",
			TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue().getValue(),
			"This macro specifies an invalid value of a Routing Path Group Buffer Id.",
			NL)
    );
	}
	// Appended regardless of the flag above, so two spaces always come before the next separator.
	stringBuffer.append(TEXT_13);
    // Emitted only when multicore support is on; PDUR_MULTICORE_SUPPORT, written later from the
    // same getter, carries the matching switch.
    if (model.isMultiCoreSupportEnabled()) {
    stringBuffer.append(TEXT_14);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_INVALID_BUFFERID",
			TypeVariantFactory.BUF_TP_INDEX_TYPE_FACTORY.create(0).getMaxValue(),
			"This macro defines an invalid bufferId.",
			NL)
    );
    }
    stringBuffer.append(TEXT_15);
    // Like the other invalid markers, this uses the type maximum of the module API reference type,
    // queried through a created instance.
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_INVALID_APIREF",
			TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.create(0).getMaxValue(),
			"This macro specifies an invalid value of an API set referenced.",
			NL)
	);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    // From here on, model flags go straight to defineMacro. In this file it is called with
    // booleans, numbers and strings, and the same NL separator is passed each time so its output
    // matches the fixed text blocks.
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_ZERO_COST_OPERATION",
			model.getZeroCostOperationEnabled(),
			"This macro specifies if zero cost operation is enabled by PduRZeroCostOperation.",
			NL)
	);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_ZERO_COST_OPERATION_IF",
			model.getZeroCostInfo().isIfZeroCostOperationEnabled(),
			"This macro specifies if zero cost operation is provided to communication interface modules. Otherwise it is set to STD_OFF.",
			NL)
	);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(TEXT_21);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_ZERO_COST_OPERATION_TP",
			model.getZeroCostInfo().isTpZeroCostOperationEnabled(),
			"This macro specifies if zero cost operation is provided to transport protocol modules. Otherwise it is set to STD_OFF.",
			NL)
	);
    stringBuffer.append(TEXT_22);
    stringBuffer.append(TEXT_23);
    // Taken from its own getter on the zero cost info instead of being combined here from the IF
    // and TP values above.
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_ZERO_COST_OPERATION_FULL",
			model.getZeroCostInfo().isFullZeroCost(),
			"This macro specifies if zero cost operation is provided to communication interface and transport protocol modules. Otherwise it is set to STD_OFF.",
			NL)
	);
    stringBuffer.append(TEXT_24);
    stringBuffer.append(TEXT_25);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_VERSION_INFO_API",
			model.getVersionInfoApiSupport(),
			"This macro specifies if the PduR_GetVersionInfo API is enabled by PduRVersionInfoApi.",
			NL)
	);
    stringBuffer.append(TEXT_26);
    stringBuffer.append(TEXT_27);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_PBCFGM_SUPPORT_ENABLED",
			model.getPbcfgMSupport(),
			"This macro specifies if the PduR is referenced by the PbcfgM module.",
			NL)
	);
    stringBuffer.append(TEXT_28);
    stringBuffer.append(TEXT_29);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_AUTOSAR32_SUPPORT",
			model.getAutosar32Support(),
			"This macro specifies if the wrapping to an AUTOSAR 3.2 upper layer module with TP interface is supported.",
			NL)
	);
    stringBuffer.append(TEXT_30);
    stringBuffer.append(TEXT_31);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_AUTOSAR32_REVISION_COMPATIBILITY",
			model.getAsr32RevisionCompatibility(),
			"This macro enables/disables the passing of return values of AUTOSAR 3.2 upper layer modules for dedicated AUTOSAR 3.2 revisions on Rx side.",
			NL)
	);
    stringBuffer.append(TEXT_32);
    stringBuffer.append(TEXT_33);
    // Always emitted. The address macro that follows is added only when this same getter returns
    // true, so the two stay in step.
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_CONST_CFG_ADDRESS_ENABLE",
			model.isConstCfgAddressEnable(),
			"This macro specifies if the constant configuration address optimization is enabled by PduRConstCfgAddressEnable.",
			NL)
	);
    stringBuffer.append(TEXT_34);
	if (model.isConstCfgAddressEnable()) {
    stringBuffer.append(TEXT_35);
    // The macro value is UINT32_C applied to the hex text of the configured address, in
    // parentheses. The address must therefore fit the C type that UINT32_C produces.
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_CONST_CFG_ADDRESS",
			"UINT32_C(".concat(OutputHelper.hex(model.getConstCfgAddress())).concat(")"),
			"This macro specifies the constant configuration address PduRConstCfgAddress for enabled PduRConstCfgAddressEnable.",
			NL)
	);
    }
    stringBuffer.append(TEXT_36);
    stringBuffer.append(TEXT_37);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_RELOCATABLE_CFG_ENABLE",
			model.isRelocatableCfgEnable(),
			"This macro specifies if the relocatable configuration support is enabled by PduRRelocatableCfgEnable.",
			NL)
	);
    stringBuffer.append(TEXT_38);
    stringBuffer.append(TEXT_39);
    // Both signature macros pass the model values through unchanged; this class does not compute
    // them.
    stringBuffer.append(
		OutputHelper.defineMacro(
				"PDUR_CFG_SIGNATURE",
				model.getCfgSignature(),
				"This macro specifies the compile time signature.",
				NL)
	);
    stringBuffer.append(TEXT_40);
    stringBuffer.append(TEXT_41);
    stringBuffer.append(
		OutputHelper.defineMacro(
				"PDUR_PUBLIC_INFO_SIGNATURE",
				model.getPublicInfoSignature(),
				"This macro specifies the published information signature.",
				NL)
	);
    stringBuffer.append(TEXT_42);
    stringBuffer.append(TEXT_43);
    stringBuffer.append(
		OutputHelper.defineMacro(
				"PDUR_ROUTINGPATHGROUPS_SUPPORT",
				cfgModel.isPduRRoutingPathGroupSupportEnabled(),
				"This macro specifies if the configuration PduRRoutingPathGroupSupport is enabled",
				NL)
	);
    stringBuffer.append(TEXT_44);
    stringBuffer.append(TEXT_45);
    stringBuffer.append(
		OutputHelper.defineMacro(
				"PDUR_MULTICORE_SUPPORT",
				model.isMultiCoreSupportEnabled(),
				"This macro specifies if multicore support is enabled by PduRMultiCoreSupport.",
				NL)
	);
    stringBuffer.append(TEXT_46);
    stringBuffer.append(TEXT_47);
    // The value comes from isVariantHandlingEnabled; the description text is written to the header
    // as given.
    stringBuffer.append(
		OutputHelper.defineMacro("PDUR_PBCFG_VARIANT_SUPPORT_ENABLED",
				model.isVariantHandlingEnabled(),
				"Evaluated with help of the vairant:all() XPath function. Possible values are STD_ON if variant handling in PduR module is configured, else STD_OFF.",
				NL)
	);
    stringBuffer.append(TEXT_48);
    stringBuffer.append(TEXT_49);
    //*************** Lo If ****************
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_LOIF_ENABLED",
					model.isThereALoIfModule(),
					"This macro specifies if at least one lower layer communication interface module is provided. Otherwise it is set to STD_OFF.",
					NL)
		);
    stringBuffer.append(TEXT_50);
    stringBuffer.append(TEXT_51);
    //* Tx Confirmation
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_LOIF_TXCONF_ENABLED",
					model.getLoIfGeneralSupportInfo().enableTxConfirmation,
					"This macro specifies if at least one lower layer communication interface module with enabled PduRTxConfirmation is provided. Otherwise it is set to STD_OFF.",
					NL)
		);
    stringBuffer.append(TEXT_52);
    stringBuffer.append(TEXT_53);
    //* Trigger Transmit
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_LOIF_TRIGGERTX_ENABLED",
					model.getLoIfGeneralSupportInfo().enableTriggerTransmit,
					"This macro specifies if at least one lower layer communication interface module with enabled PduRTriggertransmit is provided. Otherwise it is set to STD_OFF.",
					NL)
		);
    stringBuffer.append(TEXT_54);
    stringBuffer.append(TEXT_55);
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_LOTP_ENABLED",
					model.isThereALoTpModule(),
					"This macro specifies if at least one lower layer transport protocol module is provided. Otherwise it is set to STD_OFF.",
					NL)
		);
    stringBuffer.append(TEXT_56);
    stringBuffer.append(TEXT_57);
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_UPIF_ENABLED",
					model.isThereAUpIfModule(),
					"This macro specifies if at least one upper layer communication interface module is provided. Otherwise it is set to STD_OFF.",
					NL)
		);
    stringBuffer.append(TEXT_58);
    stringBuffer.append(TEXT_59);
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_UPTP_ENABLED",
					model.isThereAUpTpModule(),
					"This macro specifies if at least one upper layer transport protocol module is provided. Otherwise it is set to STD_OFF.",
					NL)
		);
    stringBuffer.append(TEXT_60);
    stringBuffer.append(TEXT_61);
	//* PduRStaticPduLengthSupport
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_LOIF_STATPAYLOAD_ENABLED",
					model.isThereALoIfModuleWithStaticPayloadEnabled(),
					"This macro specifies if at least one lower layer communication interface module with enabled PduRStaticPduLengthSupport is provided. Otherwise it is set to STD_OFF.",
					NL)
		);
    stringBuffer.append(TEXT_62);
    stringBuffer.append(TEXT_63);
	//************** Gateway support *************
	//* TP Gateway
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_TPGATEWAY_SUPPORT",
					model.getTpGatewaySupport(),
					"This macro specifies if routing of I-PDUs from a transport protocol module to one or more transport protocol module(s) is enabled by PduRTpGatewaySupport.",
					NL));
    stringBuffer.append(TEXT_64);
	// Emitted only when the strategy flag is set; otherwise the header has no definition of this
	// name at all. The value is built as PDUR_ plus BUFFER_ plus the configured strategy text, so
	// strategy X gives PDUR_BUFFER_X.
	if (model.isRotfBufferAssignmentStrategyEnabled()) { 
    stringBuffer.append(TEXT_65);
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_ROTF_BUFFER_ASSIGNMENT_STRATEGY",
					new StringBuilder().append("PduR_".toUpperCase()).append("BUFFER").append("_").append(model.getRotfBufferAssignmentStrategy()).toString(),
					"This macro specifies the buffer assignment strategy for routing on the fly according to configuration parameter PduRRotfBufferAssignmentStrategy.",
					NL));
	}
    stringBuffer.append(TEXT_66);
    stringBuffer.append(TEXT_67);
	//* If Gateway
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_IFGATEWAY_SUPPORT",
					model.getIfGatewaySupport(),
					"This macro specifies if routing of I-PDUs from a communication interface module to one or more communication interface module(s) is enabled by PduRIfGatewaySupport.",
					NL));
    stringBuffer.append(TEXT_68);
    stringBuffer.append(TEXT_69);
	//* Sb Tx Buffer
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_SB_TX_BUFFER_SUPPORT",
					model.getSbTxBufferSupport(),
					"This macro specifies if usage of single buffers is enabled by PduRSbTxBufferSupport.",
					NL));
    stringBuffer.append(TEXT_70);
    stringBuffer.append(TEXT_71);
	//* Fifo Tx Buffer
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_FIFO_TX_BUFFER_SUPPORT",
					model.getFifoTxBufferSupport(),
					"This macro specifies if usage of single buffers is enabled by PduRFifoTxBufferSupport.",
					NL));
    stringBuffer.append(TEXT_72);
    stringBuffer.append(TEXT_73);
	//* Tp Gateway Queuing
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_TPGWQUEUE_ENABLE",
					model.getTpGwQueueEnable(),
					"This macro specifies if the queuing of incoming TP gateway requests is enabled by PduRTpGwQueueEnable for already ongoing transmissions.",
					NL));
    stringBuffer.append(TEXT_74);
    stringBuffer.append(TEXT_75);
	//* Tp Gateway Queuing and N:1 Routing Combination
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_TPGWQUEUE_AND_NTO1ROUTING_ENABLED",
					model.getTpGwQueueEnable() && model.getNto1RoutingSupport(),
					"This macro specifies if TP gateway queuing and N:1 routing features are enabled by PduRTpGwQueueEnable and PduRNto1RoutingSupport.",
					NL));
	//************* Multicast Operations Support **********
    stringBuffer.append(TEXT_76);
    // The multicast macros below map one model getter to one macro each, in the order the header
    // lists them.
    stringBuffer.append(TEXT_77);
	//* MRP TO IF Support
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_MULTICAST_TOIF_SUPPORT",
					model.getMulticastToIfSupport(),
					"This macro specifies if multicast from a local module to multiple communication interface modules is enabled by PduRMulticastToIfSupport.",
					NL));
    stringBuffer.append(TEXT_78);
    stringBuffer.append(TEXT_79);
	//* MRP Tx confirmation
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_MULTICAST_TX_CONFIRMATION",
					model.getMulticastTxConfirmation(),
					"This macro specifies if call of Up_TxConfirmation is enabled by PduRMulticastTxConfirmation for routing paths to multiple communication interface modules.",
					NL));
    stringBuffer.append(TEXT_80);
    stringBuffer.append(TEXT_81);
	//* MRP IF TO Application
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_MULTICAST_FROMIF_SUPPORT",
					model.getMulticastFromIfSupport(),
					"This macro specifies if multicast from a communication interface module to one or more communication interface module(s) and local module(s) is enabled by PduRMulticastFromIfSupport.",
					NL));
    stringBuffer.append(TEXT_82);
    stringBuffer.append(TEXT_83);
	//* MRP Application to TP
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_MULTICAST_UPTOLOTP_SUPPORT",
					model.isMulticastFromUpTp2LoTpSupportEnabled(),
					"This macro specifies if multicast from a local module to multiple transport protocol modules is enabled by PduRMulticastUpToLoTpSupport.",
					NL));
    stringBuffer.append(TEXT_84);
    stringBuffer.append(TEXT_85);
	//* MRP TP to TP & Application
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_MULTICAST_LOTPTOUP_SUPPORT",
					model.isMulticastFromLoTp2UpTpSupportEnabled(),
					"This macro specifies if multicast from a transport protocol module to one or more transport protocol(s) and a local module is enabled by PduRMulticastLoTpToUpSupport.",
					NL));
    stringBuffer.append(TEXT_86);
    stringBuffer.append(TEXT_87);
	//* MRP Highest wins
	stringBuffer.append(
			OutputHelper.defineMacro("PDUR_MULTICAST_TP_HIGHEST_WINS_STRATEGY",
					model.isMulticastTpHighestWinsStrategyEnabled(),
					"This macro specifies if the highest wins strategy is applied to multicast gateway transmissions and pure multicast transmissions for transport protocol modules by configuration parameter PduRMulticastTpHighestWinsStrategy.",
					NL));
    stringBuffer.append(TEXT_88);
	// The upper layer macro is emitted only when LoTp-to-UpTp multicast support is on, the same
	// getter that drives PDUR_MULTICAST_LOTPTOUP_SUPPORT just above.
	if (model.isMulticastFromLoTp2UpTpSupportEnabled()) {
    stringBuffer.append(TEXT_89);
    	
        // Each name in the set becomes one comparison term, in the set iterator's order. op is "||
        // \" for every term except the last, so the terms are joined by || with line
        // continuations, and the final term ends the macro. For names A and B the body becomes the
        // A term followed by "|| \", then the B term.
        Iterator<String> it = model.getGateTpUpperLayerSet().iterator();
        while (it.hasNext()) {
        	String next = it.next();
        	String op = it.hasNext() ? "|| \\" : "";
    // TEXT_90 begins with a separator, so the backslash from the previous term's op ends its line
    // before the next term starts.
    stringBuffer.append(TEXT_90);
    stringBuffer.append(next);
    stringBuffer.append(TEXT_91);
    stringBuffer.append(op);
    
        }
    }
    stringBuffer.append(TEXT_92);
    stringBuffer.append(TEXT_93);
	//************* Other *********************
	//* ChangeParameter support	
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_UPTP_CHANGEPARAM_ENABLED",
					model.getGenUpTpGeneralFunctions().upperLayerChangeParameter,
					"This macro specifies if at least one upper layer transport protocol module with enabled PduRChangeParameterRequestApi is provided. Otherwise it is set to STD_OFF.",
					NL));
    stringBuffer.append(TEXT_94);
    stringBuffer.append(TEXT_95);
	//* CancelTransmit support 
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_UPTP_CANCELTX_ENABLED",
					model.getGenUpTpGeneralFunctions().upperLayerCancelTransmit,
					"This macro specifies if at least one upper layer transport protocol module with enabled PduRCancelTransmit is provided. Otherwise it is set to STD_OFF.",
					NL));
    stringBuffer.append(TEXT_96);
    stringBuffer.append(TEXT_97);
	//* CancelReceive support
    stringBuffer.append(
			OutputHelper.defineMacro("PDUR_UPTP_CANCELRX_ENABLED",
					model.getGenUpTpGeneralFunctions().upperLayerCancelReceive,
					"This macro specifies if at least one upper layer transport protocol module with enabled PduRCancelReceive is provided. Otherwise it is set to STD_OFF.",
					NL));
    stringBuffer.append(TEXT_98);
    // The seven buffer type macros are emitted only with routing path group support. Their values
    // are the literals 0 to 6 written here, not values taken from the model, so they do not change
    // with configuration.
    if (cfgModel.isPduRRoutingPathGroupSupportEnabled()) {
    stringBuffer.append(TEXT_99);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_DEST_NO_BUFFER_REFERENCED",
			0,
			"This macro specifies Buffer Type 0 - No Buffer.",
			NL)
	);
    stringBuffer.append(TEXT_100);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_DEST_SINGLE_BUFFER",
			1,
			"This macro specifies Buffer Type 1 - Single Buffer.",
			NL)
	);
    stringBuffer.append(TEXT_101);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_DEST_DIRECT_FIFO",
			2,
			"This macro specifies Buffer Type 2 - direct fifo.",
			NL)
	);
    stringBuffer.append(TEXT_102);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_DEST_TRIGGERED_FIFO",
			3,
			"This macro specifies Buffer Type 3 - Triggered Fifo.",
			NL)
	);
    stringBuffer.append(TEXT_103);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_DEST_SINGLE_BUFFER_DYNAMIC_PAYLOAD",
			4,
			"This macro specifies Buffer Type 4 - Single Buffer with dynamic payload.",
			NL)
	);
    stringBuffer.append(TEXT_104);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_DEST_DIRECT_FIFO_DYNAMIC_PAYLOAD",
			5,
			"This macro specifies Buffer Type 5 - direct fifo dynamic payload.",
			NL)
	);
    stringBuffer.append(TEXT_105);
    stringBuffer.append(
		OutputHelper.defineMacro(
			"PDUR_DEST_TRIGGERED_FIFO_DYNAMIC_PAYLOAD",
			6,
			"This macro specifies Buffer Type 6 - Triggered Fifo with dynamic payload.",
			NL)
	);
}
    // Writes the remaining empty section headings. The order of the appends after it matters: the
    // guard's #endif must come after all macros and before the end-of-file marker.
    stringBuffer.append(TEXT_106);
    stringBuffer.append(TEXT_107);
    stringBuffer.append(TEXT_108);
    stringBuffer.append(HEADER_NAME);
    stringBuffer.append(TEXT_109);
    stringBuffer.append(TEXT_110);
    stringBuffer.append(TEXT_111);
    stringBuffer.append(TEXT_112);
    // The buffer is turned into a string only once, after every block has been appended; callers
    // get the complete header text with NL as the line separator.
    return stringBuffer.toString();
  }
}
