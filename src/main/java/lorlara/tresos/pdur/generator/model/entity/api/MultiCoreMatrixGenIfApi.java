/*
 * Extends the single-core IF entry with a destination core. The source core id is passed up as the
 * parent's core id, and the destination core id is kept here.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class MultiCoreMatrixGenIfApi
    extends MultiCoreGenIfApi
{
    private final int destinationCoreId;

    public MultiCoreMatrixGenIfApi(final int index, final String transmit, final String txConfirmation,
        final String rxIndication, final String triggerTransmit, final ModuleKey key, 
        final int sourceCoreId, final int destCoreId)
    {
        super(index,transmit,txConfirmation, rxIndication,triggerTransmit,key,sourceCoreId);
        this.destinationCoreId = destCoreId;
    }
}
