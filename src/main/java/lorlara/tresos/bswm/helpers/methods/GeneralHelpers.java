/*
 * Static helpers for a BswM configuration generator that turn intermediate models, partitions,
 * ECUC settings and AUTOSAR type data into C symbol names, file names, macro text, table sizes and
 * byte masks. Partition-specific names all go through getPartitionSymbol, which yields an empty
 * string in the single-instance case, so the same helpers give plain names there and
 * partition-tagged names otherwise. The sizing helpers take the maximum over all intermediate
 * models, so one generated type or array length fits every partition. The class keeps no state;
 * results depend only on the arguments and on the model objects they reach.
 */
package lorlara.tresos.bswm.helpers.methods;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.ecuc.asr40.LinIfEcuCAccessor;
import lorlara.tresos.bswm.generator.model.BswM_ConfigLayoutType;
import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.helpers.generators.BswMCodeGenerator;
import lorlara.tresos.bswm.helpers.generators.EntitiesGenerator;
import lorlara.tresos.bswm.model.AbstractBswMAction;
import lorlara.tresos.bswm.model.AbstractBswMExecutableHandler;
import lorlara.tresos.bswm.model.AbstractBswMExpression;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.bswm.model.ActionListItem;
import lorlara.tresos.bswm.model.BswMActionEnum;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.BswMSwitchPort;
import lorlara.tresos.bswm.model.BswModeNotificationHandler;
import lorlara.tresos.bswm.model.CallableHandler;
import lorlara.tresos.bswm.model.ComIPduGroup;
import lorlara.tresos.bswm.model.DeadlineMonitoringControlAction;
import lorlara.tresos.bswm.model.EventRequestPort;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.PduGroupSwitchAction;
import lorlara.tresos.bswm.model.RteSwitchAckNotificationPort;
import lorlara.tresos.bswm.model.SwcModeNotificationHandler;
import lorlara.tresos.bswm.model.SwcModeRequestHandler;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.calibrationvalue.ISwValues;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.IApplicationValueSpecification;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.IConstantReference;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.INumericalOrText;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.INumericalValueSpecification;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.ITextValueSpecification;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.IValueSpecification;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroup;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeneralHelpers {
    
    /**
     * determine the type of the initial values table, based on the highest table index
     * this type will be the type of the array initial values index
     * @param config
     * @return
     */
    public static TypeEnum getInitialValueTableIndexType(BswM_ConfigLayoutType config) {
        // The index type only has to address the longest of the three tables. Each table length is
        // compared with 255, so a UInt16 table of 256 entries alone switches the result to UINT16;
        // there is no UINT32 case.
        if(config.UInt8InitialValuesTable.getLength() <= 255 
                && config.UInt16InitialValuesTable.getLength() <= 255
                && config.UInt32InitialValuesTable.getLength() <= 255) {
            return TypeEnum.UINT8;
        } else {
            return TypeEnum.UINT16;
        }
    }

    
    /**
     * Create the symbol for the VSA and VR: for modes: SwcModRqstHandler, for ModeReq: PortTable
     */
    public static String getPortInstanceVariableName(ModeRequestPort port, BswMPartition partition){
        // Only the first handler of the port is inspected. When it is a CallableHandler, the port
        // is reached through that handler's port table, e.g. table "T" and table id 3 give
        // "T[3U]"; otherwise the port's own symbol is used.
        if (port.getBswMModeRequestHandlers().size() > 0  && 
                port.getBswMModeRequestHandlers().iterator().next() instanceof CallableHandler) {

            CallableHandler handler = (CallableHandler)port.getBswMModeRequestHandlers().iterator().next();
            return handler.getModeRequestPortTableName() + "[" + port.getTableId() + "U]";
        }
        
        return port.getSymbol();
    }
    
    public static Set<TypeEnum> getRtePortTypeSet(BswmPartitionModel model) {
        // LinkedHashSet removes duplicate types while keeping first-seen order, so the generated
        // type list is stable between runs for the same model.
        Set<TypeEnum> result = new LinkedHashSet<TypeEnum>();
        for(BswMPartition partition : model.getPartitionList()) {
            for(BswModeNotificationHandler mrh : partition.getIntermediateModel().getBswModeNotificationHandlers()) {
                result.add(mrh.getModeRequestValueType());
            }
            for(SwcModeRequestHandler mrh : partition.getIntermediateModel().getSwcModeRequestHandlers()) {
                result.add(mrh.getModeRequestValueType());
            }
            for (SwcModeNotificationHandler mrh : partition.getIntermediateModel().getSwcModeNotificationHandlers()) {
                result.add(mrh.getModeRequestValueType());
            }
            for(RteSwitchAckNotificationPort port: partition.getIntermediateModel().getRteSwitchAckNotificationPorts()) {
                result.add(port.getModeVariableType());
            }
        }
        return result;
    }
    
    public static boolean isLegacyEventExpression(AbstractBswMExpression e) {
        // True only for an expression with exactly one mode condition whose port has no requested
        // mode and is not an EventRequestPort; two or more conditions always give false.
        return e.getUsedModeConditions().size() == 1 && 
               !e.getUsedModeConditions().iterator().next().getModeRequestPort().hasRequestedMode() &&
               ! (e.getUsedModeConditions().iterator().next().getModeRequestPort() instanceof EventRequestPort);

    }
    
    /**
     * determine if in any of the intermediate models of a list, there is at least a ComM_PNC_Request
     * @param partitionModel
     * @return
     */
    public static boolean comMPncRequestPortsExist(BswmPartitionModel partitionModel) {
        for(BswMIntermediateModel model : partitionModel.getIntermediateModelList()) {
            // Returns on the first partition model that has at least one port for the ComM PNC
            // request source; an empty model list gives false.
            if(model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_COMM_PNC_REQUEST).getModeRequestPorts().size() > 0) {
                return true;
            }
        }
        return false; 
    }

    
    /**
     * timer only enabled when timer vector is used
     * @param model
     * @return
     */
    public static boolean isBswMTimerEnabled(BswmPartitionModel model) {
        // A non-zero timer vector size in any partition enables the timer, so one timer port
        // anywhere is enough.
        return getTimerVectorMaxSize(model) > 0;
    }
    
    public static int getTimerVectorMaxSize(BswmPartitionModel partitionModel) {
        // The maximum, not the sum, is taken because each partition gets its own timer vector and
        // the generated size must fit the largest one.
        int max = 0;
        for(BswMIntermediateModel model : partitionModel.getIntermediateModelList()) {
            int count = model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_TIMER).getModeRequestPorts().size();
            if(count > max) {
                max = count;
            }
        }
        return max;
    }
    
    public static int getTimerControlRelativeValue(String mainFunctionPeriod, String timerValue) {
        // Both strings are in seconds and are rounded to whole milliseconds before the integer
        // division, which truncates: period "0.01" and timer "0.5" give 500 / 10 = 50 ticks, timer
        // "0.025" gives 25 / 10 = 2.
        int mainFunctionPeriodMs = Math.round(Float.parseFloat(mainFunctionPeriod) * 1000.0f);
        int timerValueMs = Math.round(Float.parseFloat(timerValue) * 1000.0f);
    
        return timerValueMs / mainFunctionPeriodMs;
    }
    
    /**
     * returns true if there is at least one RTE switch runnable in the model which is marked as requiring an RTE switch ACK
     * @param model
     * @return
     */
    public static boolean modeSwitchAckRunnablesExist(BswMIntermediateModel model) {
        for(BswMSwitchPort port : model.getBswMSwitchPorts().values()) {
            if (!port.getRteSwitchActions().isEmpty() && port.requiresAck()) {
                return true;
            }
        }
        return false;
    }
        
    public static String getInitialValueTablePBAccessMacroName(TypeEnum type) {
        
        // Maps an initial-values table type to its access macro name; ERROR and any other type
        // give null.
        switch(type) {
        case ERROR:
            return null;
        case UINT16:
            return "BSWM_GET_UINT16_INITIAL_VALUES_TABLE";
        case UINT32:
            return "BSWM_GET_UINT32_INITIAL_VALUES_TABLE";
        case UINT8:
            return "BSWM_GET_UINT8_INITIAL_VALUES_TABLE";
        default:
            return null;
        }
    }
    
    public static Long getLongValue(String symbol) {
        // Unlike parseIntegerValue, this never returns null: a null or non-numeric symbol yields
        // 0, so callers cannot tell "0" from an unparsable value.
        long value = 0L;
        
        if(symbol != null) {
            try {
                value = Long.parseLong(symbol);
            } catch (NumberFormatException ex) {
                // do nothing
            }
        }    
        return value;
    }
    
    public static String getCIntegerValue(String symbol) {
        String value;
        
        // A decimal literal gets the C unsigned suffix, e.g. "5" becomes "5U"; anything
        // Long.parseLong rejects, such as a macro name, is returned unchanged, and null becomes
        // "0U".
        if(symbol == null) {
            value = "0U";           
        } else {
            try {
                 Long.parseLong(symbol);
                 value = symbol + "U";
            } catch (NumberFormatException ex) {
                value = symbol;
            }
        }
        return value;
    }
    
    /**
     * Check variant.
     * @param ecuc BswMEcucAccessor
     * @return boolean
     */
    public static boolean useAllActions(BswMEcuCAccessor ecuc) {
        // In the pre-compile variant only used actions are generated; in other variants all
        // actions are generated unless action optimization is switched on.
        if (ecuc.isVariantPrecompile()) {
            return false;
        } else {
            return !ecuc.isActionsOptimization();
        }
    }
    
    public static boolean useOnlyTopLevelExpressions(BswMEcuCAccessor ecuc) {
        // Only top-level expressions are generated when the variant is pre-compile or logical
        // expression optimization is on; the full set is generated only when neither holds.
        if (!ecuc.isVariantPrecompile() && !ecuc.isLogicalExpressionsOptimization()) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Checks whether an expression is used in the generated configuration. 
     * @param expr AbstractBswMExpression
     * @param ecuc BswMEcucAccessor
     * @return boolean
     */
    public static boolean isExpressionUsedInLcfg(AbstractBswMExpression expr, BswMEcuCAccessor ecuc) {
        // Uses the same decision as getNumExpressionsUsedInLcfg, so this per-expression test and
        // the expression count stay consistent.
        if(useOnlyTopLevelExpressions(ecuc)) {
            return expr.isTopLevelExpression();
        } else {
            return true;
        }
    }
    
    public static int getNumActionsUsedInLcfg(BswMIntermediateModel model,  BswMEcuCAccessor ecuc) {        
        if(!useAllActions(ecuc)) {
            // Counts actions flagged as used; Math.toIntExact throws ArithmeticException rather
            // than silently wrapping if the count exceeds int range.
            return Math.toIntExact(model.getBswMActions().stream().filter((action) -> {return action.isUsed();}).count());
        } else {
            return model.getBswMActions().size();
        }    
    }
    
    public static int getNumExpressionsUsedInLcfg(BswMIntermediateModel model,  BswMEcuCAccessor ecuc) {  
        if(useOnlyTopLevelExpressions(ecuc)) {
            return model.getTopLevelExpressionsCount();
        } else {
            return model.getBswMExpressions().size();
        }   
    }
    
    /**
     * Gives the size of one expression array that fits every partition, counting expressions the
     * same way as the generated configuration does.
     */
    public static int getMaxLogicalExpressionsCount(List<BswMIntermediateModel> modelList, BswMEcuCAccessor ecuc) {
        int max = 0;

        for(BswMIntermediateModel model : modelList) {
            int usedExpressionsCount = getNumExpressionsUsedInLcfg(model, ecuc);
           
            if(usedExpressionsCount > max) {
                max = usedExpressionsCount;          
            }
        }
        return max;
    }
    
    public static boolean logicalExpressionsPresent(List<BswMIntermediateModel> modelList, BswMEcuCAccessor ecuc) {
        // True as soon as one model has any expression that will be generated; an empty list gives
        // false.
        for(BswMIntermediateModel model : modelList) {
            if(getNumExpressionsUsedInLcfg(model, ecuc) > 0) {
                return true;
            }
        }
        return false;
    }
    
    
    public static Array<UInt8> buildEmptyArray(int size) {
        // Fills the list with explicit zero entries, so the resulting array has exactly size
        // elements; size 0 yields an empty array.
        ArrayList<UInt8> emptyList = new ArrayList<UInt8>(size);

        for(int i = 0; i < size; i++) {
            emptyList.add(new UInt8(0L));
        }
        
        return new Array<UInt8>(emptyList);
    }
    
    public static Array<UInt16> buildEmptyArray16(int size) {
        // Same as buildEmptyArray but with 16-bit zero elements.
        ArrayList<UInt16> emptyList = new ArrayList<UInt16>(size);

        for(int i = 0; i < size; i++) {
            emptyList.add(new UInt16(0L));
        }
        
        return new Array<UInt16>(emptyList);
    }
    
    private static int getDeferredActionsQueueSize(ActionList actionList, HashMap<ActionList, Integer> sizeCache) {
        // The cache is keyed by ActionList, so a list referenced from several items or rules is
        // counted each time it appears but walked only once.
        if (sizeCache.containsKey(actionList)) {
            return sizeCache.get(actionList);
        }
        int size = 0;
        // Each item is classified by the first non-null of action, nested list and rule, in that
        // order; an item with more than one set is counted only by the first.
        for (ActionListItem item : actionList.getActionListItems()) {
            if (item.getBswMAction() != null) {
                // Only PDU group switch and deadline monitoring control actions use the deferred
                // queue, one slot each.
                if (item.getBswMAction() instanceof PduGroupSwitchAction || item.getBswMAction() instanceof DeadlineMonitoringControlAction) {
                    ++size;
                }

            } else if (item.getNestedActionList() != null) {
                size += getDeferredActionsQueueSize(item.getNestedActionList(), sizeCache);
            } else if(item.getBswMRule() != null) {
                // A rule runs only one of its branches, so it contributes the larger branch size
                // rather than the sum; a missing branch counts as 0. Example: a list with one PDU
                // group switch and a rule whose true list needs 2 slots and false list 1 gives 1 +
                // max(2, 1) = 3.
                int trueActionListScore = item.getBswMRule().getTrueActionList() != null ?  getDeferredActionsQueueSize(item.getBswMRule().getTrueActionList(), sizeCache) : 0;
                int falseActionListScore = item.getBswMRule().getFalseActionList() != null ? getDeferredActionsQueueSize(item.getBswMRule().getFalseActionList(), sizeCache) : 0;
                
                size += trueActionListScore >= falseActionListScore ? trueActionListScore : falseActionListScore;
            }
        }

        // The value is stored only after the whole list has been summed, so the cache holds
        // complete sizes only.
        sizeCache.put(actionList, size);
        return size;
    }

    private static int getDeferredActionsQueueSize(BswMIntermediateModel model) {
        int queueSize = 0;
        
        // A fresh cache per model, so sizes from one partition's action lists never leak into
        // another's.
        HashMap<ActionList, Integer> sizeCache = new HashMap<ActionList, Integer>();
        
        // Sums over every action list of the model, including those also reached as nested lists,
        // so the result is an upper bound for the model.
        for (ActionList actionList : model.getActionLists()) {
            queueSize += getDeferredActionsQueueSize(actionList, sizeCache);
        }
        
        return queueSize;
    }

    public static int getDeferredActionsQueueSize(List<BswMIntermediateModel> models) {
        int maxSize = 0;

        // One queue length is generated for all partitions, so the largest per-model requirement
        // is returned; an empty list gives 0.
        for (BswMIntermediateModel model : models) {
            int queueSize = getDeferredActionsQueueSize(model);
            if (queueSize > maxSize) {
                maxSize = queueSize;
            }
        }

        return maxSize;
    }

	/**
	 * Access to the symbol of a mode declaration, e.g. RTE mode symbols RTE_MODE_BSWM_BswMModeDeclarationGroup1_MD1
	 * 
	 * @param md
	 *            ModeDeclarationType
	 * @return String
	 */
	public static String getRteModeId(IModeDeclaration md) {
		// Group "G" with mode "M" gives "RTE_MODE_BSWM_G_M"; the short names are used as they
		// stand, without case change.
		IModeDeclarationGroup mdg = md.getModeDeclarationGroupOfModeDeclaration();
		return "RTE_MODE_BSWM_" + mdg.getShortName() + "_" + md.getShortName();
	}

	/**
	 * Access to the symbol of a mode declaration, e.g. RTE mode symbols RTE_MODE_BswMModeDeclarationGroup1_MD1
	 * 
	 * @param md
	 *            ModeDeclarationType
	 * @return String
	 */
	public static String getBswModeId(IModeDeclaration md) {
		IModeDeclarationGroup mdg = md.getModeDeclarationGroupOfModeDeclaration();
		// Differs from getRteModeId only in lacking the "BSWM_" part: group "G", mode "M" give
		// "RTE_MODE_G_M".
		return "RTE_MODE_" + mdg.getShortName() + "_" + md.getShortName();
	}

	public static String getLinIfScheduleTableRangeCheck(String networkVariable, String currentScheduleVariable, List<DCtxt> linChannels) {
		StringBuffer rangeCheck = new StringBuffer();

		// LinkedHashMap keeps channel order; a network id seen twice keeps its first position but
		// takes the later channel's value, and channels with an empty id are skipped.
		Map<String, String> netToSchedMap = new LinkedHashMap<String, String>();

		for (DCtxt linChannel : linChannels) {
			String networkId = LinIfEcuCAccessor.getLinNetworkId(linChannel);
			String numScheduleTables = LinIfEcuCAccessor.getLinChannelScheduleTableOutOfRangeValue(linChannel);
			if (!networkId.isEmpty()) {
				netToSchedMap.put(networkId, numScheduleTables);
			}

		}

		boolean isFirst = true;
		for (String networkId : netToSchedMap.keySet()) {
			// Terms after the first are joined by a backslash, newline and "||", so the result can
			// span lines inside a C macro body.
			rangeCheck.append(isFirst ? "" : " \\" + BswMCodeGenerator.defaultNL + " || ");
			// Each term is true when the network matches and the current schedule is beyond that
			// channel's out-of-range value, e.g. id "2", value "4" give "((2U == net) && (4U <
			// sched))".
			rangeCheck.append("((" + networkId + "U == " + networkVariable + ") && ("
					+ netToSchedMap.get(networkId) + "U < "+ currentScheduleVariable + "))");
			isFirst = false;
		}

		// With no usable channel the check collapses to the constant BSWM_FALSE, so the generated
		// macro is never empty.
		return rangeCheck.length() == 0 ? "BSWM_FALSE" : rangeCheck.toString();
	}
    
    /**
     * Get the names of the user callout header files.
     * @param fileNames Set <String>
     * @return String
     */
    public static String getGeneratedHeaderFileIncludes(Set<String> fileNames) {
        StringBuffer userCalloutHeaderFileNames = new StringBuffer();
        
        // One include line per name, in the set's iteration order, each written as an
        // angle-bracket include.
        if (!fileNames.isEmpty()) {
            for (String headerFileName : fileNames) {
                userCalloutHeaderFileNames.append("#include <" + headerFileName + ">" + BswMCodeGenerator.defaultNL);
            }
        } else {
            // just some comment, otherwise there is nothing to replace.
            userCalloutHeaderFileNames.append("/* No user header files to be included found */");
        }
        return userCalloutHeaderFileNames.toString();
    }
    
    /**
     * This method returns the init value of a mode group prototype, e.g. for RTE RE file. If the mode declaration group
     * has EXPLICIT ORDER, the explicitly defined value is used. These explicit order values are direct array indices
     * and start with '0'. Otherwise the index of the initial mode in the alphabetically sorted list of mode
     * declarations of the mode declaration group is used.
     * 
     * @param mdgp
     *            mode declaration group prototype
     * @return initial value for mode declaration group prototype
     */
    public static String getRteInitModeValue(IModeDeclarationGroupPrototype mdgp) {
        IModeDeclarationGroup mdg = mdgp.getType();
        String category = mdg.getCategory();
        
        // The category is compared exactly; a null or any other category falls through to the
        // sorted-name index.
        if ("EXPLICIT_ORDER".equals(category))      {
            return String.valueOf(mdg.getInitialMode().getValue());  
        } else {
            return String.valueOf(getDefaultModeDeclarationIndex(mdg.getInitialMode()));
        }
    }
    
    
    /**
     * This method returns the value of a mode declaration, e.g. for RTE RE file. If the mode declaration group has
     * EXPLICIT ORDER, the explicitly defined value is used. These explicit order values are direct array indices and
     * start with '0'. Otherwise the mode declaration value refer the position in a alphabetically sorted list of mode
     * declarations belonging to this mode declaration group.
     * 
     * @param md
     *            mode declaration
     * @return value of mode declaration
     */
    public static String getRteModeValue(IModeDeclaration md) {
        IModeDeclarationGroup mdg = md.getModeDeclarationGroupOfModeDeclaration();
        String category = mdg.getCategory();
        
        // Same category rule as getRteInitModeValue, applied to an arbitrary mode declaration
        // instead of the group's initial mode.
        if ("EXPLICIT_ORDER".equals(category)) {
            return String.valueOf(md.getValue());
        } else {
            return String.valueOf(getDefaultModeDeclarationIndex(md));
        }
    }
	
	  /**
     * Checks if mainFunctionPeriod configuration can be transformed into a (positive) Double value.
     * @param mainFunctionPeriod period to check
     * @return true if it is positive, false otherwise
     */
    public static boolean mainFunctionPeriodCheck(String mainFunctionPeriod) {
        Double doubleValue;
        try {
            // Any string Double.valueOf accepts is checked: "0" and "-0.01" give false, "0.005"
            // gives true, and a non-numeric string is caught and gives false.
            doubleValue = Double.valueOf(mainFunctionPeriod);
            return doubleValue > 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
    
    public static String getLTInitFunctionName(BswMPartition partition) {
        // Multi-instance partition "P1" gives "BswM_LT_P1_Init"; single instance gives
        // "BswM_LT_Init" because the partition symbol is empty.
        return "BswM_LT_" + getPartitionSymbol(partition, false, false, true ) + "Init";
    }
    
    public static String getLCfgHeaderFileName(BswMPartition partition) {
        // Partition "P1" gives "BswM_P1_Lcfg.h", single instance "BswM_Lcfg.h"; the source name
        // below follows the same pattern.
        return "BswM_" + getPartitionSymbol(partition, false, false, true) + "Lcfg.h";
    }
    
    public static String getLCfgSourceFileName(BswMPartition partition) {
        return "BswM_" + getPartitionSymbol(partition, false, false, true) + "Lcfg.c";
    }
    
    public static String getPartitionContextName(BswMPartition partition) {
        // The context variable name is also the base of getIsInitializedExpr, so changing it
        // changes that expression too.
        return "BswM_" + getPartitionSymbol(partition, false, false, true) + "Context"; 
    }
    
    public static String getBswCompilerAbstractionName(BswMPartition partition, String name) {
        // The BSW form includes the "1_" prefix: partition "P1" and name "CODE" give
        // "BSWM_1_P1_CODE", single instance "BSWM_CODE".
        return "BSWM_" + getPartitionSymbol(partition, true, false, true) + name;
    }
    
    public static String getSwcCompilerAbstractionName(BswMPartition partition, String name) {
        // The multi-instance form uses mixed-case "BswM_" and no "1_" prefix, e.g. "BswM_P1_CODE",
        // while the single-instance form is "BSWM_CODE".
        if(!partition.getPartitionModel().isSingleInstance()) {
            return "BswM_" + getPartitionSymbol(partition, false, false, true) + name;
        } else {
            return "BSWM_" + name;
        }
    }
    
    
    public static Set<String> buildUniqueBswModeNotificationPortsNamesList(BswmPartitionModel partitionModel) {
        
        // HashSet merges handlers with the same symbol across partitions, and the returned set has
        // no defined order.
        Set<String> bswModeNotificationPortNames = new HashSet<String>();
        
        for(BswMPartition partition : partitionModel.getPartitionList() ) {
            for(BswModeNotificationHandler handler : partition.getIntermediateModel().getBswModeNotificationHandlers()) {
                bswModeNotificationPortNames.add(handler.getSymbol());
            }
        }
        return bswModeNotificationPortNames;
    }
    
    /**
     * Used for BswModeNotification, SwcModeNotification and SwcModeSwitchNotification
     * @param partition
     * @param handler
     * @return
     */
    public static String getRteModeRequestPortFunctionName(BswMPartition partition, AbstractBswMExecutableHandler handler ) {        
        // Partition "P1" and handler symbol "H" give "BswM_1_P1_MRPFunc_H"; single instance gives
        // "BswM_MRPFunc_H".
        String ret = "BswM_" + getPartitionSymbol(partition, true, false, true) + "MRPFunc_" + handler.getSymbol();
        
        // BSW mode notification handlers never get the suffix; other handlers get "_" plus the OS
        // partition id only when the entities generator asks for it and the id is non-null.
        if(!(handler instanceof BswModeNotificationHandler)) {
            // swc mode request/notification
            if(EntitiesGenerator.getInstance().usePartitionSuffixInHandlerName(handler) && partition.getOsPartitionId() != null) {
                // on-entry handler or swcModSwitchNotifcation handler in multi-instance case
                ret += "_" + partition.getOsPartitionId();
            }
        }

        return ret;
    }
    
    public static String getRteSwitchAckRunnableName(BswMPartition partition, String symbol) {
        // Partition "P1" and symbol "S" give "BswM_1_P1_RteSwitchAck_S"; single instance
        // "BswM_RteSwitchAck_S".
        return "BswM_" + getPartitionSymbol(partition, true, false, true) + "RteSwitchAck_" + symbol;
    }
    
    public static String getIsInitializedExpr(BswMPartition partition) {
        // Gives the C expression for the context's initialized flag, e.g.
        // "BswM_P1_Context.RunTimeContext.IsInitialized" for partition "P1".
        return getPartitionContextName(partition) + ".RunTimeContext." + "IsInitialized";
    }
    
    public static String getModeRequestPortTableSymbol(BswMModeRequestSourceEnum source, BswMPartition partition) {
        StringBuilder sb = new StringBuilder();
        
        sb.append(source.getName());
        
        // Multi-instance tables get the OS partition id between underscores, e.g. source name "X"
        // and partition "P1" give "X_P1_PortTable", single instance "XPortTable".
        if(!partition.getPartitionModel().isSingleInstance()) {
            sb.append("_");
            sb.append(partition.getOsPartitionId());
            sb.append("_");
        }
        
        sb.append("PortTable");
        
        return sb.toString();
    }

    public static String getPartitionId(BswMPartition partition) {
        if(!partition.getPartitionModel().isSingleInstance()) {
            // The numeric partition id is used only with several instances; a single instance is
            // always index "0".
            return String.valueOf(partition.id);

        }
        return "0";
    }
    
    public static String getMemMapHeader(BswMPartition partition, boolean isBswHeader) {
        // With several instances, BSW headers get a "1_" prefix and SWC headers do not, e.g.
        // "BswM_1_P1_MemMap.h" and "BswM_P1_MemMap.h"; a single instance shares "BswM_MemMap.h".
        if(!partition.getPartitionModel().isSingleInstance()) {
            StringBuilder sb = new StringBuilder();
            sb.append("BswM_");
            if(isBswHeader) {
                sb.append("1_");
            }
            sb.append(partition.getOsPartitionId());
            sb.append("_MemMap" + ".h");
            return sb.toString(); 
        }
        return "BswM_MemMap.h";
    }
    
    /**
     * 
     * @param partition
     * @param hasVendorID add vendor id prefix
     * @param hasLeadingUnderscore add leading underscore
     * @param hasTrailingUnderscore add trailing underscore
     * @return partition symbol, empty in the single instance case
     */
    public static String getPartitionSymbol(BswMPartition partition, boolean hasVendorID, boolean hasLeadingUnderscore, boolean hasTrailingUnderscore ) {
        // Parts are added in the order leading underscore, "1_", OS partition id, trailing
        // underscore; partition "P1" with vendor and trailing flags gives "1_P1_".
        if(!partition.getPartitionModel().isSingleInstance()) {
            StringBuilder sb = new StringBuilder();
            
            sb.append(hasLeadingUnderscore ? "_" : "");
            sb.append(hasVendorID? "1_" : "");
            sb.append(partition.getOsPartitionId());
            sb.append(hasTrailingUnderscore ? "_" : "");
            
            return sb.toString();
    
        }
        return "";
    }
    
    
    public static Long parseIntegerValue(String strValue) {
        Long longValue = null;
        
        try {
            // Returns null rather than 0 for unparsable or null input, since Long.parseLong throws
            // NumberFormatException for both.
            longValue = Long.parseLong(strValue);
        } catch (NumberFormatException e) {
            // do nothing
        }
        
        return longValue;
    }
    
    /**
     * Lets checkInAllIntermediateModels run one per-model test on each model of a list.
     */
    private interface IntermediateModelListCheck {
        boolean verify( BswMIntermediateModel model);
    }
    
    private static boolean checkInAllIntermediateModels(List<BswMIntermediateModel> modelList, IntermediateModelListCheck checker) {
        boolean ret = false;

        // Stops at the first model that passes, so the result is true if any model passes and
        // false for an empty list.
        for (BswMIntermediateModel model : modelList) {
            if (checker.verify(model)) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    private static boolean isActionUsed(BswMIntermediateModel model, BswMActionEnum action) {
        for(AbstractBswMAction ac : model.getBswMActions()) {
            // Compares exact classes, so a subclass of the enum's action class does not match;
            // whether the action is flagged as used is not checked.
            if(ac.getClass().equals(action.getActionClass())) {
                return true;
            }
        }
        
        return false;
    }
    
    public static boolean isActionUsed(List<BswMIntermediateModel> modelList, final BswMActionEnum action) {
        // The anonymous checker captures action, which is why the parameter is final.
        return checkInAllIntermediateModels(modelList, new IntermediateModelListCheck() {
            @Override
            public boolean verify(BswMIntermediateModel model) {
                return isActionUsed(model, action);
            }         
        });       
    }
    
    public static boolean isDeferredActionUsed(List<BswMIntermediateModel> modelList) {
        // Checks the same two action kinds that take slots in the deferred action queue.
        return isActionUsed(modelList, BswMActionEnum.BSWM_PDU_GROUP_SWITCH) || 
               isActionUsed(modelList, BswMActionEnum.BSWM_DEADLINE_MONITORING_CONTROL);
    }
    
    public static boolean isComActionUsed(List<BswMIntermediateModel> modelList) {
        // True when any partition uses a PDU group switch, IPDU send trigger or deadline
        // monitoring control action.
        return isActionUsed(modelList, BswMActionEnum.BSWM_PDU_GROUP_SWITCH) || 
               isActionUsed(modelList, BswMActionEnum.BSWM_TRIGGER_IPDU_SEND) || 
               isActionUsed(modelList, BswMActionEnum.BSWM_DEADLINE_MONITORING_CONTROL);
    }
    
    public static int getDefaultModeDeclarationIndex(IModeDeclaration md) {
        // Names are sorted by String natural order, which is case-sensitive and character-wise, so
        // "M10" sorts before "M2". Example: modes OFF, ON and INIT sort to INIT, OFF, ON, so ON
        // gets index 2.
        String[] sortedModeDeclarationNames = md.getModeDeclarationGroupOfModeDeclaration()
                .getModeDeclarations().keySet()
                .toArray(new String[md.getModeDeclarationGroupOfModeDeclaration().getModeDeclarations().size()]);
        Arrays.sort(sortedModeDeclarationNames);
        
        // Stays -1 when the declaration's short name is not among its group's names.
        int index = -1;
        for(int i = 0; i < sortedModeDeclarationNames.length; i++) {
            if(sortedModeDeclarationNames[i].equals(md.getShortName())) {
                index = i;
            }
        }
        
        return index;
    }
    
    private static String getShortFileName(String fileName) {
        // File.getName drops any directory part before the name is converted.
        return new File(fileName).getName();
    }
    
    public static String getIncProtFileName(String fileName) {
        // The include-guard token is the bare file name with dots turned into underscores and
        // upper-cased, e.g. "gen/BswM_Lcfg.h" gives "BSWM_LCFG_H".
        return getShortFileName(fileName).replace('.', '_').toUpperCase();
    }
    
    public static String bool2STD(boolean value) {
        if(value) return "STD_ON";
        
        return "STD_OFF";
    }
    
    public static int[] getEnableBitMask(int numBytes, Set<ComIPduGroup> comIPduGroups) {
        // Null for an empty group set; getMask turns that into an array of length 0, not a
        // zero-filled one.
        if (comIPduGroups.isEmpty()) {
            return null;
        }

        int[] result = new int[numBytes]; //the byte result
        BitSet bitSet = new BitSet(numBytes * 8); //this will be our bitmask        
        int index = 0;

        for (int i = 0; i < numBytes; i++) {
            result[i] = 0x00;
        }

        //set the enable group id
        for (ComIPduGroup group : comIPduGroups) {
            if (group.isEnabled()) {
                // BitSet.toByteArray is little-endian, so group id n lands in byte n / 8, bit n %
                // 8: enabled ids 0 and 9 with 2 bytes give {0x01, 0x02}.
                bitSet.set((int) group.getGroupId());
            }
        }

        // toByteArray omits trailing zero bytes, so bytes after the highest enabled group keep the
        // 0x00 set above.
        for (byte b : bitSet.toByteArray()) {
            result[index++] = b & 0xFF; //promote it to a positive int and add it to the result array.
        }
        
        return result;
    }
    
    public static int[] getDisableBitMask(int numBytes, Set<ComIPduGroup> comIPduGroups) {
        if (comIPduGroups.isEmpty()) {
            return null;
        }

        int[] result = new int[numBytes]; //the byte result
        BitSet bitSet = new BitSet(numBytes * 8); //this will be our bitmask        
        int index = 0;

        // Starts with every bit enabled and clears only disabled groups, so groups not in the set
        // stay enabled in the mask.
        bitSet.set(0, numBytes * 8, true);

        for (int i = 0; i < numBytes; i++) {
            result[i] = 0xFF;
        }

        //clear the disabled group ids
        for (ComIPduGroup group : comIPduGroups) {
            if (!group.isEnabled()) {
                // Disabled id 3 with 2 bytes clears one bit and gives {0xF7, 0xFF}.
                bitSet.clear((int) group.getGroupId());
            }
        }

        for (byte b : bitSet.toByteArray()) {
            result[index++] = b & 0xFF; //promote it to a positive int and add it to the result array.
        }

        // If the highest bytes end up all cleared, toByteArray is shorter than numBytes; those
        // bytes are written as 0x00 instead of keeping the 0xFF prefill.
        while (index < numBytes) {
            result[index++] = 0x0;
        }
        
        return result;
    }
    
    
    public static Array<UInt8> getEmptyMask(int size) {
        // Gives size zero entries, the same content as buildEmptyArray, built by appending to an
        // empty array.
        Array<UInt8> mask = new Array<UInt8>();

        for ( int i = 0 ; i < size ; i++) {
            mask.add(new UInt8(0L));
        }     
        return mask;
    }
    
   public static Array<UInt8> getEnableMask(int iPduGroupVectorSize, Set<ComIPduGroup> comIPduGroupsOfAction) {
       // The group set is taken as the action's groups; enabled groups give set bits, and an empty
       // set gives a zero-length array.
       return getMask(getEnableBitMask(iPduGroupVectorSize, comIPduGroupsOfAction));
   }
   
   public static Array<UInt8> getDisableMask(int iPduGroupVectorSize, Set<ComIPduGroup> comIPduGroupsOfAction) {
       // Set bits mean a group is not disabled; an empty set gives a zero-length array.
       return getMask(getDisableBitMask(iPduGroupVectorSize, comIPduGroupsOfAction));
   }
     
   private static Array<UInt8> getMask(int[] bytes) {
       Array<UInt8> mask = new Array<UInt8>();
       
       // Each int is already in 0..255 because the bit-mask helpers masked it with 0xFF.
       if(bytes != null) {
           for(int i = 0; i < bytes.length; i++) {
               mask.add(new UInt8(bytes[i]));
           }
       }
       return mask;
   }
   
    /**
     * @param dataType
     * @return implementation type from autosar data type
     */

   public static TypeEnum getImplementationType(IAutosarDataType dataType) {
       // ERROR remains when the type has no data-definition properties or names neither an
       // implementation type nor a base type.
       TypeEnum implType = TypeEnum.ERROR;
       
       if (dataType.getSwDataDefProps() != null) {
           //check for impl data type
           if(dataType.getSwDataDefProps().getImplementationDataType() != null) {
               // recursive call
               implType = getImplementationType(dataType.getSwDataDefProps().getImplementationDataType());
           } else if (dataType.getSwDataDefProps().getBaseType() != null) {
               ISwBaseType baseType = dataType.getSwDataDefProps().getBaseType();
               
               // Only the base type size in bits is used: up to 8 gives UINT8, 9 to 16 gives
               // UINT16, anything larger gives UINT32, and signedness is not considered.
               if (baseType.getBaseTypeSize() <= 8) {
                   implType = TypeEnum.UINT8;
               } else if (baseType.getBaseTypeSize() <= 16) {
                   implType = TypeEnum.UINT16;
               } else {
                   implType = TypeEnum.UINT32;
               }
           }      
       }
     
       return implType;
   }
    
    public static String getValueSpecification(IValueSpecification spec) {
        
        // Numerical values are narrowed with intValue, so a fractional value such as 3.7 comes out
        // as "3".
        if(spec instanceof INumericalValueSpecification) { 
            INumericalValueSpecification nvs = (INumericalValueSpecification)spec;
            return String.valueOf(nvs.getValue().intValue());
        } else if (spec instanceof ITextValueSpecification) {
            ITextValueSpecification tvs = (ITextValueSpecification)spec;
            return tvs.getValue();
        } else if (spec instanceof IConstantReference) {
            IConstantReference cr = (IConstantReference)spec;
            // A constant reference is followed to the constant's own value specification,
            // recursively, until a direct value is reached.
            return getValueSpecification(cr.getConstant().getValueSpec());
        } else if (spec instanceof IApplicationValueSpecification) {
            IApplicationValueSpecification avs = (IApplicationValueSpecification) spec;
            if (avs.getSwValueCont() != null && avs.getSwValueCont().getSwValuesPhys() != null) {
                ISwValues swVal = avs.getSwValueCont().getSwValuesPhys();
                
                // Only the first entry of the first non-empty list is used, checked in the order
                // vs, vfs, vts, vtfs.
                if(swVal.getVs() != null && swVal.getVs().size() > 0) {
                    return String.valueOf(swVal.getVs().get(0).intValue());
                } else if (swVal.getVfs() != null && swVal.getVfs().size() > 0) {
                    return String.valueOf(swVal.getVfs().get(0).intValue());
                } else if (swVal.getVts() != null && swVal.getVts().size() > 0) {
                    return swVal.getVts().get(0);
                } else if (swVal.getVtfs() != null  && swVal.getVtfs().size() > 0) {
                    INumericalOrText numericalOrText = swVal.getVtfs().iterator().next();
                    // The numerical part wins when both are present; when neither is, control
                    // falls through to the final null.
                    if(numericalOrText.getVf() != null) {
                        return String.valueOf(numericalOrText.getVf().intValue());
                    } else if (numericalOrText.getVt() != null) {
                        return numericalOrText.getVt();
                    }
                } 
            }
        }       
        // Null signals an unsupported specification kind or one with no value present.
        return null;        
    }

}
