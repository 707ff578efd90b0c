/*
 * Per-core proxy name table for the ten TP function ids listed in the constructor, including
 * GateTpReception; the module key passed up is kept by the parent class. Each entry is the
 * client-flagged proxy name for this core and module. The exception is a function whose module
 * name is the null-pointer default, which is copied unchanged. The SchM fragment is the
 * client-side skeleton name for the core, and the server vendor infix is built from the same core
 * id and module name.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

/**
 * This class provides the proxy API function names of the TP functions for one core.
 */
public class TpProxyApiFuncNames extends TpProxyModuleKeyApiFuncNames {
    protected final static String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();
    private final String m_moduleName;
    protected final int m_coreId;

    /**
     * super(upKey) must come first by Java rules. m_moduleName and m_coreId are then set before
     * the init calls, because getProxyFuncNames reads both fields.
     */
    public TpProxyApiFuncNames(final ApiFuncNames funcNames, String moduleName, int coreId, ModuleKey upKey) {
        super(upKey);
        m_moduleName = moduleName;
        m_coreId = coreId;
        initProxyFunctionName(funcNames, FunctionId.TpCopyRxData);
        initProxyFunctionName(funcNames, FunctionId.TpCopyTxData);
        initProxyFunctionName(funcNames, FunctionId.TpChangeParameter);
        initProxyFunctionName(funcNames, FunctionId.TpCancelTransmit);
        initProxyFunctionName(funcNames, FunctionId.TpCancelReceive);


        initProxyFunctionName(funcNames, FunctionId.TpStartOfReception);
        initProxyFunctionName(funcNames, FunctionId.TpTransmit);
        initProxyFunctionName(funcNames, FunctionId.TpRxIndication);
        initProxyFunctionName(funcNames, FunctionId.TpTxConfirmation);
        initProxyFunctionName(funcNames, FunctionId.GateTpReception);
    }


    private void initProxyFunctionName(final ApiFuncNames funcNames, final FunctionId fId) {
        addApiFuncName(fId, getProxyFuncNames(funcNames, fId));
    }

    private String getProxyFuncNames(final ApiFuncNames moduleFuncNames, final FunctionId functionId) {
        final boolean isScheduleManagerClient = true;

        String proxyFuncName;
        // null pointer is never proxied
        if (NULL_PTR.equals(moduleFuncNames.getApiFuncName(functionId))) {
            // A function the module maps to the null pointer keeps that name rather than getting a
            // proxy.
            proxyFuncName = NULL_PTR;
        } else {
            proxyFuncName = MultiCoreFunctionNames.createProxyFunctionName(functionId, isScheduleManagerClient,
                                                                           m_coreId, m_moduleName);
        }
        return proxyFuncName;
    }


    @Override
    public String getSchMApiFuncNameFragment(final FunctionId functionId) {
        final boolean isScheduleManagerClient = true;
        return MultiCoreFunctionNames.createSkeletonFunctionName(functionId, isScheduleManagerClient,
                                                                 m_coreId, m_moduleName);
    }

    @Override
    public String getServerVendorInfix(final FunctionId functionId) {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, m_coreId, false);
    }
}
