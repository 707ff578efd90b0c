/*
 * Enumerates the signal filter algorithms, each with the integer code it carries.
 */
package lorlara.tresos.com.generator.types;

import java.util.EnumSet;
import java.util.Set;

public enum FilterAlgorithmType {
	NEVER( 0 ),
	ALWAYS( 1 ),
	MASKED_NEW_DIFFERS_MASKED_OLD( 2 ),
	MASKED_NEW_DIFFERS_X( 3 ),
	MASKED_NEW_EQUALS_X( 4 ),
	NEW_IS_OUTSIDE( 5 ),
	NEW_IS_WITHIN( 6 ),
	ONE_EVERY_N( 7 );

	/**
	 * NEVER and ALWAYS are grouped as the algorithms that do not contribute to TMS.
	 */
	public static final Set< FilterAlgorithmType > NOT_CONTRIBUTING_TO_TMS = EnumSet.of( NEVER, ALWAYS );

	private final int m_value;

	private FilterAlgorithmType( final int value )
	{
		m_value = value;
	}

	public int getValue()
	{
		return m_value;
	}
}
