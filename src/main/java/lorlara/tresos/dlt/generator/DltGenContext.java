/*
 * Holds the objects one DLT generation run shares: the framework context, a Java generation
 * context with its Jet engine, and an ECUC accessor built with a reference back to this object.
 * The constructor registers the object as a generation variable under DLT_GEN_CONTEXT, and
 * setOutputFile opens a writer that getWriter then returns, each call replacing the previous
 * writer.
 */
package lorlara.tresos.dlt.generator;

import lorlara.tresos.dlt.ecuc.DltEcuCAccessor;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.engines.JetGenEngine;

import java.io.IOException;

public class DltGenContext {
	
	private final JavaGenContext javaGenContext;
	private final JetGenEngine jetEngine;
	private final CodeGeneratorContext codeGeneratorContext;
	
	private DltEcuCAccessor dltEcuCAccessor;
	private GeneratorWriter fileWriter;
	
	public static final String DLT_GEN_CONTEXT = "dlt.context";
	
	public DltGenContext(CodeGeneratorContext codeGenContext) {
		super();
		this.codeGeneratorContext = codeGenContext;
		// The accessor is created before javaGenContext and jetEngine are assigned.
		this.dltEcuCAccessor = new DltEcuCAccessor(this);
		this.javaGenContext = new JavaGenContext(codeGenContext);
		this.javaGenContext.gen.setVariable(DLT_GEN_CONTEXT, this);
		this.jetEngine = this.javaGenContext.jet;
	}

	public void setOutputFile(String outfile) throws IOException {
		
		this.fileWriter = this.javaGenContext.gen.getWriter(outfile);
	}

	/**
	 * Returns null until setOutputFile has been called.
	 */
	public GeneratorWriter getWriter() {
		return this.fileWriter;
	}

	public JetGenEngine getJetEngine() {
		return this.jetEngine;
	}

	public CodeGeneratorContext getCodeGeneratorContext() {
		return this.codeGeneratorContext;
	}

	public DltEcuCAccessor getDltEcuCAccessor() {
		return this.dltEcuCAccessor;
	}

}
