package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Identification of a routing group configuration / mapping.
 * Range: 0..65535
 */
public final class SoAd_RoutingGroupMapIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_RoutingGroupMapIdType(long value){
		// The value is passed on unchanged to UInt16; the uint8 variant of this name allows only
		// 0..255.
		super(value);
	}
}
