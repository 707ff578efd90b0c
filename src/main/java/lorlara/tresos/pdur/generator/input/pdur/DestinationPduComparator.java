package lorlara.tresos.pdur.generator.input.pdur;

import java.util.Comparator;

public class DestinationPduComparator implements Comparator<IPduRDestPduCtr> {

    /**
     * Puts a lower layer TP destination before an upper layer TP destination.
     */
    @Override
    public int compare(IPduRDestPduCtr dest1, IPduRDestPduCtr dest2) {
        return Integer.compare(rank(dest1), rank(dest2));
    }

    private static int rank(IPduRDestPduCtr dest) {
        // Destinations with missing properties rank between lower-layer and upper-layer TP ones.
        if (dest.getModuleProperties() == null) {
            return 1;
        }

        // Lower-layer TP destinations come first, upper-layer TP destinations last, all others between.
        return dest.getModuleProperties().isLowerLayerTpModule() ? 0
                : dest.getModuleProperties().isUpperLayerTpModule() ? 2 : 1;
    }

}
