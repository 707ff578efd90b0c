/*
 * Describes a J1939 network-management state-change port as a C struct of a basic port part, a
 * 16-bit channel and an 8-bit mode, linked to the ModeRequestPort it was built from.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class BswMJ1939NmStateChangeNotificationPortType extends Struct
		implements IBswMModeRequestPortType
{
	public final BswMBasicPortType base;
	public final UInt16 channel;
	public final UInt8 mode;
	
	private ModeRequestPort port;
	
	public ModeRequestPort getPortModel()
	{
		return port;
	}
	
	/**
	 * Without a port model, every field starts at zero and getPortModel returns null.
	 */
	public BswMJ1939NmStateChangeNotificationPortType()
	{
		base = new BswMBasicPortType();
		channel = new UInt16(0L);
		mode = new UInt8(0L);
		init();
	}
	
	public BswMJ1939NmStateChangeNotificationPortType(ModeRequestPort port)
	{
		this.port = port;
		this.base = new BswMBasicPortType(port);
		
		mode = new UInt8(0L);
		// The channel takes the request channel's id, while mode always starts at zero.
		channel = new UInt16(Integer.valueOf(port.getRequestChannel().getChannelId()).intValue());
		init();
	}

}
