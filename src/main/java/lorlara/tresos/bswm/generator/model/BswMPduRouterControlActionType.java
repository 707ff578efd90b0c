/*
 * Generated struct for a PDU router control action: an action type and the head and tail range
 * that the action covers.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.model.PduRouterControlAction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.util.Pair;

public class BswMPduRouterControlActionType extends Struct
{
  public final UInt8      ActionType;

  public final BswMRangeType Range;

  public BswMPduRouterControlActionType()
  {
    ActionType = new UInt8(0);
    Range = new BswMRangeType();
    init();
  }

  public BswMPduRouterControlActionType(PduRouterControlAction action, Pair<Integer, Integer> range)
  {
    // The constant-first comparison gives 0 for a null action string instead of throwing; only
    // "BSWM_PDUR_ENABLE" gives 1.
    if ("BSWM_PDUR_ENABLE".equals(action.getPduRouterAction()))
    {
      ActionType = new UInt8(1);
    }
    else
    {
      ActionType = new UInt8(0);
    }
    // The pair is stored as the Head and Tail of the range struct.
    Range = new BswMRangeType(range);
    init();
  }
}
