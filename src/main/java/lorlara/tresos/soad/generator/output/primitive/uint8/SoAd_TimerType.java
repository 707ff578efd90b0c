package lorlara.tresos.soad.generator.output.primitive.uint8;

/** 
 * Range: 0..255
 */
public final class SoAd_TimerType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_TimerType(long value){
		// The value is passed on unchanged to UInt8; uint16 and uint32 variants of this name
		// exist.
		super(value);
	}
}
