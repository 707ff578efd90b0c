package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Range: 0..65535
 */
public class SoAd_PduRouteDestVirtualIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_PduRouteDestVirtualIdType(long value){
		// The value is passed on unchanged; the class is not final and may be subclassed.
		super(value);
	}
}
