package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Length of a PDU in bytes.
 */
public final class SoAd_PduLengthType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_PduLengthType(long value){
		// The value is passed on unchanged to UInt16; uint8 and uint32 variants of this name
		// exist.
		super(value);
	}
}
