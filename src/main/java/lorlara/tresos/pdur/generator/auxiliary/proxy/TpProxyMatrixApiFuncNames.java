/*
 * Pair-based TP proxy name table. The same ten TP function ids as the per-core TP proxy receive
 * client-flagged proxy names built from a source id, a destination id and the module name, and the
 * parent class holds the upKey. Entries whose module name is the null-pointer default are copied
 * as they are. The SchM fragment is the client-side skeleton name for the same pair. The server
 * and client vendor infixes differ only in their final flag.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

/**
 * This class provides the proxy API function names of the TP functions for a source/destination pair.
 */
public class TpProxyMatrixApiFuncNames extends TpProxyModuleKeyApiFuncNames {
    private static final String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();

    protected final String m_moduleName;
    private final int sourceId;
    private final int destId;

    /**
     * The upKey goes to the parent constructor first. sourceId, destId and m_moduleName are then
     * set before any init call, because getProxyFuncNames reads them from the fields and would
     * otherwise see 0 and null.
     */
    public TpProxyMatrixApiFuncNames(final ApiFuncNames funcNames, final String moduleName, final int sourceId,
                                     final int destId, ModuleKey upKey) {
        super(upKey);
        m_moduleName = moduleName;
        this.sourceId = sourceId;
        this.destId = destId;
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
                                                                           sourceId, destId, m_moduleName);
        }
        return proxyFuncName;
    }

    @Override
    public String getServerVendorInfix(final FunctionId functionId) {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, sourceId, destId, false);
    }

    /**
     * Matches getServerVendorInfix except that it passes true as the final flag.
     */
    @Override
    public String getClientVendorInfix(final FunctionId functionId) {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, sourceId, destId, true);
    }

    @Override
    public String getSchMApiFuncNameFragment(final FunctionId functionId) {
        final boolean isScheduleManagerClient = true;
        return MultiCoreFunctionNames.createSkeletonFunctionName(functionId, isScheduleManagerClient, sourceId, destId,
                                                                 m_moduleName);
    }
}
