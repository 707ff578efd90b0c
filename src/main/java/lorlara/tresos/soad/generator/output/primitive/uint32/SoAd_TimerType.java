package lorlara.tresos.soad.generator.output.primitive.uint32;

public final class SoAd_TimerType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt32 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_TimerType(long value){
		// The value is passed on unchanged to UInt32; the uint16 and uint8 variants share this
		// name.
		super(value);
	}
}
