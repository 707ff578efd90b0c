/*
 * Maps each RAM index width to its C type name: UInt8, UInt16 or UInt32.
 */
package lorlara.tresos.com.generator.types;

public enum RamSizeType {
	INDEX_UINT8( "UInt8" ), INDEX_UINT16( "UInt16" ), INDEX_UINT32( "UInt32" );

	private final String m_typeString;

	RamSizeType( final String typeString )
	{
		m_typeString = typeString;
	}

	public String getTypeString()
	{
		return m_typeString;
	}

}
