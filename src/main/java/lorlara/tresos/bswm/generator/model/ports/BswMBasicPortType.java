/*
 * C struct for a port's global id, its immediate flag and an is-defined flag. When built from a
 * port, the id and the immediate flag are copied from it and isDefined always starts as FALSE; the
 * no-argument form sets all three to 0.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.helpers.util.BswMCDS;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Basic mode request port (Mode Requests)
 * 
 *
 */
public class BswMBasicPortType extends Struct {
	
	public final UInt16 id;
	
	public final UInt8 isImmediate;
	
	public final UInt8 isDefined;
	
	public BswMBasicPortType() {
		id = new UInt16(0);
		isImmediate = new UInt8(0);
		isDefined = new UInt8(0);
		init();
	}
	
	public BswMBasicPortType(ModeRequestPort port) {
		id = new UInt16(port.getGlobalId());
		isImmediate = BswMCDS.getBool(port.isImmediate());
		isDefined = BswMCDS.parseBool("FALSE");
		init();
	}

}
