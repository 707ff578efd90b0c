/*
 * Renders a FIBEX XML document as text: one ECU element whose ID, short name and description all
 * come from the configured DltEcuId, followed by a frame for each outgoing callback of category
 * TRACE declared by module descriptions named Rte. generate takes a JavaGenContext and fetches the
 * DltGenContext stored under "dlt.context". It hands its own buffer to that context's writer,
 * collects the frame fragments first, then appends the template pieces and fragments in order and
 * ends the redirect. Template line separators come from the static nl passed through create, or
 * else from the system property.
 */
package lorlara.tresos.dlt.generated.templates;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.dlt.ecuc.DltEcuCAccessor;
import lorlara.tresos.dlt.generator.DltGenContext;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswinterfaces.IBswModuleEntry;
import lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview.IBswModuleDescription;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Dlt_HookFunctions_fibex
{
  /**
   * Non-null only while create runs, so the NL initializer of the instance built there picks up
   * the requested separator; synchronized keeps concurrent create calls from seeing each other's
   * value.
   */
  protected static String nl;
  public static synchronized Dlt_HookFunctions_fibex create(String lineSeparator)
  {
    nl = lineSeparator;
    Dlt_HookFunctions_fibex result = new Dlt_HookFunctions_fibex();
    nl = null;
    return result;
  }

  /**
   * Evaluated during construction, so an instance built directly rather than through create falls
   * back to the system line separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * TEXT_1 to TEXT_6 are the fixed template pieces between inserted values; TEXT_1 ends inside the
   * ECU ID attribute, which the next appended value completes.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\"?>" + NL + "<fx:FIBEX xmlns:fx=\"http://www.asam.net/xml/fbx\" xmlns:ho=\"http://www.asam.net/xml\" xmlns:can=\"http://www.asam.net/xml/fbx/can\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.asam.net/xml/fbx ..\\..\\xml_schema\\fibex.xsd http://www.asam.net/xml/fbx/can  ..\\..\\xml_schema\\fibex4can.xsd\" VERSION=\"3.1.0\">" + NL + "\t<fx:ELEMENTS>" + NL + "\t\t<fx:ECUS>" + NL + "      <fx:ECU ID=\"";
  protected final String TEXT_2 = "\">" + NL + "\t\t\t\t<ho:SHORT-NAME>";
  protected final String TEXT_3 = "</ho:SHORT-NAME>" + NL + "\t\t\t\t<ho:DESC>";
  protected final String TEXT_4 = "</ho:DESC>" + NL + "\t\t\t</fx:ECU>" + NL + "\t\t</fx:ECUS>";
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = NL + "\t</fx:ELEMENTS>" + NL + "</fx:FIBEX>";

  public String generate(Object argument) {
    final StringBuffer stringBuffer = new StringBuffer();

    /* --- Get the necessary objects    ------------------------------------------------------------------------------------------------------------------------------------------ */
    JavaGenContext javaGenContext   = (JavaGenContext)argument;
    // The default here is null and the next line dereferences the result, so "dlt.context" must be
    // set before generate runs.
    DltGenContext dltGenContext        = javaGenContext.gen.getVariable("dlt.context", DltGenContext.class, null);    
    // The redirect begun here is ended by stopRedirected once all text is in stringBuffer.
    dltGenContext.getWriter().startRedirect(stringBuffer);

    
    DltEcuCAccessor ecuc = dltGenContext.getDltEcuCAccessor();
    DCtxt ctxt = ecuc.getDltConfig();
    Set<IEntity> bswmdEnts = ecuc.getAllBswmdEntities();

    // Both counters start at 0x10000000 and advance together, so the first TRACE frame gets ID and
    // CONTEXT_ID 268435456, the second 268435457, and numbering continues across every matching
    // description in the iteration order of the returned set.
    Integer CONTEXT_ID_BASE = 0x10000000; //268435456;
    Integer MESSAGE_ID_BASE = 0x10000000; //268435456;
    Integer moduleId = 0;
    Integer contextId = CONTEXT_ID_BASE;
    Integer messageId = MESSAGE_ID_BASE;
    // Holds the opening FRAMES tag, one fragment per frame and the closing tag, in output order,
    // because frames are written only after the ECU section.
    List<String> frameContainers = new ArrayList<String>();
    
    for (IEntity bswmdEnt : bswmdEnts) {
    	IBswModuleDescription bswmd = (IBswModuleDescription) bswmdEnt;
    	if (bswmd.getShortName().equals("Rte")) {
	    	moduleId = bswmd.getModuleId().intValue();
	    	IARPackage bswmdARPackage = bswmd.getARPackage();
	    	bswmdARPackage.getARPackage();
	    	
	    	Set<? extends IBswModuleEntry> bswmEnts = bswmd.getOutgoingCallbacks();
	    	
	    	// The opening tag is added at the first TRACE entry, so a module without TRACE
	    	// callbacks adds no empty FRAMES element.
	    	boolean isFramesCreated = false;
	    	for (IBswModuleEntry bswm : bswmEnts) {
	    		if (bswm.getCategory().equals("TRACE")) {
		    		if (!isFramesCreated) {
		    			isFramesCreated = true;
		    			frameContainers.add("        <fx:FRAMES>");
		    		}
	
		    		String hookFunctionName = bswm.getShortName();
		    		// Each frame has a fixed byte length of 20, type OTHER, application id VFBT
		    		// and the current contextId.
		    		frameContainers.add("    <fx:FRAME ID=\"" + messageId +
		    				"\">\n      <ho:SHORT-NAME>" + hookFunctionName + "</ho:SHORT-NAME>" + 
		    				"\n      <fx:BYTE-LENGTH>20</fx:BYTE-LENGTH>" + 
		    				"\n      <fx:FRAME-TYPE>OTHER</fx:FRAME-TYPE>" +
		    				"\n      <fx:MANUFACTURER-EXTENSION>" +
		    				"\n         <MESSAGE_TYPE>DLT_TYPE_NW_TRACE</MESSAGE_TYPE>" +
							"\n         <MESSAGE_INFO>DLT_TRACE_VFB</MESSAGE_INFO>" +
		    				"\n         <APPLICATION_ID>VFBT</APPLICATION_ID>" +
		    				"\n        <CONTEXT_ID>" + contextId + "</CONTEXT_ID>" +
		    				"\n      </fx:MANUFACTURER-EXTENSION>" +
		    				"\n    </fx:FRAME>"
		    				);
	
		    		contextId = contextId + 1;
		    		messageId = messageId + 1;
	    		}
	    	}
	    	// Closes the FRAMES block only when this module opened one.
	    	if (isFramesCreated) {
	    		frameContainers.add("        </fx:FRAMES>");
	    	}
    	}
    }
    
    /* --- Writing the file content     ----------------------------------------------------------------------------------------------------------------------------------------- */
    stringBuffer.append(TEXT_1);
    // The same DltEcuId value fills the ID attribute, the SHORT-NAME and the DESC.
    stringBuffer.append(ctxt.var.getString("DltMultipleConfigurationContainer/DltProtocol/DltEcuId"));
    stringBuffer.append(TEXT_2);
    stringBuffer.append(ctxt.var.getString("DltMultipleConfigurationContainer/DltProtocol/DltEcuId"));
    stringBuffer.append(TEXT_3);
    stringBuffer.append(ctxt.var.getString("DltMultipleConfigurationContainer/DltProtocol/DltEcuId"));
    stringBuffer.append(TEXT_4);
    // TEXT_5 puts each collected fragment on its own line after the closing ECUS tag.
    for (String frameContainer : frameContainers) {
    	stringBuffer.append(TEXT_5);
    	stringBuffer.append(frameContainer);
    }
    stringBuffer.append(TEXT_6);

    /* --- Ending the generation part   ----------------------------------------------------------------------------------------------------------------------------------------- */
    try {
		// An IOException here is only printed; the method still returns the buffered document.
		dltGenContext.getWriter().stopRedirected(false);
	} catch (IOException e) {
		e.printStackTrace();
	}
    return stringBuffer.toString();
  }
}
