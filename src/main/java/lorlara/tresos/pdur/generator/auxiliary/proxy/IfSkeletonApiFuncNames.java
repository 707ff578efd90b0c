/*
 * Fills the name table of one core's skeleton for the four interface function ids. The skeleton
 * names are built with the client flag false, the opposite of the proxy classes, so both sides get
 * names from the same builder but with different flags. A function whose module name is the
 * null-pointer default keeps the null-pointer name. Only the server vendor infix is overridden,
 * built from the same core id and module name.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

/**
 * This class provides the skeleton API function names of the interface functions for one core.
 */
public class IfSkeletonApiFuncNames extends ApiFuncNames {
    protected static final String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();
    private final String m_moduleName;
    protected final int m_coreId;

    /**
     * The module name is stored before the init calls because getSkeletonFuncNames reads
     * m_moduleName; the core id travels as a parameter.
     */
    public IfSkeletonApiFuncNames(final ApiFuncNames funcNames, String moduleName, int coreId) {
        m_moduleName = moduleName;
        m_coreId = coreId;
        initSkeletonFunctionName(funcNames, FunctionId.IfTransmit, coreId);
        initSkeletonFunctionName(funcNames, FunctionId.IfTxConfirmation, coreId);
        initSkeletonFunctionName(funcNames, FunctionId.IfRxIndication, coreId);
        initSkeletonFunctionName(funcNames, FunctionId.IfTriggerTransmit, coreId);
    }


    private void initSkeletonFunctionName(final ApiFuncNames funcNames, final FunctionId fId, final int coreId) {
        addApiFuncName(fId, getSkeletonFuncNames(funcNames, fId, coreId));
    }

    private String getSkeletonFuncNames(final ApiFuncNames moduleFuncNames, final FunctionId functionId,
                                        final int coreId) {
        final boolean skeletonIsNoClient = false;

        String skeletonFuncName;
        // null pointer gets no skeleton
        if (NULL_PTR.equals(moduleFuncNames.getApiFuncName(functionId))) {
            skeletonFuncName = NULL_PTR;
        } else {
            skeletonFuncName = MultiCoreFunctionNames.createSkeletonFunctionName(functionId, skeletonIsNoClient,
                                                                                 coreId, m_moduleName);
        }
        return skeletonFuncName;
    }

    @Override
    public String getServerVendorInfix(final FunctionId functionId) {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, m_coreId, false);
    }
}
