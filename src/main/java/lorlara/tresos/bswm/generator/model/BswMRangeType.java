/*
 * Generated struct for a head and tail range, both 16-bit values, used by action lists and PDU
 * router control actions; the default range is 0 to 0.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.lib2.api.util.Pair;

public class BswMRangeType extends Struct
{

  public final UInt16 Head;
  public final UInt16 Tail;

  public BswMRangeType(Pair<Integer, Integer> range)
  {
    // The pair's first value becomes Head and its last becomes Tail.
    this.Head = new UInt16(range.getFirst());
    this.Tail = new UInt16(range.getLast());
    init();
  }

  public BswMRangeType()
  {
    this.Head = new UInt16(0);
    this.Tail = new UInt16(0);
    init();
  }

}
