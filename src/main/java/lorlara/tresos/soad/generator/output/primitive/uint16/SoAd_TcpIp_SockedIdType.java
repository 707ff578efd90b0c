package lorlara.tresos.soad.generator.output.primitive.uint16;

/** 
 * Local Id of a socket.
 * Range: 0..65535
 */
public final class SoAd_TcpIp_SockedIdType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt16 {
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_TcpIp_SockedIdType(long value){
		// The value is passed on unchanged to UInt16; the name is spelled Socked and must stay as
		// written.
		super(value);
	}
}
