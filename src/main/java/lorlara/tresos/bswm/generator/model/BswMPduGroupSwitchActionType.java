/*
 * Generated struct for a PDU group switch action: enable and disable masks sized by the global
 * I-PDU group vector size, plus a reinit request flag. The default constructor gives empty masks
 * and a 0 flag; the other fills the masks from the action's Com I-PDU groups.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.helpers.util.BswMCDS;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.PduGroupSwitchAction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class BswMPduGroupSwitchActionType extends Struct
{
  public final Array<UInt8> EnableMask;
  public final Array<UInt8> DisableMask;

  /**
   * Boolean taken from the action's PDU group switch reinit setting.
   */
  public final UInt8        RequestInit;

  public BswMPduGroupSwitchActionType()
  {
    // Empty masks use the same vector size as filled ones, so every entry has the same length.
    this.EnableMask = GeneralHelpers.getEmptyMask(BswMIntermediateModel.getIPduGroupVectorSize());
    this.DisableMask = GeneralHelpers.getEmptyMask(BswMIntermediateModel.getIPduGroupVectorSize());
    this.RequestInit = new UInt8(0);
    init();
  }

  public BswMPduGroupSwitchActionType(PduGroupSwitchAction action)
  {
    // Both masks are built from the same group list, with the helpers deciding the bits of each.
    this.EnableMask = GeneralHelpers.getEnableMask(BswMIntermediateModel.getIPduGroupVectorSize(), action.getComIPduGroups());
    this.DisableMask = GeneralHelpers.getDisableMask(BswMIntermediateModel.getIPduGroupVectorSize(), action.getComIPduGroups());
    this.RequestInit = BswMCDS.getBool(action.isPduGroupSwitchReinit());
    init();
  }
}
