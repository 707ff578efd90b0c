/*
 * Gives each configuration-check category its own numeric tag. The first constant starts from a
 * fixed base, and each later one takes its predecessor's value plus one, so the tags form a
 * consecutive run. make wraps a tag in a ComConfigCheckType labelled with the constant's name.
 */
package lorlara.tresos.com.generator.types;

import lorlara.tresos.com.generator.ComConfigCheckType;
import lorlara.tresos.com.generator.typefactories.IValue;

public enum ComConfigCheckDataType implements IValue {
	COM_CONFIG_CHECK_RX_IPDU( 0xAAA0 ),
	COM_CONFIG_CHECK_TX_IPDU( COM_CONFIG_CHECK_RX_IPDU ),
	COM_CONFIG_CHECK_TX_SIG_GROUP( COM_CONFIG_CHECK_TX_IPDU ),
	COM_CONFIG_CHECK_RX_SIG_GROUP( COM_CONFIG_CHECK_TX_SIG_GROUP ),
	COM_CONFIG_CHECK_TX_GROUP_SIG( COM_CONFIG_CHECK_RX_SIG_GROUP ),
	COM_CONFIG_CHECK_RX_GROUP_SIG( COM_CONFIG_CHECK_TX_GROUP_SIG ),
	COM_CONFIG_CHECK_RX_SIGNAL( COM_CONFIG_CHECK_RX_GROUP_SIG ),
	COM_CONFIG_CHECK_TX_SIGNAL( COM_CONFIG_CHECK_RX_SIGNAL ),
	COM_CONFIG_CHECK_GW_SOURCE_DESC( COM_CONFIG_CHECK_TX_SIGNAL ),
	COM_CONFIG_CHECK_GW_SOURCE( COM_CONFIG_CHECK_GW_SOURCE_DESC ),
	COM_CONFIG_CHECK_GW_DEST_DESC( COM_CONFIG_CHECK_GW_SOURCE ),
	COM_CONFIG_CHECK_GW_DESTINATION( COM_CONFIG_CHECK_GW_DEST_DESC ),
	COM_CONFIG_CHECK_RX_SIG_EXT( COM_CONFIG_CHECK_GW_DESTINATION );

	private final long m_value;

	@Override
	public long get()
	{
		return m_value;
	}

	ComConfigCheckDataType( final long value )
	{
		m_value = value;
	}

	/**
	 * A constant can only name an earlier constant, so the predecessor is already built here.
	 * Inserting or reordering constants shifts every later tag; for example, the second constant
	 * gets base plus 1.
	 */
	ComConfigCheckDataType( final ComConfigCheckDataType predecessor )
	{
		m_value = predecessor.get() + 1;
	}

	public ComConfigCheckType make()
	{
		// The label is the declared constant name, since toString is not overridden.
		final ComConfigCheckType result = new ComConfigCheckType( get() );

		result.setComment( toString() );

		return result;
	}
}
