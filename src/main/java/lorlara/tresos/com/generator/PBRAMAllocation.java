/*
 * Plain holder for an allocation's size, alignment and primitive type.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;

/**
 * Allocation entry holding size, alignment and the referenced type.
 */
public class PBRAMAllocation {
    int size;
    /**
     * Package-private with no getter; PBRAMAllocCompareAlignment reads it directly to sort by
     * alignment.
     */
    int alignment;
    PrimitiveType ref;

    public PBRAMAllocation(int size, int alignment, PrimitiveType ref) {
        this.size = size;
        this.alignment = alignment;
        this.ref = ref;
    }

    public int getSize() {
        return size;
    }

    public PrimitiveType getRef() {
        return ref;
    }
}
