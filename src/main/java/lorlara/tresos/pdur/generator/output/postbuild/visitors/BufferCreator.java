/*
 * Visits buffer models and turns each one into a post-build buffer config struct. The struct is
 * appended to the list for its buffer kind, and the visit returns the struct's position in that
 * list. Each index is the list size before the add, so the first BufferDf visited gets 0 and the
 * next gets 1, counted separately per kind. Memory is reserved through the shared PBMemory, either
 * here for single buffers or inside the struct factories. The default bytes from the constructor
 * are passed to the single and TF buffer structs.
 */
package lorlara.tresos.pdur.generator.output.postbuild.visitors;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDf;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDfDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferNb;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSb;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSbDynamicPayload;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTf;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTfDynamicPayload;
import lorlara.tresos.pdur.generator.model.interfaces.IBufferVisitor;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufDfConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufDfDynPyldConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufSbConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufTfConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufTfDynPyldConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufTpConfigType;

import java.util.LinkedList;
import java.util.List;

public class BufferCreator implements IBufferVisitor {
	public final List<PduR_BufTfConfigType> pduR_BufTfConfig = new LinkedList<>();
	
	public final List<PduR_BufDfConfigType> pduR_BufDfConfig = new LinkedList<>();
	
	public final List<PduR_BufSbConfigType> pduR_BufSbConfig = new LinkedList<>();
	
	public final List<PduR_BufTfDynPyldConfigType> pduR_BufTfDynPyldConfig = new LinkedList<>();
	
	public final List<PduR_BufDfDynPyldConfigType> pduR_BufDfDynPyldConfig = new LinkedList<>();
	
	/**
	 * Dynamic-payload SB buffers reuse PduR_BufSbConfigType, but they are indexed in their own
	 * list, apart from plain SB buffers.
	 */
	public final List<PduR_BufSbConfigType> pduR_BufSbDynPyldConfig = new LinkedList<>();
	
	public final List<PduR_BufTpConfigType> pduR_BufTpConfig = new LinkedList<>();
	
	/**
	 * Holds one UInt8 per char of sDefaults, in the same order; for example, a three-char array
	 * gives three entries.
	 */
	public final List<UInt8> pduR_BufDefaults;

	private final PBMemory m_Memory;
	
	public BufferCreator(JavaGenContext context, PBMemory memory, char[] sDefaults) {
		Assert.assertNotNull("context", context);
		Assert.assertNotNull("memory", memory);
		
		this.m_Memory = memory;
		pduR_BufDefaults = new LinkedList<>();
		for (char entry : sDefaults) {
			pduR_BufDefaults.add(new UInt8(entry));
		}
	}
	
	@Override
	public long visit(BufferDf model) {
		// The index is read before the add, so it names the slot the new element takes.
		final long index = this.pduR_BufDfConfig.size();
		this.pduR_BufDfConfig.add(PduR_BufDfConfigType.getInstance(model, this.m_Memory));
		return index;
	}

	@Override
	public long visit(BufferSb model) {
		final int index = this.pduR_BufSbConfig.size();
		
		this.pduR_BufSbConfig.add(createPduR_BufSbConfigType(model));
		
		return index;
	}

	/**
	 * Both SB kinds share this path. Memory of model.getLength() is reserved first and its
	 * reference goes into the struct. Because visit(BufferSbDynamicPayload) also calls here, the
	 * instanceof check additionally registers those models with addBufSbDynPayload.
	 */
	private PduR_BufSbConfigType createPduR_BufSbConfigType(BufferSb model) {
		PrimitiveType memRef = m_Memory.addBufIfMem(model.getLength());
		
		if (model instanceof BufferSbDynamicPayload) {
			this.m_Memory.addBufSbDynPayload();
		}
		
		return PduR_BufSbConfigType.getInstance(model, this.pduR_BufDefaults, memRef);
	}

	@Override
	public long visit(BufferTf model) {
		final long index = this.pduR_BufTfConfig.size();
		this.pduR_BufTfConfig.add(PduR_BufTfConfigType.getInstance(model, this.pduR_BufDefaults, this.m_Memory));
		return index;
	}

	@Override
	public long visit(BufferNb buffer) {
		// Non-buffered paths get no config entry; -1 can never be a list position.
		return -1;
	}

	@Override
	public long visit(BufferDfDynamicPayload model) {
		final long index = this.pduR_BufDfDynPyldConfig.size();
		this.pduR_BufDfDynPyldConfig.add(PduR_BufDfDynPyldConfigType.getInstance(model, this.m_Memory));
		return index;
	}

	@Override
	public long visit(BufferSbDynamicPayload model) {
		final int index = this.pduR_BufSbDynPyldConfig.size();
		this.pduR_BufSbDynPyldConfig.add(createPduR_BufSbConfigType(model));
		return index;
		
	}

	@Override
	public long visit(BufferTfDynamicPayload model) {
		final long index = this.pduR_BufTfDynPyldConfig.size();
		this.pduR_BufTfDynPyldConfig.add(PduR_BufTfDynPyldConfigType.getInstance(model, this.pduR_BufDefaults, this.m_Memory));
		return index;
	}

}
