package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TpRoutingEntry;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

/**
 * Data structure representing an N:1 transmission table entry.
 * 
 *
 */
public class PduR_Nto1TabTpType extends StructBase {
	/**
	 * Global multicast PDU ID corresponding to this N:1 list. Behaves like a key.
	 */
	public final PrimitiveType GMPduId;
	
	/**
	 * Reference to the memory allocated for this N:1 list.
	 */
	public final PrimitiveType GMPduIdMemRef;

	
	/**
	 * Prototype factory, used to produce a PduR_Nto1TabTpType dummy structure, useful in filling
	 * the top-level configuration data structures.
	 * 
	 * @param typeFactory the type factory providing the RAM reference type
	 * @return the PduR_Nto1TabTpType structure prototype instance.
	 */
	public static PduR_Nto1TabTpType getProtoType(TypeVariantFactory typeFactory) {
		// Invalid id and RAM reference values make a placeholder that points to no N:1 memory.
		final PrimitiveType t_gmPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
		// The RAM reference type comes from the passed factory instance, not from a static
		// factory.
		final PrimitiveType t_nto1TabTpTargetRef = typeFactory.refToRAMFactory.createInvalidValue();
		return new PduR_Nto1TabTpType(t_gmPduId, t_nto1TabTpTargetRef);
	}

	/**
	 * Factory method for generating an instance of the PduR_Nto1TabTpType data structure
	 * 
	 * @param nto1TabTpModel values derived from an N:1 table model
	 * @param gmPduId global multicast PDU ID corresponding to this N:1 list
	 * @param pbMemory instance providing reference to an N:1 target configuration
	 * @return instance of the data structure 
	 */
	public static PduR_Nto1TabTpType getInstance(Nto1TpRoutingEntry nto1TabTpModel, long gmPduId, PBMemory pbMemory) {
		// The caller supplies the global multicast PDU id; it is not read from the model.
		final PrimitiveType t_gmPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(gmPduId);
		final PrimitiveType t_targetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(nto1TabTpModel.getTargetPduId().getId().intValue());
		final PrimitiveType t_targetModuleAPIRef = makeTargetModuleApiRef(nto1TabTpModel.getTargetApi());
		// Each call registers the target PDU id and target API with pbMemory, and the returned
		// reference is stored as GMPduIdMemRef. Calling this twice for one list registers it
		// twice.
		final PrimitiveType t_gmPduIdMemRef = pbMemory.addNto1Tp(t_targetPduId, t_targetModuleAPIRef);
		return new PduR_Nto1TabTpType(t_gmPduId, t_gmPduIdMemRef);
	}
	
	/**
	 * Only the key and the memory reference are members; the target data lives in the memory
	 * registered through pbMemory.
	 */
	private PduR_Nto1TabTpType(PrimitiveType t_gmPduId, PrimitiveType t_nto1TabTpTargetRef) {
		Assert.assertNotNull("gmPduId", t_gmPduId);
		Assert.assertNotNull("GMPduIdMemRef", t_nto1TabTpTargetRef);
		this.GMPduId = t_gmPduId;
		this.GMPduIdMemRef = t_nto1TabTpTargetRef;
		init();
	}
}
