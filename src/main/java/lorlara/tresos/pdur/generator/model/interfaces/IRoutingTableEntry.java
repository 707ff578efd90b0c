/*
 * Marks a routing-table entry that passes itself to a visitor returning an int.
 */
package lorlara.tresos.pdur.generator.model.interfaces;

public interface IRoutingTableEntry
{
  public int accept(IRoutingTableVisitor aVisitor);
}
