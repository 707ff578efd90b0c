// Stand-in for the host's XPath engine set-up: commons-jxpath over the configuration DOM, plus the XPath function registry.
package lorlara.tresos.datamodel2.api.model.xpath.host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.jxpath.BasicNodeSet;
import org.apache.commons.jxpath.CompiledExpression;
import org.apache.commons.jxpath.ExpressionContext;
import org.apache.commons.jxpath.Function;
import org.apache.commons.jxpath.Functions;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathException;
import org.apache.commons.jxpath.NodeSet;
import org.apache.commons.jxpath.Pointer;
import org.apache.commons.jxpath.ri.Compiler;
import org.apache.commons.jxpath.ri.JXPathCompiledExpression;
import org.apache.commons.jxpath.ri.Parser;
import org.apache.commons.jxpath.ri.compiler.CoreFunction;
import org.apache.commons.jxpath.ri.compiler.CoreOperationUnion;
import org.apache.commons.jxpath.ri.compiler.Expression;
import org.apache.commons.jxpath.ri.compiler.ExpressionPath;
import org.apache.commons.jxpath.ri.compiler.Step;
import org.apache.commons.jxpath.ri.compiler.TreeCompiler;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.ri.model.dom.DOMNodePointer;
import org.apache.commons.jxpath.studio.ri.EvalContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import lorlara.tresos.datamodel2.api.model.CtxtException;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;

/**
 * Host side. Evaluates XPath with commons-jxpath on the configuration DOM. XPath functions
 * {@code prefix:name(args)} are looked up in the registry: a prefix maps to a class whose public
 * static method {@code name(CurrentContext, ...)} is called reflectively (node-set arguments as
 * {@link EvalContext.SimpleNodeSet}, converted to the parameter type where it is String, DCtxt,
 * List, boolean or a number; DCtxt/collection-of-DCtxt results become node sets). The host's own
 * functions live in one class per prefix in this package (AsFunctions, NodeFunctions,
 * VariantFunctions, UtilFunctions); a new prefix is one line in the static block, a new function is
 * one static method. Plug-ins' function classes are added with {@link #register}.
 */
public final class XPathHost {

  private static final Map<String, Class<?>> FUNCTIONS = new ConcurrentHashMap<>();

  static {
    register("as", AsFunctions.class);
    register("node", NodeFunctions.class);
    register("variant", VariantFunctions.class);
    register("util", UtilFunctions.class);
    register("asc", AscFunctions.class);
    register("ecu", EcuFunctions.class);
  }

  private XPathHost() {
  }

  /** Registers (or replaces) the function class for an XPath prefix, e.g. ("pdur", pdur.xpath.XPathFunctions.class). */
  public static void register(String prefix, Class<?> functionClass) {
    FUNCTIONS.put(prefix, functionClass);
  }

  /**
   * Evaluates expr at the context's node, as the host's editor does. A node-set result (also an
   * empty one) gives a List&lt;DCtxt&gt;; any other result is returned as computed (String, Double,
   * Boolean, or what a function returned, e.g. the List&lt;String&gt; of variant:all()).
   */
  public static Object evaluate(CurrentContext context, String expr) {
    List<DCtxt> nodes = new ArrayList<>();
    for (Pointer p : pointers(context.getDCtxt(), expr)) {
      if (!(p.getNode() instanceof Element)) {
        try {
          return compile(expr).getValue(context(context.getDCtxt()));
        } catch (JXPathException e) {
          throw new CtxtException("XPath '" + expr + "' failed: " + e.getMessage(), e);
        }
      }
      nodes.add(new DCtxt((Element) p.getNode()));
    }
    return nodes;
  }

  // ------------------------------------------------------------------ used by DCtxt

  public static List<Element> select(DCtxt start, String expr) {
    List<Element> ret = new ArrayList<>();
    for (Pointer p : pointers(start, expr)) {
      if (p.getNode() instanceof Element) {
        ret.add((Element) p.getNode());
      }
    }
    return ret;
  }

  public static List<String> values(DCtxt start, String expr) {
    List<String> ret = new ArrayList<>();
    for (Pointer p : pointers(start, expr)) {
      Object n = p.getNode();
      ret.add(n instanceof Element ? text((Element) n) : string(p.getValue()));
    }
    return ret;
  }

  public static boolean isTrue(DCtxt start, String expr) {
    List<Pointer> ps = pointers(start, expr);
    if (ps.isEmpty()) {
      return false;
    }
    Object n = ps.get(0).getNode();
    Object v = n instanceof Element ? text((Element) n) : ps.get(0).getValue();
    if (v instanceof Boolean) {
      return (Boolean) v;
    }
    if (v instanceof Number) {
      double d = ((Number) v).doubleValue();
      return d != 0 && !Double.isNaN(d);
    }
    String s = string(v).trim();
    return !s.isEmpty() && !"false".equalsIgnoreCase(s);
  }

  private static List<Pointer> pointers(DCtxt start, String expr) {
    try {
      List<Pointer> ret = new ArrayList<>();
      for (Iterator<?> it = compile(expr).iteratePointers(context(start)); it.hasNext();) {
        ret.add((Pointer) it.next());
      }
      return ret;
    } catch (JXPathException e) {
      throw new CtxtException("XPath '" + expr + "' at " + start.getPath() + " failed: " + e.getMessage(), e);
    }
  }

  private static final Map<String, CompiledExpression> COMPILED = new ConcurrentHashMap<>();

  /**
   * The compiled expression. commons-jxpath 1.3 hands a union argument of an extension function
   * ({@code f(a | b)}) to the function as a node set it has not filled yet; the compiler here
   * gives such an argument as the equal {@code (a | b)[true()]}, which is filled.
   */
  private static CompiledExpression compile(String expr) {
    return COMPILED.computeIfAbsent(expr, x -> new JXPathCompiledExpression(x,
        (Expression) Parser.parseExpression(x, new TreeCompiler() {
          @Override
          public Object function(Object name, Object[] args) {
            for (int i = 0; args != null && i < args.length; i++) {
              if (args[i] instanceof CoreOperationUnion) {
                args[i] = new ExpressionPath((Expression) args[i], new Expression[] {
                    new CoreFunction(Compiler.FUNCTION_TRUE, new Expression[0]) }, new Step[0]);
              }
            }
            return super.function(name, args);
          }
        })));
  }

  private static JXPathContext context(DCtxt start) {
    JXPathContext root = JXPathContext.newContext(start.getNode().getOwnerDocument());
    root.setLenient(true);
    root.setFunctions(new Table(start));
    JXPathContext rel = root.getRelativeContext(pointer(start.getNode()));
    rel.setLenient(true);
    rel.setFunctions(new Table(start));
    return rel;
  }

  // ------------------------------------------------------------------ helpers for functions

  /** A jxpath pointer with its parent chain, so that ".." and absolute paths work from it. */
  public static NodePointer pointer(Node node) {
    if (node instanceof Document) {
      return new DOMNodePointer(node, Locale.getDefault());
    }
    if (node.getParentNode() == null) {
      throw new CtxtException("node '" + node.getNodeName() + "' is no longer part of the configuration");
    }
    return new DOMNodePointer(pointer(node.getParentNode()), node);
  }

  /** A node set of these nodes, in the given order. */
  public static NodeSet nodeSet(Collection<DCtxt> nodes) {
    BasicNodeSet set = new BasicNodeSet();
    for (DCtxt c : nodes) {
      set.add(pointer(c.getNode()));
    }
    return set;
  }

  /** The value of a node: its text for a parameter, "" for a container. */
  public static String text(Element e) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        return "";
      }
    }
    return e.getTextContent().trim();
  }

  /** XPath-style string of a plain value (numbers as XPath prints doubles, e.g. "2.0"). */
  public static String string(Object v) {
    if (v == null) {
      return "";
    }
    if (v instanceof NodeSet || v instanceof DCtxt) {
      return AbstractXPathFunctions.toString(v);
    }
    if (v instanceof Element) {
      return text((Element) v);
    }
    return String.valueOf(v);
  }

  // ------------------------------------------------------------------ the function table

  private static final class Table implements Functions {
    private final DCtxt m_start;

    Table(DCtxt start) {
      m_start = start;
    }

    @Override
    public Set<String> getUsedNamespaces() {
      return FUNCTIONS.keySet();
    }

    @Override
    public Function getFunction(String prefix, String name, Object[] params) {
      Class<?> cls = prefix == null ? null : FUNCTIONS.get(prefix);
      if (cls == null) {
        return null;
      }
      int n = params == null ? 0 : params.length;
      for (Method m : cls.getMethods()) {
        Class<?>[] pt = m.getParameterTypes();
        if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) && pt.length == n + 1
            && pt[0] == CurrentContext.class) {
          return (ctx, args) -> call(m, ctx, args, true);
        }
      }
      for (Method m : cls.getMethods()) {
        // a plug-in function without the CurrentContext parameter (e.g. com:isNumeric(value, type, size))
        Class<?>[] pt = m.getParameterTypes();
        if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) && pt.length == n
            && (n == 0 || pt[0] != CurrentContext.class)) {
          return (ctx, args) -> call(m, ctx, args, false);
        }
      }
      return null;
    }

    /**
     * Calls a function; with {@code withContext}, its first parameter is the CurrentContext of the
     * context node, else the function takes only the XPath arguments.
     */
    private Object call(Method m, ExpressionContext ctx, Object[] args, boolean withContext) {
      CurrentContext cc = new CurrentContext(withContext ? here(ctx) : m_start);
      Class<?>[] pt = m.getParameterTypes();
      Object[] a = new Object[pt.length];
      int offset = withContext ? 1 : 0;
      if (withContext) {
        a[0] = cc;
      }
      for (int i = offset; i < pt.length; i++) {
        a[i] = convert(args[i - offset], pt[i], cc);
      }
      try {
        return AbstractXPathFunctions.getReturnValue(cc, m.invoke(null, a));
      } catch (InvocationTargetException e) {
        Throwable t = e.getCause();
        throw new JXPathException(m.getDeclaringClass().getSimpleName() + "." + m.getName() + ": " + t, t);
      } catch (IllegalAccessException e) {
        throw new JXPathException(e.toString(), e);
      }
    }

    private DCtxt here(ExpressionContext ctx) {
      Object node = ctx.getContextNodePointer() == null ? null : ctx.getContextNodePointer().getNode();
      return node instanceof Element ? new DCtxt((Element) node)
          : node instanceof Document ? new DCtxt(((Document) node).getDocumentElement()) : m_start;
    }

    private static Object convert(Object v, Class<?> type, CurrentContext cc) {
      if (v instanceof NodeSet && !(v instanceof EvalContext.SimpleNodeSet)) {
        v = new EvalContext.SimpleNodeSet((NodeSet) v);
      }
      if (type == String.class) {
        return AbstractXPathFunctions.toString(v);
      }
      if (type == DCtxt.class) {
        return AbstractXPathFunctions.toDCtxt(v);
      }
      if (type == List.class || type == Collection.class) {
        return AbstractXPathFunctions.toDCtxts(cc, v);
      }
      if (type == boolean.class || type == Boolean.class) {
        if (v instanceof Boolean) {
          return v;
        }
        return "true".equalsIgnoreCase(AbstractXPathFunctions.toString(v));
      }
      if (type == long.class || type == Long.class || type == int.class || type == Integer.class
          || type == double.class || type == Double.class) {
        double d = v instanceof Number ? ((Number) v).doubleValue()
            : Double.parseDouble(AbstractXPathFunctions.toString(v).trim());
        if (type == long.class || type == Long.class) {
          return (long) d;
        }
        if (type == int.class || type == Integer.class) {
          return (int) d;
        }
        return d;
      }
      return v;
    }
  }
}
