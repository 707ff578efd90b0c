/*
 * Names the two receive-signal variants; toString returns the macro-style text that is written
 * out, not the constant name.
 */
package lorlara.tresos.com.generator.types;

public enum MapReceiveSignalType {
	Com_ReceiveSignalGeneric( "COM_RECEIVE_SIGNAL_GENERIC" ),
	Com_ReceiveSignalGenerated( "COM_RECEIVE_SIGNAL_GENERATED" );

	private final String m_text;

	MapReceiveSignalType( final String text )
	{
		m_text = text;
	}

	@Override
	public String toString()
	{
		return m_text;
	}

};
