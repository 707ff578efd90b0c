/*
 * Describes the C types the generator can emit, giving each a lower-case name, a category, a
 * natural size and alignment in bytes, the CType class it maps to and an integer code.
 * getBaseTypeName takes the simple name of that class and getTypedefName the constant name, and
 * the other parameter enums that wrap a TypeType reuse these names. The static helper picks the
 * smallest unsigned type able to hold a non-negative value below 2^32.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt64;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt8;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt64;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.IEnumWithValue;

public enum TypeType implements ITypeConfigurationParameter, IEnumWithValue {
    UINT8("uint8", TypeCategoryType.BASE_TYPE, 1, 1, UInt8.class, 0),
    UINT16("uint16", TypeCategoryType.BASE_TYPE, 2, 2, UInt16.class, 1),
    UINT32("uint32", TypeCategoryType.BASE_TYPE, 4, 4, UInt32.class, 2),
    UINT64("uint64", TypeCategoryType.BASE_TYPE, 8, 8, UInt64.class, 3),
    SINT8("sint8", TypeCategoryType.BASE_TYPE, 1, 1, SInt8.class, 4),
    SINT16("sint16", TypeCategoryType.BASE_TYPE, 2, 2, SInt16.class, 5),
    SINT32("sint32", TypeCategoryType.BASE_TYPE, 4, 4, SInt32.class, 6),
    SINT64("sint64", TypeCategoryType.BASE_TYPE, 8, 8, SInt64.class, 7),
    FARPOINTER("farpointer", TypeCategoryType.BASE_TYPE, 4, 4, Ptr.class, 8),
    /**
     * Complex types carry natural size 0 and alignment 1, unlike every base type, whose size
     * equals its alignment.
     */
    ARRAY("array", TypeCategoryType.COMPLEX_TYPE, 0, 1, Array.class, 9),
    STRUCT("struct", TypeCategoryType.COMPLEX_TYPE, 0, 1, Struct.class, 10),
    ;

    private static final long BITS_PER_BYTE = 8L;
    /**
     * These are exclusive upper bounds: a value fits a type when it is strictly below the matching
     * limit, e.g. LIMIT_UINT8 is 256.
     */
    private static final long LIMIT_UINT8  = 1L <<  8L;
    private static final long LIMIT_UINT16 = 1L << 16L;
    private static final long LIMIT_UINT32 = 1L << 32L;
    private static final long LIMIT_UINT64 = 1L << 48L;
    
    /**
     * Unboxes a non-null Long and delegates; a null value fails the assertion before unboxing.
     */
    public final static TypeType getBestFittingUnsignedIntegerType(Long value) {
        Assert.assertNotNull("value", value);
        return getBestFittingUnsignedIntegerType(value.longValue());
    }
    
    private static TypeType getBestFittingUnsignedIntegerType(long value) {
        Assert.assertFalse("value is negative", value < 0L);
        // Values from 2^32 on fail here, so UINT64 is never returned.
        Assert.assertTrue("value is too large for uint32", value < LIMIT_UINT32);
        // Checks from the smallest type up: 200 gives UINT8, 300 gives UINT16 and 70000 gives
        // UINT32.
        if (value < LIMIT_UINT8) {
            return UINT8;
        } else if (value < LIMIT_UINT16) {
            return UINT16;
        } else {
            return UINT32;
        }
    }
    
    private final String m_name;
    private final TypeCategoryType m_category;
    private final int m_naturalSize;
    private final int m_naturalAlignment;
    private final Class<? extends CType> m_referencedClass;
    private final int m_value;

    @Override
    public String getBaseTypeName() {
        // For example UINT32 maps to UInt32.class and yields UInt32.
        return getReferencedClass().getSimpleName();
    }
    
    public TypeCategoryType getCategory() {
        return m_category;
    }

    public String getName() {
        return m_name;
    }

    public int getNaturalAlignment() {
        return this.m_naturalAlignment;
    }

    public int getNaturalSize() {
        return this.m_naturalSize;
    }

    @Override
    public int getValue() {
        return m_value;
    }    

    public Class<? extends CType> getReferencedClass() {
        return this.m_referencedClass;
    }
    
    @Override
    public String getTypedefName() {
        // Returns the constant name, such as UINT16, which differs from getName's lower-case
        // uint16.
        return toString();
    }
    
    private TypeType(String name, TypeCategoryType category, int naturalSize, int naturalAlignment, Class<? extends CType> referencedCType, int value) {
        this.m_name = name;
        this.m_category = category;
        this.m_naturalAlignment = naturalAlignment;
        this.m_naturalSize = naturalSize;
        this.m_referencedClass = referencedCType;
        this.m_value = value;
    }
}
