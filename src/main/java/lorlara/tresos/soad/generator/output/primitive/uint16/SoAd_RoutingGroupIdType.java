package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Identification of a routing group.
 * Range: 0..65535
 */
public final class SoAd_RoutingGroupIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_RoutingGroupIdType(long value){
		// The value is passed on unchanged to UInt16; the uint8 variant of this name allows only
		// 0..255.
		super(value);
	}
}
