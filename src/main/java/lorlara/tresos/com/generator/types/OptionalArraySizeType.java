/*
 * Offers an index width choice where INDEX_NONE carries no type, so getTypeString returns null for
 * it.
 */
package lorlara.tresos.com.generator.types;

public enum OptionalArraySizeType {
	INDEX_NONE( null ), INDEX_UINT8( "UInt8" ), INDEX_UINT16( "UInt16" );

	private final String m_typeString;

	OptionalArraySizeType( final String typeString )
	{
		m_typeString = typeString;
	}

	public String getTypeString()
	{
		return m_typeString;
	}

}
