/*
 * Builds the top-level per-partition context structure, named after the partition. It brings
 * together the partition ID, a run-time context held by value, a pointer to a static link-time
 * context, the partition's SchM exclusive-area enter and exit functions, and a post-build config
 * pointer with no target. Both contexts are built here from the partition, its intermediate model,
 * the EcuC accessor and the link-time C model passed in.
 */
package lorlara.tresos.bswm.generator.model.context;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generator.model.BswM_ConfigLayoutType;
import lorlara.tresos.bswm.generator.model.BswM_ConfigType;
import lorlara.tresos.bswm.generator.model.lcfg.BswMLcfgCModel;
import lorlara.tresos.bswm.generator.types.BswMExclusiveAreaFuncPtrType;
import lorlara.tresos.bswm.helpers.generators.BswMGeneratorException;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.bswm.model.partition.SchMFunctionsGenerator;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.CModifier;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.ArrayList;

public class BswM_PartitionContextType extends Struct {

	public final BswMExclusiveAreaFuncPtrType SchMEnter;
	public final BswMExclusiveAreaFuncPtrType SchMExit;
	public final Ptr<BswM_LinkTimeContextType> LinkTimeContext;
	public final BswM_RunTimeContextType RunTimeContext;
	public final Ptr<BswM_ConfigType> PostBuildConfig;
	public final UInt8 ID;
	private BswMLcfgCModel lcfgCModel;
	
	
	
	public BswMLcfgCModel getLcfgCModel() {
		return lcfgCModel;
	}

	public BswM_PartitionContextType(BswMPartition partition, BswM_ConfigLayoutType pbcfg, 
	        BswMEcuCAccessor ecuc, BswMLcfgCModel lcfgModel, BswmPartitionModel partitionModel) throws BswMGeneratorException {
	    
		// The model is kept so callers can reach the same link-time model the link-time context
		// was built from.
		this.lcfgCModel = lcfgModel;
		
		this.setName(GeneralHelpers.getPartitionContextName(partition));
		
		this.ID = new UInt8(partition.id);
		this.ID.setCompilerAbstraction(new CompilerAbstraction(true));
	
		BswMIntermediateModel model = partition.getIntermediateModel();
		
		this.RunTimeContext = new BswM_RunTimeContextType(ecuc, partitionModel, partition);
	        
		BswM_LinkTimeContextType linkTimeContext = new BswM_LinkTimeContextType(
				partition, model, lcfgModel, ecuc);
		// The link-time context is marked static and reached through a pointer whose target is
		// that context, so the partition context refers to it instead of embedding it.
		linkTimeContext.addModifier(CModifier.STATIC);
	
		this.LinkTimeContext = new Ptr<BswM_LinkTimeContextType>(
				linkTimeContext, linkTimeContext);
		

	       
		// One empty parameter list is shared by both SchM functions, so each is declared with no
		// parameters.
		ArrayList<CType> params = new ArrayList<CType>();
		String schMEnterFunctionName = SchMFunctionsGenerator.generateExclusiveAreaEnterFunctionName(partition, ecuc);
		String schMExitFunctionName = SchMFunctionsGenerator.generateExclusiveAreaExitFunctionName(partition, ecuc);
		Function SchMEnterFunction = new Function(schMEnterFunctionName, params, new UInt8(
				0L));	        
		Function SchMExitFunction = new Function(schMExitFunctionName, params, new UInt8(
				0L));
		
		this.SchMEnter = new BswMExclusiveAreaFuncPtrType(SchMEnterFunction,
				SchMEnterFunction);
		this.SchMExit = new BswMExclusiveAreaFuncPtrType(SchMExitFunction,
				SchMExitFunction);
		
		// The dummy config supplies only the pointed-to type; the pointer itself is given a null
		// target.
		BswM_ConfigType dummyConfigType = new BswM_ConfigType();
		dummyConfigType.setCompilerAbstraction(new CompilerAbstraction(true));
		this.PostBuildConfig = new Ptr<BswM_ConfigType>(dummyConfigType, null);
		this.PostBuildConfig.setCompilerAbstraction(new CompilerAbstraction(false, "AUTOMATIC", "BSWM_APPL_CONST"));
	    
		this.init();
	}
	}
