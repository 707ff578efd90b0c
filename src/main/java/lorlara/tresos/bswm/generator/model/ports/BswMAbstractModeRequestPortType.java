/*
 * Common base of the per-source mode request port structs. It holds the basic port struct built
 * from the port model, plus the port and its source, which BswMPtrModeRequestPortType later uses
 * to look up the table symbol. The no-argument constructor leaves both null.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;

/**
 * Base class for all Mode Request ports in LCFG
 * 
 */
public abstract class BswMAbstractModeRequestPortType extends Struct {
	
	public final BswMBasicPortType base; 
	
	private ModeRequestPort port;
	
	private BswMModeRequestSourceEnum type;

	
	public BswMModeRequestSourceEnum getType() {
		return type;
	}
	
	public ModeRequestPort getPortModel() {
		return port;
	}
	
	public BswMAbstractModeRequestPortType() {
		base = new BswMBasicPortType();
	}
	
	public BswMAbstractModeRequestPortType(ModeRequestPort port, BswMModeRequestSourceEnum type) {
		this.port = port;
		this.type = type;
		this.base = new BswMBasicPortType(port);
	}

}
