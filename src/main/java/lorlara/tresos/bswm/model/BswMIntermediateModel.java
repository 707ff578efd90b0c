/*
 * Gathers the parts of a BswM configuration into one model: mode request ports, mode conditions,
 * expressions, actions, action lists, rules, RTE ports and the handlers built for them. Most add
 * methods also call setBswMIntermediateModel on the added element so it can reach back to this
 * model, but addSwcModeRequestHandler, addRteSwitchAckNotificationPort and
 * addBswMRteModeRequestPort do not. Rules are exposed through two lazily built lists, one in
 * insertion order and one sorted by BswMRuleDeferredComparator, and a rule's position can be
 * looked up only after the sorted one exists. The IPdu group vector size, EcuC PDU id type and
 * arbitration queue length are static, so every instance shares them.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BswMIntermediateModel
{
    public static final String SWITCH_PORT_EXECUTABLE_NAME = "RES_MainFunction";

    /**
     * LinkedHashSet keeps the order elements were added in, which is the order callers see when
     * iterating, and an element equal to one already present is not added twice.
     */
    private Set<ModeRequestPort> modeRequestPorts = new LinkedHashSet<ModeRequestPort>();
    private Set<ModeCondition> modeConditions = new LinkedHashSet<ModeCondition>();
    private Set<AbstractBswMExpression> bswMExpressions = new LinkedHashSet<AbstractBswMExpression>();
    private Set<AbstractBswMAction> bswMActions = new LinkedHashSet<AbstractBswMAction>();
    private Set<ActionList> actionLists = new LinkedHashSet<ActionList>();
    /**
     * Unlike the sets above, this list keeps duplicates and is the source both rule lists are
     * built from.
     */
    private List<BswMRule> bswMRules = new ArrayList<BswMRule>();

    
    /**
     * Built once as an unmodifiable view over bswMRules, so rules added later still show up
     * through it.
     */
    private List<BswMRule> bswmRulesOriginal;
    /**
     * Built once as a sorted copy, so rules added after the first call to
     * getBswMRulesSortedDeferred are missing from it.
     */
    private List<BswMRule> bswmRulesSortedDeferred;

    /**
     * Keyed by the name passed to addBswMRteModeRequestPort; adding the same name again replaces
     * the earlier port.
     */
    private Map<String, BswMRteModeRequestPort> m_bswMRteModeRequestPorts = new LinkedHashMap<String, BswMRteModeRequestPort>();
    private Map<String, BswMSwitchPort> bswMSwitchPorts = new LinkedHashMap<String, BswMSwitchPort>();
    /**
     * These action sets have no add methods here; their getters return the live sets, and callers
     * fill them through those.
     */
    private Set<DeadlineMonitoringControlAction> deadLineMonitoringControlActions = new LinkedHashSet<DeadlineMonitoringControlAction>();
    private Set<LinScheduleSwitchAction> linScheduleSwitchActions = new LinkedHashSet<LinScheduleSwitchAction>();
    private Set<PduGroupSwitchAction> pduGroupSwitchActions = new LinkedHashSet<PduGroupSwitchAction>();
    private Set<PduRouterControlAction> pduRouterControlActions = new LinkedHashSet<PduRouterControlAction>();
    private Set<SwitchIPduModeAction> switchIPduModeActions = new LinkedHashSet<SwitchIPduModeAction>();
    private Set<TriggerIPduSendAction> triggerIPduSendActions = new LinkedHashSet<TriggerIPduSendAction>();

    /**
     * Returned live by getIncludedModeDeclarationGroups, which is the only way groups get into it.
     */
    private Set<IModeDeclarationGroup> modeDeclarationGroups = new LinkedHashSet<IModeDeclarationGroup>();
    private Set<BswModeNotificationHandler> bswModeNotificationHandlers = new LinkedHashSet<BswModeNotificationHandler>();
    private Set<SwcModeNotificationHandler> swcModeNotificationHandlers = new LinkedHashSet<SwcModeNotificationHandler>();
    private Set<SwcModeRequestHandler> swcModeRequestHandlers = new LinkedHashSet<SwcModeRequestHandler>();
    private Set<RteSwitchAckNotificationPort> rteSwitchAckNotificationPorts = new LinkedHashSet<RteSwitchAckNotificationPort>();

    /**
     * Holds at most one handler per source, created on first request by getStaticHandler.
     */
    private Map<BswMModeRequestSourceEnum, BswMModeRequestHandler> modeRequestHandlers = new LinkedHashMap<BswMModeRequestSourceEnum, BswMModeRequestHandler>();


    /**
     * Static, so a value set for one model is seen by every instance and stays until set again.
     */
    private static int ipduGroupVectorSize = 0;
    /**
     * Null until setEcuCPduIdType is called; getEcuCPduIdType asserts it is set.
     */
    private static TypeEnum ecuCPduIdType;
    private static int arbitrationQueueLength = 0;
    
    private BswMPartition bswmPartition; 
    private BswmPartitionModel partitionModel; 
    
    public BswmPartitionModel getPartitionModel() {
		return partitionModel;
	}

	public BswMPartition getBswMPartition() {
		return bswmPartition;
	}

	/**
	 * @param partitionModel
	 *           the partition model to set
	 */

	public void setPartitionModel(BswmPartitionModel partitionModel) {
		this.partitionModel = partitionModel;
	}
		
	/**
	 * @param bswmPartition
	 *           the partition to set
	 */

	public void setBswMPartition(BswMPartition bswmPartition) {
		this.bswmPartition = bswmPartition;
	}
	
    
    public Set<ModeRequestPort> getModeRequestPorts() {
        // Read-only view; new ports must go through addModeRequestPort so they also get the back
        // reference.
        return Collections.unmodifiableSet(modeRequestPorts);
    }

    public void addModeRequestPort(ModeRequestPort modeRequestPort) {
    	this.modeRequestPorts.add(modeRequestPort);
    	modeRequestPort.setBswMIntermediateModel(this);
    }

    public Set<BswModeNotificationHandler> getBswModeNotificationHandlers() {
        // Returns the live set, unlike getModeRequestPorts, so changes through it alter the model
        // directly.
        return bswModeNotificationHandlers;
    }

    public void addBswModeNotificationHandler(BswModeNotificationHandler handler) {
    	handler.setBswMIntermediateModel(this);
        this.bswModeNotificationHandlers.add(handler);
    }

    public Set<SwcModeNotificationHandler> getSwcModeNotificationHandlers() {
        return swcModeNotificationHandlers;
    }

    public void addSwcModeNotificationHandler(SwcModeNotificationHandler handler) {
    	handler.setBswMIntermediateModel(this);
        this.swcModeNotificationHandlers.add(handler);
    }

    public Set<ModeCondition> getModeConditions() {
        return Collections.unmodifiableSet(modeConditions);
    }

    public void addModeCondition(ModeCondition modeCondition) {
    	this.modeConditions.add(modeCondition);
    	modeCondition.setBswMIntermediateModel(this);
    }

    /**
     * Builds a new set on each call, in the order BSW notification, SWC notification, then SWC
     * request handlers; changing it does not touch the model, and a handler held in two sets
     * appears once.
     */
    public Set<AbstractBswMExecutableHandler> getAllExecutableHandlers() {
        Set<AbstractBswMExecutableHandler> result = new LinkedHashSet<AbstractBswMExecutableHandler>();
        result.addAll(this.bswModeNotificationHandlers);
        result.addAll(this.swcModeNotificationHandlers);
        result.addAll(this.swcModeRequestHandlers);
        return result;
    }
    
    public Set<SwcModeRequestHandler> getSwcModeRequestHandlers() {
        return swcModeRequestHandlers;
    }
    
    public void addSwcModeRequestHandler(SwcModeRequestHandler handler) {
        // No back reference is set here, unlike the other handler add methods.
        this.swcModeRequestHandlers.add(handler);
    }

    public Set<RteSwitchAckNotificationPort> getRteSwitchAckNotificationPorts() {
        return rteSwitchAckNotificationPorts;
    }

    public void addRteSwitchAckNotificationPort(RteSwitchAckNotificationPort rteSwitchAckNotificationPort) {
        this.rteSwitchAckNotificationPorts.add(rteSwitchAckNotificationPort);
    }

    public Set<AbstractBswMAction> getBswMActions() {
        return Collections.unmodifiableSet(bswMActions);
    }

    public void addBswMAction(AbstractBswMAction bswMAction) {
        this.bswMActions.add(bswMAction);
        bswMAction.setBswMIntermediateModel(this);
    }

    public Set<ActionList> getActionLists() {
        return Collections.unmodifiableSet(actionLists);
    }

    public void addActionList(ActionList actionList) {
        this.actionLists.add(actionList);
        actionList.setBswMIntermediateModel(this);
    }

    public List<BswMRule> getBswMRules() {
        // The view wraps the live list, so one creation serves every later call and still reflects
        // rules added afterwards.
        if (this.bswmRulesOriginal == null)
        {
            this.bswmRulesOriginal = Collections.<BswMRule>unmodifiableList(this.bswMRules);
        }
        
        return this.bswmRulesOriginal;
    }
    
    public List<BswMRule> getBswMRulesSortedDeferred() {
        // Sorted only on the first call; for example, after adding A and B and calling this, a
        // later rule C is never in the result.
        if (this.bswmRulesSortedDeferred == null)
        {
            this.bswmRulesSortedDeferred = new ArrayList<BswMRule>(this.bswMRules);
            Collections.sort(this.bswmRulesSortedDeferred, new BswMRuleDeferredComparator());
        }
        
        return this.bswmRulesSortedDeferred;
    }
    
    /**
     * Searches the sorted list by rule id and returns the zero-based index, or -1 if no rule
     * matches; for a sorted list [r5, r2, r9] and rule r2 the position counts 0, 1 and 1 is
     * returned. getBswMRulesSortedDeferred must have been called first, or the assertion on the
     * list fails.
     */
    public int getRulePositionInSortedDeferred(BswMRule rule)
    {
        BswMAssert.isNotNull(this.bswmRulesSortedDeferred);
        int position = -1;
        
        for (BswMRule currentRule: this.bswmRulesSortedDeferred)
        {
            position = position + 1; 
            
            if (currentRule.getId() == rule.getId())
            {
                return position;
            }
        }
        
        return -1;
    }
    
    /**
     * Counts over the insertion-order list, so it also covers rules added after the sorted list
     * was built.
     */
    public int getBswMDeferredRulesCount()
    {
        int count = 0;

        for(BswMRule rule : bswMRules)
        {
            if(rule.isDeferred())
            {
                count++;
            }
        }
        
        return count;
    }

    public void addBswMRule(BswMRule bswMRule) {
    	this.bswMRules.add(bswMRule);
    	bswMRule.setBswMIntermediateModel(this);
    }

    public Map<String, BswMRteModeRequestPort> getBswMRteModeRequestPorts() {
        return m_bswMRteModeRequestPorts;
    }

    public Map<String, BswMSwitchPort> getBswMSwitchPorts() {
        return bswMSwitchPorts;
    }

    /**
     * Creates a new port whose AS path is the given name and stores it under that name; unlike
     * addBswMSwitchPort it does not link the port to this model.
     */
    public BswMRteModeRequestPort addBswMRteModeRequestPort(final String name) {
        BswMAssert.isNotNull(name, "name");

        final BswMRteModeRequestPort port = new BswMRteModeRequestPort();
        port.setAsPath(name);

        m_bswMRteModeRequestPorts.put(name, port);
        
        return port;
    }

    /**
     * Creates a switch port with the given name as AS path, links it to this model and replaces
     * any port stored under the same name.
     */
    public BswMSwitchPort addBswMSwitchPort(String name) {
        BswMAssert.isNotNull(name, "name");

        BswMSwitchPort bswMSwitchPort = new BswMSwitchPort();
        bswMSwitchPort.setAsPath(name);
        bswMSwitchPort.setBswMIntermediateModel(this);
        bswMSwitchPorts.put(name, bswMSwitchPort);
        
        return bswMSwitchPort;
    }

    public Set<AbstractBswMExpression> getBswMExpressions() {
        return Collections.unmodifiableSet(bswMExpressions);
    }
    
    /**
     * Counts the expressions whose isTopLevelExpression is true.
     */
    public int getTopLevelExpressionsCount()
    {
        int count = 0;
        
        for (AbstractBswMExpression expr: this.getBswMExpressions())
        {
            if (expr.isTopLevelExpression())
            {
                ++count;
            }
        }
        
        return count;
    }

    public void addBswMExpression(AbstractBswMExpression bswMExpression) {
    	this.bswMExpressions.add(bswMExpression);
    	bswMExpression.setBswMIntermediateModel(this);
    }
    
    public Set<IModeDeclarationGroup> getIncludedModeDeclarationGroups() {
        return this.modeDeclarationGroups;
    }

    public Set<DeadlineMonitoringControlAction> getDeadLineMonitoringControlActions() {
        return deadLineMonitoringControlActions;
    }

    public Set<LinScheduleSwitchAction> getLinScheduleSwitchActions() {
        return linScheduleSwitchActions;
    }

    public Set<PduGroupSwitchAction> getPduGroupSwitchActions() {
        return pduGroupSwitchActions;
    }

    public Set<PduRouterControlAction> getPduRouterControlActions() {
        return pduRouterControlActions;
    }

    public Set<SwitchIPduModeAction> getSwitchIPduModeActions() {
        return switchIPduModeActions;
    }

    public Set<TriggerIPduSendAction> getTriggerIPduSendActions() {
        return triggerIPduSendActions;
    }

    /**
     * Must be called before getEcuCPduIdType, and it changes the value for every model instance.
     */
    public static void setEcuCPduIdType(TypeEnum type) 
    {
        ecuCPduIdType = type;
    }
    
    public static TypeEnum getEcuCPduIdType() 
    {
        BswMAssert.isNotNull(ecuCPduIdType);
        return ecuCPduIdType;
    }

    /**
     * Creates the CallableHandler for a source on first use, passing the partition set at that
     * moment; a later setBswMPartition does not reach handlers already created.
     */
    public CallableHandler getStaticHandler(BswMModeRequestSourceEnum source)
    {
        if (this.modeRequestHandlers.get(source) == null)
        {
            this.modeRequestHandlers.put(source, new CallableHandler(source, this.getBswMPartition()));
        }
        
        // The cast holds because this method is the only one that writes to modeRequestHandlers
        // and it stores only CallableHandler objects.
        return (CallableHandler)this.modeRequestHandlers.get(source);
    }
    
    public static void setIPduGroupVectorSize(int iPduGroupVectorSize) {
        ipduGroupVectorSize = iPduGroupVectorSize;
    }

    public static int getIPduGroupVectorSize() {
        return ipduGroupVectorSize;
    }

    public static int getArbitrationQueueLength() {
        return arbitrationQueueLength;
    }

    /**
     * The class name is needed because the parameter shadows the static field.
     */
    public static void setArbitrationQueueLength(int arbitrationQueueLength) {
        BswMIntermediateModel.arbitrationQueueLength = arbitrationQueueLength;
    }
}
