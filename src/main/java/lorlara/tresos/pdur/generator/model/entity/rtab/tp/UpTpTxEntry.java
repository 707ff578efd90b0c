/*
 * Represents a routing-table entry for a transport-protocol transmission from an upper-layer
 * module. It can be chained to further entries through the next-in-list link passed to
 * AbstractUpEntry. It also keeps a lower TP transmit entry, which is exposed through
 * getTxConfirmation.
 */
package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.AbstractUpEntry;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

public class UpTpTxEntry extends AbstractUpEntry<TpApi>
{
  
  private final LoTpTxEntry m_TxConfirmation;
  
  public UpTpTxEntry(String routingPathName,
                     ConfigArrayKey srcModuleKey,
                     PduId srcPduId,
                     PduId dstPduId,
                     Optional<Integer> optionalRoutingPathId,
                      TpApi dstModuleApi,
                     AbstractRoutingTableEntry<TpApi> nextInList,
                     LoTpTxEntry txConfirmation)
  {
    // Unlike UpTpRxEntry, a real next-in-list link is passed, and it may be any
    // AbstractRoutingTableEntry over TpApi, not only another UpTpTxEntry.
    super(routingPathName,srcModuleKey,srcPduId, dstModuleApi,dstPduId,optionalRoutingPathId,nextInList);
    this.m_TxConfirmation=txConfirmation;
  }

  @Override
  public int accept(IRoutingTableVisitor visitor)
  {
    return visitor.visit(this);
  }

  public LoTpTxEntry getTxConfirmation()
  {
    return this.m_TxConfirmation;
  }
  
}
