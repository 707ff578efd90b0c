/*
 * Mode request port struct with a 16-bit channel taken from the port's request channel id and an
 * 8-bit mode that always starts at 0. The port-based constructor converts the channel id through
 * Integer.valueOf and requires a request channel to be present.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Mode request port type with a 16-bit channel and an 8-bit mode.
 * 
 *
 */
public class BswMU16ChannelU8ModePortType extends BswMAbstractModeRequestPortType {
	
	public final UInt16 channel;	
	
	public final UInt8 mode;
	
	public BswMU16ChannelU8ModePortType() {
		channel = new UInt16(0);
		mode = new UInt8(0);
		init();
	}
	
	public BswMU16ChannelU8ModePortType(ModeRequestPort port, BswMModeRequestSourceEnum type) {
		super(port,type);		
		this.mode = new UInt8(0);
		this.channel = new UInt16(Integer.valueOf(port.getRequestChannel().getChannelId()).intValue());		
		init();
	}

}
