/*
 * Models the transmit buffer state struct for each socket connection. TxLen and BufferIdx both use
 * the factory's bufLength variant and so share one width, and TxTimer uses the timer variant that
 * also types UdpAliveTimeout in SoAd_SoConStateType. SoAd_PBRAMLayoutType builds
 * txConnBufferObjectCount of these.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_SoConTxBufferStateType extends AbstractStruct {

	public SoAd_SoConTxBufferStateType(
			final TypeVariantFactory factory,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction
			) {
		super(sorter, abstraction);
		this.TxLen = factory.bufLength.makeInvalidValue();
		this.TxTimer = factory.timer.makeInvalidValue();
		this.BufferIdx = factory.bufLength.makeInvalidValue();
		init();
	}

	public final PrimitiveType TxLen;
	public final PrimitiveType TxTimer;
	public final PrimitiveType BufferIdx;
}
