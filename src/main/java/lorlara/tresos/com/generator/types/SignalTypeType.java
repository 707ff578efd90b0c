/*
 * Describes each signal data type by its numeric type code, typedef name and count of significant
 * bits, plus tests for signedness, scalar, integer and 64-bit kinds.
 */
package lorlara.tresos.com.generator.types;

import lorlara.tresos.com.generator.typefactories.IOptionalValue;

public enum SignalTypeType implements IOptionalValue {
	BOOLEAN( 0, "boolean", 1 ),
	/**
	 * FLOAT32 reuses UINT32's code 5 and typedef, and FLOAT64 reuses UINT64's code 9, so floats
	 * are emitted as unsigned integers of the same width; among the tests here, only isIntegerType
	 * separates them.
	 */
	FLOAT32( 5, "uint32", 32 ),
	FLOAT64( 9, "uint64", 64 ),
	SINT16( 1, "sint16", 16 ),
	SINT32( 2, "sint32", 32 ),
	SINT8( 3, "sint8", 8 ),
	UINT16( 4, "uint16", 16 ),
	UINT32( 5, "uint32", 32 ), // support float32 by '5'
	UINT8( 6, "uint8", 8 ),
	UINT8_DYN( 8, "uint8_dyn", 8 ),
	UINT8_N( 7, "uint8_n", 8 ),
	SINT64( 10, "sint64", 64 ),
	UINT64( 9, "uint64", 64 ); // support float64 by '9'

	private final long m_value;
	private final String m_typedef;
	private final int m_significantBits;

	private SignalTypeType( final int value, final String typedef, final int significantBits )
	{
		m_value = value;
		m_typedef = typedef;
		m_significantBits = significantBits;
	}

	public int getSignificantBits()
	{
		return m_significantBits;
	}

	public String getTypedef()
	{
		return m_typedef;
	}

	public boolean isIntegerType()
	{
		return ( this != FLOAT32 ) && ( this != FLOAT64 );
	}

	public boolean isScalarType()
	{
		return ( this != UINT8_N ) && ( this != UINT8_DYN );
	}

	public boolean is64BitDataType()
	{
		return ( this == SINT64 ) || ( this == UINT64 ) || ( this == FLOAT64 );
	}

	public boolean isSigned()
	{
		return ( this == SINT8 ) || ( this == SINT16 ) || ( this == SINT32 ) || ( this == SINT64 );
	}

	@Override
	public long get()
	{
		return m_value;
	}

	@Override
	public boolean exists()
	{
		// Every code listed is 0 or more, so exists holds for each constant.
		return get() >= 0;
	}
}
