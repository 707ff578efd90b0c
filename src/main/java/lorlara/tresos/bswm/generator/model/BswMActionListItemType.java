/*
 * Describes one entry of the generated action list item table: a struct saying whether the item is
 * an action, a nested action list or a rule, the index of that artifact, an abort-on-fail flag,
 * and optional Dem event id and action type members. The two static switches are shared by all
 * instances and decide, through exists, whether DemEventId and ActionType are part of the struct.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.helpers.generators.BswMCodeGenerator;
import lorlara.tresos.bswm.helpers.util.BswMCDS;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.bswm.model.ActionListItem;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.DeadlineMonitoringControlAction;
import lorlara.tresos.bswm.model.PduGroupSwitchAction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.Map;

public class BswMActionListItemType extends Struct implements IConditionalMembers
{
  public final UInt16 ArtifactIndex;

  public final UInt8  ActionListItemType;

  public final UInt8  IsAbortOnFail;
  public final UInt8  ActionType;
  public final UInt16 DemEventId;

  /**
   * Shared by all instances; controls whether DemEventId is a struct member.
   */
  private static boolean isDemEnabled                    = false;

  /**
   * Shared by all instances; controls whether ActionType is a struct member.
   */
  private static boolean deferredActionsEnabled          = false;

  public static void setDemEnabled(boolean enabled)
  {
    isDemEnabled = enabled;
  }

  public static void setDeferredActionsEnabled(boolean enabled)
  {
    deferredActionsEnabled = enabled;
  }

  /**
   * The numeric values are what gets written into ActionListItemType.
   */
  private static enum ActionListItemEnum
  {
    BSWM_ACTION(0), BSWM_ACTION_LIST(1), BSWM_RULE(2), BSWM_INVALID(3);
    private int value;

    ActionListItemEnum(int value)
    {
      this.value = value;
    }

    public int getValue()
    {
      return this.value;
    }
  }

  /**
   * Default entry: type 0, artifact index 3 (the value of BSWM_INVALID), not abort on fail, Dem
   * event id and action type 0.
   */
  public BswMActionListItemType()
  {
    this.ActionListItemType = new UInt8(0);
    this.ArtifactIndex = new UInt16(ActionListItemEnum.BSWM_INVALID.getValue());
    this.IsAbortOnFail = BswMCDS.getBool(false);
    DemEventId = new UInt16(0);
    ActionType = new UInt8(0);
    init();
  }

  public BswMActionListItemType(ActionListItem item, BswMIntermediateModel model, Map<ActionList, BswMActionListType> actionListMap)
  {
    DemEventId = new UInt16(0);
    ActionType = new UInt8(0);
    // The first non-null of action, nested action list and rule decides the item kind; an item
    // with none of them becomes BSWM_INVALID with an undefined artifact index.
    if (item.getBswMAction() != null)
    {
      this.ActionListItemType = new UInt8(ActionListItemEnum.BSWM_ACTION.getValue());
      this.ActionListItemType.setComment("BSWM_ACTION");
      this.ArtifactIndex = new UInt16(item.getBswMAction().getId());
      this.ArtifactIndex.setComment(item.getBswMAction().getName());
      // The Dem event id arrives as a string; a null or non-numeric value makes Long.parseLong
      // throw NumberFormatException.
      DemEventId.setValue(Long.parseLong(item.getDemEventId()));

      // Action type 1 marks a PDU group switch, 2 a deadline monitoring control, and any other
      // action keeps 0.
      if (item.getBswMAction() instanceof PduGroupSwitchAction)
      {
        ActionType.setValue(1);
      }
      else if (item.getBswMAction() instanceof DeadlineMonitoringControlAction)
      {
        ActionType.setValue(2);
      }
    }
    else if (item.getNestedActionList() != null)
    {
      this.ActionListItemType = new UInt8(ActionListItemEnum.BSWM_ACTION_LIST.getValue());
      this.ActionListItemType.setComment("BSWM_ACTION_LIST");
      // The nested list must already be in the map with its index set; a missing key returns null
      // and the getIndex call throws.
      this.ArtifactIndex = new UInt16(actionListMap.get(item.getNestedActionList()).getIndex());
    }
    else if (item.getBswMRule() != null)
    {
      this.ActionListItemType = new UInt8(ActionListItemEnum.BSWM_RULE.getValue());
      this.ActionListItemType.setComment("BSWM_RULE");
      // A rule is referenced by its position among the model's sorted deferred rules.
      this.ArtifactIndex = new UInt16(model.getRulePositionInSortedDeferred(item.getBswMRule()));
    }
    else
    {
      this.ActionListItemType = new UInt8(ActionListItemEnum.BSWM_INVALID.getValue());
      this.ActionListItemType.setComment("BSWM_UNDEFINED");
      this.ArtifactIndex = new UInt16(BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED);
    }
    this.IsAbortOnFail = BswMCDS.getBool(item.isAbortOnFail());
    init();
  }

  /**
   * Every member exists except DemEventId and ActionType, which follow the static switches.
   */
  @Override
  public boolean exists(String memberName)
  {
    if (memberName.equals("DemEventId"))
    {
      return isDemEnabled;
    }

    if (memberName.equals("ActionType"))
    {
      return deferredActionsEnabled;
    }
    return true;
  }

}
