package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Identification of a route. The SoAd_RouteIdType is used to give a numeric ID
 * to each route. Numeric IDs are only positive.
 * Range: 0..65535
 */
public final class SoAd_RouteIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_RouteIdType(long value){
		// The value is passed on unchanged to UInt16; the uint8 type of the same name allows only
		// 0..255.
		super(value);
	}
}
