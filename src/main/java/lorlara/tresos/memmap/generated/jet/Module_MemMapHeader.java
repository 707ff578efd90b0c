/*
 * Produces the per-module MemMap header for the module and type named by the generator's
 * arg.modName and arg.type variables. It defines a module error marker, then appends the
 * MemorySectionTemplate blocks for every section of the module as one #if/#elif chain. It ends
 * with a check that reports a section the module does not declare. For non-SWC types, that check
 * also clears MEMMAP_ERROR when a section matched, which stops the guarded include chain in the
 * central header.
 */
package lorlara.tresos.memmap.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.memmap.generator.MemMapGenerator;
import lorlara.tresos.memmap.generator.MemMapGeneratorUtil;
import lorlara.tresos.memmap.generator.MemMapStatus;
import lorlara.tresos.memmap.generator.MemorySectionTemplateInfo;
import lorlara.tresos.memmap.generator.Section;

import java.io.IOException;
import java.util.Collection;

public class Module_MemMapHeader
{
  protected static String nl;
  public static synchronized Module_MemMapHeader create(String lineSeparator)
  {
    nl = lineSeparator;
    Module_MemMapHeader result = new Module_MemMapHeader();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR MemMap" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module MemMap." + NL + " *" + NL + " * \\version 1.3.10" + NL + " *" + NL + " * \\author Sample Vendor Corp, 00000 Sampletown, Nowhereland" + NL + " *" + NL + " * Copyright 2005 - 2021 Sample Vendor Corp" + NL + " * All rights exclusively reserved for Sample Vendor Corp," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "" + NL + "/*==================[inclusions]=============================================*/" + NL + "" + NL + "#define ";
  protected final String TEXT_2 = NL + NL + "/*------------------[Start of a module]--------------------------------------*/" + NL + "" + NL + "/* Memory section macros for ";
  protected final String TEXT_3 = " */" + NL;
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = NL + "#endif" + NL;
  protected final String TEXT_9 = NL + "#ifdef ";
  protected final String TEXT_10 = NL + "#if ((!defined ";
  protected final String TEXT_11 = ") && (defined MEMMAP_ERROR))" + NL + "  #undef MEMMAP_ERROR" + NL + "#elif ((defined ";
  protected final String TEXT_12 = ") && (!defined MEMMAP_ERROR))";
  protected final String TEXT_13 = NL + "  #undef ";
  protected final String TEXT_14 = NL + "  #error ";
  protected final String TEXT_15 = " the included memory section was not defined within the BSW-IMPLEMENTATION or SWC-IMPLEMENTATION of ";
  protected final String TEXT_16 = ".";
  protected final String TEXT_17 = NL + "  #error ";
  protected final String TEXT_18 = " the included memory section was not defined within the ";
  protected final String TEXT_19 = "-IMPLEMENTATION of ";
  protected final String TEXT_20 = ".";
  protected final String TEXT_21 = NL + "#endif";
  protected final String TEXT_22 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    

  JavaGenContext context = null;
    try {
    	   context = JavaGenContext.get(argument,stringBuffer);
    	   MemMapStatus.setCodeGeneratorContext(context.gen);
    } catch (IOException e) {
    	   e.printStackTrace();
    	   return "";
    }
   

// arg.modName must be set; a null name fails at toUpperCase below.
String modName = context.gen.getStringVariables().get("arg.modName");
String type    = context.gen.getStringVariables().get("arg.type");
Collection<Section> sections = MemMapGenerator.getModuleSections(modName, type);

// Returns empty text when the module has no sections and empty headers are disabled; the central
// header omits its include in that case too.
if (( 0 == sections.size() ) && ( !MemMapGeneratorUtil.generateEmptyHeaderFile )) {return"";}

boolean hasAnyMemorySections = false;
// Defined at the top of the header and undefined by whichever section block matches. For example,
// module Can gives MEMMAP_ERROR_CAN.
String sectionError = "MEMMAP_ERROR_" + modName.toUpperCase();
// Only the first block opens the conditional. ifType switches to elif right after that block's
// info is built, so even the ASR 4.0 variant of the first section continues the same chain.
String ifType = "if";

    stringBuffer.append(TEXT_1);
    stringBuffer.append(sectionError);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(modName);
    stringBuffer.append(TEXT_3);
  for (Section sec : sections) {
  		hasAnyMemorySections = true;
		// Built with new, so its NL is the system separator. Splitting on that NL and prefixing
		// each line with this class's NL re-joins the block using this header's separator.
		MemorySectionTemplate template = new MemorySectionTemplate();
		MemorySectionTemplateInfo templateArgument;;
		templateArgument = new MemorySectionTemplateInfo(sec,false,ifType,sectionError);
		ifType = "elif";
		String result = template.generate(templateArgument);
  		for(String line: result.split(template.NL))
  		{
        
    stringBuffer.append(TEXT_4);
    stringBuffer.append(line);
    
        }
        
    stringBuffer.append(TEXT_5);
    // matches requires the whole name to fit the pattern, so this selects names that start with
    // CONFIG_DATA. With ASR 4.0 compatibility, those sections also get a block for the names
    // without the SEC_ infix.
    if(sec.getName().matches("CONFIG_DATA.*") && MemMapGeneratorUtil.as40Compatibility)
           {
           templateArgument = new MemorySectionTemplateInfo(sec,true,ifType,sectionError);
           result = template.generate(templateArgument);
  		   for(String line: result.split(template.NL))
  		   {
  		   
    stringBuffer.append(TEXT_6);
    stringBuffer.append(line);
    
 		   }
           
    stringBuffer.append(TEXT_7);
    }
  }
  // The #endif is written only when a block opened the #if. With no sections, which is possible
  // only when empty headers are enabled, the chain was never started.
  if ( hasAnyMemorySections )     {

    stringBuffer.append(TEXT_8);
    }
    // An SWC header simply fails when no section matched. Other types clear MEMMAP_ERROR on a
    // match, and stay silent on a miss while MEMMAP_ERROR is defined, so the central header tries
    // its next include. They fail on a miss when the header is used without MEMMAP_ERROR defined.
    if ( type.equals("SWC") ) {

    stringBuffer.append(TEXT_9);
    stringBuffer.append(sectionError);
    } else {

    stringBuffer.append(TEXT_10);
    stringBuffer.append(sectionError);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(sectionError);
    stringBuffer.append(") && (!defined MEMMAP_ERROR))");
    }

    stringBuffer.append(TEXT_13);
    stringBuffer.append(sectionError);
     // BSW-SWC modules can be declared in either implementation kind, so the message names both.
     // Other types name their own kind, for example BSW-IMPLEMENTATION of Can.
     if ( type.equals("BSWSWC") ) {

    stringBuffer.append(TEXT_14);
    stringBuffer.append(sectionError);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(modName);
    stringBuffer.append(TEXT_16);
    } else {

    stringBuffer.append(TEXT_17);
    stringBuffer.append(sectionError);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(type);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(modName);
    stringBuffer.append(TEXT_20);
    }

    stringBuffer.append(TEXT_21);
    stringBuffer.append(TEXT_22);
    return stringBuffer.toString();
  }
}
