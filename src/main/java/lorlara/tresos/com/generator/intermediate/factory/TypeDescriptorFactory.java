/*
 * Builds the C type descriptor table that lays out generated structures. Each primitive type gets
 * its alignment and size from the configured base type properties. When a property is absent, the
 * byte width from DEFAULT_SIZES is used for both. Struct and Array get only an alignment, which
 * falls back to 1. Once the table exists, an alignment-based member sorter is created over it and
 * set as the table's default sorter.
 */
package lorlara.tresos.com.generator.intermediate.factory;

import lorlara.tresos.com.generator.input.entity.properties.PropertiesCache;
import lorlara.tresos.com.generator.input.entity.properties.TypePropertyCache;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.ComplexType;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt8;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.generator.ng.api.cds.struct.AlignmentMemberSorter;

import java.util.HashMap;
import java.util.Map;

public final class TypeDescriptorFactory {

    /**
     * Byte width of each primitive class, used as both size and alignment when the properties
     * leave them null. Every class passed to makePrimitiveTypeDescriptor has an entry.
     */
    private static final Map<Class<? extends CType>, Long> DEFAULT_SIZES = new HashMap<Class<? extends CType>, Long>();

    static {
        DEFAULT_SIZES.put(UInt8.class, 1L);
        DEFAULT_SIZES.put(UInt16.class, 2L);
        DEFAULT_SIZES.put(UInt32.class, 4L);
        DEFAULT_SIZES.put(SInt8.class, 1L);
        DEFAULT_SIZES.put(SInt16.class, 2L);
        DEFAULT_SIZES.put(SInt32.class, 4L);
        DEFAULT_SIZES.put(Ptr.class, 4L);
        DEFAULT_SIZES.put(PBPtr.class, 4L);
    }

    public static CTypeDescriptors makeTypeDescriptors(PropertiesCache properties) {
        // PBPtr takes its layout from the uint32 base type properties, not from farpointer as Ptr
        // does. So PBPtr can differ from Ptr when the two property sets differ.
        CTypeDescriptors.CTypeDescriptor[] typeDescDefaults = {makePrimitiveTypeDescriptor(UInt8.class, properties.basetypes.uint8),
                makePrimitiveTypeDescriptor(SInt8.class, properties.basetypes.sint8),
                makePrimitiveTypeDescriptor(UInt16.class, properties.basetypes.uint16),
                makePrimitiveTypeDescriptor(SInt16.class, properties.basetypes.sint16),
                makePrimitiveTypeDescriptor(UInt32.class, properties.basetypes.uint32),
                makePrimitiveTypeDescriptor(SInt32.class, properties.basetypes.sint32),
                makePrimitiveTypeDescriptor(Ptr.class, properties.basetypes.farpointer),
                makePrimitiveTypeDescriptor(PBPtr.class, properties.basetypes.uint32),

                makeComplexTypeDescriptor(Struct.class, properties.complextypes.struct),
                makeComplexTypeDescriptor(Array.class, properties.complextypes.array)};
        CTypeDescriptors typeDescriptors = new CTypeDescriptors(typeDescDefaults);

        // The sorter is built only after the descriptor table exists, because it is constructed
        // over that table.
        typeDescriptors.setDefaultMemberSorter(new AlignmentMemberSorter(typeDescriptors));
        return typeDescriptors;
    }

    private static CTypeDescriptors.CTypeDescriptor makePrimitiveTypeDescriptor(Class<? extends CType> klass, TypePropertyCache properties) {
        // A class missing from DEFAULT_SIZES makes get return null, and intValue then throws.
        // Example: UInt16 with alignment null and size 4 gives alignment 2 and size 4.
        int defaultSizeAndAlignment = DEFAULT_SIZES.get(klass).intValue();
        return new CTypeDescriptors.CTypeDescriptor((Class) klass, getInteger(properties.alignment, defaultSizeAndAlignment), getInteger(properties.size, defaultSizeAndAlignment));
    }

    private static CTypeDescriptors.CTypeDescriptor makeComplexTypeDescriptor(Class<? extends ComplexType> klass, TypePropertyCache properties) {
        return new CTypeDescriptors.CTypeDescriptor((Class) klass, getInteger(properties.alignment, 1));
    }

    private static int getInteger(Long value, int def) {
        // A non-null Long is narrowed with intValue, keeping only its low 32 bits.
        return value == null ? def : value.intValue();
    }

}
