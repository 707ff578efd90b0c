package lorlara.tresos.soad.generator.output.primitive.uint8;

/** 
 * Range: 0..255
 */
public final class SoAd_BufLengthType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_BufLengthType(long value){
		// Takes a long; the value passes unchanged to UInt8.
		super(value);
	}
}
