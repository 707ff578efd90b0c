package lorlara.tresos.soad.generator.output.primitive.uint32;

/** 
 * Identification of a virtual route. The SoAd_VirtualRouteIdType is used to give a
 * numeric ID to each route. Numeric IDs are only positive.
 * Range: 0..4294967295
 */
public final class SoAd_VirtualRouteIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt32 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_VirtualRouteIdType(long value){
		// The value is taken as a long because 4294967295 does not fit in a Java int.
		super(value);
	}
}
