/*
 * Builds one BswMRule for each configured rule, then links it to action lists, its expression and
 * mode request ports. allocate gives each rule a running index and a prefixed name, and stores the
 * referenced action lists and expression as AS path strings, together with the nested-execution
 * flag and the initial state. resolveReferences maps those strings to model objects and must run
 * after action lists and expressions are allocated. It also numbers the expressions used in the
 * lcfg. findUnusedArtifacts reports nested-only rules that no action list item calls.
 */
package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.AbstractBswMExpression;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.bswm.model.ActionListItem;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMRule;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Responsible to allocate corresponding objects of the intermediate model to BswMRule EcuC elements.
 * <p>
 * Retrieve all relevant data of a BswMRule including the references to its action lists and its rule
 * expression, which will be resolved after all intermediate objects are generated.
 */
public class RuleAllocator extends AbstractBswMAllocator {

    private static final String PREFIX_BSWM_RULE = "BswM_EB_Rule_";

    public RuleAllocator(EcuCAccessor modelAccessor, BswMIntermediateModel model, APIOperationStatus status) {
        super(modelAccessor, model, status);
    }

    @Override
    public void allocate () {
        int currentIndex = 0;

        for (DCtxt ctrRule : m_bswm.getBswMRules(m_model)) {
            try {
                // The index is taken before any parameter is read, so an entry that fails
                // afterwards still consumes its number.
                BswMRule ruleInstance = new BswMRule(currentIndex++);
                ruleInstance.setAsPath(ctrRule.getPath("ASPath"));
                ruleInstance.setName(PREFIX_BSWM_RULE + ctrRule.getName());

                DCtxt trueActionListRef = ctrRule.get("BswMRuleTrueActionList");
                // The true and false action lists are optional; when absent, the reference stays
                // unset and resolves to no list.
                if (trueActionListRef != null) {
                    ruleInstance.setTrueActionListRef(trueActionListRef.ref.getValue());
                }

                DCtxt falseActionListRef = ctrRule.get("BswMRuleFalseActionList");
                if (falseActionListRef != null) {
                    ruleInstance.setFalseActionListRef(falseActionListRef.ref.getValue());
                }

                DCtxt expressionRef = EcuCAccessor.verifiedAccess(ctrRule, "BswMRuleExpressionRef");
                ruleInstance.setRuleExpressionRef(expressionRef.ref.getValue());

                DCtxt nestedExecutionOnlyVar = ctrRule.get("BswMNestedExecutionOnly");
                // Unlike the action list references, this parameter is read without a null check.
                // An entry lacking it therefore ends in the catch below and is reported instead of
                // added.
                ruleInstance.setNestedExecutionOnly(nestedExecutionOnlyVar.var.getBool());

                DCtxt ruleInitStateVar = EcuCAccessor.verifiedAccess(ctrRule, "BswMRuleInitState");
                ruleInstance.setRuleInitState(ruleInitStateVar.var.getValue());

                m_model.addBswMRule(ruleInstance);
            }
            catch (Exception e) {
                m_status.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(
                        "BswMRule", ctrRule.getName(), e.getMessage()
                ));
            }
        }
    }

    @Override
    public void resolveReferences() {
        Map<String, ActionList> actionListLookUp = new LinkedHashMap<String, ActionList>();
        for (ActionList actionList : m_model.getActionLists()) {
            actionListLookUp.put(actionList.getAsPath(), actionList);
        }

        Map<String, AbstractBswMExpression> expressionLookUp = new LinkedHashMap<String, AbstractBswMExpression>();
        for (AbstractBswMExpression expression : m_model.getBswMExpressions()) {
            expressionLookUp.put(expression.getAsPath(), expression);
        }

        for (BswMRule rule : m_model.getBswMRules()) {
            // An unset reference, or one matching no action list's AS path, leaves the
            // corresponding list null.
            rule.setTrueActionList(actionListLookUp.get(rule.getTrueActionListRef()));
            rule.setFalseActionList(actionListLookUp.get(rule.getFalseActionListRef()));

            AbstractBswMExpression expression = expressionLookUp.get(rule.getRuleExpressionRef());
            // The top-level mark and the port collection apply only when the referenced expression
            // was found. Each port the expression accesses is added to the rule.
            if (expression != null) {
                rule.setRuleExpression(expression);
                expression.setAsTopLevelExpression();

                for (ModeRequestPort requestPort : expression.getAccessedModeRequestPorts()) {
                    rule.addModeRequestPort(requestPort);
                }
            }
        }

        // Numbering follows model order and counts only expressions used in the lcfg. For
        // expressions E1 (used), E2 (unused) and E3 (used), the ids become "0" and "1", and E2
        // keeps whatever id it had.
        int id = 0;
        for (AbstractBswMExpression expression : m_model.getBswMExpressions()) {
            if (GeneralHelpers.isExpressionUsedInLcfg(expression, m_bswm)) {
                // we don't want gaps in the ids
                expression.setId(String.valueOf(id++));
            }
        }
    }

    @Override
    public void findUnusedArtifacts() {
        // Only rules marked for nested execution are checked, since they run only when an action
        // list item refers to them.
        Set<BswMRule> nestedRules = new LinkedHashSet<BswMRule>();
        for (BswMRule rule : m_model.getBswMRules()) {
            if (rule.isNestedExecutionOnly()) {
                nestedRules.add(rule);
            }
        }

        for (BswMRule rule : nestedRules) {
            boolean found = false;
            for (ActionList actionList : m_model.getActionLists()) {
                for (ActionListItem actionListItem : actionList.getActionListItems()) {
                    // The search stops at the first item referring to the rule; the outer break
                    // leaves the action list loop as well.
                    if (rule.equals(actionListItem.getBswMRule())) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
            if (!found) {
                // Each unreferenced nested rule gets its own status, carrying its prefixed name.
                m_status.addStatus(BswMOperationStatus.FOUND_UNUSED_NESTED_RULES(rule.getName()));
            }
        }
    }
}
