package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Range: 0..65535
 */
public final class SoAd_SoConIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_SoConIdType(long value){
		// The value is passed on unchanged to UInt16; the uint8 type of the same name allows only
		// 0..255.
		super(value);
	}
}
