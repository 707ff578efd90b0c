package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.math.BigInteger;

/**
 * abstract class for primitive types
 */
public abstract class PrimitiveType extends CType
{
   /**
    * contains the value this primitive type currently represents
    */
   BigInteger m_value;
   
   /**
    * creates a primitive type without a name
    * @param value initial value
    */
   public PrimitiveType(long value)
   {
      setValue(value);
   }
   
   /**
    * creates a primitive type with the given name
    * @param name name of the primitive type
    * @param value initial value
    */
   public PrimitiveType(String name, long value)
   {
      super(name);
      setValue(value);
   }
   
   /**
    * creates a primitive type without a name
    * @param value initial value
    */
   public PrimitiveType(BigInteger value)
   {
      setValue(value);
   }
   
   /**
    * creates a primitive type with the given name
    * @param name name of the primitive type
    * @param value initial value
    */
   public PrimitiveType(String name, BigInteger value)
   {
      super(name);
      setValue(value);
   }
   
   /**
    * sets the given value to this primitive type
    * @param value new value
    * @return <code>this</code> primitive type
    * @throws IllegalArgumentException if the given value is outside the type range
    */
   public CType setValue(long value)
   {
      return setValue(BigInteger.valueOf(value));
   }
   
   /**
    * sets the given value to this primitive type
    * @param value new value
    * @return <code>this</code> primitive type
    * @throws IllegalArgumentException if the given value is outside the type range
    */
   public CType setValue(BigInteger value)
   {
      // Both bounds are inclusive. A null value throws NullPointerException here.
      if ((value.compareTo(getMinValueAsBigInt())>=0) &&
          (value.compareTo(getMaxValueAsBigInt())<=0)   )
      {
         m_value = value;
      }
      else
      {
         throw new IllegalArgumentException("Value out of range at '"+this.toString()+"' ("+value+", ["+getMinValueAsBigInt()+";"+getMaxValueAsBigInt()+"])");
      }
      
      return this;
   }
   
   /**
    * @return the value this primitive currently represents. as this method uses {@link BigInteger#longValue()} to represent the inherit value it can cause data loss and/or types overflow!
    */
   public long getValue()
   {
      // Values above Long.MAX_VALUE wrap around, so an unsigned 64-bit maximum comes back
      // negative.
      return m_value.longValue();
   }
   
   /**
    * @return the value this primitive currently represents
    */
   public BigInteger getValueAsBigInt()
   {
      return m_value;
   }
   
   /**
    * @return the minimum numeric value which can be represented with this primitive type
    */
   public abstract long getMinValue();
   
   /**
    * @return the maximum numeric value which can be represented with this primitive type
    */
   public abstract long getMaxValue();
   
   /**
    * @return the minimum numeric value which can be represented with this primitive type
    */
   public BigInteger getMinValueAsBigInt()
   {
      // The bounds are limited to the long range, because subclasses report them as long.
      return BigInteger.valueOf(getMinValue());
   }
   
   /**
    * @return the maximum numeric value which can be represented with this primitive type
    */
   public BigInteger getMaxValueAsBigInt()
   {
      return BigInteger.valueOf(getMaxValue());
   }
}
