/*
 * Assembles the text of the central MemMap C header. A fixed preamble defines MEMMAP_ERROR. Each
 * extension header and each module's <name>_MemMap.h is then included only while MEMMAP_ERROR is
 * still defined, and a closing check raises #error if it survives all of them. Module headers
 * undefine MEMMAP_ERROR once one of their sections matches, so the first header that claims the
 * requested section ends the chain. Module names come from the BSW and BSW-SWC implementation maps
 * in MemMapXPathFunctions.
 */
package lorlara.tresos.memmap.generated.jet;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.memmap.generator.MemMapGenerator;
import lorlara.tresos.memmap.generator.MemMapGeneratorUtil;
import lorlara.tresos.memmap.generator.MemMapXPathFunctions;
import lorlara.tresos.memmap.generator.Section;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class MemMapHeader
{
  /**
   * Separator that create hands to the NL initializer of the instance being built; null at all
   * other times.
   */
  protected static String nl;
  /**
   * Synchronized because the static nl is set, then read by the field initializers during
   * construction, then cleared. Two concurrent calls could otherwise build an instance with the
   * other caller's separator.
   */
  public static synchronized MemMapHeader create(String lineSeparator)
  {
    nl = lineSeparator;
    MemMapHeader result = new MemMapHeader();
    nl = null;
    return result;
  }

  /**
   * Falls back to the system line.separator when the instance was built with plain new rather than
   * through create. Every later TEXT field is built from it, so it must be declared before them.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Fixed preamble: file comment, identification macros, and the definition of MEMMAP_ERROR that
   * the included headers test and clear.
   */
  protected final String TEXT_1 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR MemMap" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module MemMap." + NL + " *" + NL + " * \\version 1.3.10" + NL + " *" + NL + " * \\author Sample Vendor Corp, 00000 Sampletown, Nowhereland" + NL + " *" + NL + " * Copyright 2005 - 2021 Sample Vendor Corp" + NL + " * All rights exclusively reserved for Sample Vendor Corp," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "" + NL + "/*==================[inclusions]=============================================*/" + NL + "" + NL + "/*==================[macros]=================================================*/" + NL + "" + NL + "/*------------------[Autosar vendor identification]--------------------------*/" + NL + "" + NL + "#ifndef MEM_VENDOR_ID" + NL + "/** \\brief Autosar module vendor identification" + NL + " **" + NL + " ** Vendor ID of the dedicated implementation of this module according" + NL + " ** to the AUTOSAR vendor list. */" + NL + "#define MEMMAP_VENDOR_ID 1U /* Sample Vendor Corp */" + NL + "#endif" + NL + "" + NL + "/*------------------[AUTOSAR module identification]-------------------------*/" + NL + "" + NL + "#if (defined MODULE_MODULE_ID)" + NL + "#error MEMMAP_MODULE_ID already defined" + NL + "#endif" + NL + "/** \\brief AUTOSAR module identification */" + NL + "#define MEMMAP_MODULE_ID 195U" + NL + "" + NL + "/*------------------[AUTOSAR release version identification]----------------*/" + NL + "" + NL + "#ifndef MEM_AR_MAJOR_VERSION" + NL + "/** \\brief definition of the major version of the specification */" + NL + "#define MEMMAP_AR_MAJOR_VERSION 4U" + NL + "#endif" + NL + "" + NL + "#ifndef MEM_AR_MINOR_VERSION" + NL + "/** \\brief definition of a minor version of the specification */" + NL + "#define MEMMAP_AR_MINOR_VERSION 0U" + NL + "#endif" + NL + "" + NL + "#ifndef MEM_AR_PATCH_VERSION" + NL + "/** \\brief definition of a patch version of the specification */" + NL + "#define MEMMAP_AR_PATCH_VERSION 3U" + NL + "#endif" + NL + "" + NL + "/*------------------[AUTOSAR module version identification]------------------*/" + NL + "" + NL + "#ifndef MEM_SW_MAJOR_VERSION" + NL + "/** \\brief definition of the major version of this implementation */" + NL + "#define MEMMAP_SW_MAJOR_VERSION 1U" + NL + "#endif" + NL + "" + NL + "#ifndef MEM_SW_MINOR_VERSION" + NL + "/** \\brief definition of a minor version of this implementation */" + NL + "#define MEMMAP_SW_MINOR_VERSION 3U" + NL + "#endif" + NL + "" + NL + "#ifndef MEM_SW_PATCH_VERSION" + NL + "/** \\brief definition of a patch version of this implementation */" + NL + "#define MEMMAP_SW_PATCH_VERSION 10U" + NL + "#endif" + NL + "" + NL + "/*------------------[MemMap error checking]----------------------------------*/" + NL + "" + NL + "#if (defined MEMMAP_ERROR) /* to prevent double definition */" + NL + "#error MEMMAP_ERROR defined, wrong MemMap.h usage" + NL + "#endif /* ifndef MEMMAP_ERROR */" + NL + "" + NL + "/** \\brief Checks if this file has been correctly used" + NL + " **" + NL + " ** This definition checks if this file has been correctly included" + NL + " ** the last time." + NL + " ** We do it here, before the big if-elif. */" + NL + "#define MEMMAP_ERROR" + NL + "" + NL + "/*------------------[MemMap extensions]--------------------------------------*/" + NL;
  /**
   * TEXT_2 and TEXT_3 wrap one extension header name in an include guarded by MEMMAP_ERROR, so it
   * is skipped once an earlier include has handled the section.
   */
  protected final String TEXT_2 = NL + NL + "#ifdef MEMMAP_ERROR" + NL + " #include <";
  protected final String TEXT_3 = ">" + NL + "#endif";
  protected final String TEXT_4 = NL + NL + "/*==================[inclusions]=============================================*/" + NL;
  protected final String TEXT_5 = NL + NL + "#ifdef MEMMAP_ERROR" + NL + "  #include <";
  protected final String TEXT_6 = ">" + NL + "#endif" + NL;
  /**
   * Written after all includes. If MEMMAP_ERROR is still defined, no included header claimed the
   * section macro, so the macro is undefined and an #error names the problem.
   */
  protected final String TEXT_7 = NL + NL + "#ifdef MEMMAP_ERROR" + NL + "  #undef MEMMAP_ERROR" + NL + "  #error MEMMAP_ERROR defined, one or more memory sections or pragmas were not defined for any BSW descriptions." + NL + "#endif";
  protected final String TEXT_8 = NL;

  /**
   * Returns the complete header text, or an empty string when JavaGenContext.get throws
   * IOException for the argument.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    JavaGenContext context = null;
    try {
    	   context = JavaGenContext.get(argument,stringBuffer);
    } catch (IOException e) {
    	   e.printStackTrace();
    	   return "";
    }
     
    stringBuffer.append(TEXT_1);
    
// Configuration context from which the list of extension headers is read.
DCtxt ctxt = context.gen.getDCtxtVariable();

  Collection<String> headerFiles = MemMapGeneratorUtil.getHeaderFiles(ctxt);
  
  for (String headerFile : headerFiles) {
        
    stringBuffer.append(TEXT_2);
    stringBuffer.append( headerFile );
    stringBuffer.append(TEXT_3);
    
    }
    
    stringBuffer.append(TEXT_4);
    

// A set, so a module that appears in both maps is included only once.
Collection<String> modNames = new HashSet<String>();
modNames.addAll( MemMapXPathFunctions.getBswIImplementationMap().keySet() );
modNames.addAll( MemMapXPathFunctions.getBswSwcIImplementationMap().keySet() );

List<String> modNamesSorted = new ArrayList<String>( modNames );
// Sorting makes the include order alphabetical and independent of map iteration order. For
// example, keys {Can, Adc} and {Adc} give Adc_MemMap.h followed by Can_MemMap.h.
Collections.sort( modNamesSorted );




  for (String modName : modNamesSorted) {
  		// With empty header files enabled, every module is included, because Module_MemMapHeader
  		// then writes a header even for a module without sections.
  		if (MemMapGeneratorUtil.generateEmptyHeaderFile)
  		{
        
    stringBuffer.append(TEXT_5);
    stringBuffer.append( modName + "_MemMap.h" );
    stringBuffer.append(TEXT_6);
    }
      else
    	    {
  		   // Stays empty when the module is in neither map, which leads to the skip below.
  		   Collection<Section> sections = new HashSet<Section>();
  		   // The BSW map is checked first, so a module listed in both maps is looked up with type
  		   // BSW.
  		   if(MemMapXPathFunctions.getBswIImplementationMap().get(modName) != null)
  		   {
  			   // Section state is re-initialised before every getModuleSections call, not once per
  			   // header.
  			   MemMapGeneratorUtil.initAllSections();
  			   sections = MemMapGenerator.getModuleSections(modName, "BSW");
  		   }
  		   else if (MemMapXPathFunctions.getBswSwcIImplementationMap().get(modName) != null)
  		   {
  			   MemMapGeneratorUtil.initAllSections();
  			   sections = MemMapGenerator.getModuleSections(modName, "BSWSWC");
  		   }
  		   // Modules without sections are left out. This matches Module_MemMapHeader, which
  		   // returns empty text for them when empty header files are disabled.
  		   if ( sections.size() == 0 )
  		   {
  			   continue;
  		   }
  		   
  		   
        
    stringBuffer.append(TEXT_5);
    stringBuffer.append( modName + "_MemMap.h" );
    stringBuffer.append(TEXT_6);
  				
    	    }
  				
  		   
  }
  // The MEMMAP_ERROR macro has to be undefined, otherwise the last included
  // module-specific header file leads to an error.
  

    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
