/*
 * Mode request port struct with a symbolic 8-bit channel and an 8-bit mode that starts at 0.
 * Unlike the 16-bit channel struct, it accepts a port with no request channel, in which case the
 * channel is built from null.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Mode request port type with a symbolic 8-bit channel and an 8-bit mode.
 * 
 *
 */
public class BswMU8ChannelU8ModePortType extends BswMAbstractModeRequestPortType {
	
	public final UInt8SymbolicValue channel;	

	public final UInt8 mode;
	
	public BswMU8ChannelU8ModePortType() {
		this.channel = new UInt8SymbolicValue(null);
		this.mode = new UInt8(0);		
		init();
	}
	
	public BswMU8ChannelU8ModePortType(ModeRequestPort port, BswMModeRequestSourceEnum type) {
		super(port,type);		
		this.mode = new UInt8(0);
		if(port.getRequestChannel() != null) {
			this.channel = new UInt8SymbolicValue(port.getRequestChannel().getChannelId());			
		} else {
			this.channel = new UInt8SymbolicValue(null);	
		}
		// init() runs last in both constructors, after every final field has been assigned.
		init();
	}

}
