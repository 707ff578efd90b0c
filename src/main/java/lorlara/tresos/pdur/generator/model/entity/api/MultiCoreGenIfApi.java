/*
 * Wraps caller-supplied IF names and a module key for one core. The names pass straight to the
 * base, which adds "&", so callers pass bare function names. toString joins the key's name and its
 * layer with "_".
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class MultiCoreGenIfApi
    extends IfApi
{
    private final ModuleKey mKey;
    private final int coreID;

    public MultiCoreGenIfApi(final int index, final String transmit, final String txConfirmation, 
            	final String rxIndication, final String triggerTransmit, final ModuleKey key, final int coreId)
    {
        super(index,transmit,txConfirmation,
               rxIndication,triggerTransmit);
        this.coreID = coreId;
        this.mKey=key;
    }

    @Override
    public ModuleKey getModuleKey()
    {
        return mKey;
    }

    @Override
    public String toString()
    {
        return getModuleKey().getStrName() + "_" + getModuleKey().getLayer();
    }
}
