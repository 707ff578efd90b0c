/*
 * Builds the per-source configuration of the upper-interface transmit table, which has only a
 * transmit side: an entry count and a pointer to the first entry. getInstance takes both from one
 * list, falls back to an invalid-valued prototype entry when the list is empty, and labels the
 * result with the source module's name.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.List;

public class PduR_RTabUpIfTxConfigType extends StructBase
{
	public final PrimitiveType RTabTxCount;
	public final PBPtr<PduR_RTabUpIfTxType> RTabTxRef;

	public static PduR_RTabUpIfTxConfigType getInstance(
		final List<PduR_RTabUpIfTxType> entries,
		final ConfigArrayKey sourceKey, final boolean isPduRRoutingPathGroupSupportEnabled)
	{
		final PrimitiveType RTabTxCount = 
			TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(entries.size());

		// Two entries give a count of 2 and a pointer to entries.get(0). No entries give a count
		// of 0 and a pointer built from the prototype with null as its second argument.
		final PBPtr<PduR_RTabUpIfTxType> RTabTxRef = entries.isEmpty()
			? new PBPtr<>(PduR_RTabUpIfTxType.getPrototype(isPduRRoutingPathGroupSupportEnabled), null)
			: new PBPtr<>(entries.get(0));

		final PduR_RTabUpIfTxConfigType result = new PduR_RTabUpIfTxConfigType(
			RTabTxCount, RTabTxRef, sourceKey);
		
		// sourceKey must be non-null, because the constructor asserts only the count and the
		// pointer.
		result.setComment(sourceKey.getModuleKey().getStrName());
		
		return result;
	}
	
	private PduR_RTabUpIfTxConfigType(
		final PrimitiveType tabTxCount, final PBPtr<PduR_RTabUpIfTxType> tabTxRef,
		final ConfigArrayKey sourceApi)
	{
		Assert.assertNotNull("tabTxCount", tabTxCount); //$NON-NLS-1$
		Assert.assertNotNull("tabTxRef", tabTxRef); //$NON-NLS-1$

		this.RTabTxCount = tabTxCount;
		this.RTabTxRef = tabTxRef;
		this.m_SourceApi = sourceApi;

		init();
	}
	
	/**
	 * @return the (ModuleConfiguration) module key belonging to the source. 
	 */
	public ConfigArrayKey getSourceKey()
	{
		return m_SourceApi;
	}
	
	private final ConfigArrayKey m_SourceApi;
}
