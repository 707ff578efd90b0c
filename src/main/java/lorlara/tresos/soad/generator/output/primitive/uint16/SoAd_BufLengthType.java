package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Length of a buffer in bytes.
 */
public final class SoAd_BufLengthType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_BufLengthType(long value){
		// The value is handed to the UInt16 base unchanged; this constructor adds no range check
		// of its own.
		super(value);
	}
}
