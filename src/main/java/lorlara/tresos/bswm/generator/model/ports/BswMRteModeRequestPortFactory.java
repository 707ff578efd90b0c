package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.model.ModeRequestPort;

/**
 * Factory class to create the RteModeRequestPorts based on type
 * 
 */
public class BswMRteModeRequestPortFactory {

	/** Creates a new instance based on a type */
	public static IBswMRteModeRequestPortType createInstance(TypeEnum type, ModeRequestPort port) {
		// Any type other than UINT8, UINT16 or UINT32 returns null. BswMLcfgCModel later casts
		// that null to the 32-bit type.
		IBswMRteModeRequestPortType inst = null;
		switch (type) {
			case UINT16:
				inst = new BswMUInt16RteModeRequestPortType(port);
				break;
			case UINT32:
				inst = new BswMUInt32RteModeRequestPortType(port);
				break;
			case UINT8:
				inst = new BswMUInt8RteModeRequestPortType(port);
				break;
			default:
				break;
		}
		return inst;
	}

}
