/*
 * Generated struct for one action list: its head and tail range in the action list item table and
 * whether it is triggered, with the list name as the struct comment. The index is a plain field
 * set by whoever builds the table and read by item entries and rules that refer to this list.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.helpers.util.BswMCDS;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.util.Pair;

public class BswMActionListType extends Struct
{

  public final BswMRangeType ActionListItemSegment;
  public final UInt8         IsTriggered;

  /**
   * Position of this list in its table; it stays 0 until setIndex is called.
   */
  private int                index;

  /**
   * The pair gives the first and last item positions of this list in the item table.
   */
  public BswMActionListType(ActionList al, Pair<Integer, Integer> range)
  {
    setComment(al.getName());
    this.IsTriggered = BswMCDS.getBool(al.isTriggered());
    this.ActionListItemSegment = new BswMRangeType(range);
    init();
  }

  public BswMActionListType()
  {
    this.IsTriggered = BswMCDS.getBool(false);
    this.ActionListItemSegment = new BswMRangeType();
    init();
  }

  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }
}
