/*
 * Builds the header of the communication-interface global table: an entry count and a pointer to
 * the first PduR_GTabIfRxType entry. getPrototype makes a template with a count of zero and a
 * pointer to a prototype entry built with the three feature flags. getInstance reads the real
 * count and the first element from a PBArrays filled earlier.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

/**
 * 
 *
 * @pdurctype.structName PduR_GTabIfConfigType
 */
public class PduR_GTabIfConfigType extends StructBase {
	
	/**
	 * 	Number of entries in the array GTabRx.
	 */
	public final PrimitiveType GTabRxCount;
	
	/**
	 * Reference to the array holding the PDURGlabalTable for communication 
	 * interfaces.
	 */
	public final PBPtr<PduR_GTabIfRxType> GTabRxRef;

	//======================================================================
	//------------------------- construction/init --------------------------
	//======================================================================
	
	public static PduR_GTabIfConfigType getPrototype(
			boolean hasPduRMultiCoreSupport,
			boolean hasPduRFifoTxBufferSupport,
			boolean isPduRRoutingPathGroupSupportEnabled) {
		
		// A zero count marks the template. Only its type matters here.
		final PrimitiveType GTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0);
		// The three feature flags are forwarded to the prototype entry, so the pointed-to type is
		// built with the same switches. The second argument is null.
		final PBPtr<PduR_GTabIfRxType> GTabRxRef
			= new PBPtr<PduR_GTabIfRxType>(
					PduR_GTabIfRxType.getPrototype(
						hasPduRMultiCoreSupport, hasPduRFifoTxBufferSupport, 
						isPduRRoutingPathGroupSupportEnabled),
					null);
		
		return new PduR_GTabIfConfigType(GTabRxCount, GTabRxRef);
	}

	public static PduR_GTabIfConfigType getInstance(PBArrays arrays) {
		
		// The count equals the array length. For example, an array of 4 entries gives a
		// GTabRxCount of 4.
		final PrimitiveType GTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(arrays.PduR_GTabIfRx.getLength());
		// PduR_GTabIfRx must not be null here, because both its length and its element 0 are read.
		// Together, the start pointer and the count describe the whole array.
		final PBPtr<PduR_GTabIfRxType> GTabRxRef = new PBPtr<PduR_GTabIfRxType>(arrays.PduR_GTabIfRx.get(0));
		
		return new PduR_GTabIfConfigType(GTabRxCount, GTabRxRef);
	}

	/**
	 * Constructor.
	 */
	private PduR_GTabIfConfigType(PrimitiveType tabRxCount, PBPtr<PduR_GTabIfRxType> tabRxRef) {
		/*
		 *  Prevent from being constructed by someone else than the static factory.
		 */
		Assert.assertNotNull("tabRxCount", tabRxCount);
		Assert.assertNotNull("tabRxRef", tabRxRef);
		
		GTabRxCount = tabRxCount;
		GTabRxRef = tabRxRef;
		
		// init is called last, after both final fields are assigned.
		init();
	}
	
}
