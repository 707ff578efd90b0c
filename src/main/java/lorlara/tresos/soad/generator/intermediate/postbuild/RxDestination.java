/*
 * Builds one receive destination of a socket route from its configuration. The factory resolves
 * the configured PDU, finds the upper-layer PDU reference for the destination's upper layer type
 * in the PDU store, and uses that reference's module name to look up the API info. Ids, size and
 * API data are then fixed for the object's lifetime.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.input.entity.adjacent.AbstractApiTypeSpecifics.PduRef;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdRoutingGroupCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRouteDestCache;
import lorlara.tresos.soad.generator.intermediate.IApiInfoStore;
import lorlara.tresos.soad.generator.intermediate.IPduReferenceStore;
import lorlara.tresos.soad.generator.intermediate.linktime.ApiInfo;
import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.Collection;

public final class RxDestination extends AbstractDestination {

	public static RxDestination newInstance (SoAdSocketRouteDestCache input, IApiInfoStore apiInfoStore, IPduReferenceStore pduInfoStore) {
		Assert.assertNotNull ("input", input);
		Assert.assertNotNull ("apiInfoStore", apiInfoStore);
		Assert.assertNotNull ("pduInfoStore", pduInfoStore);
		
		PduCache ecucPdu = mandatory (input.SoAdRxPduRef);
		// The lookup key is the upper layer type plus the configured PDU; the reference's module
		// name then selects the ApiInfo.
		PduRef soAdULRxPduRef = mandatory(pduInfoStore.getRxPduReference (input.SoAdRxUpperLayerType, ecucPdu));
		ApiInfo apiInfo = apiInfoStore.getApiInfoForModule (soAdULRxPduRef.getModuleName());

		// Length and upper-layer id are required; a missing SoAd rx PDU id is stored as -1, which
		// hasSoAdRxPduId reads as absent, while a missing ECUC PDU id becomes 0.
		return new RxDestination (
			input.getName (),
			input.SoAdRxRoutingGroupRef,
			apiInfo,
			input.SoAdRxUpperLayerType,
			mandatory (ecucPdu.PduLength),
			mandatory (soAdULRxPduRef.pduId),
			optional (input.SoAdRxPduId, -1L),
			optional (ecucPdu.PduId, 0L)
		);
	}

	private final ApiInfo m_apiInfo;
	private final ApiTypeType m_apiType;
	private final long m_ecucPduSize;
	private final long m_soAdULRxPduId;
	private final long m_soAdRxPduId;
	private final long m_ecucPduId;

	private RxDestination (
		String identifier,
		Collection<Reference<SoAdRoutingGroupCache>> routingGroups,
		ApiInfo apiInfo,
		ApiTypeType apiType,
		long ecucPduSize,
		long soAdULRxPduId,
		long soAdRxPduId,
		long ecucPduId
	) {
		super (identifier, routingGroups);
		m_apiInfo = apiInfo;
		m_apiType = apiType;
		m_ecucPduSize = ecucPduSize;
		m_soAdULRxPduId = soAdULRxPduId;
		m_soAdRxPduId = soAdRxPduId;
		m_ecucPduId = ecucPduId;
	}

	public int getApiIndex () {
		// Delegates to the ApiInfo, which picks the IF or TP index by this destination's API type.
		return m_apiInfo.getApiIndex (m_apiType);
	}

	public ApiTypeType getApiType () {
		return m_apiType;
	}

	public Integer getNotifApiIndex () {
		// Taken from the module's ApiInfo and may be null.
		return m_apiInfo.getNotifApiIndex ();
	}

	public long getSoAdULRxPduId () {
		return m_soAdULRxPduId;
	}

	public long getEcucPduSize () {
		return m_ecucPduSize;
	}

	public long getSoAdRxPduId () {
		return m_soAdRxPduId;
	}

	public boolean hasSoAdRxPduId () {
		return m_soAdRxPduId >= 0L;
	}
	
	public long getEcucPduId () {
		return m_ecucPduId;
	}

}
