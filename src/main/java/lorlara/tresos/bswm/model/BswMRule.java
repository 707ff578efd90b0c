/*
 * Models a rule that keeps string references to its expression and to its true and false action
 * lists, the resolved objects those references may be bound to, and the ports the rule depends on.
 * Ports are linked in both directions through addModeRequestPort. isDeferred classifies the rule
 * from those ports: a nested-execution-only rule is never deferred, and otherwise any
 * non-immediate port makes it deferred.
 */
package lorlara.tresos.bswm.model;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class BswMRule {
	private String m_asPath;
	private String m_falseActionListRef;
	private String m_name;
	private boolean m_nestedExecutionOnly;
	private String m_ruleExpressionRef;
	private String m_ruleInitState;
	private String m_trueActionListRef;
	private AbstractBswMExpression m_ruleExpression = null;
	private ActionList m_trueActionList = null;
	private ActionList m_falseActionList = null;
	/**
	 * Insertion-ordered, so isDeferred and callers see ports in the order they were added, and
	 * adding an equal port again keeps a single entry.
	 */
	private Set<ModeRequestPort> m_modeRequestPorts = new LinkedHashSet<ModeRequestPort>();
	private BswMIntermediateModel m_bswMIntermediateModel = null;
	/**
	 * Fixed at construction, since no setter exists for it.
	 */
	private int id;

	public BswMRule(int id) {
		this.id = id;
	}

	public void setAsPath(String asPath) {
		m_asPath = asPath;
	}

	public String getAsPath() {
		return m_asPath;
	}

	public void setFalseActionListRef(String falseActionListRef) {
		m_falseActionListRef = falseActionListRef;
	}

	public String getFalseActionListRef() {
		return m_falseActionListRef;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public void setNestedExecutionOnly(boolean nestedExecutionOnly) {
		m_nestedExecutionOnly = nestedExecutionOnly;
	}

	public boolean isNestedExecutionOnly() {
		return m_nestedExecutionOnly;
	}

	public void setRuleExpressionRef(String ruleExpressionRef) {
		m_ruleExpressionRef = ruleExpressionRef;
	}

	public String getRuleExpressionRef() {
		return m_ruleExpressionRef;
	}

	public void setRuleInitState(String ruleInitState) {
		m_ruleInitState = ruleInitState;
	}

	public String getRuleInitState() {
		return m_ruleInitState;
	}

	public void setTrueActionListRef(String actionListRef) {
		m_trueActionListRef = actionListRef;
	}

	public String getTrueActionListRef() {
		return m_trueActionListRef;
	}

	public AbstractBswMExpression getRuleExpression() {
		return m_ruleExpression;
	}

	public void setRuleExpression(AbstractBswMExpression ruleExpression) {
		m_ruleExpression = ruleExpression;
	}

	public void setTrueActionList(ActionList trueActionList) {
		m_trueActionList = trueActionList;
	}

	public ActionList getTrueActionList() {
		return m_trueActionList;
	}

	public void setFalseActionList(ActionList falseActionList) {
		m_falseActionList = falseActionList;
	}

	public ActionList getFalseActionList() {
		return m_falseActionList;
	}

	public Set<ModeRequestPort> getModeRequestPorts() {
		// Read-only view backed by the live set, so later addModeRequestPort calls show up in it,
		// but ports cannot be added through the returned set.
		return Collections.unmodifiableSet(m_modeRequestPorts);
	}

	public void addModeRequestPort(ModeRequestPort modeRequestPort) {
		m_modeRequestPorts.add(modeRequestPort);
		// The back-link is registered on every call, even when the set already held the port.
		modeRequestPort.addBswMRule(this);
	}

	public BswMIntermediateModel getBswMIntermediateModel() {
		return m_bswMIntermediateModel;
	}

	public void setBswMIntermediateModel(
			BswMIntermediateModel bswMIntermediateModel) {
		m_bswMIntermediateModel = bswMIntermediateModel;
	}

	public boolean isDeferred() {

		// Checked first, so a nested-only rule returns false even when it has non-immediate ports.
		if (isNestedExecutionOnly()) {
			return false;
		}

		// Determine if this rule is deferred or immediate
		for (ModeRequestPort port : getModeRequestPorts()) {
			// Example: with port A immediate and port B not, the loop returns true on reaching B.
			// A rule with no ports, or with only immediate ones, falls through to false.
			if (port.isImmediate() == false) {
				return true;
			}
		}

		return false;
	}

	public int getId() {
		return id;
	}

}
