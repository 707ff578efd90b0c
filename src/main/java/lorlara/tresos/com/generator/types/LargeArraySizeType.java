/*
 * Maps each wider array index choice to its C type name, UInt16 or UInt32.
 */
package lorlara.tresos.com.generator.types;

public enum LargeArraySizeType {
	INDEX_UINT16( "UInt16" ), INDEX_UINT32( "UInt32" );

	private final String m_typeString;

	LargeArraySizeType( final String typeString )
	{
		m_typeString = typeString;
	}

	public String getTypeString()
	{
		return m_typeString;
	}

}
