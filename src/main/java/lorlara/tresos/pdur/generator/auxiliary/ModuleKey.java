/*
 * Builds immutable composite keys from a module name, a layer role and an interface type, ordered
 * by layer, then interface type, then name. equals is defined through compareTo, so sorted-map
 * lookups and equality agree. hashCode mixes the string forms of the same three parts. Instances
 * come only from create, which returns null for a null name.
 */
package lorlara.tresos.pdur.generator.auxiliary;

/**
 * Class is required to generate distinct keys out of module name, layer and
 * interface type.
 * Keys are sorted by layer type first, then by interface type and finally by
 * module name.
 *
 */
public final class ModuleKey implements Comparable<ModuleKey>
{
    /* 
     * Class fields
     */
    private final ModuleNameKey moduleNameKey;
    private final LayerType layer;
    private final InterfaceType interfaceType;

    /*
     * Factory API(s)
     */
    private ModuleKey(String moduleName, 
                      LayerType layer, 
                      InterfaceType interfaceType)
    {
        // Wraps the name so the name comparison reuses ModuleNameKey's natural string ordering.
        this.moduleNameKey = new ModuleNameKey(moduleName);
        this.layer = layer;
        this.interfaceType = interfaceType;
    }


    /**
     * Layer and interface type are not checked here; if either is null, toString and compareTo
     * throw NullPointerException.
     */
    public static ModuleKey create(String moduleName, 
                                   LayerType layer, 
                                   InterfaceType interfaceType)
    {
        if(moduleName == null)
        {
            return null;
        }
        return new ModuleKey(moduleName, layer, interfaceType);
    }
    
    /*
     * Getter AP(s)
     */
    public String getStrName()
    {
        return moduleNameKey.str;
    }
    /*
     * Public interface methods
     */
    @Override
    public String toString()
    {
        // Example: name "CanIf" with LO and IF gives "CanIf-LO-IF".
        return this.moduleNameKey.str.concat("-")
        .concat(this.layer.toString()).concat("-")
        .concat(this.interfaceType.toString());
    }

    public boolean isUp() {
        return (this.layer == LayerType.UP);
    }

    public boolean isLo() {
        return (this.layer == LayerType.LO);
    }

    public boolean isIf() {
        return (this.interfaceType == InterfaceType.IF);
    }

    public boolean isTp() {
        return (this.interfaceType == InterfaceType.TP);
    }

    public boolean isLoIf() {
        return isLo() && isIf();

    }

    public boolean isUpTp() {
        return isUp() && isTp();
    }

    public boolean isLoTp() {
        return isLo() && isTp();
    }

    public LayerType getLayer() {
        return layer;
    }

    /*
     * Comparable interface implementation
     */
    /**
     * First: Layer type (UP/LO)
     * Second: Interface Type (IF/TP)
     * Third: Module Name
     */
    @Override
    public int compareTo(ModuleKey key) {
        int compare;
        // Enum compareTo follows declaration order, so UP sorts before LO, and later IF sorts
        // before TP.
        compare = this.layer.compareTo(key.layer);
        if(compare != 0)
        {
            return compare;
        }

        compare = this.interfaceType.compareTo(key.interfaceType);
        if(compare != 0)
        {
            return compare;
        }	

        // Only keys with the same layer and type reach this step and are ordered by name, e.g.
        // "CanTp" before "FrTp".
        return this.moduleNameKey.compareTo(key.moduleNameKey);	
    }

    /*
     * Overridden methods
     */
    @Override
    public int hashCode() {
        // Keys that compare equal share layer, type and name, so hashing their string forms gives
        // them equal hash codes.
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((interfaceType == null) ? 0 : interfaceType
                        .getStrRepresentation().hashCode());
        result = prime * result
                + ((layer == null) ? 0 : layer.getStrRepresentation().hashCode());
        result = prime * result
                + ((moduleNameKey == null) ? 0 : moduleNameKey.str.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ModuleKey) {
        	ModuleKey key = (ModuleKey) obj;
                // Equality is exactly a zero compareTo result, so TreeMap and hash-based lookups
                // treat the same keys as equal.
                return (compareTo(key) == 0);
        }
       
        return false;
    }
}
