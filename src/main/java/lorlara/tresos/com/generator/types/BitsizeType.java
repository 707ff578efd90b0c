/*
 * Pairs each supported bit width with its C type name; the zero-width constant has no type, so
 * getTypeString returns null for it.
 */
package lorlara.tresos.com.generator.types;

public enum BitsizeType {
	SIZE_0_BIT( 0, null ),
	SIZE_8_BIT( 8, "UInt8" ),
	SIZE_16_BIT( 16, "UInt16" ),
	SIZE_32_BIT( 32, "UInt32" );

	private final String m_typeString;
	private final int m_bitsize;

	BitsizeType( final int bitsize, final String typeString )
	{
		m_bitsize = bitsize;
		m_typeString = typeString;
	}

	public String getTypeString()
	{
		return m_typeString;
	}

	public int getBitsize()
	{
		return m_bitsize;
	}
}
