/*
 * Drives BswM code generation: each generate call builds a fresh generator context and partition
 * model from the configuration, checks action list nesting, attaches the configuration layouts and
 * per-partition context objects, then renders JET templates into files picked by the mode. The
 * "generate_swcd" mode writes only the ARXML descriptions, while "generate" writes those plus
 * headers, sources, per-partition configuration files, the xgen file and the trace header. The
 * class keeps state between calls: variantIndex counts completed runs, and after the first run
 * later calls return at once unless post-build variants are used. Every template render writes to
 * the writer for the output file name set just before it, and closes that writer.
 */
package lorlara.tresos.bswm.generator;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;
import lorlara.tresos.bswm.generated.templates.arxml.BswMArxml;
import lorlara.tresos.bswm.generated.templates.arxml.BswM_Bswmd_Arxml;
import lorlara.tresos.bswm.generated.templates.include.BswMCfgH;
import lorlara.tresos.bswm.generated.templates.include.BswMIntCfgH;
import lorlara.tresos.bswm.generated.templates.include.BswMLcfgH;
import lorlara.tresos.bswm.generated.templates.include.BswMTraceH;
import lorlara.tresos.bswm.generated.templates.src.BswMCfgC;
import lorlara.tresos.bswm.generated.templates.src.BswMLcfgC;
import lorlara.tresos.bswm.generated.templates.src.BswMPBcfgC;
import lorlara.tresos.bswm.generated.templates.xgen.BswMXgen;
import lorlara.tresos.bswm.generator.model.BswM_ConfigLayoutType;
import lorlara.tresos.bswm.generator.model.BswM_ConstConfigLayoutType;
import lorlara.tresos.bswm.generator.model.context.BswM_PartitionContextType;
import lorlara.tresos.bswm.generator.model.lcfg.BswMLcfgCModel;
import lorlara.tresos.bswm.helpers.generators.BswMCodeGenerator;
import lorlara.tresos.bswm.helpers.generators.BswMGeneratorException;
import lorlara.tresos.bswm.helpers.generators.DbgTraceGeneratorHelper;
import lorlara.tresos.bswm.helpers.generators.EntitiesGenerator;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.helpers.util.CodeIndent;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.bswm.model.BswMInterfacesEnum;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.bswm.preprocessor.BswMModelPreprocessor;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.api.generator.ICodeGenerator;
import lorlara.tresos.generator.api.generator.ParameterSet;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.io.IOException;

public class BswMGenerator implements ICodeGenerator
{
	/**
	 * Count of completed generate runs; zero marks the first run as the current variant and lets
	 * later runs be skipped when post-build variants are not used.
	 */
	private int						 variantIndex = 0;
	/**
	 * Replaced by generatorInit on each run; holds the output file name, writer, JET engine,
	 * layouts and partition model that the template renders read.
	 */
	private BswMGenContext		 bswmGenContext = null;

	private final String			 DEFAULT_NL = "\n"; // What we want to use as a NL in generated files.

	public String getDefaultMode() { return "generate"; }

	@Override
	public void generate(CodeGeneratorContext context)
	{
		// The short-circuit keeps the still-null context from being read on the first run; on
		// later runs the check reads the context left by the previous run.
		if ((variantIndex > 0) && (!bswmGenContext.getEcucAccessor().bswm.getPostBuildVariantUsed()))
		{
			return;
		}
		BswmPartitionModel partitionModel = generatorInit(context);
		// generatorInit may add error messages for a missing system root or a failed preprocessor
		// run, so nothing is built on a possibly incomplete model.
		if(context.hasErrors())
		{
			return;
		}
		try
		{
			if(!isValidConfig(context.getDCtxtVariable(), partitionModel))
			{
				return;
			}
			BswM_ConfigLayoutType layoutType = new BswM_ConfigLayoutType(partitionModel, bswmGenContext);
			// The const layout is taken as a shallow copy before either layout gets its compiler
			// abstraction, so each one is given the same settings separately below.
			BswM_ConstConfigLayoutType constLayoutType = BswM_ConstConfigLayoutType.createShallowCopy(layoutType);
			layoutType.setCompilerAbstraction(new CompilerAbstraction(true,
			            "BSWM_CONST", "BSWM_APPL_CONST"));
			constLayoutType.setCompilerAbstraction(new CompilerAbstraction(true,
			            "BSWM_CONST", "BSWM_APPL_CONST"));
			bswmGenContext.setLayoutType(layoutType);
			bswmGenContext.setConstLayoutType(constLayoutType);
			// Partition contexts are built from the layout, so this must come after the layout is
			// created; templates reach them through each partition.
			buildPartitionContextInstances(partitionModel, bswmGenContext.getEcucAccessor().bswm, layoutType);
			bswmGenContext.setPartitionModel(partitionModel);

			// Clears the trace macros the helper keeps statically before any template of this run
			// is rendered.
			DbgTraceGeneratorHelper.clearAllMacros();
			// In "verify" mode neither branch runs, so only the init and the validity check take
			// effect.
			if(context.getMode().equals("generate_swcd") || context.getMode().equals("generate"))
			{
				generateInterface();
			}
			if(context.getMode().equals("generate"))
			{
				generateSource();
			}
		}
		catch (BswMGeneratorException e)
		{
			// A generator exception carries its own status; returning here leaves variantIndex
			// unchanged and skips the context reset.
			context.addMessage(e.getStatus());
			return;
		}
		catch (IOException ex)
		{
			context.addMessage(BswMOperationStatus.FAILED_TO_OPEN_OUTFILE_FILE(ex.getMessage()));
			return;
		}
		// Only a run that finished without an exception resets the context and advances the
		// variant count.
		bswmGenContext.resetJavaGenContext();
		variantIndex++;
	}

	/**
	 * Writes, in order, the internal config header, config header, config source, one header per
	 * enabled interface, each partition's Lcfg header and source, the post-build source when a
	 * variant is used, the xgen file and the trace header.
	 */
	private void generateSource() throws IOException
	{
		bswmGenContext.setOutputFileName("include/BswM_Int_Cfg.h");
		generateTemplate(true, BswMIntCfgH.class);

		bswmGenContext.setOutputFileName("include/BswM_Cfg.h");
		generateTemplate(true, BswMCfgH.class);

		bswmGenContext.setOutputFileName("src/BswM_Cfg.c");
		generateTemplate(true, BswMCfgC.class);

		for (BswMInterfacesEnum intf: BswMInterfacesEnum.values())
		{
			/* Ignore generic request interface */
			if ((intf != BswMInterfacesEnum.GENERIC_REQUEST) && bswmGenContext.getEcucAccessor().bswm.isInterfaceEnabled(intf))
			{
				// The header file name and the template class both come from the enum value.
				bswmGenContext.setOutputFileName("include/" + intf.getHeaderFileName());
				generateTemplate(true, intf.getJetClass());
			}
		}

		BswmPartitionModel partitionModel = bswmGenContext.getPartitionModel();
		for (BswMPartition partition: partitionModel.getPartitionList())
		{
			// The current partition is set before both per-partition templates so that they render
			// this partition.
			bswmGenContext.setCurrentPartition(partition);

			bswmGenContext.setOutputFileName("include/" + GeneralHelpers.getLCfgHeaderFileName(partition));
			generateTemplate(true, BswMLcfgH.class);

			bswmGenContext.setOutputFileName("src/" + GeneralHelpers.getLCfgSourceFileName(partition));
			generateTemplate(true, BswMLcfgC.class);
		}

		// The post-build source is written only when a variant name is present and the
		// configuration uses post-build variants.
		if ((bswmGenContext.getPostBuildVariant() != null)
				&& (bswmGenContext.getEcucAccessor().bswm.getPostBuildVariantUsed()))
		{
			bswmGenContext.setOutputFileName("src/BswM_PBcfg.c");
			generateTemplate(true,BswMPBcfgC.class);
		}

		try
		{
			// The same condition chooses a per-variant xgen name, so variant "V1" gives
			// "xgen/BswM_V1.xgen" and otherwise "xgen/BswM.xgen" is used.
			if ((bswmGenContext.getPostBuildVariant() != null)
					&& (bswmGenContext.getEcucAccessor().bswm.getPostBuildVariantUsed()))
			{
				bswmGenContext.setOutputFileName("xgen/BswM_" + bswmGenContext.getPostBuildVariant() + ".xgen");
			}
			else
			{
				bswmGenContext.setOutputFileName("xgen/BswM.xgen");
			}
			// The xgen template is rendered straight into the writer with no indentation; an
			// IOException here is rethrown unchecked.
			generateTemplate(BswMXgen.class, bswmGenContext.getWriter());
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Unable to start default file.", e);
		}

		bswmGenContext.setOutputFileName("include/BswM_Trace.h");
		generateTemplate(true, BswMTraceH.class);
	}

	/**
	 * Creates the entities generator instance from the partition model first; BswM.arxml is
	 * written only when RTE is enabled, the Bswmd description always.
	 */
	private void generateInterface() throws IOException
	{

		EntitiesGenerator.createInstance(bswmGenContext.getPartitionModel());
		if (bswmGenContext.getEcucAccessor().bswm.isRTEEnabled())
		{
			bswmGenContext.setOutputFileName("swcd/BswM.arxml");
			generateTemplate(false, BswMArxml.class);
		}
		bswmGenContext.setOutputFileName("swcd/BswM_Bswmd.arxml");
		generateTemplate(false, BswM_Bswmd_Arxml.class);
	}

	private BswmPartitionModel generatorInit(CodeGeneratorContext context)
	{
		/* Get system root */
		IAUTOSAR autosarRoot = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, context.getDCtxtVariable());
		// A missing root is only reported; the context is still built, and generate checks
		// context.hasErrors() after this returns.
		if (autosarRoot == null)
		{
			context.addMessage(BswMOperationStatus.FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL());
		}

		/* Set context */
		boolean isCurrentVariant = variantIndex == 0;
		// Only the first run, with variantIndex at 0, is marked as the current variant.
		bswmGenContext = new BswMGenContext(context, autosarRoot, isCurrentVariant);

		/* Reset the generator context */
		bswmGenContext.resetJavaGenContext();

		/* Set default newline */
		BswMCodeGenerator.defaultNL = DEFAULT_NL;

		// The preprocessor builds the intermediate and partition models from the ECUC accessor;
		// its status is added as a message whatever its outcome.
		BswMModelPreprocessor preprocessor = new BswMModelPreprocessor(bswmGenContext.getEcucAccessor());
		preprocessor.buildIntermediateModels();
		context.addMessage(preprocessor.getOperationStatus());

		return preprocessor.getPartitionModel();
	}

	/**
	 * Gives each partition an Lcfg model and a partition context built on the shared layout, and
	 * stores the context in the partition for later template use.
	 */
	private static void buildPartitionContextInstances(BswmPartitionModel partitionModel, BswMEcuCAccessor ecuc, BswM_ConfigLayoutType pbcfg) throws BswMGeneratorException
	{
		for (BswMPartition partition: partitionModel.getPartitionList())
		{
			BswMLcfgCModel lcfgModel = new BswMLcfgCModel(partition, ecuc, partitionModel);
			BswM_PartitionContextType inst = new BswM_PartitionContextType(partition, pbcfg, ecuc, lcfgModel, partitionModel);
			partition.setPartitionContext(inst);
		}
	}

	/**
	 * Uses JET to generate source
	 *
	 * @param indent whether the generated code is indented
	 * @param template the JET template class
	 */
	private void generateTemplate(boolean indent, Class<?> template)
	{
		// Renders into a buffer, re-indents it with "\n" or "\r\n" as the context's Unix line feed
		// setting says, then appends it to the current writer and closes it, so the output file
		// name must be set before each call.
		StringBuffer output = new StringBuffer();
		bswmGenContext.getJetEngine().generate(template, output);
		if (indent)
		{
			output = CodeIndent.indent(output, bswmGenContext.getCodeGeneratorContext().isUnixLf() ? "\n" : "\r\n");
		}
		bswmGenContext.getWriter().append(output);
		bswmGenContext.getWriter().close();
	}

	private void generateTemplate(Class<?> template, GeneratorWriter writer)
	{
		// Renders directly into the given writer, then closes the context's current writer; its
		// only caller passes that same writer.
		bswmGenContext.getJetEngine().generate(template, writer);
		bswmGenContext.getWriter().close();
	}



	/** Runs checks for maximum action list depth is exceeded */
	private void isValidMaxActionListDepth(BswmPartitionModel partitionModel)
	{
		// Every action list of every intermediate model is checked; a depth of 8 adds a message, 7
		// does not, and generation is not stopped here.
		for (BswMIntermediateModel model: partitionModel.getIntermediateModelList())
		{
			for(ActionList actionList: model.getActionLists())
			{
				/* Maximum allowed nesting depth of action lists */
				if(actionList.getMaxActionListDepth() > 7)
				{
					bswmGenContext.getCodeGeneratorContext().addMessage(BswMOperationStatus.MAXIMUM_NUMBER_OF_ACTION_LIST_NESTING_REACHED(actionList.getName()));
				}
			}
		}
	}


	/**
	 * Nesting problems are reported only as messages to the generator context; the returned value
	 * does not depend on them.
	 */
	private boolean isValidConfig(DCtxt dCtxt, BswmPartitionModel partitionModel)
	{
		/* Validate that the maximum action list depth is not exceeded */
		isValidMaxActionListDepth(partitionModel);

		return true;
	}

	@Override
	public String[] getAvailableModes(ParameterSet params)
	{
		// "verify" only runs init and checks, "generate_swcd" adds the ARXML output, "generate"
		// adds all source output.
		return new String[] { "verify", "generate", "generate_swcd" };
	}
}
