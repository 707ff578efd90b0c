/*
 * Maps each array index width to the C type name emitted for it, UInt8 or UInt16.
 */
package lorlara.tresos.com.generator.types;

public enum ArraySizeType {
	INDEX_UINT8( "UInt8" ), INDEX_UINT16( "UInt16" );

	private final String m_typeString;

	ArraySizeType( final String typeString )
	{
		m_typeString = typeString;
	}

	public String getTypeString()
	{
		return m_typeString;
	}

}
