/*
 * Builds the symbolic-name header for the post-build variant that the model marks as active. The
 * header holds macros only for routing paths with variant-dependent parts. As with the common
 * header, create fixes the line separator and generate then fills one buffer in order: the guard,
 * a combined includes and macros banner, the selected path macros, empty section banners and the
 * closing guard.
 */
package lorlara.tresos.pdur.generated.jet;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.auxiliary.RoutingPath;
import lorlara.tresos.pdur.generator.auxiliary.SymbolicName;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;

import java.util.List;

public class PduR_SymbolicNames_VARIANT_PBcfg_h
{
  protected static String nl;
  /**
   * Uses the same static hand-off as the common header. It is synchronized so that concurrent
   * calls cannot swap separators, and nl is cleared once the constructor has copied it into NL.
   */
  public static synchronized PduR_SymbolicNames_VARIANT_PBcfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    PduR_SymbolicNames_VARIANT_PBcfg_h result = new PduR_SymbolicNames_VARIANT_PBcfg_h();
    nl = null;
    return result;
  }

  /**
   * Must stay the first text field, because later initializers concatenate it and Java evaluates
   * them in textual order; a null hand-off means the JVM line.separator property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String EMPTY = "";
  protected final String FILE_HEADER = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR PduR" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module PduR." + NL + " *" + NL + " * \\version 5.3.55" + NL + " *" + NL + " * \\author Sample Vendor Corp, 12345 Sampletown, Exampleland" + NL + " *" + NL + " * Copyright 2005 - 2024 Sample Vendor Corp" + NL + " * All rights exclusively reserved for Sample Vendor Corp," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String GUARD_DEFINE = NL + "#define ";
  /**
   * No include lines are written between these two banners, so this header contains no #include
   * directive.
   */
  protected final String INCLUDES_AND_MACROS_HEADER = NL + NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "/*==================[macros]================================================*/";
  protected final String PATH_COMMENT_START = NL + "/* -------------------- Routing path: ";
  protected final String SPACE = " ";
  protected final String COMMENT_END = " */";
  protected final String NEWLINE_BEFORE_MACRO = NL;
  protected final String SECTIONS_TEXT = NL + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String NEWLINE_BEFORE_ENDIF = NL;
  protected final String ENDIF_COMMENT_START = "#endif /* ifndef ";
  protected final String ENDIF_COMMENT_END = "  */";
  protected final String NEWLINE_BEFORE_EOF = NL;
  protected final String END_OF_FILE_COMMENT = "/*==================[end of file]===========================================*/";
  protected final String NEWLINE_FINAL = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = (JavaGenContext)argument;
    final PduRModel model = context.gen.getVariable("PduRModel", PduRModel.class, null);
  
    // Derived from the active variant name, upper-cased: variant v1 gives
    // PDUR_SYMBOLIC_NAMES_V1_PBCFG_H. Headers of different variants can therefore be included
    // together, as long as their names still differ after upper-casing.
    String includeGuardName = "PDUR_SYMBOLIC_NAMES_" + model.getActivePostBuildVariant().toUpperCase() + "_PBCFG_H";

    stringBuffer.append(EMPTY);
    stringBuffer.append(FILE_HEADER);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(GUARD_DEFINE);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(INCLUDES_AND_MACROS_HEADER);
    {
      List<RoutingPath> rPathList = model.getRoutingPathList();
      SymbolicName sn = model.getSymbolicNamesCreator();
      
      // Only routing paths with a variant dependent part belong to the per-variant header
      for (RoutingPath rPath : rPathList)
      {
        // A path qualifies if the path itself, its source PDU or any destination PDU carries
        // variant conditions. The final true argument to getMacros selects the per-variant form,
        // against false in the common header.
        if (rPath.hasVariantConditions || rPath.getSrcPdu().hasVariantConditions || rPath.hasAnyDestPduVariant())
        {
          stringBuffer.append(PATH_COMMENT_START);
          stringBuffer.append(rPath.getIndex());
          stringBuffer.append(SPACE);
          stringBuffer.append(rPath.getRoutingPathName());
          stringBuffer.append(COMMENT_END);
          stringBuffer.append(NEWLINE_BEFORE_MACRO);
          stringBuffer.append(sn.getMacros(rPath, NL, model.getNto1RoutingSupport(), true));
        }
      }
    }
    // The closing text matches the common header: fixed banners, then #endif with the guard name
    // in its comment, then the end-of-file banner and a final line break.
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
