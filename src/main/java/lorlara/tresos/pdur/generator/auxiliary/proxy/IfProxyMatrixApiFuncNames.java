/*
 * Covers the same four interface function ids as the per-core proxy, but every name and infix is
 * built for a source/destination id pair instead of one core id. Proxy names carry the client
 * flag, and the SchM fragment is the client-side skeleton name for the pair. The server and client
 * vendor infixes differ only in their last flag. A module name equal to the null-pointer default
 * keeps the entry as the null-pointer name.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

public class IfProxyMatrixApiFuncNames extends ApiFuncNames {
    private static final String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();

    protected final String m_moduleName;
    private final int sourceId;
    private final int destId;

    /**
     * All three fields are assigned before the init calls. getProxyFuncNames reads sourceId,
     * destId and m_moduleName from the fields rather than from parameters, so they must already be
     * set.
     */
    public IfProxyMatrixApiFuncNames(final ApiFuncNames funcNames, final String moduleName, final int sourceId, final int destId) {
        m_moduleName = moduleName;
        this.sourceId = sourceId;
        this.destId = destId;
        initProxyFunctionName(funcNames, FunctionId.IfTransmit);
        initProxyFunctionName(funcNames, FunctionId.IfTxConfirmation);
        initProxyFunctionName(funcNames, FunctionId.IfRxIndication);
        initProxyFunctionName(funcNames, FunctionId.IfTriggerTransmit);
    }


    private void initProxyFunctionName(final ApiFuncNames funcNames, final FunctionId fId) {
        addApiFuncName(fId, getProxyFuncNames(funcNames, fId));
    }

    private String getProxyFuncNames(final ApiFuncNames moduleFuncNames, final FunctionId functionId) {
        final boolean isScheduleManagerClient = true;

        String proxyFuncName;
        // null pointer is never proxied
        if (NULL_PTR.equals(moduleFuncNames.getApiFuncName(functionId))) {
            proxyFuncName = NULL_PTR;
        } else {
            proxyFuncName = MultiCoreFunctionNames.createProxyFunctionName(functionId, isScheduleManagerClient, sourceId, destId, m_moduleName);
        }
        return proxyFuncName;
    }


    @Override
    public String getSchMApiFuncNameFragment(final FunctionId functionId) {
        final boolean isScheduleManagerClient = true;
        return MultiCoreFunctionNames.createSkeletonFunctionName(functionId, isScheduleManagerClient, sourceId, destId, m_moduleName);
    }

    @Override
    public String getServerVendorInfix(final FunctionId functionId) {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, sourceId, destId, false);
    }

    /**
     * Identical to getServerVendorInfix except for the true flag passed last.
     */
    @Override
    public String getClientVendorInfix(final FunctionId functionId) {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, sourceId, destId, true);
    }
}
