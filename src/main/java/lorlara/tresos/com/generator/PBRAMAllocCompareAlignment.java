/*
 * Orders PBRAM allocations by alignment, largest first, with equal alignments comparing as 0.
 * Example: alignments 1, 8, 4 sort as 8, 4, 1.
 */
package lorlara.tresos.com.generator;

import java.util.Comparator;

public class PBRAMAllocCompareAlignment implements Comparator<PBRAMAllocation> {
    @Override
    public int compare(PBRAMAllocation x, PBRAMAllocation y) {
        if (x.alignment > y.alignment) {
            return -1;
        }
        if (x.alignment < y.alignment) {
            return 1;
        }

        return 0;
    }
}
