/*
 * Builds the text of a C header of symbolic-name macros for the PduR routing configuration, taking
 * all content from the PduRModel held in the generator context. A caller gets an instance through
 * create, which fixes the line separator, and then calls generate. generate appends fixed text
 * blocks and model-derived lines to one buffer in header order: the include guard, one include per
 * post-build variant, macros for routing paths without their own variant conditions,
 * routing-path-group macros, an optional vendor-ID block, empty section banners and the closing
 * guard.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.auxiliary.RoutingPath;
import lorlara.tresos.pdur.generator.auxiliary.SymbolicName;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.RoutingPathGroupingModel;
import lorlara.tresos.pdur.generator.output.OutputHelper;

import java.util.List;

public class PduR_SymbolicNames_PBcfg_h
{
  /**
   * Hand-off slot that carries the separator into the constructor; create resets it to null
   * afterwards, so an instance built later with plain new falls back to the system separator.
   */
  protected static String nl;
  /**
   * Synchronized because the separator passes through the shared static nl, and two concurrent
   * calls could otherwise give one instance the other's separator. The field initializers of the
   * new object run inside the constructor, so NL is already fixed when nl is cleared.
   */
  public static synchronized PduR_SymbolicNames_PBcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_SymbolicNames_PBcfg_h result = new PduR_SymbolicNames_PBcfg_h();
    nl = null;
    return result;
  }

  /**
   * Declared before every other text field because Java runs field initializers in textual order.
   * Each later constant concatenates NL and would contain the word null if NL were still unset. A
   * null hand-off selects the JVM line.separator property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY = "";
  /**
   * Ends with an open #ifndef, so generate must append the guard name right after it; GUARD_DEFINE
   * then repeats the name in the #define.
   */
  protected final String FILE_HEADER = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Sample Vendor Corp, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2024 Sample Vendor Corp" + NL + " * All rights exclusively reserved for Sample Vendor Corp," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String GUARD_DEFINE = NL + "#define ";
  protected final String INCLUDES_HEADER = NL + NL + "/*==================[includes]==============================================*/";
  protected final String INCLUDE_START = NL + "#include <";
  protected final String INCLUDE_END = ">";
  protected final String MACROS_HEADER = NL + NL + "/*==================[macros]================================================*/";
  protected final String PATH_COMMENT_START = NL + "/* -------------------- Routing path: ";
  protected final String SPACE = " ";
  protected final String COMMENT_END = " */";
  protected final String NEWLINE_AFTER_PATH = NL;
  protected final String NEWLINE_BEFORE_GROUP = NL;
  protected final String TAB = "\t";
  protected final String VENDOR_NAMES_START = NL + NL + "/* Define vendor specific destination PDU IDs of adjacent modules */" + NL + "#if (defined PDUR_PROVIDE_ADJACENT_MODULE_VENDOR_SYMBOLIC_NAMES)" + NL;
  protected final String VENDOR_PATH_COMMENT_START = NL + "/* -------------------- Routing path: ";
  protected final String VENDOR_SPACE = " ";
  protected final String VENDOR_COMMENT_END = " */";
  protected final String VENDOR_DEFINE_START = NL + "#define PDURSA_";
  protected final String VENDOR_DEFINE_SPACE = " ";
  protected final String VENDOR_DEFINE_SRC_COMMENT = "U /* SRC ";
  protected final String VENDOR_DEFINE_SRC_SPACE = " ";
  protected final String VENDOR_DEFINE_END = "*/";
  protected final String VENDOR_UNDEFINED_START = NL + "/* PDURSA_";
  protected final String VENDOR_UNDEFINED_SRC = "   SRC ";
  protected final String VENDOR_UNDEFINED_SPACE = " ";
  protected final String VENDOR_UNDEFINED_END = " Not defined since the configuration does not supply this ID */";
  protected final String NEWLINE_BEFORE_DEST = NL;
  protected final String VENDOR_NAMES_END = NL + "#endif /* defined PDUR_PROVIDE_ADJACENT_MODULE_VENDOR_SYMBOLIC_NAMES */";
  protected final String SECTIONS_TEXT = NL + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String NEWLINE_BEFORE_ENDIF = NL;
  protected final String ENDIF_COMMENT_START = "#endif /* ifndef ";
  protected final String ENDIF_COMMENT_END = "  */";
  protected final String NEWLINE_BEFORE_EOF = NL;
  protected final String END_OF_FILE_COMMENT = "/*==================[end of file]===========================================*/";
  protected final String NEWLINE_FINAL = NL;

  /**
   * Expects a JavaGenContext whose generator holds a variable named PduRModel; any other argument
   * type fails with a ClassCastException at the cast. The method only returns the finished header
   * text and writes no file itself.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = (JavaGenContext)argument;
    final PduRModel model = context.gen.getVariable("PduRModel", PduRModel.class, null);
  
    // Fixed guard name used three times: after #ifndef, after #define, and in the comment of the
    // closing #endif.
    String includeGuardName = "PDUR_SYMBOLIC_NAMES_PBCFG_H";

    stringBuffer.append(EMPTY);
    stringBuffer.append(FILE_HEADER);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(GUARD_DEFINE);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(INCLUDES_HEADER);
    {
      // Each post-build variant adds one include, in model order; a variant named V1 yields
      // #include <PduR_SymbolicNames_V1_PBcfg.h>. With no variants the includes banner stays
      // empty.
      for (String variant : model.getPostBuildVariants())
      {
        stringBuffer.append(INCLUDE_START);
        stringBuffer.append("PduR_SymbolicNames_" + variant + "_" + "PBcfg" + ".h");
        stringBuffer.append(INCLUDE_END);
      }
    }
    stringBuffer.append(MACROS_HEADER);
    {
      final List<RoutingPath> rPathList = model.getRoutingPathList();
      final SymbolicName sn = model.getSymbolicNamesCreator();
      
      // Variant dependent routing paths are written to the per-variant headers
      for (RoutingPath rPath : rPathList)
      {
        // The final false argument to getMacros marks this as the common header, while the
        // per-variant generator passes true for its own paths.
        if (!rPath.hasVariantConditions)
        {
          stringBuffer.append(PATH_COMMENT_START);
          stringBuffer.append(rPath.getIndex());
          stringBuffer.append(SPACE);
          stringBuffer.append(rPath.getRoutingPathName());
          stringBuffer.append(COMMENT_END);
          stringBuffer.append(NEWLINE_AFTER_PATH);
          stringBuffer.append(sn.getMacros(rPath, NL, model.getNto1RoutingSupport(), false));
        }
      }
      
      // One define per routing path group, named PduRConf_PduRRoutingPathGroup_ plus the group's
      // short name. A group without a routingPathId gets the value -1, so a group G with no ID
      // yields PduRConf_PduRRoutingPathGroup_G defined as -1.
      for (final RoutingPathGroupingModel rpgM : model.getRoutingPathModels())
      {
        stringBuffer.append(NEWLINE_BEFORE_GROUP);
        stringBuffer.append(
            OutputHelper.defineMacro(
                "PduRConf_PduRRoutingPathGroup_" + rpgM.shortName, 
                rpgM.routingPathId.isPresent() ? rpgM.routingPathId.get() : -1L, 
                "This macro specifies the symbolic name value for " + rpgM.shortName, NL));
        stringBuffer.append(TAB);
      }
            
      // The vendor block, including its #if and #endif wrapper, is emitted only when at least one
      // routing path exists. Inside it every path is listed, with or without variant conditions.
      if (!rPathList.isEmpty())
      {
        stringBuffer.append(VENDOR_NAMES_START);
        
        for(final RoutingPath rPath : rPathList)
        {
          stringBuffer.append(VENDOR_PATH_COMMENT_START);
          stringBuffer.append(rPath.getIndex());
          stringBuffer.append(VENDOR_SPACE);
          stringBuffer.append(rPath.getRoutingPathName());
          stringBuffer.append(VENDOR_COMMENT_END);
          
          final Integer responseId = rPath.getSrcPdu().getResponseId();
          
          // The source ID is only defined when the configuration supplies a valid one
          if((null != responseId) && !PduRPdu.getInvalidId().equals(responseId))
          {
            stringBuffer.append(VENDOR_DEFINE_START);
            stringBuffer.append(rPath.getSrcPdu().getName());
            stringBuffer.append(VENDOR_DEFINE_SPACE);
            stringBuffer.append(rPath.getSrcPdu().getResponseId());
            stringBuffer.append(VENDOR_DEFINE_SRC_COMMENT);
            stringBuffer.append(rPath.getSrcPdu().getModuleProperties().moduleKey.toString());
            stringBuffer.append(VENDOR_DEFINE_SRC_SPACE);
            stringBuffer.append(rPath.getSrcPdu().isDataProvisionDirect() ? "DIRECT " : "");
            stringBuffer.append(VENDOR_DEFINE_END);
          }
          else
          {
            // Taken when the response ID is null or equals PduRPdu.getInvalidId(); the source
            // still appears, but only as a comment, so no PDURSA_ macro exists for it.
            stringBuffer.append(VENDOR_UNDEFINED_START);
            stringBuffer.append(rPath.getSrcPdu().getName());
            stringBuffer.append(VENDOR_UNDEFINED_SRC);
            stringBuffer.append(rPath.getSrcPdu().getModuleProperties().moduleKey.toString());
            stringBuffer.append(VENDOR_UNDEFINED_SPACE);
            stringBuffer.append(rPath.getSrcPdu().isDataProvisionDirect() ? "DIRECT" : "");
            stringBuffer.append(VENDOR_UNDEFINED_END);
          }
          
          stringBuffer.append(NEWLINE_BEFORE_DEST);
          
          // Destination lines follow the source line in both the defined and the undefined case,
          // so every path keeps its destinations listed.
          stringBuffer.append(sn.writeVendorPduDestList(rPath, NL, model));
        }
        
        stringBuffer.append(VENDOR_NAMES_END);
      }
    }
    // The section banners are fixed text with no model content. After them the guard is closed,
    // with its name repeated in the #endif comment.
    stringBuffer.append(SECTIONS_TEXT);
    stringBuffer.append(NEWLINE_BEFORE_ENDIF);
    stringBuffer.append(ENDIF_COMMENT_START);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(ENDIF_COMMENT_END);
    stringBuffer.append(NEWLINE_BEFORE_EOF);
    stringBuffer.append(END_OF_FILE_COMMENT);
    stringBuffer.append(NEWLINE_FINAL);
    return stringBuffer.toString();
  }
}
