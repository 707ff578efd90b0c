package lorlara.tresos.pdur.generator.output.postbuild.visitors;

import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDf;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDfDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferNb;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSb;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSbDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTf;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTfDynamicPayload;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;

import java.util.Optional;

public class RoutingPathPojo {
	public final int pduId;
	public final Optional<Integer> rpathId;
	public final long bufferId;
	public final int type;
	public RoutingPathPojo(IBuffer b, int pduId, Optional<Integer> rPathId, long bufferid) {
		this.type = getBufferTypeIndex(b);
		this.pduId = pduId;
		this.rpathId =rPathId;
		this.bufferId =bufferid;
	}
	
	/**
	 * The exact class is compared, so a subclass of a listed buffer kind is rejected rather than
	 * mapped to its parent's index.
	 */
	private int getBufferTypeIndex(IBuffer b) {
		final Class<? extends IBuffer> c = b.getClass();
		// Indices 0 to 6 are fixed per buffer kind; changing them changes the type values in
		// generated data.
		if (c.equals(BufferNb.class))
			return 0;
		if (c.equals(BufferSb.class)) {
			return 1;
		}
		if (c.equals(BufferDf.class)) {
			return 2;
		}
		if (c.equals(BufferTf.class)) {
			return 3;
		}
		if (c.equals(BufferSbDynamicPayload.class)) {
			return 4;
		}
		if (c.equals(BufferDfDynamicPayload.class)) {
			return 5;
		}
		if (c.equals(BufferTfDynamicPayload.class)) {
			return 6;
		}
		// Any buffer kind outside the seven listed stops generation here.
		throw new IllegalStateException("Buffer type not allowed: "+c.getCanonicalName());
	}

	@Override
	public String toString() {
		return "RoutingPathPojo [pduId=" + pduId + ", rpathId=" + rpathId + ", bufferId=" + bufferId + ", type=" + type + "]";
	}
	

}
