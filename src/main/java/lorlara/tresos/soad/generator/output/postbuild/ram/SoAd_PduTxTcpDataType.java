/*
 * Models a per-PDU TCP transmit RAM struct with a single counter, PduTxConfCtr, typed and
 * initialised from the factory's pduLength variant, so it has the same width as the PDU length
 * members of SoAd_SoConRxDataType. SoAd_PBRAMLayoutType builds txTcpDataObjectCount of these.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_PduTxTcpDataType extends AbstractStruct {

	public SoAd_PduTxTcpDataType(
			final TypeVariantFactory factory,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction
			) {
		super(sorter, abstraction);
		this.PduTxConfCtr = factory.pduLength.makeInvalidValue();
		init();
	}

	public final PrimitiveType PduTxConfCtr;
}
