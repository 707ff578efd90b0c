/*
 * Fills the name table of one core's proxy for the four interface function ids. Each entry is the
 * client-flagged proxy name that MultiCoreFunctionNames builds for this core and module. The
 * exception is a function whose module name equals the null-pointer default, which keeps the
 * null-pointer name. The overrides derive the SchM fragment from the client-side skeleton name,
 * and the server vendor infix from the same core id and module name.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

/**
 * This class provides the proxy API function names of the interface functions for one core.
 */
public class IfProxyApiFuncNames extends ApiFuncNames {
    private static final String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();

    protected final String m_moduleName;
    protected final int m_coreId;

    /**
     * m_moduleName is assigned before the init calls because initProxyFunctionName reads the
     * field, while the core id is passed along as a parameter.
     */
    public IfProxyApiFuncNames(final ApiFuncNames funcNames, String moduleName, int coreId) {
        m_moduleName = moduleName;
        m_coreId = coreId;
        initProxyFunctionName(funcNames, FunctionId.IfTransmit, coreId);
        initProxyFunctionName(funcNames, FunctionId.IfTxConfirmation, coreId);
        initProxyFunctionName(funcNames, FunctionId.IfRxIndication, coreId);
        initProxyFunctionName(funcNames, FunctionId.IfTriggerTransmit, coreId);
    }


    private void initProxyFunctionName(final ApiFuncNames funcNames, final FunctionId fId, final int destinationCoreId) {
        addApiFuncName(fId, getProxyFuncNames(funcNames, fId, m_moduleName, destinationCoreId));
    }

    private static String getProxyFuncNames(final ApiFuncNames moduleFuncNames, final FunctionId functionId,
                                            final String moduleName, final int destinationCoreId) {
        final boolean isScheduleManagerClient = true;

        String proxyFuncName;
        // null pointer is never proxied
        if (NULL_PTR.equals(moduleFuncNames.getApiFuncName(functionId))) {
            // A function the module maps to the null pointer keeps that name, so its entry holds
            // no proxy name.
            proxyFuncName = NULL_PTR;
        } else {
            proxyFuncName = MultiCoreFunctionNames.createProxyFunctionName(functionId, isScheduleManagerClient, destinationCoreId, moduleName);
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
