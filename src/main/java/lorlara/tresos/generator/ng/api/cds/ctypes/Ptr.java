package lorlara.tresos.generator.ng.api.cds.ctypes;

import lorlara.tresos.lib2.api.internal.Assert;

/**
 * a C pointer.
 * 
 * the pointer's C type comes from its reference prototype (<code>uint8 *</code> for a prototype of
 * class {@link UInt8}, a function pointer for a {@link Function} prototype); its value is the
 * address of the reference, or <code>NULL_PTR</code> when there is none.
 * 
 * @param <T> the type the pointer refers to
 */
public class Ptr<T extends CType> extends CType
{
   /**
    * instance of the referenced type, gives the pointer its C type
    */
   private final T m_refPrototype;
   /**
    * the element whose address is the pointer value, may be <code>null</code>
    */
   private final T m_reference;
   
   /**
    * creates a pointer to the given element, which is also its reference prototype
    * @param reference the referenced element, not <code>null</code>
    */
   public Ptr(T reference)
   {
      // The same object serves as prototype and reference, so Ptr(null) fails the prototype
      // assertion. A null pointer needs the two-argument form.
      this(reference, reference);
   }
   
   /**
    * creates a pointer of the prototype's type to the given element
    * @param refPrototype instance of the referenced type, not <code>null</code>
    * @param reference the referenced element or <code>null</code> for a null pointer
    */
   public Ptr(T refPrototype, T reference)
   {
      // Only the prototype is required, since it gives the C type. A null reference is allowed and
      // means a null pointer.
      Assert.assertNotNull("refPrototype", refPrototype);
      
      m_refPrototype = refPrototype;
      m_reference = reference;
   }
   
   /**
    * @return the instance which gives this pointer its C type. never <code>null</code>.
    */
   public T getRefPrototype()
   {
      // Never null, because the constructor asserts it.
      return m_refPrototype;
   }
   
   /**
    * @return the element this pointer points to, <code>null</code> for a null pointer
    */
   public T getReference()
   {
      // May be null. Callers must check before using the referenced element.
      return m_reference;
   }
}
