package lorlara.tresos.soad.generator.output.primitive.uint32;

public class SoAd_BufLengthType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt32 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_BufLengthType(long value){
		// The value is passed on unchanged to UInt32; the uint16 type of the same name is final.
		super(value);
	}
}
