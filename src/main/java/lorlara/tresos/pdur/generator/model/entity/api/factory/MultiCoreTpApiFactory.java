/*
 * Builds transport-protocol APIs per core or per source-destination core pair, and shares the
 * null-pointer function name that implementations compare resolved names against.
 */
package lorlara.tresos.pdur.generator.model.entity.api.factory;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;

public interface MultiCoreTpApiFactory {
    static final String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();

    TpApi createTpApiForCore(int nextTpApiIndex, int coreId, boolean client);

    TpApi createTpApiForMatrixModule(int nextTpApiIndex, int sourceCoreId, int destinationCoreId, boolean client);
}
