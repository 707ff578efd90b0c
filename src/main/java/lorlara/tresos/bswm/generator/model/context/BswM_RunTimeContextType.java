/*
 * Builds the per-partition run-time context structure, whose arrays and flags are sized from EcuC
 * settings and the partition model. The constructor fills the rule-result table, the timer table,
 * the PDU group vectors and the logical-expression init status. It also sets the flags to false,
 * builds the request queue and calls init() last. exists() then keeps each optional member only
 * when the feature it serves is configured. Every member is therefore built, even those that
 * exists() later leaves out.
 */
package lorlara.tresos.bswm.generator.model.context;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generator.types.BswMRequestQueueType;
import lorlara.tresos.bswm.generator.types.BswMResultType;
import lorlara.tresos.bswm.generator.types.BswMTimerType;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.helpers.util.BswMCDS;
import lorlara.tresos.bswm.model.BswMActionEnum;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.ArrayList;
import java.util.List;

public class BswM_RunTimeContextType extends Struct implements IConditionalMembers {
	
	public Array<BswMTimerType> TimerTable;
	public BswMRequestQueueType BswMRequestQueue;
	public Array<UInt8> IPduGroupReInitVector;
	public Array<UInt8> IPduGroupVector;
	public Array<UInt8> DmcIPduGroupVector;
	public Array<BswMResultType> RuleResultTable;
	public Array<UInt8> LogicalExprInitStatus;
	public final UInt8 IsInitialized;
	public UInt8 PduGroupSwitchTriggered;
	public UInt8 PduGroupSwitchReInitTriggered;
	public UInt8 DeadlineMonitoringControlTriggered;
	public UInt8 MainFunctionDelayed;
	private BswmPartitionModel partitionModel;
	private BswMEcuCAccessor bswMEcuCAccessor;
	
	public BswM_RunTimeContextType(BswMEcuCAccessor bswm, BswmPartitionModel partitionModel, BswMPartition partition) {
		this.partitionModel = partitionModel;
		this.bswMEcuCAccessor = bswm;
		this.IsInitialized = BswMCDS.parseBool("FALSE");
		// The maximum rule count arrives as a string, and a non-numeric value makes parseInt
		// throw; with "4", the table holds four default result entries.
		int maxNumRules = Integer.parseInt(bswm.getMaxNumRules());
		ArrayList<BswMResultType> emptyResultList = new ArrayList<BswMResultType>(maxNumRules);
		for (int i = 0; i < maxNumRules; i++) {
			emptyResultList.add(new BswMResultType());
		}
		this.RuleResultTable = new Array<BswMResultType>(emptyResultList);
		this.RuleResultTable.setCompilerAbstraction(new CompilerAbstraction(false, "BSWM_VAR_NOINIT"));
		
		// Each slot gets one timer entry constructed with 0, so a size of 0 leaves the table
		// empty.
		int timerVectorSize = GeneralHelpers.getTimerVectorMaxSize(partitionModel);
		this.TimerTable = new Array<BswMTimerType>();
		
		for (int i = 0; i < timerVectorSize; i++) {
			this.TimerTable.add(new BswMTimerType(0));
		}
		
		// All three PDU group vectors take the same size, read from a static value on the
		// intermediate model class.
		this.IPduGroupReInitVector = GeneralHelpers.buildEmptyArray(BswMIntermediateModel.getIPduGroupVectorSize());
		this.IPduGroupVector = GeneralHelpers.buildEmptyArray(BswMIntermediateModel.getIPduGroupVectorSize());
		this.DmcIPduGroupVector = GeneralHelpers.buildEmptyArray(BswMIntermediateModel.getIPduGroupVectorSize());
		// This array is sized by the largest logical-expression count among the partition's
		// intermediate models.
		this.LogicalExprInitStatus = GeneralHelpers.buildEmptyArray(GeneralHelpers.getMaxLogicalExpressionsCount(partitionModel.getIntermediateModelList(), bswm));

		this.PduGroupSwitchTriggered = BswMCDS.parseBool("FALSE");
		this.PduGroupSwitchReInitTriggered = BswMCDS.parseBool("FALSE"); 
		this.DeadlineMonitoringControlTriggered = BswMCDS.parseBool("FALSE");
		
		// With queued arbitration, the queue length comes from EcuC; otherwise the queue uses its
		// default constructor, and exists() drops it.
		if (bswMEcuCAccessor.isQueuedArbitrationEnabled())
			this.BswMRequestQueue = new BswMRequestQueueType(bswMEcuCAccessor.getArbitrationQueueLength());
		else
			this.BswMRequestQueue = new BswMRequestQueueType();

		this.MainFunctionDelayed = new UInt8(0L);
		
		this.init();
	}
	
	@Override
	public boolean exists(String memberName) {
		List<BswMIntermediateModel> modelList = this.partitionModel.getIntermediateModelList();
		// The two PDU group vectors and their trigger flags exist only if the PDU group switch
		// action is used in the partition's models; the deadline-monitoring members follow their
		// own action in the same way.
		if(memberName.equals("IPduGroupReInitVector") || (memberName.equals("IPduGroupVector")) || (memberName.equals("PduGroupSwitchTriggered")) || (memberName.equals("PduGroupSwitchReInitTriggered"))){
			return GeneralHelpers.isActionUsed(modelList, BswMActionEnum.BSWM_PDU_GROUP_SWITCH);
		}
		if(memberName.equals("DmcIPduGroupVector") || (memberName.equals("DeadlineMonitoringControlTriggered"))){	            
		return GeneralHelpers.isActionUsed(modelList, BswMActionEnum.BSWM_DEADLINE_MONITORING_CONTROL);
		}
		if (memberName.equals("LogicalExprInitStatus")) {
			return GeneralHelpers.logicalExpressionsPresent(modelList, bswMEcuCAccessor);
		}
		if (memberName.equals("TimerTable")) {
			return GeneralHelpers.isBswMTimerEnabled(partitionModel);
		}
		if (memberName.equals("BswMRequestQueue")) {
			return bswMEcuCAccessor.isQueuedArbitrationEnabled();
		}
		// MainFunctionDelayed needs both queued arbitration and the delay-main-function setting,
		// so the delay setting alone without a queue drops this member.
		if (memberName.equals("MainFunctionDelayed")) {
			return bswMEcuCAccessor.isQueuedArbitrationEnabled() && bswMEcuCAccessor.getDelayMainFunction();
		}
		return true;
	}
    
	
}
