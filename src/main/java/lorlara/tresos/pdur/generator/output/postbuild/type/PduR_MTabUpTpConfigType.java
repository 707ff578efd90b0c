package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

/**
 * Data structure used to store 1:N transmission routing path descriptors and N:1 transmission routing path descriptors.
 * 
 */
public class PduR_MTabUpTpConfigType extends StructBase {
	public final PrimitiveType MTabTxCount;
	public final PBPtr<PduR_MTabUpTpTxType> MTabTxRef;
	
	/**
	 * Prototype factory method. Used to produce a dummy data structure corresponding to 
	 * the data structure that is produced when no 1:N or N:1 lists are present.
	 * 
	 * @param isPduRRoutingPathGroupSupportEnabled whether routing path group support is enabled
	 * @return routing table data structure prototype
	 */
	public static PduR_MTabUpTpConfigType getPrototype(boolean isPduRRoutingPathGroupSupportEnabled) {
		// Count 0 together with a null target marks an empty table, while the pointer still
		// carries a prototype element type.
		final PrimitiveType t_MTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0L);
		final PBPtr<PduR_MTabUpTpTxType> t_referenceToMTabUpTpTx =
			new PBPtr<PduR_MTabUpTpTxType>(PduR_MTabUpTpTxType.getPrototype(isPduRRoutingPathGroupSupportEnabled), null);
		
		return new PduR_MTabUpTpConfigType(t_MTabTxCount, t_referenceToMTabUpTpTx);
	}
	
	/**
	 * Factory method used to obtain a routing table data structure instance
	 * 
	 * @param arrays  the arrays used to model various data elements
	 * @return the routing table data structure instance
	 */
	public static PduR_MTabUpTpConfigType getInstance(PBArrays arrays) {
		// The count is the full length of the PduR_MTabUpTpTx array and the pointer targets its
		// first element, so the array must hold at least one entry.
		final PrimitiveType t_MTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(arrays.PduR_MTabUpTpTx.getLength());
		final PBPtr<PduR_MTabUpTpTxType> t_referenceToMTabUpTpTx = 
			new PBPtr<PduR_MTabUpTpTxType>(arrays.PduR_MTabUpTpTx.get(0));
		
		return new PduR_MTabUpTpConfigType(t_MTabTxCount, t_referenceToMTabUpTpTx);
	}
	
	/**
	 * Both members must be non-null; the prototype supplies a placeholder count and pointer when
	 * there is no table.
	 */
	private PduR_MTabUpTpConfigType(PrimitiveType t_MTabTxCount, PBPtr<PduR_MTabUpTpTxType> t_referenceToMTabUpTpTx) {
		Assert.assertNotNull("tabTxCount", t_MTabTxCount);
		Assert.assertNotNull("tabTxRef", t_referenceToMTabUpTpTx);
		this.MTabTxCount = t_MTabTxCount;
		this.MTabTxRef = t_referenceToMTabUpTpTx;
		init();
	}	
}
