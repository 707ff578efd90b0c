/*
 * Pair-based counterpart of the per-core interface skeleton. The four interface function ids get
 * skeleton names built with the client flag false for a source/destination pair and this module. A
 * module name equal to the null-pointer default keeps the entry as the null-pointer name. The
 * server and client vendor infixes come from the same pair and differ only in their final flag.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

public class IfSkeletonMatrixApiFuncNames extends ApiFuncNames {
    private final static String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();

    protected final String m_moduleName;
    private int sourceId;
    private int destId;

    /**
     * sourceId and destId must be set before the init calls, because getSkeletonFuncNames reads
     * them from the fields. The module name reaches it as an argument copied from m_moduleName, so
     * that field is also set first.
     */
    public IfSkeletonMatrixApiFuncNames(final ApiFuncNames funcNames, final String moduleName, final int sourceId,
                                        final int destId) {
        m_moduleName = moduleName;
        this.sourceId = sourceId;
        this.destId = destId;
        initSkeletonFunctionName(funcNames, FunctionId.IfTransmit);
        initSkeletonFunctionName(funcNames, FunctionId.IfTxConfirmation);
        initSkeletonFunctionName(funcNames, FunctionId.IfRxIndication);
        initSkeletonFunctionName(funcNames, FunctionId.IfTriggerTransmit);

    }


    private void initSkeletonFunctionName(final ApiFuncNames funcNames, final FunctionId fId) {
        addApiFuncName(fId, getSkeletonFuncNames(funcNames, fId, m_moduleName));
    }

    private String getSkeletonFuncNames(final ApiFuncNames moduleFuncNames, final FunctionId functionId,
                                        final String moduleName) {
        final boolean isScheduleManagerClient = false;

        String skeletonFuncName;
        // null pointer gets no skeleton
        if (NULL_PTR.equals(moduleFuncNames.getApiFuncName(functionId))) {
            skeletonFuncName = NULL_PTR;
        } else {
            skeletonFuncName =
                MultiCoreFunctionNames.createSkeletonFunctionName(functionId, isScheduleManagerClient, sourceId, destId,
                                                                  moduleName);
        }
        return skeletonFuncName;
    }

    @Override
    public String getServerVendorInfix(final FunctionId functionId) {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, sourceId, destId, false);
    }

    @Override
    public String getClientVendorInfix(final FunctionId functionId) {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, sourceId, destId, true);
    }
}
