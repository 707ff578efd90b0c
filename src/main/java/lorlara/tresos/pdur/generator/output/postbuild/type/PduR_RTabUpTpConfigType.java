/*
 * Builds the post-build struct for upper-layer TP routing tables, made of a Tx count and pointer
 * pair and an Rx count and pointer pair. getInstance takes each count from the size of its list
 * and points each reference at that list's first entry. The private constructor stores the values
 * and calls init(). The source key is kept for getSourceKey, and its module name becomes the
 * struct's comment.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.List;

public class PduR_RTabUpTpConfigType extends StructBase {
	

	public final PrimitiveType RTabTxCount;
	public final PBPtr<PduR_RTabUpTpType> RTabTxRef;

	public final PrimitiveType RTabRxCount;
	public final PBPtr<PduR_RTabUpTpType> RTabRxRef;

	
	private final ConfigArrayKey m_SourceKey; 

	
	public static PduR_RTabUpTpConfigType getInstance(
		List<PduR_RTabUpTpType> entriesRx,
		List<PduR_RTabUpTpType> entriesTx,
		ConfigArrayKey sourceKey,
		boolean isPduRRoutingPathGroupSupportEnabled)
	{
		PrimitiveType RTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(entriesTx.size());
		PrimitiveType RTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(entriesRx.size());

		// An empty list still needs a typed pointer, so a prototype entry built with the same
		// routing-path-group flag supplies the element type and null is passed as the target. For
		// example, zero Tx entries gives RTabTxCount 0 and this prototype-based pointer, and the
		// same rule applies to Rx below.
		final PBPtr<PduR_RTabUpTpType> RTabTxRef = entriesTx.isEmpty() ? 
				new PBPtr<PduR_RTabUpTpType>(PduR_RTabUpTpType.getPrototype(isPduRRoutingPathGroupSupportEnabled), null):
				new PBPtr<PduR_RTabUpTpType>(entriesTx.get(0));
		
		final PBPtr<PduR_RTabUpTpType> RTabRxRef = entriesRx.isEmpty() ? 
				new PBPtr<PduR_RTabUpTpType>(PduR_RTabUpTpType.getPrototype(isPduRRoutingPathGroupSupportEnabled), null):
				new PBPtr<PduR_RTabUpTpType>(entriesRx.get(0)); 
		
		PduR_RTabUpTpConfigType result = new PduR_RTabUpTpConfigType(RTabTxCount, RTabTxRef, RTabRxCount, RTabRxRef, sourceKey);
		
		// sourceKey must be non-null, because getModuleKey() is dereferenced here without a check.
		result.setComment(sourceKey.getModuleKey().getStrName());

		return result;
	}
	
	private PduR_RTabUpTpConfigType(
			PrimitiveType tabTxCount,
			PBPtr<PduR_RTabUpTpType> tabTxRef,
			PrimitiveType tabRxCount,
			PBPtr<PduR_RTabUpTpType> tabRxRef,
			ConfigArrayKey sourceKey
	) {
		// Only the Tx values are asserted; the Rx count and pointer are stored exactly as given.
		Assert.assertNotNull("tabTxCount", tabTxCount);
		Assert.assertNotNull("tabTxRef", tabTxRef);
		
		RTabTxCount = tabTxCount;
		RTabTxRef = tabTxRef;

		RTabRxCount = tabRxCount;
		RTabRxRef = tabRxRef;

		m_SourceKey = sourceKey;
		

		init();
	}
	
	public ConfigArrayKey getSourceKey() {
		return m_SourceKey;
	}
}
