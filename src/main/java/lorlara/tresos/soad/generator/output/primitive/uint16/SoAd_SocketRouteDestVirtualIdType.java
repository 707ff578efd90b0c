package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Range: 0..65535
 */
public class SoAd_SocketRouteDestVirtualIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_SocketRouteDestVirtualIdType(long value){
		// The value is passed on unchanged to UInt16; the class is not final and may be
		// subclassed.
		super(value);
	}
}
