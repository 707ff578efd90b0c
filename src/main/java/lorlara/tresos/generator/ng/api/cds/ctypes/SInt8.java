package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.math.BigInteger;

/**
 * 8 bit signed integer, C type <code>sint8</code>.
 * 
 * The class is built in as it is. A subclass (<code>class Foo extends SInt8</code>) is a user type of
 * the same width which the backend emits under the subclass name.
 */
public class SInt8 extends PrimitiveType
{
   /**
    * creates a SInt8 without a name and the value 0
    */
   public SInt8()
   {
      // Zero lies inside the range of every integer type, so this constructor cannot hit the range
      // check.
      super(0L);
   }
   
   /**
    * creates a SInt8 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt8(long value)
   {
      super(value);
   }
   
   /**
    * creates a SInt8 with the given name
    * @param name name of the SInt8
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt8(String name, long value)
   {
      super(name, value);
   }
   
   /**
    * creates a SInt8 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt8(BigInteger value)
   {
      super(value);
   }
   
   /**
    * creates a SInt8 with the given name
    * @param name name of the SInt8
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt8(String name, BigInteger value)
   {
      super(name, value);
   }
   
   @Override
   public long getMinValue()
   {
      // These bounds give the type range, -128 to 127. A value of 200 is outside it, although it
      // fits in a byte's unsigned reading.
      return Byte.MIN_VALUE;
   }
   
   @Override
   public long getMaxValue()
   {
      // Byte.MAX_VALUE, 127, widened to long.
      return Byte.MAX_VALUE;
   }
}
