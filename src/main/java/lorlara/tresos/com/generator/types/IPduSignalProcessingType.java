/*
 * Gives the numeric code for deferred (0) or immediate (1) I-PDU signal processing.
 */
package lorlara.tresos.com.generator.types;

public enum IPduSignalProcessingType {
	DEFERRED( 0 ), IMMEDIATE( 1 );

	private final int m_value;

	private IPduSignalProcessingType( final int value )
	{
		m_value = value;
	}

	public int getValue()
	{
		return m_value;
	}

}
