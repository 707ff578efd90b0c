/*
 * Indexes the EcuC partitions once, at construction. Each partition name maps to its configuration
 * path and to a number given in discovery order. Without an EcuC context or a partition container
 * both maps stay empty, so every lookup returns null.
 */
package lorlara.tresos.pdur.generator.input.ecuc;

import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

public class EcuCPartitionStore {
    /**
     * Maps each partition name to the partition's configuration path.
     */
    private Map<String, String> partitionOverXPath = new HashMap<>();
    private Map<String, Integer> partitionNameToCoreIdMap = new HashMap<>();

    public EcuCPartitionStore(Optional<DCtxt> ecuCDCtxt) {
        if (ecuCDCtxt.isPresent()) {
            DCtxt dcTxt = ecuCDCtxt.get();
            DCtxt partition = dcTxt.xpath.get("EcucPartitionCollection/EcucPartition");
            if (partition != null) {
                for (Iterator<DCtxt> iterator = partition.getChildren().iterator(); iterator.hasNext();) {
                    DCtxt ecuPartitionContext = iterator.next();

                    // A repeated name overwrites the earlier path and takes the current map size
                    // as its number. For names A, B, A this gives A→2 and B→1, leaving number 0
                    // unused.
                    String partitionName = ecuPartitionContext.getName();
                    partitionOverXPath.put(partitionName, ecuPartitionContext.getPath());
                    // partitions are numbered in the order they are found
                    partitionNameToCoreIdMap.put(partitionName, partitionNameToCoreIdMap.size());
                }
            }
        }
    }

    /**
     * Returns the configuration path stored for the given partition name, not a short name.
     * Returns null for an unknown name.
     */
    public String getPartitionName(String ecucName) {
        return partitionOverXPath.get(ecucName);
    }

    /**
     * Keeps the text after the last slash, so "a/b/P1" gives "P1" and "abc/" gives "abc". Null
     * input, empty input and "/" alone, which splits into no parts, give null.
     */
    public static String truncateName(String ecucPartition) {
        if (null == ecucPartition) {
            return null;
        }
        
        if (ecucPartition.isEmpty()) {
            return null;
        }

        String split[] = ecucPartition.split("/");
        if (split.length == 0) {
            return null;
        }
        return split[split.length - 1];
    }

    /**
     * Returns the live map, so a caller's changes also change the store.
     */
    public Map<String, Integer> getPartitionNameToCoreIdMap() {
        return partitionNameToCoreIdMap;
    }

}
