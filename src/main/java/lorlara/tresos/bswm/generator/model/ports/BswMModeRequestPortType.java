/*
 * Describes a generic mode request port as a C struct of a basic port part, a symbolic 8-bit
 * channel and an 8-bit mode, keeping the ModeRequestPort it was built from.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class BswMModeRequestPortType extends Struct
		implements IBswMModeRequestPortType
{
	public final BswMBasicPortType base;
	public final UInt8SymbolicValue channel;
	public final UInt8 mode;
	
	private ModeRequestPort port;
	
	public ModeRequestPort getPortModel()
	{
		return port;
	}
	
	public BswMModeRequestPortType()
	{
		this.base = new BswMBasicPortType();
		mode = new UInt8(0L);
		channel = new UInt8SymbolicValue(null);
		init();
	}
	
	public BswMModeRequestPortType(ModeRequestPort port)
	{
		this.port = port;
		base = new BswMBasicPortType(port);
		mode = new UInt8(0L);
		// A port without a request channel gets the same null symbolic channel as the no-argument
		// constructor.
		if (port.getRequestChannel() != null)
		{
			channel = new UInt8SymbolicValue(port.getRequestChannel().getChannelId());
		}
		else
		{
			channel = new UInt8SymbolicValue(null);
		}
		init();
	}
	

}
