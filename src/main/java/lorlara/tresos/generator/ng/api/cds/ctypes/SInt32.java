package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.math.BigInteger;

/**
 * 32 bit signed integer, C type <code>sint32</code>.
 * 
 * The class is built in as it is. A subclass (<code>class Foo extends SInt32</code>) is a user type of
 * the same width which the backend emits under the subclass name.
 */
public class SInt32 extends PrimitiveType
{
   /**
    * creates a SInt32 without a name and the value 0
    */
   public SInt32()
   {
      // Zero lies inside the range of every integer type, so this constructor cannot hit the range
      // check.
      super(0L);
   }
   
   /**
    * creates a SInt32 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt32(long value)
   {
      super(value);
   }
   
   /**
    * creates a SInt32 with the given name
    * @param name name of the SInt32
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt32(String name, long value)
   {
      super(name, value);
   }
   
   /**
    * creates a SInt32 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt32(BigInteger value)
   {
      super(value);
   }
   
   /**
    * creates a SInt32 with the given name
    * @param name name of the SInt32
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public SInt32(String name, BigInteger value)
   {
      super(name, value);
   }
   
   @Override
   public long getMinValue()
   {
      // These bounds give the type range, -2147483648 to 2147483647. A value of 3000000000 is
      // outside it, although it fits in a long.
      return Integer.MIN_VALUE;
   }
   
   @Override
   public long getMaxValue()
   {
      // Integer.MAX_VALUE, 2147483647, widened to long.
      return Integer.MAX_VALUE;
   }
}
