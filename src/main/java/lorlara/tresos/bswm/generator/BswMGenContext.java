package lorlara.tresos.bswm.generator;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.generator.model.BswM_ConfigLayoutType;
import lorlara.tresos.bswm.generator.model.BswM_ConstConfigLayoutType;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.engines.JetGenEngine;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.io.IOException;

/**
 * Holds the state of one BswM generate call: the ECU configuration accessor, the system model root,
 * the Java generator context with its Jet engine, the writer and name of the current output file,
 * the layouts and the partition model. The templates find it as the variable {@link #GEN_CONTEXT}.
 */
public class BswMGenContext {

	/** Name of the generator variable under which the templates read this context. */
	public static final String GEN_CONTEXT = "bswm.genContext";

	private final CodeGeneratorContext codeGeneratorContext;
	private final IAUTOSAR autosarRoot;
	private final EcuCAccessor ecucAccessor;

	private JavaGenContext javaGenContext;
	private GeneratorWriter writer;
	private String outputFileName;
	private boolean header;
	private BswM_ConfigLayoutType layoutType;
	private BswM_ConstConfigLayoutType constLayoutType;
	private BswmPartitionModel partitionModel;
	private BswMPartition currentPartition;

	/**
	 * @param context the generator run
	 * @param autosarRoot root of the system model, null when none is loaded
	 * @param isCurrentVariant true for the first post-build variant of the run (nothing here depends on it)
	 */
	public BswMGenContext(CodeGeneratorContext context, IAUTOSAR autosarRoot, boolean isCurrentVariant) {
		this.codeGeneratorContext = context;
		this.autosarRoot = autosarRoot;
		// Created after both final fields are assigned, because the accessor receives this
		// context.
		this.ecucAccessor = new EcuCAccessor(this);
	}

	/** Starts a fresh Java generator context (new engines) and registers this context in it. */
	public void resetJavaGenContext() {
		// The previous context is destroyed before it is replaced, so its engines are not left
		// alive next to the new ones.
		if (javaGenContext != null) {
			javaGenContext.destroy();
		}
		javaGenContext = new JavaGenContext(codeGeneratorContext);
		// Registered again on every reset. The templates look this context up under the literal
		// "bswm.genContext", which must stay equal to GEN_CONTEXT.
		codeGeneratorContext.setVariable(GEN_CONTEXT, this);
	}

	public EcuCAccessor getEcucAccessor() {
		return ecucAccessor;
	}

	public CodeGeneratorContext getCodeGeneratorContext() {
		return codeGeneratorContext;
	}

	public JetGenEngine getJetEngine() {
		// javaGenContext is null until resetJavaGenContext has run; calling this earlier throws
		// NullPointerException.
		return javaGenContext.jet;
	}

	/** The writer of the current output file; null before the first {@link #setOutputFileName}. */
	public GeneratorWriter getWriter() {
		return writer;
	}

	/** Makes the file (relative to the output path) the current output file. */
	public void setOutputFileName(String fileName) throws IOException {
		// The writer is fetched first, so if getWriter throws, neither the writer nor the name
		// changes.
		writer = codeGeneratorContext.getWriter(fileName);
		outputFileName = fileName;
	}

	public String getOutputFileName() {
		return outputFileName;
	}

	/** True while a header file is written (the file templates add the include guard). */
	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public BswM_ConfigLayoutType getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(BswM_ConfigLayoutType layoutType) {
		this.layoutType = layoutType;
	}

	public BswM_ConstConfigLayoutType getConstLayoutType() {
		return constLayoutType;
	}

	public void setConstLayoutType(BswM_ConstConfigLayoutType constLayoutType) {
		this.constLayoutType = constLayoutType;
	}

	public BswmPartitionModel getPartitionModel() {
		return partitionModel;
	}

	public void setPartitionModel(BswmPartitionModel partitionModel) {
		this.partitionModel = partitionModel;
	}

	public BswMPartition getCurrentPartition() {
		return currentPartition;
	}

	public void setCurrentPartition(BswMPartition currentPartition) {
		this.currentPartition = currentPartition;
	}

	/** The post-build variant of this call (variable postBuildVariant), or null without variants. */
	public String getPostBuildVariant() {
		// Read from the generator on every call and not cached here.
		return codeGeneratorContext.getStringVariable("postBuildVariant", null);
	}

	public boolean isSystemModelAvailable() {
		// autosarRoot is final, so this answer stays the same for the context's lifetime.
		return autosarRoot != null;
	}
}
