/*
 * A 16-bit unsigned IPdu size built from a raw long.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

public class ComIPduSizeType extends UInt16 {

    public ComIPduSizeType(long value) {
        super(value);
    }

    public static ComIPduSizeType getPrototype() {
        return new ComIPduSizeType(0);
    }

    /**
     * Takes the factory's invalid iPduSizeType value and rewraps it, so the dummy carries the same
     * invalid value as the configured size type.
     */
    public static ComIPduSizeType getDummy(ComTypeVariantFactories factory) {
        PrimitiveType dummy = factory.iPduSizeType.createInvalidValue();
        return new ComIPduSizeType(dummy.getValue());
    }
}
