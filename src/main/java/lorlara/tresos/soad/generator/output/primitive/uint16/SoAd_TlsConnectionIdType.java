package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Identification of a tls connection.
 * Range: 0..65535
 */
public final class SoAd_TlsConnectionIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_TlsConnectionIdType(long value){
		// The value is passed on unchanged to UInt16; this class does no range check of its own.
		super(value);
	}
}
