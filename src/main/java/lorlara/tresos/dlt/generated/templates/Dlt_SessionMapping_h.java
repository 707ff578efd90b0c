/*
 * Generates the text of the C header that declares the session ID table and defines its length.
 * generate counts the P-ports of the Dlt software component whose provided interface is the same
 * object as the Dlt service port interface. It writes that count into DLT_NUM_SESSION_IDS and
 * declares the extern table only when the count is positive. The include guard is opened at the
 * end of fileHeader and closed in footer, so both fragments are always written.
 */
package lorlara.tresos.dlt.generated.templates;

import lorlara.tresos.dlt.ecuc.DltEcuCAccessor;
import lorlara.tresos.dlt.generator.DltGenContext;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterface;

import java.io.IOException;
import java.util.Map;

public class Dlt_SessionMapping_h
{
  protected static String nl;
  /**
   * Same separator hand-off as in the source template: the static nl is seen only by this
   * instance's field initialisers and is cleared afterwards.
   */
  public static synchronized Dlt_SessionMapping_h create(String lineSeparator)
  {
    nl = lineSeparator;
    Dlt_SessionMapping_h result = new Dlt_SessionMapping_h();
    nl = null;
    return result;
  }

  /**
   * Falls back to the line.separator system property when the instance was not built through
   * create.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
      : nl;
  protected final String fileHeader = "/**"
      + NL
      + " * \\file"
      + NL
      + " *"
      + NL
      + " * \\brief AUTOSAR Dlt"
      + NL
      + " *"
      + NL
      + " * This file contains the implementation of the AUTOSAR"
      + NL
      + " * module Dlt."
      + NL
      + " *"
      + NL
      + " * \\version 1.9.2"
      + NL
      + " *"
      + NL
      + " * \\author Acme Embedded Ltd, 00000 Exampletown, Exampleland"
      + NL
      + " *"
      + NL
      + " * Copyright 2005 - 2024 Acme Embedded Ltd"
      + NL
      + " * All rights exclusively reserved for Acme Embedded Ltd,"
      + NL
      + " * unless expressly agreed to otherwise."
      + NL
      + " */"
      + NL
      + "#if (!defined DLT_SESSION_ID_MAPPING_H)"
      + NL
      + "#define DLT_SESSION_ID_MAPPING_H"
      + NL
      + ""
      + NL
      + "/* This file contains the mapping between session IDs (port defined argument"
      + NL
      + " * values provided by the SW-Cs) and the corresponding callouts to the SW-Cs"
      + NL
      + " * for SetLogLevel and SetTraceStatus. */"
      + NL;
  /**
   * Ends right after the macro name and a space, so the count appended next and the U at the start
   * of countSuffixAndDefinitions complete the definition.
   */
  protected final String inclusionsSection = NL 
      + "/*==================[inclusions]============================================*/" + NL + "" + NL
      + "#include <Dlt_Int.h>                      /* Dlt type definitions */" + NL
      + "#include <Rte_Dlt.h>                      /* Rte interface to callouts */" + NL + "" + NL
      + "/*==================[macros]================================================*/" + NL + "" + NL 
      + "/** \\brief Number of session Ids provided by SW-Cs */" + NL
      +"/* !LINKSTO Dlt.swdd.DltConfig.Misc.JetTemplates.DLT_NUM_SESSION_IDS,1 */" + NL
      + "#define DLT_NUM_SESSION_IDS "; 
  /* number goes in here and suffix */
  protected final String countSuffixAndDefinitions = "U" + NL + "" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL 
      + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL 
      + "#define DLT_START_SEC_CONST_UNSPECIFIED" + NL + "#include <Dlt_MemMap.h>" + NL;
  /**
   * Appended only when at least one port matched, so a zero count yields a header without the
   * table declaration.
   */
  protected final String externDeclaration = NL + NL + "/** \\brief Mapping between Context Ids and Session Ids */" + NL +
      "extern CONST(Dlt_SessionIdTableType, DLT_CONST) Dlt_SessionIdTable[DLT_NUM_SESSION_IDS];" + NL;
  protected final String footer = NL
      + NL
      + "#define DLT_STOP_SEC_CONST_UNSPECIFIED"
      + NL
      + "#include <Dlt_MemMap.h>"
      + NL
      + ""
      + NL
      + "/*==================[internal constants]====================================*/"
      + NL
      + ""
      + NL
      + "/*==================[external data]=========================================*/"
      + NL
      + ""
      + NL
      + "/*==================[internal data]=========================================*/"
      + NL
      + ""
      + NL
      + "/*==================[external function definitions]=========================*/"
      + NL
      + ""
      + NL
      + "/*==================[internal function definitions]=========================*/"
      + NL
      + ""
      + NL 
      + "#endif /* (!defined DLT_SESSION_ID_MAPPING_H) */" + NL
      + "/*==================[end of file]===========================================*/"
      + NL;

  /**
   * argument must be a JavaGenContext holding a DltGenContext under "dlt.context"; the returned
   * string is the full header text.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
{
  JavaGenContext javaGenContext = (JavaGenContext)argument;
DltGenContext dltGenContext      = javaGenContext.gen.getVariable("dlt.context",DltGenContext.class,null);
// Redirects the context writer to this buffer until stopRedirected is called before returning.
dltGenContext.getWriter().startRedirect(stringBuffer);
  DltEcuCAccessor ecuc       = dltGenContext.getDltEcuCAccessor();
  Integer numSesIds          = 0;
  ISwComponentType dltSwCmpType    = ecuc.getDltSoftwareComponentType();
  IClientServerInterface dltPrvIfRef = ecuc.getDltServicePortInterface();
  Map<String,? extends IPortPrototype> portPrtTps = dltSwCmpType.getPorts();
  for(String key : portPrtTps.keySet())
  {
    if(portPrtTps.get(key).instanceOf(IPPortPrototype.class))
      {
      IPPortPrototype pPort = (IPPortPrototype) portPrtTps.get(key);
      // Compared by identity, using the same selection as the source template.
      if(pPort.getProvidedInterface() == dltPrvIfRef)
        {
        // Each matching port adds one to the count.
        numSesIds++;
        }
      } /* check for PPort types */      
    } /*  check portPrtTps, loop end */
  stringBuffer.append(fileHeader);
  stringBuffer.append(inclusionsSection);
  // Appended in decimal, so three matching ports give "#define DLT_NUM_SESSION_IDS 3U".
  stringBuffer.append(numSesIds);
  stringBuffer.append(countSuffixAndDefinitions); 
  // With zero ports the macro still reads 0U, but no extern array is declared.
  if(numSesIds > 0) {
  stringBuffer.append(externDeclaration);
    }
  stringBuffer.append(footer);
 try
  {
    // A failure here is only printed, and the generated text is still returned.
    dltGenContext.getWriter().stopRedirected(false);
  }
catch (IOException e)
  {
    e.printStackTrace();
  }
 return stringBuffer.toString();
}
  }
}
