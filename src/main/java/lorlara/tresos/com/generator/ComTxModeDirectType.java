/*
 * Direct transmission mode. It fills the base timing parameters from the cache with the direct
 * mode constant and calls init as soon as they are set.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComTxModeCache;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;

public class ComTxModeDirectType extends ComTxModeBaseType {

	public ComTxModeDirectType(IMemberSorter memberSorter,
				ComTxModeCache cache,
				double mainFunctionTxTimeBase) {
		super(memberSorter, ComDefs.COM_TX_MODE_MODE_DIRECT, cache, mainFunctionTxTimeBase);
		init();
	}	
}
