/*
 * Follows the same scheme as the single-core skeleton table, but derives each of the nine TP
 * function names from a source id and a destination id instead of one core id. Function ids that
 * the given module table maps to NULL_PTR stay NULL_PTR, and the rest get a skeleton name from
 * MultiCoreFunctionNames. Server and client vendor infixes use the same module and id pair and
 * differ only in the final flag: false for server and true for client.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.api.factory.name.MultiCoreFunctionNames;

public class TpSkeletonMatrixApiFuncNames extends ApiFuncNames
{
    private static final String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();
    protected final String m_moduleName;
    private final int sourceId;
    private final int destId;

    public TpSkeletonMatrixApiFuncNames(ApiFuncNames funcNames, String moduleName, int sourceId, int destId)
    {
        // The module name and both ids are read by every init call below, so they have to be
        // assigned first.
        m_moduleName = moduleName;
        this.sourceId = sourceId;
        this.destId = destId;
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
        // Fixed to false for every function id in this table.
        boolean isScheduleManagerClient = false;
        return NULL_PTR.equals(moduleFuncNames.getApiFuncName(functionId)) ? NULL_PTR
                : MultiCoreFunctionNames.createSkeletonFunctionName(functionId, isScheduleManagerClient, sourceId, destId, m_moduleName);
    }

    @Override
    public String getServerVendorInfix(FunctionId functionId)
    {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, sourceId, destId, false);
    }

    @Override
    public String getClientVendorInfix(FunctionId functionId)
    {
        return MultiCoreFunctionNames.createVendorInfix(m_moduleName, functionId, sourceId, destId, true);
    }

}
