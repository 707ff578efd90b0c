package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Range: 0..65535
 */
public final class SoAd_TimerType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_TimerType(long value){
		// The value is passed on unchanged to UInt16; uint8 and uint32 variants of this name
		// exist.
		super(value);
	}
}
