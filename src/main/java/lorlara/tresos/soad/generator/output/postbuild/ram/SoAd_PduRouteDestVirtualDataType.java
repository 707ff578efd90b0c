/*
 * Models the RAM struct kept for each virtual PDU route destination, with one state member whose C
 * type and starting value come from the factory's PduRouteDestVirtualState variant.
 * SoAd_PBRAMLayoutType builds pduRouteDestVirtualObjectCount of these for its pduTxData member.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_PduRouteDestVirtualDataType extends AbstractStruct {

	public SoAd_PduRouteDestVirtualDataType(
			final TypeVariantFactory factory,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction
			) {
		super(sorter, abstraction);
		this.PduRouteDestVirtualState = factory.PduRouteDestVirtualState.makeInvalidValue();
		init();
	}

	public final PrimitiveType PduRouteDestVirtualState;
}
