/*
 * Renders a model of C types (primitives, structs, arrays, pointers and post-build pointers) as C
 * source text through the writer of a CDSGenFile. It writes typedefs, variable definitions with
 * brace initializers, and memory-section markers. var composes a commented header, typedIdentifier
 * and the private initializer; genVar recurses through arrays and struct members. The overloaded
 * _formatTypeAndName methods build declarators from _formatClazz names, compiler-abstraction
 * macros and a "$name" placeholder that nested pointer and array formatting fills in later. One
 * mutable indent string is shared by all writing methods; each nesting step adds one level before
 * its contents and removes it after the closing brace.
 */
package lorlara.tresos.generator.ng.api.cds.backend;

import lorlara.tresos.generator.ng.api.cds.CDSGenAPIException;
import lorlara.tresos.generator.ng.api.cds.CDSGenException;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.abstraction.MemAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CModifier;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.ComplexType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.IExternalType;
import lorlara.tresos.generator.ng.api.cds.ctypes.ISymbol;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt64;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt8;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt64;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.generator.ng.api.internal.cds.ArrayContext;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The CBackend is a {@link ICDSEngineBackend} which outputs C code.
 */
public class CBackend extends AbstractCDSEngineBackend {

  /**
   * Fixed number of spaces per indentation level
   */
  private static final int TAB_SIZE = 4;

  /**
   * Selects how a declarator is built. TYPE names the declared class and uses its superclass as
   * the base type. TYPE_MEMBER and VAR use the element's own name. FUNCTION_PARAM drops array
   * names and keeps only dimensions. Apart from built-in classes, getCompilerAbstraction returns
   * no abstraction for VAR or for members.
   */
  private enum PURPOSE {
    /**
     * A class definition is made
     */
    TYPE,
    /**
     * A member of a struct is defined
     */
    TYPE_MEMBER,
    /**
     * A real variable or constant is defined
     */
    VAR,
    /**
     * A parameter of a function is defined
     */
    FUNCTION_PARAM;
  }

  /**
   * Indent to be used in the output as string. Each nesting level is
   * realized using four spaces
   */
  private String m_indentString;

  /**
   * Constructor setting the indent to an empty string.
   */
  public CBackend() {
    // Top-level output starts at column zero; genVar and genType deepen and restore this through
    // getIndent(int).
    this.m_indentString = "";
  }

  @Override
  public void startScope(CDSGenFile cdsFile) {

    Assert.assertNotNull("cdsFile", cdsFile);

    // The memory abstraction is a scope attribute. Without it, no section markers are written.
    MemAbstraction memAbstr = cdsFile.getScope().getAttribute(MemAbstraction.class);
    if (memAbstr != null) {
      // The define is printed before the include so the identifier is already defined when
      // MemMap.h is processed.
      cdsFile.getWriter().println("#define " + memAbstr.getStartIdentifier());
      cdsFile.getWriter().println("#include \"MemMap.h\"");
      cdsFile.getWriter().println();
    }

  }

  @Override
  public void endScope(CDSGenFile cdsFile) {

    Assert.assertNotNull("cdsFile", cdsFile);

    // The same attribute is looked up again here, so the end marker matches the start marker only
    // if the scope attribute is unchanged between the two calls.
    MemAbstraction memAbstr = cdsFile.getScope().getAttribute(MemAbstraction.class);
    if (memAbstr != null) {
      cdsFile.getWriter().println("#define " + memAbstr.getEndIdentifier());
      cdsFile.getWriter().println("#include \"MemMap.h\"");
      cdsFile.getWriter().println();
    }

  }

  @Override
  public void type(CDSGenFile cdsFile, CType ctype, Class<? extends CType> clazz) {

    Assert.assertNotNull("cdsFile", cdsFile);
    Assert.assertNotNull("clazz", clazz);

    // Types either imported or created from plugin definitions can be ignored - only structs defined
    // by using a descriptor need to be handled by this implementation
    if (ctype instanceof IExternalType) {
      // External types are declared elsewhere, so nothing is written for them, not even the
      // comment header.
      return;
    }

    // The typedef is named after the class, e.g. a class MyCfg yields the header " * MyCfg" and a
    // declaration ending in "MyCfg;".
    String typeName = clazz.getSimpleName();

    cdsFile.getWriter().println(getIndent() + "/**");
    cdsFile.getWriter().println(getIndent() + " * " + typeName);
    cdsFile.getWriter().println(getIndent() + " */");
    cdsFile.getWriter().print(getIndent() + "typedef ");
    // genType writes the body and its terminating ";" with a newline; the println that follows
    // adds a blank line after the typedef.
    genType(cdsFile, ctype, clazz, ";");
    cdsFile.getWriter().println();

  }

  @Override
  public void typedIdentifier(CDSGenFile cdsFile, CType var) throws CDSGenAPIException {

    Assert.assertNotNull("cdsFile", cdsFile);
    Assert.assertNotNull("var", var);

    assertTopLevelElement(var);

    // The runtime class is passed, so a user subclass is spelled by its simple name. With VAR
    // purpose, a compiler abstraction is applied only if isBuiltInType holds for that class.
    String typeName = formatTypeAndName(var, var.getClass(), PURPOSE.VAR, cdsFile);

    // Writes no indent and no newline, so the caller positions the text; a non-empty modifier
    // string already ends with a space.
    cdsFile.getWriter().print(formatModifiers(var) + typeName);

  }

  @Override
  public void initializer(CDSGenFile cdsFile, CType var, String lineTerminator) throws CDSGenAPIException {
    Assert.assertNotNull("cdsFile", cdsFile);
    Assert.assertNotNull("var", var);

    assertTopLevelElement(var);

    // Passes an empty statement terminator, so no ";" follows the outer closing brace or value;
    // the caller must end the statement itself.
    initializer(cdsFile, var, "", lineTerminator);
  }

  @Override
  public void var(CDSGenFile cdsFile, CType var) throws CDSGenAPIException {

    Assert.assertNotNull("cdsFile", cdsFile);
    Assert.assertNotNull("var", var);

    assertTopLevelElement(var);

    // Produces, e.g., a three-line comment naming the variable, then "modifiers type name =
    // {...};" and a blank line.
    cdsFile.getWriter().println(getIndent() + "/**");
    cdsFile.getWriter().println(getIndent() + " * " + var.getName());
    cdsFile.getWriter().println(getIndent() + " */");
    cdsFile.getWriter().print(getIndent());

    typedIdentifier(cdsFile, var);

    cdsFile.getWriter().print(" = ");

    // ";" ends the whole definition. The empty line terminator makes each element line end with a
    // bare newline.
    initializer(cdsFile, var, ";", "");

    // add line feeds after var
    cdsFile.getWriter().println();
    // The first println ends the statement line and the second leaves a blank line before the next
    // output.
    cdsFile.getWriter().println();

  }

  private void initializer(CDSGenFile cdsFile, CType var, String stmtTerm, String lineTerm) throws CDSGenAPIException {
    Assert.assertNotNull("cdsFile", cdsFile);
    Assert.assertNotNull("var", var);

    assertTopLevelElement(var);

    // generate initializer of variable
    genVar(cdsFile, var, /*arrayCtxt*/null, stmtTerm, lineTerm);
  }


  /**
   * @param cdsFile
   * @param var
   * @param arrayCtxt
   * @param stmtTerm Statement terminator
   * @param lineTerm Line terminator
   * @throws CDSGenAPIException
   * @throws CDSGenException
   */
  private void genVar(CDSGenFile cdsFile, CType var, ArrayContext arrayCtxt, String stmtTerm, String lineTerm) throws CDSGenAPIException {
    // Writes the initializer expression for one value and recurses into array elements and struct
    // members. stmtTerm follows each value or closing brace; lineTerm ends every line the method
    // breaks.
    Assert.assertNotNull("cdsFile", cdsFile);
    Assert.assertNotNull("var", var);

    if (var instanceof Array) {
      List<? extends CType> array = ((Array<?>) var).get();

      cdsFile.getWriter().print("{" + formatInlineComment(var));
      // The indent is increased once for all elements and restored by getIndent(-1) before the
      // closing brace.
      getIndent(1);

      // A fresh context, chained to the caller's, counts this array's elements from zero; nested
      // arrays passed it chain further.
      ArrayContext ac = new ArrayContext(arrayCtxt, 0);

      int i = 1;
      int alength = array.size();
      for (CType elem : array) {
        // Each element first ends the previous line (the "{" line or the prior element), so no
        // blank line appears after the opening brace.
        cdsFile.getWriter().println(lineTerm);
        cdsFile.getWriter().print(getIndent());

        String elemSeparator;
        // Only the last element gets a space instead of a comma, e.g. three elements get ",", ","
        // and " ". An empty array prints "{", a newline and "}".
        if (i == alength) {
          elemSeparator = " ";
        } else {
          elemSeparator = ",";
        }

        ++i;

        genVar(cdsFile, elem, ac, elemSeparator, lineTerm);

        ac.increment();
      }

      cdsFile.getWriter().println(lineTerm);
      cdsFile.getWriter().print(getIndent(-1) + "}" + stmtTerm);

    } else if (var instanceof PrimitiveType) {
      PrimitiveType primVar = (PrimitiveType) var;
      String typeString;
      // Symbols are tested first, so a symbol prints its symbol name even when it is also one of
      // the integer classes below.
      if (var instanceof ISymbol) {
        typeString = ((ISymbol) var).getSymbolName();
      } else if (var instanceof UInt8) {
        typeString = "UINT8_C( " + primVar.getValue() + " )";
      } else if (var instanceof UInt16) {
        typeString = "UINT16_C( " + primVar.getValue() + " )";
      } else if (var instanceof UInt32) {
        typeString = "UINT32_C( " + primVar.getValue() + " )";
      } else if (var instanceof UInt64) {
        // Only UInt64 takes its literal from getValueAsBigInt; all other widths use getValue.
        typeString = "UINT64_C( " + primVar.getValueAsBigInt() + " )";
      } else if (var instanceof SInt8) {
        typeString = "SINT8_C( " + primVar.getValue() + " )";
      } else if (var instanceof SInt16) {
        typeString = "SINT16_C( " + primVar.getValue() + " )";
      } else if (var instanceof SInt32) {
        typeString = "SINT32_C( " + primVar.getValue() + " )";
      } else if (var instanceof SInt64) {
        typeString = "SINT64_C( " + primVar.getValue() + " )";
      } else {
        throw new CDSGenException("Unrecognized primitive type '" + var.getClass().getName() + "'");
      }
      cdsFile.getWriter().print(typeString + stmtTerm + formatInlineComment(primVar));
    } else if (var instanceof Struct) {
      cdsFile.getWriter().print("{" + formatInlineComment(var));
      getIndent(1);

      // Uses the scope's default member sorter, which genType also uses, so positional
      // initializers follow the declaration order.
      List<CType> members = getMembers((Struct)var, getDefaultMemberSorter(cdsFile.getScope()));

      int i = 1;
      int mlength = members.size();
      for (CType member : members) {

        cdsFile.getWriter().println(lineTerm);
        cdsFile.getWriter().print(getIndent());

        String memSeparator;
        if (i == mlength) {
          memSeparator = " ";
        } else {
          memSeparator = ",";
        }

        ++i;

        // generate member
        genVar(cdsFile, member, arrayCtxt, memSeparator, lineTerm);
      }

      cdsFile.getWriter().println(lineTerm);
      cdsFile.getWriter().print(getIndent(-1) + "}" + stmtTerm);
    } else if (var instanceof PBPtr) {
      // This branch must stay ahead of the Ptr branch. PBPtr values are also Ptr values and would
      // otherwise be written as plain addresses.
      PBPtr<? extends CType> pbPtr = (PBPtr<? extends CType>) var;

      CType reference = pbPtr.getReference();
      if (reference == null) {
        // A post-build pointer without a target becomes the null-reference macro.
        cdsFile.getWriter().print("TS_MAKENULLREF2CFG" + stmtTerm + formatInlineComment(pbPtr));
      } else {
        // lookup top level container of reference
        ComplexType refEnclosingType = reference.getEnclosingType();
        if (refEnclosingType != null) {
          while (refEnclosingType.getEnclosingType() != null) {
            refEnclosingType = refEnclosingType.getEnclosingType();
          }
        }

        // lookup top level container of pointer
        ComplexType pbPtrEnclosingType = pbPtr.getEnclosingType();
        if (pbPtrEnclosingType != null) {
          while (pbPtrEnclosingType.getEnclosingType() != null) {
            pbPtrEnclosingType = pbPtrEnclosingType.getEnclosingType();
          }
        }

        // assert both contained in same top level type (equality of reference)
        if (refEnclosingType != pbPtrEnclosingType) {
          throw new CDSGenAPIException("Reference not contained in top-level element of PBPtr (" + pbPtr + ")");
        }

        // get full qualified name of reference
        String refString = getFullQualifiedName(reference);

        // remove type qualifier from reference
        // e.g.: '<type>.<top-level var>.<member>...' => '<top-level var>.<member>...'
        int firstElemSeparatorPos = refString.indexOf(".");
        if (firstElemSeparatorPos >= 0) {
          refString = refString.substring(firstElemSeparatorPos + 1);
        }

        // and generate it
        cdsFile.getWriter().print("TS_MAKEREF2CFG( " + refString + " )" + stmtTerm + formatInlineComment(pbPtr));
      }
    } else if (var instanceof Ptr) {
      Ptr<? extends CType> ptr = (Ptr<? extends CType>) var;

      CType reference = (CType) ptr.getReference();
      String refString;
      if (reference == null) {
        // A plain pointer without a target prints NULL_PTR; otherwise its address is taken, e.g.
        // "&cfg.inner.b".
        refString = "NULL_PTR";
      } else {
        refString = "&" + getFullQualifiedName(reference);
      }

      cdsFile.getWriter().print(refString + stmtTerm + formatInlineComment(ptr));
    } else if (var instanceof Function) {
      // Function values have no initializer form here and are rejected.
      throw new CDSGenAPIException("Can not generate typedef of function '" + var.toString() + "'");
    } else {
      throw new CDSGenException("Unhandled type '" + var.getClass().getName() + "'");
    }
  }


  /**
   * @param cdsFile
   * @param var
   * @param clazz
   * @param stmtTerm Statement terminator
   * @throws CDSGenException
   */
  private void genType(CDSGenFile cdsFile, CType var, Class<? extends CType> clazz, String stmtTerm) {
    // Writes the body of a typedef after "typedef " has been printed. Structs with their own
    // members are written inline; other types are written as "<base> <name>".
    Assert.assertNotNull("cdsFile", cdsFile);
    Assert.assertNotNull("var", var);
    Assert.assertNotNull("clazz", clazz);

    if (var instanceof Struct) {
      Struct struct = (Struct) var;

      String typeName = clazz.getSimpleName();

      Class<? extends Struct> structClazz = (Class<? extends Struct> )clazz;
      Class<? extends CType>  superClazz  = (Class<? extends CType>)clazz.getSuperclass();


      // if contained struct is defined inline and not inherited
      if (isBuiltInType(superClazz) || declaresMembers(structClazz)) {
        cdsFile.getWriter().println("struct {");
        getIndent(1);

        List<CType> members = getMembers(struct, structClazz, getDefaultMemberSorter(cdsFile.getScope()));


        for (CType member : members) {
          String memberTypeAndName = formatTypeAndName(member, member.getClass(), PURPOSE.TYPE_MEMBER, cdsFile);
          String modifiers = formatModifiers(member);

          // Each member line is indent, modifiers, declarator, ";" and an optional inline comment.
          cdsFile.getWriter().println(getIndent() + modifiers + memberTypeAndName + ";" + formatInlineComment(member));
        }

        // Restores the indent before the closing brace; the terminator is added after the
        // branches.
        cdsFile.getWriter().print(getIndent(-1) + "} " + typeName);
      } else {
        // struct is derived from another struct type without declaring own members
        String typeAndName = formatTypeAndName(struct, structClazz, PURPOSE.TYPE, cdsFile);

        cdsFile.getWriter().print(typeAndName);
      }
    } else {
      // E.g. a class Speed derived from UInt16 yields "uint16 Speed" via the TYPE purpose.
      String typeName = formatTypeAndName(var, clazz, PURPOSE.TYPE, cdsFile);
      cdsFile.getWriter().print(typeName);
    }

    // complete type declaration/ typedef
    cdsFile.getWriter().println(stmtTerm);
  }


  /**
   * @return A string of the current indent level
   */
  private String getIndent() {
    return m_indentString;
  }

  /**
   * @param tabs Offset in tabs (4 spaces) to be (additionally) added or
   *             removed on top of the current indent level
   * @return A string of the new indent level after changing it by tabs
   */
  private String getIndent(int tabs) {

    // Positive offsets append TAB_SIZE spaces per level, negative ones cut them off, and zero just
    // reads the indent. E.g. 8 spaces with tabs -1 gives 4 spaces.
    if (tabs > 0) {
      int spaces = tabs * TAB_SIZE;
      for (int i=0; i<spaces; ++i) {
        m_indentString += " ";
      }
    }
    else if (tabs < 0) {
      int cutOff = tabs * TAB_SIZE * -1;
      int indentLen = m_indentString.length();

      // Removing more than exists clamps to the empty string instead of failing.
      if (cutOff >= indentLen) {
        m_indentString = "";
      }
      else {
        m_indentString = m_indentString.substring(0, indentLen - cutOff);
      }
    }

    return m_indentString;
  }

  /**
   * Format the C-modifiers of a type as keywords, "volatile" first.
   */
  private static String formatModifiers(CType type) {
    StringBuilder result = new StringBuilder();
    // Insertion order puts volatile first, and the set drops it if getModifierSet also contains
    // it, so it appears once.
    Set<CModifier> existingModifiers = new LinkedHashSet<CModifier>();

    if (hasVolatileModifier(type)) {
      existingModifiers.add( CModifier.VOLATILE );
    }
    
    existingModifiers.addAll( type.getModifierSet() );
    
    for (CModifier modifier : existingModifiers) {
      // Each keyword is followed by a space, so the result can be prepended directly to a type; no
      // modifiers give "".
      result.append(modifier.getKeyword() + " ");
    }

    return result.toString();
  }

  /**
   * Format a comment which is added inline for a generated class
   *
   * @param var Class for which a comment should be formated
   * @return The inline comment
   */
  private static String formatInlineComment(CType var) {

    if (var.getComment().length() > 0) {
      return " /* " + var.getComment() + " */";
    }
    else if ((var.getEnclosingType() != null)
        && (var.getName() != null)) {
      return " /* " + var.getName() + " */";
    }
    else {
      return "";
    }
  }

  /**
   * Format array context (stack) to a string containing the current index for
   * each dimension of an array.
   */
  private static String formatArrayContext(ArrayContext ac) {

    String result = "";

    // Walks from the innermost context outward and prepends each index, so outer dimensions come
    // first, e.g. an index 3 with parent index 2 gives "[2][3]".
    while (ac != null) {
      // Each index is printed as a dimension size, so values of zero or below are rejected.
      if (ac.getIndex() <= 0) {
        throw new IllegalArgumentException("Invalid zero array length");
      }

      result = "[" + ac.getIndex() + "]" + result;

      ac = ac.getParentContext();
    }

    return result;

  }

  /**
   * Format a variable type and the variable name
   *
   * @return The formatted type and name
   */
  private static String formatTypeAndName(CType var, Class<? extends CType> clazz, PURPOSE purpose, CDSGenFile cdsFile) {


    // Dispatches by kind to the _formatTypeAndName overloads. Anything else, including a Function,
    // is rejected.
    if (var instanceof Array) {
      return _formatTypeAndName((Array<? extends CType>)var, purpose, cdsFile);
    }
    else if ((var instanceof PrimitiveType) || (var instanceof Struct)) {
      return _formatTypeAndName(var, clazz, purpose, cdsFile);
    }
    else if (var instanceof Ptr) {
      return _formatTypeAndName((Ptr<? extends CType>)var, clazz, purpose, cdsFile, /*skipName*/false);
    }
    else {
      throw new CDSGenException("Unhandled type '" + clazz.getName() + "'");
    }
  }

  /**
   * @param var
   * @param clazz
   * @param purpose
   * @param cdsFile
   * @return The formatted type and name
   */
  private static String _formatTypeAndName(CType var, Class<? extends CType> clazz, PURPOSE purpose, CDSGenFile cdsFile) {
    String type, name;

    // A typedef names the class and uses its superclass as base. A built-in class has no own name
    // to declare, so it is rejected.
    if (purpose == PURPOSE.TYPE) {
      if (isBuiltInType(clazz)) {
        throw new CDSGenException("Can not make typedef of built-in class '" + clazz + "'");
      }

      Class<? extends CType> superClazz  = (Class<? extends CType>)clazz.getSuperclass();
      type = _formatClazz(superClazz);

      name = _formatClazz(clazz);
    }
    else {
      type = _formatClazz(clazz);

      name = var.getName();
    }

    CompilerAbstraction ca = getCompilerAbstraction(var, clazz, cdsFile, purpose);

    if (ca == null) {
      return type + " " + name;
    }
    else {
      // E.g. a const abstraction with memory class M gives "CONST( uint16, M ) speed"; otherwise
      // "VAR( ... )".
      String as = ca.isConst() ? "CONST" : "VAR";
      return as + "( " + type + ", " + ca.memClass() + " ) " + name;
    }
  }

  /**
   * @param var
   * @param purpose
   * @param cdsFile
   * @return The formatted type and name of the array
   */
  private static String _formatTypeAndName(Array<? extends CType> var, PURPOSE purpose, CDSGenFile cdsFile) {
    String type;

    if (purpose == PURPOSE.TYPE) {
      // Arrays cannot be typedef'd here; they are only declared as variables, members or
      // parameters.
      throw new CDSGenException("Can not make typedef of array '" + var + "'");
    }

    CType firstCell = getFirstCell(var);
    Class<? extends CType> clazz = (Class<? extends CType>)firstCell.getClass();

    if (Ptr.class.isAssignableFrom(clazz)) {
      // array of pointers requires pointer formatting
      Ptr<?> ptr = (Ptr<?>) firstCell;
      // Pointer elements are formatted without a name; function pointers leave a "$name"
      // placeholder for the name and dimensions.
      type = _formatTypeAndName(ptr, clazz, purpose, cdsFile, /*skipName*/true); // name not known yet
    }
    else {
      // The trailing space separates the element type from the name, e.g. "uint8 tbl[4]".
      type = _formatClazz(clazz) + " ";
    }

    String arrayDesc = formatArrayContext(var.getArrayContext());
    // Parameters keep only the dimensions, e.g. "uint8 [4]".
    String name = (purpose != PURPOSE.FUNCTION_PARAM) ? var.getName() : "";
    name += arrayDesc;

    boolean skipName = false;
    // E.g. "void ( *$name )( uint8 )" becomes "void ( *tbl[4] )( uint8 )", so the name must not be
    // appended again.
    if (type.indexOf("$name") >= 0) {
      type = type.replace("$name", name);

      skipName = true;
    }

    CompilerAbstraction ca = getCompilerAbstraction(var, Array.class, cdsFile, purpose);

    if (ca == null) {
      return skipName ? type : ( type + name );
    }
    else {
      String as = ca.isConst() ? "CONST" : "VAR";

      // When the name was placed inside the type, the macro ends at ")" with no trailing name.
      return skipName
          ? ( as + "( " + type + ", " + ca.memClass() + " )" )
          : ( as + "( " + type + ", " + ca.memClass() + " ) " + name );
    }
  }

  /**
   * @param var
   * @param clazz
   * @param purpose
   * @param cdsFile
   * @return The formatted type and name of the pointer/ function
   */
  private static String _formatTypeAndName(Ptr<?> var, Class<? extends CType> clazz, PURPOSE purpose, CDSGenFile cdsFile, boolean skipName) {
    // Formats pointer declarators. With skipName, the name is left out and function pointers keep
    // a "$name" placeholder for a caller to fill in.
    String type = null, name;

    Class<? extends CType> typeClazz;
    // The prototype describes the pointee and decides whether this is a data, pointer or function
    // pointer.
    final CType        refPrototype = var.getRefPrototype();
    final Class<? extends CType> refClazz = (Class<? extends CType>)refPrototype.getClass();

    if (purpose == PURPOSE.TYPE) {

      if (isBuiltInType(clazz)) {
        throw new CDSGenException("Can not make typedef of built-in class '" + clazz + "'");
      }

      name = skipName ? "" : _formatClazz(clazz);

      Class<? extends CType> superClazz  = (Class<? extends CType>)clazz.getSuperclass();
      typeClazz = superClazz;
    }
    else {
      name = skipName ? "" : var.getName();

      typeClazz = clazz;
    }

    // A non-built-in pointer class is a typedef and is used by name with no "*" added, e.g. "MyPtr
    // p".
    if (!isBuiltInType(typeClazz)) {
      type = _formatClazz(typeClazz);

      CompilerAbstraction ca = getCompilerAbstraction(var, clazz, cdsFile, purpose);

      if (ca == null) {
        return type + " " + name;
      }
      else {
        String as = ca.isConst() ? "CONST" : "VAR";

        return as + "( " + type + ", " + ca.memClass() + " ) " + name;
      }
    }
    else {
      Function refFunc = null;

      if (refPrototype instanceof Ptr) {

        if (isBuiltInType((Class<? extends CType>)refClazz)) {
          // A built-in pointer-to-pointer recurses without a name. Its result becomes the base
          // type that gets the next "*".
          type = _formatTypeAndName((Ptr<?>)refPrototype, refClazz, purpose, cdsFile, true);
        }
        else {
          type = _formatClazz(refClazz);
        }
      }
      else if (refPrototype instanceof Function) {
        refFunc = (Function) refPrototype;
        CType returnType = refFunc.getReturnType();
        Class<? extends CType> returnClazz = (Class<? extends CType>)returnType.getClass();

        if (   (returnType instanceof PrimitiveType)
            || (returnType instanceof Struct       ) ) {
          type = _formatClazz(returnClazz);
        }
        else if (returnType instanceof Ptr) {
          // Pointer return types are formatted recursively without a name, e.g. "uint8 *".
          type = _formatTypeAndName((Ptr<?>)returnType, returnClazz, purpose, cdsFile, true);
        }
        else {
          throw new CDSGenException("Function '" + refFunc + "' can not return '" + returnType + "'");
        }
      }
      else {
        type = _formatClazz(refClazz);
      }

      CompilerAbstraction ca = getCompilerAbstraction(var, clazz, cdsFile, purpose);

      if (ca == null) {
        if (refFunc != null) {
          return skipName
              ? ( type + " ( *$name )" + formatFunctionParams(refFunc, cdsFile) )
              : ( type + " ( *" + name + " )" + formatFunctionParams(refFunc, cdsFile) );
        }
        else if (type.indexOf("$name") >= 0) {
          // A placeholder appears only under function pointers. E.g. a pointer to "void ( *$name
          // )( uint8 )" named pp gives "void ( **pp )( uint8 )".
          return type.replace("$name", "*" + name);
        }
        else {
          // E.g. pointee uint8 and name p give "uint8 *p". A nested data pointer gives "uint8 *
          // *pp".
          return type + " *" + name;
        }
      }
      else {

        if (var instanceof PBPtr) {
          if (refFunc != null) {
            String fParams = formatFunctionParams(refFunc, cdsFile);

            return skipName
                ? ( "P2FUNC( " + type + ", " + ca.ptrClass() + ", $name )" + fParams )
                : ( "P2FUNC( " + type + ", " + ca.ptrClass() + ", " + name + " )" + fParams );
          }
          else {

            // E.g. a const abstraction, type uint8 and name ref give "TS_CONSTREF2CFG( uint8 )
            // ref".
            String macro = "TS_";
            if (ca.isConst()) {
              macro += "CONST";
            }
            macro += "REF2CFG";

            if (type.indexOf("$name") >= 0) {
              type = type.replace("$name", name);

              return macro + "( " + type + " )";
            }
            else {
              return macro + "( " + type + " ) " + name;
            }
          }
        }
        else if (refFunc != null) {
          String fParams = formatFunctionParams(refFunc, cdsFile);

          return skipName
              ? ( "P2FUNC( " + type + ", " + ca.ptrClass() + ", $name )" + fParams )
              : ( "P2FUNC( " + type + ", " + ca.ptrClass() + ", " + name + " )" + fParams );
        }

        // The pointee's abstraction is looked up without the purpose filter; it only decides
        // whether the target is const.
        CompilerAbstraction refCa = getCompilerAbstraction(refPrototype, refClazz, cdsFile);

        // CONST prefixes const pointers, and the pointee picks P2CONST or P2VAR. E.g. a const
        // pointer to const data gives "CONSTP2CONST( uint8, M, P ) name".
        String macro = ca.isConst() ? "CONST" : "";
        macro += "P2";

        if (refCa != null && refCa.isConst()) {
          macro += "CONST";
        } else {
          macro += "VAR";
        }

        if (type.indexOf("$name") >= 0) {
          type = type.replace("$name", name);

          return macro + "( " + type + ", " + ca.memClass() + ", " + ca.ptrClass() + " )";
        }
        else {
          return macro + "( " + type + ", " + ca.memClass() + ", " + ca.ptrClass() + " ) " + name;
        }
      }
    }
  } // _formatTypeAndName

  /**
   * Format the arguments of a function pointer
   */
  private static String formatFunctionParams(Function func, CDSGenFile cdsFile) {
    // Produces "( a, b )". An empty parameter list gives "(  )" with two spaces.
    StringBuffer result = new StringBuffer("( ");

    boolean firstElem = true;

    List<CType> params = func.getParameters();

    for (CType param : params) {
      if (!firstElem) {
        result.append(", ");
      }
      else {
        firstElem = false;
      }

      if ((param instanceof PrimitiveType) || (param instanceof Struct)) {
        Class<? extends CType> clazz = param.getClass();
        result.append( _formatClazz(clazz) );

        // Parameter names are optional; unnamed parameters print only their type.
        if (param.hasName()) {
          result.append( " " + param.getName() );
        }
      }
      else if (param instanceof Ptr) {
        // The placeholder is dropped, leaving an unnamed declarator such as "void ( * )( uint8 )".
        result.append( _formatTypeAndName((Ptr<?>) param, param.getClass(), PURPOSE.FUNCTION_PARAM, cdsFile, /*skipName*/true).replace("$name", "") );
      }
      else if (param instanceof Array) {
        Array<? extends CType> array = (Array<? extends CType>) param;
        result.append( _formatTypeAndName(array, PURPOSE.FUNCTION_PARAM, cdsFile) );
      }
      else {
        throw new IllegalArgumentException("Function '" + func + "' can not have argument '" + param + "'");
      }
    }

    result.append(" )");

    return result.toString();
  }

  /**
   * Format the string representation of a class which can then be used to
   * refer to a given class
   * @param clazz The class of an object for which a name will be returned
   * @return Name of the class
   * @throws CDSGenException
   */
  private static String _formatClazz(Class<? extends CType> clazz) {
    String type;

    // Subclasses are spelled by their simple name, and built-in classes map to lower-case C names.
    if (!isBuiltInType(clazz)) {
      type = clazz.getSimpleName();
    }
    else {
      if (   Array.class.isAssignableFrom(clazz)
          || Ptr.class.isAssignableFrom(clazz)) {
        // Array and pointer classes have no spelling of their own, so they must be resolved to
        // their element or pointee class first.
        throw new CDSGenException("Unresolved element type of array");
      }
      else if (SInt8.class.equals(clazz)) {
        type = "sint8";
      }
      else if (SInt16.class.equals(clazz)) {
        type = "sint16";
      }
      else if (SInt32.class.equals(clazz)) {
        type = "sint32";
      }
      else if (SInt64.class.equals(clazz)) {
        type = "sint64";
      }
      else if (UInt8.class.equals(clazz)) {
        type = "uint8";
      }
      else if (UInt16.class.equals(clazz)) {
        type = "uint16";
      }
      else if (UInt32.class.equals(clazz)) {
        type = "uint32";
      }
      else if (UInt64.class.equals(clazz)) {
        type = "uint64";
      }
      else if (Struct.class.equals(clazz)) {
        type = "struct";
      }
      else {
        throw new CDSGenException("Unhandled type '" + clazz.getName() + "'");
      }
    }
    return type;
  }

  /**
   * @param var
   * @return the full qualified name of var
   *         (e.g. if var is member of some other class Container, e.g. with name
   *              "container": container.var)
   */
  private static String getFullQualifiedName(CType var) {
    // Builds the path outward by prepending each container name, e.g. "b" in "inner" in "cfg"
    // gives "cfg.inner.b".
    String result = var.getName();

    ComplexType parent = var.getEnclosingType();

    while (parent != null) {
      String pName = parent.getName();

      if (pName == null) {
        // Every enclosing element must be named, or the path cannot be built.
        throw new CDSGenAPIException("Name of enclosing type not set '" + var + "'");
      }

      // don't add dot if parent is array
      if (! (parent instanceof Array)) {
        result = "." + result;
      }

      result = pName + result;

      parent = parent.getEnclosingType();
    }

    return result;
  }

  /**
   * @param var
   * @param clazz
   * @param cdsFile
   * @param purpose
   * @return The compiler abstraction to be applied, or null if none is used
   */
  private static CompilerAbstraction getCompilerAbstraction(CType var, Class<? extends CType> clazz, CDSGenFile cdsFile, PURPOSE purpose) {
    // The three-argument overload supplies the candidate; this method only decides whether it
    // applies to this purpose.
    CompilerAbstraction ca = getCompilerAbstraction(var, clazz, cdsFile);

    boolean isMember = (var != null) && (var.getEnclosingType() != null);

    // Applies to non-member declarations other than variables, or to any built-in class. E.g. a
    // member of a user type gets no abstraction, while a top-level typedef does.
    if ( ((PURPOSE.VAR != purpose) && !isMember) || isBuiltInType(clazz)) {
      return ca;
    }
    else {
      return null;
    }
  }

}
