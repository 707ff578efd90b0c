/*
 * Derives, from an existing module ApiFuncNames table, a table of skeleton function names for the
 * nine TP functions of one module on one core. Each function id becomes NULL_PTR when the source
 * table maps it to NULL_PTR. Otherwise it gets a generated skeleton name built from the function
 * id, the core id and the module name. The server vendor infix is built from the same module and
 * core.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

public class TpSkeletonApiFuncNames extends ApiFuncNames
{
    protected static final String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();
    private final String m_moduleName;
    protected final int m_coreId;

    public TpSkeletonApiFuncNames(ApiFuncNames funcNames, String moduleName, int coreId)
    {
        // Both fields must be set before the init calls below, since each call reads them to build
        // the skeleton name.
        m_moduleName = moduleName;
        m_coreId = coreId;
        initSkeletonFunctionName(funcNames, FunctionId.TpCopyRxData);
        initSkeletonFunctionName(funcNames, FunctionId.TpCopyTxData);
        initSkeletonFunctionName(funcNames, FunctionId.TpChangeParameter);
        initSkeletonFunctionName(funcNames, FunctionId.TpCancelTransmit);
        initSkeletonFunctionName(funcNames, FunctionId.TpCancelReceive);
        initSkeletonFunctionName(funcNames, FunctionId.TpStartOfReception);
        initSkeletonFunctionName(funcNames, FunctionId.TpTransmit);
        initSkeletonFunctionName(funcNames, FunctionId.TpRxIndication);
        initSkeletonFunctionName(funcNames, FunctionId.TpTxConfirmation);
    }

    private void initSkeletonFunctionName(ApiFuncNames funcNames, FunctionId fId)
    {
        addApiFuncName(fId, getSkeletonFuncNames(funcNames, fId));
    }

    private String getSkeletonFuncNames(ApiFuncNames moduleFuncNames, FunctionId functionId)
    {
        return NULL_PTR.equals(moduleFuncNames.getApiFuncName(functionId)) ? NULL_PTR
                : MultiCoreFunctionNames.createSkeletonFunctionName(functionId, false, m_coreId, m_moduleName);
    }

    @Override
    public String getServerVendorInfix(FunctionId functionId)
    {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, m_coreId, false);
    }

}
