/*
 * Gives a 16-bit unsigned value its own type by passing the long unchanged to UInt16.
 */
package lorlara.tresos.soad.generator.output.primitive.uint16;

public class SoAd_PduTxTcpDataIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_PduTxTcpDataIdType(long value){
		super(value);
	}
}
