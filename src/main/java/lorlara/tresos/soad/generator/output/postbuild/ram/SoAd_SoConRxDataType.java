/*
 * Models the receive RAM struct for each socket connection. Five length members take their type
 * and initial value from the factory's pduLength variant, and CurrSocketRouteId takes them from
 * routeId, so their C width follows the configuration. SoAd_PBRAMLayoutType builds
 * rxConnDataObjectCount of these.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_SoConRxDataType extends AbstractStruct {

	public SoAd_SoConRxDataType(
			final TypeVariantFactory factory,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction
			) {
		super(sorter, abstraction);
		this.TpOut = factory.pduLength.makeInvalidValue();
		this.TpIn = factory.pduLength.makeInvalidValue();
		this.IfIn = factory.pduLength.makeInvalidValue();
		this.CurrPduForwardedLen = factory.pduLength.makeInvalidValue();
		this.NextPduOutstandingLen = factory.pduLength.makeInvalidValue();
		this.CurrSocketRouteId = factory.routeId.makeInvalidValue();
		init();
	}

	public final PrimitiveType TpOut;
	public final PrimitiveType TpIn;
	public final PrimitiveType IfIn;
	public final PrimitiveType CurrPduForwardedLen;
	/**
	 * These three members keep fixed widths, UInt32, UInt8 and UInt32, and start at 0 whatever the
	 * factory variants are.
	 */
	public final UInt32 CurrPduHeaderId = new UInt32(0);
	public final UInt8 CurrPduHeaderRemainingLen = new UInt8(0);
	public final UInt32 CurrPduLen = new UInt32(0);
	public final PrimitiveType NextPduOutstandingLen;
	public final PrimitiveType CurrSocketRouteId;
}
