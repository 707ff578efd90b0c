package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Range: 0..65535
 */
public final class SoAd_RefToRAM extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_RefToRAM(long value){
		// Takes a long; the value passes unchanged to UInt16.
		super(value);
	}
}
