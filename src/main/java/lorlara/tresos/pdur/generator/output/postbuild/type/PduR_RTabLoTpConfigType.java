/*
 * Builds the per-source configuration of the lower transport-protocol routing table, in the same
 * shape as the interface variant: receive and transmit counts from the list sizes, and pointers to
 * each list's first entry. Prototype entries used for empty lists also receive the API-hook flag.
 * The result is labelled with the source module's name and keeps the source key for getSourceKey.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.List;

public class PduR_RTabLoTpConfigType extends StructBase
{
	public final PrimitiveType RTabRxCount;
	public final PrimitiveType RTabTxCount;
	public final PBPtr<PduR_RTabLoTpType> RTabRxRef;
	public final PBPtr<PduR_RTabLoTpType> RTabTxRef;

	public static PduR_RTabLoTpConfigType getInstance(
		final List<PduR_RTabLoTpType> rx, final List<PduR_RTabLoTpType> tx,
		final ConfigArrayKey sourceKey, final boolean isPduRRoutingPathGroupSupportEnabled, final boolean pduRApiHooksDisabledForAllBswModules)
	{
		final PrimitiveType RTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(rx.size());
		// An empty list cannot supply get(0), so the pointer wraps a prototype with invalid fields
		// and a null second argument. The prototype is built with the same routing-path-group and
		// hook flags that were passed in here.
		final PBPtr<PduR_RTabLoTpType> RTabRxRef = rx.isEmpty()
			? new PBPtr<>(
			    PduR_RTabLoTpType.getPrototype(isPduRRoutingPathGroupSupportEnabled, pduRApiHooksDisabledForAllBswModules),
			    null)
			: new PBPtr<>(rx.get(0));

		final PrimitiveType RTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(tx.size());
		final PBPtr<PduR_RTabLoTpType> RTabTxRef = tx.isEmpty()
			? new PBPtr<>(
			    PduR_RTabLoTpType.getPrototype(isPduRRoutingPathGroupSupportEnabled, pduRApiHooksDisabledForAllBswModules),
			    null)
			: new PBPtr<>(tx.get(0));

		final PduR_RTabLoTpConfigType result = new PduR_RTabLoTpConfigType(
			RTabRxCount, RTabTxCount, RTabRxRef, RTabTxRef, sourceKey);
		
		// sourceKey must be non-null. The constructor does not assert it, so a null key fails here
		// with a NullPointerException after construction.
		result.setComment(sourceKey.getModuleKey().getStrName());
		
		return result;
	}

	private PduR_RTabLoTpConfigType(
		final PrimitiveType tabRxCount, final PrimitiveType tabTxCount,
		final PBPtr<PduR_RTabLoTpType> tabRxRef, final PBPtr<PduR_RTabLoTpType> tabTxRef,
		final ConfigArrayKey sourceApi)
	{
		Assert.assertNotNull("tabRxCount", tabRxCount); //$NON-NLS-1$
		Assert.assertNotNull("tabTxCount", tabTxCount); //$NON-NLS-1$
		Assert.assertNotNull("tabRxRef", tabRxRef); //$NON-NLS-1$
		Assert.assertNotNull("tabTxRef", tabTxRef); //$NON-NLS-1$

		this.RTabRxCount = tabRxCount;
		this.RTabTxCount = tabTxCount;
		this.RTabRxRef = tabRxRef;
		this.RTabTxRef = tabTxRef;
		this.m_SourceKey = sourceApi;

		init();
	}
	
	/**
	 * @return the (ModuleConfiguration) module key belonging to the source. 
	 */
	public ConfigArrayKey getSourceKey()
	{
		return m_SourceKey;
	}

	private final ConfigArrayKey m_SourceKey;
}
