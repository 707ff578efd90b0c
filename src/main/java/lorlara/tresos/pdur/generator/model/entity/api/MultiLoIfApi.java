/*
 * Lower-layer multicast IF entry that only receives. RxIndication is "PduR_Multi" plus the
 * RxIndication default name, and the other three slots are the null-pointer name. Its key is
 * "Multi" on the LO_MULTICAST layer.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class MultiLoIfApi
    extends IfApi
{
    public static final String MULTIIF = "Multi";

    public MultiLoIfApi(final int index)
    {
        super(index,
                FunctionId.NULL_PTR.getDefaultName(),
                FunctionId.NULL_PTR.getDefaultName(),
                PDUR_.concat(MULTIIF).concat(FunctionId.IfRxIndication.getDefaultName()),
                FunctionId.NULL_PTR.getDefaultName());
    }

    @Override
    public ModuleKey getModuleKey()
    {
        return ModuleKey.create(MULTIIF, LayerType.LO_MULTICAST, InterfaceType.IF);
    }
}
