/*
 * Generated struct for a deadline monitoring control action: enable and disable byte masks, both
 * sized by the global I-PDU group vector size. The default constructor leaves both masks empty;
 * the other fills them from the action's Com I-PDU groups through the shared mask helpers.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.DeadlineMonitoringControlAction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class BswMDeadLineMonitoringControlActionType extends Struct
{
  public final Array<UInt8> EnableMask;
  public final Array<UInt8> DisableMask;

  /**
   * Both empty masks come from the same vector size, so default entries match the length of filled
   * ones.
   */
  public BswMDeadLineMonitoringControlActionType()
  {
    this.EnableMask = GeneralHelpers.getEmptyMask(BswMIntermediateModel.getIPduGroupVectorSize());
    this.DisableMask = GeneralHelpers.getEmptyMask(BswMIntermediateModel.getIPduGroupVectorSize());
    init();
  }

  public BswMDeadLineMonitoringControlActionType(DeadlineMonitoringControlAction action)
  {
    // Both masks are built from the same group list; the helpers decide which groups set bits in
    // each mask.
    this.EnableMask = GeneralHelpers.getEnableMask(BswMIntermediateModel.getIPduGroupVectorSize(), action.getComIPduGroups());
    this.DisableMask = GeneralHelpers.getDisableMask(BswMIntermediateModel.getIPduGroupVectorSize(), action.getComIPduGroups());
    init();
  }
}
