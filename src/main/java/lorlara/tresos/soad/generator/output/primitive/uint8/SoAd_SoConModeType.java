package lorlara.tresos.soad.generator.output.primitive.uint8;

/** 
 * Range: 0..255
 */
public final class SoAd_SoConModeType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_SoConModeType(long value){
		// The value is passed on unchanged to UInt8; this class defines no set of mode codes.
		super(value);
	}
}
