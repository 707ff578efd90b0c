/*
 * Builds multi-core interface API entries for one source module, either per core or per
 * source-destination core pair. Each creation method fills the transmit, confirmation, reception
 * and trigger-transmit slots through a proxy-name helper, then adds a derived module key plus the
 * core ids. The helper keeps a slot at the null-pointer name when the module's own function table
 * resolves that function to it. Otherwise it builds a proxy name from the function, client flag,
 * core ids and module name.
 */
package lorlara.tresos.pdur.generator.model.entity.api.factory;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.ModulekeyCreator;
import lorlara.tresos.pdur.generator.model.entity.api.GenIfApi;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.MultiCoreGenIfApi;
import lorlara.tresos.pdur.generator.model.entity.api.MultiCoreMatrixGenIfApi;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

public class MultiCoreIfSrcApiFactory extends AbstractIfApiFactory {

    public MultiCoreIfSrcApiFactory(final ModuleKey moduleName, final GenIfApi.Functions functions) {
        super(moduleName, functions);
    }

    @Override
    public IfApi createIfApiForCore(final int nextIfApiIndex, final int coreid, final boolean client) {
        return new MultiCoreGenIfApi(
                nextIfApiIndex,
                createProxyFunctionName(getModuleName(), FunctionId.IfTransmit, getmKey().isLo(), coreid, client),
                createProxyFunctionName(getModuleName(), FunctionId.IfTxConfirmation, getmKey().isUp(), coreid, client),
                createProxyFunctionName(getModuleName(), FunctionId.IfRxIndication, getmKey().isUp(), coreid, client),
                createProxyFunctionName(getModuleName(), FunctionId.IfTriggerTransmit, getmKey().isUp(), coreid, client),
                createModuleKey(getmKey(), coreid),
                coreid);
    }

    @Override
    public IfApi createIfApiForMatrixModule(int nextIfApiIndex, int sourceCoreId, int destinationCoreId, boolean client) {
        return new MultiCoreMatrixGenIfApi(
                nextIfApiIndex,
                createMatrixModuleProxyFunctionName(getModuleName(), FunctionId.IfTransmit, getmKey().isLo(), sourceCoreId, destinationCoreId, client),
                createMatrixModuleProxyFunctionName(getModuleName(), FunctionId.IfTxConfirmation, getmKey().isUp(), sourceCoreId, destinationCoreId, client),
                createMatrixModuleProxyFunctionName(getModuleName(), FunctionId.IfRxIndication, getmKey().isUp(), sourceCoreId, destinationCoreId, client),
                createMatrixModuleProxyFunctionName(getModuleName(), FunctionId.IfTriggerTransmit, getmKey().isUp(), sourceCoreId, destinationCoreId, client),
                createMatrixModuleKey(getmKey(), sourceCoreId, destinationCoreId),
                sourceCoreId,
                destinationCoreId);
    }

    private static ModuleKey createModuleKey(final ModuleKey mKey, final int coreId) {
        return ModulekeyCreator.createIfMultiCoreSrcModuleKey(mKey, coreId);
    }

    private static ModuleKey createMatrixModuleKey(final ModuleKey mkKey, final int sourceCoreId, final int destinationCoreId) {
        return ModulekeyCreator.createIfMultiMatrixCoreSrcModuleKey(mkKey, sourceCoreId, destinationCoreId);
    }

    /**
     * The resolved API name serves only as a switch: it is compared against NULL_PTR and otherwise
     * discarded, since the returned proxy name is built from the function id, client flag, core id
     * and module name. Comparing from the constant's side means a null lookup result yields a
     * proxy name rather than an exception.
     */
    private String createProxyFunctionName(final String moduleName, final FunctionId functionId, final boolean enabled, final int coreid, final boolean client) {
        return NULL_PTR.equals(functions.apiFuncNames.getApiName(functionId, enabled)) ? NULL_PTR
                :
                MultiCoreFunctionNames.createProxyFunctionName(functionId, client, coreid, moduleName);
    }

    private String createMatrixModuleProxyFunctionName(final String moduleName, final FunctionId functionId, final boolean enabled, final int sourceCoreId, final int destinationCoreId, final boolean client) {
        return NULL_PTR.equals(functions.apiFuncNames.getApiName(functionId, enabled)) ? NULL_PTR
                :
                MultiCoreFunctionNames.createProxyFunctionName(functionId, client, sourceCoreId, destinationCoreId, moduleName);
    }
}
