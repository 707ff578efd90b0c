package lorlara.tresos.generator.ng.api.cds.ctypes;

/**
 * Implemented by those {@link CType types} which may have conditional members
 */
public interface IConditionalMembers
{
   /**
    * Checks whether the given variable <tt>varName</tt> can be used in the subtypes.
    *
    * @param varName name of the variable that will be used
    * @return can the variable be used
    */
   boolean exists(String varName);
}
