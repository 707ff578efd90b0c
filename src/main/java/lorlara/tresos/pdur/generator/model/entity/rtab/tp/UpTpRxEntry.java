/*
 * Represents a routing-table entry for transport-protocol reception toward an upper-layer module,
 * adding only its own visitor dispatch to AbstractUpEntry.
 */
package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.AbstractUpEntry;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

public class UpTpRxEntry extends AbstractUpEntry<TpApi>
{

  public UpTpRxEntry(String routingPathName,
                     ConfigArrayKey srcModuleKey,
                     PduId srcPduId,
                     PduId dstPduId,
                     Optional<Integer> optionalRoutingPathId, 
                      TpApi dstModuleApi)
  {
    // Passes null as the next-in-list link, so the entry is created with no following entry in a
    // chain.
    super(routingPathName,srcModuleKey,srcPduId,dstModuleApi,dstPduId,optionalRoutingPathId,null);
  }

  @Override
  public int accept(IRoutingTableVisitor aVisitor)
  {
   // Selects visit(UpTpRxEntry) through the static type of this.
   return aVisitor.visit(this);
  }

  
}
