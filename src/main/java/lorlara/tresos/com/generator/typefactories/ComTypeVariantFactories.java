/*
 * Builds every type-variant factory the Com generator needs for its index, reference, factor and
 * due-time types, reading sizes from the configuration data model. Each factory is made in one of
 * two ways. The first passes a size object's type string, a type name, a size label and the size's
 * text form. The second passes a fixed type class, used when a configured size is absent or has
 * zero bits. Every instance field is public and final, so callers read the factories directly
 * after construction and the constructor is the only place they are set.
 */
package lorlara.tresos.com.generator.typefactories;

import lorlara.tresos.com.generator.ComCfgDataModel;
import lorlara.tresos.com.generator.ComIPduSizeType;
import lorlara.tresos.com.generator.ComSignalBitSizeType;
import lorlara.tresos.com.generator.ComSignalDescByteType;
import lorlara.tresos.com.generator.types.BitsizeType;
import lorlara.tresos.com.generator.types.OptionalArraySizeType;
import lorlara.tresos.com.generator.uint16.ComFilterOneEveryNOccurrenceType;
import lorlara.tresos.com.generator.uint16.ComFilterOneEveryNSizeType;
import lorlara.tresos.com.generator.uint16.ComFilterRefType;
import lorlara.tresos.com.generator.uint16.ComGWDestinationRefType;
import lorlara.tresos.com.generator.uint16.ComGWSourceRefType;
import lorlara.tresos.com.generator.uint16.ComIPduGroupMaskRefType;
import lorlara.tresos.com.generator.uint16.ComIPduRefType;
import lorlara.tresos.com.generator.uint16.ComRxFirstTimeoutFactorType;
import lorlara.tresos.com.generator.uint16.ComRxGroupSignalRefType;
import lorlara.tresos.com.generator.uint16.ComRxTimeoutFactorRefType;
import lorlara.tresos.com.generator.uint16.ComRxTimeoutFactorType;
import lorlara.tresos.com.generator.uint16.ComSignalDescBitType;
import lorlara.tresos.com.generator.uint16.ComSignalGroupRefType;
import lorlara.tresos.com.generator.uint16.ComSignalRefType;
import lorlara.tresos.com.generator.uint16.ComTxGroupSignalRefType;
import lorlara.tresos.com.generator.uint16.ComTxIPduMinimumDelayTimeFactorRefType;
import lorlara.tresos.com.generator.uint16.ComTxIPduMinimumDelayTimeFactorType;
import lorlara.tresos.com.generator.uint16.ComTxModeIdxType;
import lorlara.tresos.com.generator.uint16.ComTxModeRepetitionPeriodFactorType;
import lorlara.tresos.com.generator.uint16.ComTxModeTimeOffsetFactorType;
import lorlara.tresos.com.generator.uint16.ComTxModeTimePeriodFactorType;
import lorlara.tresos.com.generator.uint16.ComTxTimeoutFactorRefType;
import lorlara.tresos.com.generator.uint16.ComTxTimeoutFactorType;
import lorlara.tresos.com.generator.uint16.Com_CallOutFuncPtrRefType;
import lorlara.tresos.com.generator.uint16.Com_CbkRxAckIdxType;
import lorlara.tresos.com.generator.uint16.Com_CbkRxTOutIdxType;
import lorlara.tresos.com.generator.uint16.Com_CbkTxAckIdxType;
import lorlara.tresos.com.generator.uint16.Com_CbkTxErrPtrIdxType;
import lorlara.tresos.com.generator.uint16.Com_CbkTxTOutIdxType;
import lorlara.tresos.com.generator.uint16.Com_PeriodicSendNextDueTimeType;
import lorlara.tresos.com.generator.uint16.Com_RxDMNextDueTimeType;
import lorlara.tresos.com.generator.uint8.Com_MainFunctionRx_IdxType;
import lorlara.tresos.com.generator.uint8.Com_MainFunctionTx_IdxType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds one factory per generated type. Because each field is final, Java requires the constructor
 * to assign it exactly once on every path, so adding a field without covering both branches of its
 * if/else will not compile.
 */
public class ComTypeVariantFactories {
	public final ComPrimitiveTypeVariantFactory ramIdx;
	public final ComPrimitiveTypeVariantFactory filterRef;
	public final ComPrimitiveTypeVariantFactory cbkTxErrPtrIdx;
	public final ComPrimitiveTypeVariantFactory signalDescBit;
	/**
	 * Filled from a flag-size value taken directly from the model, with no zero-size or
	 * missing-size fallback.
	 */
	public final ComPrimitiveTypeVariantFactory rxSignalFlags;
	public final ComPrimitiveTypeVariantFactory cbkRxAckIdx;
	public final ComPrimitiveTypeVariantFactory cbkTxAckIdx;
	public final ComPrimitiveTypeVariantFactory calloutFuncPtrRef;
	public final ComPrimitiveTypeVariantFactory cbkRxTOutIdx;
	public final ComPrimitiveTypeVariantFactory cbkTxTOutIdx;
	public final ComPrimitiveTypeVariantFactory txIPduMinimumDelayTimeFactorRef;
	public final ComPrimitiveTypeVariantFactory txModeIdx;
	public final ComPrimitiveTypeVariantFactory txTimeoutFactorRef;
	public final ComPrimitiveTypeVariantFactory txModeTimeOffsetFactor;
	public final ComPrimitiveTypeVariantFactory txModeTimePeriodFactor;
	public final ComPrimitiveTypeVariantFactory periodicSendNextDueTime;
	public final ComPrimitiveTypeVariantFactory txModeRepetitionPeriodFactor;
	public final ComPrimitiveTypeVariantFactory txIPduMinimumDelayTimeFactor;
	public final ComPrimitiveTypeVariantFactory filterOneEveryNOccurrence;
	public final ComPrimitiveTypeVariantFactory filterOneEveryNSize;
	public final ComPrimitiveTypeVariantFactory rxDmNextDueTime;
	public final ComPrimitiveTypeVariantFactory txTimeoutFactor;
	public final ComPrimitiveTypeVariantFactory rxTimeoutFactorRef;
	public final ComPrimitiveTypeVariantFactory iPduRef;
	public final ComPrimitiveTypeVariantFactory signalRef;
	public final ComPrimitiveTypeVariantFactory rxGroupSignalRef;
	public final ComPrimitiveTypeVariantFactory txGroupSignalRef;
	public final ComPrimitiveTypeVariantFactory signalGroupRef;
	public final ComPrimitiveTypeVariantFactory gwDestinationRef;
	public final ComPrimitiveTypeVariantFactory gwSourceRef;
	public final ComPrimitiveTypeVariantFactory rxTimeoutFactor;
	public final ComPrimitiveTypeVariantFactory rxFirstTimeoutFactor;
	/**
	 * Together with tmsFlagsRef and ramIdx, always built in the sized form, since no fallback
	 * class is wired for them.
	 */
	public final ComPrimitiveTypeVariantFactory signalBufferRef;
	public final ComPrimitiveTypeVariantFactory tmsFlagsRef;
	public final ComPrimitiveTypeVariantFactory iPduGroupMaskRef;
	public final ComPrimitiveTypeVariantFactory mainFunctionRxIdx;
	public final ComPrimitiveTypeVariantFactory mainFunctionTxIdx;
	public final ComPrimitiveTypeVariantFactory signalDescByte;
	public final ComPrimitiveTypeVariantFactory signalBitSizeType;
	public final ComPrimitiveTypeVariantFactory iPduSizeType;

	// array sizes for which no sized index type is generated
	private final static Set<OptionalArraySizeType> IVALID_OPTIONAL_ARRAY_SIZE_TYPES = new LinkedHashSet<OptionalArraySizeType>(Arrays.asList(OptionalArraySizeType.INDEX_NONE, null));

	/**
	 * Both arguments are dereferenced: data getters are called directly and context is handed to
	 * every factory. No assignment reads another field, so each factory depends only on its own
	 * size getter or fixed class.
	 */
	public ComTypeVariantFactories(ComCfgDataModel data, JavaGenContext context) {
		// There is no fallback here, so getComRamSizeMax must return a non-null object; its
		// getTypeString and toString results fill the type and size positions, under the name
		// ComRAMIdxType and the label ComRamSizeMax.
		ramIdx = new ComPrimitiveTypeVariantFactory(context, data.getComRamSizeMax().getTypeString(), "ComRAMIdxType", "ComRamSizeMax", data.getComRamSizeMax().toString());
		// Fixed class only; this factory does not depend on the configuration data.
		filterRef = new ComPrimitiveTypeVariantFactory(context, ComFilterRefType.class);
		// Only INDEX_NONE selects the fixed class. For example, INDEX_NONE gives
		// Com_CbkTxErrPtrIdxType.class, while any other size object goes to the sized form with
		// its type string and text under the label ComCbkTxErrPtrArraySizeMax.
		if (data.getComCbkTxErrPtrArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
			cbkTxErrPtrIdx = new ComPrimitiveTypeVariantFactory(context, data.getComCbkTxErrPtrArraySizeMax().getTypeString(), "Com_CbkTxErrPtrIdxType", "ComCbkTxErrPtrArraySizeMax", data.getComCbkTxErrPtrArraySizeMax().toString());
		} else {
			cbkTxErrPtrIdx = new ComPrimitiveTypeVariantFactory(context, Com_CbkTxErrPtrIdxType.class);
		}
		signalDescBit = new ComPrimitiveTypeVariantFactory(context, ComSignalDescBitType.class);
		// The same flag-size value fills both the type position and the final position, and the
		// type name doubles as the size label.
		rxSignalFlags = new ComPrimitiveTypeVariantFactory(context, data.getComRxSignalFlagSize(), "ComRxSignalFlagsType", "ComRxSignalFlagsType", data.getComRxSignalFlagSize());
		// Same INDEX_NONE rule as the transmit-error index above, applied to the receive
		// acknowledge array size.
		if (data.getComCbkRxAckPtrArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
			cbkRxAckIdx = new ComPrimitiveTypeVariantFactory(context, data.getComCbkRxAckPtrArraySizeMax().getTypeString(), "Com_CbkRxAckIdxType", "ComCbkRxAckPtrArraySizeMax", data.getComCbkRxAckPtrArraySizeMax().toString());
		} else {
			cbkRxAckIdx = new ComPrimitiveTypeVariantFactory(context, Com_CbkRxAckIdxType.class);
		}
		// Unlike its neighbours, this test checks membership in the invalid-size set, so a null
		// size also selects the fixed Com_CbkTxAckIdxType class. LinkedHashSet.contains accepts
		// null, so the check itself cannot throw, and the branches are inverted relative to the
		// other checks.
		if (IVALID_OPTIONAL_ARRAY_SIZE_TYPES.contains(data.getComCbkTxAckPtrArraySizeMax()) ) {
			cbkTxAckIdx = new ComPrimitiveTypeVariantFactory(context, Com_CbkTxAckIdxType.class);
		} else {
			cbkTxAckIdx = new ComPrimitiveTypeVariantFactory(context, data.getComCbkTxAckPtrArraySizeMax().getTypeString(), "Com_CbkTxAckIdxType", "ComCbkTxAckPtrArraySizeMax", data.getComCbkTxAckPtrArraySizeMax().toString());
		}
		// The callout pointer array and both timeout callback arrays below follow the INDEX_NONE
		// rule: that value gives the fixed class, and anything else gives the sized form.
		if (data.getComCallOutFuncPtrArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
			calloutFuncPtrRef = new ComPrimitiveTypeVariantFactory(context, data.getComCallOutFuncPtrArraySizeMax().getTypeString(), "Com_CallOutFuncPtrRefType", "ComCallOutFuncPtrArraySizeMax", data.getComCallOutFuncPtrArraySizeMax().toString());
		} else {
			calloutFuncPtrRef = new ComPrimitiveTypeVariantFactory(context, Com_CallOutFuncPtrRefType.class);
		}
		if (data.getComCbkRxTOutArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
			cbkRxTOutIdx = new ComPrimitiveTypeVariantFactory(context, data.getComCbkRxTOutArraySizeMax().getTypeString(), "Com_CbkRxTOutIdxType", "ComCbkRxTOutArraySizeMax", data.getComCbkRxTOutArraySizeMax().toString());
		} else {
			cbkRxTOutIdx = new ComPrimitiveTypeVariantFactory(context, Com_CbkRxTOutIdxType.class);
		}
		if (data.getComCbkTxTOutArraySizeMax() != OptionalArraySizeType.INDEX_NONE) {
			cbkTxTOutIdx = new ComPrimitiveTypeVariantFactory(context, data.getComCbkTxTOutArraySizeMax().getTypeString(), "Com_CbkTxTOutIdxType", "ComCbkTxTOutArraySizeMax", data.getComCbkTxTOutArraySizeMax().toString());
		} else {
			cbkTxTOutIdx = new ComPrimitiveTypeVariantFactory(context, Com_CbkTxTOutIdxType.class);
		}
		// These three factories always use fixed classes, whatever the configuration holds.
		txIPduMinimumDelayTimeFactorRef = new ComPrimitiveTypeVariantFactory(context, ComTxIPduMinimumDelayTimeFactorRefType.class);
		txModeIdx = new ComPrimitiveTypeVariantFactory(context, ComTxModeIdxType.class);
		txTimeoutFactorRef = new ComPrimitiveTypeVariantFactory(context, ComTxTimeoutFactorRefType.class);
		// From here the model's boolean zero-bit queries decide the branch. A true answer means no
		// sized type is derived and the fixed class is used. A false answer passes the size's type
		// string and text to the factory.
		if (!data.isComTxModeTimeOffsetFactorSize0Bit()) {
			txModeTimeOffsetFactor = new ComPrimitiveTypeVariantFactory(context, data.getComTxModeTimeOffsetFactorSize().getTypeString(), "ComTxModeTimeOffsetFactorType", "ComTxModeTimeOffsetFactorSize", data.getComTxModeTimeOffsetFactorSize().toString());
		} else {
			txModeTimeOffsetFactor = new ComPrimitiveTypeVariantFactory(context, ComTxModeTimeOffsetFactorType.class);
		}
		if (!data.isComTxModeTimePeriodFactorSize0Bit()) {
			txModeTimePeriodFactor = new ComPrimitiveTypeVariantFactory(context, data.getComTxModeTimePeriodFactorSize().getTypeString(), "ComTxModeTimePeriodFactorType", "ComTxModeTimePeriodFactorSize", data.getComTxModeTimePeriodFactorSize().toString());
		} else {
			txModeTimePeriodFactor = new ComPrimitiveTypeVariantFactory(context, ComTxModeTimePeriodFactorType.class);
		}
		if (!data.isComPeriodicQueueSize0Bit()) {
			// The type string and text come from the periodic queue size, while the label is the
			// literal text of a max expression over the two transmit-mode factor sizes. Nothing
			// here computes that maximum.
			periodicSendNextDueTime = new ComPrimitiveTypeVariantFactory(context, data.getComPeriodicQueueSize().getTypeString(), "Com_PeriodicSendNextDueTimeType", "max(ComTxModeTimePeriodFactorSize, comTxModeTimeOffsetFactorSize)", data.getComPeriodicQueueSize().toString());
		}
		else {
			periodicSendNextDueTime = new ComPrimitiveTypeVariantFactory(context, Com_PeriodicSendNextDueTimeType.class);
		}
		// Follows the same zero-bit rule as the transmit-mode offset and period factors above.
		if (!data.isComTxModeRepetitionPeriodFactorSize0Bit()) {
			txModeRepetitionPeriodFactor = new ComPrimitiveTypeVariantFactory(context, data.getComTxModeRepetitionPeriodFactorSize().getTypeString(), "ComTxModeRepetitionPeriodFactorType", "ComTxModeRepetitionPeriodFactorS", data.getComTxModeRepetitionPeriodFactorSize().toString());
		}
		else {
			txModeRepetitionPeriodFactor = new ComPrimitiveTypeVariantFactory(context, ComTxModeRepetitionPeriodFactorType.class);
		}
		if (!data.isComTxIPduMinimumDelayTimeFactorSize0Bit()) {
			txIPduMinimumDelayTimeFactor = new ComPrimitiveTypeVariantFactory(context, data.getComTxIPduMinimumDelayTimeFactorSize().getTypeString(), "ComTxIPduMinimumDelayTimeFactorType", "ComTxIpduMDTFactorSize", data.getComTxIPduMinimumDelayTimeFactorSize().toString());
		} else {
			txIPduMinimumDelayTimeFactor = new ComPrimitiveTypeVariantFactory(context, ComTxIPduMinimumDelayTimeFactorType.class);
		}
		// Both one-every-N filter factories follow the zero-bit rule: occurrence uses the
		// occurrence maximum, and size uses the period-offset maximum.
		if (!data.isComFilterOneEveryNOccuranceMax0Bit()) {
			filterOneEveryNOccurrence = new ComPrimitiveTypeVariantFactory(context, data.getComFilterOneEveryNOccuranceMax().getTypeString(), "ComFilterOneEveryNOccurrenceType", "ComFilterOneEveryNOccuranceMax", data.getComFilterOneEveryNOccuranceMax().toString());
		} else {
			filterOneEveryNOccurrence = new ComPrimitiveTypeVariantFactory(context, ComFilterOneEveryNOccurrenceType.class);
		}
		if (!data.isComFilterOneEveryNPeriodOffSMax0Bit()) {
			filterOneEveryNSize = new ComPrimitiveTypeVariantFactory(context, data.getComFilterOneEveryNPeriodOffSMax().getTypeString(), "ComFilterOneEveryNSizeType", "ComFilterOneEveryNPeriodOffSMax", data.getComFilterOneEveryNPeriodOffSMax().toString());
		}
		else {
			filterOneEveryNSize = new ComPrimitiveTypeVariantFactory(context, ComFilterOneEveryNSizeType.class);
		}
		if (!data.isComRxDMNextDueTimeType0Bit()) {
			// As with the periodic due time, the label is a literal max expression, here over the
			// receive first-timeout and timeout factor sizes. The type string and text come from
			// getComRxDMNextDueTimeType.
			rxDmNextDueTime = new ComPrimitiveTypeVariantFactory(context, data.getComRxDMNextDueTimeType().getTypeString(), "Com_RxDMNextDueTimeType", "max(ComRxFirstTimeoutFactorSize, ComRxTimeoutFactorSize)",	data.getComRxDMNextDueTimeType().toString());
		}
		else {
			rxDmNextDueTime = new ComPrimitiveTypeVariantFactory(context, Com_RxDMNextDueTimeType.class);
		}
		if (!data.isComTxTimeoutFactorSize0Bit()) {
			txTimeoutFactor = new ComPrimitiveTypeVariantFactory(context, data.getComTxTimeoutFactorSize().getTypeString(), "ComTxTimeoutFactorType", "ComTxTimeoutFactorSize", data.getComTxTimeoutFactorSize().toString());
		} else {
			txTimeoutFactor = new ComPrimitiveTypeVariantFactory(context, ComTxTimeoutFactorType.class);
		}
		// Reference factories from here to gwSourceRef use fixed classes only and never consult
		// the data model.
		rxTimeoutFactorRef = new ComPrimitiveTypeVariantFactory(context, ComRxTimeoutFactorRefType.class);
		iPduRef = new ComPrimitiveTypeVariantFactory(context, ComIPduRefType.class);
		signalRef = new ComPrimitiveTypeVariantFactory(context, ComSignalRefType.class);
		rxGroupSignalRef = new ComPrimitiveTypeVariantFactory(context, ComRxGroupSignalRefType.class);
		txGroupSignalRef = new ComPrimitiveTypeVariantFactory(context, ComTxGroupSignalRefType.class);
		signalGroupRef = new ComPrimitiveTypeVariantFactory(context, ComSignalGroupRefType.class);
		gwDestinationRef = new ComPrimitiveTypeVariantFactory(context, ComGWDestinationRefType.class);
		gwSourceRef = new ComPrimitiveTypeVariantFactory(context, ComGWSourceRefType.class);
		// Here the size is reference-compared with the BitsizeType.SIZE_0_BIT constant rather than
		// through a boolean query. That constant selects ComRxTimeoutFactorType.class, and any
		// other size is passed in sized form.
		if (data.getComRxTimeoutFactorSize() != BitsizeType.SIZE_0_BIT) {
			rxTimeoutFactor = new ComPrimitiveTypeVariantFactory(context, data.getComRxTimeoutFactorSize().getTypeString(), "ComRxTimeoutFactorType", "ComRxTimeoutFactorSize", data.getComRxTimeoutFactorSize().toString());
		} else {
			rxTimeoutFactor = new ComPrimitiveTypeVariantFactory(context, ComRxTimeoutFactorType.class);
		}
		// Same SIZE_0_BIT rule, applied to the first receive timeout factor.
		if (data.getComRxFirstTimeoutFactorSize() != BitsizeType.SIZE_0_BIT) {
			rxFirstTimeoutFactor = new ComPrimitiveTypeVariantFactory(context, data.getComRxFirstTimeoutFactorSize().getTypeString(), "ComRxFirstTimeoutFactorType", "ComRxFirstTimeoutFactorSize", data.getComRxFirstTimeoutFactorSize().toString());
		} else {
			rxFirstTimeoutFactor = new ComPrimitiveTypeVariantFactory(context, ComRxFirstTimeoutFactorType.class);
		}
		// Unconditionally sized, so getComSignalBufferRefSizeMax and getComTMSPerPduMax must both
		// return non-null objects.
		signalBufferRef = new ComPrimitiveTypeVariantFactory(context, data.getComSignalBufferRefSizeMax().getTypeString(), "ComSignalBufferRefType", "ComSignalBufferRefSizeMax", data.getComSignalBufferRefSizeMax().toString());
		tmsFlagsRef = new ComPrimitiveTypeVariantFactory(context, data.getComTMSPerPduMax().getTypeString(), "ComTMSFlagsRefType", "ComTMSperPduMax", data.getComTMSPerPduMax().toString());
		// The remaining factories all use fixed classes and are built regardless of configuration.
		iPduGroupMaskRef = new ComPrimitiveTypeVariantFactory(context, ComIPduGroupMaskRefType.class);
		mainFunctionRxIdx = new ComPrimitiveTypeVariantFactory(context, Com_MainFunctionRx_IdxType.class);
		mainFunctionTxIdx = new ComPrimitiveTypeVariantFactory(context, Com_MainFunctionTx_IdxType.class);
		signalDescByte = new ComPrimitiveTypeVariantFactory(context, ComSignalDescByteType.class);
		signalBitSizeType = new ComPrimitiveTypeVariantFactory(context, ComSignalBitSizeType.class);
		iPduSizeType = new ComPrimitiveTypeVariantFactory(context, ComIPduSizeType.class);
	}
}
