/*
 * Immutable record of one routing path, holding its PDU id, its optional routing path group id, a
 * buffer id and a numeric code for the buffer's kind. The code is worked out from the buffer's
 * runtime class when the record is constructed. An unsupported buffer class therefore fails at
 * construction, before any field is set.
 */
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
	public RoutingPathPojo(IBuffer buffer, int pduId, Optional<Integer> rPathId, long bufferid) {
		// buffer must be non-null, because getClass() on null throws NullPointerException.
		this.type = getBufferTypeIndex(buffer);
		this.pduId = pduId;
		this.rpathId =rPathId;
		this.bufferId =bufferid;
	}
	
	/**
	 * Matches on the exact class, not instanceof, so BufferSbDynamicPayload (a BufferSb subtype)
	 * gets 4 instead of 1. The codes are Nb 0, Sb 1, Df 2, Tf 3, and the dynamic-payload Sb, Df
	 * and Tf get 4, 5 and 6. Any other class, including a further subclass, throws
	 * IllegalStateException.
	 */
	private int getBufferTypeIndex(IBuffer buffer) {
		final Class<? extends IBuffer> bufferClass = buffer.getClass();
		if (bufferClass.equals(BufferNb.class))
			return 0;
		if (bufferClass.equals(BufferSb.class)) {
			return 1;
		}
		if (bufferClass.equals(BufferDf.class)) {
			return 2;
		}
		if (bufferClass.equals(BufferTf.class)) {
			return 3;
		}
		if (bufferClass.equals(BufferSbDynamicPayload.class)) {
			return 4;
		}
		if (bufferClass.equals(BufferDfDynamicPayload.class)) {
			return 5;
		}
		if (bufferClass.equals(BufferTfDynamicPayload.class)) {
			return 6;
		}
		throw new IllegalStateException("Buffer type not allowed: "+bufferClass.getCanonicalName());
	}

	@Override
	public String toString() {
		return "RoutingPathPojo [pduId=" + pduId + ", rpathId=" + rpathId + ", bufferId=" + bufferId + ", type=" + type + "]";
	}
	

}
