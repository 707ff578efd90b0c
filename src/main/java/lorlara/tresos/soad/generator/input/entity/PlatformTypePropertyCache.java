/*
 * Stores the size and alignment that the platform properties report for one TypeType. The private
 * constructor forces creation through newInstance, which reads both values from the data context's
 * properties, and Cache calls it once per type.
 */
package lorlara.tresos.soad.generator.input.entity;

import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.types.TypeType;

public final class PlatformTypePropertyCache {

    /**
     * size of the platform type
     */
    public final Long size;

    /**
     * alignment of the platform type
     */
    public final Long alignment;

    public static PlatformTypePropertyCache newInstance(Context context, AbstractDataContext input, TypeType type) {
        return new PlatformTypePropertyCache(input.properties.getDataTypeSize(type), input.properties.getDataTypeAlignment(type));
    }

    private PlatformTypePropertyCache(Long size, Long alignment) {
        this.size = size;
        this.alignment = alignment;
    }
}
