/*
 * Registry of source proxy APIs for IF and TP modules, looked up by module key and core ids. IF
 * and TP APIs live in separate maps chosen by overload on the API type, so the same key can hold
 * one of each. Each key pairs the module key with Objects.hash of the source and destination core
 * ids. The single-core overloads fill the source core with -1, so a value registered with only a
 * core id is found through a single-core getter or a two-core getter given -1 as the source.
 */
package lorlara.tresos.pdur.generator.model.entity;

import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MultiCoreApiSupportInfo {

    /**
     * Keyed by module key plus the combined core-id hash; put replaces any API already stored
     * under an equal key.
     */
    private final Map<Pair<ModuleKey, Integer>, IfApi> ifmoduleKeyToProxySrcModuleKeyMap = new HashMap<>();

    private final Map<Pair<ModuleKey, Integer>, TpApi> tpmoduleKeyToProxySrcModuleKeyMap = new HashMap<>();

    public void addSRCProxyModuleKeyToMap(final ModuleKey moduleKey, final int coreId, final IfApi srcProxyApi) {
        this.addSRCProxyModuleKeyToMap(moduleKey, -1, coreId, srcProxyApi);
    }

    public void addSRCProxyModuleKeyToMap(final ModuleKey moduleKey, final int sourceCoreId, final int destinationCoreId,
            final IfApi srcProxyApi) {
        // Example: source -1 and destination 2 give Objects.hash(-1, 2) = 31 * (31 * 1 + (-1)) + 2
        // = 932, the same value the getters compute from boxed Integers.
        final Pair<ModuleKey, Integer> key = new Pair<>(moduleKey, Objects.hash(sourceCoreId, destinationCoreId));
        this.ifmoduleKeyToProxySrcModuleKeyMap.put(key, srcProxyApi);
    }

    public void addSRCProxyModuleKeyToMap(final ModuleKey moduleKey, final int coreId, final TpApi srcProxyApi) {
        this.addSRCProxyModuleKeyToMap(moduleKey, -1, coreId, srcProxyApi);

    }

    public void addSRCProxyModuleKeyToMap(final ModuleKey moduleKey, final int sourceCoreId, final int destinationCoreId,
            final TpApi srcProxyApi) {
        final Pair<ModuleKey, Integer> key = new Pair<>(moduleKey, Objects.hash(sourceCoreId, destinationCoreId));
        this.tpmoduleKeyToProxySrcModuleKeyMap.put(key, srcProxyApi);
    }

    public IfApi getIfSrcProxyApi(final ModuleKey toFind, final Integer sourceCoreId, final Integer destinationCoreId) {
        final Pair<ModuleKey, Integer> key = new Pair<>(toFind, Objects.hash(sourceCoreId, destinationCoreId));
        // Returns null when nothing was registered under the key.
        return this.ifmoduleKeyToProxySrcModuleKeyMap.get(key);
    }

    public IfApi getIfSrcProxyApi(final ModuleKey toFind, final Integer coreId) {
        return this.getIfSrcProxyApi(toFind, -1, coreId);
    }

    public TpApi getTpSrcProxyApi(final ModuleKey toFind, final Integer coreId) {
        return this.getTpSrcProxyApi(toFind, -1, coreId);
    }

    public TpApi getTpSrcProxyApi(final ModuleKey toFind, final Integer sourceId, final Integer destinationId) {
        final Pair<ModuleKey, Integer> key = new Pair<>(toFind, Objects.hash(sourceId, destinationId));
        return this.tpmoduleKeyToProxySrcModuleKeyMap.get(key);
    }
}
