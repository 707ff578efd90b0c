package lorlara.tresos.generator.ng.api.cds.ctypes;

/**
 * a post-build pointer: a reference into the post-build configuration.
 * 
 * unlike a {@link Ptr} its reference must lie in the same top-level element as the pointer
 * itself. the backend emits it as an offset macro (<code>TS_MAKEREF2CFG( cfg.member )</code>,
 * <code>TS_MAKENULLREF2CFG</code>) and it is sized by its own type descriptor, not as an address.
 * 
 * @param <T> the type the pointer refers to
 */
public class PBPtr<T extends CType> extends Ptr<T>
{
   /**
    * creates a post-build pointer to the given element, which is also its reference prototype
    * @param reference the referenced element, not <code>null</code>
    */
   public PBPtr(T reference)
   {
      // The reference doubles as prototype, so it must not be null. Ptr asserts this.
      super(reference);
   }
   
   /**
    * creates a post-build pointer of the prototype's type to the given element
    * @param refPrototype instance of the referenced type, not <code>null</code>
    * @param reference the referenced element or <code>null</code> for a null reference
    */
   public PBPtr(T refPrototype, T reference)
   {
      // Only the prototype is checked. A null reference gives a null post-build reference, and
      // writers tell this pointer apart from a Ptr only by its class.
      super(refPrototype, reference);
   }
}
