/*
 * Base for Com signal generator types: subclasses supply signal layout and value details through
 * the abstract getters, while static helpers decide which notification callback names to emit.
 * Each helper pairs a condition with a lazy retriever and passes them to getResult. getResult
 * reads the name from the signal's nonprimitivePart only when the condition holds and returns null
 * otherwise.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;

import java.util.function.Supplier;

public abstract class AbstractComSignalType extends ComStruct implements IConditionalMembers {
	public AbstractComSignalType(final IMemberSorter a_sorter) {
		super(a_sorter);
	}

	public abstract SignalTypeType getType();
	public abstract int getConvertedBytePosition();
	public abstract int getConvertedBitPosition();
	public abstract String getSignalName();
	public abstract int getBitSize();
	public abstract EndiannessType getEndianess();
	public abstract long[] getInitValue();
	public abstract long getUpdateBitPosition();
	public abstract boolean isUpdateBitPresent();

	public static String getComNotification(final ComSignalCache a_signal, final DirectionType a_direction, final boolean a_isComCbkTxAckPtrArraySizeMaxNone) {
		Supplier<String> retriever = () -> {
			return a_signal.nonprimitivePart.ComNotification;
		};
		// Unlike the signal group variant, a non-SEND direction checks no flag at all, so the
		// notification name is always returned for it.
		Supplier<Boolean> condition = () -> {
			return true;
		};
		if (DirectionType.SEND == a_direction) {
			condition = () -> {
				return !a_isComCbkTxAckPtrArraySizeMaxNone;
			};
		}
		return getResult(condition, retriever);
	}

	public static String getComTimeoutNotification(final ComSignalCache a_signal, final DirectionType a_direction,
			final boolean a_isComCbkRxTOutArraySizeMaxNone, final boolean a_isComCbkTxTOutArraySizeMaxNone) {
		Supplier<String> retriever = () -> {
			return a_signal.nonprimitivePart.ComTimeoutNotification;
		};
		// Directions other than SEND use the Rx timeout flag. Example: a non-SEND direction with
		// the Rx flag true returns null even when the Tx flag is false.
		Supplier<Boolean> condition = () -> {
			return !a_isComCbkRxTOutArraySizeMaxNone;
		};
		if (DirectionType.SEND == a_direction) {
			condition = () -> {
				return !a_isComCbkTxTOutArraySizeMaxNone;
			};
		}
		return getResult(condition, retriever);
	}

	/**
	 * Error notifications depend only on the Tx flag; there is no direction parameter.
	 */
	public static String getComErrorNotification(final ComSignalCache a_signal, final boolean a_isComCbkTxErrPtrArraySizeMaxNone) {
		Supplier<Boolean> condition = () -> {
			return!a_isComCbkTxErrPtrArraySizeMaxNone;
		};
		Supplier<String> retriever = () -> {
			return a_signal.nonprimitivePart.ComErrorNotification;
		};
		return getResult(condition, retriever);
	}

	private static String getResult(final Supplier<Boolean> a_condition, final Supplier<String> a_retriever) {
		String result = null;
		if (a_condition.get()) {
			result = a_retriever.get();
		}
		return result;
	}
}
