/*
 * Visitor over buffer kinds, with one long-returning overload for each concrete buffer class;
 * IBuffer.accept is the entry point that picks the overload. Single-buffer, triggered-FIFO and
 * direct-FIFO kinds each have a plain class and a dynamic-payload class. The no-buffer kind has
 * just one class.
 */
package lorlara.tresos.pdur.generator.model.interfaces;

import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDf;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDfDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferNb;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSb;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSbDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTf;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTfDynamicPayload;

public interface IBufferVisitor
{
	public long visit(BufferSb singleBuffer);

	public long visit(BufferTf triggeredFifoBuffer);

	public long visit(BufferDf directFifoBuffer);

	public long visit(BufferNb noBuffer);

	/**
	 * Dynamic-payload buffers get overloads separate from their plain counterparts, so a visitor
	 * can compute a different result for them.
	 */
	public long visit(BufferSbDynamicPayload singleBufferDynamicPayload);

	public long visit(BufferTfDynamicPayload triggeredFifoBufferDynamicPayload);

	public long visit(BufferDfDynamicPayload directFifoBufferDynamicPayload);

}
