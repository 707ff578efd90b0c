/*
 * Describes a transport-protocol API placeholder fixed at index 0 whose nine function slots, the
 * three common ones plus the six TP-specific ones of TpApi, all hold the null-pointer function
 * name.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class NullTpApi extends TpApi {
    private static final String NULL_TP = "NullTp";

    public NullTpApi() {
        super(
                0,
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName()
        );
    }

    @Override
    public ModuleKey getModuleKey() {
        // Keyed as NullTp in the NULLAPI layer with the TP interface type, the counterpart of the
        // NullIf interface placeholder.
        return ModuleKey.create(NULL_TP, LayerType.NULLAPI, InterfaceType.TP);
    }
}
