package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.math.BigInteger;

/**
 * 16 bit signed integer, C type <code>sint16</code>.
 * 
 * The class is built in as it is. A subclass (<code>class Foo extends SInt16</code>) is a user type of
 * the same width which the backend emits under the subclass name.
 */
public class SInt16 extends PrimitiveType
{
   /**
    * creates a SInt16 without a name and the value 0
    */
   public SInt16()
   {
      // Zero lies inside the range of every integer type, so this constructor cannot hit the range
      // check.
      super(0L);
   }
   
   /**
    * creates a SInt16 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt16(long value)
   {
      super(value);
   }
   
   /**
    * creates a SInt16 with the given name
    * @param name name of the SInt16
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt16(String name, long value)
   {
      super(name, value);
   }
   
   /**
    * creates a SInt16 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt16(BigInteger value)
   {
      super(value);
   }
   
   /**
    * creates a SInt16 with the given name
    * @param name name of the SInt16
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt16(String name, BigInteger value)
   {
      super(name, value);
   }
   
   @Override
   public long getMinValue()
   {
      // These bounds give the type range, -32768 to 32767 as long. A value of 40000, for instance,
      // is outside it.
      return Short.MIN_VALUE;
   }
   
   @Override
   public long getMaxValue()
   {
      // Short.MAX_VALUE, 32767, widened to long.
      return Short.MAX_VALUE;
   }
}
