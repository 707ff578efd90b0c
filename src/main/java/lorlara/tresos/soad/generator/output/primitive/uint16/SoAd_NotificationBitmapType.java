package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Bit i is a notification for vsocket i
 */
public final class SoAd_NotificationBitmapType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_NotificationBitmapType(long value){
		// The value is passed on unchanged to UInt16, so a 16-bit field can hold flags for at most
		// sixteen vsockets.
		super(value);
	}
}
