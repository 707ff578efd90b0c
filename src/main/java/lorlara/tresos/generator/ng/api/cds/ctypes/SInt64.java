package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.math.BigInteger;

/**
 * 64 bit signed integer, C type <code>sint64</code>.
 * 
 * The class is built in as it is. A subclass (<code>class Foo extends SInt64</code>) is a user type of
 * the same width which the backend emits under the subclass name.
 */
public class SInt64 extends PrimitiveType
{
   /**
    * creates a SInt64 without a name and the value 0
    */
   public SInt64()
   {
      // Zero lies inside the range of every integer type, so this constructor cannot hit the range
      // check.
      super(0L);
   }
   
   /**
    * creates a SInt64 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt64(long value)
   {
      // No long value lies outside this type's range. Only a BigInteger argument, such as 2^63,
      // can be out of range.
      super(value);
   }
   
   /**
    * creates a SInt64 with the given name
    * @param name name of the SInt64
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt64(String name, long value)
   {
      super(name, value);
   }
   
   /**
    * creates a SInt64 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt64(BigInteger value)
   {
      super(value);
   }
   
   /**
    * creates a SInt64 with the given name
    * @param name name of the SInt64
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt64(String name, BigInteger value)
   {
      super(name, value);
   }
   
   @Override
   public long getMinValue()
   {
      // The range is the whole long range, -2^63 to 2^63-1.
      return Long.MIN_VALUE;
   }
   
   @Override
   public long getMaxValue()
   {
      return Long.MAX_VALUE;
   }
}
