package lorlara.tresos.e2epw.generator.output.factory;

import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.Comparator;

/**
 * Orders named primitive signals so that the CRC element comes first, the counter second, and the
 * rest follow by name. CRC and counter are recognised by object identity with the elements taken
 * from the pairs given to the constructor, not by their names. Null pairs and null names sort
 * before non-null ones.
 */
public final class VccSignalComparator implements Comparator<Pair<String, PrimitiveDataElement>> {
    
    private final PrimitiveDataElement m_crc;
    private final PrimitiveDataElement m_cnt;

    public VccSignalComparator(Pair<String, PrimitiveDataElement> crc, Pair<String, PrimitiveDataElement> cnt) {
        // Only the elements are kept; the names of the CRC and counter pairs play no part in the
        // ordering.
        m_crc = crc.getLast();
        m_cnt = cnt.getLast();
    }
    
    @Override
    public int compare(Pair<String, PrimitiveDataElement> o1, Pair<String, PrimitiveDataElement> o2) {
        // A null pair sorts before any non-null pair, and two nulls are equal.
        if (o1 == null) return (o2 == null) ? 0 : -1;
        if (o2 == null) return 1;
        
        PrimitiveDataElement left   = o1.getLast();
        PrimitiveDataElement right  = o2.getLast();

        // Compared by reference, so two distinct but equal elements are not treated as the same
        // here.
        if (left == right) return 0;
        
        if (left == m_crc) return -1;
        if (right == m_crc) return 1;
        
        if (left == m_cnt) return -1;
        if (right == m_cnt) return 1;
        
        // Falls back to String.compareTo on the names, e.g. "a1" sorts before "b0"; a null name
        // sorts first.
        String leftName = o1.getFirst();
        String rightName = o2.getFirst();
        if (leftName == null) return (rightName == null) ? 0 : -1;
        if (rightName == null) return 1;
        
        return leftName.compareTo(rightName);
    }
}
