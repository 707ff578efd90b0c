/*
 * Says when a transmit I-PDU's update bits are cleared, with a numeric code and the macro name
 * emitted for each case.
 */
package lorlara.tresos.com.generator.types;

import lorlara.tresos.lib2.api.internal.Assert;

public enum TxIPduClearUpdateBitType {
	Confirmation( 2 ), Transmit( 0 ), TriggerTransmit( 1 ), __NEVER__( 3 );

	private final int m_value;

	TxIPduClearUpdateBitType( final int value )
	{
		m_value = value;
	}

	public int getValue()
	{
		return m_value;
	}

	public String getString()
	{
		switch ( this )
		{
		case Transmit:
		return "COM_CL_UB_TRANSMIT";

	case TriggerTransmit:
		return "COM_CL_UB_TRIGGERTRANSMIT";

	case Confirmation:
		return "COM_CL_UB_CONFIRMATION";

	case __NEVER__:
		return "COM_CL_UB_NEVER";

	// Each constant has its own case, so this branch fails the assertion only if a constant is
	// added without a case.
	default:
		Assert.assertTrue( "Invalid clear update bit type", false );
		return "<unknown>";
		}
	}
}
