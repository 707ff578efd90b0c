/*
 * TP entry for one pairing of a source and a destination, built from nine caller-supplied names in
 * TpApi slot order plus a module key. The base turns the names into address form, so they should
 * come without "&". getModuleKey returns the given key, and toString joins the key's name and
 * layer with "_".
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class MultiCoreGenMatrixTPApi
    extends TpApi
{
    private int sourceId;
    private int destinationId;
    private ModuleKey mKey;

    public MultiCoreGenMatrixTPApi(final int index, final String transmit, final String txConfirmation,
            final String rxIndication, 
            final String copyTxData, 
            final String copyRxData, 
            final String startOfReception, 
            final String cancelTransmit,
            final String changeParameter,
            final String cancelReceive,
            final ModuleKey mkey,final int sourceId, final int destinationId)
    {
        super(index, transmit, txConfirmation, rxIndication, copyTxData, copyRxData,
                startOfReception, cancelTransmit, changeParameter, cancelReceive);
        this.sourceId = sourceId;
        this.destinationId = destinationId;
        mKey = mkey;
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
