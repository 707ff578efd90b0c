package lorlara.tresos.pdur.generator.input.pdur;

import java.util.Comparator;

public class DestinationPduComparator implements Comparator<IPduRDestPduCtr> {

    /**
     * Puts a lower layer TP destination before an upper layer TP destination.
     */
    @Override
    public int compare(IPduRDestPduCtr dest1, IPduRDestPduCtr dest2) {
        // With missing properties the answer is always 1, even with both arguments swapped, so
        // this ordering is not symmetric.
        if (dest1.getModuleProperties() == null || dest2.getModuleProperties() == null) {
            return 1;
        }

        // Gives -1 only for a lower-layer TP destination before an upper-layer one; every other
        // pair gives 1.
        return dest1.getModuleProperties().isLowerLayerTpModule() && dest2.getModuleProperties().isUpperLayerTpModule() ? -1
                : 1;
    }

}
