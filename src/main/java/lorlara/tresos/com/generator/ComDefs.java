/*
 * Holds integer codes shared by the Com generator as constants; the private constructor keeps the
 * class from being instantiated.
 */
package lorlara.tresos.com.generator;

/**
 * A list of possible values of some of the parameters in Com module.
 */
public class ComDefs {
	private ComDefs() {
		// don't create instances
	}

	public static final int FALSE = 0;

	public static final int TRUE = 1;

	public static final int COM_GW_SIGNAL = 0;

	public static final int COM_GW_SIGNAL_GROUP = 1;

	public static final int COM_GW_GROUP_SIGNAL = 2;

	public static final int COM_GW_DESCRIPTION = 3;

	public static final int COM_DATA_INVALID_ACTION_NONE = 2;

	/**
	 * These are codes, not bit counts: COM_SIZE_16_BIT is 2 and COM_SIZE_32_BIT is 3.
	 */
	public static final int	COM_SIZE_0_BIT = 0,
							COM_SIZE_8_BIT = 1,
							COM_SIZE_16_BIT = 2,
							COM_SIZE_32_BIT = 3;

	/**
	 * Values repeat across groups: COM_RX_DM_ON, COM_TX_DM_ON and COM_TM_TRUE are all 1, so a
	 * value alone does not identify its constant.
	 */
	public static final int COM_RX_DM_ON = 1,
			                COM_RX_DM_OFF = 0,
			                COM_TX_DM_ON = 1,
			                COM_TX_DM_OFF = 0,
	                        COM_TM_TRUE = 1,
	                        COM_TM_FALSE = 0;

	/**
	 * COM_INDEX_UINT16 and COM_TX_MODE_INVALID share 0xFFFF, the largest unsigned 16-bit value.
	 */
	public static final int COM_TX_MODE_MODE_NONE = 0,
							COM_TX_MODE_MODE_PERIODIC = 1,
							COM_TX_MODE_MODE_DIRECT = 2,
							COM_TX_MODE_MODE_MIXED_DIRECT = 3,
							COM_TX_MODE_MODE_MIXED_N_TIMES = 4,
							COM_TX_MODE_MODE_N_TIMES = 5,
	                        COM_INDEX_UINT16 = 0xFFFF,
	                        COM_SIG_GW_NONE = 0x0,
	                        COM_SIG_GW_NO_UPDATE_BIT = 0x1,
	                        COM_TX_MODE_INVALID = 0xFFFF;

	public static final int COM_DYNAMIC_IPDU_ON  = 1,
                            COM_DYNAMIC_IPDU_OFF = 0;


}
