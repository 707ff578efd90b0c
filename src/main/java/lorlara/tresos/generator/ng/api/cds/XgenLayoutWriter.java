package lorlara.tresos.generator.ng.api.cds;

import eb.tresos.xgen.api.ICustomTypeName;
import lorlara.tresos.generator.ng.api.cds.backend.AbstractCDSEngineBackend;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.ComplexType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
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

/**
 * Writes a post-build layout (a CDS {@link Struct} such as a module's <code>…ConfigLayoutType</code>) as the
 * xgen file that the host's xgen step reads. The layout is walked through the CDS type model, struct members in
 * the order the C backend emits them (the struct's member sorter, conditional members left out), and each
 * node becomes one XML element:
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
 * &lt;struct name="PduR_ConfigLayout" type="PduR_ConfigLayoutType"&gt;         a Struct: its members
 *   &lt;value name="Count" type="uint16"&gt;2&lt;/value&gt;                     a primitive: its value
 *   &lt;value name="Id" type="uint8" symbol="PDUR_ID"&gt;3&lt;/value&gt;          an ISymbol also names its symbol
 *   &lt;array name="Tab" length="2"&gt;                                    an Array: its elements, named [i]
 *     &lt;struct name="[0]" type="PduR_TabType"&gt;…&lt;/struct&gt; …
 *   &lt;/array&gt;
 *   &lt;pointer name="Ref" type="uint8" postbuild="true" target="PduR_ConfigLayout.Tab[1].Val"/&gt;
 *   &lt;pointer name="Fn" type="function" target="PduR_Cbk"/&gt;              a Ptr: address of its target
 * &lt;/struct&gt;
 * </pre>
 * A pointer's <code>type</code> is the type of its reference prototype, its <code>target</code> the qualified
 * name of the referenced element (absent for a null pointer); <code>postbuild="true"</code> marks a
 * {@link PBPtr}, a reference inside the layout. Type names: the C names (<code>uint8</code> … <code>sint64</code>)
 * for the built-in types, otherwise the class's simple name, or the name the layout gives it when it
 * implements {@link ICustomTypeName}. Text and attributes are XML-escaped.
 */
public final class XgenLayoutWriter
{
   private final StringBuilder m_out = new StringBuilder();
   private final String m_nl;
   /**
    * Only the top-level layout is asked for custom type names. A nested type that implements
    * ICustomTypeName is not consulted.
    */
   private final ICustomTypeName m_names;

   private XgenLayoutWriter(CType layout, String nl)
   {
      m_nl = nl;
      m_names = layout instanceof ICustomTypeName ? (ICustomTypeName) layout : null;
   }

   /**
    * @param layout the layout, a named CType (normally the module's layout struct)
    * @param nl the line separator to write (a JET template passes its <code>NL</code>)
    * @return the xgen file content
    * @throws CDSGenAPIException if a node is unnamed or of a type that has no xgen form (a function)
    */
   public static String write(CType layout, String nl)
   {
      // Each call gets its own writer and buffer, so separate calls share no output.
      XgenLayoutWriter w = new XgenLayoutWriter(layout, nl);
      w.m_out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(nl);
      // The root has no indent, and each nesting level adds two spaces.
      w.node(layout, "");
      return w.m_out.toString();
   }

   private void node(CType var, String indent)
   {
      String name = " name=\"" + esc(var.getName()) + "\"";
      if (var instanceof Struct)
      {
         m_out.append(indent).append("<struct").append(name).append(" type=\"").append(esc(typeName(var.getClass()))).append("\">").append(m_nl);
         // Uses the backend's member list, so the xgen member order matches the emitted C struct.
         for (CType member : AbstractCDSEngineBackend.getMembers((Struct) var, null))
         {
            node(member, indent + "  ");
         }
         m_out.append(indent).append("</struct>").append(m_nl);
      }
      else if (var instanceof Array)
      {
         Array<?> array = (Array<?>) var;
         m_out.append(indent).append("<array").append(name).append(" length=\"").append(array.getLength()).append("\">").append(m_nl);
         // Elements bring their own names (such as "[0]"), so no index is added here.
         for (CType elem : array.get())
         {
            node(elem, indent + "  ");
         }
         m_out.append(indent).append("</array>").append(m_nl);
      }
      else if (var instanceof PrimitiveType)
      {
         m_out.append(indent).append("<value").append(name).append(" type=\"").append(esc(typeName(var.getClass()))).append('"');
         if (var instanceof ISymbol)
         {
            m_out.append(" symbol=\"").append(esc(((ISymbol) var).getSymbolName())).append('"');
         }
         // Uses getValueAsBigInt rather than the long value. For UInt64 the long value wraps
         // around, for example 2^64-1 to -1.
         m_out.append('>').append(((PrimitiveType) var).getValueAsBigInt()).append("</value>").append(m_nl);
      }
      else if (var instanceof Ptr)
      {
         Ptr<?> ptr = (Ptr<?>) var;
         CType proto = ptr.getRefPrototype();
         m_out.append(indent).append("<pointer").append(name).append(" type=\"")
            .append(esc(proto instanceof Function ? "function" : typeName(proto.getClass()))).append('"');
         if (var instanceof PBPtr)
         {
            m_out.append(" postbuild=\"true\"");
         }
         // A null pointer gets no target attribute at all.
         if (ptr.getReference() != null)
         {
            m_out.append(" target=\"").append(esc(qualifiedName(ptr.getReference()))).append('"');
         }
         m_out.append("/>").append(m_nl);
      }
      else
      {
         // Reached by any other CType, including a Function that appears as a node itself rather
         // than as a pointer prototype.
         throw new CDSGenAPIException("No xgen form for '" + var + "'");
      }
   }

   /**
    * Built-in classes are matched with equals, not instanceof. A subclass such as one of UInt8
    * therefore falls through to its custom or simple name, as the backend names it.
    */
   private String typeName(Class<?> clazz)
   {
      if (UInt8.class.equals(clazz)) return "uint8";
      if (UInt16.class.equals(clazz)) return "uint16";
      if (UInt32.class.equals(clazz)) return "uint32";
      if (UInt64.class.equals(clazz)) return "uint64";
      if (SInt8.class.equals(clazz)) return "sint8";
      if (SInt16.class.equals(clazz)) return "sint16";
      if (SInt32.class.equals(clazz)) return "sint32";
      if (SInt64.class.equals(clazz)) return "sint64";
      if (Struct.class.equals(clazz)) return "struct";
      String custom = m_names != null ? m_names.getCustomTypeName(clazz) : null;
      return custom != null ? custom : clazz.getSimpleName();
   }

   /** the name of the element qualified by its enclosing types, as the C backend writes references */
   private static String qualifiedName(CType var)
   {
      // Example: Val in struct [1] in array Tab in struct PduR_ConfigLayout gives
      // PduR_ConfigLayout.Tab[1].Val. No dot goes between an array and its element, because the
      // element name starts with '['.
      String result = var.getName();
      for (ComplexType parent = var.getEnclosingType(); parent != null; parent = parent.getEnclosingType())
      {
         result = parent.getName() + (parent instanceof Array ? "" : ".") + result;
      }
      return result;
   }

   private static String esc(String s)
   {
      // The ampersand is replaced first, so the ampersands of the entities added after it are not
      // escaped again. Apostrophes stay as they are because every attribute is written in double
      // quotes.
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }
}
