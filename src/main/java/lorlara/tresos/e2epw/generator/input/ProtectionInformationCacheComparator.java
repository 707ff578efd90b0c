/*
 * Orders protection information caches by component name, then port name, then data element name,
 * treating a null name as greater than any non-null one.
 */
package lorlara.tresos.e2epw.generator.input;

import lorlara.tresos.e2epw.generator.input.entity.ProtectionInformationCache;

import java.util.Comparator;

public class ProtectionInformationCacheComparator implements Comparator<ProtectionInformationCache> {
    
    @Override
    public int compare(ProtectionInformationCache lhs, ProtectionInformationCache rhs) {
        // The same object, or two nulls, compares equal at once.
        if (lhs == rhs) {
            return 0;
        }
        int cmp = compareStrings(lhs.getComponentName(), rhs.getComponentName());
        if (cmp != 0) {
            return cmp;
        }
        int port = compareStrings(lhs.getPortName(), rhs.getPortName());
        if (port != 0) {
            return port;
        }
        int de = compareStrings(lhs.getDataElementName(), rhs.getDataElementName());
        if (de != 0) {
            return de;
        }
        return 0;
    }
    
    private int compareStrings(String lhs, String rhs) {
        // Nulls sort last: compareStrings(null, "a") is 1, and two nulls give 0.
        if (lhs == null) {
            return (rhs == null ? 0 : 1);
        }
        if (rhs == null) {
            return -1;
        }
        return lhs.compareTo(rhs);
    }
    
}
