package lorlara.tresos.generator.ng.api.cds.ctypes;

/**
 * provides the symbol name of a {@link CType}.
 */
public interface ISymbol
{
   /**
    * This returns the symbol name of the CType.
    */
   public String getSymbolName();
}
