/*
 * Models one queued request as a struct with a port pointer, a UInt32 mode and a UInt8 type.
 */
package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.generator.ng.api.cds.ctypes.IExternalType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class BswMRequestType extends Struct implements IExternalType {


	public final Ptr<UInt8> port;

	public final UInt32 mode;

	public final UInt8 type=new UInt8(0); //This field is always zero

	public BswMRequestType() {
		this.mode=new UInt32(0);
		// The port pointer starts from a zero UInt8 prototype and has no referenced target.
		this.port=new Ptr(new UInt8(0),null);
		init();
	}
}
