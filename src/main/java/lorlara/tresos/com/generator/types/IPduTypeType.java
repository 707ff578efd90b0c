/*
 * Gives the numeric code for a normal (0) or TP (1) I-PDU.
 */
package lorlara.tresos.com.generator.types;

public enum IPduTypeType {
	NORMAL( 0 ), TP( 1 );

	private final int m_value;

	private IPduTypeType( final int value )
	{
		m_value = value;
	}

	public int getValue()
	{
		return m_value;
	}
}
