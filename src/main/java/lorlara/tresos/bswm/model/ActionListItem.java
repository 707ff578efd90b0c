/*
 * One entry of an action list. It carries an abort-on-fail flag, a reference string, an index and
 * an event id string. It also points to an action, a rule or a nested list, and back to the list
 * that owns it. The setters do not stop more than one target being set; ActionList's tree queries
 * check the nested list before the rule.
 */
package lorlara.tresos.bswm.model;

public class ActionListItem {

	private boolean m_abortOnFail;
	private String m_actionListItemRef;
	private int m_itemIndex;
	/**
	 * Stays the string "0" until setDemEventId is called.
	 */
	private String demEventId = "0";
	/**
	 * ActionList item has to contain only one of following
	 */
	/* Active configuration Action */
	private AbstractBswMAction m_bswMAction = null;
	/* Active configuration BswM Rule */
	private BswMRule m_bswMRule = null;
	/* Active configuration Nested ActionList */
	private ActionList m_nestedActionList = null;
	
	/**
	 * Set by ActionList.addActionListItem when the item is added to a list.
	 */
	private ActionList m_actionList = null;
	
	public void setDemEventId(String id) {
		demEventId = id;
	}
	
	public String getDemEventId() {
		return demEventId;
	}
	
	public void setAbortOnFail(boolean abortOnFail) {
		m_abortOnFail = abortOnFail;
	}

	public boolean isAbortOnFail() {
		return m_abortOnFail;
	}

	public void setActionListItemRef(String actionListItemRef) {
		m_actionListItemRef = actionListItemRef;
	}

	public String getActionListItemRef() {
		return m_actionListItemRef;
	}

	public void setItemIndex(int itemIndex) {
		m_itemIndex = itemIndex;
	}

	public int getItemIndex() {
		return m_itemIndex;
	}

	public void setBswMAction(AbstractBswMAction bswMAction) {
		m_bswMAction = bswMAction;
	}

	public AbstractBswMAction getBswMAction() {
		return m_bswMAction;
	}

	public void setBswMRule(BswMRule bswMRule) {
		m_bswMRule = bswMRule;
	}

	public BswMRule getBswMRule() {
		return m_bswMRule;
	}

	public void setNestedActionList(ActionList nestedActionList) {
		m_nestedActionList = nestedActionList;
	}

	public ActionList getNestedActionList() {
		return m_nestedActionList;
	}

	public ActionList getActionList() {
		return m_actionList;
	}

	public void setActionList(ActionList actionList) {
		this.m_actionList = actionList;
	}

}
