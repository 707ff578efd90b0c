/*
 * A Com struct describing one filter entry: its algorithm code, a reference to the filter data and
 * a reference to the signal value buffer. The member types for both references come from the
 * variant factories.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public final class ComFilterConfType extends ComStruct {

	public UInt8 ComFilterType;
	public PrimitiveType ComFilterRef;
	public PrimitiveType ComFilterSignalValueRef;

	/**
	 * The constructor fills all three members from prototypes but does not call init; getPrototype
	 * returns the instance in that state.
	 */
	public ComFilterConfType(final IMemberSorter a_sorter, final ComTypeVariantFactories a_factories) {
		super(a_sorter);
		ComFilterType = PrimitivePrototypes.getUInt8Prototype();
		ComFilterRef = PrimitivePrototypes.getFilterRefTypePrototype(a_factories);
		ComFilterSignalValueRef = PrimitivePrototypes.getComSignalBufferRefTypePrototype(a_factories);
	}

	@Override
	public void init() {
		super.init();
	}

	public static ComFilterConfType getPrototype(final IMemberSorter a_sorter, final ComTypeVariantFactories a_factories) {
		return new ComFilterConfType(a_sorter, a_factories);
	}

	/**
	 * The dummy uses the NEVER algorithm, storing its numeric value with its name as the comment.
	 * It then replaces both references with dummy values and calls init last.
	 */
	public static ComFilterConfType getDummy(final IMemberSorter a_sorter, final ComTypeVariantFactories a_factories) {
		final ComFilterConfType dummy = new ComFilterConfType(a_sorter, a_factories);
		final FilterAlgorithmType filter = FilterAlgorithmType.NEVER;
		dummy.ComFilterType = new UInt8(filter.getValue());
		dummy.ComFilterType.setComment(filter.toString());
		dummy.ComFilterRef = PrimitiveDummies.getFilterRefTypeDummy(a_factories);
		dummy.ComFilterSignalValueRef = PrimitiveDummies.getComSignalBufferRefTypeDummy(a_factories);
		dummy.init();
		return dummy;
	}
}
