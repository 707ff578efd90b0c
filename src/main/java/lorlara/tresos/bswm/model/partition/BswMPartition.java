package lorlara.tresos.bswm.model.partition;

import lorlara.tresos.bswm.generator.model.context.BswM_PartitionContextType;
import lorlara.tresos.bswm.model.BswMIntermediateModel;

/**
 * One OS partition's BswM configuration; the intermediate model and partition context are filled
 * in after construction.
 */
public class BswMPartition {

    public int id;
	
	private String osPartitionId;

	/**
	 * @return Returns the OsPartitionId from Os/OsApplication
	 */
	public String getOsPartitionId() {
		return osPartitionId;
	}

	/**
	 * Constructor
	 *
	 * @param partitionId Id of the BswM partition
	 * @param osPartitionId Name of the OS partition
	 * @param configId Id of the configuration within the OS partition
	 * @param coreId Id of the core to which the OS partition is bound
	 */
	public BswMPartition(int partitionId, String osPartitionId, int configId, int coreId) {
		super();
		// The constructor takes the partition id before the OS partition name, while addPartition
		// takes the core id first.
		this.id = partitionId;
		this.osPartitionId = osPartitionId;
		this.configId = configId;
		this.coreId = coreId;
	}

	public BswM_PartitionContextType getPartitionContext() {
		return partitionContext;
	}

	public void setPartitionContext(BswM_PartitionContextType partitionContext) {
		this.partitionContext = partitionContext;
	}

	/**
	 * Id of the core to which the OS partition is bound
	 */
	public int coreId;

	/**
	 * Id of the configuration within the OS partition
	 */
	public int configId;

	public BswMIntermediateModel getIntermediateModel() {
		return intermediateModel;
	}

	public void setIntermediateModel(BswMIntermediateModel intermediateModel) {
		this.intermediateModel = intermediateModel;
	}

	/**
	 * The BswM model which belongs to this OS partition
	 */
	private BswMIntermediateModel intermediateModel;

	/**
	 * @return The BswM partition configuration for this OS partition
	 */
	public BswmPartitionModel getPartitionModel() {
		// Throws NullPointerException until prepare() on the owning BswmPartitionModel has set the
		// intermediate model.
		return intermediateModel.getPartitionModel();
	}

	/**
	 * The context of this BSWM partition
	 */
	private BswM_PartitionContextType partitionContext;

}
