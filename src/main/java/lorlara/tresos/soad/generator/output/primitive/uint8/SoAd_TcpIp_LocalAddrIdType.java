/*
 * Gives an 8-bit unsigned value its own final type; the long passes unchanged to UInt8.
 */
package lorlara.tresos.soad.generator.output.primitive.uint8;

public final class SoAd_TcpIp_LocalAddrIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_TcpIp_LocalAddrIdType(long value){
		super(value);
	}
}
