/*
 * Builds an interface API for one core, or for a source-to-destination core pair, at the given
 * index.
 */
package lorlara.tresos.pdur.generator.model.entity.api.factory;

import lorlara.tresos.pdur.generator.model.entity.api.IfApi;

public interface MultiCoreIfApiFactory {

    IfApi createIfApiForCore(int nextIfApiIndex, int coreId, boolean client);

    IfApi createIfApiForMatrixModule(int nextIfApiIndex, int sourceCoreId, int destinationCoreId, boolean client);
}
