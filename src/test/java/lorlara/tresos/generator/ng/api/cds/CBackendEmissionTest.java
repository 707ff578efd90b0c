/*
 * Tests that drive a CDS generator file through a CBackend and compare the C text it emits. Each
 * test builds its own CodeGeneratorContext and JavaGenContext over the JUnit temporary directory,
 * takes the context's writer, starts a CDS file and emits types or values. The first test writes a
 * typedef and two constants to a real file, with the constants placed inside a MemMap START/STOP
 * pair opened by startScope, and then reads the whole file back. The other two tests redirect the
 * writer into a StringBuffer and check fragments of initializers and typedefs.
 */
package lorlara.tresos.generator.ng.api.cds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.abstraction.MemAbstraction;
import lorlara.tresos.generator.ng.api.cds.backend.CBackend;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt8;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt64;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.generator.ng.api.cds.struct.AlignmentMemberSorter;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * C code of a post-build configuration written through the generator context, the CDS engine and
 * the C backend.
 */
class CBackendEmissionTest
{
   /** a configuration type; members are ordered by alignment (the field order is not fixed) */
   public static class Foo_ConfigType extends Struct
   {
      /**
       * Holds the constructor's values in order; with 10, 20, 30 it is emitted as uint32 Table[3].
       */
      public final Array<UInt32> Table;
      /**
       * Points at an element of Table, which lies inside the same top-level struct, so the value
       * can be written as TS_MAKEREF2CFG( Table[1] ); a reference into another top-level element
       * is rejected, as the second test shows.
       */
      public final PBPtr<UInt32> TablePtr;
      public final UInt8 Count;

      /**
       * The values become the elements of Table and their count becomes Count; table.get(1) below
       * needs at least two values.
       */
      public Foo_ConfigType(String name, long... values)
      {
         super(name);
         Array<UInt32> table = new Array<UInt32>();
         for (long value : values)
            table.add(new UInt32(value));
         Table = table;
         TablePtr = new PBPtr<UInt32>(table.get(1));
         TablePtr.setCompilerAbstraction(new CompilerAbstraction(true));
         // For Foo_Config built from 10, 20, 30 this is 3, the UINT8_C( 3 ) in the expected text.
         Count = new UInt8(values.length);
         init();
      }
   }

   /** a list node pointing to its own type */
   public static class Node extends Struct
   {
      /**
       * Next refers to the node itself, so resolving the type's references reaches Node again; the
       * third test checks that its typedef is still written once.
       */
      public final Ptr<Node> Next = new Ptr<Node>(this);
      public final UInt8 Val = new UInt8(7);

      public Node(String name)
      {
         super(name);
         init();
      }
   }

   /** a callback taking a function pointer */
   public static class Cbk_Type extends Struct
   {
      /**
       * Handler points to a function that takes a pointer to a second function plus a uint16 and
       * returns uint8, giving the nested declarator checked in the third test.
       */
      public final Ptr<CType> Handler = new Ptr<CType>(new Function("Foo_Handler", new CType[] {
         new Ptr<CType>(new Function("Foo_Done", new CType[] { new UInt8() }, new UInt8())), new UInt16() }, new UInt8()));

      public Cbk_Type(String name)
      {
         super(name);
         init();
      }
   }

   /**
    * JUnit gives each test a fresh directory, which the generator context uses as its output root.
    */
   @TempDir
   Path out;

   @Test
   void typedefAndConstantsBetweenMemorySections() throws Exception
   {
      // The context writes below out, so the "file" parameter src/Foo_PBcfg.c ends up at
      // out/src/Foo_PBcfg.c, the path the assertion reads.
      CodeGeneratorContext context = new CodeGeneratorContext(null, out.toFile(), "generate", null);
      JavaGenContext gen = new JavaGenContext(context, Map.of("file", "src/Foo_PBcfg.c"));
      CTypeDescriptors descriptors = new CTypeDescriptors();
      // With this default sorter the typedef lists Table, TablePtr, Count by alignment rather than
      // by declaration order.
      descriptors.setDefaultMemberSorter(new AlignmentMemberSorter(descriptors));

      GeneratorWriter writer = gen.getWriter();
      // The descriptors are passed as a scope attribute, so their sorter applies to the types
      // written through this file.
      CDSGenFile file = gen.cds.startFile(writer, new CBackend(), new CDSGenScope.Attribute[] { descriptors });
      Foo_ConfigType config = new Foo_ConfigType("Foo_Config", 10, 20, 30);
      // The typedef is written and its scope ended before the memory section opens, so it sits
      // above the START define.
      file.type(config);
      file.endScope();

      // Opening this scope writes #define Foo_START_CONFIG_DATA_UNSPECIFIED and #include
      // "MemMap.h"; the matching STOP pair appears only after the last variable, when the file
      // ends.
      file.startScope(MemAbstraction.createDefault("Foo", "CONFIG_DATA_UNSPECIFIED"));
      file.var(config);
      // 65535 is the largest uint16 value and is printed unchanged as UINT16_C( 65535 ).
      Array<UInt16> limits = new Array<UInt16>("Foo_Limits", new UInt16[] { new UInt16(0), new UInt16(65535) });
      // With a named section the declaration is wrapped as CONST( uint16 , FOO_APPL_CONST )
      // instead of a plain type.
      limits.setCompilerAbstraction(new CompilerAbstraction(true, "FOO_APPL_CONST"));
      file.var(limits);
      gen.cds.endFile(file);
      // The file is read only after the writer is closed, so all emitted text is on disk.
      writer.close();

      // In each initializer list the last element has a space where the comma would be, keeping
      // the trailing comments aligned; the file ends with an empty line.
      assertEquals(String.join("\n",
         "/**",
         " * Foo_ConfigType",
         " */",
         "typedef struct {",
         "    uint32 Table[3]; /* Table */",
         "    TS_CONSTREF2CFG( uint32 ) TablePtr; /* TablePtr */",
         "    uint8 Count; /* Count */",
         "} Foo_ConfigType;",
         "",
         "#define Foo_START_CONFIG_DATA_UNSPECIFIED",
         "#include \"MemMap.h\"",
         "",
         "/**",
         " * Foo_Config",
         " */",
         "Foo_ConfigType Foo_Config = {",
         "    { /* Table */",
         "        UINT32_C( 10 ), /* [0] */",
         "        UINT32_C( 20 ), /* [1] */",
         "        UINT32_C( 30 )  /* [2] */",
         "    },",
         "    TS_MAKEREF2CFG( Table[1] ), /* TablePtr */",
         "    UINT8_C( 3 )  /* Count */",
         "};",
         "",
         "/**",
         " * Foo_Limits",
         " */",
         // the backend keeps the space after an array's element type inside the macro
         "CONST( uint16 , FOO_APPL_CONST ) Foo_Limits[2] = {",
         "    UINT16_C( 0 ), /* [0] */",
         "    UINT16_C( 65535 )  /* [1] */",
         "};",
         "",
         "#define Foo_STOP_CONFIG_DATA_UNSPECIFIED",
         "#include \"MemMap.h\"",
         "", ""), Files.readString(out.resolve("src/Foo_PBcfg.c")));
   }

   @Test
   void valuesPointersAndPostBuildReferenceRule() throws Exception
   {
      CodeGeneratorContext context = new CodeGeneratorContext(null, out.toFile(), "generate", null);
      JavaGenContext gen = new JavaGenContext(context, Map.of("file", "x.c"));
      GeneratorWriter writer = gen.getWriter();
      CDSGenFile file = gen.cds.startFile(writer, new CBackend());
      StringBuffer text = new StringBuffer();
      // Redirecting into text lets each initializer be compared directly, without any file output.
      writer.startRedirect(text);

      // 64 bit values print in full; a pointer is the address of its reference or NULL_PTR
      file.initializer(new UInt64("big", new BigInteger("18446744073709551615")));
      // -128 is the smallest SInt8 value.
      file.initializer(new SInt8("s", -128));
      Array<UInt8> bytes = new Array<UInt8>("Bytes", new UInt8[] { new UInt8(1), new UInt8(2) });
      // A Ptr to element 1 of the array named Bytes prints as the address &Bytes[1].
      file.initializer(new Ptr<UInt8>(bytes.get(1)));
      // With null as the second argument the pointer has no reference: a Ptr prints NULL_PTR and
      // the PBPtr on the next line prints TS_MAKENULLREF2CFG.
      file.initializer(new Ptr<UInt8>(new UInt8(0), null));
      file.initializer(new PBPtr<UInt8>(new UInt8(0), null));
      // Consecutive initializers are written back to back with no separator, hence the single
      // run-together string.
      assertEquals("UINT64_C( 18446744073709551615 )SINT8_C( -128 )&Bytes[1]NULL_PTRTS_MAKENULLREF2CFG", text.toString());

      // a post-build reference must stay inside the top-level element holding the pointer
      Foo_ConfigType other = new Foo_ConfigType("Other", 1, 2);
      // Refs is its own top-level element, but its pointer refers into Other's Table, so writing
      // its initializer throws CDSGenAPIException.
      Array<PBPtr<UInt32>> refs = new Array<PBPtr<UInt32>>("Refs", List.of(new PBPtr<UInt32>(other.Table.get(0))));
      assertThrows(CDSGenAPIException.class, () -> file.initializer(refs));
      writer.stopRedirected(false);
   }

   @Test
   void selfReferenceAndFunctionPointerParameterInTypedefs() throws Exception
   {
      CodeGeneratorContext context = new CodeGeneratorContext(null, out.toFile(), "generate", null);
      JavaGenContext gen = new JavaGenContext(context, Map.of("file", "x.h"));
      GeneratorWriter writer = gen.getWriter();
      CDSGenFile file = gen.cds.startFile(writer, new CBackend());
      StringBuffer text = new StringBuffer();
      writer.startRedirect(text);

      // a type reached again while its references are resolved is declared once
      file.type(new Node("N"), true);
      // The first and last index of "} Node;" are equal, so the typedef appears exactly once.
      assertTrue(text.indexOf("} Node;") >= 0 && text.indexOf("} Node;") == text.lastIndexOf("} Node;"), text.toString());
      // a function pointer parameter is written without a name
      file.type(new Cbk_Type("C"), true);
      // The inner function pointer parameter appears as uint8 ( * )( uint8 ), with no name.
      assertTrue(text.toString().contains("    uint8 ( *Handler )( uint8 ( * )( uint8 ), uint16 ); /* Handler */\n"), text.toString());
      writer.stopRedirected(false);
   }
}
