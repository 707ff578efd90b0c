/*
 * Builds the per-source configuration of the lower-interface routing table: a receive count and a
 * transmit count, plus a pointer to the first entry of each list. getInstance derives each count
 * from its list's size and each pointer from its list's head, then labels the result with the
 * source module's name. The private constructor asserts every argument non-null and keeps the
 * source key for getSourceKey.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.List;

public class PduR_RTabLoIfConfigType extends StructBase
{
	public final PrimitiveType RTabRxCount;
	public final PrimitiveType RTabTxCount;
	public final PBPtr<PduR_RTabLoIfType> RTabRxRef;
	public final PBPtr<PduR_RTabLoIfType> RTabTxRef;

	public static PduR_RTabLoIfConfigType getInstance(
		final List<PduR_RTabLoIfType> rx, final List<PduR_RTabLoIfType> tx,
		final ConfigArrayKey sourceKey, final boolean isPduRRoutingPathGroupSupportEnabled)
	{
		final PrimitiveType RTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(rx.size());
		// Example: three rx entries and an empty tx list give RTabRxCount 3 with RTabRxRef at
		// rx.get(0), and RTabTxCount 0 with RTabTxRef built from an invalid-valued prototype and a
		// null second argument. Calling get(0) on the empty list would throw
		// IndexOutOfBoundsException.
		final PBPtr<PduR_RTabLoIfType> RTabRxRef = rx.isEmpty()
			? new PBPtr<>(PduR_RTabLoIfType.getPrototype(isPduRRoutingPathGroupSupportEnabled), null)
			: new PBPtr<>(rx.get(0));

		final PrimitiveType RTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(tx.size());
		final PBPtr<PduR_RTabLoIfType> RTabTxRef = tx.isEmpty()
			? new PBPtr<>(PduR_RTabLoIfType.getPrototype(isPduRRoutingPathGroupSupportEnabled), null)
			: new PBPtr<>(tx.get(0));
		
		final PduR_RTabLoIfConfigType result =  new PduR_RTabLoIfConfigType(
			RTabRxCount, RTabTxCount, RTabRxRef, RTabTxRef, sourceKey);
		
		// sourceKey has already passed the constructor's null check, so its module key name is
		// only read from a non-null key.
		result.setComment(sourceKey.getModuleKey().getStrName());
		
		return result;
	}

	private PduR_RTabLoIfConfigType(
		final PrimitiveType tabRxCount, final PrimitiveType tabTxCount,
		final PBPtr<PduR_RTabLoIfType> tabRxRef, final PBPtr<PduR_RTabLoIfType> tabTxRef,
		final ConfigArrayKey sourceKey)
	{
		Assert.assertNotNull("tabRxCount", tabRxCount); //$NON-NLS-1$
		Assert.assertNotNull("tabTxCount", tabTxCount); //$NON-NLS-1$
		Assert.assertNotNull("tabRxRef", tabRxRef); //$NON-NLS-1$
		Assert.assertNotNull("tabTxRef", tabTxRef); //$NON-NLS-1$
		Assert.assertNotNull("sourceKey", sourceKey); //$NON-NLS-1$

		this.RTabRxCount = tabRxCount;
		this.RTabTxCount = tabTxCount;
		this.RTabRxRef = tabRxRef;
		this.RTabTxRef = tabTxRef;
		this.m_SourceKey = sourceKey;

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
