package lorlara.tresos.pdur.generator.auxiliary;

/**
 * Wraps a module name; names are compared in their natural string order.
 */
public class ModuleNameKey
implements Comparable<ModuleNameKey>
{
    public final String str;
    
    /*
     * Constructor Api(s)
     */
    public ModuleNameKey(String str)
    {
        this.str = str;
    }

    /*
     * Comparable implementation
     */
    @Override
    public int compareTo(ModuleNameKey o)
    {
        // Case-sensitive lexicographic order. A null str throws.
        return str.compareTo(o.str);
    }
}
