/*
 * An ordered set of items, each pointing to an action, a rule or a nested action list. Nested
 * lists, together with the true and false lists of rules, form a tree below this list.
 * getAllNestedActionLists flattens that tree, getAllNestedActions merges its actions with
 * getUsedActions, and getMaxActionListDepth measures its height. Adding an item also sets the
 * item's back-reference to this list.
 */
package lorlara.tresos.bswm.model;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A list of action list items, each referring to an action, a rule or a
 * nested action list.
 */
public class ActionList {

	private String m_asPath;
	private String m_name;
	private boolean m_triggered;
	private Set<ActionListItem> m_actionListItems = new LinkedHashSet<ActionListItem>();
	private BswMIntermediateModel m_bswMIntermediateModel = null;
	private int priority;
	
	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setAsPath(String asPath) {
		m_asPath = asPath;
	}

	public String getAsPath() {
		return m_asPath;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public void setTriggered(boolean triggered) {
		m_triggered = triggered;
	}

	public boolean isTriggered() {
		return m_triggered;
	}

	public Set<ActionListItem> getActionListItems() {
		return Collections.unmodifiableSet(m_actionListItems);
	}

	/**
	 * Sets the back-reference even when an equal item is already present and the set keeps the old
	 * one.
	 */
	public void addActionListItem(ActionListItem actionListItem) {
		m_actionListItems.add(actionListItem);
		actionListItem.setActionList(this);
	}

	public BswMIntermediateModel getBswMIntermediateModel() {
		return m_bswMIntermediateModel;
	}

	public void setBswMIntermediateModel(BswMIntermediateModel bswMIntermediateModel) {
		m_bswMIntermediateModel = bswMIntermediateModel;
	}

	/**
	 * Collects only items referring directly to an action, in item order with duplicates dropped;
	 * rule and nested-list items are skipped here.
	 */
	public Set<AbstractBswMAction> getUsedActions() {

		Set<AbstractBswMAction> usedActions = new LinkedHashSet<AbstractBswMAction>();

		for (ActionListItem item : this.getActionListItems()) {
			if (item.getBswMAction() != null) {
				usedActions.add(item.getBswMAction());
			}
		}

		return usedActions;
	}
	
	public Set<AbstractBswMAction> getAllNestedActions() {
		
		Set<AbstractBswMAction> usedActions = new LinkedHashSet<AbstractBswMAction>();

		usedActions.addAll(this.getUsedActions());
		
		// getAllNestedActionLists is already transitive, so direct actions of every list in the
		// subtree are gathered and each action appears once.
		for (ActionList al : this.getAllNestedActionLists()) {
			usedActions.addAll(al.getUsedActions());
		}

		return usedActions;
	}
	
	/**
	 * @return action list depth in the model. When action list contains no
	 *         sub-action list depth == 1.
	 */
	public int getMaxActionListDepth() {
		// Example: the root holds one rule item, the rule's true list holds one nested-list item,
		// and that inner list holds only actions. The inner list gives 1, the true list gives
		// 1+1=2, and the rule adds 1 more, so the root returns 3. A rule with neither list adds 0
		// and leaves the depth at 1.
		int maxDepth = 1;
	
		for (ActionListItem ali : this.getActionListItems()) {
			if (ali.getNestedActionList() != null) {
				int nestedActionListMaxDepth = ali.getNestedActionList().getMaxActionListDepth() + 1;
				if (maxDepth < nestedActionListMaxDepth) {
					maxDepth = nestedActionListMaxDepth;
				}
			} else if (ali.getBswMRule() != null) {
				int trueActionListMaxDepth = 0;
				if (ali.getBswMRule().getTrueActionList() != null) {
					trueActionListMaxDepth = ali.getBswMRule().getTrueActionList().getMaxActionListDepth() + 1;
				}
				
				int falseActionListMaxDepth = 0;
				if (ali.getBswMRule().getFalseActionList() != null) {
					falseActionListMaxDepth = ali.getBswMRule().getFalseActionList().getMaxActionListDepth() + 1;
				}
				
				int ruleActionListMaxDepth = Math.max(trueActionListMaxDepth, falseActionListMaxDepth);
				
				if (maxDepth < ruleActionListMaxDepth) {
					maxDepth = ruleActionListMaxDepth;
				}
			}
		}
		
		return maxDepth;
	}
	
	public Set<ActionList> getAllNestedActionLists() {
		Set<ActionList> nestedActionLists = new LinkedHashSet<ActionList>();
		
		for (ActionListItem ali : this.getActionListItems()) {
			// Walks depth first: each list is added before its own descendants, and a list reached
			// twice keeps its first position. An item with both a nested list and a rule is
			// followed only through the nested list.
			if (ali.getNestedActionList() != null) {
				nestedActionLists.add(ali.getNestedActionList());
				nestedActionLists.addAll(ali.getNestedActionList().getAllNestedActionLists());
			} else if (ali.getBswMRule() != null) {
				if (ali.getBswMRule().getTrueActionList() != null) {
					nestedActionLists.add(ali.getBswMRule().getTrueActionList());
					nestedActionLists.addAll(ali.getBswMRule().getTrueActionList().getAllNestedActionLists());
				}
				if (ali.getBswMRule().getFalseActionList() != null) {
					nestedActionLists.add(ali.getBswMRule().getFalseActionList());
					nestedActionLists.addAll(ali.getBswMRule().getFalseActionList().getAllNestedActionLists());
				}
			}
		}
		
		return nestedActionLists;
		
	}

}
