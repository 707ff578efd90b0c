package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.math.BigInteger;

/**
 * 64 bit unsigned integer, C type <code>uint64</code>.
 * 
 * The class is built in as it is. A subclass (<code>class Foo extends UInt64</code>) is a user type of
 * the same width which the backend emits under the subclass name.
 */
public class UInt64 extends PrimitiveType
{
   /**
    * 2^64-1, the largest value of this type; it does not fit into a <code>long</code>
    */
   private static final BigInteger MAX_VALUE = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
   
   /**
    * creates a UInt64 without a name and the value 0
    */
   public UInt64()
   {
      // Zero lies inside the range of every integer type, so this constructor cannot hit the range
      // check.
      super(0L);
   }
   
   /**
    * creates a UInt64 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt64(long value)
   {
      super(value);
   }
   
   /**
    * creates a UInt64 with the given name
    * @param name name of the UInt64
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt64(String name, long value)
   {
      super(name, value);
   }
   
   /**
    * creates a UInt64 without a name
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt64(BigInteger value)
   {
      super(value);
   }
   
   /**
    * creates a UInt64 with the given name
    * @param name name of the UInt64
    * @param value initial value
    * @throws IllegalArgumentException if the value is outside the type range
    */
   public UInt64(String name, BigInteger value)
   {
      super(name, value);
   }
   
   @Override
   public long getMinValue()
   {
      return 0L;
   }
   
   /**
    * @return the maximum as <code>long</code>, which wraps around like {@link #getValue()}: -1. Use
    *         {@link #getMaxValueAsBigInt()} for the numeric maximum.
    */
   @Override
   public long getMaxValue()
   {
      // longValue keeps the low 64 bits, which are all ones, so the result is -1. It is then below
      // getMinValue(), and range comparisons must use getMaxValueAsBigInt.
      return MAX_VALUE.longValue();
   }
   
   /**
    * @return 2^64-1
    */
   @Override
   public BigInteger getMaxValueAsBigInt()
   {
      // The one exact maximum for this type. Compare BigInteger values against it.
      return MAX_VALUE;
   }
}
