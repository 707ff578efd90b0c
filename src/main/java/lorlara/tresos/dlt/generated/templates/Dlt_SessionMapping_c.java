/*
 * Generates the text of a C source file that defines a constant table mapping session IDs to
 * callouts. generate first collects the P-ports of the Dlt software component whose provided
 * interface is the Dlt service port interface. It then gathers every numeric port defined argument
 * value attached to those ports, in port iteration order and then option-set order, and writes one
 * table entry per value. The text fragments are instance fields built from NL, so NL must be
 * declared before them.
 */
package lorlara.tresos.dlt.generated.templates;

import lorlara.tresos.dlt.ecuc.DltEcuCAccessor;
import lorlara.tresos.dlt.generator.DltGenContext;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.constants.INumericalValueSpecification;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.portapioptions.IPortAPIOption;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.portapioptions.IPortDefinedArgumentValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Dlt_SessionMapping_c
{
  protected static String nl;
  /**
   * Passes the separator to the field initialisers through the static nl, then clears it so that
   * direct constructions fall back to the system separator; synchronized keeps concurrent calls
   * from seeing each other's separator.
   */
  public static synchronized Dlt_SessionMapping_c create(String lineSeparator)
  {
    nl = lineSeparator;
    Dlt_SessionMapping_c result = new Dlt_SessionMapping_c();
    nl = null;
    return result;
  }

  /**
   * Evaluated once per instance during construction: the separator handed to create, otherwise the
   * line.separator system property.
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
      + ""
      + NL
      + "/* This file contains the mapping between session IDs (port defined argument"
      + NL
      + " * values provided by the SW-Cs) and the corresponding callouts to the SW-Cs"
      + NL
      + " * for SetLogLevel, SetTraceStatus and SetVerboseMode */"
      + NL
      + ""
      + NL
      + "/*==================[inclusions]============================================*/"
      + NL + "" + NL + "#include <Dlt_SessionMapping.h>" + NL + "" + NL + "/*==================[macros]================================================*/" + NL 
+ "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL 
+ "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL 
+ "#define DLT_START_SEC_CONST_UNSPECIFIED" + NL + "#include <Dlt_MemMap.h>" + NL;
  /**
   * The array length macro DLT_NUM_SESSION_IDS is defined in the header produced by
   * Dlt_SessionMapping_h.
   */
  protected final String tableStart = NL
      + "CONST(Dlt_SessionIdTableType, DLT_CONST) Dlt_SessionIdTable[DLT_NUM_SESSION_IDS] ="
      + NL + "    {";
  protected final String entryOpen = NL + "      {";
  protected final String sessionIdPrefix = NL	+ "        ";
  /**
   * Closes the hex session ID literal with the U suffix and opens the SetLogLevel callout name,
   * whose three-digit suffix is appended between this fragment and the next.
   */
  protected final String sessionIdAndLogLevelPrefix = "U, /* SessionID */"
      + NL
      + "        &Rte_Call_PSCN";
  protected final String setLogLevelSuffix = "_SetLogLevel, /* SetLogLevel callout */"
      + NL + "        &Rte_Call_PSCN";
  protected final String setTraceStatusCallout = "_SetTraceStatus, /* SetTraceStatus callout */";
  /**
   * Emitted only when verbose mode is enabled, and adds a fourth member to the entry after the
   * SetTraceStatus callout.
   */
  protected final String verboseConnectionComment = NL
      + "        /* Since DltImplementVerboseMode is true, SetVerboseMode must be connected */"
      + NL + "        &Rte_Call_VCN";
  protected final String setVerboseModeCallout = "_SetVerboseMode /* SetVerboseMode callout */";
  protected final String entryClose = NL + "      },";
  protected final String tableEnd = NL + "    };" + NL;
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
      + "/*==================[end of file]===========================================*/"
      + NL;

  /**
   * argument must be a JavaGenContext whose generator holds a DltGenContext under "dlt.context",
   * otherwise the cast fails; the returned string is the complete file text.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
{
  JavaGenContext javaGenContext = (JavaGenContext)argument;
DltGenContext dltGenContext      = javaGenContext.gen.getVariable("dlt.context",DltGenContext.class,null);
// The context writer is redirected to this buffer, and stopRedirected is called before returning.
dltGenContext.getWriter().startRedirect(stringBuffer);
  DltEcuCAccessor ecuc           = dltGenContext.getDltEcuCAccessor();
    // Holds one element per table entry; a port with several options or several argument values
    // contributes several entries, and duplicates are kept.
    List<Integer> pdavs          = new ArrayList<>();
    List<IPPortPrototype> ports  = new ArrayList<>();
    {
    Map<String,? extends IPortPrototype> portPrtTps = ecuc.getDltSoftwareComponentType().getPorts();
    for(String key : portPrtTps.keySet())
    {
    if(portPrtTps.get(key).instanceOf(IPPortPrototype.class))
      {
      IPPortPrototype pPort = (IPPortPrototype) portPrtTps.get(key);
      // Matches by object identity, so only ports referring to the very interface instance
      // returned by the accessor are taken.
      if(pPort.getProvidedInterface() == ecuc.getDltServicePortInterface())
        {
        ports.add(pPort);
        }
      }
    }
    }

    boolean verboseEnabled = ecuc.getDltConfig().var.getBool("/AUTOSAR/TOP-LEVEL-PACKAGES/Dlt/ELEMENTS/Dlt/DltGeneral/DltImplementVerboseMode");
    
    Set<IEntity> portApiOptions = ecuc.getPortAPIOptions();
    for(IPPortPrototype port : ports)
    {
    for(IEntity paEnt : portApiOptions)
      {
      IPortAPIOption pa = (IPortAPIOption) paEnt;
      // Identity comparison again; options belonging to ports not selected above are ignored.
      if(pa.getPort() == port)
        {
        Set<? extends IPortDefinedArgumentValue> pavs = pa.getPortArgValues();
        for(IPortDefinedArgumentValue pav : pavs)
          {
          // Each argument value must be a numerical value specification, otherwise the cast throws
          // and generation stops.
          INumericalValueSpecification num = (INumericalValueSpecification)pav.getValue();
          pdavs.add(num.getValue().intValue());
          }
        }
      }
    }
  stringBuffer.append(fileHeader);
  // With no collected values the table is left out, leaving only the header, the opened memory
  // section and the footer.
  if(pdavs.size() > 0) {
  stringBuffer.append(tableStart);
  for(Integer pdav : pdavs) {
  stringBuffer.append(entryOpen);
  stringBuffer.append(sessionIdPrefix);
  stringBuffer.append(String.format("0x%x",pdav));
  stringBuffer.append(sessionIdAndLogLevelPrefix);
  /* callout names carry the session ID relative to 0x1000 */
  stringBuffer.append(String.format("%03x", pdav-4096));
  stringBuffer.append(setLogLevelSuffix);
  stringBuffer.append(String.format("%03x", pdav-4096));
  stringBuffer.append(setTraceStatusCallout);
  if(verboseEnabled) {
    stringBuffer.append(verboseConnectionComment);
    // Same three-digit suffix after the VCN prefix, for example &Rte_Call_VCN005_SetVerboseMode.
    stringBuffer.append(String.format("%03x", pdav-4096));
    stringBuffer.append(setVerboseModeCallout);
    }
  stringBuffer.append(entryClose);
  }
  stringBuffer.append(tableEnd); 
    }
  stringBuffer.append(footer);
 try
  {
    // A failure to end the redirect is only printed, and the buffer's content is still returned.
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
