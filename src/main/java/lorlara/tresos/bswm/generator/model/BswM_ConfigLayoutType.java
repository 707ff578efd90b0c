package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.generator.types.UInt16Symbol;
import lorlara.tresos.bswm.generator.types.UInt32Symbol;
import lorlara.tresos.bswm.generator.types.UInt8Symbol;
import lorlara.tresos.bswm.helpers.comparators.ActionListItemComparator;
import lorlara.tresos.bswm.helpers.generators.BswMGeneratorException;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.helpers.util.BswMCDS;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.bswm.model.ActionListItem;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMPduRoutingPathGroupRef;
import lorlara.tresos.bswm.model.BswMRule;
import lorlara.tresos.bswm.model.DeadlineMonitoringControlAction;
import lorlara.tresos.bswm.model.LinScheduleSwitchAction;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.PduGroupSwitchAction;
import lorlara.tresos.bswm.model.PduRouterControlAction;
import lorlara.tresos.bswm.model.SwitchIPduModeAction;
import lorlara.tresos.bswm.model.TriggerIPduSendAction;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.util.Pair;

import eb.tresos.xgen.api.ICustomTypeName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * This class represents the BswM_ConfigLayoutType structure struct.
 */
public class BswM_ConfigLayoutType extends Struct implements IConditionalMembers, ICustomTypeName {

    /**
     * Per table, this records where each intermediate model's rows start in the shared post-build
     * table.
     */
    public static class IndexData {
        public HashMap<BswMIntermediateModel, Integer> modelIndexMap;
        public Integer currentIndex;
        
        /**
         * A model has an index only after it has added at least one row to this table.
         */
        public boolean indexExists(BswMIntermediateModel model) {
            boolean result = false;
            if (modelIndexMap != null && modelIndexMap.get(model) != null) {
                result = true;
            }
            return result;
        }
        
        /**
         * Returns null for a model that never added a row to this table.
         */
        public Integer getIndex(BswMIntermediateModel model) {
            return modelIndexMap.get(model);
        }
        
        public void add(BswMIntermediateModel model) {
            if (modelIndexMap == null) {
                modelIndexMap = new HashMap<BswMIntermediateModel, Integer>();
                // The first add of any model starts the table at index 0.
                currentIndex = 0;
                modelIndexMap.put(model, currentIndex);
                currentIndex++;
            } else if (modelIndexMap.containsKey(model)) {
                // Later rows of a model that is already known only advance the counter, so the
                // stored value stays that model's first row.
                currentIndex++;
            } else {
                // A model seen for the first time gets the current row count as its start index.
                // For example, if model A adds 3 rows, model B starts at 3.
                modelIndexMap.put(model, currentIndex++);
            }
        }
        
    }
    
    /** Configuration for a specific partition. Value <= Maximum Number of Partitions */
    public final Array<BswM_ConfigType> BswM_RootConfig;
    
    public final Array<UInt32> UInt32InitialValuesTable;

    /**
     * This table contains Rule representation
     * Size = Number of Configured Rules ver Partition
     */
    public final Array<BswMRuleType> RuleTable;

    /**
     * Contains the positions in the Rule Table of the rules affected by each Mode Request Port,
     * concatenated port by port. Rules flagged as nested execution only are left out.
     */
    public final Array<UInt16> RuleDependencyTable;
    
    /**
     * This table is used to index into the Rule Dependency Table in order to get a range poiner in to the Rules.
     * Size = Number of Mode Request Ports
     */
    public final Array<BswMRangeType> RuleDependencyListRangeTable;

    /** size = no of ActionLists */
    public final Array<BswMActionListType> ActionListTable;
    
    /** size = no of actionListItems */
    public final Array<BswMActionListItemType> ActionListItemTable;
    
    /**
     * size = no of DeadlineMonitoringControlActions (BswMModeConditionTypes of Com configured 
     * in all the ActionListItems at all configured partitions 
     */
    public final Array<BswMDeadLineMonitoringControlActionType> DeadLineMonitoringControlActionTable;

    /**
     * size = no of PduGroupSwitchActios (BswMConfigTypes of Com configured in all the 
     * ActionListItems at all configured partitions 
     */
    public final Array<BswMPduGroupSwitchActionType> PduGroupSwitchActionTable;
    
    /**
     * size = no of SwitchIPduModeActions (BswMConfigTypes of Com configured in all the 
     * ActionListItems at all configured partitions 
     */
    public final Array<BswMSwitchIPduModeActionType> SwitchIPduModeActionTable;
    
    /**
     * size = no of TriggeredIPduSendActions (BswMConfigTypes of Com configured in all the 
     * ActionListItems at all configured partitions 
     */
    public final Array<BswMTriggerIPduSendActionType> TriggerIPduSendActionTable;
    
    /**
     * size = sum of the no of Ipdus of each TriggeredIPduSendActions
     */
    public final Array<UInt16> TriggeredIPduIdTable;

    /**
     * size =  no of PduRouterControlActions (BswMModeConditionTypes of PduR configured 
     * in all the ActionListItems at all configured partitions 
     */
    public final Array<BswMPduRouterControlActionType> PduRouterControlActionTable;
    
    /**
     * size =  sum of the no of BswMPduRoutingPathGroupRefs of each PduRouterControlAction 
     * in all the ActionListItems at all configured partitions 
     */
    public final Array<UInt16> PduRRoutingPathGroupIdTable;
    
    /**
     * size =  no of LinScheduleSwitchActions (BswMModeConditionTypes of Com configured in 
     * all the ActionListItems at all configured partitions 
     */
    public final Array<BswMLinScheduleSwitchActionType> LinScheduleSwitchActionTable;
     
    /** size = Maximum number of initial values */    
    public final Array<UInt16> UInt16InitialValuesTable;
    
    /** size = Maximum number of initial values */    
    public final Array<UInt8> UInt8InitialValuesTable;
    
    /**
     * The context decides the generated type and instance names when a post-build variant is in
     * use.
     */
    protected BswMGenContext bswMGenContext;

    private HashMap<BswM_PBArtifactType, IndexData> indexDataMap;
    
    /**
     * Returns null if initIndexData has not run.
     */
    public IndexData getIndexData(BswM_PBArtifactType pbArtifactType) {
        return indexDataMap.get(pbArtifactType);
    }
    
    /*
     * For fast lookups of the generated action list types
     */
    private HashMap<ActionList, BswMActionListType> actionListMap = new LinkedHashMap<ActionList, BswMActionListType>(); 
    
    
    /** 
     * Use this Constructor when instantiating with parent field assignment 
     * 
     */
    protected BswM_ConfigLayoutType (BswM_ConfigLayoutType inst) {
        // The context has to be copied before setName, because getConfigLayoutTypeName reads it.
        bswMGenContext = inst.bswMGenContext;
        setName(getConfigLayoutTypeName());
        BswM_RootConfig = inst.BswM_RootConfig;
        RuleTable  = inst.RuleTable;
        RuleDependencyTable = inst.RuleDependencyTable;
        RuleDependencyListRangeTable = inst.RuleDependencyListRangeTable;
        ActionListTable = inst.ActionListTable;
        ActionListItemTable = inst.ActionListItemTable; 
        DeadLineMonitoringControlActionTable = inst.DeadLineMonitoringControlActionTable;
        PduGroupSwitchActionTable = inst.PduGroupSwitchActionTable;
        SwitchIPduModeActionTable = inst.SwitchIPduModeActionTable;
        TriggerIPduSendActionTable = inst.TriggerIPduSendActionTable;
        TriggeredIPduIdTable = inst.TriggeredIPduIdTable;
        PduRouterControlActionTable = inst.PduRouterControlActionTable;
        PduRRoutingPathGroupIdTable = inst.PduRRoutingPathGroupIdTable;
        LinScheduleSwitchActionTable = inst.LinScheduleSwitchActionTable;
        UInt8InitialValuesTable = inst.UInt8InitialValuesTable;
        UInt16InitialValuesTable = inst.UInt16InitialValuesTable;
        UInt32InitialValuesTable = inst.UInt32InitialValuesTable;
    }
    
    /**
     * Use this method to determine the known name
     */
    private String getConfigLayoutTypeName() {
        // The variant suffix is used only if a variant exists and the ECUC marks post-build
        // variants as used.
        if (bswMGenContext.getPostBuildVariant() != null && bswMGenContext.getEcucAccessor().bswm.getPostBuildVariantUsed()) {
            return "BswM_ConfigLayout_" + bswMGenContext.getPostBuildVariant();
        }
        return "BswM_ConfigLayout";
    }
        
    /**
     * 
     * @param partitionModel
     * @param context
     * @throws BswMGeneratorException
     */
    public BswM_ConfigLayoutType(BswmPartitionModel partitionModel,BswMGenContext context) 
            throws BswMGeneratorException {
        // The context must be set before setName, which reads it.
        bswMGenContext = context;
        setName(getConfigLayoutTypeName());
        RuleTable  = new Array<BswMRuleType>(BswM_PBArtifactType.RuleTable.name());
        RuleDependencyTable = new Array<UInt16>(BswM_PBArtifactType.RuleDependencyTable.name());
        RuleDependencyListRangeTable = new Array<BswMRangeType> (BswM_PBArtifactType.RuleDependencyListRangeTable.name());
        ActionListTable = new Array<BswMActionListType>(BswM_PBArtifactType.ActionListTable.name());
        ActionListItemTable = new Array<BswMActionListItemType>(BswM_PBArtifactType.ActionListItemTable.name()); 
        DeadLineMonitoringControlActionTable = new Array<BswMDeadLineMonitoringControlActionType> (BswM_PBArtifactType.DeadLineMonitoringControlActionTable.name());
        PduGroupSwitchActionTable = new Array<BswMPduGroupSwitchActionType> (BswM_PBArtifactType.PduGroupSwitchActionTable.name());
        SwitchIPduModeActionTable = new Array<BswMSwitchIPduModeActionType> (BswM_PBArtifactType.SwitchIPduModeActionTable.name());
        TriggerIPduSendActionTable = new Array<BswMTriggerIPduSendActionType> (BswM_PBArtifactType.TriggerIPduSendActionTable.name());
        TriggeredIPduIdTable = new Array<UInt16> (BswM_PBArtifactType.TriggeredIPduIdTable.name());
        PduRouterControlActionTable = new Array<BswMPduRouterControlActionType> (BswM_PBArtifactType.PduRouterControlActionTable.name());
        PduRRoutingPathGroupIdTable = new Array<UInt16> (BswM_PBArtifactType.PduRRoutingPathGroupIdTable.name());
        LinScheduleSwitchActionTable = new Array<BswMLinScheduleSwitchActionType>(BswM_PBArtifactType.LinScheduleSwitchActionTable.name());
        UInt8InitialValuesTable = new Array<UInt8>(BswM_PBArtifactType.UInt8InitialValuesTable.name());
        UInt16InitialValuesTable = new Array<UInt16>(BswM_PBArtifactType.UInt16InitialValuesTable.name());
        UInt32InitialValuesTable = new Array<UInt32>(BswM_PBArtifactType.UInt32InitialValuesTable.name());
        
        /* Create the RootConfig array */
        BswM_RootConfig = new Array<BswM_ConfigType>("BswM_RootConfig");

        /* Create the index data for each post build artifact table */
        initIndexData();
        
        /* 
         * First loop through all models and allocate the tables, then construct
         * a BswM_ConfigType for each model. Here a BswM_ConfigType will be added
         * for each Intermediate model.
         * Also note, the allocate tables need to be run on a per intermediate model
         * basis and not by partition basis
         */
        
        /* First gather up all allocate tables via intermediate model */
        for (BswMIntermediateModel model : partitionModel.getIntermediateModelList()) {      
            /* Append to actionList table array */
            
            List<ActionList> sortedLists = allocateActionListTables (model, context.getEcucAccessor().bswm, partitionModel);
            // Rule tables must come after the action list tables, because BswMRuleType looks up
            // actionListMap, which allocateActionListTables fills.
            allocateRuleTables(model);
            // Items follow the priority-sorted order of the lists, so they line up with the ranges
            // stored in each BswMActionListType.
            allocateActionListItemTables(sortedLists,model);            
            allocateComActionTables(model);
            allocateLinScheduleSwitchActionTable(model);
            allocatePduRouterControlActionTable(model);    
            allocateInitialValueTables(model);
        }
        
        /* Now allocate the BswM_ConfigTypes for each Config Root */
        for (BswMIntermediateModel model : partitionModel.getIntermediateModelList()) {
            // This runs in a second pass, after every model has filled the shared tables, so that
            // each config can read its start indices.
            BswM_ConfigType bswmConfig = new BswM_ConfigType(this, model, context.getEcucAccessor().bswm);
            BswM_RootConfig.add(bswmConfig);
        }
        
        // init() runs last, after every table field has been assigned.
        init();
    }
    
    /**
     * Every artifact type gets an entry, so indexDataMap.get never returns null for a known type.
     */
    private void initIndexData() {
        indexDataMap = new HashMap<BswM_PBArtifactType, BswM_ConfigLayoutType.IndexData>();
        for (BswM_PBArtifactType artifactType : BswM_PBArtifactType.values()) {
            indexDataMap.put(artifactType, new IndexData());
        }
    }
    
    /**
     * 
     * @param model
     * @throws BswMGeneratorException
     */
    private void allocateInitialValueTables(BswMIntermediateModel model) 
    throws BswMGeneratorException {
        
        /* local indices */
        int uint8InitialValueIndex = 0;
        // Each width keeps its own local index, counted from 0 per model.
        int uint16InitialValueIndex= 0;
        int uint32InitialValueIndex= 0;
        
        for (ModeRequestPort port : model.getModeRequestPorts()) {
            if (port.getInitValue() != null) {
                CType initialValue = null;
                boolean isSymbol = false;
                // A value that cannot be parsed as an integer is emitted as a symbol name instead
                // of a number.
                if (GeneralHelpers.parseIntegerValue(port.getInitValue()) == null) {
                    isSymbol = true;
                } 
                switch (port.getModeVariableType()) {
                case UINT8:
                    if (isSymbol) {
                        initialValue = new UInt8Symbol(port.getInitValue());
                        UInt8InitialValuesTable.add((UInt8Symbol)initialValue);
                    } else {
                        initialValue = new UInt8(GeneralHelpers.getLongValue(port.getInitValue()).longValue());
                        UInt8InitialValuesTable.add((UInt8)initialValue);
                    }        
                    // index into local table
                    port.setInitialValueIndex(uint8InitialValueIndex);
                    // add to pb artifact table
                    indexDataMap.get(BswM_PBArtifactType.UInt8InitialValuesTable).add(model);
                    // The port's index is local to this model. The model's start offset in the
                    // shared table comes from indexDataMap.
                    uint8InitialValueIndex++; 
                    break;
                    
                case UINT16:
                    if (isSymbol) {
                        initialValue = new UInt16Symbol(port.getInitValue());
                        UInt16InitialValuesTable.add((UInt16Symbol)initialValue);
                    } else {
                        initialValue = new UInt16(GeneralHelpers.getLongValue(port.getInitValue()).longValue());
                        UInt16InitialValuesTable.add((UInt16)initialValue);
                    }        
                    // index into local table
                    port.setInitialValueIndex(uint16InitialValueIndex);
                    // add to pb artifact table
                    indexDataMap.get(BswM_PBArtifactType.UInt16InitialValuesTable).add(model);
                    uint16InitialValueIndex++; 
                    break;
                    
                case UINT32:
                    if (isSymbol) {
                        initialValue = new UInt32Symbol(port.getInitValue());
                        UInt32InitialValuesTable.add((UInt32Symbol)initialValue);
                    } else {
                        initialValue = new UInt32(GeneralHelpers.getLongValue(port.getInitValue()).longValue());
                        UInt32InitialValuesTable.add((UInt32)initialValue);
                    }        
                    // index into local table
                    port.setInitialValueIndex(uint32InitialValueIndex);
                    // add to pb artifact table
                    indexDataMap.get(BswM_PBArtifactType.UInt32InitialValuesTable).add(model);
                    // UINT32 is the last case, so no break is needed. Other mode variable types
                    // add nothing and leave initialValue null.
                    uint32InitialValueIndex++; 
                }
                // initialValue is null when the port's type matched none of the cases.
                if (initialValue != null) {
                    initialValue.setComment("Initial value of Port " + port.getName());
                }
                
                
            }
        }
    }
    
    /**
     * 
     * @param model BswmIntermediateModel to produce a table for
     */
    private void allocatePduRouterControlActionTable(BswMIntermediateModel model) {
        
        /*
         * Use a single PduRRoutingPathGroupId table for all partitions and subtables for
         * each partition for the PduRouterControlAction
         * 
         */   
        for (PduRouterControlAction action : model.getPduRouterControlActions()) {
            /* Gather up all the references into a table and add to the PduR_PBTable */
            for (BswMPduRoutingPathGroupRef routingPathGroupRef : action.getBswMPduRoutingPathGroupRefs()) {
                // Each routing path group reference adds one row to the shared table.
                indexDataMap.get(BswM_PBArtifactType.PduRRoutingPathGroupIdTable).add(model);
                PduRRoutingPathGroupIdTable.add(BswMCDS.getIndex(routingPathGroupRef.getPduRouterGroupId()));
                // local index not needed, this tables represents a fixed structure
            }
        }
        
        /* Loop through all the PduRouterControlAction and construct range types */
        int offset = 0;
        for (PduRouterControlAction action : model.getPduRouterControlActions()) {
            indexDataMap.get(BswM_PBArtifactType.PduRouterControlActionTable).add(model);
            // The range is an end-exclusive pair local to this model's rows. For example, with 1
            // and then 2 refs the ranges are (0,1) and (1,3).
            PduRouterControlActionTable.add(new BswMPduRouterControlActionType(action, new Pair<Integer,Integer>(offset,offset + action.getBswMPduRoutingPathGroupRefs().size())));
            offset += action.getBswMPduRoutingPathGroupRefs().size();
        }
        
    }   
    
    private void allocateLinScheduleSwitchActionTable(BswMIntermediateModel model) {
        for (LinScheduleSwitchAction action : model.getLinScheduleSwitchActions()) {
            // Adds one row per LIN schedule switch action in this model.
            indexDataMap.get(BswM_PBArtifactType.LinScheduleSwitchActionTable).add(model);
            LinScheduleSwitchActionTable.add((new BswMLinScheduleSwitchActionType(action)));
        }
    }
    
    /**
     * Generates the various Com related Action Tables.
     * @param model 
     */
    private void allocateComActionTables(BswMIntermediateModel model) {
        
        
        for (DeadlineMonitoringControlAction deadLineControlAction : model.getDeadLineMonitoringControlActions()) {
            
            // Each Com action table records this model's start index before its row is added.
            indexDataMap.get(BswM_PBArtifactType.DeadLineMonitoringControlActionTable).add(model);
            DeadLineMonitoringControlActionTable.add(new BswMDeadLineMonitoringControlActionType(deadLineControlAction));
        }
       
        for(PduGroupSwitchAction pduGroupAction : model.getPduGroupSwitchActions()) {
            indexDataMap.get(BswM_PBArtifactType.PduGroupSwitchActionTable).add(model);
            PduGroupSwitchActionTable.add(new BswMPduGroupSwitchActionType(pduGroupAction));
        }
        
        for(SwitchIPduModeAction pduModeAction : model.getSwitchIPduModeActions()) {
            indexDataMap.get(BswM_PBArtifactType.SwitchIPduModeActionTable).add(model);
            // Every entry uses the single PduId width that the model reports.
            SwitchIPduModeActionTable.add(new BswMSwitchIPduModeActionType(pduModeAction, BswMIntermediateModel.getEcuCPduIdType()));
        }
        
        
        for(TriggerIPduSendAction triggeredIpduAction : model.getTriggerIPduSendActions()) {         
            for (String handleId : triggeredIpduAction.getHandleIDs()) {
                // This handle loop must walk the actions in the same order as the range loop
                // below, or the ranges will point to the wrong IDs.
                indexDataMap.get(BswM_PBArtifactType.TriggeredIPduIdTable).add(model);
                TriggeredIPduIdTable.add(BswMCDS.getIndex(handleId));
            }
        }
        
        /* Loop through all the TriggerIPduSendAction and construct range types */
        int offset = 0;
        for (TriggerIPduSendAction action : model.getTriggerIPduSendActions()) {
            indexDataMap.get(BswM_PBArtifactType.TriggerIPduSendActionTable).add(model);
            // The offset restarts at 0 for each model, so ranges are relative to the model's first
            // row in TriggeredIPduIdTable.
            TriggerIPduSendActionTable.add(new BswMTriggerIPduSendActionType(new Pair<Integer,Integer>(offset,offset + action.getHandleIDs().size())));
            offset += action.getHandleIDs().size();
        }
            
    }
    
    /**
     * Generates the Rule Table, the Rule Dependency Table and the Rule Dependency List Range Table.
     * Note: The Rule Dependency Table does not contain rules flagged with isNestedExecutionOnly = true,
     * and it references the positions of the rules in the RuleTable and not the overall rules 
     * @param model
     *
     */
    private void allocateRuleTables(BswMIntermediateModel model) {
        
       
        /* First run through all the Rules and create a RuleTableEntry */
        for (BswMRule rule : model.getBswMRulesSortedDeferred()) {
            // A null entry is passed when the rule's true or false action list is not in
            // actionListMap.
            BswMRuleType ruleEntry = new BswMRuleType (rule, 
                    this.actionListMap.get(rule.getTrueActionList()), 
                    this.actionListMap.get(rule.getFalseActionList()));
            indexDataMap.get(BswM_PBArtifactType.RuleTable).add(model);
            RuleTable.add(ruleEntry);         
        }
        
        for (ModeRequestPort port : model.getModeRequestPorts()) {
            for (BswMRule rule : port.getBswMRules()) {
                if (! rule.isNestedExecutionOnly()) {
                    // This is the position in the model's deferred-sorted rule list, matching the
                    // order in which RuleTable was filled above.
                    int rulePosition = model.getRulePositionInSortedDeferred(rule);
                    // Every rule of a port is expected to appear in that sorted list.
                    BswMAssert.isTrue(rulePosition != -1);
                    UInt16 ruleId= new UInt16(rulePosition);
                    ruleId.setComment(rule.getName());
                    indexDataMap.get(BswM_PBArtifactType.RuleDependencyTable).add(model);
                    RuleDependencyTable.add(ruleId);
                }
            }
        }
        
        /* second loop through the mode request ports and create and add a range to the tables */
        int offset = 0;
        // This loop must skip the same nested-execution-only rules as the loop above, so the
        // ranges match the rows of RuleDependencyTable.
        for (ModeRequestPort port : model.getModeRequestPorts()) {
            int start = offset;
            int end = 0; 
            for (BswMRule rule : port.getBswMRules()) {
                if (! rule.isNestedExecutionOnly()) {
                    end++;
                }
            }
            // Example: if ports have 2, 0 and 3 counted rules, their ranges are (0,2), (2,2) and
            // (2,5).
            end += offset;
            
            BswMRangeType range = new BswMRangeType(new Pair<Integer, Integer>(start,end));
            range.setComment(port.getName());
           
            indexDataMap.get(BswM_PBArtifactType.RuleDependencyListRangeTable).add(model);
            RuleDependencyListRangeTable.add(range);
            // end minus start is this port's rule count.
            offset += end - start;
        }
     
    }
    
    
    /**
     * Create the ActionListTable entries, sorted by priority. This method will also update a local 
     * Map from each ActionList to its generated ActionListTable entry, which holds the range of
     * its items in the ActionListItemTable.
     * 
     * @param model
     * @param ecuc
     */
    private List<ActionList> allocateActionListTables(BswMIntermediateModel model, BswMEcuCAccessor ecuc, BswmPartitionModel partitionModel) {

        int offset = 0;
        // These static flags are set on the item type before any BswMActionListItemType is built.
        BswMActionListItemType.setDemEnabled(ecuc.isDemEnabled());
        BswMActionListItemType.setDeferredActionsEnabled(GeneralHelpers.isDeferredActionUsed(partitionModel.getIntermediateModelList()));
        
        /* Sort the action lists by priority */
        ArrayList<ActionList> sortedActionLists = new ArrayList<ActionList> (model.getActionLists());
        Collections.sort(sortedActionLists, new Comparator<ActionList>() { 
                public int compare(ActionList left, ActionList right) {
                    // This sorts by descending priority. The subtraction is enough for priority
                    // values that are not extreme, but could overflow for values near the int
                    // limits.
                    return right.getPriority() - left.getPriority();
                } });

        int index = 0;
        
        /* Now allocated the action lists and track the indices into the ActionListItemTable */
        for (ActionList al : sortedActionLists) {
            // The item range is end-exclusive and relative to this model. For example, with 3 and
            // then 1 items the ranges are (0,3) and (3,4).
            BswMActionListType actionList = new BswMActionListType(al, new Pair<Integer,Integer>(offset, offset + al.getActionListItems().size()));
            // The index is local to this model's action lists and counts from 0.
            actionList.setIndex(index++);
            offset+=al.getActionListItems().size();
            indexDataMap.get(BswM_PBArtifactType.ActionListTable).add(model);
            ActionListTable.add(actionList);
            // The map is shared across models and is read by the rule and item builders.
            this.actionListMap.put(al,actionList);
        }
        return sortedActionLists;
    }
    
    /**
     * Allocate ActionListItemTable. Uses the action lists in the order given, as sorted by allocateActionListTables
     * @param actionLists
     */
    private void allocateActionListItemTables(List<ActionList> actionLists, BswMIntermediateModel model) {
      
        /* Now Lookup the action list, gather up the actionListItems */
        for (ActionList actionList : actionLists) {
            
            /* Sort the items */
            TreeSet<ActionListItem> sortedItems = new TreeSet<ActionListItem> (new ActionListItemComparator());
            // The TreeSet drops items that the comparator treats as equal, so the row count can be
            // less than the list size.
            sortedItems.addAll(actionList.getActionListItems());

            for (ActionListItem ali : sortedItems) {
                indexDataMap.get(BswM_PBArtifactType.ActionListItemTable).add(model);
                ActionListItemTable.add(new BswMActionListItemType(ali, model, actionListMap));
            }
        }
    }

    @Override
    public boolean exists(String memberName) {
        // The root config is always reported as present.
        if("BswM_RootConfig".equals(memberName)) {
            return true;
        }
        try {
            // Only fields declared on this class are found. Any other name throws and is reported
            // as absent.
            Field field = BswM_ConfigLayoutType.class.getDeclaredField(memberName);
            // Fields that are not Array tables are reported as absent.
            if (!field.getType().equals(Array.class)) {
                return false;
            }
            Array<?> table = (Array<?>) field.get(this);
            if (table == null) {
                return false;
            }
            // Empty tables are reported as absent.
            return (table.getLength() > 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    

    /*
     * (non-Javadoc)
     * @see eb.tresos.xgen.api.ICustomTypeName#getCustomTypeName(java.lang.Class)
     */
    @Override
    public String getCustomTypeName(Class<?> cls) {
        // Only the layout type itself has a custom name; the member types keep their own names.
        if (!BswM_ConfigLayoutType.class.equals(cls)) return null;
        // This uses the same condition as getConfigLayoutTypeName, so the type name and the
        // instance name carry the same variant suffix.
        if (bswMGenContext.getPostBuildVariant() != null && bswMGenContext.getEcucAccessor().bswm.getPostBuildVariantUsed()) {
            return "BswM_ConfigLayoutType_" + bswMGenContext.getPostBuildVariant();
        }
        return "BswM_ConfigLayoutType";
    }


}
