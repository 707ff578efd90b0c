/*
 * Visitor over routing-table entry classes, with one int-returning overload for each concrete
 * entry, grouped into interface and transport-protocol entries. Each shown entry's accept calls
 * visit(this), so the overload is chosen by the entry's static class. Adding an entry class
 * therefore needs a new overload here, and every implementing visitor must supply it.
 */
package lorlara.tresos.pdur.generator.model.interfaces;

import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.IfGatewayEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfMulticastEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.LoIfRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfMulticastEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpMulticastToLoEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TpRoutingEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.TpGatewayEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpMulticastEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpTxEntry;

public interface IRoutingTableVisitor
{
  
  // ---------------------- IF stuff -------------------------------------
  public int visit(LoIfRxEntry aEntry);

  public int visit(UpIfEntry aEntry);

  public int visit(LoIfMulticastEntry aEntry);

  public int visit(UpIfMulticastEntry aEntry);

  public int visit(IfGatewayEntry aEntry);

  // ---------------------- TP stuff -------------------------------------

  public int visit(LoTpRxEntry aEntry);

  /**
   * UpTpTxEntry and UpTpRxEntry share AbstractUpEntry but get separate overloads, because each
   * accept passes its own static type.
   */
  public int visit(UpTpTxEntry aEntry);

  public int visit(UpTpRxEntry aEntry);

  public int visit(TpGatewayEntry aEntry);

  public int visit(LoTpMulticastToLoEntry aEntry);

  /**
   * UpTpMulticastEntry extends AbstractRoutingTableEntry directly rather than AbstractUpEntry, yet
   * it is dispatched the same way through its own accept.
   */
  public int visit(UpTpMulticastEntry aEntry);

  public int visit(Nto1TpRoutingEntry aEntry);

}
