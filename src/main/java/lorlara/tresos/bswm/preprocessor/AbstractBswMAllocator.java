package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

/**
 * Allocators run in three passes, allocate, resolveReferences and findUnusedArtifacts, each across
 * all allocators before the next pass starts.
 */
public abstract class AbstractBswMAllocator {

	protected final BswMIntermediateModel m_model;
	protected final EcuCAccessor m_ecuc;
	protected final BswMEcuCAccessor m_bswm;
	protected final APIOperationStatus m_status;

	/** The current OS Partition for which the artifacts are preprocessed */
	protected BswMPartition partition;

	/**
	 * Setter for the current OS Partition for which the artifacts are preprocessed
	 */
	public void setPartition(BswMPartition partition) {
		this.partition = partition;
	}

	public AbstractBswMAllocator(EcuCAccessor modelAccessor, BswMIntermediateModel model,
			APIOperationStatus status) {
		super();
		m_ecuc = modelAccessor;
		m_bswm = modelAccessor.bswm;
		m_model = model;
		m_status = status;
	}
	
	public abstract void allocate();
	public abstract void resolveReferences();
	public abstract void findUnusedArtifacts();
}
