/*
 * Models one transport-protocol buffer entry as a struct holding a RAM reference and a length.
 * getPrototype builds a template whose values are zero. getInstance gets MemRef by passing the
 * length to addBufTpMem on the shared PBMemory, and builds Length from the same length.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

/**
 * 
 *
 * @pdurctype.structName PduR_BufTpConfigType
 */
public class PduR_BufTpConfigType extends StructBase {

	
	/**
	 * Reference to the start index in PduR memory of the related destination 
	 * buffer.
	 */
	public final PrimitiveType MemRef;
	
	/**
	 * Length of the related buffer.
	 */
	public final PrimitiveType Length;
	
	
	//======================================================================
	//------------------------- construction/init --------------------------
	//======================================================================

	public static PduR_BufTpConfigType getPrototype(TypeVariantFactory typeFactory) {
		
		// Both values are zero, so the template carries the field types but no real data.
		final PrimitiveType MemRef = typeFactory.refToRAMFactory.create(0);
		final PrimitiveType Length = typeFactory.pduLengthTypeFactory.create(0);
		
		return new PduR_BufTpConfigType(MemRef, Length);
	}

	public static PduR_BufTpConfigType getInstance(
			TypeVariantFactory typeFactory, long bufferId, long length, PBMemory ram) {
		
		// Unlike the prototype, MemRef is not built by typeFactory. It is whatever addBufTpMem
		// returns for this length on the shared ram.
		final PrimitiveType memRef = ram.addBufTpMem(length);
		// Length holds the same value that was passed to addBufTpMem, so the entry records the
		// size it asked for.
		final PrimitiveType Length = typeFactory.pduLengthTypeFactory.create(length);
		
		return new PduR_BufTpConfigType(memRef, Length);
	}

	/**
	 * Constructor
	 */
	private PduR_BufTpConfigType(PrimitiveType memRef, PrimitiveType length) {
		/*
		 *  Prevent from being constructed by someone else than the static factory.
		 */
		Assert.assertNotNull("memRef", memRef);
		Assert.assertNotNull("length", length);
		
		MemRef = memRef;
		Length = length;
		
		// init is called last, after both final fields are assigned.
		init();
	}
	
	@Override
	public String toString() {
		// The output shows the wrapped values rather than the PrimitiveType objects themselves.
		return "PduR_BufTpConfigType [MemRef=" + MemRef.getValue() + ", Length="
				+ Length.getValue() + "]";
	}

	
}
