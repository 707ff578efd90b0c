package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.entity.MetaDataItemCache;
import lorlara.tresos.soad.generator.input.entity.MetaDataTypeCache;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.input.entity.adjacent.AbstractApiTypeSpecifics;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteDestCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.generator.intermediate.IApiInfoStore;
import lorlara.tresos.soad.generator.intermediate.IPduReferenceStore;
import lorlara.tresos.soad.generator.intermediate.linktime.ApiInfo;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.MetaDataItemTypeType;
import lorlara.tresos.soad.generator.types.SoAdTxPduCollectionSemanticsType;
import lorlara.tresos.soad.generator.types.TriggerModeType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * A TxRoute is a wrapper class for the AUTOSAR meta-class SoAdPduRoute.
 */
public final class TxRoute extends AbstractRoute<TxDestination> {

	// @formatter:off

	/* api info utility object */
	private final ApiInfo m_apiInfo;
	/* Upper layer module type */
	private final ApiTypeType m_apiType;
	/* Length of the ECUC Pdu */
	private final long m_ecucPduLength;
	/* Unique Pdu Id */
	private final long m_soAdULTxPduId;
	/* SoAd Pdu Id */
	private final long m_soAdTxPduId;
	/* The id (PDU-ID) from ECUC-PDU block */
	private final long m_ecucPduId;
	/* Pdu collection semantics */
	private final SoAdTxPduCollectionSemanticsType m_soAdTxPduCollectionSemantics;
	/* The reference to meta data type */
	private final Optional<Reference<MetaDataTypeCache>> m_metaDataTypeReference;
	/* Skip Tx confirmation configuration value */
	private final Boolean m_SoAdSkipIfTxConfirmation;

	// @formatter:on

	/**
	 * Creates a TxRoute from input SoAd_PduRoute.
	 * 
	 * @param input
	 *            The SoAd_PduRoute to create a TxRoute from.
	 * @param apiInfoStore
	 *            The store to look up the api info of the upper layer module.
	 * @param pduInfoStore
	 *            The store to look up the upper layer Pdu reference.
	 * @param intermediateSocketConnections
	 *            The set of connection
	 *            objects to dereference references to connection configuration
	 *            objects.
	 * @param mainFunPeriod
	 *            The period of SoAd_Mainfunction
	 * @return The new instance of TxRoute
	 * @throws IllegalArgumentException
	 *             if <code>input</code> was
	 *             <code>null</code> or one of the arguments references an
	 *             intermediate element which could not be resolved.
	 */
	public static TxRoute newInstance(final SoAdPduRouteCache input, final IApiInfoStore apiInfoStore,
			final IPduReferenceStore pduInfoStore,
			final Map<SoAdSocketConnectionCache, SocketConnection> intermediateSocketConnections,
			final BigDecimal mainFunPeriod) {
		// mainFunPeriod and the connection map are not checked here; their use in TxDestination
		// decides what happens on null.
		Assert.assertNotNull("input", input);
		Assert.assertNotNull("apiInfoStore", apiInfoStore);
		Assert.assertNotNull("pduInfoStore", pduInfoStore);

		// Destinations are built first and keep input order; any unresolved connection aborts
		// building the whole route.
		final List<TxDestination> destinations = new ArrayList<TxDestination>(input.SoAdPduRouteDest.size());
		for (SoAdPduRouteDestCache dest : input.SoAdPduRouteDest) {
			destinations.add(TxDestination.newInstance(dest, intermediateSocketConnections, mainFunPeriod));
		}

		final PduCache ecucPdu = mandatory(input.SoAdTxPduRef);
		final AbstractApiTypeSpecifics.PduRef soAdULTxPduRef = mandatory(
				pduInfoStore.getTxPduReference(input.SoAdTxUpperLayerType, ecucPdu));

		final Optional<Reference<MetaDataTypeCache>> metaDataTypeReference = optional(ecucPdu.MetaDataTypeRef);

		// The API info is looked up by the module owning the upper-layer Pdu, not by the upper
		// layer type.
		final ApiInfo apiInfo = mandatory(apiInfoStore.getApiInfoForModule(soAdULTxPduRef.getModuleName()));
		return new TxRoute(input.getName(), destinations, apiInfo, input.SoAdTxUpperLayerType,
				mandatory(ecucPdu.PduLength), optional(soAdULTxPduRef.pduId, -1l),
				mandatory(input.SoAdTxPduId), optional(ecucPdu.PduId, 0l), input.SoAdTxPduCollectionSemantics,
				metaDataTypeReference, input.SoAdSkipIfTxConfirmation);
	}

	/**
	 * Creates a TxRoute.
	 * 
	 * @param identifier
	 *            The unique identifier.
	 * @param destinations
	 *            The destinations this route forwards to.
	 * @param apiInfo
	 *            the api info utility object
	 * @param apiType
	 *            The upper layer module type.
	 * @param ecucPduLength
	 * @param soAdULTxPduId
	 *            The unique Pdu Id.
	 * @param soAdTxPduId
	 * @param ecucPduId
	 * @param soAdTxPduCollectionSemantics
	 * @param metaDataTypeReference
	 * @param SoAdSkipIfTxConfirmation
	 */
	private TxRoute(final String identifier, final List<TxDestination> destinations, final ApiInfo apiInfo,
			final ApiTypeType apiType, final long ecucPduLength, final long soAdULTxPduId, final long soAdTxPduId,
			final long ecucPduId, final SoAdTxPduCollectionSemanticsType soAdTxPduCollectionSemantics,
			final Optional<Reference<MetaDataTypeCache>> metaDataTypeReference,
			final Boolean SoAdSkipIfTxConfirmation) {

		super(identifier, destinations);
		m_apiInfo = apiInfo;
		m_apiType = apiType;
		m_ecucPduLength = ecucPduLength;
		m_soAdULTxPduId = soAdULTxPduId;
		m_soAdTxPduId = soAdTxPduId;
		m_ecucPduId = ecucPduId;
		m_soAdTxPduCollectionSemantics = soAdTxPduCollectionSemantics;
		m_metaDataTypeReference = metaDataTypeReference;
		m_SoAdSkipIfTxConfirmation = SoAdSkipIfTxConfirmation;
	}

	/**
	 * Gets the API index to use for the route, i.e. the index of the configured
	 * upper layer module.
	 * 
	 * @return The API index to use for notifications.
	 */
	public final int getApiIndex() {
		// The index depends on both the module's api info and the configured upper layer type.
		return m_apiInfo.getApiIndex(m_apiType);
	}

	/**
	 * Gets the upper layer type.
	 * 
	 * @return Upper layer type.
	 */
	public final ApiTypeType getApiType() {
		return m_apiType;
	}

	/**
	 * Feature method to get max Pdu size.
	 * 
	 * @return Pdu size.
	 */
	@Override
	public final long getMaxPduSize() {
		return m_ecucPduLength;
	}

	/**
	 * Gets the API index for layer by layer notification of the upper layer
	 * module.
	 * 
	 * @return The API index to use for layer by layer notification.
	 */
	public final Integer getNotifApiIndex() {
		return m_apiInfo.getNotifApiIndex();
	}

	/**
	 * Gets the unique Pdu id of this route.
	 * 
	 * @return The upper layer Pdu id, or -1 if none is configured.
	 */
	public final long getSoAdULTxPduId() {
		return m_soAdULTxPduId;
	}

	/**
	 * Returns the same value as getMaxPduSize.
	 */
	public final long getPduSize() {
		return m_ecucPduLength;
	}

	public final long getSoAdTxPduId() {
		return m_soAdTxPduId;
	}

	public final long getEcucPduId() {
		return m_ecucPduId;
	}

	/**
	 * True if at least one destination has the mode; the mode may already have been forced to
	 * TRIGGER_ALWAYS in TxDestination.
	 */
	public final boolean hasTriggerMode(final TriggerModeType triggerMode) {
		for (final TxDestination destination : getDestinations()) {
			if (destination.getTriggerMode() == triggerMode) {
				return true;
			}
		}
		return false;
	}

	public final boolean isLastIsBest() {
		// A null semantics value counts as not last-is-best.
		if ((m_soAdTxPduCollectionSemantics != null) && (m_soAdTxPduCollectionSemantics
				.equals(SoAdTxPduCollectionSemanticsType.SOAD_COLLECT_LAST_IS_BEST))) {
			return true;
		}
		return false;
	}

	public final boolean isMetaDataTypeSetToSoConId16() {
		boolean result = false;
		if (m_metaDataTypeReference.isPresent()) {
			// The meta data type reference is resolved on every call; the loop continues after a
			// match, so the result is the same either way.
			for (final MetaDataItemCache metaDataItem : m_metaDataTypeReference.get().get().MetaDataItem) {
				if ((metaDataItem.MetaDataItemType != null)
						&& (metaDataItem.MetaDataItemType.equals(MetaDataItemTypeType.SOCKET_CONNECTION_ID_16))) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * May return null when the value is not configured, since the Boolean is stored as given.
	 */
	public Boolean getSoAdSkipIfTxConfirmation() {
		return m_SoAdSkipIfTxConfirmation;
	}

}
