/*
 * Maps string identifiers to PrimitiveType subclasses and builds instances through reflection.
 * Callers register a class with setType first, and each create overload then looks it up and
 * invokes the public constructor matching its argument list: (long), (String, long), (BigInteger)
 * or (String, BigInteger). An identifier with no registered class raises IllegalArgumentException,
 * and a class without the matching constructor raises NoSuchMethodException.
 */
package lorlara.tresos.generator.ng.api.cds.ctypes;

import lorlara.tresos.lib2.api.internal.Assert;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.util.Hashtable;

@SuppressWarnings("nls")
public class PrimitiveTypeFactory
{
  /**
   * Hashtable rejects null keys, so getType and hasType throw NullPointerException on a null
   * identifier instead of returning null or false.
   */
  private Hashtable<String,Class<? extends PrimitiveType>> m_TypeMap;

  public PrimitiveTypeFactory()
  {
    m_TypeMap = new Hashtable<String,Class<? extends PrimitiveType>>();
  }

  public void setType(String identifier, Class<? extends PrimitiveType> type)
  {
    Assert.assertNotNull("identifier", identifier);
    Assert.assertNotNull("type", type);

    // Registering an identifier again replaces the earlier class.
    m_TypeMap.put(identifier, type);
  }

  public Class<? extends PrimitiveType> getType(String identifier)
  {
    return m_TypeMap.get(identifier);
  }

  public boolean hasType(String identifier)
  {
    return m_TypeMap.containsKey(identifier);
  }

  public PrimitiveType create(String identifier, long value)
    throws IllegalArgumentException, NoSuchMethodException,
    InstantiationException, IllegalAccessException, InvocationTargetException
  {
    Assert.assertNotNull("identifier", identifier);

    Class<? extends PrimitiveType> clazz = m_TypeMap.get(identifier);
    if (clazz == null)
      throw new IllegalArgumentException("Unknown type identifier '"
        + identifier + "'.");

    // getConstructor finds only public constructors, and the parameter must be primitive long, not
    // Long, or the lookup fails.
    Constructor<? extends PrimitiveType> con = clazz.getConstructor(long.class);

    // The long is boxed for newInstance and unboxed into the constructor; any exception the
    // constructor throws arrives wrapped in InvocationTargetException.
    return con.newInstance(value);
  }

  public PrimitiveType create(String identifier, String name, long value)
    throws IllegalArgumentException, NoSuchMethodException,
    InstantiationException, IllegalAccessException, InvocationTargetException
  {
    Assert.assertNotNull("identifier", identifier);
    Assert.assertNotNull("name", name);

    Class<? extends PrimitiveType> clazz = m_TypeMap.get(identifier);
    if (clazz == null)
      throw new IllegalArgumentException("Unknown type identifier '"
        + identifier + "'.");

    // For example, create(id, "n", 5) on a class T registered under id runs new T("n", 5L).
    Constructor<? extends PrimitiveType> con = clazz.getConstructor(
      String.class, long.class);

    return con.newInstance(name, value);
  }

  public PrimitiveType create(String identifier, BigInteger value)
    throws IllegalArgumentException, NoSuchMethodException,
    InstantiationException, IllegalAccessException, InvocationTargetException
  {
    Assert.assertNotNull("identifier", identifier);

    Class<? extends PrimitiveType> clazz = m_TypeMap.get(identifier);
    if (clazz == null)
      throw new IllegalArgumentException("Unknown type identifier '"
        + identifier + "'.");

    // The BigInteger value is not checked for null before it reaches the constructor.
    Constructor<? extends PrimitiveType> con = clazz.getConstructor(BigInteger.class);

    return con.newInstance(value);
  }

  public PrimitiveType create(String identifier, String name, BigInteger value)
    throws IllegalArgumentException, NoSuchMethodException,
    InstantiationException, IllegalAccessException, InvocationTargetException
  {
    Assert.assertNotNull("identifier", identifier);
    Assert.assertNotNull("name", name);

    Class<? extends PrimitiveType> clazz = m_TypeMap.get(identifier);
    if (clazz == null)
      throw new IllegalArgumentException("Unknown type identifier '"
        + identifier + "'.");

    Constructor<? extends PrimitiveType> con = clazz.getConstructor(
      String.class, BigInteger.class);

    return con.newInstance(name, value);
  }

}
