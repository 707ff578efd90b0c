package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.math.BigInteger;

/**
 * 32 bit unsigned integer, C type <code>uint32</code>.
 * 
 * The class is built in as it is. A subclass (<code>class Foo extends UInt32</code>) is a user type of
 * the same width which the backend emits under the subclass name.
 */
public class UInt32 extends PrimitiveType
{
   /**
    * creates a UInt32 without a name and the value 0
    */
   public UInt32()
   {
      // Zero lies inside the range of every integer type, so this constructor cannot hit the range
      // check.
      super(0L);
   }
   
   /**
    * creates a UInt32 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt32(long value)
   {
      super(value);
   }
   
   /**
    * creates a UInt32 with the given name
    * @param name name of the UInt32
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt32(String name, long value)
   {
      super(name, value);
   }
   
   /**
    * creates a UInt32 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt32(BigInteger value)
   {
      super(value);
   }
   
   /**
    * creates a UInt32 with the given name
    * @param name name of the UInt32
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt32(String name, BigInteger value)
   {
      super(name, value);
   }
   
   @Override
   public long getMinValue()
   {
      // Unsigned, so any negative value such as -1 is outside the range.
      return 0L;
   }
   
   @Override
   public long getMaxValue()
   {
      // 0xFFFFFFFF, 4294967295. It still fits a long, unlike the UInt64 maximum.
      return 0xFFFFFFFFL;
   }
}
