/*
 * Generic request port struct that adds a 16-bit channel and a 16-bit mode to the common base. The
 * channel comes from the port's request channel id, which must be present because it is read
 * without a null check; mode always starts at 0.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/**
 * Generic request port
 * 
 *
 */
public class BswMGenericRequestPortType extends BswMAbstractModeRequestPortType {
	
	public final UInt16 channel;
	
	public final UInt16 mode;

	public BswMGenericRequestPortType() {
		channel = new UInt16(0);
		mode = new UInt16(0);
		init();
	}
	
	public BswMGenericRequestPortType(ModeRequestPort port, BswMModeRequestSourceEnum type) {
		super(port,type);
		this.channel = new UInt16(GeneralHelpers.getLongValue(port.getRequestChannel().getChannelId()).longValue());
		this.mode = new UInt16(0);
		init();
	}
}
