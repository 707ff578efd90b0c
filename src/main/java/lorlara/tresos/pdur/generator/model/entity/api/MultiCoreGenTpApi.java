/*
 * TP entry for a single core, built from caller-supplied names, a module key and a core id. All
 * nine names pass unchanged to TpApi in its slot order, from transmit through cancel receive, and
 * become address strings there. getModuleKey returns the given key, and toString joins the key's
 * name and layer with "_", as the other multi-core entries do.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class MultiCoreGenTpApi
    extends TpApi
{
    private final ModuleKey mKey;
    private final int       coreID;

    public MultiCoreGenTpApi(final int index, 
    						final String transmit, 
    						final String txConfirmation,
            				 final String rxIndication,
            				 final String copyTxData, 
            				 final String copyRxData, 
            				 final String startOfReception, 
            				 final String cancelTransmit, 
            				 final String changeParameter, 
            				 final String cancelReceive, 
            				 final ModuleKey key, final int coreid)
    {
        super(index,
        		transmit,
        		txConfirmation,
                rxIndication,
                copyTxData, 
                copyRxData, 
                startOfReception,
                cancelTransmit, 
                changeParameter, 
                cancelReceive);
        this.mKey = key;
        this.coreID = coreid;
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
