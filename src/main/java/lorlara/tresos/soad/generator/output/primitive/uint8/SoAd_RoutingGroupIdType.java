package lorlara.tresos.soad.generator.output.primitive.uint8;

/** 
 * Identification of a routing group.
 * Range: 0..255
 */
public final class SoAd_RoutingGroupIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_RoutingGroupIdType(long value){
		// The value is passed on unchanged to UInt8; the uint16 variant of this name allows up to
		// 65535.
		super(value);
	}
}
