/*
 * Indexes the upper-layer PDU references of every BSW module by API type, direction and PDU, so
 * that destinations can find the reference matching a configured PDU. The tables are filled
 * completely in the constructor and only read afterwards.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.input.entity.adjacent.AbstractApiTypeSpecifics;
import lorlara.tresos.soad.generator.input.entity.adjacent.AbstractApiTypeSpecifics.PduRef;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdBswModulesCache;
import lorlara.tresos.soad.generator.intermediate.IPduReferenceStore;
import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.HashMap;
import java.util.Map;

public final class PduInfoStore implements IPduReferenceStore {

	private final Map<ApiTypeType, Map<PduCache, AbstractApiTypeSpecifics.PduRef>> m_pduToRxPduReference;

	private final Map<ApiTypeType, Map<PduCache, AbstractApiTypeSpecifics.PduRef>> m_pduToTxPduReference;

	/**
	 * An empty inner map is created for every API type first, so a lookup for any type finds a map
	 * even when no module provides that type.
	 */
	public PduInfoStore (Cache input) {
		m_pduToRxPduReference = new HashMap<> ();
		m_pduToTxPduReference = new HashMap<> ();
		for (ApiTypeType apiType: ApiTypeType.values()) {
			m_pduToRxPduReference.put(apiType, new HashMap<> ()) ;
			m_pduToTxPduReference.put(apiType, new HashMap<> ()) ;
		}
		
		// Modules are read in order; if two references name the same PDU under the same type and
		// direction, the later one replaces the earlier.
		for (SoAdBswModulesCache module : input.SoAd.SoAdBswModules) {
			initializeTables (module.If, ApiTypeType.IF);
			initializeTables (module.Tp, ApiTypeType.TP);
		}
	}
	
	@Override
	public PduRef getRxPduReference (ApiTypeType apiType, PduCache pdu) {
		return m_pduToRxPduReference.get(apiType).get (pdu);
	}

	@Override
	public PduRef getTxPduReference (ApiTypeType apiType, PduCache pdu) {
		return m_pduToTxPduReference.get(apiType).get (pdu);
	}

	private void initializeTables (AbstractApiTypeSpecifics input, ApiTypeType apiType) {
		// A module without an IF or TP section contributes nothing for that type.
		if (input == null)
			return;
		for (PduRef ref : input.RxPduCollection)
			m_pduToRxPduReference.get(apiType).put (ref.Pdu.get (), ref);
		for (PduRef ref : input.TxPduCollection)
			m_pduToTxPduReference.get(apiType).put (ref.Pdu.get (), ref);
	}

}
