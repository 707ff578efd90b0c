/*
 * Generated struct for a LIN schedule switch action holding the LIN network id and schedule index
 * as 8-bit values, both 0 in the default entry.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.model.LinScheduleSwitchAction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class BswMLinScheduleSwitchActionType extends Struct
{
  public final UInt8 LinNetwork;
  public final UInt8 LinSchedule;

  public BswMLinScheduleSwitchActionType()
  {
    this.LinNetwork = new UInt8(0);
    this.LinSchedule = new UInt8(0);
    init();
  }

  /**
   * The network id and schedule index are stored in 8-bit members.
   */
  public BswMLinScheduleSwitchActionType(LinScheduleSwitchAction action)
  {
    this.LinNetwork = new UInt8(action.getLinNetworkId());
    this.LinSchedule = new UInt8(action.getLinScheduleIndex());
    init();
  }
}
