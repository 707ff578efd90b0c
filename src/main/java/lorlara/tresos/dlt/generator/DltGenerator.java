package lorlara.tresos.dlt.generator;

import lorlara.tresos.dlt.exceptions.DltGeneratorException;
import lorlara.tresos.dlt.generated.operationstatus.DltOperationStatus;
import lorlara.tresos.dlt.generated.templates.Dlt_HookFunctions_fibex;
import lorlara.tresos.dlt.generated.templates.Dlt_Rte_hook_c;
import lorlara.tresos.dlt.generated.templates.Dlt_Rte_hook_c_4_3;
import lorlara.tresos.dlt.generated.templates.Dlt_SessionMapping_c;
import lorlara.tresos.dlt.generated.templates.Dlt_SessionMapping_h;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.ICodeGenerator2;
import lorlara.tresos.generator.api.generator.ParameterSet;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.io.IOException;

public class DltGenerator implements ICodeGenerator2 {

	private DltGenContext dltGenContext;

	/**
	 * Default constructor.
	 */
	public DltGenerator() {
		super();
	}

	/**
	 * This method is the main point of code generation. It is called by the
	 * generator framework.
	 * 
	 * @param cgc
	 *            context interface for the code generator
	 */
	public void generate(CodeGeneratorContext cgc) {
	
		try{
			// A new context is built on every call, so no state carries over between generation
			// runs.
			this.dltGenContext = new DltGenContext(cgc);
			
			if (this.dltGenContext.getDltEcuCAccessor().getDltImplementVFBTrace())
				this.generateVFBHookFiles();
			
			// The configuration check runs before any session mapping file is written, so a
			// conflict produces only a message and no partial output.
			if (this.dltGenContext.getDltEcuCAccessor().getDltRteUsage()) {
				// This call will throw DltGeneratorException if there is a configuration conflict
				// and processing will stop after generating a message
				this.dltGenContext.getDltEcuCAccessor().checkDltSWCD();

				this.generateSessionMappingFiles();
			}
		}
		catch ( IOException e){
			cgc.addMessage( DltOperationStatus.FAILED_TO_OPEN_OUTFILE_FILE(e.getMessage()) );
		}
		catch ( DltGeneratorException e){
			cgc.addMessage( e.getOperationStatus() );
		}
	}
	

	/**
	 * Method: Generate VFB Hook Files
	 * Outputs C-Source file (Dlt_Rte_hook.c) and FIBEX file (Dlt_HookFunctions.fibex)
	 * 
	 * @throws IOException
	 */
	private void generateVFBHookFiles() throws IOException {
		
		// AUTOSAR_431, AUTOSAR_20_11 and AUTOSAR_22_11 share the 4.3 hook template; every other
		// value gets the default one.
		String version = this.dltGenContext.getDltEcuCAccessor().getDltAutosarVersion();
		
		if (version.equals("AUTOSAR_431") || version.equals("AUTOSAR_20_11") || version.equals("AUTOSAR_22_11")) {
			this.generateFileFromTemplate(Dlt_Rte_hook_c_4_3.class, "src/Dlt_Rte_hook.c");
		} else {
			this.generateFileFromTemplate(Dlt_Rte_hook_c.class, "src/Dlt_Rte_hook.c");
		}
		
		this.generateFileFromTemplate(Dlt_HookFunctions_fibex.class, "fibex/Dlt_HookFunctions.fibex");

	}
	
	/**
	 * Method: Generate Session Mapping Files
	 * Outputs C-Source file (Dlt_SessionMapping.c) and header file (Dlt_SessionMapping.h)
	 * 
	 * @throws IOException
	 */
	private void generateSessionMappingFiles() throws IOException {
		// Session mapping files are written only for versions outside AUTOSAR_431, AUTOSAR_20_11
		// and AUTOSAR_22_11; for those versions RTE usage generates nothing here.
		String version = this.dltGenContext.getDltEcuCAccessor().getDltAutosarVersion();
		if (!(version.equals("AUTOSAR_431") || version.equals("AUTOSAR_20_11") || version.equals("AUTOSAR_22_11"))) {
			this.generateFileFromTemplate(Dlt_SessionMapping_c.class, "src/Dlt_SessionMapping.c");
			this.generateFileFromTemplate(Dlt_SessionMapping_h.class, "include/Dlt_SessionMapping.h");
		}
	}
	
	/**
	 * Generate specified filename from a Jet template class
	 * @param templateClass
	 * @param filename
	 * @throws IOException
	 */
	private void generateFileFromTemplate(Class<?> templateClass, String filename) throws IOException {
		// The writer must be set before the template runs, since getWriter returns whatever file
		// was opened last.
		this.dltGenContext.setOutputFile(filename);
		// The whole template is rendered into memory first and then written in one append.
		StringBuffer sb = new StringBuffer();
		this.dltGenContext.getJetEngine().generate(
				templateClass, sb);
		this.dltGenContext.getWriter().append(sb);
		// Closed here so the next file can take over the shared writer.
		this.dltGenContext.getWriter().close();
	}

	/**
	 * This method returns a String array with modes supported by this
	 * generator.
	 * 
	 * @return String array with names of the supported modes
	 */
	public String[] getAvailableModes(ParameterSet parameterSet) {
		// Must include the value returned by getDefaultMode.
		return new String[] { "verify", "generate" };
	}

	/**
	 * This method should implement additional checks that go beyond basic model
	 * consistency but will be run as part of model verification.
	 * 
	 * @param cgc
	 *            GenContext from the core
	 * @param status
	 *            operation status
	 */
	public void verifySystemModel(CodeGeneratorContext cgc, APIOperationStatus status) {
	}

	/**
	 * This method returns the name of the mode that will be selected by
	 * default.
	 * 
	 * @return name of the mode to be selected by default
	 */
	public String getDefaultMode() {
		return "generate";
	}

}
