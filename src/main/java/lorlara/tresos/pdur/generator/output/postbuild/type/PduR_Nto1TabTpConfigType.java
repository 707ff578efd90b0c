package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

/**
 * This data structure is the top-most container for all N to 1 transmission functionality.
 */
public class PduR_Nto1TabTpConfigType extends StructBase {
	/**
	 * @see StructBase
	 * 
	 * Total number of N:1 (N to 1) transmission table entries.
	 */
	public final PrimitiveType Nto1TabTpCount;
	
	/**
	 * @see StructBase
	 * 
	 * Pointer to an array of N:1 table entries.
	 */
	public final PBPtr<PduR_Nto1TabTpType> Nto1TabTpRef;
	
	/**
	 * Prototype factory method for the N to 1 table data structure. 
	 * 
	 * @param typeFactory the type factory used to produce instances of the PduR_Nto1TabTpType usage
	 * @return data structure corresponding to the N to 1 table
	 */
	public static PduR_Nto1TabTpConfigType getProtoType(TypeVariantFactory typeFactory) {
		// A count of 0 and a null target describe an empty N:1 table. The prototype element still
		// fixes the pointer type.
		final PrimitiveType t_nto1TabTpCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0L);
		final PBPtr<PduR_Nto1TabTpType> t_nto1TabTpRef = new PBPtr<PduR_Nto1TabTpType>(PduR_Nto1TabTpType.getProtoType(typeFactory), null);
		return new PduR_Nto1TabTpConfigType(t_nto1TabTpCount, t_nto1TabTpRef);
	}
	
	/**
	 * @param t_nto1TabTpCount Total number of N:1 (N to 1) transmission table entries.
	 * @param t_nto1TabTpRef reference to the table of N:1 entries.
	 */
	private PduR_Nto1TabTpConfigType(PrimitiveType t_nto1TabTpCount, PBPtr<PduR_Nto1TabTpType> t_nto1TabTpRef) {
		// Both members are required; the prototype supplies placeholders when there is no N:1
		// table.
		Assert.assertNotNull("Nto1TabTpCount", t_nto1TabTpCount);
		Assert.assertNotNull("Nto1TabTpRef", t_nto1TabTpRef);
		this.Nto1TabTpCount = t_nto1TabTpCount;
		this.Nto1TabTpRef = t_nto1TabTpRef;
		init();
	}
	
	/**
	 * Factory method that returns an instance of the N to 1 table data structure
	 * 
	 * @param arrays the arrays used to model the PDUR data
	 * @return an instance of an N to 1 table data structure
	 */
	public static PduR_Nto1TabTpConfigType getInstance(PBArrays arrays) {
		// The count equals the number of entries in PduR_Nto1TabTpConfig, and the pointer targets
		// index 0, so the array must not be empty.
		final PrimitiveType t_nto1TabTpCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(arrays.PduR_Nto1TabTpConfig.getLength());
		final PBPtr<PduR_Nto1TabTpType> t_pdur_nto1TabTpRef = new PBPtr<PduR_Nto1TabTpType>(arrays.PduR_Nto1TabTpConfig.get(0));
		return new PduR_Nto1TabTpConfigType(t_nto1TabTpCount, t_pdur_nto1TabTpRef);
	}
}
