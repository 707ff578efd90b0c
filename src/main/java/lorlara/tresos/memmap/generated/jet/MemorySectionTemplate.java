package lorlara.tresos.memmap.generated.jet;

import lorlara.tresos.memmap.generator.MemMapValidation;
import lorlara.tresos.memmap.generator.MemorySectionTemplateInfo;
import lorlara.tresos.memmap.generator.Section;

public class MemorySectionTemplate
{
  protected static String nl;
  public static synchronized MemorySectionTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    MemorySectionTemplate result = new MemorySectionTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "#";
  protected final String TEXT_2 = " (defined ";
  protected final String TEXT_3 = ")";
  protected final String TEXT_4 = NL + "  #ifdef MEMMAP_SECTION_OPENED" + NL + "    #undef ";
  protected final String TEXT_5 = NL + "    #error Tried to open section ";
  protected final String TEXT_6 = " within an already open section." + NL + "  #else";
  protected final String TEXT_7 = NL + "    ";
  protected final String TEXT_8 = NL + "    #define MEMMAP_SECTION_OPENED" + NL + "    #define MEMMAP_SECTION_OPENED_START";
  protected final String TEXT_9 = NL + "    #undef ";
  protected final String TEXT_10 = NL + "    #undef ";
  protected final String TEXT_11 = NL + "  #endif" + NL + "#elif (defined ";
  protected final String TEXT_12 = ")" + NL + "  #if (defined MEMMAP_SECTION_OPENED) && (defined MEMMAP_SECTION_OPENED_START";
  protected final String TEXT_13 = ")";
  protected final String TEXT_14 = NL + "    ";
  protected final String TEXT_15 = NL + "    #undef MEMMAP_SECTION_OPENED" + NL + "    #undef MEMMAP_SECTION_OPENED_START";
  protected final String TEXT_16 = NL + "    #undef ";
  protected final String TEXT_17 = NL + "    #undef ";
  protected final String TEXT_18 = NL + "  #else" + NL + "    #undef ";
  protected final String TEXT_19 = NL + "    #error Tried to close section ";
  protected final String TEXT_20 = " without prior opening ";
  protected final String TEXT_21 = "." + NL + "  #endif";
  protected final String TEXT_22 = NL + "  ";
  protected final String TEXT_23 = NL + "  #undef ";
  protected final String TEXT_24 = NL + "  #undef ";
  protected final String TEXT_25 = NL + "#elif (defined ";
  protected final String TEXT_26 = ")";
  protected final String TEXT_27 = NL + "  ";
  protected final String TEXT_28 = NL + "  #undef ";
  protected final String TEXT_29 = NL + "  #undef ";
  protected final String TEXT_30 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    

// The argument must be a MemorySectionTemplateInfo; anything else fails here with
// ClassCastException.
MemorySectionTemplateInfo templateArgument = (MemorySectionTemplateInfo) argument; 	
Section sec = templateArgument.getSection();	
boolean isAsr40 = templateArgument.isAsr40();
String sectionError = templateArgument.getSectionError();
String pragmaStart =  sec.getPragmaStart();
String pragmaStop = sec.getPragmaStop();
// The ASR 4.0 flag drops the SEC_ infix. For example, prefix MOD and name CODE give
// MOD_START_SEC_CODE normally and MOD_START_CODE with the flag set.
String secPrefix =  isAsr40 ? "" : "SEC_";
String ifType = templateArgument.getIfType();
String startSection = sec.getPrefix() + "_START_" + secPrefix + sec.getName();
String stopSection  = sec.getPrefix() + "_STOP_"  + secPrefix + sec.getName();
String newLineRegex = "[\\r\\n]+";

    stringBuffer.append(TEXT_1);
    stringBuffer.append(ifType);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(startSection);
    stringBuffer.append(TEXT_3);
    // In the validated form, the opening branch fails if any section is already open and otherwise
    // defines the open markers. The closing branch accepts only when the marker for this same
    // section is set.
    if (MemMapValidation.validateSections){
    stringBuffer.append(TEXT_4);
    stringBuffer.append(sectionError);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(startSection);
    stringBuffer.append(TEXT_6);
	if ((pragmaStart != null) && (!pragmaStart.isEmpty()))
        {        	
        	for(String line : pragmaStart.split(newLineRegex))
        	{
        	
    stringBuffer.append(TEXT_7);
    stringBuffer.append(line.trim());
    
        	}        	
        }
        
    // The marker name is joined without a separator, giving for example
    // MEMMAP_SECTION_OPENED_STARTSEC_CODE. The closing check tests that exact name, so a STOP for
    // a section other than the open one reaches the #error.
    stringBuffer.append(TEXT_8);
    stringBuffer.append(secPrefix + sec.getName());
    stringBuffer.append(TEXT_9);
    stringBuffer.append(startSection);
    // Undefining the module error marker is how the module header learns that a section matched.
    stringBuffer.append(TEXT_10);
    stringBuffer.append(sectionError);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(stopSection);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(secPrefix + sec.getName());
    stringBuffer.append(")");
	if ((pragmaStop != null) && (!pragmaStop.isEmpty()))
        {        	
        	for(String line : pragmaStop.split(newLineRegex))
        	{
        	
    stringBuffer.append(TEXT_14);
    stringBuffer.append(line.trim());
    
        	}      	
        }
        
    stringBuffer.append(TEXT_15);
    stringBuffer.append(secPrefix + sec.getName());
    stringBuffer.append(TEXT_16);
    stringBuffer.append(stopSection);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(sectionError);
    // The error path also clears the marker, so the module header's trailing check does not add
    // its own not-defined error on top of this one.
    stringBuffer.append(TEXT_18);
    stringBuffer.append(sectionError);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(stopSection);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(startSection);
    stringBuffer.append(TEXT_21);
    }else{
	if ((pragmaStart != null) && (!pragmaStart.isEmpty()))
        {        	
        	for(String line : pragmaStart.split(newLineRegex))
        	{
        	
    stringBuffer.append(TEXT_22);
    stringBuffer.append(line.trim());
    
        	}        	
        }
        
    stringBuffer.append(TEXT_23);
    stringBuffer.append(startSection);
    stringBuffer.append(TEXT_24);
    stringBuffer.append(sectionError);
    stringBuffer.append(TEXT_25);
    stringBuffer.append(stopSection);
    stringBuffer.append(")");
	if ((pragmaStop != null) && (!pragmaStop.isEmpty()))
        {        	
        	for(String line : pragmaStop.split(newLineRegex))
        	{
        	
    stringBuffer.append(TEXT_27);
    stringBuffer.append(line.trim());
    
        	}      	
        }
        
    stringBuffer.append(TEXT_28);
    stringBuffer.append(stopSection);
    stringBuffer.append(TEXT_29);
    stringBuffer.append(sectionError);
    }
    stringBuffer.append(TEXT_30);
    return stringBuffer.toString();
  }
}
