/*
 * Holds one routing-table entry for a transport-protocol transmission from an upper layer that
 * goes to several destinations. Entries of this kind chain to one another through the next-in-list
 * link kept by the base class. Besides the source API, the entry stores the upper-layer PDU id,
 * the lower TP transmit entry it targets and the total destination count.
 */
package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;

import java.util.Optional;

public class UpTpMulticastEntry extends AbstractRoutingTableEntry<TpApi>
{
  private final LoTpTxEntry m_target;

  /**
   * Stored as long although the constructor receives an int, so every int value is kept exactly.
   */
  private final long m_upperLayerTxPduId;
  
  private final TpApi m_SourceApi;
  
  private final int totalNumberOfDestinations;
  
  public UpTpMulticastEntry(String routingPathName,
                          ConfigArrayKey srcModuleKey,
                          TpApi srcApi,
                          int upTxPduId,
                          TpApi dstApi,
                          PduId dstPduId,
                          Optional<Integer> rPathId,
                          LoTpTxEntry target,
                          UpTpMulticastEntry nextInList,
                          int totalNumberOfDestinations)
  {
    // Only the destination side and the next multicast entry go to the base class, which is why
    // the source API is kept in a field here.
    super(routingPathName,srcModuleKey,dstApi,dstPduId, rPathId,nextInList);
    
    this.m_target = target;
    this.m_upperLayerTxPduId=upTxPduId;
    this.m_SourceApi=srcApi;
    this.totalNumberOfDestinations = totalNumberOfDestinations;
  }

  /* (non-Javadoc)
   * @see lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry#accept(lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor)
   */
  @Override
  public int accept(IRoutingTableVisitor visitor)
  {
    // Double dispatch: the static type of this selects visit(UpTpMulticastEntry), and the
    // visitor's int result is returned unchanged.
    return visitor.visit(this);
  }

  public LoTpTxEntry getTarget()
  {
    return m_target;
  }

  /**
   * @return the upperLayerTxPduId
   */
  public long getUpperLayerTxPduId()
  {
    return m_upperLayerTxPduId;
  }

  public TpApi getSourceApi()
  {
    return m_SourceApi;
  }

  /**
   * Widens the int count to long, so a count of 3 is returned as 3L.
   */
  public long getTotalNumberOfDestinations()
  {
    return this.totalNumberOfDestinations;
  }
  
  
}
