/*
 * Builds the C structure description for one partition's link-time context. The structure holds
 * the timer count, a pointer to the timer table, the expression count, and four function pointers:
 * one for static-request handling, one for action execution, and one each for logical-expression
 * state and result. Each function pointer targets its function only when the matching table in the
 * link-time C model has entries; otherwise its target is null. The constructor reads the
 * intermediate model, the link-time C model and the EcuC accessor and calls init() once every
 * member is assigned. exists() later decides, by member name, whether the timer and
 * generic-request members appear.
 */
package lorlara.tresos.bswm.generator.model.context;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generator.model.ext.Std_ReturnType;
import lorlara.tresos.bswm.generator.model.lcfg.BswMLcfgCModel;
import lorlara.tresos.bswm.generator.model.ports.BswMU8ChannelU8ModePortType;
import lorlara.tresos.bswm.generator.types.BswMResultType;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMInterfacesEnum;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class BswM_LinkTimeContextType extends Struct implements IConditionalMembers {
	
	/**
	 * These four pointers are set only in the constructor, each to a named function whose target
	 * is either that function or null, depending on a table length.
	 */
	public Ptr<Function> logicalExprGetStateFuncPtr;
	public Ptr<Function> logicalExprGetResultFuncPtr;
	public Ptr<Function>  executeActionFuncPtr;
	public Ptr<Function> handleStaticRequestFuncPtr;
    
	public final Ptr<? extends CType> timersTablePtr;
	public final UInt16 numBswMExpressions;
	public final UInt8 numTimers;
	/**
	 * lcfg is kept so getLcfgModel() can return it, and ecuc and partitionModel are kept because
	 * exists() needs them after construction.
	 */
	private BswMLcfgCModel lcfg ;
	private BswMEcuCAccessor ecuc ;
	private BswmPartitionModel partitionModel;
	

	public BswMLcfgCModel getLcfgModel(){
		
		return lcfg;
	}

	
	public BswM_LinkTimeContextType(BswMPartition partition,
			BswMIntermediateModel model, BswMLcfgCModel lcfg,
			BswMEcuCAccessor ecuc) {
		this.lcfg = lcfg;
		this.ecuc = ecuc;
		this.partitionModel = partition.getPartitionModel();
		String partitionSymbol = GeneralHelpers.getPartitionSymbol(partition, false, false, true);
		// If the partition symbol were "Core0_", the struct would be named
		// "BswM_Core0_LinkTimeContext", and the same symbol would prefix every function name
		// below.
		this.setName("BswM_" + partitionSymbol + "LinkTimeContext");
	       
	        
		
		this.numTimers = new UInt8(model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_TIMER).getModeRequestPorts().size());
		// With three timer ports, numTimers is 3 and the pointer targets the first entry of the
		// BSWM_TIMER list in the link-time model; with no ports, a new port type supplies only the
		// pointer's type and the target is null.
		if(model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_TIMER).getModeRequestPorts().size() > 0) {
			this.timersTablePtr = new Ptr(           
					lcfg.modeRequestPortCDSTableMap.get(BswMModeRequestSourceEnum.BSWM_TIMER).get(0),
					lcfg.modeRequestPortCDSTableMap.get(BswMModeRequestSourceEnum.BSWM_TIMER).get(0));
			
		} else {
			this.timersTablePtr = new Ptr(new BswMU8ChannelU8ModePortType(), null);
		}
		  
	        
	            
	      //STD_RETURN_TYPE BswM_<PartitionName>_HandleStaticRequest(uint32 channel, ModeType mode, BswMModeRequestSourceType source, uint8 sid, uint8 type)
	       
		Function handleStaticRequestFunc = new Function("BswM_" + partitionSymbol + "HandleStaticRequest",
				new CType[] { new UInt32("channel", 0L),
				new UInt16("mode", 0L),
				new UInt8("source", 0L),
				new UInt8("sid", 0L),
				new UInt8("type", 0L)
		}, new Std_ReturnType(0L));
		// The static-request handler is bound only when the mode-request port table has at least
		// one entry.
		if(lcfg.numModeRequestPortsTable.getLength() > 0) {
			this.handleStaticRequestFuncPtr = new Ptr<Function>(handleStaticRequestFunc, handleStaticRequestFunc);
		} else {
			this.handleStaticRequestFuncPtr = new Ptr<Function>(handleStaticRequestFunc,  null );
		}
	        
		Function executeActionFunction = new Function("BswM_" + partitionSymbol + "ExecuteAction",            
				new CType[] { new UInt16("actionIndex", 0L)
		}, new Std_ReturnType(0L));
	        
		if (lcfg.actionTable.getLength() > 0) {
			this.executeActionFuncPtr = new Ptr<Function>( executeActionFunction, executeActionFunction);
		} else {
			this.executeActionFuncPtr = new Ptr<Function>( executeActionFunction, null);
		}
	        
		Function exprGetStateFunction = new Function("BswM_" + partitionSymbol + "ExprGetState", new CType[] {
				new UInt16("exprIndex", 0L)
		}, new BswMResultType());
		Function exprGetResultFunction = new Function("BswM_" + partitionSymbol + "ExprGetResult", new CType[] {
				new UInt16("exprIndex", 0L)
		}, new BswMResultType());

		// Both expression accessors share one condition, so they are either both bound or both
		// left with a null target.
		if (lcfg.logicalExpressionTable.getLength() > 0) {
			this.logicalExprGetStateFuncPtr = new Ptr<Function>(exprGetStateFunction, exprGetStateFunction);
			this.logicalExprGetResultFuncPtr = new Ptr<Function>(exprGetResultFunction, exprGetResultFunction);
		} else {
			this.logicalExprGetStateFuncPtr = new Ptr<Function>(exprGetStateFunction, null);
			this.logicalExprGetResultFuncPtr = new Ptr<Function>(exprGetResultFunction, null);
		}

	       
		// The count comes from both the intermediate model and the EcuC settings, not from the
		// length of the link-time expression table.
		this.numBswMExpressions = new UInt16(GeneralHelpers.getNumExpressionsUsedInLcfg(model, ecuc));
		this.init();
		
	}
	
	/**
	 * Names not listed here always exist. Timer members depend on the partition having BswM
	 * timers, and generic-request members depend on that interface being enabled in EcuC. The
	 * strings must match the member names exactly, or the check falls through to true.
	 */
	public boolean exists(String memberName) {
		      
		   if(memberName.equals("numBswMGenericRequestPorts") || (memberName.equals("genericRequestPortsTablePtr"))){            
		     return ecuc.isInterfaceEnabled(BswMInterfacesEnum.GENERIC_REQUEST);            
		   }
		   		   
		   if(memberName.equals("numTimers") || (memberName.equals("timersTablePtr"))){           
		        return GeneralHelpers.isBswMTimerEnabled(partitionModel);
		   }
		   return true;
		       
	}
	    
	

}
