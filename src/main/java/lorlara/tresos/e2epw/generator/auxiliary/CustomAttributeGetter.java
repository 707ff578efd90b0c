/*
 * Reads a named custom attribute of an entity as a long, falling back to a default, and defines
 * one such attribute name.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import lorlara.tresos.tresosdb.api.model.IEntity;

public final class CustomAttributeGetter {
    /**
     * For example "12" gives 12, while a missing attribute, "" or "0x0C" give defaultValue, since
     * Long.parseLong accepts only optionally signed decimal digits.
     */
    public static long getAttribute(IEntity object, String name, long defaultValue) {
        final String result = object.getCustomAttribute(name);
        if (result != null) {
            try {
                return Long.parseLong(result);
            }
            catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
    
    private CustomAttributeGetter() {
    }
    
    /**
     * Each placeholder is followed by a literal 0, so the constant below becomes
     * "AdminDataSd.EB:AR-EXT0.DataIdNibbleOffset0".
     */
    private static final String ADMIN_DATA_NAME_TEMPLATE = "AdminDataSd.%s0.%s0";
    
    public static final String DATA_ID_NIBBLE_OFFSET = 
        String.format(ADMIN_DATA_NAME_TEMPLATE, "EB:AR-EXT", "DataIdNibbleOffset");    
}
