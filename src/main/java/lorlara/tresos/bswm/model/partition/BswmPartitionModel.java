/*
 * Holds the system's BswM partitions in insertion order and answers queries over them: by core, by
 * count, and as the list of their intermediate models. Partitions are added with addPartition;
 * prepare then gives each one a fresh intermediate model that points back to the partition and to
 * this object, so getIntermediateModelList before prepare yields null entries.
 */
package lorlara.tresos.bswm.model.partition;

import lorlara.tresos.bswm.model.BswMIntermediateModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BswmPartitionModel
{

    public List<BswMIntermediateModel> getIntermediateModelList()
    {
        List<BswMIntermediateModel> result = new ArrayList<>();
        // One entry per partition, in partition-list order, so the indexes of the two lists
        // correspond.
        for ( BswMPartition p : getPartitionList() )
        {
            result.add(p.getIntermediateModel());
        }

        return result;
    }

    /**
     * List of BswM partitions within the system
     */
    private ArrayList<BswMPartition> partitionList;

    public List<BswMPartition> getPartitionList()
    {
        return partitionList;
    }

    public BswmPartitionModel()
    {
        partitionList = new ArrayList<BswMPartition>();
    }

    /** @return true if exactly one partition exists */
    public boolean isSingleInstance()
    {
        // Zero partitions also counts as not single, so name generators would add the partition
        // qualifier.
        return getPartitionList().size() == 1;
    }

    /** Returns the set of core ids of the partitions in the system */
    public Set<Integer> getCoreIds()
    {
        // Partitions on cores 0, 0 and 1 give the set {0, 1}.
        Set<Integer> coreSet = new HashSet<>();
        for ( BswMPartition p : partitionList )
            coreSet.add(p.coreId);

        return coreSet;
    }

    /** Returns a list all partitions of one core */
    public ArrayList<BswMPartition> getPartitionsByCore(int coreId)
    {
        ArrayList<BswMPartition> result = new ArrayList<>();
        for ( BswMPartition p : partitionList )
            if ( p.coreId == coreId )
                result.add(p);

        return result;
    }

    public void addPartition(int coreId, int partitionId, String osPartitionId, int configId )
    {
        // The constructor takes partition id first and core id last, the reverse of this method's
        // parameters.
        BswMPartition p = new BswMPartition(partitionId, osPartitionId, configId, coreId);
        partitionList.add(p);
    }

    public void prepare()
    {
        for ( BswMPartition partition : getPartitionList() )
        {
            // Replaces any model set earlier, so calling prepare again discards allocated content.
            BswMIntermediateModel model = new BswMIntermediateModel();
            model.setBswMPartition(partition);
            model.setPartitionModel(this);
            partition.setIntermediateModel(model);
        }
    }

}
