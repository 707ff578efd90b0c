/*
 * Generated struct for one rule: its ID, the index of its logical expression, the indexes of its
 * true and false action lists, and its initial state. The action list indexes come from already
 * indexed action list structs, and a side without an action list is marked undefined.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.helpers.generators.BswMCodeGenerator;
import lorlara.tresos.bswm.helpers.util.BswMCDS;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.bswm.model.BswMRule;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED (65535) marks a missing expression or action list in
 * the generated rule table.
 */
public class BswMRuleType extends Struct
{
  public final UInt16 ID;
  public final UInt16 LogicalExprIndex;
  public final UInt16 TrueActionListIndex;
  public final UInt16 FalseActionListIndex;
  public final UInt8  RuleInitState;

  /**
   * Default entry: ID 0, initial state false, and expression and both action list indexes
   * undefined.
   */
  public BswMRuleType()
  {
    this.ID = new UInt16(0);
    this.RuleInitState = BswMCDS.getBool(false);
    this.LogicalExprIndex = new UInt16(BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED);
    this.TrueActionListIndex = new UInt16(BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED);
    this.FalseActionListIndex = new UInt16(BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED);
    init();
  }

  /**
   * An action list struct is read only when the rule has the matching list, so a struct for an
   * absent list is never dereferenced.
   */
  public BswMRuleType(BswMRule rule, BswMActionListType trueActionListPB, BswMActionListType falseActionListPB)
  {
    setComment(rule.getName());
    ActionList trueActionList = rule.getTrueActionList();
    ActionList falseActionList = rule.getFalseActionList();
    int trueActionListId = BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED;
    int falseActionListId = BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED;

    // A rule with only a true list at index 4 gets True 4 and an undefined False index.
    if (trueActionList != null)
    {
      trueActionListId = trueActionListPB.getIndex();
    }

    if (falseActionList != null)
    {
      falseActionListId = falseActionListPB.getIndex();
    }
    this.ID = new UInt16(rule.getId());
    // The initial state arrives as a string and is turned into a boolean value.
    this.RuleInitState = BswMCDS.parseBool(rule.getRuleInitState());
    // The rule must have an expression with a non-null id; a null expression fails on the getId
    // call.
    BswMAssert.isNotNull(rule.getRuleExpression().getId());
    this.LogicalExprIndex = BswMCDS.getIndex(rule.getRuleExpression().getId());
    // Both indexes keep BSWM_ARTIFACT_UNDEFINED when the rule lacks that list.
    this.TrueActionListIndex = new UInt16(trueActionListId);
    this.FalseActionListIndex = new UInt16(falseActionListId);
    init();
  }
}
