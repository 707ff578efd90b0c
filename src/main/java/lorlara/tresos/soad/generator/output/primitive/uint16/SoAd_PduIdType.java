package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Range: 0..65535
 */
public final class SoAd_PduIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_PduIdType(long value){
		// The value is passed on unchanged to UInt16; the same name in the uint8 package is
		// limited to 0..255.
		super(value);
	}
}
