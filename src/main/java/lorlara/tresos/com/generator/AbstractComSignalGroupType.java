/*
 * Selects which notification callback names of a Com signal group are emitted, based on the
 * transfer direction and on flags that mark whether the matching callback array size is "MaxNone".
 * Each public method builds a condition and a lazy retriever and passes both to getResult.
 * getResult returns the name from the group's nonprimitivePart only when the condition holds, and
 * null otherwise.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;

import java.util.function.Supplier;

/**
 * Implements common tools for accessing a Com signal group object.
 */
public class AbstractComSignalGroupType extends ComStruct implements IConditionalMembers {
	public AbstractComSignalGroupType(final IMemberSorter a_sorter) {
		super(a_sorter);
	}

	public static String getComNotification(final ComSignalGroupCache a_signalGroup, final DirectionType a_direction, final boolean a_isComCbkRxAckPtrArraySizeMaxNone, 
			final boolean a_isComCbkTxAckPtrArraySizeMaxNone) {
		// The retriever runs only when the condition is true, so the signal group is not
		// dereferenced when null is returned.
		Supplier<String> retriever = () -> {
			return a_signalGroup.nonprimitivePart.ComNotification;
		};
		Supplier<Boolean> condition = () -> {
			return !a_isComCbkRxAckPtrArraySizeMaxNone;
		};
		// Only SEND switches to the Tx flag; every other direction keeps the Rx flag. Example:
		// SEND with the Tx flag true yields null whatever the Rx flag is.
		if (DirectionType.SEND == a_direction) {
			condition = () -> {
				return !a_isComCbkTxAckPtrArraySizeMaxNone;
			};
		}
		return getResult(condition, retriever);
	}

	public static String getComTimeoutNotification(final ComSignalGroupCache a_signalGroup, final DirectionType a_direction, final boolean a_isComCbkRxTOutArraySizeMaxNone,
			final boolean a_isComCbkTxTOutArraySizeMaxNone) {
		Supplier<String> retriever = () -> {
			return a_signalGroup.nonprimitivePart.ComTimeoutNotification;
		};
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

	public static String getComErrorNotification(final ComSignalGroupCache a_signalGroup, final boolean a_isComCbkTxErrPtrArraySizeMaxNone) {
		Supplier<String> retriever = () -> {
			return a_signalGroup.nonprimitivePart.ComErrorNotification;
		};
		Supplier<Boolean> condition = () -> {
			return!a_isComCbkTxErrPtrArraySizeMaxNone;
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
