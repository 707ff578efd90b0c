/*
 * Turns the BswMActionList containers into ActionList objects in the intermediate model, links
 * each item to the action, action list or rule its reference path names, and reports lists nothing
 * uses. allocate first rejects the whole configuration if following item references, directly or
 * through a rule's true and false lists, revisits a list; otherwise a list or item that cannot be
 * read is reported and skipped while the rest continue. resolveReferences reads actions and rules
 * from the same model, so it must run after those are allocated.
 */
package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.error.BswMAllocationException;
import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;
import lorlara.tresos.bswm.model.AbstractBswMAction;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.bswm.model.ActionListItem;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMRule;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActionListAllocator extends AbstractBswMAllocator {

	private static final String ARTIFACT_TYPE_ACTION_LIST = "BswMActionList";
	private static final String ARTIFACT_TYPE_ACTION_LIST_ITEM = "BswMActionListItem";

	public ActionListAllocator(EcuCAccessor modelAccessor, BswMIntermediateModel model,
			APIOperationStatus status) {
		super(modelAccessor, model, status);
	}

	@Override
	public void allocate() {
		allocateActionLists();
	}

	@Override
	public void resolveReferences() {
		resolveActionItemReferences();
	}

	/**
	 * This method checks if an ActionList element has any references to it. If not the ActionList is reported
	 * as 'unused'. As there is only a unidirectional reference between the ActionList and the rule the
	 * method has to look in 2 separate places (rules and ActionLists) to discover whether an ActionList is
	 * referenced or not.
	 */
	@Override
	public void findUnusedArtifacts() {
		// A list is used if it is a rule's true or false list or is nested in one.
		Set<ActionList> usedActionLists = new LinkedHashSet<>();
		for (BswMRule rule : m_model.getBswMRules()) {
			if (rule.getTrueActionList() !=null) {
				usedActionLists.add(rule.getTrueActionList());
				usedActionLists.addAll(rule.getTrueActionList().getAllNestedActionLists());
			}
			if (rule.getFalseActionList() != null) {
				usedActionLists.add(rule.getFalseActionList());
				usedActionLists.addAll(rule.getFalseActionList().getAllNestedActionLists());
			}
		}
		// Also marks lists targeted by items of lists already marked used; lists are visited in
		// model order and the set grows while walking.
		for (ActionList al : m_model.getActionLists()) {
			if (usedActionLists.contains(al)) {
				for (ActionListItem ali : al.getActionListItems()) {
					if (ali.getNestedActionList() != null) {
						usedActionLists.add(ali.getNestedActionList());
					}
				}
			}
		}

		// find ‘unused’ ActionLists
		StringBuffer unusedActionLists = new StringBuffer();
		// Yields a comma-separated list, e.g. "A, C" when A and C are unused; nothing is reported
		// if all lists are used.
		boolean isFirst = true;
		for (ActionList actionList : m_model.getActionLists()) {
			if (!usedActionLists.contains(actionList)) {
				unusedActionLists.append(isFirst ? "" : ", ").append(actionList.getName());
				isFirst = false;
			}
		}

		if (unusedActionLists.length() > 0) {
			m_status.addStatus(BswMOperationStatus.FOUND_UNUSED_ACTIONLISTS(unusedActionLists.toString()));
		}
	}

	private void allocateActionLists() {
		// The check walks the raw configuration before anything of this allocator is allocated;
		// the exception ends allocation for the whole partition, not just one list.
		if(detectActionListLoops(m_bswm.getBswMActionListsDCtxt(m_model), new ArrayList<>())){
			throw new BswMAllocationException("One or more loops exist within the BswMActionList configurations.");
		}
		for (DCtxt ctrActionList : m_bswm.getBswMActionListsDCtxt(m_model)) {
			try {
				ActionList actionListInstance = new ActionList();

				DCtxt varActionListExecution = m_ecuc.verifiedAccess(ctrActionList, "BswMActionListExecution");
				// Only the value BSWM_TRIGGER marks the list triggered; any other execution value
				// gives false.
				actionListInstance.setTriggered("BSWM_TRIGGER".equals(varActionListExecution.var.getString()));

				// Priority is optional and defaults to 0; non-numeric text makes Integer.valueOf
				// throw, so the list is reported and skipped.
				DCtxt varActionListPriority = ctrActionList.get("BswMActionListPriority");

				if(null != varActionListPriority){
					actionListInstance.setPriority(Integer.valueOf(varActionListPriority.var.getString()));
				}else{
					actionListInstance.setPriority(0);
				}

				for (DCtxt ctrActionListItem : m_bswm.getActionListItems(ctrActionList)) {
					ActionListItem actionListItemInstance = allocateActionListItem(ctrActionListItem);
					// A failed item was already reported and is left out; the list is still added
					// with its other items.
					if (actionListItemInstance != null) {
						actionListInstance.addActionListItem(actionListItemInstance);
					}
				}

				// The AS path is the key resolveActionItemReferences matches item references
				// against.
				actionListInstance.setAsPath(ctrActionList.getPath("ASPath"));
				actionListInstance.setName(ctrActionList.getName());
				m_model.addActionList(actionListInstance);
			} catch (Exception e) {
				m_status
				.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(ARTIFACT_TYPE_ACTION_LIST,
						ctrActionList.getName(), e.getMessage()));
			}
		}
	}

	private ActionListItem allocateActionListItem(DCtxt ctrActionListItem) {
		try {
			ActionListItem actionListItemInstance = new ActionListItem();
			// If BswMAbortOnFail is missing, the access throws, and the item is reported and
			// dropped.
			DCtxt varBswMAbortOnFail = ctrActionListItem.get("BswMAbortOnFail");
			actionListItemInstance.setAbortOnFail(varBswMAbortOnFail.var.getBool());
			DCtxt varBswMActionListItemIndex = m_ecuc.verifiedAccess(ctrActionListItem, "BswMActionListItemIndex");
			actionListItemInstance.setItemIndex((int) varBswMActionListItemIndex.var.getInt());
			DCtxt refBswMActionListItemRef = m_ecuc.verifiedAccess(ctrActionListItem, "BswMActionListItemRef");
			actionListItemInstance.setActionListItemRef(refBswMActionListItemRef.ref.getValue());

			// Optional DEM reference; when set, the referenced event's DemEventId is stored as
			// text.
			DCtxt demEventParamRef = ctrActionListItem.get("BswMReportFailToDemRef");
			if (demEventParamRef != null) {
				String demEventParamId = demEventParamRef.ref.getRef().get("DemEventId").var.getString();
				actionListItemInstance.setDemEventId(demEventParamId);
			}

			return actionListItemInstance;
		} catch (Exception e) {
			m_status
			.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(ARTIFACT_TYPE_ACTION_LIST_ITEM,
					ctrActionListItem.getName(), e.getMessage()));
			return null;
		}
	}

	private void resolveActionItemReferences() {
		// Three lookups keyed by AS path; a later entry with the same path replaces an earlier
		// one.
		Map<String, AbstractBswMAction> actionLookUp = new LinkedHashMap<>();
		for (AbstractBswMAction action : m_model.getBswMActions()) {
			actionLookUp.put(action.getAsPath(), action);
		}
		Map<String, ActionList> actionListLookUp = new LinkedHashMap<>();
		for (ActionList actionList : m_model.getActionLists()) {
			actionListLookUp.put(actionList.getAsPath(), actionList);
		}
		Map<String, BswMRule> arbitrationRuleLookUp = new LinkedHashMap<>();
		for (BswMRule rule : m_model.getBswMRules()) {
			arbitrationRuleLookUp.put(rule.getAsPath(), rule);
		}
		for (ActionList actionList : m_model.getActionLists()) {
			for (ActionListItem actionListItem : actionList.getActionListItems()) {
				String lookUpKey = actionListItem.getActionListItemRef();
				// Actions are tried first, then action lists, then rules; a reference matching
				// none leaves the item unlinked without a report.
				if (actionLookUp.containsKey(lookUpKey)) {
					actionListItem.setBswMAction(actionLookUp.get(lookUpKey));
				} else if (actionListLookUp.containsKey(lookUpKey)) {
					actionListItem.setNestedActionList(actionListLookUp.get(lookUpKey));
				} else if (arbitrationRuleLookUp.containsKey(lookUpKey)) {
					actionListItem.setBswMRule(arbitrationRuleLookUp.get(lookUpKey));
				}
			}
		}
	}

	/**
	 * Depth-first walk over item references. parentActionListNames is the path from the root as
	 * "List:" and "Rule:" entries, copied per sibling so branches don't share entries. Example:
	 * list A has an item referencing rule R whose true list is A; the path becomes [List:A,
	 * Rule:R], revisiting A finds List:A and reports "List:A, Rule:R, List:A".
	 */
	private boolean detectActionListLoops(List<DCtxt> actionLists, ArrayList<String> parentActionListNames){
		for(DCtxt ctrActionList : actionLists){
			if(ctrActionList == null) continue;
			ArrayList<String> seenActionListNames = new ArrayList<>();
			seenActionListNames.addAll(parentActionListNames);
			if(seenActionListNames.contains("List:" + ctrActionList.getName())){
				m_ecuc.getBswmGenContext().getCodeGeneratorContext()
				.addMessage(BswMOperationStatus.LOOP_FOUND_IN_ACTIONLISTS(ctrActionList.getName(),
						String.join(", ", seenActionListNames) + ", List:" + ctrActionList.getName()));
				return true;
			}
			List<DCtxt> childActionLists = new ArrayList<>();
			List<DCtxt> actionsListItems = ctrActionList.get("BswMActionListItem").any.getEntries();
			// Keeps the last rule met among the items; it only feeds the path text of the loop
			// message.
			String ruleName = "";
			for( DCtxt ctrActionListItem : actionsListItems){

				DCtxt actionListItemRef = ctrActionListItem.get("BswMActionListItemRef");
				if(actionListItemRef == null) continue;
				DCtxt refNode;
				refNode = actionListItemRef.ref.getRef();
				if(refNode == null) continue;
				// Targets are told apart by the ending of their schema path.
				if(refNode.getSchemaPath().endsWith("BswMActionList")){
					childActionLists.add(refNode);
				}else{
					if(refNode.getSchemaPath().endsWith("BswMRule")){
						if(refNode.ref.isEnabled("BswMRuleFalseActionList")){
							childActionLists.add(refNode.get("BswMRuleFalseActionList").ref.toRef());
							ruleName = refNode.getName();
						}
						if(refNode.ref.isEnabled("BswMRuleTrueActionList")){
							childActionLists.add(refNode.get("BswMRuleTrueActionList").ref.toRef());
							ruleName = refNode.getName();
						}
					}
				}
			}

			// A list with no child lists ends its branch and is never added to a path.
			if(!childActionLists.isEmpty()){
				seenActionListNames.add("List:" + ctrActionList.getName());
				if(!"".equals(ruleName)) seenActionListNames.add("Rule:" + ruleName);
				if(detectActionListLoops(childActionLists, seenActionListNames)) return true;
			}
		}
		return false;
	}
}
