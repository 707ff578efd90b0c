/*
 * Gives each transfer property its numeric code; no constant takes 3 or 4, so the
 * without-repetition variants start at 5.
 */
package lorlara.tresos.com.generator.types;

import lorlara.tresos.com.generator.typefactories.IValue;

public enum TransferPropertyType implements IValue {
	PENDING( 0 ),
	TRIGGERED( 1 ),
	TRIGGERED_ON_CHANGE( 2 ),
	TRIGGERED_WITHOUT_REPETITION( 5 ),
	TRIGGERED_ON_CHANGE_WITHOUT_REPETITION( 6 );

	private final long m_value;

	private TransferPropertyType( final long value )
	{
		m_value = value;
	}

	@Override
	public long get()
	{
		return m_value;
	}
}
