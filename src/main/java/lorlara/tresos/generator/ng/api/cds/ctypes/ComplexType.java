package lorlara.tresos.generator.ng.api.cds.ctypes;

/**
 * abstract class for complex types (container types)
 */
public abstract class ComplexType extends CType
{
   /**
    * creates a complex type without a name
    */
   public ComplexType()
   {
   }
   
   /**
    * creates a complex type with the given name
    * 
    * @param name name of the complex type
    */
   public ComplexType(String name)
   {
      // A complex type built with a name keeps it. An enclosing type may set it again only to the
      // same value.
      super(name);
   }
}
