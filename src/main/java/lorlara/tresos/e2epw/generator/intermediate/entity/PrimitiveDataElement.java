/*
 * Models a scalar data element: a primitive type plus an optional bit layout of size, start offset
 * and endianness. Either all three layout values are known or none is, with -1 and null marking
 * the unknown ones; the private constructor asserts this. getLastBit turns the layout into the
 * highest occupied bit, which ComplexDataElement combines over its children. For compatibility,
 * the other element accepts a visitor. Any two primitives match, arrays fall back to Array's
 * UINT8_N rule, and other kinds never match.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.auxiliary.PrimitiveDataType;
import lorlara.tresos.e2epw.generator.intermediate.IDataElementVisitor;
import lorlara.tresos.e2epw.generator.intermediate.PrimitiveDataTypeIsNullException;
import lorlara.tresos.e2epw.generator.types.Endianness;
import lorlara.tresos.lib2.api.internal.Assert;

public class PrimitiveDataElement extends AbstractDataElement {
    private final PrimitiveDataType m_type;

    /**
     * in bits; -1 if not applicable or unknown
     */
    private final long m_bitSize;

    /**
     * bit position of the signal start value; -1 if not applicable or unknown
     */
    private final long m_offset;

    /**
     * Endianness is optional in the intermediate structure; it is null exactly
     * when the size is unknown.
     *
     */
    private final Endianness m_endianness;

    /**
     * Creates an element with unknown layout: size and offset are -1 and there is no endianness.
     */
    public PrimitiveDataElement(final PrimitiveDataType type) {
        this(-1, -1, null, type);
    }

    public PrimitiveDataElement(final PrimitiveDataType type,
            final PrimitiveDataElement template) {
        // The template's layout is copied. The assertion then requires the new type to equal the
        // template's type, so this only duplicates an element of the same type.
        this(template.getBitSize(), template.getOffset(), template.getEndianness(),
                type);
        Assert.assertTrue(String.format("Types are not equal: type=%s, template=%s",
                getType().toString(), template.getType().toString()), getType()
                .equals(template.getType()));
    }

    public PrimitiveDataElement(final SignalProperties signalProperties,
            final PrimitiveDataType type) {
        this(signalProperties.getSize(), signalProperties.getOffset(),
                signalProperties.getEndianness(), type);
    }

    private PrimitiveDataElement(final long size, final long offset,
            final Endianness endianness,
            final PrimitiveDataType type) {
        // Size 16 with offset -1 fails here. Size -1 with offset -1 and null endianness passes.
        Assert.assertTrue("(size < 0) == (offset < 0)",
                (size < 0) == (offset < 0));
        Assert.assertTrue("(size < 0) == (endianness == null)",
                (size < 0) == (endianness == null));

        // The null check runs after the layout checks, so a bad layout fails first. A failed type
        // check surfaces as PrimitiveDataTypeIsNullException rather than IllegalArgumentException.
        try {
            Assert.assertNotNull("type", type);
        }
        catch (final IllegalArgumentException ex) {
            throw new PrimitiveDataTypeIsNullException(ex);
        }

        m_endianness = endianness;
        m_bitSize = size;
        m_offset = offset;
        m_type = type;
    }

    @Override
    public <T> T accept(final IDataElementVisitor<T> visitor) {
        Assert.assertNotNull("visitor", visitor);
        return visitor.visit(this);
    }

    public long getBitSize() {
        return m_bitSize;
    }

    public Endianness getEndianness() {
        return m_endianness;
    }

    /**
     * Returns the last bit of this data element, i.e. the bit with the biggest
     * address
     *
     * @return position of the last bit
     */
    @Override
    public long getLastBit() {
        // For big endian, the offset is the most significant bit. If it shares a byte with the
        // least significant bit, it is the highest bit. Otherwise the result is the end of the
        // LSB's byte. For example, msb 7 with lsb 0 gives 7, and msb 7 with lsb 10 gives 10 / 8 *
        // 8 + 7 = 15.
        if (getEndianness() == Endianness.BE) {
            final long msb = getOffset();
            final long lsb = Endianness.BE.getLeastSignificantBitPosition(
                    msb,
                    getBitSize());
            if (msb / 8 == lsb / 8) {
                return msb;
            }
            return lsb / 8 * 8 + 7;

        }
        else {
            // Here the offset is the lowest bit, so offset 4 with size 12 ends at bit 15. An
            // unknown layout has null endianness and gives -1 + -1 - 1 = -3.
            return getOffset() + getBitSize() - 1;
        }
    }

    public long getOffset() {
        return m_offset;
    }

    public PrimitiveDataType getType() {
        return m_type;
    }

    @Override
    public boolean isCompatibleWith(final AbstractDataElement other) {
        if (other == null) {
            return false;
        }

        return other.accept(new IDataElementVisitor<Boolean>() {

            @Override
            public Boolean visit(final Array element) {
                // Delegating to Array applies the UINT8_N length rule in both directions.
                return element.isCompatibleWith(PrimitiveDataElement.this);
            }

            @Override
            public Boolean visit(final DataReference element) {
                return Boolean.FALSE;
            }

            @Override
            public Boolean visit(final NullDataElement element) {
                return Boolean.FALSE;
            }

            @Override
            public Boolean visit(final PrimitiveDataElement element) {
                // Any two primitives are compatible, whatever their type, size or offset.
                return Boolean.TRUE;
            }

            @Override
            public Boolean visit(final Record element) {
                return Boolean.FALSE;
            }
        });
    }

}
