/*
 * Drives construction of one BswM intermediate model per OS partition. The constructor builds the
 * partition model, gives each partition an empty model and hands it to the BswM accessor;
 * buildIntermediateModels then sets shared static values and runs six allocators per partition in
 * three phases. Problems are collected in one status object returned by getOperationStatus.
 */
package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.error.BswMAllocationException;
import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.List;

public class BswMModelPreprocessor
{
    private EcuCAccessor ecucAccessor;

    /**
     * List of the BswM configurations for each OS partition
     */
    private BswmPartitionModel partitionModel;

    public BswmPartitionModel getPartitionModel()
    {
        return partitionModel;
    }

    /**
     * Starts as OK and is shared by every allocator of every partition, so entries accumulate
     * across partitions.
     */
    private APIOperationStatus status = APIOperationStatus.getOkStatus();

    public BswMModelPreprocessor(EcuCAccessor modelAccessor)
    {
        super();
        ecucAccessor = modelAccessor;

        PartitionAllocator partitionAllocator = new PartitionAllocator(modelAccessor);
        partitionModel = partitionAllocator.allocatePartitionModel();

        // Must precede setupModels and buildIntermediateModels, which both rely on each
        // partition's intermediate model.
        partitionModel.prepare();

        // pass partition model to BswMEcuCAccessor
        modelAccessor.bswm.setupModels(partitionModel);

    }

    public APIOperationStatus getOperationStatus()
    {
        return status;
    }

    private void allocateExternalArtifacts()
    {
        // Static setters, so these values are shared by all partitions' models.
        BswMIntermediateModel.setEcuCPduIdType(ecucAccessor.getEcuCPduIdType());
        BswMIntermediateModel.setIPduGroupVectorSize(ecucAccessor.getIpduGroupVectorSize());
        // The queue length is set only when queued arbitration is enabled.
        if (ecucAccessor.bswm.isQueuedArbitrationEnabled())
        {
            BswMIntermediateModel.setArbitrationQueueLength(ecucAccessor.bswm.getArbitrationQueueLength());
        }
    }

    public void buildIntermediateModels()
    {

        allocateExternalArtifacts();

        for (BswMPartition partition : partitionModel.getPartitionList() )
        {
            BswMIntermediateModel model = partition.getIntermediateModel();

            // New allocators per partition, all writing into that partition's model.
            List<AbstractBswMAllocator> modelAllocators = new ArrayList<>();
            modelAllocators.add(new ModeRequestPortAllocator(ecucAccessor, model, status));
            modelAllocators.add(new ModeConditionAllocator(ecucAccessor, model, status));
            modelAllocators.add(new ActionAllocator(ecucAccessor, model, status));

            modelAllocators.add(new ActionListAllocator(ecucAccessor, model, status));
            modelAllocators.add(new ExpressionAllocator(ecucAccessor, model, status));
            modelAllocators.add(new RuleAllocator(ecucAccessor, model, status));

            // A BswMAllocationException, such as an action list loop, skips the remaining steps
            // for this partition only, records an error and continues with the next partition;
            // other exceptions propagate.
            try
            {
                for (AbstractBswMAllocator allocator : modelAllocators)
                {
                    allocator.setPartition(partition);
                    allocator.allocate();
                }

                // Every allocator finishes allocating before any resolves references, so action
                // list items can link to rules even though RuleAllocator is listed after
                // ActionListAllocator.
                for (AbstractBswMAllocator allocator : modelAllocators)
                {
                    allocator.resolveReferences();
                }

                for (AbstractBswMAllocator allocator : modelAllocators)
                {
                    // Runs only after all references are resolved, since usage is judged through
                    // those links.
                    allocator.findUnusedArtifacts();
                }
            } catch (BswMAllocationException e)
            {
                status.addStatus(BswMOperationStatus.BSWM_ALLOCATION_ERROR(e.getMessage()));
            }
        }
    }

}
