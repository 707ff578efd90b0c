/*
 * Read-only view over the Cache that answers four general-configuration questions: multi-core
 * support, FIFO Tx buffer support, TP gateway queue, and routing-path-group support. Generator
 * puts it into the template context as "PduRCfgDataModel".
 */
package lorlara.tresos.pdur.generator;

import lorlara.tresos.pdur.generator.input.Cache;

public final class PduRCfgDataModel {
    /**
     * Each getter reads the cache at the moment it is called, so it reflects the cache's current
     * field values. A null cache would fail on the first getter call.
     */
    private final Cache m_cache;

    public PduRCfgDataModel(Cache cache) {
        m_cache = cache;
    }

    public boolean hasPduRMultiCoreSupport() {
        return m_cache.pduRCache.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport;
    }

    public boolean hasPduRFifoTxBufferSupport() {
        return m_cache.pduRCache.pduRGeneralCache.pduRTabGateway.pduRFifoTxBufferSupport;
    }

    public boolean hasPduRTpGwQueueEnable() {
        return m_cache.pduRCache.pduRGeneralCache.pduRTabGateway.pduRTpGwQueueEnable;
    }

    public boolean isPduRRoutingPathGroupSupportEnabled() {
        return m_cache.pduRCache.pduRGeneralCache.pduRGeneralCtr.pduRRoutingPathGroupSupport;
    }
}
