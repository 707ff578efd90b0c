/*
 * Gives XPath access to core allocation. init stores the core-name-to-SE-list map from
 * WdgMCoreAllocation in a static field, and getServiceFileNames joins that map's keys with spaces.
 * init must run first, or the field is still null.
 */
package lorlara.tresos.wdgm.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.util.ArrayList;
import java.util.Map;

public class WdgMXPathFunctions extends AbstractXPathFunctions {
    
	private static Map<String, ArrayList<String> > wdgmCoreService;
    private static final String SPACE_DELIMITER = " ";

	public static void init(CurrentContext context) {
		DCtxt ctxt = context.getDCtxt();
		IAUTOSAR rootElement = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, ctxt);
		
		wdgmCoreService = WdgMCoreAllocation.getCoreAllocation(rootElement, ctxt);  
	}

    public static String getServiceFileNames() {    
        // Keys come from a HashMap, so their order is unsorted. For example, a single core gives
        // "Rte".
        return StringUtils.join(wdgmCoreService.keySet(), SPACE_DELIMITER);
	}

	public static void fin() {
	}
}
