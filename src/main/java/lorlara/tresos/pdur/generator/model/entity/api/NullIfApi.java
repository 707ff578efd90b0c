/*
 * Describes an interface API placeholder fixed at index 0: every one of its four function slots
 * holds the null-pointer function name, and its module key is NullIf in the NULLAPI layer with the
 * IF interface type.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class NullIfApi extends IfApi {
    private static final String NULL_IF = "NullIf";

    public NullIfApi() {
        super(
                0,
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName());
    }

    @Override
    public ModuleKey getModuleKey() {
        return ModuleKey.create(NULL_IF, LayerType.NULLAPI, InterfaceType.IF);
    }
}
