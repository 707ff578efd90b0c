/*
 * Models a struct with a single id member whose type and initial value come from the factory's
 * socketRouteDestId variant. SoAd_PBRAMLayoutType uses the same variant for the elements of
 * soConToSocketRouteDestMap.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_SoConToSocketRouteDestMapType extends AbstractStruct {

	public SoAd_SoConToSocketRouteDestMapType(
			final TypeVariantFactory factory,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction
			) {
		super(sorter, abstraction);
		this.id = factory.socketRouteDestId.makeInvalidValue();
		init();
	}

	public final PrimitiveType id;
}
