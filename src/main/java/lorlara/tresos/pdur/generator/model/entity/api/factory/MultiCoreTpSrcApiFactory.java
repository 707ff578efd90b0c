/*
 * Builds multi-core transport-protocol API entries for one source module, either per core or per
 * source-destination core pair. Both creation methods fill nine function slots through a
 * proxy-name helper. That helper keeps the null-pointer name when the module's function table
 * resolves the function to it, and otherwise builds a proxy name from the function, client flag,
 * core ids and module name. A constructor flag decides whether the first slot is gate TP reception
 * or TP transmit, and the module's support info also gates the three optional lower-layer
 * functions.
 */
package lorlara.tresos.pdur.generator.model.entity.api.factory;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.ModulekeyCreator;
import lorlara.tresos.pdur.generator.model.entity.TpSupportModuleInfo;
import lorlara.tresos.pdur.generator.model.entity.api.GenTpApi;
import lorlara.tresos.pdur.generator.model.entity.api.MultiCoreGenMatrixTPApi;
import lorlara.tresos.pdur.generator.model.entity.api.MultiCoreGenTpApi;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

public class MultiCoreTpSrcApiFactory implements MultiCoreTpApiFactory {
    private final ModuleKey mKey;
    private final String moduleName;
    protected final GenTpApi.Functions functions;
    private final TpSupportModuleInfo info;
    /**
     * Chosen once per factory: when true, the first slot of every created API names gate TP
     * reception, looked up with the upper-layer flag, instead of TP transmit with the lower-layer
     * flag.
     */
    private final boolean useGateTpReception;

    public MultiCoreTpSrcApiFactory(final ModuleKey moduleKey, final TpSupportModuleInfo info, final GenTpApi.Functions functions, final boolean useGateTpReception) {
        this.mKey = moduleKey;
        this.moduleName = moduleKey.getStrName();
        this.functions = functions;
        this.info = info;
        this.useGateTpReception = useGateTpReception;
    }

    @Override
    public TpApi createTpApiForCore(final int nextTpApiIndex, final int coreid, final boolean client) {
        return new MultiCoreGenTpApi(
                nextTpApiIndex,
                useGateTpReception ? createProxyFunctionName(moduleName, FunctionId.GateTpReception, mKey.isUp(), coreid, client):
                        createProxyFunctionName(moduleName, FunctionId.TpTransmit, mKey.isLo(), coreid, client),
                createProxyFunctionName(moduleName, FunctionId.TpTxConfirmation, mKey.isUp(), coreid, client),
                createProxyFunctionName(moduleName, FunctionId.TpRxIndication, mKey.isUp(), coreid, client),
                createProxyFunctionName(moduleName, FunctionId.TpCopyTxData, mKey.isUp(), coreid, client),
                createProxyFunctionName(moduleName, FunctionId.TpCopyRxData, mKey.isUp(), coreid, client),
                createProxyFunctionName(moduleName, FunctionId.TpStartOfReception, mKey.isUp(), coreid, client),
                createProxyFunctionName(moduleName, FunctionId.TpCancelTransmit, mKey.isLo() && info.cancelTransmitSupport.getBool(), coreid, client),
                createProxyFunctionName(moduleName, FunctionId.TpChangeParameter, mKey.isLo() && info.changeParameterSupport.getBool(), coreid, client),
                createProxyFunctionName(moduleName, FunctionId.TpCancelReceive, mKey.isLo() && info.cancelReceiveSupport.getBool(), coreid, client),
                createModuleKey(mKey, coreid),
                coreid);
    }

    /**
     * Protected and non-static, so a subclass can supply a different per-core key; the matrix key
     * helper below is private and static and cannot be replaced this way.
     */
    protected ModuleKey createModuleKey(final ModuleKey moduleKey, final int coreId) {
        return ModulekeyCreator.createTpMultiCoreSrcModuleKey(moduleKey, coreId);
    }

    /**
     * Calls equals on the looked-up name itself, so the function table must not return null here,
     * unlike the interface factory, which compares from the constant's side.
     */
    private String createProxyFunctionName(final String mName, final FunctionId functionId, final boolean enabled, final int coreid, final boolean client) {
        return functions.apiFuncNames.getApiName(functionId, enabled).equals(NULL_PTR) ? NULL_PTR :
                MultiCoreFunctionNames.createProxyFunctionName(functionId, client, coreid, mName);
    }

    @Override
    public TpApi createTpApiForMatrixModule(int nextIfApiIndex, int sourceId, int destinationId, boolean client) {
        return new MultiCoreGenMatrixTPApi(
                nextIfApiIndex,
                useGateTpReception ? createMatrixModuleProxyFunctionName(moduleName, FunctionId.GateTpReception, mKey.isUp(), sourceId, destinationId, client) :
                        createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpTransmit, mKey.isLo(), sourceId, destinationId, client),
                createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpTxConfirmation, mKey.isUp(), sourceId, destinationId, client),
                createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpRxIndication, mKey.isUp(), sourceId, destinationId, client),
                createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpCopyTxData, mKey.isUp(), sourceId, destinationId, client),
                createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpCopyRxData, mKey.isUp(), sourceId, destinationId, client),
                createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpStartOfReception, mKey.isUp(), sourceId, destinationId, client),
                createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpCancelTransmit, mKey.isLo() && info.cancelTransmitSupport.getBool(), sourceId, destinationId, client),
                createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpChangeParameter, mKey.isLo() && info.changeParameterSupport.getBool(), sourceId, destinationId, client),
                createMatrixModuleProxyFunctionName(moduleName, FunctionId.TpCancelReceive, mKey.isLo() && info.cancelReceiveSupport.getBool(), sourceId, destinationId, client),
                createMatrixModuleKey(mKey, sourceId, destinationId),
                sourceId,
                destinationId);
    }

    private static ModuleKey createMatrixModuleKey(final ModuleKey mkKey, final int sourceCoreId, final int destinationCoreId) {
        return ModulekeyCreator.createTpMultiMatrixCoreSrcModuleKey(mkKey, sourceCoreId, destinationCoreId);
    }

    /**
     * Same rule as the per-core helper, using the two-core overload of the proxy-name builder.
     */
    private String createMatrixModuleProxyFunctionName(final String mName, final FunctionId fId, final boolean enabled, final int sourceId, final int destinationId, final boolean client) {
        return functions.apiFuncNames.getApiName(fId, enabled).equals(NULL_PTR) ? NULL_PTR :
                MultiCoreFunctionNames.createProxyFunctionName(fId, client, sourceId, destinationId, mName);
    }
}
