/*
 * Builds a TP entry for a configured module from the names in ApiFuncNames, choosing each slot by
 * the module key's layer flags and the module's support info. Transmit goes by the lower-layer
 * flag, and the five callbacks go by the upper-layer flag. Each of the three cancel and change
 * slots needs both the lower-layer flag and its matching support setting in info.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.TpSupportModuleInfo;

public class GenTpApi
    extends TpApi
{
    private final ModuleKey mKey;

    public GenTpApi(final int index, final ModuleKey mKey, final TpSupportModuleInfo info, final Functions functions,
            final boolean useGateTpReception)
    {
        // When useGateTpReception is true, the transmit slot takes the GateTpReception name from
        // getApiFuncName and isLo plays no part; otherwise getApiName is asked for TpTransmit with
        // isLo. Example: for a lower-layer module with cancel transmit support on and change
        // parameter support off, CancelTransmit is asked for with true and ChangeParameter with
        // false.
        super(index,
                useGateTpReception?functions.apiFuncNames.getApiFuncName(FunctionId.GateTpReception):functions.apiFuncNames.getApiName(FunctionId.TpTransmit,mKey.isLo()),
                functions.apiFuncNames.getApiName(FunctionId.TpTxConfirmation    ,mKey.isUp()),
                functions.apiFuncNames.getApiName(FunctionId.TpRxIndication      ,mKey.isUp()),
                functions.apiFuncNames.getApiName(FunctionId.TpCopyTxData        ,mKey.isUp()),
                functions.apiFuncNames.getApiName(FunctionId.TpCopyRxData        ,mKey.isUp()),
                functions.apiFuncNames.getApiName(FunctionId.TpStartOfReception  ,mKey.isUp()),
                functions.apiFuncNames.getApiName(FunctionId.TpCancelTransmit    ,mKey.isLo() && info.cancelTransmitSupport.getBool()),
                functions.apiFuncNames.getApiName(FunctionId.TpChangeParameter   ,mKey.isLo() && info.changeParameterSupport.getBool()),
                functions.apiFuncNames.getApiName(FunctionId.TpCancelReceive     ,mKey.isLo() && info.cancelReceiveSupport.getBool())
                );
        this.mKey=mKey;
    }

    @Override
    public ModuleKey getModuleKey()
    {
        return mKey;
    }

    /**
     * Bundles the name lookup with three upper-layer flags for cancel transmit, change parameter
     * and cancel receive, each stored as given.
     */
    public static class Functions
    {
        public final ApiFuncNames apiFuncNames;

        public final boolean upperLayerCancelTransmit;
        public final boolean upperLayerChangeParameter;
        public final boolean upperLayerCancelReceive;

        public Functions(final ApiFuncNames apiFuncNames, final boolean upperLayerCancelTransmit, final boolean upperLayerChangeParameter,
                final boolean upperLayerCancelReceive)
        {
            this.apiFuncNames = apiFuncNames;
            this.upperLayerCancelTransmit = upperLayerCancelTransmit;
            this.upperLayerChangeParameter = upperLayerChangeParameter;
            this.upperLayerCancelReceive = upperLayerCancelReceive;
        }
    }
}
