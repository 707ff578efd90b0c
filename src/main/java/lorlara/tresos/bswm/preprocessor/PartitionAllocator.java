/*
 * Turns the BswMConfig entries into a partition model by following each entry's BswMPartitionRef
 * to an OS application partition. An OS partition is added only the first time it is met, with its
 * core taken from OsApplicationCoreAssignment, or core 0 if that is absent. Each added partition
 * receives the next internal index starting at 0, along with the 1-based position of the config
 * entry.
 */
package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for transforming the partition model for the BswMConfig.
 *
 */
public class PartitionAllocator {
    private final EcuCAccessor ecuC;

    public PartitionAllocator(EcuCAccessor ecuC) {
        this.ecuC = ecuC;
    }

    /**
     * This method transforms the os app partitions to a partition model.
     *
     * @return The partition model
     */
    public BswmPartitionModel allocatePartitionModel() {
        BswmPartitionModel partitionModel = new BswmPartitionModel();

        // The BswMConfig container holds one entry per configuration, read by 1-based position
        // below.
        DCtxt bswmMultipleConfigCtr = ecuC.getBswMConfig().get("BswMConfig");
        List<String> alreadyMappedOsPartitions = new ArrayList<>();
        int internalPartitionIndex = 0;

        for (int i = 1; i <= bswmMultipleConfigCtr.getSize(); i++) {
            DCtxt partitionRef = bswmMultipleConfigCtr.get(i).get("BswMPartitionRef");

            // An entry without a partition reference adds a single partition with core 0, index 0
            // and no id, then ends the loop, so later entries are not examined.
            if (partitionRef == null) {
                partitionModel.addPartition(0, 0, null, i);
                break;
            }

            DCtxt osPartition = partitionRef.ref.getRef();
            String osPartitionId = osPartition.getName();

            // Example: if entries 1 and 2 refer to the same partition, only entry 1 adds it (index
            // 0), and the next new partition gets index 1.
            if (!alreadyMappedOsPartitions.contains(osPartitionId)) {
                alreadyMappedOsPartitions.add(osPartitionId);

                DCtxt osCoreAssignment = osPartition.get("OsApplicationCoreAssignment");
                if (osCoreAssignment != null) {
                    Long osCore = osCoreAssignment.var.getInt();

                    partitionModel.addPartition(osCore.intValue(), internalPartitionIndex++, osPartitionId, i);
                } else {
                    partitionModel.addPartition(0, internalPartitionIndex++, osPartitionId, i);
                }
            }
        }



        return partitionModel;
    }
}
