package lorlara.tresos.soad.generator.output.primitive.uint8;

/** 
 * Length of a PDU in bytes.
 * Range: 0..255
 */
public final class SoAd_PduLengthType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_PduLengthType(long value){
		// The value is passed on unchanged to UInt8, so a PDU length here can be at most 255
		// bytes.
		super(value);
	}
}
