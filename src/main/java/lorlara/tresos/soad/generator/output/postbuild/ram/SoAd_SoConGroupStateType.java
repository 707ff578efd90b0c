/*
 * Models the RAM struct for each socket connection group, with one Flags member. makeFlags builds
 * it from an empty set of SoAd_SoConGroupTypeFlags together with the factory's soConGroupFlags
 * variant. SoAd_PBRAMLayoutType creates groupStateObjectCount of these.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.flags.SoAd_SoConGroupTypeFlags;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.util.EnumSet;

public final class SoAd_SoConGroupStateType extends AbstractStruct {

	public SoAd_SoConGroupStateType(
			final TypeVariantFactory factory,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction
			) {
		super(sorter, abstraction);
		this.Flags = makeFlags(
			EnumSet.noneOf(SoAd_SoConGroupTypeFlags.class),
			factory.soConGroupFlags
		);
		init();
	}

	public final PrimitiveType Flags;
}
