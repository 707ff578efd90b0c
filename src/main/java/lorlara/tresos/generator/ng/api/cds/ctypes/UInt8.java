package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.math.BigInteger;

/**
 * 8 bit unsigned integer, C type <code>uint8</code>.
 * 
 * The class is built in as it is. A subclass (<code>class Foo extends UInt8</code>) is a user type of
 * the same width which the backend emits under the subclass name.
 */
public class UInt8 extends PrimitiveType
{
   /**
    * creates a UInt8 without a name and the value 0
    */
   public UInt8()
   {
      super(0L);
   }
   
   /**
    * creates a UInt8 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt8(long value)
   {
      super(value);
   }
   
   /**
    * creates a UInt8 with the given name
    * @param name name of the UInt8
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt8(String name, long value)
   {
      super(name, value);
   }
   
   /**
    * creates a UInt8 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt8(BigInteger value)
   {
      super(value);
   }
   
   /**
    * creates a UInt8 with the given name
    * @param name name of the UInt8
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt8(String name, BigInteger value)
   {
      super(name, value);
   }
   
   @Override
   public long getMinValue()
   {
      return 0L;
   }
   
   @Override
   public long getMaxValue()
   {
      return 0xFFL;
   }
}
