/*
 * Models a ring buffer access struct: a byte pointer BufPtr plus In, Out, Size and Used, all four
 * taken from makeInvalidValue on the factory's refToRam variant. BufPtr is set by its field
 * initializer, which Java runs right after super returns and before the constructor body, so every
 * member is assigned before init is called.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_RingBufferAccessType extends AbstractStruct {

	public SoAd_RingBufferAccessType(
			final TypeVariantFactory factory,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction
			) {
		super(sorter, abstraction);
		this.In = factory.refToRam.makeInvalidValue();
		this.Out = factory.refToRam.makeInvalidValue();
		this.Size = factory.refToRam.makeInvalidValue();
		this.Used = factory.refToRam.makeInvalidValue();
		init();
	}

	public final Ptr<UInt8> BufPtr = new Ptr<UInt8>(new UInt8(0), null);
	public final PrimitiveType In;
	public final PrimitiveType Out;
	public final PrimitiveType Size;
	public final PrimitiveType Used;
}
