package lorlara.tresos.soad.generator.output.primitive.uint32;

/** 
 * Range: 0..4294967295
 */
public final class SoAd_SoConIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt32 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_SoConIdType(long value){
		// A long is needed because 4294967295 exceeds int; the value passes unchanged.
		super(value);
	}
}
