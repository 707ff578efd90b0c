package lorlara.tresos.soad.generator.output.primitive.uint32;

/** 
 * Length of a PDU in bytes.
 */
public final class SoAd_PduLengthType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt32 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_PduLengthType(long value){
		// The value is passed on unchanged to UInt32; the narrower uint16 and uint8 variants share
		// this name.
		super(value);
	}
}
