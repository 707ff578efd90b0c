/*
 * Represents the mode with no transmission timing fields of its own. It passes the none mode id,
 * the cache and the time base to the base class and then calls init.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComTxModeCache;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;

public class ComTxModeNoneType extends ComTxModeBaseType {

    public ComTxModeNoneType(
    		final IMemberSorter memberSorter,  
    		final ComTxModeCache cache, 
    		final double mainFunctionTxTimeBase) {
        super(memberSorter, ComDefs.COM_TX_MODE_MODE_NONE, cache, mainFunctionTxTimeBase);
        
        init();
    }
}
