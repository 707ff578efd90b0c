/*
 * Builds the C tables of the LCFG source file for one partition. The tables hold RTE mode request
 * ports split by mode width, per-source mode request port arrays, logical expressions, action
 * function pointers, per-source port counts and per-source pointers. All the work happens in the
 * constructor, and its steps depend on order: the RTE list is filled before it is split, and the
 * pointer table reads the maps built in step 2. Port structs come from the two factories in the
 * ports package. Table names are "BswM_" plus the partition symbol plus a suffix.
 */
package lorlara.tresos.bswm.generator.model.lcfg;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generator.model.ext.Std_ReturnType;
import lorlara.tresos.bswm.generator.model.ports.BswMAbstractModeRequestPortType;
import lorlara.tresos.bswm.generator.model.ports.BswMModeRequestPortTypeFactory;
import lorlara.tresos.bswm.generator.model.ports.BswMPtrModeRequestPortType;
import lorlara.tresos.bswm.generator.model.ports.BswMRteModeRequestPortFactory;
import lorlara.tresos.bswm.generator.model.ports.BswMUInt16RteModeRequestPortType;
import lorlara.tresos.bswm.generator.model.ports.BswMUInt32RteModeRequestPortType;
import lorlara.tresos.bswm.generator.model.ports.BswMUInt8RteModeRequestPortType;
import lorlara.tresos.bswm.generator.model.ports.IBswMRteModeRequestPortType;
import lorlara.tresos.bswm.generator.types.BswMActionFuncPtrType;
import lorlara.tresos.bswm.generator.types.BswMLogicalExprType;
import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.helpers.generators.ActionGenerator;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.AbstractBswMAction;
import lorlara.tresos.bswm.model.AbstractBswMExpression;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.BswModeNotificationHandler;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.RteSwitchAckNotificationPort;
import lorlara.tresos.bswm.model.SwcModeNotificationHandler;
import lorlara.tresos.bswm.model.SwcModeRequestHandler;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CModifier;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class represents the LCFG C structures (source file level)
 * 
 *
 */
public class BswMLcfgCModel {
	
	/**
	 * One UInt16 entry per enabled source, in enum declaration order, each holding that source's
	 * port count.
	 */
	public Array<UInt16> numModeRequestPortsTable;
	
	/**
	 * Entries follow the model's expression order, with expressions not used in LCFG left out, so
	 * an entry's index can be lower than its position in the model.
	 */
	public Array<BswMLogicalExprType> logicalExpressionTable;
	
	/**
	 * One function pointer per used action, in the model's order. For example, if the second of
	 * three actions is unused, the third action ends up at index 1.
	 */
	public Array<BswMActionFuncPtrType> actionTable;
	
	/**
	 * Holds entries only for enabled sources, in the same order as numModeRequestPortsTable, so
	 * index i in both tables refers to the same source.
	 */
	public Array<Ptr<BswMPtrModeRequestPortType>> ptrModeRequestPortsTable;
	
	/**
	 * Holds a key only for sources that have at least one port, so every stored list is non-empty.
	 */
	public Map<BswMModeRequestSourceEnum,ArrayList<BswMAbstractModeRequestPortType>> modeRequestPortTableMap;
	
	/**
	 * Same keys and order as modeRequestPortTableMap; each value is that source's C array built by
	 * BswMModeRequestPortTypeFactory.createArray.
	 */
	public Map<BswMModeRequestSourceEnum,Array<? extends Struct>> modeRequestPortCDSTableMap;
	
	/**
	 * Mixed-width RTE ports in collection order; the three typed arrays below are split out from
	 * this list.
	 */
	public ArrayList<IBswMRteModeRequestPortType> rteModeRequestPorts;
	
	public Array<BswMUInt8RteModeRequestPortType> uint8RteModeRequestPorts;
	
	public Array<BswMUInt16RteModeRequestPortType> uint16RteModeRequestPorts;
	
	public Array<BswMUInt32RteModeRequestPortType> uint32RteModeRequestPorts;
	
	public BswMLcfgCModel(BswMPartition partition, BswMEcuCAccessor ecuC, BswmPartitionModel partitionModel) {
		final BswMIntermediateModel model = partition.getIntermediateModel();
		final String partitionSymbol = GeneralHelpers.getPartitionSymbol(partition, false, false, true);
		
		//1) Collect the RTE ports 
		rteModeRequestPorts = new ArrayList<IBswMRteModeRequestPortType>();
		// Must run before the split loop below, because that loop reads the list this call fills.
		createRteModeRequestPorts(partition);
		
		uint8RteModeRequestPorts = new Array<BswMUInt8RteModeRequestPortType>("BswM_"+partitionSymbol+"UInt8RteRequestPortTable");
		uint8RteModeRequestPorts.addModifier(CModifier.STATIC);
		
		uint16RteModeRequestPorts = new Array<BswMUInt16RteModeRequestPortType>("BswM_"+partitionSymbol+"UInt16RteRequestPortTable");
		uint16RteModeRequestPorts.addModifier(CModifier.STATIC);
		
		uint32RteModeRequestPorts = new Array<BswMUInt32RteModeRequestPortType>("BswM_"+partitionSymbol+"UInt32RteRequestPortTable");
		uint32RteModeRequestPorts.addModifier(CModifier.STATIC);		
		
		// Sorts each port by runtime class while keeping its order within each width. A port that
		// is neither the 8-bit nor the 16-bit class is cast to the 32-bit class.
		for (IBswMRteModeRequestPortType port : rteModeRequestPorts) {
			if(port instanceof BswMUInt8RteModeRequestPortType) {
				uint8RteModeRequestPorts.add((BswMUInt8RteModeRequestPortType)port);
				continue;
			}			
			if(port instanceof BswMUInt16RteModeRequestPortType) {
				uint16RteModeRequestPorts.add((BswMUInt16RteModeRequestPortType)port);
				continue;
			}	
			
			uint32RteModeRequestPorts.add((BswMUInt32RteModeRequestPortType)port);
		}
		
		//2) Collect the Mode Request ports
		modeRequestPortTableMap = new LinkedHashMap<BswMModeRequestSourceEnum,ArrayList<BswMAbstractModeRequestPortType>>();
		modeRequestPortCDSTableMap = new LinkedHashMap<BswMModeRequestSourceEnum,Array<? extends Struct>>();
		// Walks every source, whether its interface is enabled or not; only sources that have
		// ports create a map entry, through addToModeRequestPortTables.
		for(BswMModeRequestSourceEnum source : BswMModeRequestSourceEnum.values()) {
			for(ModeRequestPort port : model.getStaticHandler(source).getModeRequestPorts()) {
				addToModeRequestPortTables(port, source, partition);
			}
		}
		// Runs only after all ports are collected. Because the LinkedHashMap was filled in enum
		// order, the arrays are created in that same order.
		for(BswMModeRequestSourceEnum source : modeRequestPortTableMap.keySet()) {
			modeRequestPortCDSTableMap.put(source, BswMModeRequestPortTypeFactory.createArray(source, modeRequestPortTableMap.get(source), partition));
		}

		//3) Expressions		
		logicalExpressionTable = new Array<BswMLogicalExprType>("BswM_"+partitionSymbol+"LogicalExprTable");
		logicalExpressionTable.addModifier(CModifier.STATIC);
		logicalExpressionTable.setCompilerAbstraction(new CompilerAbstraction(true));
		// Keeps model order; an expression that fails the LCFG check leaves no gap, and later
		// expressions move up one index.
		for(AbstractBswMExpression expr : model.getBswMExpressions()) {
			if(!GeneralHelpers.isExpressionUsedInLcfg(expr, ecuC)) continue;//skip expressions which are not used in LCFG
			logicalExpressionTable.add(new BswMLogicalExprType(expr, partition));
		}
		
		//4) Actions
		actionTable = new Array<BswMActionFuncPtrType>("BswM_"+partitionSymbol+"ActionTable");
		actionTable.addModifier(CModifier.STATIC);
		actionTable.setCompilerAbstraction(new CompilerAbstraction(true));
		for(AbstractBswMAction action : model.getBswMActions()) {
			if(!action.isUsed()) continue;
			// Each action becomes a function symbol that takes no arguments and returns
			// Std_ReturnType, with the action name as its C comment.
			Function actionFunction = new Function(ActionGenerator.getSymbol(action, partition), new CType[] {}, new Std_ReturnType(0));
			actionFunction.setComment(action.getName());
			actionTable.add(new BswMActionFuncPtrType(actionFunction));
		}
		
		//5) Number of ports for each type
		numModeRequestPortsTable = new Array<UInt16>("BswM_"+partitionSymbol+"NumModeRequestPortsTable");
		numModeRequestPortsTable.addModifier(CModifier.STATIC);
		numModeRequestPortsTable.setCompilerAbstraction(new CompilerAbstraction(true));	
		// Same enum order and same enabled check as the pointer loop below; this is what keeps the
		// indices of the two tables aligned.
		for(BswMModeRequestSourceEnum value : BswMModeRequestSourceEnum.values()) {
			if(!ecuC.isInterfaceEnabled(value, partitionModel)) continue;
			// Reads the same static handler as step 2, so the count equals the size of the
			// source's list in modeRequestPortTableMap, or 0 when the source has no entry there.
			final UInt16 num = new UInt16(partition.getIntermediateModel().getStaticHandler(value).getModeRequestPorts().size());
			num.setComment("Number of ports of type " + value);
			numModeRequestPortsTable.add(num);
		}
		
		//6) Pointers
		ptrModeRequestPortsTable = new Array<Ptr<BswMPtrModeRequestPortType>>("BswM_"+partitionSymbol+"PtrModeRequestPortsTable");
		ptrModeRequestPortsTable.addModifier(CModifier.STATIC);
		for(BswMModeRequestSourceEnum value : BswMModeRequestSourceEnum.values()) {
			if(!ecuC.isInterfaceEnabled(value, partitionModel)) continue;
			Ptr<BswMPtrModeRequestPortType> ptrInst;
			
			// A null here means the source has no ports. Otherwise get(0) always finds an element:
			// the list is non-empty, and createArray keeps each element because createInstance
			// chose the matching class.
			if(modeRequestPortTableMap.get(value) != null) {
				BswMPtrModeRequestPortType portCopy = new BswMPtrModeRequestPortType((BswMAbstractModeRequestPortType) modeRequestPortCDSTableMap.get(value).get(0));
				ptrInst = new Ptr<BswMPtrModeRequestPortType>(portCopy, portCopy);
			} else {
				// An enabled source with no ports still gets a slot, built from an empty port type
				// and a null second argument, so the table stays aligned with the counts.
				ptrInst = new Ptr<BswMPtrModeRequestPortType>(new BswMPtrModeRequestPortType(), null);
			}	
			ptrInst.setCompilerAbstraction(new CompilerAbstraction(true, "BSWM_CONST", "BSWM_VAR"));
			ptrInst.setComment(value.name());
			ptrModeRequestPortsTable.add(ptrInst);
		}

	}

	/**
	 * Delegates to BswMRteModeRequestPortFactory; the mode value type chooses the 8-, 16- or
	 * 32-bit struct.
	 */
	private static IBswMRteModeRequestPortType createRteModeRequestPort(TypeEnum type, ModeRequestPort port) {
		return BswMRteModeRequestPortFactory.createInstance(type, port);
	}
	
	/**
	 * Appends to rteModeRequestPorts, which must already exist; the constructor creates it first.
	 * A second call would append the same ports again. The order is fixed: switch-ack ports, SWC
	 * request ports, SWC notification ports, then BSW mode notification ports.
	 */
	public void createRteModeRequestPorts(BswMPartition partition) {
		BswMIntermediateModel model = partition.getIntermediateModel();
		// - RteSwitchAckNotificationPort
		for(RteSwitchAckNotificationPort port : model.getRteSwitchAckNotificationPorts()) {
			// For these ports the width comes from each port's own mode variable type, not from a
			// handler.
			rteModeRequestPorts.add(createRteModeRequestPort(port.getModeVariableType(), port));
		}			
		
		// - Request ports from SWCs
		for(SwcModeRequestHandler reqHandler : model.getSwcModeRequestHandlers()) {
			for(ModeRequestPort port : reqHandler.getModeRequestPorts()) {
				rteModeRequestPorts.add(createRteModeRequestPort(reqHandler.getModeRequestValueType(), port));
			}
		}

		// 3. Request ports from SWCs with notification
		for(SwcModeNotificationHandler reqHandler : model.getSwcModeNotificationHandlers()) {
			for(ModeRequestPort port : reqHandler.getModeRequestPorts()) {
				rteModeRequestPorts.add(createRteModeRequestPort(reqHandler.getModeRequestValueType(), port));
			}
		}
		
		// 4. Request ports from BSW mode notifications
		final Set<String> portInstanceName = new HashSet<String>();
		// Only here are ports de-duplicated by name, and only among BSW mode notification
		// handlers. If two handlers each list a port with the same name, only the first one is
		// added.
		for(BswModeNotificationHandler reqHandler : model.getBswModeNotificationHandlers()) {
			for(ModeRequestPort port : reqHandler.getModeRequestPorts()) {
				//Check port instance has already been added before
				if(!portInstanceName.add(port.getName())) continue; 
				rteModeRequestPorts.add(createRteModeRequestPort(reqHandler.getModeRequestValueType(), port));
			}
		}
	}
	
	
	/**
	 * Adds a mode request port to the corresponding lookup table based on its type.
	 * 
	 * @param port - The mode request port to be added.
	 * @param source - The source of the mode request.
	 */
	private void addToModeRequestPortTables(final ModeRequestPort port, final BswMModeRequestSourceEnum source, BswMPartition partition) {
		// Creates the source's list on first use, so a source gets a map key only once it has a
		// port.
		ArrayList<BswMAbstractModeRequestPortType> arr = modeRequestPortTableMap.get(source);
		if(arr == null) {
			arr = new ArrayList<BswMAbstractModeRequestPortType>();
			modeRequestPortTableMap.put(source, arr);
		}

		arr.add(BswMModeRequestPortTypeFactory.createInstance(source, port));		
	}	
}
