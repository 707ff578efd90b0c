/*
 * Holds a TP gateway session queue depth and makes sure the queue's memory reference is generated
 * at most once. The two-argument constructor starts ungenerated. The no-argument constructor
 * starts as already generated with depth 0, so it only ever yields the invalid RAM reference. On
 * an ungenerated instance, addMemRef must supply a PBMemory before the first getQueueInfoMemRef
 * call.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class QueueInfo {
	final private boolean tpGwQueueEnable;
	final private int sessionQueueDepth;
	private PBMemory m_pbMemory = null;
	private boolean isRefAlreadyGenerated;

	public QueueInfo(boolean tpGwQueueEnable, Integer tpGwQueueDepth) {
		this.isRefAlreadyGenerated = false;
		this.tpGwQueueEnable = tpGwQueueEnable;
		// depth defaults to 1 unless queueing is enabled and a depth is given
		this.sessionQueueDepth = (tpGwQueueEnable && tpGwQueueDepth != null) ? tpGwQueueDepth.intValue() : 1;  
	}

	public QueueInfo(){
		this.isRefAlreadyGenerated = true;
		this.tpGwQueueEnable = false;
		this.sessionQueueDepth = 0;  
	}

	public PrimitiveType getSessionQueueDepth() {
		return TypeVariantFactory.SESSION_QUEUE_DEPTH_TYPE_FACTORY.create(this.sessionQueueDepth);  
	}


	public PrimitiveType getQueueInfoMemRef(TypeVariantFactory factory, final PrimitiveType targetPduId, final PrimitiveType targetModuleAPIRef) {
		// addTpQueueInfo runs on every call where memory is set and queueing is enabled, including
		// later calls that return the invalid reference.
		if (m_pbMemory != null && tpGwQueueEnable) {
			this.m_pbMemory.addTpQueueInfo();
		}
		// The first call reserves session queue memory of sessionQueueDepth entries and flips the
		// flag. Each later call falls through to the invalid reference from the given factory.
		if (!isRefAlreadyGenerated) {
			Assert.assertNotNull("pbMemory", m_pbMemory);
			isRefAlreadyGenerated = true;
			return m_pbMemory.addGateTpSessionQueueMem(sessionQueueDepth, targetPduId, targetModuleAPIRef);	
		}
		else {
			return factory.refToRAMFactory.createInvalidValue();
		}
	}

	public void addMemRef(PBMemory pbMemory) {
		// The first PBMemory is kept. A later, different one fails the assertion, which ties each
		// QueueInfo to a single memory.
		if (this.m_pbMemory == null) {
			this.m_pbMemory = pbMemory;
		}
		else {
			Assert.assertEquals("pbMemory differs", this.m_pbMemory, pbMemory);
		}
	}
}
